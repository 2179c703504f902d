/*
 * Records the result of a permission screen in the log service. RESULT_OK is stored as "1". Any
 * other code, including a cancel, is stored as "0".
 */
package com.ixrotix.user.fragment

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixrotix.user.service.LogService

class UserMapFragmentLambda2(
    val `$context`: Context
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val context: Context = this.`$context`
        // The cast means this callback only works when registered for a contract that yields
        // ActivityResult.
        val activityResult: ActivityResult = result as ActivityResult

        if (Activity.RESULT_OK == activityResult.resultCode) {
            LogService.saveLogPermission(context, "permission", "1")
        } else {
            LogService.saveLogPermission(context, "permission", "0")
        }
    }
}
