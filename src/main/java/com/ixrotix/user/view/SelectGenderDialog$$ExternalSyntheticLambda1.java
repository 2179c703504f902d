/*
 * Dispatches a View click by classId to one of five targets: the gender dialog's save,
 * MapEditActivity's back action, ProfileSetupActivity's birth-date picker, a ContactFragment jump
 * to LoginActivity, and, for any other value, the LandingDialogFragment emergency-contact dialog.
 * target must be an instance of the class its classId expects, or the cast fails.
 */
package com.ixrotix.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.LoginActivity;
import com.ixrotix.user.activity.MapEditActivity;
import com.ixrotix.user.activity.ProfileSetupActivity;
import com.ixrotix.user.fragment.ContactFragment;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;

public final class SelectGenderDialog$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public SelectGenderDialog$$ExternalSyntheticLambda1(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                SelectGenderDialog dialog = (SelectGenderDialog) this.target;
                // Same rules as the save lambda in SelectGenderDialog, sharing its R.id.tv_save
                // double-click key: nothing happens without a listener, and a null or empty type
                // shows a toast and keeps the dialog open.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save) && dialog.listener != null) {
                    if (!StringUtil.isEmpty(dialog.type)) {
                        dialog.listener.changedDisabilityType(dialog.type);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(dialog.getContext(), dialog.getString(R.string.info_sex_input), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 1: {
                MapEditActivity activity = (MapEditActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_back)) {
                    activity.showClose();
                }
                return;
            }
            case 2: {
                ProfileSetupActivity activity = (ProfileSetupActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_brith)) {
                    activity.brithDatePicker.show();
                }
                return;
            }
            case 3: {
                ContactFragment fragment = (ContactFragment) this.target;
                // Unlike cases 0 to 2, neither this case nor the default checks for a double
                // click, so every tap acts; getActivity() supplies the Intent's Context, so the
                // fragment must still be attached.
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                return;
            }
            default:
                ((LandingDialogFragment) this.target).showAddEmergencyDialogFragment();
                return;
        }
    }
}
