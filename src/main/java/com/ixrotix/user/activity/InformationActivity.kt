/*
 * Shows a group chat for the alarm held by TripManager and keeps it in step with the server and a
 * local database. getGroupDetails loads the group (or its file cache on error), then loadCacheDate
 * assigns avatar colours, renders rows stored in inAccountDB once and asks rescueGroupChatList for
 * newer pages. Each server row goes through messageLoad into the adapter and through
 * putTBInAccount into the database. Text goes straight to sendMessage; voice, photo and video
 * first pass through groupChatUpload, and failures are stored with successState 0. The fields
 * newMessageId and oldMessageId are paging cursors, and onEventFlag and onEventGroupChatFlag stop
 * overlapping requests. The screen also shows the current location in three coordinate formats and
 * lets the user pick a hazard type.
 */
package com.ixrotix.user.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.icu.text.SimpleDateFormat
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.jiguang.imui.chatinput.ChatInputView
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener
import cn.jiguang.imui.chatinput.menu.Menu
import cn.jiguang.imui.chatinput.model.FileItem
import cn.jiguang.imui.chatinput.model.VideoItem
import cn.jiguang.imui.chatinput.record.RecordVoiceButton
import cn.jiguang.imui.commons.ImageLoader
import cn.jiguang.imui.commons.models.CustomIMessage
import cn.jiguang.imui.commons.models.IMessage
import cn.jiguang.imui.commons.models.IUser
import cn.jiguang.imui.messages.MessageList
import cn.jiguang.imui.messages.MsgListAdapter
import cn.jiguang.imui.messages.ptr.PtrDefaultHeader
import cn.jiguang.imui.messages.ptr.PtrHandler
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout
import cn.jiguang.imui.utils.DisplayUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.setting.Setting
import com.previewlibrary.GPreviewBuilder
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.R
import com.ixrotix.user.api.Api
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.bean.GroupChatBean
import com.ixrotix.user.bean.GroupChatRoot
import com.ixrotix.user.bean.GroupDetailBean
import com.ixrotix.user.bean.ImageViewInfo
import com.ixrotix.user.bean.MyMessage
import com.ixrotix.user.bean.RescueChatUserList
import com.ixrotix.user.bean.SendGroupMessage
import com.ixrotix.user.bean.TB_InAccount
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.bean.enums.CoordinateStatus
import com.ixrotix.user.bean.enums.SosChatStatus
import com.ixrotix.user.helper.DbManger
import com.ixrotix.user.manager.TripManager
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.util.BitmapUtil
import com.ixrotix.user.util.CoordinateUtil
import com.ixrotix.user.util.DecimalDigitsUtil
import com.ixrotix.user.util.DeviceUtil
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.util.FileUtil
import com.ixrotix.user.util.GlideEngine
import com.ixrotix.user.util.LocationUtils
import com.ixrotix.user.util.NetworkUtil
import com.ixrotix.user.util.SoftKeyBoardListener
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.util.TimeUtil
import com.ixrotix.user.view.FirstAidDialogFragment
import com.ixrotix.user.viewholder.EventViewHolder
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import mil.nga.grid.features.Point
import mil.nga.mgrs.MGRS
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The activity is its own listener for voice recording, camera callbacks, message clicks and
 * touches on the message list; InformationCalBack supplies doSomeGroupDetailBean, which has no
 * body here.
 */
