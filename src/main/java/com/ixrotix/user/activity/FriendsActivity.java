/*
 * Shows the signed-in user's friends and lets the user act on each one: ask for their status,
 * raise an in-rescue alarm for their trip, or dial their phone. getFriendList fetches the list,
 * replaces mList and hands the new list to the adapter. The row click handlers index into mList by
 * position. The fetch runs from initData, onResume, pull-to-refresh, a successful alarm and two
 * push-event types. Every action first asks for confirmation in a MessageDialog, and only its
 * positive button starts the request or the dialer.
 */
package com.ixrotix.user.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.FriendAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.AlarmTaskBean;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends BaseActivity {

    public FriendAdapter friendAdapter;
    public LinearLayout noFriend;
    public SwipeRecyclerView recyclerView;
    public LinearLayoutManager mLinearLayoutManager;

    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Holds the rows on screen, and the click handlers read it by adapter position. getFriendList
     * swaps in a new reference and passes that same list to the adapter, so the two stay in step.
     */
    public List<FriendBean> mList = new ArrayList<>();
    /**
     * 触发加载监听。
     * 也就是滚动到底部后，自动触发加载更多。
     */
    public SwipeRecyclerView.LoadMoreListener loadMoreListener = () -> recyclerView.postDelayed(() -> {
    }, 1000);
    /**
     * 下来刷新监听。
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> recyclerView.postDelayed(new BaseActivityBFriendListRunnable(this, 1), 1000);

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_friend;
    }

    @Override
    public String initTitle() {
        return getString(R.string.me_contact_notice_other_sos_title);
    }

    @Override
    public void initView() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        noFriend = (LinearLayout) findViewById(R.id.no_friend);
        // Row swiping is off, so the list behaves as a plain vertical list with the default
        // load-more footer.
        recyclerView.setItemViewSwipeEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(this);

        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts with the list instance mList holds at this moment; later fetches give
        // it the new list through setData.
        friendAdapter = new FriendAdapter(mList, FriendsActivity.this);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(friendAdapter);
        recyclerView.useDefaultLoadMore();

        recyclerView.setLoadMoreListener(loadMoreListener);
        // The pull-to-refresh listener posts its work on the list view with a 1000 ms delay.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        // Every handler looks up the friend by the position the adapter reports. An out-of-range
        // position throws in mList.get.
        friendAdapter.setOnMessageClickListener((view, position) -> showSendMessageDialog(position));
        friendAdapter.setOnCallClickListener((view, position) -> {
            // The alarm dialog gets this friend's trip id and the friend's own id.
            showCallDialog(mList.get(position).getTripId(), mList.get(position).getId());
        });
        friendAdapter.setOnCallPhoneListener((view, position) -> {
            // The international code goes with the number so showCallPhone can prefix it.
            showCallPhone(mList.get(position).getPhone(), mList.get(position).getInternationCode());
        });
    }

    /**
     * Builds an in-rescue alarm for the friend's trip, with this device's battery level and the
     * current time, and posts it. On success it reloads the list and shows a toast; on failure it
     * hands the error to NetworkError.
     */
    public void CreateAlarmTask(int tripID, int userID) {
        AlarmTaskBean alarmTaskBean = new AlarmTaskBean();
        // The type is sent as the ordinal of IN_RESCUE in string form. If it were the third
        // constant it would go out as "2", so reordering AlarmStatus changes the value sent.
        alarmTaskBean.setAlarmType(String.valueOf(AlarmStatus.IN_RESCUE.ordinal()));
        alarmTaskBean.setTripId(tripID);
        alarmTaskBean.setPower(String.valueOf(DeviceUtil.getBattery()));
        alarmTaskBean.setSendTime(TimeUtil.getCurrentDate());
        // The friend's id is stored as the alarm's citizen, and the trip comes from that friend's
        // row.
        alarmTaskBean.setAlarmCitizenId(userID);
        Api.getInstance(mContext).createAlarmTask(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<String> baseResponse) {
                Log.i("FriendFragment", "onSuccessful: " + baseResponse.getData());
                // The list is reloaded before the success toast appears.
                getFriendList();
                Toast.makeText(mContext, getString(R.string.sos_call_title_success), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.i("FriendFragment", "onError: " + responeThrowable.message);
                NetworkError.error(mContext, responeThrowable);
            }
        }, alarmTaskBean);
    }

    @Override
    public void initData() {
        super.initData();
        // First fetch; onResume fetches again on every resume.
        getFriendList();
    }

    public void getFriendList() {
        // When the user id is 0 no request is made and nothing on screen changes.
        if (UserManager.getInstance().getUserID() != 0) {
            Api.getInstance(mContext).getFriendList(new BaseSingleObserver<BaseResponse<List<FriendBean>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onSuccessful(BaseResponse<List<FriendBean>> baseResponse) {
                    dismissProgress();
                    Log.i("FriendFragment", "onSuccessful:getCurrentTrip " + baseResponse.getData());
                    mList.clear();
                    // A null or empty data field shows the empty view over a new empty list.
                    // Otherwise the response list itself becomes mList. For example, 3 friends
                    // hide the empty view and show 3 rows.
                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                        noFriend.setVisibility(View.GONE);
                        mList = baseResponse.getData();
                    } else {
                        mList = new ArrayList<>();
                        noFriend.setVisibility(View.VISIBLE);
                    }
                    friendAdapter.setData(mList);
                    // The refresh spinner stops on both success and error. On error the previous
                    // rows stay in place.
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    NetworkError.error(mContext, e);
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Confirming goes through IntentCall to create the alarm for this trip and friend. Cancelling
     * only closes the dialog.
     */
    public void showCallDialog(int tripID, int userID) {
        MessageDialog messageDialog = new MessageDialog(FriendsActivity.this);
        messageDialog.setTitle(getString(R.string.sos_call_policing))
                .setMessage(getString(R.string.sos_call_message))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        IntentCall(tripID, userID);
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    public void showCallPhone(String phone, String countryCode) {
        MessageDialog messageDialog = new MessageDialog(FriendsActivity.this);
        // TextUtils.isEmpty treats null and "" alike, so the phone is then used alone. Otherwise
        // the code is prefixed with a space: code "+1" and phone "5550100" give "+1 5550100",
        // which is both shown and dialled.
        if (!TextUtils.isEmpty(countryCode)) {
            phone = String.format("%s %s", countryCode, phone);
        }
        // A final copy lets the listener capture the formatted number.
        final String phoneNum = phone;
        messageDialog.setTitle(getString(R.string.sos_call_phone_title))
                .setMessage(String.format("%s", phone))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        DeviceUtil.ringUp(phoneNum, FriendsActivity.this);
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    /**
     * The friend is looked up by position in mList when the dialog opens, and that friend is the
     * one asked when it is confirmed.
     */
    public void showSendMessageDialog(int position) {
        String friendName = mList.get(position).getName();
        final int friendId = mList.get(position).getId();
        MessageDialog messageDialog = new MessageDialog(FriendsActivity.this);
        messageDialog.setTitle(getString(R.string.sos_friend_message_send_title) + friendName)
                .setMessage(getString(R.string.sos_friend_message_info))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog closes before the request. Its result is only logged, and
                        // failures go to NetworkError.
                        messageDialog.dismiss();
                        Log.e("FriendFragment", "onPositiveClick: " + UserManager.getInstance().getUserID());
                        askFriendsStatus(friendId);
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    public void IntentCall(int tripID, int userID) {
        CreateAlarmTask(tripID, userID);
    }


    /**
     * Sends the friend's id. The returned integer is only logged, and nothing on screen changes on
     * success.
     */
    public void askFriendsStatus(int citizenID) {
        Api.getInstance(mContext).askFriendsStatus(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                Log.i("FriendFragment", "onSuccessful:askFriendsStatus " + baseResponse.getData());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.i("FriendFragment", "onError: askFriendsStatus" + responeThrowable.message);
                NetworkError.error(mContext, responeThrowable);
            }
        }, citizenID);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onMessageEvent(EventUtil event) {
        // View.post runs the check and the fetch on the UI thread after this method returns.
        // super.onMessageEvent runs straight away for every event type.
        recyclerView.post(() -> {
            if ("refreshFriendList".equals(event.getPushBean().getType())) {
                getFriendList();
            } else if ("msgReplyCloseHighRiskToFriend".equals(event.getPushBean().getType())) {
                getFriendList();
            }
        });
        super.onMessageEvent(event);
    }

    @Override
    public void onResume() {
        Log.e("FriendFragment", "onResume: FriendsActivity" );
        // Fetches before the base onResume runs, each time the screen resumes.
        getFriendList();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("FriendFragment", "onStart: FriendFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("FriendFragment", "onStop: FriendFragment");
    }
}
