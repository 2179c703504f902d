/*
 * Matches annotation views at the same point as the captured view, comparing the points with
 * equals rather than by reference.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.UserMapAnnotationView
import java.util.function.Predicate

class UserMapFragmentLambda28(private val userMapAnnotationView: UserMapAnnotationView) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val annotationView = t as UserMapAnnotationView
        return annotationView.getPoint().equals(userMapAnnotationView.getPoint())
    }
}
