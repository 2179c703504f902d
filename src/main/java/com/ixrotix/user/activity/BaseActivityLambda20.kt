/*
 * A predicate chosen by classId. With 0, it matches a FriendBean whose phone equals the target
 * bean's phone. With any other id, it matches an annotation view whose point equals the last
 * element of the target list.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.bean.FriendBean
import com.ixrotix.user.view.UserMapAnnotationView
import java.util.function.Predicate

class BaseActivityLambda20 : Predicate<Any> {
    val classId: Int

    val target: Any

    constructor(target: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
    }

    public open override fun test(t: Any): Boolean {
        return when (classId) {
            0 -> {
                val bean = target as FriendBean
                val candidate = t as FriendBean
                candidate.getPhone().equals(bean.getPhone())
            }
            else -> {
                val list = target as List<*>
                val view = t as UserMapAnnotationView
                // The target list must not be empty, or indexing at size - 1 throws.
                view.getPoint().equals(list[list.size - 1])
            }
        }
    }
}
