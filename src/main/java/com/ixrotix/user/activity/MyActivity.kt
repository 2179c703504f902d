/*
 * Runs the user's settings screen: it shows the profile fields cached in UserManager, reloads them
 * from the server on each resume, and sends nickname, do-not-disturb and logout changes back
 * through Api. onClick routes each tap by view id to a dialog, a new screen or a request, and each
 * request's callbacks dismiss the progress shown before it. Offline-map state lives in
 * offline_downloaded and tv_offline, and updateOfflineBtn refreshes both on create, on resume and
 * on "checkOfflineBtn" events. Code that sets aSwitch must set updatingSwitch around the change,
 * or the listener sends a request. Both logout paths clear UserManager, TripManager and
 * PlanManager and then open LoginActivity.
 */
package com.ixrotix.user.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.R
import com.ixrotix.user.api.Api
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.bean.UserBean
import com.ixrotix.user.manager.MapBoxOfflineManager
import com.ixrotix.user.manager.PlanManager
import com.ixrotix.user.manager.TripManager
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.view.MessageDialog
import io.reactivex.disposables.Disposable

class MyActivity : BaseActivity() {
    /**
     * Read once from the "isTripping" extra in initView; when true, the logout entry shows a
     * notice that only closes, and the logout dialog never opens.
     */
    var isTripping = false
    /**
     * Written from the offline-map completion callbacks; while it is true, taps on offline_box
     * return at once.
     */
    var offline_downloaded = false  //离线已下载
    val userManager = UserManager.getInstance()
    override fun setLayoutResourceID(): Int {
        return R.layout.activity_my
    }

    lateinit var back: ImageView //返回
    lateinit var fontBig: TextView //字体大小(大)
    lateinit var fontMiddle: TextView //字体大小(中)
    lateinit var fontSmall: TextView //字体大小(小)
    lateinit var agreement: LinearLayout //协议
    lateinit var wifiNameTV: TextView //WiFi Name
    lateinit var wifiPassword: TextView //WiFi Key
    lateinit var name: EditText //昵称
    lateinit var tel: TextView // 手机号
    lateinit var linEdit: ImageView
    lateinit var teach: LinearLayout // 功能教学
    lateinit var logout: LinearLayout //退出登录
    lateinit var aSwitch: ToggleButton //消息免打扰
    /**
     * Set to true only while updateUserInfoUI sets aSwitch in code, so the change listener can
     * tell that change from a tap by the user.
     */
    private var updatingSwitch = false
    lateinit var erWeiMa: LinearLayout // 二维码
    lateinit var health: LinearLayout //恢复运动
    lateinit var tv_emergency: LinearLayout //人员急救资料
    lateinit var offline_box: LinearLayout //离线地图包
    lateinit var tv_offline: TextView // 离线地图下载
    lateinit var myLogOff: LinearLayout //用户注销
    lateinit var btn_selector: ImageView //WiFi, 更多密码设置
    lateinit var linWifi: LinearLayout // Wifi
    lateinit var linPwd: LinearLayout //密码
    lateinit var myScroll: ScrollView
    override fun initView() {
        back = findViewById<ImageView>(R.id.my_back)!!
        fontBig = findViewById<TextView>(R.id.font_big)!!
        fontMiddle = findViewById<TextView>(R.id.font_middle)!!
        fontSmall = findViewById<TextView>(R.id.font_small)!!
        agreement = findViewById<LinearLayout>(R.id.agreementButton)!!
        wifiNameTV = findViewById<TextView>(R.id.tv_wifi_name)!!
        wifiPassword = findViewById<TextView>(R.id.tv_wifi_pwd)!!
        name = findViewById<EditText>(R.id.name)!!
        tel = findViewById<TextView>(R.id.tel)!!
        linEdit = findViewById<ImageView>(R.id.edit_name)!!
        teach = findViewById<LinearLayout>(R.id.teach)!!
        logout = findViewById<LinearLayout>(R.id.logout)!!
        aSwitch = findViewById<ToggleButton>(R.id.sw_message)!!
        erWeiMa = findViewById<LinearLayout>(R.id.erWeiMa)!!
        health = findViewById<LinearLayout>(R.id.lin_health)!!
        tv_emergency = findViewById<LinearLayout>(R.id.tv_emergency)!!
        offline_box = findViewById<LinearLayout>(R.id.offline_box)!!
        tv_offline = findViewById<TextView>(R.id.tv_offline)!!
        myLogOff = findViewById<LinearLayout>(R.id.my_log_off)!!
        btn_selector = findViewById<ImageView>(R.id.btn_selector)!!
        linWifi = findViewById<LinearLayout>(R.id.lin_wifi)!!
        linPwd = findViewById<LinearLayout>(R.id.lin_pwd)!!
        myScroll = findViewById<ScrollView>(R.id.my_scroll)!!
        // Both the WiFi rows and the password rows start hidden; btn_selector toggles them
        // together.
        linPwd.visibility = View.GONE
        linWifi.visibility = View.GONE
        val intent = intent
        // Without extras, isTripping keeps its default of false.
        if (intent.extras != null) {
            isTripping = intent.getBooleanExtra("isTripping", false)
        }
        // A checked switch sends "0" and an unchecked one sends "1". The early return skips the
        // request while updatingSwitch is set, so loading the cached value does not send it back
        // to the server.
        aSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (updatingSwitch) return@setOnCheckedChangeListener
            if (isChecked) { //0 是开启  1是关闭
                messageStatus("0")
            } else {
                messageStatus("1")
            }
        }

