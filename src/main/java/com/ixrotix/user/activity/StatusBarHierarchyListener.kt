/*
 * Hides the status bar and navigation bar background views as they are added to the watched view
 * group, by scaling their width to zero.
 */
package com.ixrotix.user.activity

import android.view.View
import android.view.ViewGroup

class StatusBarHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child.id == android.R.id.statusBarBackground) {
            //隐藏状态栏背景
            child.scaleX = 0F
        } else if (child.id == android.R.id.navigationBarBackground) {
            //隐藏底部导航栏背景
            child.scaleX = 0F
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {

    }
}
