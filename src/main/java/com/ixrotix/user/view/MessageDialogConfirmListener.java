/*
 * Handles positive-style clicks, choosing by classId. Id 0 forwards to the MessageDialog's
 * positive callback. Any other id casts the target to InformationActivity, moves the stored
 * coordinate format to the next one, and posts a location event.
 */
package com.ixrotix.user.view;

import android.view.View;

import com.ixrotix.user.activity.InformationActivity;
import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.util.EventHandler;

public final class MessageDialogConfirmListener implements View.OnClickListener {

    private final Object target;
    private final int classId;

    public MessageDialogConfirmListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (classId){
            case 0:
                MessageDialog messageDialog = (MessageDialog) target;
                if (messageDialog.onClickBottomListener != null) {
                    messageDialog.onClickBottomListener.onPositiveClick();
                }
                break;
            default:
                InformationActivity informationActivity = (InformationActivity) target;
                // Cycles WGS84 to MGRS to DMS and back to WGS84. Any other status is left as it
                // is.
                if (CoordinateStatus.WGS84 == informationActivity.userManager.getCoordinateStatus()){
                    informationActivity.userManager.setCoordinateStatus(CoordinateStatus.MGRS);
                }else if(CoordinateStatus.MGRS == informationActivity.userManager.getCoordinateStatus()){
                    informationActivity.userManager.setCoordinateStatus(CoordinateStatus.DMS);
                }else if(CoordinateStatus.DMS == informationActivity.userManager.getCoordinateStatus()){
                    informationActivity.userManager.setCoordinateStatus(CoordinateStatus.WGS84);
                }
                // Posted on every click in this branch, even when the status did not change.
                EventHandler.sendLocationPointEventBus();
                break;
        }
    }
}
