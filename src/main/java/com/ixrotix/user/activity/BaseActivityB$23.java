/*
 * Button handler for the activity's static alarm-message-success dialog. Cancel closes it. Confirm
 * closes it and opens a new first-aid dialog fragment, built with false, whose listener is
 * BaseActivityB$24.
 */
package com.ixrotix.user.activity;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.view.FirstAidDialogFragment;
import com.ixrotix.user.view.MessageDialog;

public final class BaseActivityB$23 implements MessageDialog.OnClickBottomListener {
   public final BaseActivity this$0;

   public BaseActivityB$23(BaseActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public final void onCannelClick() {
      BaseActivity.alarmMessageSuccessDialog.dismiss();
   }

   @Override
   public final void onPositiveClick() {
      BaseActivity.alarmMessageSuccessDialog.dismiss();
      FirstAidDialogFragment firstAidDialogFragment = new FirstAidDialogFragment(false);
      // Pending transactions are flushed before the isAdded check so the fragment manager's state
      // is current. The listener is set only after showNow has attached the fragment.
      this.this$0.getSupportFragmentManager().executePendingTransactions();
      FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
      if (!firstAidDialogFragment.isAdded()) {
         firstAidDialogFragment.showNow(supportFragmentManager, "firstAidDialogFragment");
         firstAidDialogFragment.setFirstAidDialogFragmentListener(new BaseActivityB$24(this.this$0));
      }
   }

}
