/*
 * Lists the routes the user has selected, kept in step with the shared PlanManager. When the page
 * becomes visible, setUserVisibleHint rebuilds mList from PlanManager's selected routes, leaving
 * out the route whose id matches TripManager's route create id, and renderView hands the list to
 * the adapter and the badge listener. Row checkbox clicks, the clear-all button and EventBus
 * messages change selection both on mList and in PlanManager, then either re-render or only
 * refresh the badge. initView must run before initListener, the visibility callback and any event,
 * because they use the views and adapter it creates.
 */
package com.ixrotix.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.RouteSelectedSummaryAdapter;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.StringUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteSelectedFragment extends BaseFragment {

    public FrameLayout noData;
    public RelativeLayout rl_list;
    public SwipeRefreshLayout mRefreshLayout;
    public SwipeRecyclerView recyclerView;
    public RouteSelectedSummaryAdapter routeSelectAdapter;
    public OnFragmentListener onFragmentListener;
    /**
     * This holds the last value passed to setUserVisibleHint, and it decides whether a
     * refreshPlanManagerData event re-renders the list or only recounts the badge.
     */
    public boolean isVisibleHint;
    public int type;

    /**
     * The adapter is built on this same list object, and the click handler and event handlers
     * change its beans in place.
     */
    public ArrayList<PlanRouteBean> mList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_route_selected;
    }

    /**
     * This is the instance from PlanManager.getInstance(); every selection change in this class
     * reads or writes it.
     */
    public final PlanManager planManager = PlanManager.getInstance();

    @SuppressLint("MissingInflatedId")
    @Override
    public void initView(View view) {
        // Registration here pairs with the unregister in onDestroy. EventBus throws if the same
        // subscriber is registered twice, so initView must run once per instance.
        EventBus.getDefault().register(this);
        noData = view.findViewById(R.id.no_data);
        rl_list = view.findViewById(R.id.rl_list);
        // The empty view starts out shown; setUserVisibleHint later switches between it and
        // rl_list depending on whether any selected routes remain.
        noData.setVisibility(View.VISIBLE);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView =view.findViewById(R.id.recyclerView);
        tv_clear_all =view.findViewById(R.id.tv_clear_all);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        routeSelectAdapter = new RouteSelectedSummaryAdapter(mList, getContext(), false);
        recyclerView.setAdapter(routeSelectAdapter);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        // To select a route, it first takes a group colour from getSelectedRandomColorByGroup and
        // then passes the bean to addOrRemoveSelectedRoute with isSelect true. To unselect, it
        // passes the bean with isSelect false. The adapter is not given new data here, and the
        // listener gets (null, null) only as a signal that something changed.
        routeSelectAdapter.setOnCheckClickListener((v, planRouteId) -> {
            PlanRouteBean routeBean = null;

            // 遍历所有的路线数据，检查是否有与提供的planRouteId匹配的条目
            for (int i = 0; i < mList.size(); i++) {
                // 检查planRouteId是否非空并且与当前路线列表中的某个条目的路线ID相匹配
                if (!StringUtil.isEmpty(planRouteId) && planRouteId.equals(mList.get(i).getUserRoutePlanId())) {
                    // 如果找到匹配项，则选择该路线
                    routeBean = mList.get(i);
                }
            }

            // 检查当前路线是否被选中
            if (routeBean.isSelect) {
                // 如果路线是激活状态（被选中），则将其设置为非激活状态
                routeBean.setSelect(false);
                planManager.addOrRemoveSelectedRoute(routeBean);  // 更新路线状态
            } else {
                // 如果路线是非激活状态，则获取该路线分组的颜色
                PlanRouteColor planRouteColor = planManager.getSelectedRandomColorByGroup(planRouteId);
                routeBean.setSelect(true);  // 设置为激活状态
                routeBean.setColor(planRouteColor.getColor());  // 设置路线颜色
                // 设置路线选中时的颜色
                routeBean.setSelectedColor(planRouteColor.getSelectedColor());
                planManager.addOrRemoveSelectedRoute(routeBean);  // 更新路线状态
            }
            // 如果存在片段监听器，则通知状态变更
            if (onFragmentListener != null) {
                onFragmentListener.chooseRouteBean(null, null);
            }
        });
    }

    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pulling to refresh only stops the spinner at once; nothing is reloaded.
            mRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public void initData(Context mContext) {

    }

    public TextView tv_clear_all;

    @Override
    public void initListener() {
        tv_clear_all.setOnClickListener(v -> {
            // Every id in mList is cleared in PlanManager before the rows are unticked and the
            // badge is recounted, so the badge, which reads from PlanManager, reflects the cleared
            // state.
            planManager.clearAllSelectedRouteDataList(mList.stream().map(PlanRouteBean::getUserRoutePlanId).collect(Collectors.toList()));
            mList.forEach(pro -> pro.setSelect(false));
            routeSelectAdapter.setData(mList);
            updateBadgeByCountNotRenderView();
            if (onFragmentListener != null) {
                onFragmentListener.chooseRouteBean(null, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d("RouteSelectedFragment", "onDestroy: BaseActivity");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        Log.i("RouteSelectedFragment", "onEvent: " + event.getPushBean().getType());
        switch (event.getPushBean().getType()) {
            // The pushed route becomes the only selected row. For rows A, B and C and a push of B,
            // only B stays ticked. Colours are left as they were.
            case "refreshSelectedRouteDataId":
                PlanRouteBean selectRouteBean = event.getPushBean().getPlanRouteBean();
                for (int i = 0; i < mList.size(); i++) {
                    if (selectRouteBean.getUserRoutePlanId().equals(mList.get(i).getUserRoutePlanId())) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                renderView(mList);
                break;
            // This copies the pushed route's selection and colour onto the rows with the same id,
            // skipping rows whose id is null. When the page is hidden, only the badge is
            // recounted.
            case "refreshPlanManagerData":
                if (isVisibleHint) {
                    PlanRouteBean updatedRouteBean = event.getPushBean().getPlanRouteBean();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getUserRoutePlanId() != null && mList.get(i).getUserRoutePlanId().equals(updatedRouteBean.getUserRoutePlanId())) {
                            mList.get(i).setSelect(updatedRouteBean.isSelect);
                            mList.get(i).setColor(updatedRouteBean.getColor());
                        }
                    }
                    renderView(mList);
                } else {
                    updateBadgeByCountNotRenderView(); // 只更新角标，不重新渲染视图
                }
                break;
            // Rows are unticked and the adapter reset, but the badge is not recounted here.
            case "refreshClearAllSelectedDataList":
                mList.forEach(pro -> pro.setSelect(false));
                routeSelectAdapter.setData(mList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recounted from PlanManager each time the page resumes, so it stays current
        // even when no events arrived.
        updateBadgeByCountNotRenderView();
    }

    public void renderView(List<PlanRouteBean> dataList) {
        routeSelectAdapter.setData(dataList);
        if (onBadgeUpdateListener != null) {
            // The count covers only the list passed in, which may be a search result. A filter
            // that leaves 2 of 5 rows, one of them selected, sets the badge to 1.
            int selectedCount = (int) dataList.stream().filter(route -> route.isSelect).count();
            onBadgeUpdateListener.updateBadge(selectedCount);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            // Fragment可见时的逻辑
            mList.clear();
            Collection<PlanRouteBean> selectedList = planManager.getSelectedList();
            final String routeCreateId = TripManager.getInstance().getRouteCreateId();
            List<PlanRouteBean> collect = selectedList.stream()
                    .filter(planRouteBean -> !planRouteBean.getUserRoutePlanId().equals(routeCreateId))
                    .collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(collect)) {
                noData.setVisibility(View.GONE);
                rl_list.setVisibility(View.VISIBLE);
                mList.addAll(collect);
                for (int i = 0; i < mList.size(); i++) {
                    // When PlanManager returns a matching bean, its selection and colour overwrite
                    // the row's own values; a null result leaves the row unchanged.
                    PlanRouteBean contains = planManager.contains(mList.get(i));
                    // 确保在调用 isSelect() 之前 contains 非 null
                    if (contains != null) {
                        mList.get(i).setSelect(contains.isSelect());
                        mList.get(i).setColor(contains.getColor());
                    }
                }

            } else {
                // Data is empty
                noData.setVisibility(View.VISIBLE);
                rl_list.setVisibility(View.GONE);
            }
            renderView(mList);
            Log.d("FragmentStatus", "Fragment is visible to user.");
        } else {
            // Fragment不可见时的逻辑
            Log.d("FragmentStatus", "Fragment is hidden from user.");
        }
    }

    /**
     * Counts from PlanManager rather than mList, with the same route-create-id filter as
     * setUserVisibleHint, so the badge is right even when the list was never built. Nothing is
     * counted when no badge listener is set.
     */
    public final void updateBadgeByCountNotRenderView() {
        int selectedCount = 0;
        Collection<PlanRouteBean> selectedList = planManager.getSelectedList();
        final String routeCreateId = TripManager.getInstance().getRouteCreateId();
        final List<PlanRouteBean> collect = selectedList.stream()
                .filter(planRouteBean -> !planRouteBean.getUserRoutePlanId().equals(routeCreateId))
                .collect(Collectors.toList());

        if (onBadgeUpdateListener != null) {
            selectedCount = collect.size();
            onBadgeUpdateListener.updateBadge(selectedCount);
        }
    }

    /**
     * Receives the number of selected routes each time the list is rendered or the badge is
     * recounted.
     */
    public interface OnBadgeUpdateListener {
        void updateBadge(int selectedCount);
    }
    public RouteSelectedFragment.OnBadgeUpdateListener onBadgeUpdateListener;

    /**
     * Matches are case-sensitive substrings of NAME or TRAIL_ID. The key "12", for example,
     * matches TRAIL_ID "T123". mList itself is left whole, and only the adapter shows the subset.
     */
    public void dataFilterSearch(String key) {
        if (mList.isEmpty()) {
            // When mList is empty, the adapter is given an empty list and the badge shows 0.
            renderView(Collections.emptyList());
            return;
        }
        List<PlanRouteBean> filteredResults = mList.stream()
                .filter(item -> (Objects.nonNull(item.getNAME()) && item.getNAME().contains(key)) ||
                        (Objects.nonNull(item.getTRAIL_ID()) && item.getTRAIL_ID().contains(key)))
                .collect(Collectors.toList());
        renderView(filteredResults);
    }

    /**
     * Every call made from this class passes (null, null), so implementations get a change signal
     * with no data.
     */
    public interface OnFragmentListener {
        void chooseRouteBean(EditRouteRowBean editRouteRowBean, String type);
    }
}