        // click to go back
        back.setOnClickListener(this)
        // Runs here and again in onResume, so the offline label is correct on first display and
        // after returning from another screen.
        updateOfflineBtn()
    }

    /**
     * Returns true only when the active network reports NET_CAPABILITY_VALIDATED. The check looks
     * at validation only, not at the transport type. A missing service, no active network or no
     * capabilities all give false.
     */
    fun isWifiConnect(): Boolean {
        val connectivityManager = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            true
        } else false
    }

    override fun initData() {
        super.initData()
        // Fills the views from the cached values before any network call, so the screen is never
        // blank while getUserMessage runs.
        updateUserInfoUI()
    }

    /**
     * The back button is registered in initView; every other clickable view is registered here,
     * and all of them go to onClick.
     */
    override fun initListener() {
        fontBig.setOnClickListener(this)
        fontMiddle.setOnClickListener(this)
        fontSmall.setOnClickListener(this)
        teach.setOnClickListener(this)
        logout.setOnClickListener(this)
        erWeiMa.setOnClickListener(this)
        health.setOnClickListener(this)
        agreement.setOnClickListener(this)
        tv_emergency.setOnClickListener(this)
        myLogOff.setOnClickListener(this)
        btn_selector.setOnClickListener(this)
        linEdit.setOnClickListener(this)
        offline_box.setOnClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_back -> finish()
            // All three font views open the same dialog. Each option stores its key ("font_big",
            // "font_middle" or "font_small") in UserManager and then calls reloadUI, which
            // rebuilds the screens that use the size.
            R.id.font_small, R.id.font_middle, R.id.font_big -> {
                val dialog = MessageDialog(mContext)
                dialog.setTitle(getString(R.string.sos_my_size)).setMessage("")
                    .addOtherBtn("大") {
                        userManager.setFontSize("font_big")
                        reloadUI(dialog)
                    }
                    .addOtherBtn("中") {
                        userManager.setFontSize("font_middle")
                        reloadUI(dialog)
                    }
                    .addOtherBtn("小") {
                        userManager.setFontSize("font_small")
                        reloadUI(dialog)
                    }

                    .setPositive(getString(R.string.sos_user_cancel))
                    .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                            // The positive button carries the cancel label and only closes the
                            // dialog.
                            override fun onPositiveClick() {
                                dialog.dismiss()
                            }

                            override fun onCannelClick() {}
                        }).show()
            }
            R.id.teach -> {
                val intent = Intent(this, WelcomeActivity::class.java)
                // WelcomeActivity receives BACK_TO_MAIN set to false.
                intent.putExtra("BACK_TO_MAIN", false)
                startActivity(intent)
            }
            R.id.logout -> {
                if (isTripping) showEndTripDialog() else showLogoutDialog()
            }
            // Both entries show the same long toast and open nothing.
            R.id.erWeiMa, R.id.lin_health -> Toast.makeText(this, getString(R.string.sos_my_toast), Toast.LENGTH_LONG).show()
            R.id.agreementButton -> startActivity(Intent(this, AgreementActivity::class.java))
            R.id.my_log_off -> startActivity(Intent(this, LogoutActivity::class.java))
            R.id.tv_emergency -> startActivity(Intent(this, MyEmergencyActivity::class.java))
            R.id.offline_box -> {
                // A finished download makes the tap do nothing. While either the tile-region
                // download or the style-pack download is running, a toast is shown instead, so a
                // second download is never started.
                if (offline_downloaded)
                    return
                if (MapBoxOfflineManager.getInstance().tileRegionDownloading || MapBoxOfflineManager.getInstance().stylePackDownloading) {
                    Toast.makeText(this, R.string.offline_map_downloading_tip, Toast.LENGTH_SHORT).show()
                    return
                }
                val dialog = MessageDialog(this@MyActivity)
                dialog.setTitle(getString(R.string.sos_my_title)).setMessage(null)
                    .setPositive(getString(R.string.sos_user_define))
                    .setCancel(getString(R.string.sos_user_cancel))
                    .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            // The label changes to "downloading" at once. The final state comes
                            // later through a "checkOfflineBtn" event handled in onMessageEvent.
                            MapBoxOfflineManager.getInstance().downloadHKResource()
                            dialog.dismiss()
                            tv_offline.setText(R.string.offline_map_downloading)
                            tv_offline.setSelected(true)
                            Toast.makeText(this@MyActivity, R.string.offline_map_downloading, Toast.LENGTH_SHORT).show()
                        }

                        override fun onCannelClick() {
                            dialog.dismiss()
                        }
                    }).show()
            }
            R.id.btn_selector -> {
                // The selected state of btn_selector records whether the rows are expanded.
                // Collapsing jumps to the top with scrollTo, and expanding scrolls there smoothly.
                if (v.isSelected) {
                    linPwd.visibility = View.GONE
                    linWifi.visibility = View.GONE
                    btn_selector.isSelected = false
                    myScroll.scrollTo(0, 0)
                } else {
                    linPwd.visibility = View.VISIBLE
                    linWifi.visibility = View.VISIBLE
                    btn_selector.isSelected = true
                    myScroll.smoothScrollTo(0, 0)
                }
            }
            R.id.edit_name -> {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The selected state of linEdit marks edit mode. The first tap enables the field,
                // puts the cursor at the end and shows the keyboard. The second tap locks the
                // field and sends the name, but only if the text is not empty; empty text shows a
                // toast and leaves the field editable.
                if (linEdit.isSelected) {
                    val nickname = name.text.toString()
                    if (StringUtil.isEmpty(nickname)) {
                        Toast.makeText(this, R.string.info_name_input, Toast.LENGTH_LONG).show()
                    } else {
                        linEdit.isSelected = false
                        name.isEnabled = false
                        // Only the request is sent here. UserManager.userName is not changed at
                        // this point; it changes on the next getUserMessage.
                        updateUser(nickname)
                    }
                } else {
                    linEdit.isSelected = true
                    name.isEnabled = true
                    name.requestFocus()
                    name.setSelection(name.text.toString().length)
                    imm.showSoftInput(name, 0)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Closes the dialog, then recreates each MainActivity in the application's activity list so it
     * picks up the new font size. It then finishes this screen and starts a fresh copy of it.
     */
    fun reloadUI(dialog: MessageDialog) {
        val intent = Intent(this, MyActivity::class.java)
        dialog.dismiss()
        setFontSizeBackgroundColor()
        val activityList = MyApplication.getApplication().activityList
        for (activity in activityList) {
            if (activity is MainActivity) {
                activity.recreate()
            }
        }
        finish()
        startActivity(intent)
    }

    /**
     * Sets the text of fontSmall to the label for the stored key. Any value other than "font_big"
     * or "font_middle", null included, shows "小".
     */
    fun setFontSizeBackgroundColor() {
        if ("font_big" == userManager.fontSize) {
            fontSmall.text = "大"
        } else if ("font_middle" == userManager.fontSize) {
            fontSmall.text = "中"
        } else {
            fontSmall.text = "小"
        }
    }

    /**
     * Used while a trip is running. The only button closes the dialog, and no logout happens.
     */
    fun showEndTripDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.so_friend_state_tripping))
            .setMessage(getString(R.string.sos_my_logout_tripping))
            .setPositiveButton(getString(R.string.sos_user_define)) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    fun showLogoutDialog() {
        val dialog = MessageDialog(this)
        dialog.setTitle(getString(R.string.sos_my_logout)).setMessage(getString(R.string.sos_my_logout_message))
            .setPositive(getString(R.string.sos_user_define))
            .setCancel(getString(R.string.sos_user_cancel))
            .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    // The dialog is dismissed before appLogout shows its own progress view.
                    appLogout()
                }

                override fun onCannelClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    // log out and return to the login screen
    fun appLogout() {
        // Both callbacks dismiss this progress view. On error, nothing local is cleared, so the
        // user stays logged in.
        showProgress(getString(R.string.sos_loading))
        // The request is sent with the argument "1".
        Api.getInstance(this).appLogout(object : BaseSingleObserver<BaseResponse<Int>>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                dismissProgress()
                Log.i(TAG, "onError: appLogout=${e.message}")
                NetworkError.error(mContext, e)
            }

            override fun onSuccessful(t: BaseResponse<Int>) {
                dismissProgress()
                Log.i(TAG, "onSuccessful: appLogout=$t")
                // The order is: clear the user, stop the trip, log the plan off, then open
                // LoginActivity with CLEAR_TOP, return RESULT_OK to the caller and finish.
                userManager.logoff()
                TripManager.getInstance().stopTrip()
                PlanManager.getInstance().logoff()
                val it = Intent(this@MyActivity, LoginActivity::class.java)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(it)
                setResult(RESULT_OK, Intent())
                finish()
            }
        }, "1")
    }

    /**
     * If either download is running, the label shows "downloading". Otherwise the code asks
     * whether the style pack is complete, and only if it is does it ask about the "myTileRegion"
     * tile region. Both complete means downloaded. An incomplete style pack gives false without
     * checking the tiles. Each label change is posted with runOnUiThread.
     */
    fun updateOfflineBtn() {
        if (MapBoxOfflineManager.getInstance().stylePackDownloading || MapBoxOfflineManager.getInstance().tileRegionDownloading) {
            tv_offline.setText(R.string.offline_map_downloading)
            tv_offline.isSelected = true
        } else {
            MapBoxOfflineManager.getInstance().downloadOfflineStylePackCompletion(object : MapBoxOfflineManager.OfflineDownloadCompletionCallback {
                override fun run(isDownloaded: Boolean) {
                    if (isDownloaded) {
                        MapBoxOfflineManager.getInstance().downloadOfflineTileRegionCompletion("myTileRegion", object : MapBoxOfflineManager.OfflineDownloadCompletionCallback {
                            override fun run(isDownloaded111: Boolean) {
                                offline_downloaded = isDownloaded111
                                runOnUiThread {
                                    tv_offline.setText(if (isDownloaded111) R.string.offline_map_downloaded else R.string.offline_map)
                                    tv_offline.isSelected = isDownloaded111
                                }
                            }
                        })
                    } else {
                        offline_downloaded = false
                        runOnUiThread {
                            tv_offline.setText(R.string.offline_map)
                            tv_offline.isSelected = false
                        }
                    }
                }
            })
        }
    }

    /**
     * Only events of type "checkOfflineBtn" are handled. A messageId of "error" shows the error
     * label and clears the selection but leaves offline_downloaded as it is; any other messageId
     * checks the download state again.
     */
    override fun onMessageEvent(event: EventUtil) {
        Log.i(TAG, "--------------onEvent: " + event.pushBean.type)
        if ("checkOfflineBtn" == event.pushBean.type) {
            if (event.pushBean.messageId.equals("error")) {
                tv_offline.setText(R.string.offline_map_downloaded_error)
                tv_offline.isSelected = false
            } else {
                updateOfflineBtn()
            }
        }
    }

    /**
     * Each resume refetches the profile and rechecks the offline map, so changes made on other
     * screens show up here.
     */
    override fun onResume() {
        super.onResume()
        getUserMessage()
        updateOfflineBtn()
    }

    fun getUserMessage() {
        // The cached values are drawn first, and the server result then overwrites them.
        showProgress(getString(R.string.sos_loading))
        updateUserInfoUI()
        Api.getInstance(this).getUserMessage(object : BaseSingleObserver<BaseResponse<UserBean>>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                dismissProgress()
                NetworkError.error(this@MyActivity, e)
            }

            override fun onSuccessful(t: BaseResponse<UserBean>) {
                dismissProgress()
                Log.i(TAG, "onSuccessful: " + t.data)
                // When the response has no data, UserManager and the views keep their current
                // values.
                if (t.data != null) {
                    val bean = t.data as UserBean
                    if (bean != null) {
                        userManager.userName = bean.name
                        userManager.userID = bean.id
                        userManager.wifiName = bean.wifiName
                        userManager.wifiPassword = bean.wifiPassword
                        // The server sends "0" for a first login.
                        userManager.setFirstLogin("0" == bean.firstLoginFlag)
                        userManager.lastUserID = bean.id
                        userManager.messageStatus = bean.messageStatus
                        // A soundVibrationSwitch of "0" is stored as true, and any other value as
                        // false.
                        userManager.setSoundAndVibration(bean.soundVibrationSwitch.equals("0"))
                        userManager.setSpecialPerson(bean.specialPerson)
                        userManager.setSportsResume(bean.sportsResume)
                        userManager.setTripHoldTime(bean.tripHoldTime)
                        userManager.setFriendNumbers(bean.friendNumbers)
                        userManager.setContactNumbers(bean.contactNumbers)
                        userManager.realName = bean.realName
                        userManager.setBirthDay(bean.birthday)
                        userManager.idCard = bean.identityCard
                        userManager.residentialAddress = bean.residentialAddress
                        userManager.phoneNumber = bean.phoneNumber
                        userManager.phoneNumberAreaCode = bean.phoneInternationCode
                        userManager.email = bean.emailAddress
                        userManager.emergencyContactName = bean.contactName
                        userManager.emergencyContactPhoneNumber = bean.contactPhone
                        userManager.emergencyContactPhoneNumberAreaCode = bean.contactInternationCode
                        // Sex and disabledSex are overwritten only when the server sends a
                        // non-empty value. The other fields are copied exactly as received.
                        if (!StringUtil.isEmpty(bean.sex)) {
                            userManager.setSex(bean.sex)
                        }
                        if (!StringUtil.isEmpty(bean.disabledSex)) {
                            userManager.disabledSex = bean.disabledSex
                        }
                    }
                    // Draws the screen again from the UserManager values just stored.
                    updateUserInfoUI()
                }
            }
        })
    }

    /**
     * Reads only from UserManager, so it shows whatever was cached last, whether from the server
     * or local.
     */
    fun updateUserInfoUI() {
        val userName = userManager.userName
        val phone = userManager.phone
        val wifiName = userManager.wifiName
        val wifiPassword = userManager.wifiPassword
        val messageStatus = userManager.messageStatus
        if (!StringUtil.isEmpty(userName)) {
            name.setText(userName)
        } else {
            name.setText("--")
        }
        // Shows the label text directly followed by the phone value, with no separator between
        // them.
        tel.text = String.format("%s%s", getString(R.string.sos_my_tel), phone)
        wifiNameTV.text = wifiName
        this.wifiPassword.text = wifiPassword
        // The flag is raised so that setting isChecked here does not reach messageStatus. For
        // example, a cached "0" checks the switch without sending a request.
        updatingSwitch = true
        if (messageStatus.equals("0")) {//0 是不打扰  1是打扰
            aSwitch.isChecked = true
        } else {
            aSwitch.isChecked = false
        }
        updatingSwitch = false
        setFontSizeBackgroundColor()
    }

    /**
     * The bean carries only the name and the current userID. A successful response is only logged.
     */
    fun updateUser(nickname: String) {
        val bean = UserBean()
        bean.name = nickname
        bean.id = userManager.userID
        showProgress(getString(R.string.sos_loading))
        Api.getInstance(this).updateUser(object : BaseSingleObserver<BaseResponse<Int>>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                dismissProgress()
                Log.i(TAG, "onError: " + e.message)
                NetworkError.error(this@MyActivity, e)
            }

            override fun onSuccessful(t: BaseResponse<Int>) {
                dismissProgress()
                Log.i(TAG, "onSuccessful: $t")
            }
        }, bean)
    }

    /**
     * The cached status changes only on success. After an error, the switch stays where the user
     * put it while UserManager keeps the old value, until updateUserInfoUI runs again.
     */
    fun messageStatus(status: String) {
        showProgress(getString(R.string.sos_loading))
        Api.getInstance(this).messageStatus(object : BaseSingleObserver<BaseResponse<Int>>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                dismissProgress()
                NetworkError.error(mContext, e)
            }

            override fun onSuccessful(t: BaseResponse<Int>) {
                dismissProgress()
                Log.i(TAG, "onSuccessful: $t")
                userManager.messageStatus = status
            }
        }, status)
    }

    /**
     * Every result that comes back here, whatever its request code or result code, runs the same
     * teardown as a successful appLogout and returns to LoginActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        userManager.logoff()
        TripManager.getInstance().stopTrip()
        PlanManager.getInstance().logoff()
        val it = Intent(this@MyActivity, LoginActivity::class.java)
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(it)
        setResult(RESULT_OK, Intent())
        finish()
    }
}
