/*
 * Runnable, posted to a view, that calls dismissNonBackProgress on the screen owning an observer.
 * $r8$classId selects the cast: 0 treats f$0 as BaseActivityB$20 and uses its activity, and any
 * other value treats it as UserMapFragment$22. The id must match the observer's real type, or the
 * cast throws ClassCastException.
 */
package com.ixrotix.user.activity;

import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.fragment.UserMapFragment$22;

public final class BaseActivityB$20$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;
    public final BaseSingleObserver f$0;

    public BaseActivityB$20$$ExternalSyntheticLambda0(BaseSingleObserver observer, int classId) {
        this.$r8$classId = classId;
        this.f$0 = observer;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivityB$20) this.f$0).this$0.dismissNonBackProgress();
                return;
            default:
                ((UserMapFragment$22) this.f$0).this$0.dismissNonBackProgress();
                return;
        }
    }

}
