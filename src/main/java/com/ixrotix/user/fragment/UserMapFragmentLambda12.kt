package com.ixrotix.user.fragment

/**
 * classId 0 shows the progress and 1 dismisses it. Other values expect a UserMapFragment33 and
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
                 val owner: UserMapFragment33 = this.uinInvoke as UserMapFragment33
                 owner.`this$0`.alarmCheckPermission()
            }
        }
    }
}
