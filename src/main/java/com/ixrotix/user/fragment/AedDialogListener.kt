/*
 * Calls deSelected on the owning UserMapFragment when the AED dialog reports onDestroy.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.AedDialogFragment

class AedDialogListener(private val userMapFragment: UserMapFragment) : AedDialogFragment.AedDialogFragmentListener {

    override fun onDestroy() {
        userMapFragment.deSelected()
    }
}
