/*
 * Click listener whose kind decides both the type its target is cast to and what a tap does: 0
 * opens first aid from the alarm fragment through the fragment's result launcher, 1 opens route
 * selection from trip creation, 2 saves emergency contacts, and any other kind shows navigation
 * from the AED dialog. Kinds 0 to 2 ignore taps that ButtonUtils reports as a fast double click on
 * the matching view id, but the default kind has no such guard. A kind paired with the wrong
 * target fails with a ClassCastException on the first click, not at construction.
 */
package com.ixrotix.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.AddTripActivity;
import com.ixrotix.user.activity.EmergencyActivity;
import com.ixrotix.user.activity.FirstAidActivity;
import com.ixrotix.user.activity.RouteSelectActivity;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.AedDialogFragment;

public final class AlarmAidClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmAidClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_aid)) {
                    Intent intent = new Intent(alarmFragment.mContext, FirstAidActivity.class);
                    // Launching through the fragment's launcher rather than startActivity means a
                    // RESULT_OK return makes the fragment post a redraw of its alarm panel.
                    alarmFragment.someActivityResultLauncher.launch(intent);
                    return;
                }
                return;
            case 1:
                AddTripActivity addTripActivity = (AddTripActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_choose_trail_bg)) {
                    Intent intent2 = new Intent(addTripActivity, RouteSelectActivity.class);
                    // The current choice goes along under "bean" only when one exists, so the
                    // first pick starts with no extras. Request code 1 is what the activity gets
                    // back with the selected route.
                    if (addTripActivity.chooseBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", addTripActivity.chooseBean);
                        intent2.putExtras(bundle);
                    }
                    addTripActivity.startActivityForResult(intent2, 1);
                    return;
                }
                return;
            case 2:
                EmergencyActivity emergencyActivity = (EmergencyActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    // Only the double-tap guard runs here; any checks on the contact list are left
                    // to addContracts.
                    emergencyActivity.addContracts();
                    return;
                }
                return;
            default:
                AedDialogFragment aedDialogFragment = (AedDialogFragment) this.target;
                aedDialogFragment.showNavigation();
                return;
        }
    }
}
