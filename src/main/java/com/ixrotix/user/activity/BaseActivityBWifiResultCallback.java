/*
 * Receives the result of an activity launched through BaseActivity.launcher and first unregisters
 * that launcher. On RESULT_OK it requests location permission with a BaseActivityB$17 callback.
 * Any other result shows the sos_save_rescue_wifi toast instead.
 */
package com.ixrotix.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.ixrotix.user.R;
import com.ixrotix.user.util.permission.Permission;

public final class BaseActivityBWifiResultCallback implements ActivityResultCallback {
    public final BaseActivity f$0;

    public BaseActivityBWifiResultCallback(BaseActivity baseActivityB) {
        this.f$0 = baseActivityB;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        BaseActivity baseActivityB = this.f$0;
        ActivityResult activityResult = (ActivityResult) obj;
        ActivityResultLauncher<Intent> activityResultLauncher = baseActivityB.launcher;
        // The launcher may be null. Once a non-null launcher is unregistered, it cannot launch
        // again until a new one is registered.
        if (activityResultLauncher != null) {
            activityResultLauncher.unregister();
        }
        // Any other code than RESULT_OK, including a cancel, only shows the toast.
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            Permission.build().LOCATION().get(new BaseActivityB$17(baseActivityB));
        } else {
            Toast.makeText(baseActivityB.mContext, baseActivityB.getString(R.string.sos_save_rescue_wifi), Toast.LENGTH_SHORT).show();
        }
    }
}
