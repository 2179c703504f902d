/*
 * Lists the logged-in user's emergency contacts in a SwipeRecyclerView with a right-swipe delete
 * menu, a footer row that opens EmergencyActivity to add one, and pull-to-refresh. contactList
 * loads the list through Api and refills the adapter; it runs from initView, onStart,
 * setUserVisibleHint, the refresh listener and 'refreshContactList' events. A delete goes from the
 * menu click to a confirm MessageDialog to deleteContacts, which drops the row locally only after
 * the request succeeds.
 */
package com.ixrotix.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.EmergencyActivity;
import com.ixrotix.user.adapter.EmergencyAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmergencyFragment extends BaseFragment {

    public SwipeRecyclerView recyclerView;
    public View footerView;
    public LinearLayoutManager mLinearLayoutManager;
    public EmergencyAdapter emergencyAdapter;
    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Rows come from here: menu clicks read contacts by adapter position and deletes remove by
     * position, so its order must match what is displayed.
     */
    public List<FriendBean> mList = new ArrayList<>();

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_emergency;
    }

    @Override
    public void initView(View view) {
        // The request is started before the views below are looked up; its callbacks use
        // emergencyAdapter and mRefreshLayout, which this method assigns further down.
        contactList();

        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        int dp130 =  getResources().getDimensionPixelSize(R.dimen.dp_70);// 获取资源中定义的尺寸值
        int mSwipeMaxWidth = dp130;
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColorResource(R.color.color_green)
                    .setText(getString(R.string.sos_user_delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(mSwipeMaxWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。

        };
        // The creator adds items only to the right menu, so onItemMenuClickListener acts only on
        // right-direction clicks.
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setItemViewSwipeEnabled(false);// 侧滑删除，默认关闭
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        emergencyAdapter = new EmergencyAdapter(mList);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(emergencyAdapter);
        recyclerView.useDefaultLoadMore();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        // Inflated with the list as parent for layout params but not attached; addFooterView
        // places it after the items, so item positions still equal mList indices.
        footerView = getLayoutInflater().inflate(R.layout.item_footer_add, recyclerView, false);
        footerView.findViewById(R.id.add_contact);

        footerView.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), EmergencyActivity.class));
        });

        recyclerView.addFooterView(footerView);


        // This runs inside initView, so BaseFragment's isRegistered check in onCreateView then
        // skips; onDestroyView unregisters, and each rebuilt view registers again.
        EventBus.getDefault().register(this);

    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        // Overrides the base handler without calling it, so the CURRENT tag check is skipped and
        // this fragment reloads on a 'refreshContactList' event even when another fragment was
        // resumed last.
        Log.i("EmergencyFragment", "onEvent: "+event.getPushBean().getType());
        if ("refreshContactList".equals(event.getPushBean().getType())) {
            contactList();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Normal startup therefore fetches twice, once from initView during onCreateView and again
        // here.
        contactList();
        Log.d("EmergencyFragment", "onStart: EmergencyFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("EmergencyFragment", "onStop: EmergencyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("EmergencyFragment", "setUserVisibleHint: "+isVisibleToUser);
        if (isVisibleToUser) {
            contactList();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }


    public void contactList(){
        if (!this.isAdded()) {
            return;
        }

        // A user ID of 0 sends no request, so no callback stops the refresh spinner; the refresh
        // listener handles that case itself.
        if (UserManager.getInstance().getUserID()!=0){
            Api.getInstance(getContext()).contactList(new BaseSingleObserver() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onSuccessful(Object bean) {
                    // BaseSingleObserver hands back Object; the cast assumes this call's response
                    // carries a list of FriendBean.
                    BaseResponse<List<FriendBean>> data = (BaseResponse<List<FriendBean>>) bean;
                    dismissProgress();
                    Log.e("EmergencyFragment", "onSuccessful:getCurrentTrip " + data.getAllCode());
                    // With null or empty data, mList is only cleared and the adapter notified.
                    mList.clear();
                    if (data.getData()!= null && data.getData().size()>0){
                        // mList now refers to the response's list, and that same list is what
                        // setData receives.
                        mList= data.getData();
                        emergencyAdapter.setData(mList);
                    } else {
                        emergencyAdapter.notifyDataSetChanged();
                    }
                    // Both success and error stop the spinner started by a pull-to-refresh.
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    Log.e("EmergencyFragment", "onError: " + ex.message);
                    NetworkError.error(getActivity(),ex);
                    mRefreshLayout.setRefreshing(false);
                }

            });
        }
    }

    /**
     * 删除联系人信息
     */
    public void deleteContacts(int id, int position) {
        showProgress();

        Api.getInstance(getActivity()).deleteContacts(new BaseSingleObserver() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(Object bean) {
                BaseResponse<Object> data = (BaseResponse<Object>) bean;
                dismissProgress();

                Log.e("EmergencyFragment", "onSuccessful: deleteContacts" + data.getAllCode());
                // Uses the position captured when the menu was tapped, so it assumes mList hasn't
                // been reloaded since; deleting row 2 of 5 removes index 2, and rows 3 and 4 shift
                // to 2 and 3.
                mList.remove(position);
                emergencyAdapter.notifyItemRemoved(position); // 只刷新删除的Item。

            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                dismissProgress();
                Log.i("EmergencyFragment", "onError:" + "deleteContacts" +" "+ ex.message);
                NetworkError.error(getActivity(),ex);
            }
        },id);

    }


    /**
     * 下拉刷新。
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> recyclerView.postDelayed(() -> {
        contactList();
        if (!isAdded() || UserManager.getInstance().getUserID() == 0) {
            mRefreshLayout.setRefreshing(false);
        }
    }, 1000);




    /**
     * RecyclerView的Item的Menu点击监听。
     */
    public final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        // Closes the opened swipe menu first, so the row slides back before the confirm dialog
        // appears.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        // 菜单在Item中的Position：

        if(direction == SwipeRecyclerView.RIGHT_DIRECTION){

            // adapterPosition indexes mList directly because there is no header; the server is
            // asked to delete by contact relation id, not by position.
            showDeleteTripContacts(mList.get(adapterPosition).getContactRelationId(),adapterPosition);

        }

    };

    /**
     * Nothing is sent unless the positive button is pressed; the dialog closes right after
     * deleteContacts starts, which shows its own progress dialog.
     */
    public void showDeleteTripContacts(int id,int position) {
        final MessageDialog messageDialog= new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.sos_contact_delete_title))
                .setMessage(getString(R.string.sos_contact_delete_message))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteContacts(id,position);
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();

    }
}
