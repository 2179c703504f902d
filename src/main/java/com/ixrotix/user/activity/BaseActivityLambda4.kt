/*
 * Click handler chosen by classId across several screens. With 0 it closes the activity's friend
 * dialog, with 1 it opens the fitness-level picker, with 2 it steps the profile setup back one
 * page, and with 3 it closes the add-emergency prompt. Any other id acknowledges the
 * outside-rescue-area notice. Cases 1 to 3 ignore any click that ButtonUtils flags as a fast
 * double click on the given view id.
 */
package com.ixrotix.user.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixrotix.user.R
import com.ixrotix.user.fragment.AlarmCallbacks
import com.ixrotix.user.service.LogService
import com.ixrotix.user.util.ButtonUtils
import com.ixrotix.user.view.LandingAddEmergencyFragment
import com.ixrotix.user.view.SOSOutsideManageDialogFragment
import com.ixrotix.user.view.SelectFitnessLevelDialog

class BaseActivityLambda4 : View.OnClickListener {
    val target: Any

    val classId: Int

    public constructor(target: Any, classId: Int) : super() {
        this.target = target
        this.classId = classId
    }

    public open override fun onClick(view: View) {
        when (classId) {
            0 -> (target as BaseActivity).friendDialog.dismiss()
            1 -> {
                val activity = target as FirstLoginUserInfoActivity
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_select_fitness_level_finished)) {
                    activity.supportFragmentManager.executePendingTransactions()
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    val dialog = SelectFitnessLevelDialog()
                    if (!dialog.isAdded) {
                        // showNow commits at once, so the dialog is attached before the current
                        // fitnessIndex is selected and AlarmCallbacks is set as its change
                        // listener.
                        dialog.showNow(supportFragmentManager, "selectFitnessLevelDialog")
                        dialog.selected(activity.fitnessIndex)
                        dialog.setChangedIndexListener(AlarmCallbacks(activity))
                    }
                }
            }
            2 -> {
                val activity = target as ProfileSetupActivity
                // A selected back button ignores the press. Going back to page 0 marks it
                // selected, so pressing it again on the first page does nothing.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_back) && !view.isSelected) {
                    val index = activity.index
                    // Page 0 shows the fitness section and page 1 the deaf section. Going back
                    // from page 1 or 2 lands one page lower, and page 0 is redrawn in place.
                    if (index == 0) {
                        activity.index = 0
                        activity.tv_back.isSelected = true
                        activity.ll_select_fitness_level.visibility = View.VISIBLE
                        activity.ll_select_deaf.visibility = View.GONE
                        activity.ll_emergency_bg.visibility = View.GONE
                        val deafIndex = activity.deafIndex
                        // Progress depends on deafIndex: -1 or 0 gives 33 here, and any other
                        // value gives 50.
                        activity.progressBar.progress = if (deafIndex == -1 || deafIndex == 0) 33 else 50
                    } else if (index == 1) {
                        activity.index = 0
                        activity.tv_back.isSelected = true
                        // The next button stays selected while fitnessIndex is still -1.
                        activity.tv_next.isSelected = activity.fitnessIndex == -1
                        activity.ll_select_fitness_level.visibility = View.VISIBLE
                        activity.ll_select_deaf.visibility = View.GONE
                        activity.ll_emergency_bg.visibility = View.GONE
                        val deafIndex = activity.deafIndex
                        activity.progressBar.progress = if (deafIndex == -1 || deafIndex == 0) 33 else 50
                    } else if (index == 2) {
                        activity.index = 1
                        activity.tv_back.isSelected = false
                        activity.tv_next.isSelected = activity.fitnessIndex == -1
                        activity.ll_select_fitness_level.visibility = View.GONE
                        activity.ll_select_deaf.visibility = View.VISIBLE
                        activity.ll_emergency_bg.visibility = View.GONE
                        val deafIndex = activity.deafIndex
                        // For example, deafIndex 2 at index 2 moves to page 1 with progress 100,
                        // while deafIndex -1 gives 66.
                        activity.progressBar.progress = if (deafIndex != -1 && deafIndex != 0) 100 else 66
                    }
                }
            }
            3 -> {
                val fragment: DialogFragment = target as LandingAddEmergencyFragment
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_not_add)) {
                    fragment.dismiss()
                }
            }
            else -> {
                val fragment = target as SOSOutsideManageDialogFragment
                // The acknowledgement is stored in the trip manager before the dialog closes. The
                // listener call and the outsideRegionKnown log happen only when a listener is set.
                fragment.tripManager.setUserKnowBeyondRescueAreaSOSUnavailable(true)
                fragment.dismiss()
                val understandListener: SOSOutsideManageDialogFragment.UnderstandListener? = fragment.understandListener
                if (understandListener != null) {
                    understandListener.understand()
                    LogService.saveLog(fragment.context, "outsideRegionKnown")
                }
            }
        }
    }
}
