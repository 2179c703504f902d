/*
 * Forwards each dialog key event to a static BaseActivity handler, along with the activity and the
 * two ints captured at construction.
 */
package com.ixrotix.user.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BaseActivityBKeyListener implements DialogInterface.OnKeyListener {
    public final BaseActivity f$0;
    public final int f$1;
    public final int f$2;

    public BaseActivityBKeyListener(BaseActivity baseActivityB, int i, int i2) {
        this.f$0 = baseActivityB;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        BaseActivity.$r8$lambda$dFhuTYGUpqcI_mp2Od6vHLA6e6Q(this.f$0, this.f$1, this.f$2, i, keyEvent);
        // Returning false leaves every key unconsumed, so the dialog's normal handling, Back
        // included, still runs.
        return false;
    }
}
