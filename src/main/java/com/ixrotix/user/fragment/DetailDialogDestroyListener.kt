/*
 * Clears the map selection on the outer fragment when the detail bottom dialog is destroyed.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.KMDetailBottomDialogFragment

class DetailDialogDestroyListener(private val outer: UserMapFragment) :
    KMDetailBottomDialogFragment.OnKMDetailBottomDialogListener {

    override fun onDestroy() {
        outer.deSelected()
    }
}
