/*
 * Receives the type picked in DisabilityTypeDialog and writes it into the activity. disabilityType
 * always takes the new value, but the label text changes only for 1 (hearing), 2 (speech) or 3
 * (both), using the same strings as initData.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.R
import com.ixrotix.user.view.DisabilityTypeDialog

class DisabilityTypeChangeListener(private val owner: DisabilityActivity) : DisabilityTypeDialog.DisabilityTypeListener {
    override fun changedDisabilityType(type: Int) {
        owner.disabilityType = type
        if (type == 1) {
            owner.tv_disabillity_type.text = owner.getString(R.string.sos_profile_setup_people_type_disability_hearing)
        } else if (type == 2) {
            owner.tv_disabillity_type.text = owner.getString(R.string.sos_profile_setup_people_type_disability_speech)
        } else if (type == 3) {
            owner.tv_disabillity_type.text = owner.getString(R.string.sos_profile_setup_people_type_disability_hearing) + " & " + owner.getString(R.string.sos_profile_setup_people_type_disability_speech)
        }
    }
}
