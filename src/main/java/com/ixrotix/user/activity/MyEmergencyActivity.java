/*
 * Lists the user's emergency contacts in a swipe-enabled list and lets the user call, add or
 * delete one, deleting through a right swipe menu. contactList fetches the contacts from the API
 * into mList and hands them to EmergencyAdapter. It runs from initView, from onResume, on
 * pull-to-refresh and after a successful delete. Deletion goes from menu click to confirmation
 * dialog to deleteContacts, then to a reload. Contact-list subscriptions are collected in
 * mDisposables and disposed in onDestroy.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.EmergencyAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.recycler_view_spaces_Item.RecyclerViewSpacesItemDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyEmergencyActivity extends BaseActivity {
    /**
     * Replaced by the response list on each non-empty fetch, so the listeners read this field at
     * call time instead of holding one list.
     */
    public List<FriendBean> mList = new ArrayList<FriendBean>();
    public EmergencyAdapter emergencyAdapter;
    public SwipeRecyclerView recyclerView;
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds contact-list subscriptions until onDestroy disposes them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initView() {
        // Started before the views and adapter below are set up. Its callbacks use
        // emergencyAdapter and mRefreshLayout, so the response has to arrive after this method has
        // assigned them.
        contactList();
        // tracking tripping contact recycler list
        recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        HashMap<String, Integer> paramMap = new HashMap<>();
        // 8dp converted to pixels for the top and bottom spacing of each row, with no side
        // spacing.
        int spacesInPixels = AutoSizeUtils.dp2px(mContext, 8);
        paramMap.put("top_decoration", spacesInPixels);
        paramMap.put("bottom_decoration", spacesInPixels);
        paramMap.put("left_decoration", 0);
        paramMap.put("right_decoration", 0);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(paramMap));
        // Pixel width used for the delete menu item.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        emergencyAdapter = new EmergencyAdapter(mList);
        emergencyAdapter.setOnMyEmergencyListener(new EmergencyAdapter.OnMyEmergencyListener() {
            @Override
            public void onPushAddEmergencyClick(View v, int position) {
                // Only a position at or past the end of mList opens EmergencyActivity. With 3
                // contacts, positions 0 to 2 do nothing here and position 3 opens it.
                if (position < mList.size()) {
                    return;
                }
                Intent intent = new Intent(mContext, EmergencyActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemCallPhoneClick(View v, int position, String phoneNum, String nation) {
                showCallPhone(phoneNum, nation);
            }

        });
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // viewType is used as an index into mList; an empty list or an out-of-range index
                // gets no menu.
                if (mList == null || mList.isEmpty() || viewType >= mList.size()) {
                    return;
                }
                // A contact whose relation id is 0 gets no delete item, so it cannot be deleted
                // from this screen.
                if (mList.get(viewType).getContactRelationId() == 0) {
                    return;
                }

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setImage(R.drawable.left_delete_drawable)
                        .setText(getString(R.string.sos_plan_delete))
                        .setTextColor(mContext.getColor(R.color.blue_color))
                        .setTextSize(13)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // Swiping items away is off; only the swipe menu is used.
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(emergencyAdapter);
    }

    public void showCallPhone(String phone, String nation) {
        final String phoneNum;
        // The country code is put in front with a space when present: nation "+44" and phone
        // "7000" show as "+44 7000". An empty or null nation shows the phone alone.
        if (!TextUtils.isEmpty(nation)) {
            phoneNum = String.format("%s %s", nation, phone);
        } else {
            phoneNum = phone;
        }
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(getString(R.string.sos_call_phone_title)).setMessage(String.format("%s", phoneNum))
                .setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The number dialed is the combined string shown in the dialog.
                DeviceUtil.ringUp(phoneNum, MyEmergencyActivity.this);
                messageDialog.dismiss();
            }

            @Override
            public void onCannelClick() {
                messageDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Pending contact-list fetches are disposed before the base teardown, so their callbacks
        // do not run after this point.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_my_emergency;
    }

    @Override
    public String initTitle() {
        return getString(R.string.me_contact_notice_my_sos_title);
    }


    @Override
    public void onMessageEvent(EventUtil message) {
        // Posted to frameLayout so the status update runs on the UI thread. Only
        // SHOW_CONNECTION_NETWORK is handled, and the event is passed to the base class in every
        // case.
        frameLayout.post(() -> {
            switch (message.getCode()) {
                case EventUtil.SHOW_CONNECTION_NETWORK:
                    String networkStatus = (String) message.getData();
                    MyEmergencyActivity.this.showConnectionNetwork(networkStatus);
                    break;
            }
        });
        super.onMessageEvent(message);
    }

    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // After a one-second delay the spinner is stopped and a fresh fetch starts; the
            // fetch's callbacks stop the spinner again.
            recyclerView.postDelayed(() -> {
                mRefreshLayout.setRefreshing(false);
                contactList();
            }, 1000);
        }
    };

    // swipe menu click: ask before deleting the contact
    public final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first so it does not stay open behind the dialog.
            menuBridge.closeMenu();
            // The bounds check covers a position that no longer exists after a reload.
            if (adapterPosition >= 0 && adapterPosition < mList.size()) {
                showDeleteTripContacts(mList.get(adapterPosition).getContactRelationId(), adapterPosition);
            }
        }
    };

    public void deleteContacts(int id, int position) {
        // Progress is shown here and dismissed in onSuccessful or onError; contactList's success
        // also calls dismissProgress.
        showProgress();
        Api.getInstance(this).deleteContacts(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                dismissProgress();
                Log.i("MyEmergencyActivity", "onSuccessful: deleteContacts" + baseResponse.getMsg());
                // Reloads from the server instead of removing the row locally, so the list matches
                // the server's state.
                contactList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissProgress();
                Log.i("MyEmergencyActivity", "onError:deleteContacts " + responeThrowable.message);
                NetworkError.error(MyEmergencyActivity.this, responeThrowable);
            }
        }, id);
    }

    @Override
    public void initListener() {
    }

    public void contactList() {
        // A user id of 0 skips the request entirely and leaves the list and refresh spinner
        // unchanged.
        if (UserManager.getInstance().getUserID() != 0) {
            Api.getInstance(this).contactList(new BaseSingleObserver<BaseResponse<List<FriendBean>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Registered so onDestroy can cancel the request.
                    mDisposables.add(d);

                }

                @Override
                public void onSuccessful(BaseResponse<List<FriendBean>> baseResponse) {
                    dismissProgress();
                    Log.i("MyEmergencyActivity", "onSuccessful:getCurrentTrip " + baseResponse.getMsg());
                    // Clearing first means a null or empty response leaves an empty list; a
                    // non-empty one replaces the field with the response list.
                    mList.clear();
                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                        mList = baseResponse.getData();
                    }

                    // setData receives whichever list mList now refers to, which keeps the adapter
                    // and the field in step.
                    emergencyAdapter.setData(mList);
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    Log.i("MyEmergencyActivity", "onError: " + responeThrowable.message);
                    NetworkError.error(MyEmergencyActivity.this, responeThrowable);
                    // On error the list keeps its previous contents.
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so contacts added in EmergencyActivity show up.
        contactList();
    }


    public void showDeleteTripContacts(int id, int position) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(getString(R.string.sos_contact_delete_title)).setMessage(getString(R.string.sos_contact_delete_message))
                .setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed right after the request starts, and deleteContacts shows
                // its own progress.
                deleteContacts(id, position);
                messageDialog.dismiss();
            }

            @Override
            public void onCannelClick() {
                messageDialog.dismiss();
            }
        }).show();
    }
}
