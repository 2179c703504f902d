/*
 * Predicate whose classId picks what it matches; INSTANCE and INSTANCE1 are the two shared
 * filters.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.bean.MessageRowBean
import com.ixrotix.user.view.UserMapAnnotationView
import java.util.function.Predicate

class BaseActivityPredicate(
    private val classId: Int
) : Predicate<Any> {
    // 0: 筛选未操作的结束提醒和即将超时提醒；1: 筛选类型为3的地图标注
    override fun test(o: Any): Boolean {
        when (classId){
            0 -> {
                val bean = o as MessageRowBean
                // True when pushType is endReminder or willTimeOutReminder and operationType is
                // not "0". For example, an endReminder with "1" passes, while one with "0" fails.
                return !("endReminder" != bean.pushType && "willTimeOutReminder" != bean.pushType) && "0" != bean.operationType
            }
            else -> { // 1
                val view = o as UserMapAnnotationView
                return view.type == 3
            }
        }
    }

    companion object {
        val INSTANCE = BaseActivityPredicate(0)
        val INSTANCE1 = BaseActivityPredicate(1)

    }
}
