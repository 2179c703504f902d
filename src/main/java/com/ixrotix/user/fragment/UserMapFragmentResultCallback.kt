/*
 * Handles the result of the save-Wi-Fi screen launched by
 * UserMapFragmentStartTripPermissionCallback. It unregisters the fragment's launcher, then shows a
 * short toast unless the result code is RESULT_OK.
 */
package com.ixrotix.user.fragment

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixrotix.user.R

class UserMapFragmentResultCallback(val callback: UserMapFragmentStartTripPermissionCallback) :
    ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        val callback = callback
        val userMapFragment = callback.userMapFragment
        val launcher = userMapFragment.launcher
        // Unregistering releases the "startTripFlag" entry in the activity's registry, so a later
        // permission round can register that key again.
        if (launcher != null) {
            launcher.unregister()
        }
        if (Activity.RESULT_OK != result.resultCode) {
            Toast.makeText(userMapFragment.mContext, userMapFragment.getString(R.string.sos_save_rescue_wifi), Toast.LENGTH_SHORT).show()
        }
    }
}
