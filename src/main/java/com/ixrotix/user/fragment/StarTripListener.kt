/*
 * Handles the landing dialog's start-trip button: a nonzero userID in userManager opens the
 * quick-trip dialog with no argument, while a userID of 0 launches LoginActivity instead.
 */
package com.ixrotix.user.fragment

import android.content.Intent
import com.ixrotix.user.activity.LoginActivity
import com.ixrotix.user.view.LandingDialogFragment

class StarTripListener(private val userMapFragment: UserMapFragment) : LandingDialogFragment.OnButtonClickListener {

    override fun onStarTripButtonClick() {
        if (userMapFragment.userManager.userID != 0) {
            userMapFragment.startTripQuickDialog(null)
        } else {
            val intent = Intent(userMapFragment.mContext, LoginActivity::class.java)
            userMapFragment.startActivity(intent)
        }
    }
}
