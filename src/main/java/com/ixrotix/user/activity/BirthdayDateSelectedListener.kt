/*
 * Ignores every date the birthday wheel reports while it turns; the birthday text is set only from
 * the picker's confirm callback in DisabilityActivity.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDateSelectedListener

class BirthdayDateSelectedListener : OnDateSelectedListener {
    override fun onDateSelected(year: Int, month: Int, day: Int) {
    }
}
