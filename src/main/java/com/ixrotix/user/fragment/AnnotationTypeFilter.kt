/*
 * Keeps only annotation views of type 1; a non-view argument throws ClassCastException.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.UserMapAnnotationView

import java.util.function.Predicate

object AnnotationTypeFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = (it as UserMapAnnotationView).type == 1
}
