/*
 * Handles the result of a permission check made for a push message. When every permission is
 * AUTHORIZED, it tests the user's current location against the rescue area. If the user is outside
 * it, the beyond-area SOS dialog is shown, wired to the activity's friend-dialog callback. If
 * inside, the message's operation status is set to "0", the call dialog is shown and the friend
 * dialog is closed. Any other result shows the activity's permission dialog fragment again.
 */
package com.ixrotix.user.activity;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.fragment.AlarmCallbacks;
import com.ixrotix.user.manager.BoundaryCheckDialogManager;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.RescueAreaUtils;

public final class BaseActivityB$16 implements AppPermissionUtil.AppPermissionResultInterface {
   public final BaseActivity this$0;
   public final PushBean val$pushBean;

   public BaseActivityB$16(BaseActivity activity, PushBean pushBean) {
      this.this$0 = activity;
      this.val$pushBean = pushBean;
   }

   @Override
   public final void statusResult(AppPermissionUtil.AppPermissionEnum permissionEnum) {
      if (permissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
         Log.e(this.this$0.TAG, "statusResult: 权限全部满足");
         boolean beyondRescueArea = RescueAreaUtils.checkBeyondRescueArea(this.this$0.userManager.getCurrentLocation());
         if (beyondRescueArea) {
            BoundaryCheckDialogManager.showBeyondRescueAreaSOSDialog(beyondRescueArea, new AlarmCallbacks(new BaseActivity.FriendDialogCallback(this.this$0)), this.this$0);
         } else {
            this.this$0.changeOperationStatus(this.val$pushBean.messageId, "0");
            this.this$0.showCallDialog();
            this.this$0.friendDialog.dismiss();
         }
      } else {
         FragmentManager fragmentManager = this.this$0.getSupportFragmentManager();
         // Any fragment already under this tag is removed synchronously first, so the dialog shown
         // below is the only one with that tag.
         Fragment fragment = fragmentManager.findFragmentByTag("permissionDialogFragment");
         if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
         }

         fragmentManager.executePendingTransactions();
         // showNow on a fragment that is already added throws IllegalStateException, so it is
         // shown only when detached. checked runs after showNow, so the fragment is attached when
         // it receives the result.
         if (!this.this$0.permissionDialogFragment.isAdded()) {
            FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
            this.this$0.permissionDialogFragment.showNow(supportFragmentManager, "permissionDialogFragment");
            this.this$0.permissionDialogFragment.checked(permissionEnum);
         }
      }

   }
}
