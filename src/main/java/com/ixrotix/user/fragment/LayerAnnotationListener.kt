/*
 * Calls deSelected on the owning UserMapFragment when the layer annotation detail dialog reports
 * onDestroy.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.LayerAnnotationDetailDialogFragment

class LayerAnnotationListener(private val userMapFragment: UserMapFragment) : LayerAnnotationDetailDialogFragment.LayerAnnotationDetailDialogListener {

    override fun onDestroy() {
        userMapFragment.deSelected()
    }
}
