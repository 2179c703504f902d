package com.ixrotix.user.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixrotix.user.bean.PushBean;

public final class BaseActivityBPushKeyListener implements DialogInterface.OnKeyListener {
    public final BaseActivity f$0;
    public final PushBean f$1;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        BaseActivity baseActivityB = this.f$0;
        PushBean pushBean = this.f$1;
        // A repeat count of zero means a held Back key reports the status change once, not on every
        // auto-repeat.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            baseActivityB.changeOperationStatus(pushBean.messageId, "0");
        }
        // Returning false lets the dialog still handle Back itself after the status change.
        return false;
    }

    public BaseActivityBPushKeyListener(BaseActivity baseActivityB, PushBean pushBean) {
        this.f$0 = baseActivityB;
        this.f$1 = pushBean;
    }
}
