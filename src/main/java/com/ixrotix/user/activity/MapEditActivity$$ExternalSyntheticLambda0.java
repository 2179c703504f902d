/*
 * Dispatches one click to one of four behaviours chosen by classId, casting target to the screen
 * that behaviour needs. Value 0 undoes the last route step on a MapEditActivity, 1 opens the
 * disability type dialog on a ProfileSetupActivity, and 2 opens EmergencyActivity from an
 * EmergencyFragment. Any other value dismisses a StartActivitySuccessDialogFragment. The target
 * and classId passed to the constructor must match, because a mismatched target throws
 * ClassCastException on the first click.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.LinesSet;
import com.ixrotix.user.bean.WaypointsSet;
import com.ixrotix.user.fragment.EmergencyFragment;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.DisabilityTypeDialog;
import com.ixrotix.user.view.StartActivitySuccessDialogFragment;

/**
 * Click handler shared by several screens; classId selects the behaviour.
 */
public final class MapEditActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls through to the
     * dismiss branch.
     */
    public final int classId;
    /**
     * Receiver of the chosen behaviour, held as Object and cast inside each branch.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                // While ButtonUtils.isFastDoubleClick reports true for the revoke id, the tap is
                // ignored, so a quick burst of taps does not undo several steps.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_revoke)) {
                    return;
                }
                // Clears any selected waypoint and hides its panels before that waypoint can be
                // removed.
                mapEditActivity.deSelectedView();
                if (!mapEditActivity.linesSet.isEmpty()) {
                    // The last segment is deleted from the map first and then from linesSet, so
                    // the two stay in step. This is skipped when no segment exists, for example
                    // when only the start point has been placed.
                    mapEditActivity.polylineAnnotationManager.delete(mapEditActivity.linesSet.getLastLineAnnotation());
                    LinesSet linesSet = mapEditActivity.linesSet;
                    linesSet.removeLineAnnotation(linesSet.getLastLineAnnotation());
                }
                if (!mapEditActivity.waypointsSet.isEmpty()) {
                    mapEditActivity.viewAnnotationManager.removeViewAnnotation(mapEditActivity.waypointsSet.getLastAnnotation());
                    WaypointsSet waypointsSet = mapEditActivity.waypointsSet;
                    waypointsSet.removePointAnnotation(waypointsSet.getLastAnnotation());
                    // In free-route mode (index 2) the drag handle is rebuilt on the new last
                    // waypoint, labelled with the waypoint count minus one, so three remaining
                    // waypoints give "2". If no waypoint is left, the handle is only cleared.
                    if (mapEditActivity.index == 2) {
                        mapEditActivity.clearTemplatePoint();
                        if (!mapEditActivity.waypointsSet.isEmpty()) {
                            mapEditActivity.templatePointAnnotation = mapEditActivity.addFreeRouteTemplateAnnotation(mapEditActivity.waypointsSet.getLastAnnotation().getPoint(), (mapEditActivity.waypointsSet.getWaypointsSize() - 1) + "", mapEditActivity.templatePointAnnotation);
                            return;
                        }
                        return;
                    }
                    // In draw-route mode, any drag handle left over from free-route mode is
                    // removed.
                    mapEditActivity.clearTemplatePoint();
                    return;
                }
                return;
            case 1:
                ProfileSetupActivity profileSetupActivity = (ProfileSetupActivity) this.target;
                if (ButtonUtils.isFastDoubleClick(R.id.tv_disabillity_type)) {
                    return;
                }
                // Flushes pending fragment transactions so the manager is up to date before the
                // dialog is shown.
                profileSetupActivity.getSupportFragmentManager().executePendingTransactions();
                FragmentManager supportFragmentManager = profileSetupActivity.getSupportFragmentManager();
                DisabilityTypeDialog disabilityTypeDialog = new DisabilityTypeDialog();
                if (disabilityTypeDialog.isAdded()) {
                    return;
                }
                // showNow commits at once, so the dialog is attached before the current selection
                // and the listener are applied to it.
                disabilityTypeDialog.showNow(supportFragmentManager, "disabilityTypeDialog");
                disabilityTypeDialog.selected(profileSetupActivity.disabillityType);
                disabilityTypeDialog.setListener(profileSetupActivity.new DisabilityTypeSelectListener());
                return;
            case 2:
                EmergencyFragment emergencyFragment = (EmergencyFragment) this.target;
                // Uses the fragment's host activity as the context for the intent.
                emergencyFragment.startActivity(new Intent(emergencyFragment.getActivity(), EmergencyActivity.class));
                return;
            default:
                StartActivitySuccessDialogFragment startActivitySuccessDialogFragment = (StartActivitySuccessDialogFragment) this.target;
                startActivitySuccessDialogFragment.dismiss();
                return;
        }
    }

    /**
     * Stores the receiver and the branch selector; classId describes what each selector value
     * does.
     */
    public MapEditActivity$$ExternalSyntheticLambda0(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
