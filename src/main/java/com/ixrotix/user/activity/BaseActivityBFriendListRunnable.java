package com.ixrotix.user.activity;

/**
 * $r8$classId 0 shows progress on a BaseActivity. Any other value needs a FriendsActivity and
 * reloads its friend list.
 */
public final class BaseActivityBFriendListRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public BaseActivityBFriendListRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivity) this.f$0).showNonBackProgress();
                return;
            default:
                ((FriendsActivity) this.f$0).getFriendList();
                return;
        }
    }
}
