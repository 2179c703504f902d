/*
 * Routes a click to one of five actions, chosen by the integer given to the constructor and
 * applied to the object stored beside it: 0 sends a login verification code, 1 saves profile info,
 * 2 copies the current location text, 3 opens the route-name editor, and any other value runs the
 * guest-mode callback and closes that dialog. onClick casts f$0 to the type its branch expects, so
 * the constructor's object and integer must belong together. Branches 0 to 2 first check
 * ButtonUtils.isFastDoubleClick, keyed on a view id, so a quick second tap does nothing.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixrotix.user.R;
import com.ixrotix.user.fragment.AlarmFragment;
import com.ixrotix.user.fragment.RouteCustomizeFragment;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.ClipboardUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.RescueAreaUtils;
import com.ixrotix.user.view.GuestModeDialogFragment;

import java.util.Objects;

public final /* synthetic */ class LoginActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Picks the branch in onClick and never changes after construction. An id of 0 paired with
     * anything other than a LoginActivity fails the cast with ClassCastException.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.f$0;
                // A null target throws NullPointerException here, before any button logic runs.
                // Cases 1 to 3 repeat this check; the default branch does not.
                Objects.requireNonNull(loginActivity);
                if (!ButtonUtils.isFastDoubleClick(R.id.textVerifyGet)) {
                    if (UserManager.getInstance().getCurrentLocation() != null) {
                        // The rescue-area result is only logged. The code is sent whether or not
                        // the location is outside the area, and the only thing that skips it is
                        // the double-click guard.
                        Log.e("LoginActivity", "showBeyondRescueAreaDialog:" + RescueAreaUtils.checkBeyondRescueArea(UserManager.getInstance().getCurrentLocation()));
                    }
                    loginActivity.sendVerificationCode();
                    return;
                }
                return;
            case 1:
                ProfileSetupActivity profileSetupActivity = (ProfileSetupActivity) this.f$0;
                Objects.requireNonNull(profileSetupActivity);
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_add_later)) {
                    profileSetupActivity.updateUserInfo();
                    return;
                }
                return;
            case 2:
                AlarmFragment alarmFragment = (AlarmFragment) this.f$0;
                Objects.requireNonNull(alarmFragment);
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_copy)) {
                    String locationString = LocationUtils.getLocationString();
                    if (locationString == null) {
                        // A null location string shows the failure toast and copies nothing.
                        Toast.makeText(alarmFragment.getActivity(), R.string.sos_copy_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ClipboardUtil.copyClicks(alarmFragment.mContext, locationString);
                    Toast.makeText(alarmFragment.getActivity(), R.string.sos_copy_success, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 3:
                RouteCustomizeFragment routeCustomizeFragment = (RouteCustomizeFragment) this.f$0;
                Objects.requireNonNull(routeCustomizeFragment);
                // Unlike cases 0 to 2, this branch has no double-click guard, so every tap calls
                // startActivity.
                routeCustomizeFragment.startActivity(new Intent(routeCustomizeFragment.mContext, EditRouteNameActivity.class));
                return;
            default:
                GuestModeDialogFragment guestModeDialogFragment = (GuestModeDialogFragment) this.f$0;
                // The listener may be absent, but the dialog is dismissed either way.
                GuestModeDialogFragment.OnGuestModeListener onGuestModeListener = guestModeDialogFragment.onGuestModeListener;
                if (onGuestModeListener != null) {
                    onGuestModeListener.startExperiencing();
                }
                guestModeDialogFragment.dismiss();
                return;
        }
    }

    public /* synthetic */ LoginActivity$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