class InformationActivity : BaseActivity(), View.OnTouchListener,RecordVoiceListener,
    InformationCalBack, MsgListAdapter.OnMsgClickListener, OnCameraCallbackListener{
    /**
     * Created in initView. messageLoad puts new or live messages at the start and flushes older
     * pages to the end, so position 0 holds the newest message.
     */
    lateinit var adapter: MsgListAdapter<MyMessage>
    var mImm: InputMethodManager? = null
    lateinit var chatInputView: ChatInputView
    lateinit var chatInputSwitch: TextView
    lateinit var mRecordVoiceBtn: RecordVoiceButton
    lateinit var rl_content: RelativeLayout
    lateinit var mWindow: Window
    lateinit var messageList: MessageList
    lateinit var hazardTypeText:TextView
    lateinit var hazardTypeTextArrow:ImageView
    lateinit var hazardTypeContent:RelativeLayout
    /**
     * The outgoing message most recently built by a send path. The callbacks of sendMessage and
     * groupChatUpload update whatever this holds at the moment they run, not the message that
     * started the request.
     */
    lateinit var mymessage:MyMessage
    var alarmId:String? = null
    /**
     * Local chat store: putTBInAccount writes every row received or sent, and loadCacheDate reads
     * all of them back on the first load.
     */
    val inAccountDB = DbManger.getInstance(MyApplication.getContext())
    lateinit var tv_asl_title:TextView
    lateinit var tv_location:TextView
    @JvmField val userManager: UserManager = UserManager.getInstance()
    lateinit var myUser: IUser
    /**
     * The last multipart file part built for an upload. Voice recording and photo picking pass it
     * to groupChatUpload with !!.
     */
    var multiMap: MultipartBody.Part? = null
    lateinit var ptrLayout: PullToRefreshLayout
    /**
     * Id of the newest message already seen. It is passed as the cursor when asking the server for
     * newer rows, and rescueGroupChatList or loadCacheDate moves it forward.
     */
    var newMessageId:String? = null
    /**
     * Id that pull-to-refresh uses as the cursor for older pages. It is seeded from the first
     * cached row and later set to the last row of each older page.
     */
    var oldMessageId:String? = null
    /**
     * True until the first loadCacheDate call. That first call renders the database cache; every
     * later call only asks the server for newer rows.
     */
    var loadCacheDateFlag = true
    /**
     * Nothing in this class changes pageNum. Paging moves through the message-id cursors instead.
     */
    var pageNum = 1
    /**
     * The follow-up fetch in rescueGroupChatList runs only when exactly 10 rows arrive, which
     * matches this value.
     */
    var pageSize = 10
    /**
     * Comes from the server or from the "groupDetailBean" cache file. Many paths dereference it
     * with !!, so they expect getGroupDetails to have filled it first.
     */
    var groupDetailBean: GroupDetailBean? = null
    lateinit var mSensorManager: SensorManager
    var mSensor: Sensor? = null
    /**
     * Switches voice playback by proximity. The first value is the reported distance: above 3.0
     * passes 0 and anything else passes 1, so 5.0 gives 0 and 0.0 gives 1.
     */
    val mSensorEventListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                if (event.values[0] > 3.0f) {
                    chatInputView.setAudioPlayByEarPhone(0)
                } else {
                    chatInputView.setAudioPlayByEarPhone(1)
                }
            }
        }
        override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        }
    }
    /**
     * Maps a user id string to the colour resource used to draw that user's generated avatar;
     * loadCacheDate fills it.
     */
    val userBgColor = HashMap<String, Int>()
    /**
     * Holds the Authorization token set in initView and is attached to voice messages so their
     * playback requests can send it.
     */
    val header = HashMap<String, String>()
    val tripManager = TripManager.getInstance()
    /**
     * Id-to-member map that getUserName fills as a side effect of each lookup.
     */
    val userList = HashMap<String,RescueChatUserList>()
    /**
     * Buffer for older-page messages. messageLoad appends here when messageAsc is true, and
     * rescueGroupChatList flushes it in reverse to the end of the adapter and then replaces it
     * with an empty list.
     */
    var oldMessageList = ArrayList<MyMessage?>()
    /**
     * Gathers every row returned by rescueGroupChatList; it is only ever appended to.
     */
    val groupChatBean = ArrayList<GroupChatBean>()
    /**
     * True while a getGroupDetails request is in flight. Push events and loadCacheDate check it
     * before starting another fetch.
     */
    public var onEventFlag = false
    /**
     * True while a rescueGroupChatList request is in flight. It is cleared on error, on an empty
     * page or after a page is processed, so new-message fetches do not overlap.
     */
    public var onEventGroupChatFlag = false
    /**
     * The last row built by putTBInAccount.
     */
    var TB_InAccount: TB_InAccount? = null
    override fun setLayoutResourceID(): Int {
        return R.layout.activity_information
    }

    /**
     * Besides the hazard-type click, this registers a network callback that rewrites the title.
     * The text is set through post, so the change runs on the view's thread whichever thread the
     * callback arrives on.
     */
    override fun initListener() {
        Log.e("InformationActivity", "initView: " + TripManager.getInstance().hazardType )
        hazardTypeContent.setOnClickListener(HazardTypeClickListener())
        setNetworkChangedCallback(object : BaseActivity.BaseActivityBNetworkChangedCallback {
            override fun run(
                isNetwork: Boolean,
                network: Network?,
                networkCapabilities: NetworkCapabilities?
            ) {
                // The online title needs both a network state other than NONE and
                // BaseActivity.internetConnected; if either fails, the offline title is shown.
                if (NetworkUtil.getNetworkState(mContext) != NetworkUtil.NONE && BaseActivity.internetConnected) {
                    tvTitleBase.post { tvTitleBase.text = getString(R.string.sos_rescue_group) }
                } else {
                    tvTitleBase.post { tvTitleBase.text = getString(R.string.sos_rescue_group_no_network) }
                }
            }
        })
    }

    /**
     * Uses the same two checks as the network callback to pick the first title, and turns on the
     * back button through isHaveBack.
     */
    override fun initTitle(): String {
        isHaveBack = true
        return if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
            getString(R.string.sos_rescue_group_no_network)
        } else {
            getString(R.string.sos_rescue_group)
        }
    }

    /**
     * Wires the chat UI and then starts the load chain with getGroupDetails. The views, the
     * adapter and myUser are all assigned before that call, because its callbacks and messageLoad
     * use them.
     */
    override fun initView() {
        setActionCallback(object : BaseActivity.BaseActivityActionCallback {
            override fun backAction() {
                back()
            }
        })
        // This token goes into the header map that voice messages carry.
        header["Authorization"] = UserManager.getInstance().token
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                chatInputView.setMenuContainerHeight(height)
            }

            override fun keyBoardHide(height: Int) {
            }
        })
        SoftKeyBoardListener.setListener(this, InformationActivitySoftKeyBoardListener(this))
        window.statusBarColor =  resources.getColor(R.color.gray_f1)
        window.navigationBarColor =  resources.getColor(R.color.gray_f1)
        //距离传感器，实现听筒
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // getDefaultSensor can return null on a device without a proximity sensor, which is why
        // mSensor is nullable.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        mImm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        rl_content = findViewById<RelativeLayout>(R.id.rl_content)!!
        mWindow = window
        chatInputView = findViewById<ChatInputView>(R.id.chat_input)!!
        chatInputSwitch = findViewById<TextView>(R.id.chat_input_switch)!!
        mRecordVoiceBtn = chatInputView.recordVoiceButton
        mRecordVoiceBtn.setRecordVoiceListener(this)
        messageList = findViewById<MessageList>(R.id.msg_list)!!
        hazardTypeText = findViewById<TextView>(R.id.hazardType_text)!!
        hazardTypeTextArrow = findViewById<ImageView>(R.id.arrow_down)!!
        hazardTypeContent = findViewById<RelativeLayout>(R.id.hazardType_list)!!
        tv_asl_title = findViewById<TextView>(R.id.tv_asl_title)!!
        // Copy-button handler, built with index 0.
        findViewById<LinearLayout>(R.id.ll_copy)!!.setOnClickListener(InformationActivityClickListener(this, 0))
        tv_location = findViewById<TextView>(R.id.tv_location)!!
        // Each tap on the coordinate row moves to the next coordinate format; see
        // LocationClickListener.
        findViewById<LinearLayout>(R.id.ll_wgs84)!!.setOnClickListener(LocationClickListener())
        Log.d("InformationActivity", "initView: "+TripManager.getInstance().hazardType)
        hazardTypeText.requestFocus()
        // Fixed menu height of 500 px until the keyboard listener reports the real keyboard
        // height.
        chatInputView.setMenuContainerHeight(500)
        // If a hazard type was already chosen, its text is shown and the drop-down arrow is
        // hidden; an empty string leaves the arrow visible.
        val hazardType:String = FirstAidDialogFragment.getHazardTypeString(mContext)
        hazardTypeText.text = hazardType
        if(!TextUtils.isEmpty(hazardType)) {
            hazardTypeTextArrow.visibility = View.INVISIBLE
        }
        messageList.setDisplayNameTextColor(getColor(R.color.black))
        messageList.setSendBubblePadding(20,0,10,0)
        messageList.setReceiveBubblePadding(20,0,10,0)
        messageList.setSendBubbleTextColor(getColor(R.color.white))
        messageList.setReceiveBubbleTextColor(getColor(R.color.white))

        messageList.setAvatarRadius(50)
        messageList.setPhotoMessageRadius(20)
        // Custom input menu: a send button on the right, and voice and gallery on the left.
        chatInputView.menuManager.setMenu(Menu.newBuilder()
            .customize(true)
            .setRight("send")
            .setLeft("voice", "gallery")
            .build())
        // Touches on the message list go to onTouch, which closes the menu and hides the keyboard.
        messageList.setOnTouchListener(this)
        // The avatar string is a code chosen by the IUser objects. "R.mipmap.<name>" loads a
        // drawable resource, "js999" draws a generated bitmap labelled "999", and any other value
        // is a user id, drawn with that user's colour (back_blue if none is mapped) and the name
        // from getUserName.
        val imageLoader: ImageLoader = object : ImageLoader {
            override fun loadAvatarImage(avatarImageView: ImageView, string: String) {
                if(string.contains("R.mipmap")) {
                    // For "R.mipmap.user" the prefix is removed and the resource named "user" is
                    // looked up in mipmap for this package.
                    avatarImageView.setImageResource(resources.getIdentifier(string.replace("R.mipmap.",""),"mipmap", packageName))
                } else if("js999" == string) {
                    avatarImageView.setImageBitmap(BitmapUtil.createBitmap(mContext,0,"999"))
                } else {
                    avatarImageView.setImageBitmap(BitmapUtil.createBitmap(mContext,userBgColor[string]?:R.color.back_blue,getUserName(string)))
                }
            }
            override fun loadImage(imageView: ImageView, string: String) {
                // Server images need the token and the request headers, so http and https strings
                // are wrapped in a GlideUrl. Any other string, such as a local file path, is
                // loaded directly.
                if(string.contains("http://") || string.contains("https://")) {
                    // Remote images need the authorization header
                    val glideUrl = GlideUrl(string.trim(), LazyHeaders.Builder()
                        .addHeader("Authorization", UserManager.getInstance().token) // 请求头部验证参数
                        .addHeader("Accept-Charset", "utf-8")
                        .addHeader("Accept", "application/json;versions=1")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("User-Agent", "android/2.1.9")
                        .build())
                    Log.d("InformationActivity", "loadImage: "+glideUrl)
                    Log.e("InformationActivity", "loadImage: "+glideUrl)
                    Glide.with(mContext)
                        .load(glideUrl)
                        .listener(InformationActivityGlideListener())
                        .into(imageView)
                } else {
                    Log.e("InformationActivity", "loadImageString: "+string )
                    Glide.with(mContext)
                        .load(string)
                        .into(imageView)
                }
            }

            override fun loadVideo(imageCover: ImageView, uri: String) {
                // Glide's frame option takes microseconds, so the cover is the frame at 5 000 000
                // µs, which is 5 s into the video, scaled to fit 200×400 px.
                val requestOptions: RequestOptions = RequestOptions()
                    .frame(5000000L)
                    .override(200,400)
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(uri)
                    .apply(requestOptions)
                    .into(imageCover)
            }
        }
        // Registers EventViewHolder with the item_event_massage layout for EVENT messages, which
        // messageLoad creates for any messageType other than "0".
        val holdersConfig = MsgListAdapter.HoldersConfig()
        holdersConfig.setEventMessage(EventViewHolder::class.java, R.layout.item_event_massage)
        adapter = MsgListAdapter<MyMessage>("0", holdersConfig, imageLoader)
        adapter.setOnMsgClickListener(this)
        // Marks the signed-in user as the sender. The id is userID as a string, which messageLoad
        // compares with each row's creator, and the avatar string resolves to the mipmap "user"
        // resource.
        myUser = object : IUser {
            override fun getId(): String {
                return "" + userManager.userID
            }

            override fun getAvatarFilePath(): String {
                return "R.mipmap.user"
            }

            override fun getDisplayName(): String {
                return userManager.userName
            }
        }
        chatInputView.setMenuClickListener(object : OnMenuClickListener {
            // Returns false and sends nothing when there is no group chat id or the input is
            // empty. Otherwise a random id from 0 to 9999998 serves as both the local msgId and
            // the id sent to the server, so sendMessage's error path can find the message again by
            // that id.
            override fun onSendTextMessage(input: CharSequence): Boolean {
                Log.d("InformationActivity", "onSendTextMessage: " + input.toString())
                if (groupDetailBean == null || groupDetailBean!!.rescueGroupChatId == null || input.toString() == "") {
                    return false
                }
                val r = Random()
                mymessage = MyMessage(input.toString(), IMessage.MessageType.SEND_TEXT.ordinal, r.nextInt(9999999))
                mymessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING)
                mymessage.setUserInfo(myUser)
                mymessage.read = "0"
                val sendGroupMessage = SendGroupMessage()
                sendGroupMessage.content = input.toString()
                sendGroupMessage.contentType = "0"
                sendGroupMessage.id = mymessage.msgId
                sendGroupMessage.userType = "0"
                sendGroupMessage.messageType = "0"
                sendGroupMessage.rescueGroupChatId = groupDetailBean!!.rescueGroupChatId
                sendMessage(sendGroupMessage)
                return true
            }

            override fun onSendFiles(list: List<FileItem>) {
                    for (fileItem in list) {
                    if (fileItem.type == FileItem.Type.Video) {
                        mymessage = MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal, userManager.userID)
                        mymessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING)
                        mymessage.setUserInfo(myUser)
                        mymessage.setMediaFilePath(fileItem.filePath)
                        mymessage.read = "1"
                        val videoItem = fileItem as VideoItem
                        mymessage.setDuration(videoItem.duration)

                        mymessage.setTimeString(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))
                        val voiceFile = File(fileItem.filePath)
                        val requestFile_Multi = RequestBody.create(MediaType.parse("video/*"), voiceFile)
                        val multiMap: MultipartBody.Part = MultipartBody.Part.createFormData("file", voiceFile.name, requestFile_Multi)
                        this@InformationActivity.multiMap = multiMap
                        groupChatUpload(multiMap, voiceFile, videoItem.duration, 3)
                        runOnUiThread ( VideoSentRunnable())
                    } else {
                        // Any item that is not a video throws, which ends the loop partway through
                        // the list.
                        throw RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video")
                    }
                }
            }

            // Whether the input switches to voice mode depends on the record-audio permission
            // check.
            override fun switchToMicrophoneMode(): Boolean {
                return checkPermission()
            }

            // The gallery permission request is started here; checkGalleryPermission returns
            // false.
            override fun switchToGalleryMode(): Boolean {
                return checkGalleryPermission()
            }

            // Camera and emoji modes are refused by returning false.
            override fun switchToCameraMode(): Boolean {
                return false
            }


            override fun switchToEmojiMode(): Boolean {
                return false
            }
        })
        // Touching the text field scrolls the list to the newest message.
        chatInputView.inputView.setOnTouchListener(InputTouchListener())
        ptrLayout = findViewById<PullToRefreshLayout>(R.id.pull_to_refresh_layout)!!
        // Pull-to-refresh header view; this local val is separate from the Authorization header
        // map field of the same name.
        val header = PtrDefaultHeader(mContext)
        header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.setPadding(0, DisplayUtil.dp2px(mContext, 15f), 0, DisplayUtil.dp2px(mContext, 10f))
        header.setPtrFrameLayout(ptrLayout)
        // The loading state lasts at least 1000 ms, and the header takes 1500 ms to close.
        ptrLayout.setLoadingMinTime(1000)
        ptrLayout.setDurationToCloseHeader(1500)
        ptrLayout.setHeaderView(header)
        ptrLayout.addPtrUIHandler(header)
        ptrLayout.setPinContent(true)
        // Pulling down loads older messages through PtrRefreshHandler.
        ptrLayout.setPtrHandler(PtrRefreshHandler())
        messageList.setShowSenderDisplayName(true)
        messageList.setShowReceiverDisplayName(true)
        messageList.setAdapter(adapter)

        // The alarm id chooses which group is loaded, and the location row is filled at once from
        // the last known location.
        alarmId = TripManager.getInstance().alarmId
        getGroupDetails(alarmId)
        updateLocationPointUI()
        chatInputView.setOnCameraCallbackListener(this)
        if(DeviceUtil.checkDeviceHasNavigationBar(mContext)) {
            Log.e("InformationActivity", "initView VirtualBarHeight :  height = "
                    + DeviceUtil.getVirtualBarHeight(mContext))
        }
    }

    override fun initData() {
        super.initData()
    }
    /**
     * Parses a JSON string into GroupDetailBean with Gson; malformed JSON makes Gson throw.
     */
    fun StringToBean(string: String):GroupDetailBean {
        val gson = Gson()
        val worksBean = gson.fromJson(string, GroupDetailBean::class.java)
        Log.e("InformationActivity", "=============: " + worksBean)
        return worksBean
    }
    /**
     * Returns "" for a null or empty id without touching groupDetailBean; any other id needs
     * groupDetailBean to be set. The scan records each member it passes in userList and stops at
     * the first match. With members 7 and 12, id "12" records both and returns the name of 12,
     * while id "99" records both and returns "".
     */
    fun getUserName(id:String?):String{
        if (TextUtils.isEmpty(id))
            return ""
        for (i in groupDetailBean!!.rescueChatUserList.indices){
                userList[""+groupDetailBean!!.rescueChatUserList[i].id] = groupDetailBean!!.rescueChatUserList[i]
            if(id == "" + groupDetailBean!!.rescueChatUserList[i].id){
                return groupDetailBean!!.rescueChatUserList[i].name
            }
        }
        return ""
    }

     /**
      * Turns one stored or received row into a MyMessage. A messageType other than "0" makes an
      * event. A creator id equal to the own userID makes a SEND_* message by contentType ("0"
      * text, "1" image, "2" voice, "3" video, each only when userType is "0"). Anything else makes
      * a RECEIVE_* message. With messageAsc false the message is put at the start of the adapter;
      * with it true the message is buffered in oldMessageList.
      */
     fun messageLoad(createtime: String?, content: String?,
                              userType: String?, messageId: Int,
                              messageType: String, id: String?, userName: String?,
                              contentType: String?, duration: Long, fileName: String?, read: String?,
                              successState: Int, messageAsc: Boolean) {
        var message: MyMessage? = null
        if (messageType != "0") {
            // Event messages: the content holds a comma-separated list of user ids
            val eventUser = object : IUser {
                override fun getId(): String? {
                    return id
                }

                override fun getDisplayName(): String? {
                    if (messageType == "3" || messageType == "2") {
                        if (content != null) {
                            val ids = content.split(",")
                            var names = ""
                            for (i in ids.indices) {
                                if ("" != getUserName(ids[i])) {
                                    names = names + getUserName(ids[i]) + ','
                                }
                            }
                            return names.removeSuffix(",")
                        }
                    }
                    // Other events show the creator's name from the member list, or the userName
                    // argument if the list has no name for it.
                    return if (StringUtil.isEmpty(getUserName(id))) userName else getUserName(id)
                }

                // The avatar string depends on userType: "2" gives "js999", "0" gives the own-user
                // resource, and any other value gives the id, which imageLoader turns into a
                // coloured initial avatar.
                override fun getAvatarFilePath(): String? {
                    if (userType == "2") {
                        return "js999"
                    }
                    if (userType == "0") {
                        return "R.mipmap.user"
                    }
                    return id
                }
            }
            // Event messages carry empty text; setMessageType hands the raw messageType to the
            // event view holder.
            message = MyMessage("", IMessage.MessageType.EVENT.ordinal, messageId)
            message.setMessageStatus(IMessage.MessageStatus.CREATED)
            message.setTimeString(createtime)
            message.setUser(eventUser)
            message.setMessageType(messageType)
        } else if (("" + userManager.userID) == id) {
            Log.e("InformationActivity", "if")
            if ("0" == contentType && userType == "0") {
                Log.d("InformationActivity", "messageLoad: " + successState)
                Log.d("InformationActivity", "messageLoad: " + content)
                message = MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal, messageId)
                // Only successState 1 counts as sent; every other value shows the message as
                // failed.
                if (successState == 1)
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                else
                    message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.setUserInfo(myUser)
                message.read = "1"
            } else if ("2" == contentType && userType == "0") {
                // 获取应用程序的主目录
                val filesDir = mContext.filesDir
                // 构造voice文件夹路径
                val voiceDir = filesDir.absolutePath + "/voice"
                // 构造文件的完整路径
                val path: File = combinePath(String.format("%s/%s", voiceDir, content))
                // A sent voice file is read from filesDir/voice/<content>. A failed one uses
                // content as it stands, since groupChatUpload's error path stores the full local
                // path there.
                message = MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal, messageId)
                message.setHeader(header)
                Log.d("InformationActivity", "messageLoad: " + path.path)
                if (successState == 1) {
                    message.setMediaFilePath(path.path)
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                } else {
                    message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                    message.setMediaFilePath(content)
                }
                message.setDuration(duration)
                message.read = "1"
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.setUserInfo(myUser)
            } else if ("1" == contentType && userType == "0") {
                message = MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal, messageId)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))

                Log.d("InformationActivity", "messageLoad: " + successState)
                Log.d("InformationActivity", "messageLoad: " + content)
                if (successState == 1) {
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                    // A sent image is fetched from the server download endpoint by fileName. A
                    // failed one shows content, which groupChatUpload's error path set to a local
                    // copy under filesDir/photo.
                    message.setMediaFilePath(Api.SERVER+"app/rescueGroupChat/download/?fileName="+fileName)
                } else {
                    message.setMediaFilePath(content)
                    message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                }
                message.setUserInfo(myUser)
            } else if ("3" == contentType && userType == "0") {
                // 获取应用程序的主目录
                val filesDir = mContext.filesDir
                // 构造video文件夹路径
                val videoDir = filesDir.absolutePath + "/video"
                // 构造文件的完整路径
                val path: File = combinePath(String.format("%s/%s", videoDir, content))
                Log.d("InformationActivity", "messageLoad: " + path.path)
                // Own videos are read from filesDir/video/<content> and always shown as sent.
                message = MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal, messageId)
                message.setMediaFilePath(path.path)
                message.setDuration(duration)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                message.setUserInfo(myUser)
            }
        } else {
                Log.e("InformationActivity", "else")
                // Sender of a received message. The avatar follows the same userType rules as the
                // event user, and the name prefers the userName argument; rescueGroupChatList
                // passes null, so for those rows the name comes from the member list.
                val sUser = object : IUser{
                override fun getId(): String? {
                    return id
                }

                override fun getAvatarFilePath(): String? {
                    return when (userType) {
                        "2" -> "js999"
                        "0" -> "R.mipmap.user"
                        else -> {
                            id
                        }
                    }
                }

                override fun getDisplayName(): String {
                    return userName ?: getUserName(id)
                }
            }
            if ("0" == contentType) {
                message = MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal, messageId)
                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.read = "1"
                message.setUserInfo(sUser)
            } else if ("2" == contentType) {
                // 获取应用程序的主目录
                val filesDir = mContext.filesDir
                // 构造voice文件夹路径
                val voiceDir = filesDir.absolutePath + "/voice"
                // 构造文件的完整路径
                val path: File = combinePath(String.format("%s/%s", voiceDir, content))
                message = MyMessage(null, IMessage.MessageType.RECEIVE_VOICE.ordinal, messageId)
                message.setHeader(header)
                message.setMediaFilePath(path.path)
                message.read = read
                message.setDuration(duration)
                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.setUserInfo(sUser)
            } else if ("1" == contentType) {
                // Received images use content, not fileName, as the download name.
                message = MyMessage(null, IMessage.MessageType.RECEIVE_IMAGE.ordinal, messageId)
                message.setMediaFilePath(Api.SERVER+"app/rescueGroupChat/download/?fileName="+content)
                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED)
                message.setUserInfo(sUser)
            } else if ("3" == contentType) {
                // A received video is first downloaded into filesDir/video. On success it is built
                // and added to the start of the adapter on the UI thread, whatever messageAsc
                // says. message stays null here, so the code after this branch adds nothing, and a
                // failed download shows nothing.
                downloadFile(content,fileName,object : DownloadCallback{
                    override fun onSuccess(path:String) {
                        this@InformationActivity.runOnUiThread(object : Runnable{
                            override fun run() {
                                val message : MyMessage = MyMessage(null, IMessage.MessageType.RECEIVE_VIDEO.ordinal, messageId)
                                message.setMediaFilePath(path)
                                message.setDuration(duration)
                                message.setTimeString(TimeUtil.showTimeyMDHm(createtime))
                                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED)
                                message.setUserInfo(sUser)
                                adapter.addToStart(message, true)
                            }
                        })
                    }
                    override fun onError(e: Exception) {}
                },3)
            }
        }
        // Live and cached rows appear at once, newest first; older-page rows wait in
        // oldMessageList until rescueGroupChatList flushes them.
        if (!messageAsc) {
            if (message != null) {
                adapter.addToStart(message, true)
            }
        } else {
            if (message != null) {
                oldMessageList.add(message)
            }
        }
    }

    /**
     * Type 1, 2 and 3 map to the photo, voice and video folders; any other type maps to "". A null
     * fileName returns without calling the callback. A fileName that does not resolve strictly
     * inside the folder reports an error. If <dir>/<content> already exists, that path is reported
     * at once on the caller's thread. Otherwise the file is fetched and saved as <dir>/<fileName>,
     * and the callback runs on OkHttp's background thread, so callers must move to the UI thread
     * before touching views.
     */
    fun downloadFile(content: String?, fileName: String?, callback: DownloadCallback, type: Int) {
        Log.d("InformationActivity", "onSuccessful: " + content)
        Log.d("InformationActivity", "onSuccessful: " + fileName)
        val filesDir = mContext.filesDir
        val fileDir = when (type) {
            1 -> filesDir.absolutePath + "/photo"
            2 -> filesDir.absolutePath + "/voice"
            3 -> filesDir.absolutePath + "/video"
            else -> ""
        }
        val file: File = combinePath(String.format("%s/%s", fileDir, content))
        Log.d("InformationActivity", "downloadFile: " + file.path)
        if (fileName == null) {
            return
        }
        // This containment check blocks names such as "../x" from writing outside the media
        // folder.
        if (!isInsideDir(fileDir, fileName)) {
            callback.onError(IOException("Invalid file name: " + fileName))
            return
        }
        if (file.exists()) {
            callback.onSuccess(file.path)
            return
        }
        // Creates the media folder before the download writes into it.
        file.parentFile.mkdirs()
        OkHttpClient()
            .newCall(Request.Builder()
                .addHeader("Authorization", UserManager.getInstance().token)
                .url(Api.SERVER + "app/rescueGroupChat/download/?fileName=" + fileName)
                .build())
            .enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Any non-2xx status closes the response and reports the status code as an
                    // IOException.
                    if (!response.isSuccessful) {
                        response.close()
                        callback.onError(IOException("Download failed: " + response.code()))
                        return
                    }
                    // The content type and length only feed log messages. contentLength is -1 when
                    // the server sends no length, which makes the progress figure negative.
                    val contentType = response.body()!!.contentType().toString()
                    val contentLength = response.body()!!.contentLength()
                    val typeInfo = String.format("\u6587\u4ef6\u7c7b\u578b\u4e3a%s\uff0c\u6587\u4ef6\u5927\u5c0f\u4e3a%d",
                        contentType, contentLength)
                    runOnUiThread { Log.d("InformationActivity", typeInfo) }
                    Log.d("InformationActivity", "onResponse: " + fileName)
                    val filePath = String.format("%s/%s", fileDir, fileName)
                    try {
                        response.body()!!.byteStream().use { inputStream ->
                            FileOutputStream(filePath).use { outputStream ->
                                val buffer = ByteArray(102400)
                                var downloaded = 0
                                while (true) {
                                    val read = inputStream.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, read)
                                    downloaded += read
                                    val progress = String.format("\u6587\u4ef6\u4fdd\u5b58\u5728%s\u3002\u5df2\u4e0b\u8f7d%d%%",
                                        filePath, (downloaded * 1.0f / contentLength * 100.0f).toInt())
                                    runOnUiThread { Log.d("InformationActivity", progress) }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The partial file is deleted before the error is reported, so no
                        // truncated file stays at the target path.
                        File(filePath).delete()
                        callback.onError(e)
                        return
                    }
                    callback.onSuccess(filePath)
                }

                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread { Log.e("InformationActivity", "onFailure: " + e.message, e) }
                    callback.onError(e)
                }
            })
    }

    /**
     * Fetches one page of group messages from a message-id cursor. isAsc is passed to the server.
     * messageAsc chooses between prepending each row and buffering the page for the end of the
     * list, and oldOrnew together with messageAsc chooses the loop direction. Known calls: new
     * messages (cursor newMessageId, true, false, true), the first load with an empty cache ("",
     * false, true, true) and older pages from pull-to-refresh (oldMessageId, false, true, true).
     */
    fun rescueGroupChatList(pageNum: Int, pageSize: Int, rescueGroupChatId:String?,messageId:String?,isAsc:Boolean,messageAsc:Boolean,oldOrnew: Boolean) {
        onEventGroupChatFlag = true
        Log.d("InformationActivity", "rescueGroupChatList: "+messageId);
        Log.d("InformationActivity", "rescueGroupChatList: "+oldOrnew);
        Api.getInstance(mContext)
            .rescueGroupChatList(object : BaseSingleObserver<BaseResponse<GroupChatRoot>>() {
                override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
                    Log.e("InformationActivity", "onError: " + throwable.message,throwable)
                    NetworkError.error(mContext,throwable)
                    onEventGroupChatFlag = false
                }

                override fun onSuccessful(o: BaseResponse<GroupChatRoot>) {
                    val baseResponse = o
                    // rows holds this page's messages; an empty page clears the in-flight flag and
                    // changes no cursor.
                    val groupChatBeanList: ArrayList<GroupChatBean> = (baseResponse.data as GroupChatRoot).rows
                    Log.d("InformationActivity", "rescueGroupChatList: "+(baseResponse.data as GroupChatRoot).total)
                    Log.d("InformationActivity", "rescueGroupChatList: "+(baseResponse.data as GroupChatRoot).rows.toString());
                    if (groupChatBeanList.size <= 0){
                        onEventGroupChatFlag = false
                        return
                    }
                    // For a new-message fetch the cursor moves to the last row: with cursor "100"
                    // and rows 101…110, newMessageId becomes "110". For a first load with an empty
                    // cursor, the first row becomes the cursor and the list scrolls to position 0.
                    if (oldOrnew && isAsc)
                        newMessageId = groupChatBeanList[groupChatBeanList.size - 1].id
                    else if ("" == messageId) {
                        newMessageId = groupChatBeanList[0].id
                        messageList.smoothScrollToPosition(0)
                    }
                    groupChatBean.addAll(groupChatBeanList)

                    // New rows are visited in server order and each is put at the start of the
                    // adapter, so the last row ends up on top.
                    if (oldOrnew && !messageAsc) {
                        for (i in groupChatBeanList.indices) {
                            if (groupChatBeanList[i].contentType == "2") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType, groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName, "0", 1, messageAsc
                                )
                                // Voice rows also start downloadFile into the voice folder with a
                                // callback that ignores the result, so the file is cached for
                                // playback; they are loaded with read "0".
                                downloadFile(groupChatBeanList[i].content,groupChatBeanList[i].fileName,RescueVoiceCallbackAsc(),2)
                            } else if (groupChatBeanList[i].contentType == "1") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName,groupChatBeanList[i].read,1,
                                    messageAsc
                                )
                            } else if (groupChatBeanList[i].contentType == "3") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName,groupChatBeanList[i].read,1,
                                    messageAsc
                                )
                            } else {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,0L,
                                    "","0",1,messageAsc
                                )
                            }
                            // Each row is stored locally as received (read "0", successState 1) so
                            // the next first load can render it from the database.
                            groupChatBeanList[i].read = "0"
                            groupChatBeanList[i].successState = 1
                            putTBInAccount(groupChatBeanList[i])
                        }
                    } else if (groupChatBeanList.size > 0){
                        // Rows from the other fetches are visited from last to first. With
                        // messageAsc true they are buffered and then reversed at the flush.
                        for (i in groupChatBeanList.size-1 downTo 0) {
                            if (groupChatBeanList[i].contentType == "2") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType, groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName, "0", 1, messageAsc
                                )
                                downloadFile(groupChatBeanList[i].content,groupChatBeanList[i].fileName,RescueVoiceCallbackDesc(),2)
                            } else if (groupChatBeanList[i].contentType == "1") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName,groupChatBeanList[i].read,1,
                                    messageAsc
                                )
                            } else if (groupChatBeanList[i].contentType == "3") {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,groupChatBeanList[i].duration ?: 0L,
                                    groupChatBeanList[i].fileName,groupChatBeanList[i].read,1,
                                    messageAsc
                                )
                            } else {
                                messageLoad(
                                    groupChatBeanList[i].createTime, groupChatBeanList[i].content,
                                    groupChatBeanList[i].userType,
                                    groupChatBeanList[i].id.toInt(),
                                    groupChatBeanList[i].messageType,
                                    groupChatBeanList[i].createBy,
                                    null,
                                    groupChatBeanList[i].contentType,0L,
                                    "","0",1,messageAsc
                                )
                            }
                            groupChatBeanList[i].read = "0"
                            groupChatBeanList[i].successState = 1
                            putTBInAccount(groupChatBeanList[i])
                        }
                    }
                    // For an older page the cursor moves to the page's last row. The buffer is
                    // reversed, so rows r9…r0 buffered by the loop reach the end of the adapter as
                    // r0…r9, and then it is reset.
                    if (messageAsc) {
                        oldMessageId = groupChatBeanList[groupChatBeanList.size - 1].id
                        val messageList: MutableList<MyMessage?> = ArrayList()
                        for (i in oldMessageList.size-1 downTo 0)
                            messageList.add( oldMessageList[i])
                        adapter.addToEnd(messageList as MutableList<MyMessage>)
                        oldMessageList = ArrayList()
                    }
                    onEventGroupChatFlag = false
                        // Exactly 10 new rows suggests more may be waiting, so the next page is
                        // fetched from the updated newMessageId. This repeats until a page arrives
                        // with fewer rows; it needs groupDetailBean to be set.
                        if (oldOrnew && !messageAsc && groupChatBeanList.size == 10) {
                            rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,newMessageId,true,false,true);
                        }
                    }

                override fun onSubscribe(d: Disposable) {}
            }, pageNum,pageSize,rescueGroupChatId,messageId,isAsc)
    }

    /**
     * Recordings go to filesDir/voice, named by the current time. hh is the 12-hour clock, so
     * 14:05:09 gives "020509" at the end of the name.
     */
    override fun onStartRecord() {
        val path = mContext.filesDir
        val voiceDir = path.absolutePath + "/voice"
        mRecordVoiceBtn.setVoiceFilePath(voiceDir, DateFormat.format("yyyy_MMdd_hhmmss", Date()).toString())
    }

    override fun onFinishRecord(voiceFile: File, duration: Int) {
        mymessage = MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal, userManager.userID)
        mymessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING)
        mymessage.setUserInfo(myUser)
        mymessage.setMediaFilePath(voiceFile.path)
        mymessage.setDuration(duration.toLong())
        mymessage.read = "1"
        mymessage.setTimeString(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))
        val requestFile_Multi =
            RequestBody.create(MediaType.parse("audio/*"), voiceFile)
        multiMap = MultipartBody.Part.createFormData("file", voiceFile.name, requestFile_Multi)

        groupChatUpload(multiMap!!, voiceFile, duration.toLong(), 2)
    }

    override fun onCancelRecord() {
    }

    /**
     * On ACTION_DOWN an open menu (menuState 0) is dismissed, then the keyboard is hidden and the
     * window is set to resize for the keyboard. The method returns false, so the touch is not
     * consumed and the list still scrolls.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        Log.d("InformationActivity", "onTouch: "+chatInputView.menuState)
        Log.d("InformationActivity", "onTouchmotionEvent: "+motionEvent.action)
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                if(chatInputView.menuState == 0) {
                    chatInputView.dismissMenuLayout()
                } else {
                    setMsgListHeight(true)
                }
            try {
                val v: View? = currentFocus
                if (mImm != null && v != null) {
                    mImm!!.hideSoftInputFromWindow(v.windowToken, 0)
                    mWindow.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    view.clearFocus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            }
            MotionEvent.ACTION_UP -> view.performClick()
        }
        return false
    }

    /**
     * Type codes 5 and 6 are voice, 3 and 4 image, 7 and 8 video. A voice message is marked read,
     * an image opens a single-image preview, and a video opens VideoPlayerDetailedActivity with
     * the media path; other types do nothing.
     */
    override fun onMessageClick(message: CustomIMessage) {
        Log.d("InformationActivity", "onMessageClick: " + message.type)
        Log.d("InformationActivity", "onMessageClick: " + message.type)
        when (message.type) {
            // voice messages
            5, 6 -> {
                inAccountDB.getOne(message.msgId)
                message.setRead("1")
            }
            // image messages
            3, 4 -> {
                run {
                    val list1: MutableList<ImageViewInfo> = ArrayList()
                    val img1 =
                        ImageViewInfo(message.mediaFilePath)
                    list1.add(img1)
                    GPreviewBuilder.from(this@InformationActivity)
                        .setData(list1)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()
                }
            }
            // video messages
            7, 8 -> {
                val intent = Intent(
                    this@InformationActivity,
                    VideoPlayerDetailedActivity::class.java
                )
                intent.putExtra("VIDEO_PATH", message.mediaFilePath)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Push types: "rescueGroupChat" fetches new messages when no request is in flight;
     * "rescueGroupChatReload" and "rescueChatSwitchChange" reload the group details;
     * "location_point" refreshes the coordinates; anything else goes to BaseActivity.
     */
    override fun onMessageEvent(eventUtil: EventUtil) {
        val msgStr: String = eventUtil.getPushBean().type
        Log.d("InformationActivity", "rescueGroupChatList---: " + msgStr)
        if ("rescueGroupChat" == msgStr) {
            if (!onEventFlag && !onEventGroupChatFlag)
                // groupDetailBean must already be loaded for this fetch.
                rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,newMessageId,true,false,true)
        } else if ("rescueGroupChatReload" == msgStr || "rescueChatSwitchChange" == msgStr) {
            if (!onEventFlag)
                getGroupDetails(alarmId)
        } else if ("location_point" == msgStr) {
            updateLocationPointUI()
        } else {
            super.onMessageEvent(eventUtil)
        }
    }

    /**
     * The sensor is registered in onResume and unregistered in onPause, so the screen listens for
     * proximity only while it is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(mSensorEventListener, mSensor)
    }

    override fun onResume() {
        super.onResume()
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
    override fun onDestroy() {
        super.onDestroy()
        // The adapter is lateinit, so the check avoids an exception if the activity is destroyed
        // before initView created it.
        if (::adapter.isInitialized) {
            adapter.pauseVoice()
        }
        mSensorManager.unregisterListener(mSensorEventListener, mSensor)
    }

    /**
     * back() already calls finish(); the super call then runs the default back handling.
     */
    override fun onBackPressed() {
        back()
        super.onBackPressed()
    }

    /**
     * A closed alarm sets the chat status to CLOSE and returns RESULT_OK to the caller; any other
     * alarm status leaves the chat open (OPEN_NONE_RED) with no result set.
     */
    public fun back(){
        if (tripManager.alarmStatus == AlarmStatus.CLOSE){
            tripManager.setSosChatStatus(SosChatStatus.CLOSE.ordinal)
            setResult(RESULT_OK, Intent())
        } else
            tripManager.setSosChatStatus(SosChatStatus.OPEN_NONE_RED.ordinal)
        finish()
    }

    override fun doSomeGroupDetailBean(groupDetailBean: GroupDetailBean?) {

    }

    /**
     * Marks a group-detail request as in flight. On error the group is read from the
     * "groupDetailBean" cache file with Gson and the cache load runs. On success the group is
     * written to that file with fastjson, the input bar is shown or hidden by the switch value,
     * and loadCacheDate runs only if no other request is pending.
     */
    fun getGroupDetails(alarmId: String?) {
        onEventFlag = true
        Api.getInstance(mContext).getGroupDetails(object : BaseSingleObserver<BaseResponse<GroupDetailBean>>() {
            override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
                Log.e("InformationActivity", "getGroupDetails: "+throwable.message, throwable)
                onEventFlag = false
                val gson = Gson()
                groupDetailBean = gson.fromJson(FileUtil.readCache("groupDetailBean",mContext),GroupDetailBean::class.java)
                loadCacheDate()
            }

            override fun onSubscribe(d: Disposable) {}
            override fun onSuccessful(o: BaseResponse<GroupDetailBean>) {
                val groupDetailBaseResponse = o
                onEventFlag = false
                groupDetailBean = groupDetailBaseResponse.data as GroupDetailBean?
                if(groupDetailBean != null){
                    FileUtil.wirteCache("groupDetailBean",JSON.toJSONString(groupDetailBean),mContext)
                }
                // Switch 0 or 2 hides the input and shows the switch label, with 50 dp of bottom
                // padding so the last message is not covered. Switch 1 shows the input with no
                // padding. Any other value leaves the current state.
                if (groupDetailBean?.rescueGroupChatSwitch == 0 || groupDetailBean?.rescueGroupChatSwitch == 2) {
                    chatInputView.visibility = View.GONE
                    chatInputSwitch.visibility = View.VISIBLE
                    messageList.setPadding(0, 0,0, DisplayUtil.dp2px(mContext,50f))
                } else if (groupDetailBean?.rescueGroupChatSwitch == 1) {
                    chatInputView.visibility = View.VISIBLE
                    chatInputSwitch.visibility = View.GONE
                    messageList.setPadding(0, 0,0, 0)
                }
                if (!onEventFlag && !onEventGroupChatFlag) {
                    loadCacheDate()
                }
            }
        }, alarmId, "0")
        }
    /**
     * First gives avatar colours to members. The own user of type "0" gets map_me_bk, and type "1"
     * members get MAP_COLOR by list position, so position 9 uses index 2 (color3). On the first
     * call it renders every cached row, newest first through messageAsc false, and then fetches
     * newer rows; on later calls it only fetches newer rows.
     */
    private fun loadCacheDate() {

        if(groupDetailBean != null && groupDetailBean!!.rescueChatUserList != null) {
            for (i in 0 until groupDetailBean!!.rescueChatUserList.size) {
                val list = groupDetailBean!!.rescueChatUserList[i]
                if (list.userType == "0") {
                    if(userManager.userID == groupDetailBean!!.rescueChatUserList[i].id)
                        userBgColor["" + list.id] = R.color.map_me_bk
                } else if(groupDetailBean!!.rescueChatUserList[i].userType == "1")
                    userBgColor["" + list.id] = MAP_COLOR[i % 7]
            }
        }
        if (!loadCacheDateFlag) {
            if (groupDetailBean != null)
                rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,newMessageId,true,false,true);
        } else {
            loadCacheDateFlag = false
            var oneAccount = inAccountDB.getAccount()
            if (oneAccount.size > 0) {
                // The first cached row becomes the older-page cursor, and the last row with
                // successState 1 becomes the new-message cursor. Failed local sends are skipped
                // here because their ids are random.
                oldMessageId = oneAccount[0].messageid
                for (i in oneAccount.indices) {
                    if (oneAccount[i].successState == 1) {
                        newMessageId = oneAccount[i].messageid
                    }
                    if (oneAccount[i].contentType == "2") {
                        messageLoad(
                            oneAccount[i].createTime, oneAccount[i].content,
                            oneAccount[i].userType,
                            oneAccount[i].messageid.toInt(),
                            oneAccount[i].messageType,
                            oneAccount[i].userId,oneAccount[i].username,
                            oneAccount[i].contentType,oneAccount[i].duration ?: 0L,
                            oneAccount[i].fileName,oneAccount[i].read,oneAccount[i].successState,
                            false)
                        // Cached voice rows also get a download attempt with an ignoring callback,
                        // so a missing file can be fetched again.
                        downloadFile(oneAccount[i].content,oneAccount[i].fileName,CachedVoiceDownloadCallback(),2)
                    } else if (oneAccount[i].contentType == "1") {
                        messageLoad(
                            oneAccount[i].createTime, oneAccount[i].content,
                            oneAccount[i].userType,
                            oneAccount[i].messageid.toInt(),
                            oneAccount[i].messageType,
                            oneAccount[i].userId,
                            oneAccount[i].username,
                            oneAccount[i].contentType,
                            oneAccount[i].duration ?: 0L,
                            oneAccount[i].fileName,
                            oneAccount[i].read,
                            oneAccount[i].successState,
                            false
                        )
                    } else if (oneAccount[i].contentType == "3") {
                        messageLoad(
                            oneAccount[i].createTime, oneAccount[i].content,
                            oneAccount[i].userType,
                            oneAccount[i].messageid.toInt(),
                            oneAccount[i].messageType,
                            oneAccount[i].userId,
                            oneAccount[i].username,
                            oneAccount[i].contentType,
                            oneAccount[i].duration ?: 0L,
                            oneAccount[i].fileName,
                            oneAccount[i].read,
                            oneAccount[i].successState,
                            false
                        )
                    } else {
                        messageLoad(
                            oneAccount[i].createTime, oneAccount[i].content,
                            oneAccount[i].userType,
                            oneAccount[i].messageid.toInt(),
                            oneAccount[i].messageType,
                            oneAccount[i].userId,
                            oneAccount[i].username,
                            oneAccount[i].contentType,
                            0L,
                            "",
                            oneAccount[i].read,
                            oneAccount[i].successState,
                            false
                        )
                    }
                }
                if(groupDetailBean != null && !onEventFlag && !onEventGroupChatFlag)
                    rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,
                        newMessageId,true,false,true);
                } else {
                // With an empty cache the first server page is asked for with an empty cursor and
                // buffered to the end of the list; see rescueGroupChatList.
                if(groupDetailBean != null && !onEventFlag && !onEventGroupChatFlag)
                    rescueGroupChatList(
                        pageNum, pageSize, groupDetailBean!!.rescueGroupChatId,
                        "", false, true, true
                    )
                }
        }
    }

    /**
     * Copies a chat row into a database record. The username comes from the member list, so
     * groupDetailBean must be set. A null duration becomes 0, a null fileName becomes "", and read
     * is stored as "1" only when the row says "1", otherwise "0".
     */
    private fun putTBInAccount(bean: GroupChatBean) {
        val account = com.ixrotix.user.bean.TB_InAccount()
        TB_InAccount = account
        account.setUserId(bean.createBy)
        account.setUsername(getUserName(bean.createBy))
        account.setMessageid(bean.id)
        account.setDuration(bean.duration ?: 0L)
        account.setUserType(bean.userType)
        account.setFileName(bean.fileName ?: "")
        account.setMessageType(bean.messageType)
        account.setContent(bean.content)
        account.setContentType(bean.contentType)
        account.setUserId(bean.createBy)
        account.setCreateTime(bean.createTime)
        account.setSuccessState(bean.successState)
        if (bean.read == "1") {
            account.setRead(bean.read)
        } else {
            account.setRead("0")
        }
        Log.d("InformationActivity", "putTBInAccount: " + account.toString())
        inAccountDB.addInAccount(account)
    }

    /**
     * Posts a message through InformationActivitySendObserver. On error the message is stored
     * locally as failed (successState 0) with a local yyyy-MM-dd HH:mm:ss time, and mymessage is
     * marked failed and updated in the adapter by the sent id. On success the server's row is
     * stored as sent, mymessage takes the server time, and new messages are fetched if nothing is
     * in flight.
     */
    fun sendMessage(sendGroupMessage: SendGroupMessage) {
        Log.d("InformationActivity", "sendMessage: " + sendGroupMessage.toString())
        Api.getInstance(mContext)
            .sendMessage(object : InformationActivitySendObserver(this) {
                override fun onSubscribe(d: Disposable) {}

                override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
                    val groupChatBean = GroupChatBean()
                    groupChatBean.id = sendGroupMessage.id
                    groupChatBean.content = sendGroupMessage.content
                    groupChatBean.messageType = sendGroupMessage.messageType
                    groupChatBean.contentType = sendGroupMessage.contentType
                    groupChatBean.userType = "0"
                    groupChatBean.createBy = "" + userManager.userID
                    groupChatBean.fileName = sendGroupMessage.fileName
                    groupChatBean.duration = sendGroupMessage.duration
                    groupChatBean.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toString()
                    groupChatBean.read = "1"
                    groupChatBean.successState = 0
                    Log.d("InformationActivity", "messageLoad: " + groupChatBean.toString())
                    putTBInAccount(groupChatBean)
                    mymessage.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                    adapter.updateOrAddMessage(sendGroupMessage.id,mymessage,true)
                }

                override fun onSuccessful(o: BaseResponse<GroupChatBean>) {
                    val sendGroupMessagebaseResponse = o
                    mymessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                    mymessage.setTimeString(TimeUtil.showTimeyMDHm((sendGroupMessagebaseResponse.data as GroupChatBean).createTime))
                    mymessage.read = "1"
                    var groupChatBean = sendGroupMessagebaseResponse.data as GroupChatBean
                        groupChatBean.read = "1"
                        groupChatBean.successState = 1
                        putTBInAccount(groupChatBean)
                    if (!onEventFlag && !onEventGroupChatFlag)
                        rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,newMessageId,true,false,true)
                }
            },sendGroupMessage)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun updateLocationPointUI() {
        // With no known location the row keeps its previous text.
        val location = userManager.currentLocation ?: return

        val lat = LocationUtils.convertToSN(location.latitude)
        val lng = LocationUtils.convertToEW(location.longitude)
        // Point.point takes longitude first, then latitude, to build the MGRS grid reference.
        val point = Point.point(location.longitude, location.latitude)
        val mgrs = MGRS.from(point)
        val dfm =
            "$lat" + CoordinateUtil.changeToDFM(location.latitude) + ", " + lng + CoordinateUtil.changeToDFM(
                location.longitude
            )

        // WGS84 shows truncated decimal degrees as "lat,lng", MGRS shows the grid string with
        // spacing, and DMS shows the hemisphere letter followed by the degree-minute text; any
        // other status leaves the text unchanged.
        if (CoordinateStatus.WGS84 == userManager.coordinateStatus) {
            val latNew = DecimalDigitsUtil.truncateDecimalDigits(location.latitude)
            val lngNew = DecimalDigitsUtil.truncateDecimalDigits(location.longitude)
            tv_location.text = "$latNew,$lngNew"
        } else if (CoordinateStatus.MGRS == userManager.coordinateStatus) {
            tv_location.text = CoordinateUtil.mgrsSpacing(mgrs.toString()).toString()
        } else if (CoordinateStatus.DMS == userManager.coordinateStatus) {
            tv_location.text = dfm
        }

        //海拔高度
        if (location.hasAltitude()) {
            // An altitude of exactly 0.0 shows "-", and any other value is shown to one decimal,
            // so 123.456 becomes "123.5m". If the location has no altitude, the previous text
            // stays.
            if (location.altitude.equals(0.0)) {
                tv_asl_title.text = "-"
            } else {
                tv_asl_title.text =
                    String.format("%.1fm", location.altitude)
            }
        }
    }

    /**
     * downloadFile calls onSuccess with the saved or existing path. Depending on the branch, the
     * callback runs on the caller's thread or on OkHttp's thread.
     */
    interface DownloadCallback {
        fun onError(e: Exception)
        fun onSuccess(path:String)
    }

    /**
     * Ignores the result; it is used when cached voice rows are downloaded again at first load.
     */
    private class CachedVoiceDownloadCallback : DownloadCallback {
        override fun onError(e: Exception) {}

        override fun onSuccess(path:String) {}
    }

    /**
     * Ignores the result of voice downloads started while new messages are loaded in server order.
     */
    private class RescueVoiceCallbackAsc : DownloadCallback {
        override fun onError(e: Exception) {}

        override fun onSuccess(path:String) {}
    }

    /**
     * Ignores the result of voice downloads started while pages are loaded in reverse order.
     */
    private class RescueVoiceCallbackDesc : DownloadCallback {
        override fun onError(e: Exception) {}

        override fun onSuccess(path:String) {}
    }

    /**
     * Posted to the UI thread after each video upload starts; its run does nothing.
     */
    private class VideoSentRunnable : Runnable {
        override fun run() {}
    }

    /** Opens the album to pick one photo and uploads the selection. */
    fun setPhotos() {
        try {
             EasyPhotos.createAlbum(this,true,false,GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixrotix.user.FileProvider.DemoFileProvider")
                .setCount(1)
                .start(InformationActivityPhotoSelectCallback(this))
        } catch (e: Exception) {
            // Any exception while building or starting the album is shown as a short toast.
            Toast.makeText(this, "相机授权申请报错", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each picked photo is uploaded as an "image/jpeg" part with type 1. The file length fills the
     * duration argument, which groupChatUpload's type 1 branches do not read.
     */
    private inner class EasyPhotosResultCallback : SelectCallback() {
        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
            for (photo in photos) {
                val photoFile = File(photo.path)
                val requestFile_Multi =
                    RequestBody.create(MediaType.parse("image/jpeg"), photoFile)
                multiMap =
                    MultipartBody.Part.createFormData("file", photoFile.getName(), requestFile_Multi)
                groupChatUpload(multiMap!!, photoFile, photoFile.length(), 1)
            }
        }

        override fun onCancel() {
        }
    }

    private inner class InputTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrollToBottom()
                }
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                }
            }
            return false
        }
    }

    override fun onStartVideoRecord() {
    }

    override fun onFinishVideoRecord(file: String) {
    }

    override fun onCancelVideoRecord() {
    }

    /**
     * Asks for the page older than oldMessageId and buffers it for the end of the list. It does
     * nothing until a cursor and the group exist. refreshComplete is called right away rather than
     * when the response arrives.
     */
    private inner class PtrRefreshHandler : PtrHandler {
        override fun onRefreshBegin(layout: PullToRefreshLayout) {
            if (oldMessageId != null && groupDetailBean != null)
                rescueGroupChatList(pageNum,pageSize,groupDetailBean!!.rescueGroupChatId,oldMessageId,false,true,true);
            layout.refreshComplete()
        }
    }

    private inner class HazardTypeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The menu uses the first seven entries of hazard_type, so the array needs at least
            // seven; choosing one only changes the text shown.
            val hazardTypeArray = resources.getStringArray(R.array.hazard_type)
            val pop = PopupMenu(this@InformationActivity, hazardTypeText)
            pop.menu.add(0,R.id.first_aid_item_3_1,0,hazardTypeArray[0])
            pop.menu.add(0,R.id.first_aid_item_3_2,1,hazardTypeArray[1])
            pop.menu.add(0,R.id.first_aid_item_3_3,2,hazardTypeArray[2])
            pop.menu.add(0,R.id.first_aid_item_3_4,3,hazardTypeArray[3])
            pop.menu.add(0,R.id.first_aid_item_3_5,4,hazardTypeArray[4])
            pop.menu.add(0,R.id.first_aid_item_3_6,5,hazardTypeArray[5])
            pop.menu.add(0,R.id.first_aid_item_3_7,6,hazardTypeArray[6])
            pop.setOnMenuItemClickListener { item ->
                hazardTypeText.text = item.title
                true
            }
            pop.show()
        }
    }

    private inner class CopyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Copies the coordinate text currently shown, in whichever format is active, as plain
            // text labelled "location".
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("location", tv_location.text))
        }
    }

    /** Switches between the coordinate display formats. */
    private inner class LocationClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Cycles WGS84 → MGRS → DMS → WGS84; any other status starts again at WGS84.
            userManager.coordinateStatus = when (userManager.coordinateStatus) {
                CoordinateStatus.WGS84 -> CoordinateStatus.MGRS
                CoordinateStatus.MGRS -> CoordinateStatus.DMS
                else -> CoordinateStatus.WGS84
            }
            updateLocationPointUI()
        }
    }

    /**
     * Posted to a view so the adapter update from groupChatUpload's error path runs on the UI
     * thread.
     */
    private inner class SendFailedRunnable(private val sendGroupMessage: SendGroupMessage) : Runnable {
        override fun run() {
            adapter.updateOrAddMessage(sendGroupMessage.id, mymessage, true)
        }
    }


    override fun onTakePictureCompleted(photoPath: String) {
    }

    companion object {
        /**
         * Seven colours for other members' avatars; loadCacheDate indexes them by list position
         * modulo 7.
         */
        val MAP_COLOR = intArrayOf(R.color.color1,R.color.color2,R.color.color3,R.color.color4,R.color.color5,R.color.color6,R.color.color7)

    /**
     * Height of the default display's metrics, which can leave out system bars;
     * getBottomStatusHeight subtracts it from the real height.
     */
    fun getScreenHeight(context: Context): Int {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }


    /**
     * dpi不能直接获取，需使用getRealMetrics获取
     */
    fun getDpi(context: Context): Int {
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        var heightPixel = 0
        // getRealMetrics is called by reflection. If the call fails, the stack trace is printed
        // and 0 is returned.
        try {
            val cls = Class.forName("android.view.Display")
            val method: Method = cls.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, displayMetrics)
            heightPixel = displayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return heightPixel
    }

    /**
     * 底部虚拟按键栏的高度。当虚拟按键栏没开启时返回值是0
     */
    fun getBottomStatusHeight(context: Context): Int {
        // Real height minus visible height: 2400 − 2280 gives 120 px.
        return getDpi(context) - getScreenHeight(context)
    }
    }


    /**
     * 检查是否有录音权限
     * @return
     */
    private fun checkPermission():Boolean {
        // From Android S, RECORD_AUDIO alone is enough; below S, WRITE_EXTERNAL_STORAGE is also
        // needed. When the check passes the list scrolls to the newest message.
        var hasPermission: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkPermission("android.permission.RECORD_AUDIO")) {
            scrollToBottom()
            hasPermission = true
        } else if (!checkPermission("android.permission.RECORD_AUDIO") || !checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            hasPermission = false
        } else {
            scrollToBottom()
            hasPermission = true
        }
        if (!hasPermission) {
            val granted = booleanArrayOf(false)
            // If the permission is still missing, it is requested through PermissionUtils. The
            // callback gets the granted array, and hasPermission takes whatever granted[0] holds
            // when request() returns.
            if (ContextCompat.checkSelfPermission(this, "MICROPHONE") == PackageManager.PERMISSION_GRANTED) {
                scrollToBottom()
                granted[0] = true
            } else {
                PermissionUtils.permission("MICROPHONE")
                    .callback(InformationActivityPermissionCallback(this, granted, AppPermissionUtil.AppPermissionEnum.UN_AUDIO)).request()
            }
            hasPermission = granted[0]
        }
        return hasPermission
    }

    /**
     * Wraps ContextCompat.checkSelfPermission for a single permission string.
     */
    private fun checkPermission(permission:String):Boolean{
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this,permission)
    }

    // Permissions needed for picking media; newer SDKs use the READ_MEDIA_* permissions
    val needPermissions: Array<String>
        get() =
            if (Setting.isShowCamera) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO"
                ) else arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO"
                ) else arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }

    /**
     * 检查是否有相册权限
     * @return
     */
    private fun checkGalleryPermission() :Boolean{
        val granted = booleanArrayOf(false)
            // From Android 13 (TIRAMISU) the media-read permissions are asked for; below it,
            // camera and external-storage access. The callback receives the granted array, and the
            // method returns false whatever the outcome.
            PermissionUtils.permission(*(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            ) else arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )))
            .callback(InformationActivityFullPermissionCallback(this, granted)).request()

        return false
    }

    /**
     * Because the newest message is at position 0, scrolling there shows the latest chat. The 200
     * ms delay leaves time for layout changes from the keyboard or menu.
     */
    fun scrollToBottom() {
        setMsgListHeight(false)
        Handler().postDelayed({ messageList.smoothScrollToPosition(0) }, 200)
    }

    fun setMsgListHeight(isTouch: Boolean) {
    }

    /**
     * Wraps the path in a File as given, with no normalising; isInsideDir does the checking.
     */
    fun combinePath(path: String): File {
        return File(path)
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the target must lie strictly below the
     * folder. For example, "a.amr" is accepted, "../x" is rejected, and "" is rejected because it
     * resolves to the folder itself. An IOException also gives false.
     */
    private fun isInsideDir(dir: String, name: String): Boolean {
        return try {
            val base = File(dir).canonicalFile.toPath()
            val target = File(String.format("%s/%s", dir, name)).canonicalFile.toPath()
            target != base && target.startsWith(base)
        } catch (e: IOException) {
            false
        }
    }


    /**
     * Uploads one media file; type 1 is photo, 2 voice and 3 video. On success the server's
     * returned string becomes both content and fileName, a photo is copied into filesDir/photo
     * under that string with "/" removed, and sendMessage posts the message. On error a failed
     * local row is stored with a random id and the failure is shown in the adapter.
     */
    fun groupChatUpload(multipartBody: MultipartBody.Part, voiceFile: File, duration: Long, type: Int){
        Api.getInstance(applicationContext)
            .groupChatUpload(
                object : BaseSingleObserver<BaseResponse<String>>() {
                    override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
                        // Clears the list-request flag here as well, so later fetches are not
                        // blocked by it.
                        onEventGroupChatFlag = false
                        val sendGroupMessage = SendGroupMessage()
                        if (type == 2) {
                            // 获取应用程序的主目录
                            val filesDir = mContext.filesDir
                            // 构造voice文件的完整路径
                            val voiceDir = filesDir.absolutePath + "/voice/" + voiceFile.name
                            val path = File(voiceDir)
                            if (!path.exists()) {
                                // 如果不存在，则创建文件夹
                                path.parentFile.mkdirs()
                            }
                            sendGroupMessage.contentType = "2"
                            sendGroupMessage.duration = duration
                            sendGroupMessage.content = voiceDir
                        } else if (type == 1) {
                            // 获取应用程序的主目录
                            val filesDir = mContext.filesDir
                            // 构造photo文件的完整路径
                            val photoDir = filesDir.absolutePath + "/photo/" + voiceFile.name
                            val path = File(photoDir)
                            if (!path.exists()) {
                                // 如果不存在，则创建文件夹
                                path.parentFile.mkdirs()
                            }
                            // Photos are copied into filesDir/photo so a failed send can still
                            // show the image from content later.
                            FileUtil.copyFile(voiceFile.path, photoDir)
                            sendGroupMessage.contentType = "1"
                            sendGroupMessage.content = photoDir
                        } else if (type == 3) {
                            sendGroupMessage.contentType = "3"
                            sendGroupMessage.duration = duration
                            // For video only the file name is kept, which messageLoad appends to
                            // filesDir/video.
                            sendGroupMessage.content = voiceFile.name
                        }
                        sendGroupMessage.userType = "0"
                        sendGroupMessage.messageType = "0"
                        sendGroupMessage.fileName = voiceFile.name
                        sendGroupMessage.createTime = LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        ).toString()
                        sendGroupMessage.rescueGroupChatId = groupDetailBean!!.rescueGroupChatId
                        // A local id from 0 to 9999998 keys both the stored row and the adapter
                        // update.
                        sendGroupMessage.id = "" + Random().nextInt(9999999)

                        val chatBean = GroupChatBean()
                        chatBean.id = sendGroupMessage.id
                        chatBean.content = sendGroupMessage.content
                        chatBean.messageType = sendGroupMessage.messageType
                        chatBean.contentType = sendGroupMessage.contentType
                        chatBean.userType = "0"
                        chatBean.createBy = "" + userManager.userID
                        chatBean.fileName = sendGroupMessage.fileName
                        chatBean.duration = sendGroupMessage.duration
                        chatBean.createTime = LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        ).toString()
                        chatBean.read = "1"
                        chatBean.successState = 0
                        Log.d("InformationActivity", "messageLoad: " + chatBean.toString())
                        putTBInAccount(chatBean)
                        mymessage.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                        // Posted through tv_location so the adapter change runs on the UI thread.
                        tv_location.post(SendFailedRunnable(sendGroupMessage))
                        Log.e("InformationActivity", "groupChatUpload: upload=" + throwable.message, throwable)
                    }

                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccessful(o: BaseResponse<String>) {
                        val sendGroupMessage = SendGroupMessage()
                        val uploadBaseResponse = o
                        sendGroupMessage.content = uploadBaseResponse.data as String?
                        if (type == 2) {
                            sendGroupMessage.contentType = "2"
                            sendGroupMessage.duration = duration
                        } else if (type == 1) {
                            sendGroupMessage.contentType = "1"
                            // 图片要重命名这一步
                            val photoDir = mContext.filesDir.absolutePath + "/photo/" + (uploadBaseResponse.data as String).replace("/","")
                            val file = File(photoDir)
                            // 确保目标文件的父目录存在
                            if (!file.exists()) {
                                file.parentFile.mkdirs() // 创建父目录
                            }
                            // 复制文件
                            FileUtil.copyFile(voiceFile.path, photoDir)
                        } else if (type == 3) {
                            sendGroupMessage.contentType = "3"
                            sendGroupMessage.duration = duration
                        }
                        // The message id is set to the user id string before sending.
                        sendGroupMessage.id = "" + userManager.userID
                        sendGroupMessage.userType = "0"
                        sendGroupMessage.messageType = "0"
                        sendGroupMessage.fileName = uploadBaseResponse.data as String?
                        sendGroupMessage.rescueGroupChatId = groupDetailBean!!.rescueGroupChatId

                        sendMessage(sendGroupMessage)
                    }
                }, multipartBody
            )
        }

    /**
     * Preview send and cancel callbacks from the chat input need no action here.
     */
    override fun onPreviewSend() {
    }

    override fun onPreviewCancel() {
    }
}

/** Observer of the send-message request; SendMessageUpdateRunnable reads its activity. */
abstract class InformationActivitySendObserver(val activity: InformationActivity) : BaseSingleObserver<BaseResponse<GroupChatBean>>()
