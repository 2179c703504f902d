/*
 * Consumes key code 84 by returning true, and lets every other key keep its default handling. One
 * stateless INSTANCE serves every dialog.
 */
package com.ixrotix.user.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;


public final class BaseActivityBSearchKeyListener implements DialogInterface.OnKeyListener {
    public static final BaseActivityBSearchKeyListener INSTANCE = new BaseActivityBSearchKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 84;
    }
}
