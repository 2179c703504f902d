/*
 * First-aid dialog listener. On success it opens InformationActivity unless the trip manager's SOS
 * chat status is CLOSE. hidden does nothing.
 */
package com.ixrotix.user.activity;

import android.content.Intent;

import com.ixrotix.user.bean.enums.SosChatStatus;
import com.ixrotix.user.view.FirstAidDialogFragment;

public final class BaseActivityB$24 implements FirstAidDialogFragment.FirstAidDialogFragmentListener {
   public final BaseActivity this$0;

   public BaseActivityB$24(BaseActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public final void hidden() {
   }

   @Override
   public final void success() {
      if (this.this$0.tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
         Intent intent = new Intent(this.this$0.mContext, InformationActivity.class);
         this.this$0.startActivity(intent);
      }

   }
}
