/*
 * Shows the user's custom route plans in a swipeable list. tripRoutePlanList loads every row from
 * the server when the view is built, on resume and on pull-to-refresh. It then marks rows as
 * selected from chooseBean when type is 0, or from PlanManager and TripManager otherwise.
 * Swipe-menu actions and EventBus messages change the selection flags on row beans. Each place
 * that hands a list to the adapter also assigns shownList, so menu positions index the list on
 * screen. GPX import parses the picked file on a worker thread and passes the result to
 * PlanManager before opening the name editor.
 */
package com.ixrotix.user.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.BaseActivityBDialogClickListener;
import com.ixrotix.user.activity.EditRouteNameActivity;
import com.ixrotix.user.activity.LoginActivity$$ExternalSyntheticLambda0;
import com.ixrotix.user.adapter.RouteSelectAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.EditRouteBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.GPXParserUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteCustomizeFragment extends BaseFragment {
    public RelativeLayout rl_list;
    public FrameLayout noData;
    public TextView tv_import_gpx_no_data;
    public TextView tv_add_trip;
    public TextView tv_import_gpx;
    public TextView add_path_no_data;
    public SwipeRefreshLayout mRefreshLayout;
    public SwipeRecyclerView recyclerView;
    /**
     * Holds the rows from the last server response. tripRoutePlanList replaces this reference
     * rather than refilling the list, so anything that kept the old list no longer sees new rows.
     */
    public List<EditRouteRowBean> mList = new ArrayList<>();
    /**
     * This is the list whose indices match the adapter rows, possibly a search-filtered subset.
     * The swipe-menu listener reads rows from it by adapter position, so it must be reassigned
     * whenever adapter data changes.
     */
    private List<EditRouteRowBean> shownList = mList;
    public RouteSelectAdapter routeSelectAdapter;
    /**
     * Derived from the response total as total/10 using integer division, plus one. For example, a
     * total of 25 gives 2 + 1 = 3, and 30 gives 4.
     */
    public int total;
    /**
     * When type is 0, no swipe menu is built, the adapter receives true, and reloads restore
     * selection from chooseBean. Any other value enables swipe menus and takes selection from
     * PlanManager and TripManager.
     */
    public  int type;
    /**
     * When this list is not empty, the EventBus handlers update and display it instead of mList.
     */
    public ArrayList textList = new ArrayList<EditRouteRowBean>();
    public final PlanManager planManager = PlanManager.getInstance();

    /**
     * The header import button sets this to true and the empty-state import button sets it to
     * false. It is reset to false after a GPX file parses successfully.
     */
    public boolean addTripFlag;
    public final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        // While a trip is running, the menu items are drawn grey and every action is ignored here.
        // The menu is still closed first, so it does not stay open.
        if (TripManager.getInstance().isTripping()) return;
        int menuPosition = menuBridge.getPosition();
        // The row is looked up in shownList rather than mList, because after a search the adapter
        // position refers to the filtered list.
        EditRouteRowBean editRouteRowBean = shownList.get(adapterPosition);
        if (menuPosition == 0) {
            // Quick start copies the row id into the create, route and plan id fields, and sets
            // all three type fields to "1", before the confirm dialog. These changes stay on the
            // bean even if the user cancels.
            editRouteRowBean.setRouteCreateId(editRouteRowBean.getId());
            editRouteRowBean.setRouteId(editRouteRowBean.getId());
            editRouteRowBean.setRoutePlanId(editRouteRowBean.getId());
            editRouteRowBean.setType("1");
            editRouteRowBean.setRouteCreateType("1");
            editRouteRowBean.setRouteType("1");
            showStartPlanRoute(editRouteRowBean);
        } else if (menuPosition == 1) {
            // A non-null result means PlanManager already holds this route. Editing or deleting it
            // is refused with a toast.
            if (planManager.contains(editRouteRowBean) != null) {
                Toast.makeText(mContext, getString(R.string.sos_not_allowed_operate), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(mContext, EditRouteNameActivity.class);
            // The rename screen gets the row through PlanManager, not through intent extras, so
            // setBean must run before startActivity.
            planManager.setBean(editRouteRowBean);
            mContext.startActivity(intent);
        } else if (menuPosition == 2) {
            if (planManager.contains(editRouteRowBean) != null) {
                Toast.makeText(mContext, getString(R.string.sos_not_allowed_operate), Toast.LENGTH_SHORT).show();
                return;
            }
            EditRouteRowBean route = editRouteRowBean;
            showDeleteRoutePlan(route);
        }
    };

    @Override
    public void initData(final Context mContext) {
    }

    @Override
    public void initListener() {
        tv_add_trip.setOnClickListener(new BaseActivityBDialogClickListener(this, 3));
        // Both import buttons open the same document picker filtered to application/octet-stream.
        // Only the value written to addTripFlag differs between them.
        tv_import_gpx.setOnClickListener(u -> {
            addTripFlag = true;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("application/octet-stream");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            gpxLauncher.launch(intent);
        });
        add_path_no_data.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 3));
        tv_import_gpx_no_data.setOnClickListener(u -> {
            addTripFlag = false;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("application/octet-stream");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            gpxLauncher.launch(intent);
        });
    }

    @Override
    public void initView(View v) {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The request starts before the views below are looked up. Its callbacks use
        // mRefreshLayout, noData and rl_list, so they rely on these fields being assigned by then.
        tripRoutePlanList();
        noData = v.findViewById(R.id.no_data);
        // The empty-state view stays visible until the first response decides between it and the
        // list.
        noData.setVisibility(View.VISIBLE);
        tv_import_gpx_no_data = v.findViewById(R.id.tv_import_gpx_no_data);
        add_path_no_data = v.findViewById(R.id.add_path_no_data);
        tv_add_trip = v.findViewById(R.id.tv_add_trip);
        tv_import_gpx = v.findViewById(R.id.tv_import_gpx);
        rl_list = v.findViewById(R.id.rl_list);
        mRefreshLayout = v.findViewById(R.id.refresh_layout);
        recyclerView = v.findViewById(R.id.recyclerView);
        // Trip state is read once, when the view is built, to pick grey or blue menu items. Both
        // menus add start, edit and delete in that order, matching menu positions 0, 1 and 2 in
        // onItemMenuClickListener.
        if (type != 0) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            if (TripManager.getInstance().isTripping()) {
                recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_quick_start_no_drawable)
                            .setText(getString(R.string.sos_map_start_quick))
                            .setTextColor(mContext.getColor(R.color.plan_hiking_gray))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_custom_edit_no_drawable)
                            .setText(getString(R.string.sos_plan_edit))
                            .setTextColor(mContext.getColor(R.color.plan_hiking_gray))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_delete_no_drawable)
                            .setText(getString(R.string.sos_plan_delete))
                            .setTextColor(mContext.getColor(R.color.plan_hiking_gray))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                });
                recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
            } else {
                recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_quick_start_drawable)
                            .setText(getString(R.string.sos_map_start_quick))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_custom_edit_drawable)
                            .setText(getString(R.string.sos_plan_edit))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setImage(R.drawable.left_delete_drawable)
                            .setText(getString(R.string.sos_plan_delete))
                            .setTextColor(mContext.getColor(R.color.blue_color))
                            .setTextSize(13)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                });
                recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the current mList. Later responses and events replace its
        // contents through setData.
        routeSelectAdapter = new RouteSelectAdapter(mList, getContext(),type==0?true:false);
        recyclerView.setAdapter(routeSelectAdapter);
        // Load-more exists only to satisfy the widget. mLoadMoreListener finishes at once with no
        // more data, because tripRoutePlanList fetches all rows in one request.
        recyclerView.useDefaultLoadMore();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        routeSelectAdapter.setOnCheckClickListener(new MultiCallbackAdapter(this));

        gpxLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only a RESULT_OK result that carries an Intent continues. A cancelled picker
                    // does nothing, and addTripFlag keeps the value set by the button.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            // 获取Uri
                            Uri filePath = result.getData().getData();
                            // The activity is captured on the main thread because the worker
                            // thread needs it both for the content resolver and to post work back
                            // to the UI thread.
                            Activity activity = getActivity();
                            Thread thread = new Thread(() -> {
                                ContentResolver contentResolver = activity.getContentResolver();
                                // Try-with-resources closes the stream after parsing. Any
                                // exception from opening or parsing shows the parse-error toast on
                                // the UI thread, and nothing is passed to PlanManager.
                                try (InputStream isGpx = contentResolver.openInputStream(filePath)) {
                                    GPXParserUtil.GpxBean bean = new GPXParserUtil().parseGpx(isGpx);
                                    activity.runOnUiThread(() -> {
                                        addTripFlag = false;
                                        // The editor draws the imported track (MapEditActivity reads the GPX bean).
                                        planManager.setGpxBean(bean);
                                        mContext.startActivity(new Intent(mContext, EditRouteNameActivity.class));
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.runOnUiThread(() -> {
                                        Toast.makeText(mContext, activity.getString(R.string.trail_add_path_import_GPX_parser_error), Toast.LENGTH_SHORT).show();
                                    });
                                }
                            });
                            thread.start();
                        }
                    }
                });

    }

    /**
     * Assigned in initView. The import buttons read it only when clicked, so they need initView to
     * have run first.
     */
    public ActivityResultLauncher<Intent> gpxLauncher;

    @Override
    public void initNetworkChanged() {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_route_customize;
    }

    /**
     * Calls loadMoreFinish(false, false) at once, so the widget never waits for a next page.
     */
    public final SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            recyclerView.loadMoreFinish(false, false);
        }
    };

    /**
     * Pull-to-refresh reloads the whole list. Both onError and onSuccessful stop the spinner.
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            tripRoutePlanList();
        }
    };

    /**
     * 搜索功能
     * @param keyWord
     */
    public void dataFilterSearch(String keyWord) {
        // Keeps rows whose name contains the keyword, ignoring case, plus every row with an empty
        // name. For example, "lake" matches "Blue Lake Trail". An empty keyword keeps all rows.
        // The filter always starts from mList, not textList, and the result becomes shownList.
        List<EditRouteRowBean> collect = mList.isEmpty()?
                Collections.emptyList():
                mList.stream()
                        .filter(item -> {
                            return TextUtils.isEmpty(item.getName()) ||
                                    item.getName().toLowerCase().contains(keyWord.toLowerCase());
                        }).collect(Collectors.toList());
        shownList = collect;
        routeSelectAdapter.setData(collect);
    }

    /**
     * Holds the single selected route, built from an event's PlanRouteBean. It is set to null when
     * an event matches no row, and when type is 0 tripRoutePlanList uses it to re-select the row
     * after a reload.
     */
    public EditRouteRowBean chooseBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventUtil eventUtil) {
        Log.i(TAG, "onEvent: " + eventUtil.getPushBean().getType());
        // Only three push types are handled; any other type is logged and ignored.
        switch (eventUtil.getPushBean().getType()) {
            // Single selection: a row is selected only when both its plan id and its type equal
            // the event's values, and every other row is deselected. For example, an event with id
            // "7" and type "1" selects only the row with id "7" and type "1".
            case "refreshSelectedRouteDataId":
                PlanRouteBean planRouteBeannn = eventUtil.getPushBean().getPlanRouteBean();
                boolean matched = false;
                if (!textList.isEmpty()) {
                    for (int i = 0; i < textList.size(); i++) {
                        if (planRouteBeannn.getUserRoutePlanId().equals(((EditRouteRowBean) textList.get(i)).getUserRoutePlanId()) &&
                                planRouteBeannn.getRoutePlanType().equals(((EditRouteRowBean) textList.get(i)).getType())) {
                            ((EditRouteRowBean) textList.get(i)).setSelect(true);
                            chooseBean = EditRouteRowBean.EditRouteRowBeanNoType(planRouteBeannn, mContext);
                            matched = true;
                        } else {
                            ((EditRouteRowBean) textList.get(i)).setSelect(false);
                        }
                    }
                    // With no match, chooseBean is cleared so that a later reload does not
                    // re-select an old row.
                    if (!matched) {
                        chooseBean = null;
                    }
                    shownList = textList;
                    routeSelectAdapter.setData(textList);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (planRouteBeannn.getUserRoutePlanId().equals(mList.get(i).getUserRoutePlanId()) &&
                                planRouteBeannn.getRoutePlanType().equals(mList.get(i).getType())) {
                            mList.get(i).setSelect(true);
                            chooseBean = EditRouteRowBean.EditRouteRowBeanNoType(planRouteBeannn, mContext);
                            // Setting the type fields to "1" lets tripRoutePlanList match
                            // chooseBean against rows of type "1" by comparing its route-create
                            // type and route-create id.
                            chooseBean.setRouteType("1");
                            chooseBean.setType("1");
                            chooseBean.setRouteCreateType("1");
                            matched = true;
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    if (!matched) {
                        chooseBean = null;
                    }
                    shownList = mList;
                    routeSelectAdapter.setData(mList);
                }
                break;
            // Updates rows whose id equals the event's plan id when the event's plan type is "1".
            // Unlike the single-selection case, rows that do not match keep their current flags.
            case "refreshPlanManagerData":
                PlanRouteBean refreshPlanManagerData = eventUtil.getPushBean().getPlanRouteBean();
                if (!textList.isEmpty()) {
                    for (int i = 0; i < textList.size(); i++) {
                        if (refreshPlanManagerData.getUserRoutePlanId().equals(mList.get(i).getId()) &&
                                refreshPlanManagerData.getRoutePlanType().equals("1")) {
                            // In mode 0 a matching row is always marked selected. Otherwise the
                            // row copies both the select flag and the colour from the event.
                            if (type == 0) {
                                ((EditRouteRowBean) textList.get(i)).setSelect(true);
                            } else {
                                ((EditRouteRowBean) textList.get(i)).setSelect(refreshPlanManagerData.isSelect);
                                ((EditRouteRowBean) textList.get(i)).setColor(refreshPlanManagerData.getColor());
                            }
                        }
                    }
                    shownList = textList;
                    routeSelectAdapter.setData(textList);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (refreshPlanManagerData.getUserRoutePlanId().equals(mList.get(i).getId()) &&
                                refreshPlanManagerData.getRoutePlanType().equals("1")) {
                            if (type == 0) {
                                mList.get(i).setSelect(true);
                            } else {
                                mList.get(i).setSelect(refreshPlanManagerData.isSelect);
                                mList.get(i).setColor(refreshPlanManagerData.getColor());
                            }

                        }
                    }
                    shownList = mList;
                    routeSelectAdapter.setData(mList);
                }
                break;
            // Deselects every row except the one whose plan id equals the active trip's
            // route-create id, so the route being followed stays selected. An empty id clears
            // every row. Only mList is changed here, even when textList holds data.
            case "refreshClearAllSelectedDataList":
                String createId = TripManager.getInstance().getRouteCreateId();
                mList.forEach(u -> {
                    if (StringUtil.isEmpty(createId) || !createId.equals(u.getUserRoutePlanId())) {
                        u.setSelect(false);
                    }
                });
                shownList = mList;
                routeSelectAdapter.setData(mList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so on first display the list is requested both here and from
        // initView.
        tripRoutePlanList();
    }

    /**
     * Fetches the route list and rebuilds mList from it. Each row gets userRoutePlanId set to its
     * id and routeCreateType set to "1", so it can be compared with the PlanRouteBeans carried by
     * events. Selection is then restored for the current mode, and the list is pushed to the
     * adapter as shownList.
     */
    public final void tripRoutePlanList() {
        Api.getInstance(getContext()).tripRoutePlanList(new BaseSingleObserver<BaseResponse<EditRouteBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                mRefreshLayout.setRefreshing(false);
                NetworkError.error(mContext, e);
            }

            @Override
            public void onSuccessful(BaseResponse<EditRouteBean> editRouteBeanBaseResponse) {
                Log.d("调用关闭接口", "messageList: " + editRouteBeanBaseResponse.getData().getTotal());
                // Integer.parseInt throws if the server total is not a whole number.
                total = (int) (Math.floor(Integer.parseInt(editRouteBeanBaseResponse.getData().getTotal()) / 10) + 1);
                Log.d(TAG, "onSuccessful: " + total);
                mRefreshLayout.setRefreshing(false);
                // A null or empty row list shows the empty-state view. Otherwise the list
                // container is shown.
                if (editRouteBeanBaseResponse.getData().getRows() != null
                        && editRouteBeanBaseResponse.getData().getRows().size() > 0) {
                    noData.setVisibility(View.GONE);
                    rl_list.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    rl_list.setVisibility(View.GONE);
                }

                if (editRouteBeanBaseResponse.getData().getRows() != null) {
                    mList = editRouteBeanBaseResponse.getData().getRows();
                    List<Integer> indexList = new ArrayList();
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setUserRoutePlanId(mList.get(i).getId());
                        mList.get(i).setRouteCreateType("1");
                        // In mode 0, a row is re-selected only when its type is non-empty and
                        // equals chooseBean's route-create type, and its id equals chooseBean's
                        // route-create id.
                        if (type == 0) {
                            if (chooseBean != null) {
                                EditRouteRowBean bean = mList.get(i);
                                Log.e(TAG,"onSuccessful bean.getType : " +bean.getType());
                                Log.e(TAG,"onSuccessful choose.getRouteCreateType : " +chooseBean.getRouteCreateType());
                                Log.e(TAG,"onSuccessful bean.getId : " +bean.getId());
                                Log.e(TAG,"onSuccessful chooseBean.getUserRoutePlanId : " +chooseBean.getUserRoutePlanId());
                                if (!StringUtil.isEmpty(bean.getType()) &&
                                     bean.getType().equals(chooseBean.getRouteCreateType()) &&
                                     bean.getId().equals(chooseBean.getRouteCreateId())
                                ) {
                                    mList.get(i).setSelect(true);
                                }
                            }
                        } else {
                            // A route that PlanManager holds takes its select flag and colour from
                            // that entry.
                            PlanRouteBean planRouteBean = planManager.contains(mList.get(i));
                            if (planRouteBean != null) {
                                indexList.add(i);
                                mList.get(i).setSelect(planRouteBean.isSelect());
                                mList.get(i).setColor(planRouteBean.getColor());
                            } else {
                                // Otherwise, a route matching the active trip's route-create id,
                                // with create type "1", is marked selected with the fixed colour
                                // #747474.
                                String routeCreateType = TripManager.getInstance().getRouteCreateType();
                                String createId = TripManager.getInstance().getRouteCreateId();
                                if ("1".equals(routeCreateType) && mList.get(i).getId().equals(createId)) {
                                    mList.get(i).setSelect(true);
                                    mList.get(i).setColor("#747474");
                                }
                            }
                        }
                    }
                    shownList = mList;
                    routeSelectAdapter.setData(mList);
                } else {
                    // A null row list empties the current mList in place and shows it.
                    mList.clear();
                    shownList = mList;
                    routeSelectAdapter.setData(mList);
                }
            }
        }, 1, 999);
    }

    /**
     * Set by the host. showStartPlanRoute skips the callback when it is null.
     */
    public OnFragmentListener onFragmentListener;

    public interface OnFragmentListener {
        /**
         * Receives the row chosen to start, together with a type string. This fragment always
         * passes "1".
         */
        void chooseRouteBean(EditRouteRowBean bean, String type);
    }

    /**
     * 删除路线
     * @param r 实体
     */
    public void showDeleteRoutePlan(EditRouteRowBean r) {
        // Asks for confirmation with the route name. The positive button sends the delete request
        // by id and closes the dialog without waiting for the reply. On success the list is
        // reloaded; on error the network error is shown and the list is unchanged.
        MessageDialog dialog = new MessageDialog(mContext);
        dialog.setTitle(getString(R.string.sos_user_delete))
                .setMessage(String.format("%s", r.getName())).setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Api.getInstance(getContext()).deleteTripRoutePlan(new BaseSingleObserver<BaseResponse<Integer>>() {

                    @Override
                    public void onSuccessful(BaseResponse<Integer> trustedContactResp) {
                        tripRoutePlanList();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        NetworkError.error(mContext, e);
                    }
                }, r.getId());
                dialog.dismiss();
            }

            @Override
            public void onCannelClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 开始activity
     * @param r 实体
     */
    public void showStartPlanRoute(EditRouteRowBean r) {
        // Asks for confirmation to start the route. Starting needs both a network state other than
        // NONE and BaseActivity.internetConnected. The row then gets a random colour pair from
        // PlanManager, is marked selected with both types set to "1", and is handed to
        // onFragmentListener. Without a network, only a toast and a log entry result.
        MessageDialog dialog = new MessageDialog(mContext);
        final EditRouteRowBean routeRowBean = r;
        dialog.setTitle(getString(R.string.sos_start_hiking))
                .setMessage(String.format("%s", r.getName())).setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                if (NetworkUtil.getNetworkState(MyApplication.getContext()) != NetworkUtil.NONE && BaseActivity.internetConnected) {
                    PlanRouteColor color = planManager.getRandomColor();
                    routeRowBean.setSelect(true);
                    routeRowBean.setColor(color.getColor());
                    routeRowBean.setSelectedColor(color.getSelectedColor());
                    routeRowBean.setType("1");
                    routeRowBean.setRouteType("1");
                    if (onFragmentListener != null) {
                        onFragmentListener.chooseRouteBean(routeRowBean, "1");
                    }
                } else {
                    Toast.makeText(mContext, R.string.sos_network_unavailable, Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "NetworkUtil.getNetworkState:" + NetworkUtil.getNetworkState(mContext) + "***BaseActivity.internetConnected:" + BaseActivity.internetConnected);
                }
            }

            @Override
            public void onCannelClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister is paired with the register in initView.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy: BaseActivity");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the change. Hiding or showing the fragment does not reload the list.
        Log.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
    }
}
