package com.ixrotix.user.activity;

import android.view.View;

public final class BaseActivityBIntClickListener implements View.OnClickListener {
    public final BaseActivity f$0;
    public final int f$1;

    public BaseActivityBIntClickListener(BaseActivity baseActivityB, int i) {
        this.f$0 = baseActivityB;
        this.f$1 = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the stored activity and int to BaseActivity's static handler. The clicked view
        // is not passed on.
        BaseActivity.$r8$lambda$PhRez8n1X_sC08k5OWRLo5tKEI0(this.f$0, this.f$1);
    }
}
