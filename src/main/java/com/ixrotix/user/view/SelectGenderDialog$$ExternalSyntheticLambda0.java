/*
 * Routes a View click to one of four actions chosen by classId: 0 dismisses a SelectGenderDialog,
 * 1 hides a MapEditActivity section, 2 advances the ProfileSetupActivity setup step, and any other
 * value closes a LandingDialogFragment and notifies its listener. target is cast to the class that
 * belongs to classId, so the two constructor arguments must be paired to match or the click throws
 * ClassCastException.
 */
package com.ixrotix.user.view;

import android.view.View;
import android.widget.ProgressBar;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.MapEditActivity;
import com.ixrotix.user.activity.ProfileSetupActivity;
import com.ixrotix.user.util.ButtonUtils;

public final class SelectGenderDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public SelectGenderDialog$$ExternalSyntheticLambda0(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((SelectGenderDialog) this.target).dismiss();
                return;
            case 1:
                ((MapEditActivity) this.target).ll_section_length.setVisibility(8);
                return;
            case 2: {
                ProfileSetupActivity activity = (ProfileSetupActivity) this.target;
                // 下一步按钮：按当前步骤推进资料设置流程
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_next) && !view.isSelected()) {
                    int index = activity.index;
                    // Step 0 to step 1: shows the second section and sets tv_next's selected state
                    // from deafIndex, -1 giving true, 0 giving false and 1 giving the result of
                    // checkET(); any other value leaves it unchanged.
                    if (index == 0) {
                        activity.index = 1;
                        activity.ll_select_fitness_level.setVisibility(8);
                        activity.ll_select_deaf.setVisibility(0);
                        int deafIndex = activity.deafIndex;
                        if (deafIndex == -1) {
                            activity.tv_next.setSelected(true);
                        } else if (deafIndex == 0) {
                            activity.tv_next.setSelected(false);
                        } else if (deafIndex == 1) {
                            activity.tv_next.setSelected(activity.checkET());
                        }
                        activity.tv_back.setSelected(false);
                        ProgressBar progressBar = activity.progressBar;
                        int currentDeafIndex = activity.deafIndex;
                        // The bar reads 66 while deafIndex is -1 or 0 and 100 otherwise, e.g.
                        // deafIndex 1 fills it at once.
                        progressBar.setProgress(currentDeafIndex == -1 || currentDeafIndex == 0 ? 66 : 100);
                    } else if (index == 1) {
                        // On step 1, deafIndex 0 goes on to the contact list with an
                        // EmergencyPageCallback; otherwise a true checkET() shows a toast instead
                        // of saving, and only a false one saves and fills the bar.
                        if (activity.deafIndex == 0) {
                            activity.contactList(activity.new EmergencyPageCallback());
                        } else if (activity.checkET()) {
                            activity.checkETToast();
                        } else {
                            activity.updateUserInfo();
                            activity.progressBar.setProgress(100);
                        }
                    } else if (index == 2) {
                        activity.progressBar.setProgress(100);
                        if (activity.deafIndex == 0) {
                            activity.updateUserInfo();
                        }
                    }
                }
                return;
            }
            default: {
                LandingDialogFragment fragment = (LandingDialogFragment) this.target;
                // Dismisses before calling the listener; with a null mListener the dialog just
                // closes.
                fragment.dismiss();
                LandingDialogFragment.OnButtonClickListener mListener = fragment.mListener;
                if (mListener != null) {
                    mListener.onStarTripButtonClick();
                }
                return;
            }
        }
    }
}
