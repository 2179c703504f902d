/*
 * Receives the gender code from SelectGenderDialog and stores it on the activity so a save can
 * persist it. It then shows "0" as male and "1" as female, and blanks the label for any other
 * value, including null.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.R
import com.ixrotix.user.view.SelectGenderDialog

class SelectGenderChangeListener(private val owner: DisabilityActivity) : SelectGenderDialog.SelectGenderDialogListener {
    override fun changedDisabilityType(genderType: String?) {
        owner.selectGenderType = genderType
        if (genderType == "0") {
            owner.tv_select_gender.text = owner.mContext.getString(R.string.sos_profile_setup_sex_male)
        } else if (genderType == "1") {
            owner.tv_select_gender.text = owner.mContext.getString(R.string.sos_profile_setup_sex_female)
        } else {
            owner.tv_select_gender.text = ""
        }
    }
}
