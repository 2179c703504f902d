/*
 * Shows the user's message center as a swipeable list. messageList fetches rows from Api, flags
 * each row red or not against read-status records kept by UserManager, decides through
 * handleMessageStatus whether its actions show, pushes the unread count to the app badge and hands
 * the list to MessageAdapter. initView registers for EventBus and starts the first load. onResume,
 * becoming visible, pull-to-refresh, a successful delete and some push events (through
 * MessageTaskRunnable) all reload. Hiding the fragment or clicking a friend message marks every
 * row read and clears the badge.
 */
package com.ixrotix.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.FriendsActivity;
import com.ixrotix.user.activity.MainActivity;
import com.ixrotix.user.adapter.MessageAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.MessageReadStatusBean;
import com.ixrotix.user.bean.MessageRowBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.bean.messageBean;
import com.ixrotix.user.manager.AppBadgeManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Replaced by the response's row list on each successful load; the click and menu listeners
     * index into it by adapter position, so it must be the list last given to the adapter.
     */
    public List<MessageRowBean> data = new ArrayList();
    /**
     * Message type codes whose rows always show actions and whose click opens FriendsActivity;
     * they are compared with getMessageType by equals, so entries are strings.
     */
    public ArrayList friendMessageTypes ;
    public MessageAdapter messageAdapter;
    public SwipeRecyclerView recyclerView;
    public final UserManager userManager = UserManager.getInstance();
    public LinearLayout noMessage;
    /**
     * Page requested by onResume, onHiddenChanged and MessageTaskRunnable; pull-to-refresh and
     * delete always ask for page 1.
     */
    public int _pageIndex = 1;
    public int totle = 0;

    public MessageFragment() {
        friendMessageTypes = new ArrayList();
        friendMessageTypes.add("3");
        friendMessageTypes.add("4");
        friendMessageTypes.add("6");
        friendMessageTypes.add("9");
        friendMessageTypes.add("10");
        friendMessageTypes.add("12");
        friendMessageTypes.add("13");
        friendMessageTypes.add("16");
        friendMessageTypes.add("18");
        friendMessageTypes.add("20");
        friendMessageTypes.add("22");
        friendMessageTypes.add("28");
        friendMessageTypes.add("35");
        friendMessageTypes.add("37");
        friendMessageTypes.add("39");
    }
    /**
     * Parses a row's JSON payload into a PushBean with a new Gson on each call; used when a
     * reminder or contact row is clicked.
     */
    public static PushBean StringToBean(String jsonString) {
        Gson gson = new Gson();
        PushBean bean = gson.fromJson(jsonString, PushBean.class);
        return bean;
    }
    @Override
    public int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData(Context context) {
    }


    /**
     * 处理消息是否展示状态
     */
    public final boolean handleMessageStatus(MessageRowBean gd) {

        //好友相关的消息类型始终显示
        if (friendMessageTypes.contains(gd.getMessageType())) {
            // Friend types return before the push type is read, so such rows show actions whatever
            // their push and operation types.
            return true;
        }
        final String pushType = gd.getPushType();
        // A null push type throws NullPointerException here, as any switch on a null String does.
        switch (pushType) {
            // Operation codes 0, 1 and 2 hide the actions; a null or empty code shows them.
            case "addContracts":
                // Non-empty codes other than 0, 1 and 2 fall through to the next group and then to
                // default, ending false.
                if (!StringUtil.isEmpty(gd.getOperationType()) && ("0".equals(gd.getOperationType()) || "1".equals(gd.getOperationType()) || "2".equals(gd.getOperationType()))) {
                    return false;
                } else if (StringUtil.isEmpty(gd.getOperationType())) {
                    return true;
                }
            // For these reminder and safety pushes only code 0 is matched explicitly; for example
            // code "1" reaches default and also returns false.
            case "startReminder":
            case "willTimeOutReminder":
            case "endReminder":
            case "friendConfirmSafety":
            case "centerConfirmSafety":
                // Here too, only a null or empty operation type returns true; any other value falls
                // through to default.
                if (!StringUtil.isEmpty(gd.getOperationType()) && "0".equals(gd.getOperationType())) {
                    return false;
                } else if (StringUtil.isEmpty(gd.getOperationType())) {
                    return true;
                }
            default:
                return false;

        }
    }


    @Override
    public void initView(View view) {
        showNonBackProgress();
        // Paired with the unregister in onDestroy; while registered, onMessageEvent receives every
        // EventUtil post.
        EventBus.getDefault().register(this);
        // The first load asks for page 1 with isAuto true, so stored read statuses are kept; its
        // response handler uses the views and adapter assigned below.
        messageList(1,true);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noMessage = view.findViewById(R.id.no_message);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        // The delete item is 70dp wide, converted to pixels for the screen density.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // Each row gets exactly one right-side menu item, so its menu position is always 0, which
        // the menu listener treats as delete.
        recyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
                    swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.plan_delete)
                            .setText(getString(R.string.sos_plan_delete))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                }
        );
        //点击事件
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //默认的加载更多效果
        messageAdapter = new MessageAdapter(this.data, getContext());
        recyclerView.setAdapter(messageAdapter);
        // Load-more is wired, but its listener ends it at once: every load asks for a single page
        // of up to 999 rows.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);

        View footerView = getLayoutInflater().inflate(R.layout.item_footer_empty, recyclerView, false);
        recyclerView.addFooterView(footerView);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The position indexes data directly.
        messageAdapter.setIndexListener(position -> {
            MessageRowBean messageRowBean = data.get(position);
            String operationType;
            if (!StringUtil.isEmpty(messageRowBean.getOperationType())) {
                operationType = messageRowBean.getOperationType();
            } else {
                // An empty operation type becomes "sos", so it cannot match the handled codes
                // below and the click goes on.
                operationType = "sos";
            }
            //同意 0、拒绝 1 等已处理的消息不响应点击
            if ("0".equals(operationType) || "1".equals(operationType) || "2".equals(operationType)) {
            } else {
                // Friend messages open FriendsActivity from the current activity, cast to
                // MainActivity, then mark every row read and clear the badge.
                if (friendMessageTypes.contains(messageRowBean.getMessageType())) {
                    Activity activity = ActivityUtil.getInstance().getCurrentActivity();
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.startActivity(new Intent(mainActivity, FriendsActivity.class));
                    statusAllRead();
                } else if ("addContracts".equals(messageRowBean.getPushType()) || "friendConfirmSafety".equals(messageRowBean.getPushType()) || "startReminder".equals(messageRowBean.getPushType()) || "endReminder".equals(messageRowBean.getPushType()) || "willTimeOutReminder".equals(messageRowBean.getPushType())) {
                    if (StringUtil.isEmpty(messageRowBean.getOperationType()) || !"0".equals(messageRowBean.getOperationType())) {

                        PushBean pushBean = StringToBean(messageRowBean.getData());
                        EventUtil eventUtil = new EventUtil();
                        eventUtil.setPushBean(pushBean);
                        EventBus.getDefault().postSticky(eventUtil);
                    }
                }
            }
        });
    }

    /**
     * 菜单点击监听。
     */
    public final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        // 菜单项在菜单中的位置：
        int direction = menuBridge.getPosition();
        // 菜单在RecyclerView的Item中的Position：
        MessageRowBean sosPlanList = data.get(adapterPosition);
        // With only one menu item, position 0 is the delete action for the row at that adapter
        // position.
        if (direction == 0) {
            showDeleteMessage(sosPlanList);
        }
    };

    public void showDeleteMessage(MessageRowBean messageRowBean) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog
                .setTitle(getString(R.string.sos_message_delete)).setMessage(getString(R.string.message_delete))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // On success the list is reloaded from page 1 with isAuto true instead of
                        // removing the row locally; errors are shown through NetworkError.
                        Api.getInstance(mContext).messageCenterDelete(new BaseSingleObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccessful(BaseResponse<String> baseResponse) {
                                //刷新消息列表 不清空
                                messageList(1, true);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                NetworkError.error(mContext, e);
                            }
                        }, messageRowBean.getId());
                        // The dialog closes as soon as the request is sent, without waiting for
                        // its result.
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void initNetworkChanged() {

    }

    /**
     * 收到推送事件后按类型刷新消息列表
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil eventUtil) {
        Log.i(TAG, "onEvent: " + eventUtil.getPushBean().getType());
        // Queued on the refresh layout's main-thread queue; with kind 0, MessageTaskRunnable
        // reloads only for trip-closing and reminder types, and for refreshMessageList only while
        // the fragment is resumed.
        mRefreshLayout.post(new MessageTaskRunnable(this, eventUtil, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy: BaseActivity");
    }


    /**
     * The number 999 is the page size passed to Api; isAuto false calls UserManager's all-read
     * update before the rows are checked, which is what pull-to-refresh uses.
     */
    public final void messageList(int pageIndex, boolean isAuto) {
        Api.getInstance(getContext()).messageList(new BaseSingleObserver<BaseResponse<messageBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors stop both the pull spinner and the progress shown by initView, leaving
                // the current list unchanged.
                mRefreshLayout.setRefreshing(false);
                dismissNonBackProgress();
                Log.d("调用关闭接口", "onSuccessful: " + e);
                NetworkError.error(mContext, e);
            }

            //获取列表后更新app角标
            @Override
            public void onSuccessful(BaseResponse<messageBean> messageBeanBaseResponse) {
                Log.d("调用关闭接口", "messageList: " + messageBeanBaseResponse.getData().getTotal());
                // Integer division happens before Math.floor, so the floor has no effect: a total
                // of 25 gives 25/10 = 2, plus 1 is 3; a total of 30 gives 4. A non-numeric total
                // throws NumberFormatException.
                totle = (int) (Math.floor((Integer.parseInt(messageBeanBaseResponse.getData().getTotal()) / 10)) + 1.0);
                Log.d(TAG, "onSuccessful: " + totle);
                dismissNonBackProgress();
                mRefreshLayout.setRefreshing(false);
                if (messageBeanBaseResponse.getData().getRows() != null && messageBeanBaseResponse.getData().getRows().size() > 0) {
                    noMessage.setVisibility(View.GONE);
                } else {
                    noMessage.setVisibility(View.VISIBLE);
                }
                if (messageBeanBaseResponse.getData().getRows() != null) {
                    // The response list replaces data rather than being copied into it.
                    MessageFragment.this.data = messageBeanBaseResponse.getData().getRows();
                    if (!isAuto)
                        userManager.updateMessageReadStatusAllRead();
                    for (MessageRowBean gd : data) {
                        gd.setShowActions(handleMessageStatus(gd));
                        MessageReadStatusBean messageReadStatusBean = userManager.getMessageReadStatusBean(gd.getId());
                        // A row with no stored record counts as unread and gets a status-0 record,
                        // so it stays red on later loads until that record changes; otherwise red
                        // means status 0.
                        if (messageReadStatusBean == null) {
                            gd.setRed(true);
                            MessageReadStatusBean readStatusBean = new MessageReadStatusBean();
                            readStatusBean.setId(gd.getId());
                            readStatusBean.setStatus(0);
                            userManager.addMessageReadStatusBean(readStatusBean);
                        } else {
                            gd.setRed(messageReadStatusBean.getStatus() == 0);
                        }
                    }
                    // The badge counts red rows of this page only: for example rows with status 0,
                    // status 1 and no record give 2.
                    long unreadCount = data.stream().filter(MessageRowBean::isRed).count();
                    int unreadNumber = (int) unreadCount;
                    AppBadgeManager.getInstance().updateAppBadgeCount(unreadNumber);
                    Log.d(TAG, "消息列表刷新更新app徽章数：" + unreadNumber);

                    messageAdapter.setData(data);
                } else {
                    // With no rows, the current list is emptied in place, so the badge becomes 0
                    // and the adapter gets the empty list.
                    data.clear();
                    long unreadCount = data.stream().filter(MessageRowBean::isRed).count();
                    int unreadNumber = (int) unreadCount;
                    AppBadgeManager.getInstance().updateAppBadgeCount(unreadNumber);
                    Log.d(TAG, "消息列表刷新更新app徽章数 data clear ："  + unreadNumber);
                    messageAdapter.setData(data);
                }
            }
        }, pageIndex, 999, "0");
    }


    @Override
    public void onResume() {
        // Reloads on every resume with isAuto true, so unread flags survive.
        messageList(_pageIndex, true);
        super.onResume();
    }

    /**
     * Pull-to-refresh passes isAuto false, so stored read statuses are updated before flags are
     * set.
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> messageList(1, false);

    /**
     * 上拉加载更多。
     */
    public final SwipeRecyclerView.LoadMoreListener mLoadMoreListener = () -> {
        Log.d(TAG, "onLoadMore: 11111");
        // Ends load-more at once, reporting the data as non-empty with no further pages.
        recyclerView.loadMoreFinish(false, false);
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // Showing reloads; hiding marks every row read and clears the badge.
        if (!hidden) {
            messageList(_pageIndex, true);
        } else {
            statusAllRead();
        }
    }

    public final void statusAllRead() {
        // Rows are flagged not red directly and their actions recomputed; the adapter is then
        // given the same list.
        if (data != null) {
            userManager.updateMessageReadStatusAllRead();
            for (MessageRowBean gd : data) {
                gd.setShowActions(handleMessageStatus(gd));
                userManager.getMessageReadStatusBean(gd.getId());
                gd.setRed(false);
            }
            AppBadgeManager.getInstance().clearUnreadMessages();
            messageAdapter.setData(data);
        }
    }
}
