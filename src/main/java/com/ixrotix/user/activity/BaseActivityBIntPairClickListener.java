package com.ixrotix.user.activity;

import android.view.View;

public final class BaseActivityBIntPairClickListener implements View.OnClickListener {
    public final BaseActivity f$0;
    public final int f$1;
    public final int f$2;

    public BaseActivityBIntPairClickListener(BaseActivity baseActivityB, int i, int i2) {
        this.f$0 = baseActivityB;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the activity and both stored ints, in constructor order, to BaseActivity's
        // static handler.
        BaseActivity.$r8$lambda$3nWNQXh22NzSPRVTQ2qoqcbuNFI(this.f$0, this.f$1, this.f$2);
    }
}
