/*
 * Runs one small UI action on a target object, with kind choosing the action and the cast. Kind 0
 * resets MyFragment's offline text, kind 2 logs the target as a string, and kind 3 advances
 * WelcomeActivity's wait. Any other kind, and kind 1, dismisses a non-back progress dialog.
 */
package com.ixrotix.user.fragment;

import android.util.Log;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.WelcomeActivity;
import com.ixrotix.user.util.NetworkUtil;

/**
 * kind selects the action and the type target is cast to: kind 1 takes a BaseActivity and kind 3 a
 * WelcomeActivity. Any kind other than 0 to 3 is treated as a UserMapFragment.
 */
public final class UiRunnable implements Runnable {

    private final int kind;
    private final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MyFragment target = ((MyFragment) this.target);
                // Resets only the text and selection; the other offline views keep their state.
                target.tv_offline.setText(R.string.offline_map);
                target.tv_offline.setSelected(false);
                break;
            case 1:
                ((BaseActivity) this.target).dismissNonBackProgress();
                break;
            case 2:
                Log.d("InformationActivity", "下载网络文件返回：" + ((String) this.target));
                break;
            case 3:
                WelcomeActivity target3 = (WelcomeActivity) this.target;
                // With no connection by both checks, each run adds one to count and pushes once
                // count reaches 10 (9 becomes 10, then push). With any connection it pushes at
                // once.
                if (NetworkUtil.getNetworkState(target3.mContext) == NetworkUtil.NONE && !BaseActivity.internetConnected) {
                    target3.count++;
                    if (target3.count >= 10) {
                        target3.push();
                    }
                } else {
                    target3.push();
                }
                break;
            default:
                ((UserMapFragment) this.target).dismissNonBackProgress();
                break;
        }

    }
}
