/*
 * Resizes the chat content area when the soft keyboard opens or closes. On show with the input
 * menu open, the menu is dismissed, the keyboard hidden, and rl_content sized from the input
 * view's stored keyboard height; otherwise rl_content gets the window height minus the reported
 * keyboard height, the input view and the status bar, with the navigation bar added back on newer
 * versions for most brands. On hide the content returns to full height and the input loses focus.
 */
package com.ixrotix.user.activity

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.huantansheng.easyphotos.utils.system.SystemUtils
import com.ixrotix.user.util.DisplayUtil
import com.ixrotix.user.util.SoftKeyBoardListener
import me.jessyan.autosize.utils.AutoSizeUtils

class InformationActivitySoftKeyBoardListener(private val activity: InformationActivity) :
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardShow(height: Int) {

        // With the menu panel open the keyboard is not kept: the menu is closed first and the
        // keyboard is hidden again.
        if (activity.chatInputView.getMenuState() == View.VISIBLE) {
            activity.chatInputView.dismissMenuLayout()
            try {
                val v = activity.currentFocus
                val imm = activity.mImm
                // If either the focused view or the input method manager is missing the keyboard
                // is left alone, and only the resize below runs.
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Resize mode makes the window shrink for later keyboard openings; any
                    // exception in this block is only printed and the resize still happens.
                    activity.mWindow.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    v.clearFocus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e(
                "InformationActivity",
                "keyBoardShow: chatInputView.getLayoutParams().height = " + activity.chatInputView.layoutParams.height
            )
            Log.e("InformationActivity", "keyBoardShow: chatInputView.getHeight() = " + activity.chatInputView.height)
            Log.e(
                "InformationActivity",
                "keyBoardShow: chatInputView.getMeasuredHeight() = " + activity.chatInputView.measuredHeight
            )
            Log.e(
                "InformationActivity",
                "keyBoardShow: chatInputView.getSoftKeyboardHeight() = " + activity.chatInputView.softKeyboardHeight
            )
            val params = activity.rl_content.layoutParams
            // The stored height is treated as dp and converted to pixels, and the status bar
            // height is added back. E.g. window 2000 px, 300 dp at density 3 is 900 px, status bar
            // 60 px: 2000 - 900 + 60 = 1160.
            params.height =
                DisplayUtil.getWindowsHeight(activity) - AutoSizeUtils.dp2px(
                    activity.mContext,
                    activity.chatInputView.softKeyboardHeight.toFloat()
                ) + SystemUtils.getInstance()
                    .getStatusBarHeight(activity.mContext)
            activity.rl_content.layoutParams = params
        } else {
            val params = activity.rl_content.layoutParams
            //特殊机型适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && "Redmi" == Build.BRAND) {
                // This brand case uses the same formula as the last branch, with no navigation bar
                // term.
                params.height =
                    DisplayUtil.getWindowsHeight(activity) - height - activity.chatInputView.getHeight() - SystemUtils.getInstance()
                        .getStatusBarHeight(activity.mContext)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                // For other brands at this API level the navigation bar height is added. E.g.
                // window 2000, keyboard 800, input 150, status bar 60, nav bar 120: 2000 - 800 -
                // 150 - 60 + 120 = 1110.
                params.height =
                    DisplayUtil.getWindowsHeight(activity) - height - activity.chatInputView.getHeight() - SystemUtils.getInstance()
                        .getStatusBarHeight(activity.mContext) + SystemUtils
                        .getNavBarHeight(activity.mContext)
            } else {
                params.height =
                    DisplayUtil.getWindowsHeight(activity) - height - activity.chatInputView.getHeight() - SystemUtils.getInstance()
                        .getStatusBarHeight(activity.mContext)
            }
            activity.rl_content.layoutParams = params
        }

        Log.e("InformationActivity", "keyBoardShow: chatIn111111111 = " + Build.BRAND)
        Log.e("InformationActivity", "keyBoardShow: chatIn111111111 = " + Build.VERSION.SDK_INT)
        Log.e("InformationActivity", "keyBoardShow: chatIn111111111 = " + Build.VERSION.RELEASE)
    }

    override fun keyBoardHide(height: Int) {
        val params = activity.rl_content.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT /* 键盘收起后主页面恢复全高 */
        activity.rl_content.layoutParams = params
        /* 主页面高度扩大后移除焦点 */
        activity.chatInputView.clearFocus()
    }
}
