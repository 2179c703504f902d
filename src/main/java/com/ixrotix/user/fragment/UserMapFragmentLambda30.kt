/*
 * Keeps only annotation views whose getType() returns 2; any other kind of item throws
 * ClassCastException.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.UserMapAnnotationView
import java.util.function.Predicate

object UserMapFragmentLambda30 : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val userMapAnnotationView = t as UserMapAnnotationView
        return userMapAnnotationView.getType() == 2
    }
}
