/*
 * Receives the result of a launch made through the activity's launcher. The launcher is
 * unregistered first, so each registration serves only one result. On RESULT_OK, location
 * permission is requested with AlarmPermissionCallback; any other result shows a short notice.
 */
package com.ixrotix.user.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.ixrotix.user.R
import com.ixrotix.user.util.permission.Permission

class BaseActivityLambda13 : ActivityResultCallback<ActivityResult> {
    val activity: BaseActivity

    public constructor(activity: BaseActivity) : super() {
        this.activity = activity
    }

    public open override fun onActivityResult(activityResult: ActivityResult) {
        val launcher: ActivityResultLauncher<Intent>? = activity.launcher
        if (launcher != null) {
            launcher.unregister()
        }
        // Any code other than RESULT_OK, a cancel included, takes the notice branch.
        if (Activity.RESULT_OK == activityResult.resultCode) {
            Permission.build().LOCATION().get(AlarmPermissionCallback(activity))
        } else {
            Toast.makeText(activity.mContext, activity.getString(R.string.sos_save_rescue_wifi), Toast.LENGTH_SHORT).show()
        }
    }
}
