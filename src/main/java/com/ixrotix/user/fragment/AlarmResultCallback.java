/*
 * Activity result callback whose kind picks the target: kind 0 redraws the alarm fragment's panel
 * after a RESULT_OK return, and any other kind handles the result of saving rescue Wi-Fi for the
 * map fragment. The redraw is posted to tv_cancel_alarm, so it runs on the UI thread after this
 * callback returns rather than inside it.
 */
package com.ixrotix.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.ixrotix.user.R;

public final class AlarmResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public AlarmResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                ActivityResult activityResult = result;
                // Only a successful return redraws the alarm panel.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    alarmFragment.tv_cancel_alarm.post(new AlarmUiRunnable(alarmFragment, 0));
                    return;
                }
                return;
            default:
                UserMapFragment.SaveRescueWifiCallback saveRescueWifiCallback = (UserMapFragment.SaveRescueWifiCallback) this.target;
                ActivityResult activityResult2 = result;
                // The map fragment's launcher is unregistered on the first result, whatever it is,
                // so it cannot launch again until it is registered anew; a null launcher is
                // skipped.
                ActivityResultLauncher<Intent> activityResultLauncher = saveRescueWifiCallback.mapFragment.launcher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.unregister();
                }
                // The toast appears only when the result is not RESULT_OK.
                if (Activity.RESULT_OK != activityResult2.getResultCode()) {
                    UserMapFragment mapFragment = saveRescueWifiCallback.mapFragment;
                    Toast.makeText(mapFragment.mContext, mapFragment.getString(R.string.sos_save_rescue_wifi), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
