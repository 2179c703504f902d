/*
 * One predicate serves two filters, chosen by classId. Any non-zero id treats the captured value
 * as a search string matched against route names. Zero treats it as a view matched by identity.
 */
package com.ixrotix.user.fragment

import android.view.View
import com.ixrotix.user.bean.PlanRouteBean
import com.ixrotix.user.view.UserMapAnnotationView
import java.util.function.Predicate

class UserMapFragmentLambda27(private val captured: Any, private val classId: Int) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        var v1 = true
        if (classId != 0) {
            val filter = captured as String
            val planRouteBean = t as PlanRouteBean
            var v2: Boolean
            // A route with no name never matches, so a null name returns false instead of
            // throwing.
            if (planRouteBean.getNAME() != null) {
                v2 = planRouteBean.getNAME().contains(filter)
            } else {
                v2 = false
            }
            return v2
        }
        val view = captured as View
        val userMapAnnotationView = t as UserMapAnnotationView
        // This compares references, not equality, so only the very same annotation view instance
        // passes.
        if (userMapAnnotationView !== view) {
            v1 = false
        }
        return v1
    }
}
