package com.ixrotix.user.activity;

import android.view.View;

public final class BaseActivityBIntClickListener implements View.OnClickListener {
    public final BaseActivityB f$0;
    public final int f$1;

    public BaseActivityBIntClickListener(BaseActivityB baseActivityB, int i) {
        this.f$0 = baseActivityB;
        this.f$1 = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the stored activity and int to BaseActivityB's static handler. The clicked view
        // is not passed on.
        BaseActivityB.$r8$lambda$PhRez8n1X_sC08k5OWRLo5tKEI0(this.f$0, this.f$1);
    }
}
