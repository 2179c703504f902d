package com.ixrotix.user.fragment

/**
 * classId 0 shows the progress and 1 dismisses it. Other values expect a AlarmTaskObserver and
 * rerun the alarm permission check on its outer fragment.
 */
class UserMapFragmentLambda12(val uinInvoke: Any, val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                 val `$uinInvoke`: UserMapFragment = this.uinInvoke as UserMapFragment
                 `$uinInvoke`.showNonBackProgress()
            }
            1 -> {
                 val `$uinInvoke`: UserMapFragment = this.uinInvoke as UserMapFragment
                 `$uinInvoke`.dismissNonBackProgress()
            }
            else -> {
                 val owner: AlarmTaskObserver = this.uinInvoke as AlarmTaskObserver
                 owner.`this$0`.alarmCheckPermission()
            }
        }
    }
}
