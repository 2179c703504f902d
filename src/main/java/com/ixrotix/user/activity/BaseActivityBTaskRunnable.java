package com.ixrotix.user.activity;

/**
 * $r8$classId 0 shows non-back progress on a BaseActivity.
 */
public final class BaseActivityBTaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivity) this.f$0).showNonBackProgress();
                return;
            default:
                // The other id was firebase-messaging's own proxy-notification set-up.
                return;
        }
    }

    public BaseActivityBTaskRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
