/*
 * Shows the signed-in user's friends in a swipe list and lets the user ask a friend for their
 * status or raise a rescue alarm on a friend's trip. The list is fetched from Api when data is
 * initialised, on every resume, when the fragment is shown again, one second after a
 * pull-to-refresh, and when an EventBus push of type "refreshFriendList" arrives. Each successful
 * fetch replaces mList, passes it to FriendAdapter and toggles the empty-state layout. The fetch
 * callbacks touch lateinit views, so a fetch must only complete after initView has assigned them.
 * The EventBus registration made in initView is undone in onDestroyView.
 */
package com.ixrotix.user.fragment

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.R
import com.ixrotix.user.adapter.FriendAdapter
import com.ixrotix.user.api.Api
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.AlarmTaskBean
import com.ixrotix.user.bean.FriendBean
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.DeviceUtil
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.util.TimeUtil
import com.ixrotix.user.view.MessageDialog
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendFragment : BaseFragment() {

    lateinit var recyclerView: SwipeRecyclerView
    lateinit var headerView: View
    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var mLinearLayoutManager: LinearLayoutManager
    lateinit var noFriend:LinearLayout

    /**
     * Click handlers index this list by position, so they always read from the most recently
     * loaded data; a successful fetch swaps in the response's own list object.
     */
    var mList: MutableList<FriendBean> = mutableListOf()
    lateinit var friendAdapter: FriendAdapter

    override fun layoutId(): Int {
        return R.layout.fragment_friend
    }

    override fun initData(context: Context) {
        getFriendList()
    }

    override fun initNetworkChanged() {
    }

    override fun initView(view: View) {
        // EventBus rejects a second registration of the same subscriber, so this depends on
        // onDestroyView unregistering before the view is created again.
        EventBus.getDefault().register(this)
        recyclerView=view.findViewById<SwipeRecyclerView>(R.id.recyclerView)!!
        mRefreshLayout=view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!
        noFriend=view.findViewById<LinearLayout>(R.id.no_friend)!!

        recyclerView.setItemViewSwipeEnabled(false)

        mLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        friendAdapter = FriendAdapter(mList, activity)
        recyclerView.layoutManager = mLinearLayoutManager
        recyclerView.adapter = friendAdapter
        recyclerView.useDefaultLoadMore()
        recyclerView.setLoadMoreListener(loadMoreListener)

        mRefreshLayout.setOnRefreshListener(mRefreshListener)

        friendAdapter.setOnMessageClickListener {
            _, position->
            showSendMessageDialog(position)
        }

        friendAdapter.setOnCallClickListener {
            // A tripId of 0 only writes a log line; any other value opens the confirmation dialog,
            // with the friend's id becoming the alarm's citizen id.
            _, position->
            val tripId=mList[position].tripId
            if (tripId==0){
                Log.i(TAG, "onItemClick: tripId == 0" )
            }else{
                showCallDialog(tripId, mList[position].id)
            }
        }

        // The header is inflated against recyclerView for its layout params but not attached,
        // because addHeaderView does the attaching.
        headerView=layoutInflater.inflate(R.layout.item_header_layout,recyclerView,false)
        val footerView=layoutInflater.inflate(R.layout.item_footer_empty,recyclerView,false)

        recyclerView.addFooterView(footerView)
        recyclerView.addHeaderView(headerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        Log.i(TAG, "onHiddenChanged: "+hidden)
        super.onHiddenChanged(hidden)
        // The list is reloaded only when the fragment becomes visible and a user id is set;
        // getFriendList repeats the user check itself.
        if (!hidden){
            if (UserManager.getInstance().getUserID()!=0)
                getFriendList()
        }
    }

    /**
     * Delivered on the main thread, but the check is still posted to the view's queue, so the
     * fetch starts after the current event handling; push types other than "refreshFriendList" are
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(util: EventUtil) {
        Log.i(TAG, "onEvent: "+util.getPushBean().type)
        recyclerView.post {
            if ("refreshFriendList".equals(util.getPushBean().type)){
                getFriendList()
            }
        }
    }

    override fun onResume() {
        Log.e(TAG, "onResume: FriendFragment")
        // Fetching on every resume reloads the list when the user comes back from another screen.
        getFriendList()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: FriendFragment")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: FriendFragment")
    }

    fun getFriendList(){

        // A detached fragment has no usable context or activity for Api and the callbacks, so the
        // request is skipped.
        if (!isAdded){
            Log.i(TAG, "getFriendList: !isAdded()")
            return
        }

        // A user id of 0 means nobody is signed in, and no request is sent.
        if (UserManager.getInstance().userID==0){
            return
        }
        Api.getInstance(context)
            .getFriendList(object : BaseSingleObserver<BaseResponse<MutableList<FriendBean>>>() {
                override fun onSuccessful(t: BaseResponse<MutableList<FriendBean>>?) {
                    val baseResBean = t as BaseResponse<MutableList<FriendBean>>
                    dismissProgress()
                    Log.i(TAG, "onSuccessful:getCurrentTrip " + baseResBean)
                    // Clearing first makes the empty branch show no rows. For example, a response
                    // with three friends hides noFriend and shows three rows, while null or empty
                    // data shows noFriend over an empty list.
                    mList.clear()
                    if (baseResBean.data != null && baseResBean.data.size > 0) {
                        noFriend.visibility=View.GONE
                        mList = baseResBean.data
                        friendAdapter.setData(mList)
                    } else {
                        noFriend.visibility=View.VISIBLE
                        friendAdapter.notifyDataSetChanged()
                    }
                    // This stops the pull-to-refresh spinner started by mRefreshListener.
                    mRefreshLayout.isRefreshing = false
                }

                override fun onError(t: ExceptionHandle.ResponeThrowable?) {
                    NetworkError.error(activity, t)
                    // The spinner is also stopped on failure, so a failed refresh does not leave
                    // it spinning.
                    mRefreshLayout.isRefreshing = false
                }

                override fun onSubscribe(disposable: Disposable) {
                }

            })
    }

    var loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        recyclerView.postDelayed({
        }, 1000)
    }
    /**
     * The fetch waits one second; the spinner keeps turning until a fetch callback clears
     * isRefreshing.
     */
    val mRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        recyclerView.postDelayed({ getFriendList() }, 1000)
    }

    fun showCallDialog(tripId:Int, id:Int) {
        val messageDialog = MessageDialog(requireActivity())
        messageDialog.setTitle(getString(R.string.sos_call_policing))
            .setMessage(getString(R.string.sos_call_message))
            .setPositive(getString(R.string.sos_user_define))
            .setCancel(getString(R.string.sos_user_cancel))
            .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    // The alarm request is sent before the dialog closes; its result arrives later
                    // through CreateAlarmTask's observer.
                    IntentCall(tripId, id)
                    messageDialog.dismiss()
                }
                override fun onCannelClick() {
                    messageDialog.dismiss()
                }
            }).show()
    }



    fun showSendMessageDialog(position:Int){
        // The friend shown when the dialog opens is the one asked on confirm.
        val friendId = mList[position].id
        val messageDialog = MessageDialog(requireActivity())
        messageDialog.setTitle(getString(R.string.sos_friend_message_title))
            .setMessage(getString(R.string.sos_friend_message_info))
            .setPositive(getString(R.string.sos_user_define))
            .setCancel(getString(R.string.sos_user_cancel))
            .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    messageDialog.dismiss()
                    // The dialog is closed first, and then the status request is sent for the
                    // friend captured when the dialog opened.
                    askFriendsStatus(friendId)
                }
                override fun onCannelClick() {
                    messageDialog.dismiss()
                }
            }).show()
    }

    fun IntentCall(tripId:Int, id:Int) {
        CreateAlarmTask(tripId, id)
    }

    fun CreateAlarmTask(tripId:Int, id:Int) {
        var bean= AlarmTaskBean()
        // The alarm type is sent as the enum's ordinal in text form, so reordering the AlarmStatus
        // constants changes the value the server receives.
        bean.alarmType= AlarmStatus.IN_RESCUE.ordinal.toString()
        bean.tripId=tripId
        // The current battery level and send time are stored as text in the request bean.
        bean.power= DeviceUtil.getBattery().toString()
        bean.alarmCitizenId=id
        bean.sendTime= TimeUtil.getCurrentDate()
        Api.getInstance(context)
            .createAlarmTask(object : BaseSingleObserver<BaseResponse<String>>() {
                override fun onSuccessful(t: BaseResponse<String>?) {
                    val baseResBean = t as BaseResponse<String>
                    Log.i(TAG, "onSuccessful: "+baseResBean.data)
                    // After a successful alarm the list is reloaded, presumably so that friend
                    // rows reflect the new alarm state.
                    getFriendList()
                    // getString needs an attached fragment and throws otherwise, so the toast is
                    // shown only while this fragment is still added.
                    if (isAdded)
                        Toast.makeText(activity,getString(R.string.sos_call_title_success),Toast.LENGTH_LONG).show()
                }

                override fun onError(t: ExceptionHandle.ResponeThrowable?) {
                    // The error is logged as Gson-serialised JSON and then passed to NetworkError
                    // for the user-facing report.
                    Log.i(TAG, "onError: "+ Gson().toJson(t))
                    NetworkError.error(activity, t)
                }

                override fun onSubscribe(disposable: Disposable) {
                }

            }, bean)
    }

    /**
     * A successful status request is only logged and changes nothing on screen; failures are
     * reported through NetworkError.
     */
    fun askFriendsStatus(id:Int) {
        Api.getInstance(context)
            .askFriendsStatus(object : BaseSingleObserver<BaseResponse<Int>>() {
                override fun onSuccessful(t: BaseResponse<Int>?) {
                    val baseResBean = t as BaseResponse<Any>
                    Log.i(TAG, "onSuccessful:askFriendsStatus " + baseResBean)
                }

                override fun onError(t: ExceptionHandle.ResponeThrowable?) {
                    Log.i(TAG, "onError: askFriendsStatus"+ Gson().toJson(t))
                    NetworkError.error(activity, t)
                }

                override fun onSubscribe(disposable: Disposable) {
                }

            }, id)
    }
}
