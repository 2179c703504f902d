/*
 * Click listener that, for the held activity and push message, sets the message's operation status
 * to "0", passes the push's citizen id to the activity's friend-status callback, then dismisses
 * the activity's friend dialog.
 */
package com.ixrotix.user.activity;

import android.view.View;

import com.ixrotix.user.bean.PushBean;

public final class BaseActivityB$$ExternalSyntheticLambda9 implements View.OnClickListener {
    public final BaseActivity f$0;
    public final PushBean f$1;

    public BaseActivityB$$ExternalSyntheticLambda9(BaseActivity baseActivityB, PushBean pushBean) {
        this.f$0 = baseActivityB;
        this.f$1 = pushBean;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.f$0;
        PushBean pushBean = this.f$1;
        activity.changeOperationStatus(pushBean.messageId, "0");
        activity.friendsStatusCallback(pushBean.getCitizenId());
        activity.friendDialog.dismiss();
    }
}
