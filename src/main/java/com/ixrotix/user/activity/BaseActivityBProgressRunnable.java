/*
 * Shows or hides the non-back progress indicator, chosen by $r8$classId. Id 0 dismisses it on a
 * BaseActivity and 1 shows it on a UserMapFragment. Any other id dismisses it on the
 * UserMapFragment reached through a UserMapFragment$21's this$0 field.
 */
package com.ixrotix.user.activity;

import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.fragment.UserMapFragment$21;

public final class BaseActivityBProgressRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public BaseActivityBProgressRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivity) this.f$0).dismissNonBackProgress();
                return;
            case 1:
                ((UserMapFragment) this.f$0).showNonBackProgress();
                return;
            default:
                ((UserMapFragment$21) this.f$0).this$0.dismissNonBackProgress();
                return;
        }
    }
}
