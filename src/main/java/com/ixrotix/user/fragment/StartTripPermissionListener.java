/*
 * Decides what happens after the permission check for a quick trip started from the map. On a full
 * grant it checks the current location against the rescue area and passes the result, with a
 * StartTripTypeCallback that carries this listener and the route bean, to the boundary dialog
 * manager. If the rescue Wi-Fi is missing, it registers a new result launcher on the fragment and
 * opens the screen for saving one. For any other status it shows the fragment's shared permission
 * dialog, but only while the map is visible.
 */
package com.ixrotix.user.fragment;

import android.util.Log;

import androidx.activity.result.contract.ActivityResultContracts;

import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.manager.BoundaryCheckDialogManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.RescueAreaUtils;

/**
 * Permission result of the quick start from the map (startTripQuickDialog). All granted: the
 * rescue-area check, then StartTripTypeCallback opens the trip type dialog for bean.
 */
public final class StartTripPermissionListener implements AppPermissionUtil.AppPermissionResultInterface {
    public final UserMapFragment this$outer;
    /**
     * The route to start, handed on unchanged; the start button passes null here through
     * startTripQuickDialog(null).
     */
    public final EditRouteRowBean bean;

    public StartTripPermissionListener(UserMapFragment outer, EditRouteRowBean bean) {
        this.this$outer = outer;
        this.bean = bean;
    }

    @Override
    public void statusResult(AppPermissionUtil.AppPermissionEnum status) {
        if (status == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            Log.e("UserMapFragment", "statusResult: 权限全部满足");
            boolean isBeyond = RescueAreaUtils.checkBeyondRescueArea(UserManager.getInstance().getCurrentLocation());
            BoundaryCheckDialogManager.showBeyondRescueAreaDialog(isBeyond, new StartTripTypeCallback(this, bean), this$outer.getActivity());
        } else if (status == AppPermissionUtil.AppPermissionEnum.UN_RESCUE_WIFI) {
            // The save-Wi-Fi screen answers through AlarmResultCallback kind 1, which unregisters
            // the launcher.
            this$outer.launcher = this$outer.requireActivity().getActivityResultRegistry().register("startTripFlag",
                    new ActivityResultContracts.StartActivityForResult(),
                    new AlarmResultCallback(new UserMapFragment.SaveRescueWifiCallback(this$outer), 1));
            this$outer.launcher.launch(NetworkUtil.getSaveWifiIntent());
        } else if (this$outer.isVisible()) {
            // Pending transactions are flushed first, so isAdded also sees a dialog shown a moment
            // ago and the same instance is never shown twice.
            this$outer.getChildFragmentManager().executePendingTransactions();
            if (!this$outer.permissionDialogFragment.isAdded()) {
                this$outer.permissionDialogFragment.showNow(this$outer.getChildFragmentManager(), "permissionDialogFragment");
                // Called after showNow, once the dialog is on screen, so it can mark the status
                // that failed.
                this$outer.permissionDialogFragment.checked(status);
            }
        }
    }
}
