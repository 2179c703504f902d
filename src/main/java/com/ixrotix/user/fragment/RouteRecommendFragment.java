/*
 * Shows recommended planning routes in expandable groups and lets the user pick them in one of two
 * modes chosen by type. With type 0, several children of a group are collected in PlanManager's
 * add-trip list and later merged by saveSelectedItem into one spliced EditRouteRowBean; with any
 * other type, each click toggles a single route through PlanManager.addOrRemoveSelectedRoute.
 * initView restores earlier choices from chooseBean, PlanManager and TripManager onto the beans in
 * mList, builds the adapter and registers with EventBus, which onDestroy undoes. onMessageEvent
 * keeps selection flags and colors in step with events, and dataFilterSearch swaps the adapter's
 * data for a keyword-filtered list. Results leave through OnFragmentListener from the save button,
 * the hike confirmation dialog and GPX import.
 */
package com.ixrotix.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.util.CollectionUtils;
import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.EditRouteNameActivity;
import com.ixrotix.user.adapter.PlanRouteGroupAdapter;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.bean.PlanRouteGroupBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.GPXParserUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线规划-路线推荐
 */
public class RouteRecommendFragment extends BaseFragment {
    /**
     * Groups backing the list. With type 0 it holds only groups that have children; otherwise it
     * is the very list object getAllList returned. It stays null when PlanManager has no list, and
     * the event handlers walk it whenever textList is empty.
     */
    public ArrayList<PlanRouteGroupBean> mList;
    public PlanRouteGroupAdapter planRouteGroupAdapter;
    /**
     * Raw list of groups that onMessageEvent prefers over mList whenever it is non-empty, casting
     * each element to PlanRouteGroupBean.
     */
    public ArrayList textList = new ArrayList();
    public SwipeRecyclerView recyclerView;
    /**
     * 0 selects the multi-select splice mode, which is also passed to the adapter as a boolean;
     * any other value toggles single routes. initView reads it, so it must be set before the view
     * is built.
     */
    public int type;
    /**
     * Route chosen earlier. In type 0, its comma-separated routePlanIds pre-select children when
     * its create type is "0". The refreshSelectedRouteDataId event reassigns it or sets it to
     * null.
     */
    public EditRouteRowBean chooseBean;
    /**
     * When true, the save bar is shown and its button hands saveSelectedItem() to the listener;
     * when false, an empty footer is added to the list instead.
     */
    public boolean addTripFlag;
    public View footerView;
    public FrameLayout noData;
    public final PlanManager planManager = PlanManager.getInstance();
    public TextView tv_import_gpx;
    /**
     * May stay null; every call to it below is guarded.
     */
    public OnFragmentListener onFragmentListener;
    /**
     * Assigned at the end of initView; the GPX click listener reads it only when the text is
     * tapped.
     */
    public ActivityResultLauncher<Intent> gpxLauncher; // gpx文件导入

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView so that no events reach this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy: BaseActivity");
    }

    /**
     * 页面回调选中路线数据
     */
    public interface OnFragmentListener {
        /**
         * creatWay is "0" for saved, spliced or hiking routes and "GPX" after an import. Both
         * arguments are null after a single-route toggle in non-0 mode.
         */
        void chooseRouteBean(EditRouteRowBean routeRowBean, String creatWay);
    }

    /**
     * Matches the keyword case-insensitively against group names and child names, choosing Chinese
     * or English names from DeviceUtil.isLunarSetting. In both branches, a group is kept only when
     * at least one child name matches, and it then carries just those children. For example,
     * "lake" keeps group "Trails" [North Ridge, Lakeside Loop] as [Lakeside Loop]. keyword must
     * not be null; an empty keyword restores mList, and a null or empty mList shows an empty list.
     */
    public void dataFilterSearch(String keyword) {
        List<PlanRouteGroupBean> result;
        if (mList != null && !mList.isEmpty()) {
            if (keyword.isEmpty()) {
                result = mList;
            } else {
                boolean lunarSetting = DeviceUtil.isLunarSetting();
                ArrayList<PlanRouteGroupBean> filterList = new ArrayList<>();
                ArrayList<PlanRouteGroupBean> newList = new ArrayList<>();
                // Collections.copy needs a destination at least as long as the source, so newList
                // is first padded with nulls. With 3 groups in mList, three nulls are added and
                // then overwritten in order, giving a shallow copy of mList.
                newList.addAll(Collections.nCopies(Math.max(newList.size(), mList.size()) - newList.size(), null));
                Collections.copy(newList, mList);
                ArrayList<PlanRouteGroupBean> copyList = new ArrayList<>();
                for (PlanRouteGroupBean item : newList) {
                    // The filtering below calls setSectionData on the objects deepCopy returns, so
                    // mList's own groups keep their full children as long as deepCopy yields new
                    // groups.
                    PlanRouteGroupBean deepCopy = item.deepCopy();
                    copyList.add(deepCopy);
                }
                for (PlanRouteGroupBean item : copyList) {
                    // Group-name matching only decides which branch runs; the children are still
                    // filtered afterwards.
                    String sectionName = lunarSetting ? item.getSectionName() : item.getSectionName_EN();
                    if (containsIgnoreCase(sectionName, keyword)) {
                        ArrayList<PlanRouteBean> sectionList = new ArrayList<>();
                        for (PlanRouteBean itemNote : item.getSectionData()) {
                            String itemNotText = lunarSetting ? itemNote.getC_NAME() : itemNote.getNAME();
                            if (containsIgnoreCase(itemNotText, keyword)) {
                                sectionList.add(itemNote);
                            }
                        }
                        // A matching group name alone does not keep the group; at least one child
                        // has to match.
                        if (sectionList.size() > 0) {
                            item.setSectionData(sectionList);
                            filterList.add(item);
                        }
                    } else {
                        List<PlanRouteBean> sectionData = item.getSectionData();
                        // This branch skips groups whose children list is null. The branch above
                        // has no such check.
                        if (sectionData == null) {
                            continue;
                        }

                        ArrayList<PlanRouteBean> sectionList = new ArrayList<>();
                        for (PlanRouteBean itemNote : sectionData) {
                            String itemNotText = lunarSetting ? itemNote.getC_NAME() : itemNote.getNAME();
                            if (containsIgnoreCase(itemNotText, keyword)) {
                                sectionList.add(itemNote);
                            }
                        }
                        if (sectionList.size() > 0) {
                            item.setSectionData(sectionList);
                            filterList.add(item);
                        }
                    }
                }
                result = filterList;
            }
        } else {
            result = Collections.emptyList();
        }
        // From here on, the adapter's mGroups is this result, so click positions refer to the
        // filtered groups.
        planRouteGroupAdapter.setData(result);
    }

    // Helper method for case-insensitive search
    public final boolean containsIgnoreCase(String str, String subString) {
        if (str == null) {
            return false;
        }
        return str.toLowerCase().contains(subString.toLowerCase());
    }

    /**
     * Sums the distances between consecutive points, parsing each string longitude and latitude
     * with Double.parseDouble. For points A, B, C the result is distanceTo(A,B) + distanceTo(B,C),
     * in whatever unit LocationUtils.distanceTo returns. A null list, an empty list or a single
     * point gives 0. A non-numeric or null coordinate throws.
     */
    public final float getTripLineLength(List<PointBean> pointList) {
        float length = 0f;
        if (pointList != null && pointList.size() != 0) {
            Point firstPoint = null;
            for (int i = 0; i < pointList.size(); i++) {
                String lon = pointList.get(i).getLongitude();
                String lat = pointList.get(i).getLatitude();
                Point secondPoint = Point.fromLngLat(Double.parseDouble(lon), Double.parseDouble(lat));
                // firstPoint is still null on the first pass, so a distance is only added from the
                // second point on.
                if (i > 0) {
                    length += LocationUtils.distanceTo(firstPoint, secondPoint);
                }
                firstPoint = secondPoint;
            }
        }
        return length;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_route_recommend;
    }

    @Override
    public void initView(View view) {
        // Registers before any event can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        noData = view.findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);

        List<PlanRouteGroupBean> planRouteGroupList = planManager.getAllList();
        // A null list means no data: the no-data view is shown, and mList keeps its previous
        // value, which is null on the first run.
        if (planRouteGroupList != null) {
            List<PlanRouteGroupBean> allList = planManager.getAllList();

            // In splice mode, all groups are collapsed and every child deselected before earlier
            // choices are re-applied below, so stale flags on these beans do not survive.
            if (type == 0) {
                allList.forEach(item -> {
                    // 收起所有section
                    item.setExpand(false);
                    item.getSectionData().forEach(child -> child.setSelect(false));
                });
                // 去掉没有子项的section
                mList = (ArrayList<PlanRouteGroupBean>) allList.stream()
                        .filter(item -> !CollectionUtils.isEmpty(item.getSectionData()))
                        .collect(Collectors.toList());
            } else {
                // No copy is made here, so flag and color changes below land on the same beans the
                // list from getAllList holds.
                mList = (ArrayList<PlanRouteGroupBean>) allList;
            }

            List<PlanRouteBean> selectedList = new ArrayList<>();
            // Restores a spliced route only when chooseBean exists, has ids and has create type
            // "0". For example, routePlanIds "12,15" collects every child in any group of mList
            // whose dataId is "12" or "15".
            if (chooseBean != null && !StringUtil.isEmpty(chooseBean.getRoutePlanIds()) && "0".equals(chooseBean.getRouteCreateType())) {
                // 如果是拼接路线，展示上次选中的拼接路线
                List<String> chooseBeanIds = Arrays.asList(chooseBean.getRoutePlanIds().split(","));
                selectedList = mList.stream()
                        .map(PlanRouteGroupBean::getSectionData)
                        .flatMap(List::stream)
                        .filter(item -> chooseBeanIds.contains(item.getDataId()))
                        .collect(Collectors.toList());
            }
            // 如果编辑已选数据修改类型是拼接
            planManager.setAddTripSelectedList(selectedList);
            for (int i = 0; i < mList.size(); i++) {
                if (type == 0) {
                    // 拼接路线 回显
                    if (chooseBean == null) {
                        // In splice mode there is nothing to restore without chooseBean, so the
                        // whole loop ends.
                        break;
                    }
                    PlanRouteGroupBean allBean = mList.get(i);
                    for (int j = 0; j < allBean.getSectionData().size(); j++) {
                        PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                        for (int k = 0; k < selectedList.size(); k++) {
                            PlanRouteBean selectBean = selectedList.get(k);
                            // A child is marked selected, and its group expanded, when its dataId
                            // equals the userRoutePlanId of a restored bean.
                            if(planRouteBean.getDataId().equals(selectBean.getUserRoutePlanId())) {
                                planRouteBean.setSelect(true);
                                allBean.setExpand(true);
                            }
                        }
                    }
                } else {
                    // 普通路线回显
                    PlanRouteGroupBean bean = mList.get(i);
                    String routeCreateType = TripManager.getInstance().getRouteCreateType();
                    String routeCreateId = TripManager.getInstance().getRouteCreateId();
                    // The group starts collapsed and is expanded when any of its children is
                    // selected.
                    bean.setExpand(false);
                    for (int j = 0; j < bean.getSectionData().size(); j++) {
                        PlanRouteBean planRouteBean = bean.getSectionData().get(j);
                        // contains returns PlanManager's stored bean or null. When one is found,
                        // the stored color is carried over along with the selection.
                        PlanRouteBean contains = this.planManager.contains(planRouteBean);
                        if (contains != null) {
                            // 回显仅保存的路线
                            planRouteBean.setSelect(true);
                            planRouteBean.setColor(contains.getColor());
                            bean.setExpand(true);
                        } else {
                            // 回显拼接路线
                            String routeContactId = StringUtil.isEmpty(TripManager.getInstance().getRouteIds()) ? TripManager.getInstance().getRouteId() : TripManager.getInstance().getRouteIds();
                            List<String> routeContactList = new ArrayList<>();
                            if (!StringUtil.isEmpty(routeContactId)) {
                                routeContactList = Arrays.asList(routeContactId.split(","));
                            }
                            // Children of the current spliced trip (create type "0") are shown
                            // selected in the fixed grey "#747474"; every other child is
                            // deselected.
                            if ("0".equals(routeCreateType) && routeContactList.contains(planRouteBean.getDataId())) {
                                planRouteBean.setSelect(true);
                                planRouteBean.setColor("#747474");
                                bean.setExpand(true);
                            } else {
                                planRouteBean.setSelect(false);
                            }
                        }
                    }
                }
            }
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }

        tv_import_gpx = view.findViewById(R.id.tv_import_gpx);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives mList, which may be null when there is no data, and a flag that is
        // true in splice mode.
        planRouteGroupAdapter = new PlanRouteGroupAdapter(mContext, mList, type == 0);
        planRouteGroupAdapter.setPlanRouteGroupAdapterListener(new PlanRouteGroupAdapter.PlanRouteGroupAdapterListener() {
            // Positions are those of the groups the adapter shows, which a search narrows.
            @Override
            public void onChildItemClick(int sectionPosition, int position) {
                // Reads the adapter's own groups, so after a search the positions point into the
                // filtered list.
                PlanRouteGroupBean chooseItemBean = planRouteGroupAdapter.mGroups.get(sectionPosition);
                PlanRouteBean bean = chooseItemBean.getSectionData().get(position);

                if (type == 0) {
                    List<PlanRouteBean> addTripSelectedList = planManager.getAddTripSelectedList();
                    //拼接路线 选择
                    if (bean.isSelect) {
                        bean.setSelect(false);
                        if (addTripSelectedList != null) {
                            // remove(bean) drops the first element equal to bean.
                            addTripSelectedList.remove(bean);
                            // 处理如果选中区分上下段的情况
                            // 当前组 移除的子项 之后的所有项
                            if (addTripSelectedList.size() > 1) {
                                List<PlanRouteBean> sectionData = planRouteGroupAdapter.mGroups.get(sectionPosition).getSectionData();
                                int currentLocate = sectionData.indexOf(bean);
                                // Both are subList views of sectionData, split around the clicked
                                // child's index as found by equals.
                                List<PlanRouteBean> yesList = sectionData.subList(0, currentLocate);
                                List<PlanRouteBean> noList = sectionData.subList(currentLocate + 1, sectionData.size());
                                boolean isDouble = false;
                                if (!CollectionUtils.isEmpty(yesList)) {
                                    for (PlanRouteBean routeBean : addTripSelectedList) {
                                         if (yesList.contains(routeBean)) {
                                             isDouble = true;
                                             break;
                                         }
                                    }
                                }

                                if (isDouble) {
                                    addTripSelectedList.removeIf(noList::contains);
                                    // 若有被过滤的剩余子项，在子列表中取消选中状态
                                    if (!CollectionUtils.isEmpty(noList)) {
                                        // noList comes from the adapter's groups. For each of its
                                        // beans, the first child in mList with the same
                                        // userRoutePlanId is deselected, and one refresh event is
                                        // posted per bean found.
                                        List<PlanRouteBean> allRouteList = mList.stream()
                                                .map(PlanRouteGroupBean::getSectionData)
                                                .flatMap(List::stream)
                                                .collect(Collectors.toList());

                                        // 过滤出子项，取消选中状态
                                        for (PlanRouteBean itemBean : noList) {
                                            Optional<PlanRouteBean> findRouteData = allRouteList.stream()
                                                    .filter(item -> itemBean.getUserRoutePlanId().equals(item.getUserRoutePlanId()))
                                                    .findFirst();
                                            if (findRouteData.isPresent()) {
                                                PlanRouteBean routeBean = findRouteData.get();
                                                routeBean.setSelect(false);
                                                EventHandler.sendRefreshRecommendSelectedRouteDataIdEventBus(routeBean);
                                            }
                                        }
                                    }
                                }
                            }
                            // Stores the pruned list back in PlanManager.
                            planManager.setAddTripSelectedList(addTripSelectedList);
                        }
                    } else {
                        // 添加当前选中项到列表
                        bean.setSelect(true);
                        // Appends in click order; saveSelectedItem later reorders by position
                        // within the group.
                        addTripSelectedList.add(bean);
                    }
                    // Posted for the clicked bean after both selecting and deselecting.
                    EventHandler.sendRefreshRecommendSelectedRouteDataIdEventBus(bean);
                } else {
                    // 普通路线 选择
                    String routeCreateId = TripManager.getInstance().getRouteCreateId();
                    String routeCreateType = TripManager.getInstance().getRouteCreateType();
                    List<String> routeContactList = new ArrayList<>();
                    if (!StringUtil.isEmpty(TripManager.getInstance().getRouteIds())) {
                        routeContactList = Arrays.asList(TripManager.getInstance().getRouteIds().split(","));
                    }
                    // 如果已选择路线为拼接路线（路线id包含当前点击路线id） 不可取消
                    if (!StringUtil.isEmpty(routeCreateId) && !StringUtil.isEmpty(routeCreateType)) {
                        if ((bean.getDataId().equals(routeCreateId) || routeContactList.contains(bean.getDataId())) && "0".equals(routeCreateType)) {
                            return;
                        }
                    }

                    if (bean.isSelect) {
                        bean.setSelect(false);
                        bean.setColor(bean.getColor());
                        // Plan type "0" and userRoutePlanId set to dataId are set on both paths
                        // before a new PlanRouteBean built from this bean is passed to
                        // PlanManager. The same addOrRemoveSelectedRoute call serves both
                        // selecting and deselecting.
                        bean.setRoutePlanType("0");
                        bean.setUserRoutePlanId(bean.getDataId());

                        PlanRouteBean planRouteBean = new PlanRouteBean(bean);
                        planManager.addOrRemoveSelectedRoute(planRouteBean);
                    } else {
                        // The dataIds of every child in the clicked group are passed to
                        // getRandomColorByGroup, which supplies both the normal and the selected
                        // color for this route.
                        List<String> dataIds = planRouteGroupAdapter.mGroups.get(sectionPosition).getSectionData()
                                .stream().map(PlanRouteBean::getDataId)
                                .collect(Collectors.toList());
                        PlanRouteColor planRouteColor = planManager.getRandomColorByGroup(dataIds);
                        bean.setSelect(true);
                        bean.setColor(planRouteColor.getColor());
                        bean.setSelectedColor(planRouteColor.getSelectedColor());
                        bean.setUserRoutePlanId(bean.getDataId());
                        bean.setRoutePlanType("0");

                        PlanRouteBean planRouteBean = new PlanRouteBean(bean);
                        planManager.addOrRemoveSelectedRoute(planRouteBean);
                    }

                    if (onFragmentListener != null) {
                        // Nulls only signal that the selection changed; no route is handed over.
                        onFragmentListener.chooseRouteBean(null, null);
                    }
                }
            }

            @Override
            public void onCopyClick(int sectionPosition, int position){
                // Converts the clicked child into a row bean with create type "0". A copy of it is
                // handed to EditRouteNameActivity through PlanManager.setBean, because the intent
                // carries no extras.
                EditRouteRowBean rowBean = EditRouteRowBean.EditRouteRowBean(planRouteGroupAdapter.mGroups.get(sectionPosition).getSectionData().get(position), mContext);
                rowBean.setRouteCreateType("0");
                EditRouteRowBean copyRouteRowBean = new EditRouteRowBean(rowBean);

                Intent intent = new Intent(mContext, EditRouteNameActivity.class);
                planManager.setBean(copyRouteRowBean);
                mContext.startActivity(intent);
            }

            @Override
            public void onHikingClick(int sectionPosition, int index) {
                // Starting a hike first asks for confirmation in showStartPlanRoute.
                EditRouteRowBean rowBean = EditRouteRowBean.EditRouteRowBean(planRouteGroupAdapter.mGroups.get(sectionPosition).getSectionData().get(index), mContext);
                showStartPlanRoute(rowBean);
            }

        });

        recyclerView.setAdapter(planRouteGroupAdapter);

        if(addTripFlag){
            view.findViewById(R.id.c_save_line).setVisibility(View.VISIBLE);
            view.findViewById(R.id.c_save).setOnClickListener(v -> {
                if (onFragmentListener != null){
                    onFragmentListener.chooseRouteBean(saveSelectedItem(), "0");
                }
            });

        } else {
            footerView = getLayoutInflater().inflate(R.layout.item_footer_empty,recyclerView,false);
            recyclerView.addFooterView(footerView);
        }

        tv_import_gpx.setOnClickListener(v -> {
            v.setClickable(false);
            v.setClickable(true);
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                gpxLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        gpxLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int code = result.getResultCode();
            // Only RESULT_OK with non-null data is handled; cancelling or any other code does
            // nothing.
            switch (code) {
                case Activity.RESULT_OK:
                    if (result.getData() == null) {
                        break;
                    }
                    Uri data = result.getData().getData();
                    // The activity is captured here and used from the worker thread instead of
                    // calling getActivity there.
                    Activity activity = getActivity();
                    // Opening and parsing run off the main thread; the stream is closed by
                    // try-with-resources.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ContentResolver contentResolver = activity.getContentResolver();
                            try (InputStream open = contentResolver.openInputStream(data)) {
                                GPXParserUtil parserUtil = new GPXParserUtil();
                                GPXParserUtil.GpxBean gpxDataBean = parserUtil.parseGpx(open);

                                // Back on the UI thread, the listener first gets
                                // saveSelectedItem(), which also clears the add-trip list, and
                                // then the parsed GPX data is posted on the event bus.
                                activity.runOnUiThread(() -> {
                                    if (onFragmentListener != null){
                                        onFragmentListener.chooseRouteBean(saveSelectedItem(), "GPX");
                                    }
                                    EventHandler.sendRefreshGPXDataSelectedEventBus(gpxDataBean);
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while opening or parsing ends here with a toast
                                // instead of results.
                                activity.runOnUiThread(() -> Toast.makeText(mContext, activity.getString(R.string.trail_add_path_import_GPX_parser_error), Toast.LENGTH_SHORT).show());
                            }
                        }
                    });
                    thread.start();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public void initData(Context mContext) {

    }
    @Override
    public void initListener() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        Log.i(TAG, "onEvent: " + event.getPushBean().getType());
        // Events arrive on the main thread (ThreadMode.MAIN); unknown types fall through to the
        // default case and do nothing.
        switch (event.getPushBean().getType()) {

            // With textList non-empty, only a child whose dataId equals the event bean's
            // userRoutePlanId, and only for plan type "0", ends up selected; all others are
            // deselected. chooseBean is rebuilt from the match, or cleared when nothing matched.
            // Otherwise the loop over mList leaves each flag at its current value, and mList is
            // redrawn.
            case "refreshSelectedRouteDataId":
                PlanRouteBean addBean = event.getPushBean().getPlanRouteBean();
                if (!textList.isEmpty()) {
                    boolean isContains = false;
                    for (int i = 0; i < textList.size(); i++) {
                        PlanRouteGroupBean allBean = (PlanRouteGroupBean) textList.get(i);
                        for (int j = 0; j < allBean.getSectionData().size(); j++) {
                            PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                            if (addBean.getUserRoutePlanId().equals(planRouteBean.getDataId())
                                    && addBean.getRoutePlanType().equals("0")) {
                                planRouteBean.setSelect(true);
                                chooseBean = EditRouteRowBean.EditRouteRowBean(planRouteBean, mContext);
                                isContains = true;
                            } else {
                                planRouteBean.setSelect(false);
                            }
                        }
                    }
                    if (!isContains) {
                        chooseBean = null;
                    }
                    planRouteGroupAdapter.setData(textList);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        PlanRouteGroupBean allBean = mList.get(i);
                        for (int j = 0; j < allBean.getSectionData().size(); j++) {
                            PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                            if (addBean.getUserRoutePlanId().equals(planRouteBean.getDataId())) {
                                if (addBean.getRoutePlanType().equals("0")) {
                                    planRouteBean.setSelect(planRouteBean.isSelect);
                                }
                            }
                        }
                    }
                    planRouteGroupAdapter.setData(mList);
                }
                break;
            // Copies the event bean's state onto every child whose dataId equals its
            // userRoutePlanId. In splice mode such a child is always marked selected; otherwise it
            // takes the bean's isSelect and color. For example, an event bean with id "9",
            // isSelect false and color X deselects child "9" and recolors it X.
            case "refreshPlanManagerData":
                PlanRouteBean bean = event.getPushBean().getPlanRouteBean();
                if (!textList.isEmpty()) {
                    for (int i = 0; i < textList.size(); i++) {
                        PlanRouteGroupBean allBean = (PlanRouteGroupBean) textList.get(i);
                        for (int j = 0; j < allBean.getSectionData().size(); j++) {
                            PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                            if (bean.getUserRoutePlanId().equals(planRouteBean.getDataId())) {
                                if (type == 0) {
                                    planRouteBean.setSelect(true);
                                } else {
                                    planRouteBean.setSelect(bean.isSelect);
                                    planRouteBean.setColor(bean.getColor());
                                }
                            }
                        }
                    }
                    planRouteGroupAdapter.setData(textList);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        PlanRouteGroupBean allBean = mList.get(i);
                        for (int j = 0; j < allBean.getSectionData().size(); j++) {
                            PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                            if (bean.getUserRoutePlanId().equals(planRouteBean.getDataId())) {
                                if (type == 0) {
                                    planRouteBean.setSelect(true);
                                } else {
                                    planRouteBean.setSelect(bean.isSelect);
                                    planRouteBean.setColor(bean.getColor());
                                }
                            }
                        }
                    }
                    planRouteGroupAdapter.setData(mList);
                }
                break;
            // Deselects every child in mList except the current trip's routeCreateId and the ids
            // in routeIds. For example, routeCreateId "3" and routeIds "3,5" leave children 3 and
            // 5 as they are.
            case "refreshClearAllSelectedDataList":
                String id = TripManager.getInstance().getRouteCreateId();
                List<String> ids = new ArrayList<>();
                if (!StringUtil.isEmpty(TripManager.getInstance().getRouteIds())) {
                    ids.addAll(Arrays.asList(TripManager.getInstance().getRouteIds().split(",")));
                }

                for (int i = 0; i < mList.size(); i++) {
                    PlanRouteGroupBean allBean = mList.get(i);
                    List<PlanRouteBean> beanList = allBean.getSectionData();
                    for (int j = 0; j < beanList.size(); j++) {
                        PlanRouteBean planRouteBean = allBean.getSectionData().get(j);
                        // 不去除当前交互路线
                        if (!planRouteBean.getDataId().equals(id) && !ids.contains(planRouteBean.getDataId())) {
                            planRouteBean.setSelect(false);
                        }
                    }
                }
                planRouteGroupAdapter.setData(mList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * Turns the add-trip selection into one row bean. It returns null without touching the list
     * when nothing is selected. One route is used as it is; several are reordered by their
     * position in the group, chained from the first start to the last end, and their lengths are
     * summed. Every non-empty call clears the shared list, so a second call returns null.
     */
    public EditRouteRowBean saveSelectedItem() {
        EditRouteRowBean data = null;
        List<PlanRouteBean> addTripSelectedList = planManager.getAddTripSelectedList();

        boolean selectedItem = CollectionUtils.isEmpty(addTripSelectedList);
        if (selectedItem) {
            return null;
        }

        if (addTripSelectedList.size() == 1) {

            PlanRouteBean planRouteBean = addTripSelectedList.get(0);
            // A single selection copies its start and end coordinates and sets every id field to
            // the route's dataId.
            data = EditRouteRowBean.EditRouteRowBeanNoType(planRouteBean, mContext);

            PointBean startPoint = data.getStartPoint();
            PointBean endPoint = data.getEndPoint();
            data.setStartPointLon(startPoint.getLongitude());
            data.setStartPointLat(startPoint.getLatitude());
            data.setEndPointLon(endPoint.getLongitude());
            data.setEndPointLat(endPoint.getLatitude());
            data.setRoutePlanId(planRouteBean.getDataId());
            data.setUserRoutePlanId(planRouteBean.getDataId());
            data.setType("0");
            data.setRouteType("0");
            data.setRouteCreateType("0");
            data.setRoutePlanIds(planRouteBean.getDataId());
            // The length is measured on the full point list before the plan is reduced to two
            // points; pointList must be non-empty because of get(0) below.
            data.setMeaLen(getTripLineLength(data.getPointList()));

            // 路线规划只保留起点和终点
            List<PointBean> pointList = data.getPointList();
            ArrayList<PointBean> pointBeans = new ArrayList<>();
            PointBean startPointBean = pointList.get(0);
            PointBean endPointBean = pointList.get(pointList.size() - 1);
            pointBeans.add(startPointBean);
            pointBeans.add(endPointBean);
            // For a route of 50 points, routePlan is the JSON array of point 0 and point 49.
            String routePlan = JSON.toJSONString(pointBeans);
            data.setRoutePlan(routePlan);

        } else if (addTripSelectedList.size() > 1) {

            // 获取当前选择项所属组
            PlanRouteBean planRouteBean = addTripSelectedList.get(0);
            // Only the group that contains the first selected bean is searched, and the loop stops
            // at the first group whose children contain it.
            ArrayList<PlanRouteBean> allRouteList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                PlanRouteGroupBean allBean = mList.get(i);
                List<PlanRouteBean> beanList = allBean.getSectionData();
                if (beanList.contains(planRouteBean)) {
                    allRouteList.addAll(beanList);
                    break;
                }
            }

            // 按组内顺序重排已选子项
            ArrayList<PlanRouteBean> noSelectList = new ArrayList<>();
            for (PlanRouteBean allBean : allRouteList) {
                if (addTripSelectedList.contains(allBean)) {
                    noSelectList.add(allBean);
                }
            }
            // Reorders in place, so PlanManager keeps the same list object.
            addTripSelectedList.clear();
            addTripSelectedList.addAll(noSelectList);

            PlanRouteBean tripFirstBean = addTripSelectedList.get(0);
            data = EditRouteRowBean.EditRouteRowBeanNoType(tripFirstBean, mContext);
            PointBean startPoint = data.getStartPoint();
            data.setStartPointLon(startPoint.getLongitude());
            data.setStartPointLat(startPoint.getLatitude());
            data.setRouteCreateType("0");
            data.setRoutePlanId(tripFirstBean.getDataId());
            data.setUserRoutePlanId(tripFirstBean.getDataId());
            data.setType("0");
            // The route plan holds just two points: the first segment's start and the last
            // segment's final point.
            ArrayList<PointBean> pointListList = new ArrayList<>();
            pointListList.add(data.getStartPoint());
            float allMeaLen = 0;
            for (int i = 0; i < addTripSelectedList.size(); i++) {
                PlanRouteBean routeBean = addTripSelectedList.get(i);
                EditRouteRowBean tripBean = EditRouteRowBean.EditRouteRowBeanNoType(routeBean, mContext);
                if (i == addTripSelectedList.size() - 1) {
                    List<PointBean> tripList = tripBean.getPointList();
                    PointBean endPointBean = tripList.get(tripList.size() - 1);
                    pointListList.add(endPointBean);
                    PointBean endPoint = tripBean.getEndPoint();
                    data.setEndPointLon(endPoint.getLongitude());
                    data.setEndPointLat(endPoint.getLatitude());
                    data.setEndPointName(tripBean.getEndPointName());
                }
                // Each segment is measured separately, so gaps between segments are not counted.
                // Segments of 1.2 and 0.8 give 2.0.
                allMeaLen += getTripLineLength(tripBean.getPointList());
            }

            data.setMeaLen(allMeaLen);
            data.setPointBeanRoutePlan(pointListList);
            String startPointName = data.getStartPointName();
            String endPointName = data.getEndPointName();
            // Joins the start and end names with "-". For example, "Gate" and "Summit" give
            // "Gate-Summit".
            data.setName(startPointName.concat("-").concat(endPointName));
            // Ids are kept in group order with duplicates removed. For example, selected 4, 5, 6
            // give "4,5,6".
            String collect = addTripSelectedList.stream()
                    .map(PlanRouteBean::getDataId)
                    .distinct()
                    .collect(Collectors.joining(","));
            data.setRoutePlanIds(collect);


        }
        // Empties the shared selection, which is the same list that was reordered above in the
        // multi-route case.
        planManager.getAddTripSelectedList().clear();
        return data;
    }

    /**
     * Asks for confirmation before starting a hike on rowBean. Confirming requires both a network
     * state other than NONE and BaseActivity.internetConnected. It then colors the bean with a
     * random color, sets its type, route type and create type to "0", and hands it to the listener
     * with "0". Cancelling only dismisses the dialog.
     */
    public void showStartPlanRoute(EditRouteRowBean rowBean){
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_start_hiking))
                .setMessage(String.format("%s",rowBean.getName()))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        messageDialog.dismiss();
                        if (NetworkUtil.getNetworkState(mContext) != NetworkUtil.NONE && BaseActivity.internetConnected) {
                            PlanRouteColor randomColor = planManager.getRandomColor();
                            rowBean.setSelect(true);
                            rowBean.setColor(randomColor.getColor());
                            rowBean.setSelectedColor(randomColor.getSelectedColor());
                            rowBean.setType("0");
                            rowBean.setRouteType("0");
                            rowBean.setRouteCreateType("0");
                            if (onFragmentListener != null){
                                onFragmentListener.chooseRouteBean(rowBean, "0");
                            }
                        } else {
                            // Offline, the user gets a toast and both network flags are logged;
                            // the listener is not called.
                            Toast.makeText(mContext,R.string.sos_network_unavailable, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "NetworkUtil.getNetworkState:" + NetworkUtil.getNetworkState(mContext) + "***BaseActivity.internetConnected:" +  BaseActivity.internetConnected);
                        }
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();

    }


}
