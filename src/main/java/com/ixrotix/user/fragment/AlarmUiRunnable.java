package com.ixrotix.user.fragment;

import android.view.View;

import com.ixrotix.user.view.FirstAidDialogFragment;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * Shared runnable. kinds 0, 3 and 4 expect an AlarmFragment, and
 * any other kind a ViewPagerBottomSheetBehavior. After the hazard-type check of the rescue chat,
 * 3 opens the chat and 4 first asks what happened.
 */
public final class AlarmUiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AlarmUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                alarmFragment.updateAlarmStatus();
                return;
            case 3:
                AlarmFragment chatFragment = (AlarmFragment) this.target;
                chatFragment.dismissNonBackProgress();
                chatFragment.pushInformationActivity();
                return;
            case 4:
                AlarmFragment hazardFragment = (AlarmFragment) this.target;
                hazardFragment.dismissNonBackProgress();
                FirstAidDialogFragment firstAidDialogFragment = new FirstAidDialogFragment(false);
                firstAidDialogFragment.showNow(hazardFragment.getChildFragmentManager(), "firstAidDialogFragment");
                firstAidDialogFragment.setFirstAidDialogFragmentListener(new FirstAidDialogFragment.FirstAidDialogFragmentListener() {
                    @Override
                    public void success() {
                        hazardFragment.pushInformationActivity();
                    }

                    @Override
                    public void hidden() {
                    }
                });
                return;
            default:
                ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior = (ViewPagerBottomSheetBehavior) this.target;
                // Re-finds the scrolling child of the current sheet view. It is held weakly so the
                // behaviour does not keep the view alive.
                View findScrollingChild = viewPagerBottomSheetBehavior.findScrollingChild((View) viewPagerBottomSheetBehavior.mViewRef.get());
                viewPagerBottomSheetBehavior.mNestedScrollingChildRef = new WeakReference<>(findScrollingChild);
                return;
        }
    }
}
