/*
 * Permission callback for the SOS alarm. On success it builds a message dialog, taking its title,
 * message and confirm/cancel labels from string resources, and shows it with a BaseActivityB$17$1
 * listener that acts on the choice. A failed request does nothing.
 */
package com.ixrotix.user.activity;

import com.ixrotix.user.R;
import com.ixrotix.user.util.permission.OnActivityPermissionCallBack;
import com.ixrotix.user.view.MessageDialog;

public final class BaseActivityB$17 extends OnActivityPermissionCallBack<BaseActivity> {
   public final BaseActivity this$0;

   public BaseActivityB$17(BaseActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public final void onFail(BaseActivity activity) {
   }

   @Override
   public final void onSuccess(BaseActivity activity, String[] permissions) {
      MessageDialog messageDialog = new MessageDialog(this.this$0.mContext);
      messageDialog.setTitle(this.this$0.getString(R.string.sos_call_policing)).setMessage(this.this$0.getString(R.string.sos_warning_dialog_title)).setPositive(this.this$0.getString(R.string.sos_user_define)).setCancel(this.this$0.getString(R.string.sos_user_cancel)).setOnClickBottomListener(new BaseActivityB$17$1(this, messageDialog)).show();
   }
}
