/*
 * Keeps the time wheel off 00:00. When the user scrolls to hour 0 and minute 0, the wheel resets
 * to 0:01, so a zero duration cannot stay selected; seconds are ignored.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimeSelectedListener
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity
import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout

class DefaultTimeSelectedListener(private val wheelLayout: TimeWheelLayout) :
    OnTimeSelectedListener {
    override fun onTimeSelected(hour: Int, minute: Int, second: Int) {
        if (hour == 0 && minute == 0) {
            wheelLayout.setDefaultValue(TimeEntity.target(0, 1, 0))
        }
    }
}
