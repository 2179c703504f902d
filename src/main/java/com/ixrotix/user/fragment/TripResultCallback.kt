/*
 * Handles the return from the saved-Wi-Fi screen by unregistering the launcher and showing the
 * sos_save_rescue_wifi toast.
 */
package com.ixrotix.user.fragment

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixrotix.user.R

class TripResultCallback (private val listener: TripPermissionListener): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult?) {
        listener.startListener.routeListener.mapFragment.apply {
            launcher?.unregister()
            // -1 is Activity.RESULT_OK. A null result also passes this test and shows the toast.
            if (-1 != result?.resultCode) {
                Toast.makeText(mContext, getString(R.string.sos_save_rescue_wifi), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
