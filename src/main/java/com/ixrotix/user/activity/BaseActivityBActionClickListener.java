/*
 * Routes one click handler to one of four actions, chosen by the $r8$classId given to the
 * constructor. The object that action works on is held in f$0. Id 0 backs out of a BaseActivity, 1
 * re-centres the camera of a MapEditActivity, and 2 opens the gender picker on a
 * ProfileSetupActivity. Any other id confirms a StartTripOutsideManageDialogFragment. Each case
 * casts f$0 to the type its id expects, so a mismatched pair throws ClassCastException on the
 * first click.
 */
package com.ixrotix.user.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.service.LogService;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.SelectGenderDialog;
import com.ixrotix.user.view.StartTripOutsideManageDialogFragment;

public final class BaseActivityBActionClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0, 1 and 2 pick fixed branches, and every other value, negative ones included, falls
        // to the default branch.
        switch (this.$r8$classId) {
            case 0:
                BaseActivity baseActivityB = (BaseActivity) this.f$0;
                BaseActivity.BaseActivityActionCallback baseActivityActionCallback = baseActivityB.actionCallback;
                // When an action callback is registered it replaces the default back behaviour
                // entirely, so finish() is not called.
                if (baseActivityActionCallback != null) {
                    baseActivityActionCallback.backAction();
                    return;
                } else {
                    baseActivityB.finish();
                    return;
                }
            case 1:
                MapEditActivity mapEditActivity = (MapEditActivity) this.f$0;
                Point point = mapEditActivity.currentLocation;
                // If no location is known yet, the click does nothing. Otherwise the camera moves
                // to that point with the fixed arguments 13.0 and 1.
                if (point != null) {
                    mapEditActivity.moveCameraTo(point, 13.0d, 1);
                    return;
                }
                return;
            case 2:
                ProfileSetupActivity profileSetupActivity = (ProfileSetupActivity) this.f$0;
                // Taps repeated within ButtonUtils' debounce window for this view id are ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_select_gender)) {
                    // Queued fragment transactions run first, so the manager's state is current
                    // before showNow adds the dialog synchronously.
                    profileSetupActivity.getSupportFragmentManager().executePendingTransactions();
                    FragmentManager supportFragmentManager = profileSetupActivity.getSupportFragmentManager();
                    SelectGenderDialog selectGenderDialog = new SelectGenderDialog();
                    if (!selectGenderDialog.isAdded()) {
                        selectGenderDialog.showNow(supportFragmentManager, "disabilityTypeDialog");
                        // The selection and the listener are applied only after showNow, so the
                        // dialog is already attached when they are set.
                        selectGenderDialog.selected(profileSetupActivity.selectGenderType);
                        selectGenderDialog.setListener(profileSetupActivity.new GenderSelectListener());
                        return;
                    }
                    return;
                }
                return;
            default:
                StartTripOutsideManageDialogFragment startTripOutsideManageDialogFragment = (StartTripOutsideManageDialogFragment) this.f$0;
                // Both trip-manager flags are set before the dialog is dismissed, so they hold
                // even when no understand listener exists. The log line is written only when a
                // listener is registered.
                startTripOutsideManageDialogFragment.tripManager.setUserKnowBeyondRescueArea(true);
                startTripOutsideManageDialogFragment.tripManager.setBeyondRescueArea(true);
                startTripOutsideManageDialogFragment.dismiss();
                StartTripOutsideManageDialogFragment.UnderstandListener understandListener = startTripOutsideManageDialogFragment.understandListener;
                if (understandListener != null) {
                    understandListener.understand();
                    LogService.saveLog(startTripOutsideManageDialogFragment.getContext(), "outsideRegionKnown");
                    return;
                }
                return;
        }
    }

    public BaseActivityBActionClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
