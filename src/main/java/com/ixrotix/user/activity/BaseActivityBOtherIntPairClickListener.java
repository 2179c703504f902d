/*
 * On click, passes a BaseActivity and two ints, in constructor order, to a static BaseActivity
 * handler. The clicked view itself is not forwarded.
 */
package com.ixrotix.user.activity;

import android.view.View;

public final class BaseActivityBOtherIntPairClickListener implements View.OnClickListener {
    public final BaseActivity f$0;
    public final int f$1;
    public final int f$2;

    public BaseActivityBOtherIntPairClickListener(BaseActivity baseActivityB, int i, int i2) {
        this.f$0 = baseActivityB;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity.$r8$lambda$t_U6Kyh06n5TA6luWmzKKYQN5u4(this.f$0, this.f$1, this.f$2);
    }
}
