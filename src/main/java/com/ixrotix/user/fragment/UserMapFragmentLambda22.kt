/*
 * Removes one marker view from the map and from the fragment's list. Both slots take nullable
 * values, but the casts and !! below require both to be non-null at run time.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.UserMapAnnotationView

class UserMapFragmentLambda22(val `$userMapFragment`: Any?
, val `$annotationView`: Any?
) : Runnable {

    override fun run() {
        var `$userMapFragment`: UserMapFragment? = this.`$userMapFragment` as UserMapFragment?
        val `$annotationView`: UserMapAnnotationView = this.`$annotationView` as UserMapAnnotationView
        // The map is updated first, then the list, which keeps the two in step.
        `$userMapFragment`!!.viewAnnotationManager.removeViewAnnotation(`$annotationView`)
        `$userMapFragment`.viewAnnotationList.remove(`$annotationView`)
    }
}
