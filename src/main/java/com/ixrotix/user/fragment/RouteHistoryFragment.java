/*
 * Shows the user's saved route history in a swipeable list that either picks a route for a plan
 * (type 0) or toggles routes on the map (any other type). getHistoryList loads every row from the
 * server on view setup, on resume, on pull-to-refresh and after a delete. It replaces mList and
 * marks which rows are selected, using chooseBean, PlanManager's selected list or the running
 * trip. Taps, the swipe menu and EventBus events all read and write the same row objects. mList
 * holds every row and textList holds the current search matches; whenever textList is non-empty
 * the adapter shows it instead of mList. The fragment registers for events in initView and
 * unregisters in onDestroy, so events are only handled between those two calls.
 */
package com.ixrotix.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.adapter.RouteSelectAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.EditRouteBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteHistoryFragment extends BaseFragment  {
    /**
     * Mode flag. 0 means picker mode: no swipe menu, the adapter gets true, and a tap hands the
     * row to onFragmentListener. Any other value installs the swipe menu, and a tap toggles the
     * route in PlanManager.
     */
    public int type;
    public FrameLayout noData;
    /**
     * Page count derived from the server total in getHistoryList, e.g. a total of 25 gives 25 / 10
     * + 1 = 3.
     */
    public int total;
    public SwipeRecyclerView recyclerView;
    public RouteSelectAdapter routeSelectAdapter;
    /**
     * Every row from the last successful load. getHistoryList replaces this reference, so the
     * adapter must get it again through setData.
     */
    public List<EditRouteRowBean> mList = new ArrayList<EditRouteRowBean>();

    public OnFragmentListener onFragmentListener;
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Rows matching the last search. They are the same objects as in mList, so marking a row in
     * one list marks it in the other. Code throughout treats an empty textList as meaning no
     * filter.
     */
    public ArrayList<EditRouteRowBean> textList = new ArrayList<>();

    public TextView tv_guest_mode;

    @Override
    public int layoutId() {
        return R.layout.fragment_route_history;
    }

    @Override
    public void initNetworkChanged() {

    }

    /**
     * The route chosen through a refreshSelectedRouteDataId event, or null when that event matched
     * no row. In picker mode getHistoryList uses it to mark the row again after a reload.
     */
    public EditRouteRowBean chooseBean;

    public interface OnFragmentListener {
        /**
         * Every call in this class passes "2" as the type.
         */
        void chooseRouteBean(EditRouteRowBean bean, String type);
    }

    public final PlanManager planManager = PlanManager.getInstance();
    /**
     * Swipe menu items are indexed in the order the SwipeMenuCreator adds them: menu position 0 is
     * quick start and 1 is delete.
     */
    public final OnItemMenuClickListener onItemMenuClickListener = (bridge, position) -> {
        bridge.closeMenu();
        TripManager tripManager = TripManager.getInstance();
        // Menu actions are ignored while a trip is running
        if (tripManager.isTripping()) {
            return;
        }
        bridge.getDirection();
        int menuPosition = bridge.getPosition();
        // The adapter position indexes whichever list the adapter is showing, which is textList
        // while a search has matches.
        EditRouteRowBean bean = textList.isEmpty() ? mList.get(position) : textList.get(position);
        if (menuPosition == 0) {
            // Copies the row's own ids into the route fields a started route needs: the row id
            // becomes the create id, and the user route plan id becomes both the route id and the
            // plan id, with create type "2".
            bean.setRouteCreateId(bean.getId());
            bean.setRouteId(bean.getUserRoutePlanId());
            bean.setRoutePlanId(bean.getUserRoutePlanId());
            bean.setRouteCreateType("2");
            bean.setRouteType(bean.getType());
            showStartPlanRoute(bean);
        } else if (menuPosition == 1) {
            // A non-null result is taken to mean the route is among the plan manager's routes, so
            // deleting it is refused with a toast.
            PlanRouteBean containedPlan = planManager.contains(bean);
            if (containedPlan != null) {//此内容使用中不允许删除；
                Toast.makeText(mContext, getString(R.string.sos_not_allowed_operate), Toast.LENGTH_SHORT).show();
                return;
            }
            showDeleteHistoryRoute(bean);
        }
    };

    @Override
    @SuppressLint("MissingInflatedId")
    public void initView(View view) {
        // Paired with the unregister call in onDestroy; onMessageEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);
        getHistoryList();
        noData = view.findViewById(R.id.no_data);
        // The empty view starts visible, and getHistoryList hides it once rows arrive.
        noData.setVisibility(View.VISIBLE);
        tv_guest_mode = view.findViewById(R.id.tv_guest_mode);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Picker mode gets no swipe menu, so there is no quick start or delete there.
        if (type != 0) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // Both branches install the same two right-side items, quick start then delete. Their
            // order must match the menuPosition checks in onItemMenuClickListener.
            if (TripManager.getInstance().isTripping()) {
                SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_quick_start_drawable)
                            .setText(getString(R.string.sos_map_start_quick))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(dimensionPixelSize)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_delete_drawable)
                            .setText(getString(R.string.sos_plan_delete))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(dimensionPixelSize)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                };
                recyclerView.setSwipeMenuCreator(swipeMenuCreator);
                recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
            } else {
                SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_quick_start_drawable)
                            .setText(getString(R.string.sos_map_start_quick))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(dimensionPixelSize)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_delete_drawable)
                            .setText(getString(R.string.sos_plan_delete))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(dimensionPixelSize)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                };
                recyclerView.setSwipeMenuCreator(swipeMenuCreator);
                recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares mList by reference until setData hands it another list.
        routeSelectAdapter = new RouteSelectAdapter(mList, getContext(), type == 0);
        recyclerView.setAdapter(routeSelectAdapter);
        // Load-more finishes at once, reporting not empty and no more pages, because
        // getHistoryList fetches the whole history in one request.
        recyclerView.useDefaultLoadMore();     // 使用默认的加载更多的View。
        mRefreshLayout.setOnRefreshListener(mRefreshListener);               // 刷新监听。
        recyclerView.setLoadMoreListener(mLoadMoreListener);                 // 加载更多的监听。
        routeSelectAdapter.setOnCheckClickListener((v, id) -> {
            // Rows are looked up by id in mList, which also contains every filtered row.
            EditRouteRowBean row = mList.stream().filter(r -> id.equals(r.getId())).findFirst().orElse(null);
            if (type == 0) {
                // Choosing a trail for a planned trip: the tapped route is the choice, marked as
                // the quick-start menu marks it.
                row.setRouteCreateId(row.getId());
                row.setRouteId(row.getUserRoutePlanId());
                row.setRoutePlanId(row.getUserRoutePlanId());
                row.setRouteCreateType("2");
                row.setRouteType(row.getType());
                if (onFragmentListener != null) {
                    onFragmentListener.chooseRouteBean(row, "2");
                }
                return;
            }
            // On the map's sheet a tap shows or hides the route, as in the recommend tab; the
            // manager's refreshPlanManagerData event marks the row.
            PlanRouteBean bean = PlanRouteBean.EditRouteBean(row);
            // The plan bean is keyed by the row id with plan type "2". The refreshPlanManagerData
            // handler later matches it back through getUserRoutePlanId.
            bean.setUserRoutePlanId(row.getId());
            bean.setRoutePlanType("2");
            // A color is drawn only when turning a route on; turning it off sends the bean without
            // one.
            if (!row.isSelect()) {
                PlanRouteColor color = planManager.getRandomColor();
                bean.setColor(color.getColor());
                bean.setSelectedColor(color.getSelectedColor());
            }
            bean.setSelect(!row.isSelect());
            planManager.addOrRemoveSelectedRoute(bean);
        });
    }

    /**
     * The match is a case-sensitive substring match, and rows without a name never match. The
     * matches go into textList, which the adapter shows, and mList keeps every row.
     */
    public void dataFilterSearch(String edtText) {
        // An empty mList short-circuits to an empty result. A search with no matches therefore
        // leaves textList empty, and the other methods then fall back to mList.
        List<EditRouteRowBean> selectBeans = mList.isEmpty() ? Collections.emptyList() : mList.stream().filter(bean -> bean.getName() != null && bean.getName().contains(edtText))
                .collect(Collectors.toList());
        textList.clear();
        textList.addAll(selectBeans);
        routeSelectAdapter.setData(textList);
    }

    @Override
    public void initListener() {

    }

    public void showDeleteHistoryRoute(EditRouteRowBean routeRowBean) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_user_delete)).setMessage(String.format("%s", routeRowBean.getName())).setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // After the server confirms the delete, the list is reloaded in full
                        // instead of the row being removed locally.
                        Api.getInstance(getContext()).deleteHistoryRoute(
                                new BaseSingleObserver() {
                                    @Override
                                    public void onSuccessful(Object o) {
                                        BaseResponse<EditRouteBean> bean = (BaseResponse<EditRouteBean>) o;
                                        getHistoryList();

                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        NetworkError.error(mContext, e);
                                    }
                                }
                                , routeRowBean.getId());
                        // The dialog closes as soon as the request is sent, without waiting for
                        // its result.
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    public void showStartPlanRoute(EditRouteRowBean routeRowBean) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_start_hiking)).setMessage(String.format("%s", routeRowBean.getName())).setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Starting a route requires both the device network check and the
                        // activity's internet flag. If either fails, only a toast and a log line
                        // are produced.
                        messageDialog.dismiss();
                        if (NetworkUtil.getNetworkState(mContext) != NetworkUtil.NONE && BaseActivity.internetConnected) {
                            // The row is marked selected with a fresh random color pair before it
                            // is handed to the listener as a type "2" route.
                            PlanRouteColor leisure = planManager.getRandomColor();
                            routeRowBean.setSelect(true);
                            routeRowBean.setColor(leisure.getColor());
                            routeRowBean.setSelectedColor(leisure.getSelectedColor());
                            routeRowBean.setType(routeRowBean.getType());
                            routeRowBean.setRouteType("2");
                            if (onFragmentListener != null)
                                onFragmentListener.chooseRouteBean(routeRowBean, "2");
                        } else {
                            Toast.makeText(mContext, R.string.sos_network_unavailable, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "NetworkUtil.getNetworkState:" + NetworkUtil.getNetworkState(mContext) + "***BaseActivity.internetConnected:" + BaseActivity.internetConnected);
                        }

                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 刷新监听。
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = this::getHistoryList;

    /**
     * 加载更多监听。
     */
    public final SwipeRecyclerView.LoadMoreListener mLoadMoreListener = () -> {
        // The arguments are dataEmpty=false and hasMore=false, so the footer stops asking for
        // more.
        recyclerView.loadMoreFinish(false, false);
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {

        Log.i(TAG, "onEvent: " + event.getPushBean().getType());
        // Events are dispatched on the push bean's type string. Any other type falls through the
        // switch unchanged.
        switch (event.getPushBean().getType()) {
            case "refreshPlanManagerData":
                PlanRouteBean bean = event.getPushBean().getPlanRouteBean();
                // With a filter active, only textList rows are updated. Those are shared objects,
                // so mList sees the change too.
                if (!textList.isEmpty()) {
                    for (int j = 0; j < textList.size(); j++) {
                        String id = bean.getUserRoutePlanId();
                        String id1 = textList.get(j).getId();
                        // Plan beans carry the history row id in getUserRoutePlanId, as set by the
                        // tap handler in initView.
                        if (id1.equals(id)) {
                            // In picker mode a matching event only ever selects a row; in map mode
                            // the row mirrors the plan bean's selection and color.
                            if (type == 0) {
                                textList.get(j).setSelect(true);
                            } else {
                                textList.get(j).setSelect(bean.isSelect());
                                textList.get(j).setColor(bean.getColor());
                            }
                        }
                    }
                    routeSelectAdapter.setData(textList);
                } else {
                    for (int j = 0; j < mList.size(); j++) {
                        // Unlike the filtered branch, this branch also requires plan type "2", so
                        // plans from other sources with a clashing id are ignored.
                        if (bean.getUserRoutePlanId().equals(mList.get(j).getId()) && bean.getRoutePlanType().equals("2")) {
                            if (type == 0) {
                                mList.get(j).setSelect(true);
                            } else {
                                mList.get(j).setSelect(bean.isSelect());
                                mList.get(j).setColor(bean.getColor());
                            }
                        }
                    }
                    routeSelectAdapter.setData(mList);
                }
                break;
            case "refreshSelectedRouteDataId":
                PlanRouteBean singlePlanRouteBean = event.getPushBean().getPlanRouteBean();
                // Set to 1 when any row matches. Every non-matching row is deselected, so at most
                // the matched rows stay selected.
                int isChooseOne = 0;
                if (!textList.isEmpty()) {
                    for (int j = 0; j < textList.size(); j++) {
                        // Matches on both the user route plan id and the type. Every matching row
                        // is selected and sets chooseBean.
                        if (singlePlanRouteBean.getUserRoutePlanId().equals(textList.get(j).getUserRoutePlanId())
                                && singlePlanRouteBean.getRoutePlanType().equals(textList.get(j).getType())) {
                            textList.get(j).setSelect(true);
                            chooseBean = EditRouteRowBean.EditRouteRowBean(singlePlanRouteBean, mContext);
                            isChooseOne = 1;
                        } else {
                            textList.get(j).setSelect(false);
                        }
                    }
                    // No match clears chooseBean, so a later reload does not reselect a stale
                    // route.
                    if (isChooseOne != 1) chooseBean = null;
                    routeSelectAdapter.setData(textList);
                } else {
                    for (int j = 0; j < mList.size(); j++) {
                        if (singlePlanRouteBean.getUserRoutePlanId().equals(mList.get(j).getUserRoutePlanId())
                                && singlePlanRouteBean.getRoutePlanType().equals(mList.get(j).getType())) {
                            mList.get(j).setSelect(true);
                            chooseBean = EditRouteRowBean.EditRouteRowBean(singlePlanRouteBean, mContext);
                            isChooseOne = 1;
                        } else {
                            mList.get(j).setSelect(false);
                        }
                    }
                    if (isChooseOne != 1) chooseBean = null;
                    routeSelectAdapter.setData(mList);
                }
                break;
            case "refreshClearAllSelectedDataList":
                // The running trip's create id and its comma-separated route ids are the routes
                // that stay selected; every other row is deselected.
                String routeCreateId = TripManager.getInstance().getRouteCreateId();
                ArrayList<String> pickIds = new ArrayList<>();
                if (!StringUtil.isEmpty(TripManager.getInstance().getRouteIds()))
                    pickIds.addAll(Arrays.asList(TripManager.getInstance().getRouteIds().split(",")));
                // Keep the route of the running trip and the picked routes selected
                for (int j = 0; j < mList.size(); j++) {
                    // A row keeps its selection if it is the running trip's route or one of the
                    // picked ids. An empty create id protects nothing by itself.
                    if (StringUtil.isEmpty(routeCreateId) || !routeCreateId.equals(mList.get(j).getUserRoutePlanId()))
                        if (!pickIds.contains(mList.get(j).getUserRoutePlanId()))
                            mList.get(j).setSelect(false);
                }
                // Only mList is walked, but filtered rows are the same objects, so showing
                // textList still reflects the change.
                routeSelectAdapter.setData(textList.isEmpty() ? mList : textList);
                break;
        }
    }

    public final void getHistoryList() {
        Api.getInstance(getContext()).tripRoutePlanHistoryList(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object o) {
                BaseResponse<EditRouteBean> bean = (BaseResponse<EditRouteBean>) o;
                Log.d("调用关闭接口", "messageList: " + ((EditRouteBean) bean.getData()).getTotal());
                // The server total arrives as a string. Integer division by 10 plus one gives the
                // page count, e.g. "9" gives 1 and "10" gives 2. A non-numeric total would throw
                // here.
                int postStart = (int) (Math.floor(
                        Integer.parseInt(((EditRouteBean) bean.getData()).getTotal())
                                / 10) + 1);
                total = postStart;
                Log.d(TAG, "onSuccessful: " + total);
                // The refresh spinner is stopped on both success and error.
                mRefreshLayout.setRefreshing(false);
                if (((EditRouteBean) bean.getData()).getRows() != null && ((EditRouteBean) bean.getData()).getRows().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                // Any active search is dropped on reload, because textList would otherwise still
                // hold rows from the old list.
                textList.clear();
                if (((EditRouteBean) bean.getData()).getRows() != null) {
                    // mList is replaced by the server's row list, not copied into, so the adapter
                    // must get it again through setData below. The menu listener reads rows from
                    // mList, or textList while filtered, by adapter position.
                    mList = ((EditRouteBean) bean.getData()).getRows();
                    for (int j = 0; j < mList.size(); j++) {
                        if (type == 0) {
                            // In picker mode only chooseBean's route is reselected, and only if it
                            // was created as type "2".
                            if (chooseBean != null && mList.get(j).getId().equals(chooseBean.getRouteCreateId()) && "2".equals(chooseBean.getRouteCreateType())) {
                                mList.get(j).setSelect(true);
                            }
                        } else {
                            EditRouteRowBean rowBean = mList.get(j);
                            // A matching route in the plan manager's selection takes precedence:
                            // its selection and color are copied, and the trip check is skipped
                            // through continue.
                            PlanRouteBean planRouteBean = planManager.getSelectedList().stream().filter(routeBean -> routeBean.getDataId().equals(rowBean.getId())).findFirst().orElse(null);
                            if (null != planRouteBean) {
                                mList.get(j).setSelect(planRouteBean.isSelect());
                                mList.get(j).setColor(planRouteBean.getColor());
                                continue;
                            }
                            String routeCreateType = TripManager.getInstance().getRouteCreateType();
                            TripManager.getInstance().getPlanRouteId();
                            String routeCreateId = TripManager.getInstance().getRouteCreateId();
                            // A route that is not in the plan manager but is the running trip's
                            // type "2" route is shown selected with a fixed color.
                            if ("2".equals(routeCreateType) && mList.get(j).getId().equals(routeCreateId)) {
                                mList.get(j).setSelect(true);
                                mList.get(j).setColor("#747474");
                            }
                        }
                    }

                    routeSelectAdapter.setData(mList);
                } else {
                    // A response with no rows empties the current list instead of keeping stale
                    // rows.
                    mList.clear();
                    routeSelectAdapter.setData(mList);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                mRefreshLayout.setRefreshing(false);
                NetworkError.error(mContext, e);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, 1, 999);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy: BaseActivity");
    }

    @Override
    public void initData(Context context) {
        UserManager userManager = UserManager.getInstance();
        // Visitors see the empty view and the guest notice. Any rows loaded later still hide the
        // empty view.
        if (userManager.getIdentityStatus() == IdentityStatus.VISITOR) {
            noData.setVisibility(View.VISIBLE);
            tv_guest_mode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so selections made elsewhere are picked up; the
        // reload also discards any search in progress.
        getHistoryList();
    }
}
