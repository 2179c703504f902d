/*
 * A click listener that picks one of four actions by $r8$classId and casts f$0 to match. With 0 it
 * moves an IntroActivity pager forward. With 1 it opens AddTripActivity's start-time picker. With
 * 2 it snapshots FinishTripActivity's map into a SnapshotReadyListener. Any other value dismisses
 * a DisabilityTypeDialog.
 */
package com.ixrotix.user.activity;

import android.view.View;

import com.ixrotix.user.view.DisabilityTypeDialog;

public final class IntroActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public IntroActivity$$ExternalSyntheticLambda0(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        if (i == 0) {
            IntroActivity introActivity = (IntroActivity) this.f$0;
            int currentItem = introActivity.viewPager.getCurrentItem();
            // Page indexes 0 to 4 match IntroActivity's five layouts, so a click on page 4 does
            // nothing.
            if(currentItem < 4) introActivity.viewPager.setCurrentItem(currentItem + 1,true);
        } else if(i==1){
            ((AddTripActivity) this.f$0).onStartTimePicker(view);
        } else if(i==2){
            ((FinishTripActivity) this.f$0).mapView.snapshot(new FinishTripActivity.SnapshotReadyListener((FinishTripActivity) this.f$0));
        } else {
            ((DisabilityTypeDialog) this.f$0).dismiss();
        }
    }
}
