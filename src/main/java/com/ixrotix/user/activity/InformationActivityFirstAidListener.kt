/*
 * Reacts to the first-aid dialog: on success it shows the dialog's hazard type text in the
 * activity and hides the arrow once that text is non-empty; hidden does nothing.
 */
package com.ixrotix.user.activity

import android.text.TextUtils
import android.view.View
import com.ixrotix.user.view.FirstAidDialogFragment

class InformationActivityFirstAidListener(private val activity: InformationActivity) :
    FirstAidDialogFragment.FirstAidDialogFragmentListener {
    override fun success() {
        val hazardTypeString: String? = FirstAidDialogFragment.getHazardTypeString(activity.mContext)
        activity.hazardTypeText.setText(hazardTypeString)
        if (!TextUtils.isEmpty(hazardTypeString)) {
            activity.hazardTypeTextArrow.visibility = View.INVISIBLE
        }
    }

    override fun hidden() {}
}
