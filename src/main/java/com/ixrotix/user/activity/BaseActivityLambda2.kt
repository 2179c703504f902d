/*
 * A stateless key listener, shared through INSTANCE. Only the search key returns true and is
 * consumed; every other key returns false and gets default handling.
 */
package com.ixrotix.user.activity

import android.content.DialogInterface
import android.view.KeyEvent

class BaseActivityLambda2 : DialogInterface.OnKeyListener {
    public constructor() : super() {
    }

    public open override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Swallow the search key
        return keyCode == KeyEvent.KEYCODE_SEARCH
    }

    companion object {
        @JvmField
        val INSTANCE = BaseActivityLambda2()
    }
}
