/*
 * Handles one option in the renewal dialog. It stops the renewal sound through MediaUtil and
 * closes the shared static renewDialog. While a trip is running, it then asks the activity to
 * renew the trip by 60.
 */
package com.ixrotix.user.activity

import android.view.View
import android.widget.Toast
import com.ixrotix.user.R
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.util.MediaUtil

class BaseActivityLambda11 : View.OnClickListener {
    val activity: BaseActivity

    val util: EventUtil

    public constructor(activity: BaseActivity, util: EventUtil) : super() {
        this.activity = activity
        this.util = util
    }

    public open override fun onClick(view: View) {
        MediaUtil.getInstance().renewClose()
        BaseActivity.renewDialog.dismiss()
        if (activity.tripManager.isTripping()) {
            activity.Renewal(util, 60)
        } else {
            Toast.makeText(activity.mContext, activity.getString(R.string.sos_journey_is_over), Toast.LENGTH_SHORT).show()
        }
    }
}
