/*
 * Removes one marker view from the map's annotation manager and from the fragment's own list. Both
 * are updated together, so the list only holds markers that are still on the map.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.UserMapAnnotationView

class UserMapFragmentLambda18(val `$userMapFragment`: UserMapFragment
, val `$annotationView`: UserMapAnnotationView
) : Runnable {

    override fun run() {
        val userMapFragment: UserMapFragment = this.`$userMapFragment`
        val annotationView: UserMapAnnotationView = this.`$annotationView`
        userMapFragment.viewAnnotationManager.removeViewAnnotation(annotationView)
        userMapFragment.viewAnnotationList.remove(annotationView)
    }
}
