package com.ixrotix.user.fragment;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * Shared runnable. kind 0 expects an AlarmFragment, 1 a ContentLoadingProgressBar, and any other
 * kind a ViewPagerBottomSheetBehavior.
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
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                // Clears the pending-hide flag and resets the start time to -1 before hiding. 8 is
                // View.GONE.
                contentLoadingProgressBar.mPostedHide = false;
                contentLoadingProgressBar.mStartTime = -1L;
                contentLoadingProgressBar.setVisibility(8);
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
