/*
 * Handles a radio selection for one of two screens, chosen by classId. Value 0 switches a
 * MapEditActivity between draw-route and free-route modes. Any other value records the chosen trip
 * type on a StartTripTypeDialogFragment. The target must be of the type its branch casts to, or
 * the first change throws ClassCastException.
 */
package com.ixrotix.user.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.view.StartTripTypeDialogFragment;

/**
 * Radio group listener shared by several screens; classId selects the behaviour.
 */
public final class MapEditActivity$$ExternalSyntheticLambda2 implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
    public final Object target;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.classId) {
            case 0:
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                switch (i) {
                    // Draw-route mode (index 1) uses no drag handle, so any handle left from
                    // free-route mode is removed.
                    case R.id.rb_draw_route:
                        mapEditActivity.index = 1;
                        if (mapEditActivity.templatePointAnnotation != null) {
                            mapEditActivity.clearTemplatePoint();
                            return;
                        }
                        return;
                    case R.id.rb_free_route:
                        // Free-route mode places the drag handle on the last waypoint, labelled
                        // with the waypoint count minus one. With no waypoints it waits for the
                        // first map tap, which creates the handle.
                        mapEditActivity.index = 2;
                        if (!mapEditActivity.waypointsSet.isEmpty()) {
                            mapEditActivity.templatePointAnnotation = mapEditActivity.addFreeRouteTemplateAnnotation(mapEditActivity.waypointsSet.getLastAnnotation().getPoint(), (mapEditActivity.waypointsSet.getWaypointsSize() - 1) + "", mapEditActivity.templatePointAnnotation);
                            return;
                        }
                        return;
                    default:
                        // Any other checked id only logs a message and leaves index unchanged.
                        Log.d(mapEditActivity.TAG, "怎么监听的????");
                        return;
                }
            default:
                StartTripTypeDialogFragment startTripTypeDialogFragment = (StartTripTypeDialogFragment) this.target;
                if (i == R.id.rb_canoeing) {
                    startTripTypeDialogFragment.tripTypeStatus = TripTypeStatus.CANOEING;
                    return;
                } else if (i == R.id.rb_hiking) {
                    startTripTypeDialogFragment.tripTypeStatus = TripTypeStatus.HIKING;
                    return;
                } else {
                    // Ids outside the three trip buttons leave tripTypeStatus as it was.
                    if (i != R.id.rb_paragliding) {
                        return;
                    }
                    startTripTypeDialogFragment.tripTypeStatus = TripTypeStatus.PARAGLIDING;
                    return;
                }
        }
    }

    public MapEditActivity$$ExternalSyntheticLambda2(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
