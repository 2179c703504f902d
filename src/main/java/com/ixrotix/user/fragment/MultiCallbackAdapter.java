/*
 * Routes callbacks from several listener interfaces to a single target object. Each callback casts
 * the target to the type it expects: PathBottomDialogFragment for the route choice and badge
 * callbacks, RouteCustomizeFragment for the route row click, MyFragment for the offline download
 * result, and MyEmergencyActivity for the swipe menu click. Because of these casts, an instance
 * may only receive the callbacks that match its target's type; any other callback throws
 * ClassCastException. The methods read and write the target's public fields directly, so those
 * fields are shared with the target class.
 */
package com.ixrotix.user.fragment;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.MyEmergencyActivity;
import com.ixrotix.user.adapter.RouteSelectAdapter;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.manager.MapBoxOfflineManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.PathBottomDialogFragment;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public final class MultiCallbackAdapter implements OnItemMenuClickListener, RouteSelectAdapter.OnCheckClickListener, RouteSelectedFragment.OnBadgeUpdateListener, MapBoxOfflineManager.OfflineDownloadCompletionCallback, RouteCustomizeFragment.OnFragmentListener {

    /**
     * Object passed to every callback; its runtime type decides which callbacks this instance can
     * serve.
     */
    private final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Does nothing without an onChangedListener. A null bean means the selection changed with no
     * route to start, so only changed() fires; otherwise the route is started and the dialog
     * closes.
     */
    @Override
    public void chooseRouteBean(EditRouteRowBean routeBean, String routeCreateType) {
        PathBottomDialogFragment target = ((PathBottomDialogFragment) this.target);
        if (target.onChangedListener != null) {
            if (routeBean == null) {
                target.onChangedListener.changed();
            } else {
                // Both the bean's create type and the value passed to startHiking are set to "1".
                routeBean.setRouteCreateType("1");

                target.onChangedListener.startHiking(routeBean, "1");
                target.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(View v, String id) {
        // The id must match an entry of mList. The loop does not stop at a match, so with
        // duplicate ids the last entry wins.
        RouteCustomizeFragment target = ((RouteCustomizeFragment) this.target);
        EditRouteRowBean item = null;
        for (int i = 0; i < target.mList.size(); i++) {
            if (id.equals(target.mList.get(i).getId())) {
                item = target.mList.get(i);
            }
        }
        // Type 0 starts a single route: flat coordinates are copied from the start and end points,
        // every id field is set to the item's id, and the bean goes to the listener. The refresh
        // event below is sent even when there is no listener.
        if (target.type == 0) {
            if (target.onFragmentListener != null) {
                PointBean startPoint = item.getStartPoint();
                PointBean endPoint = item.getEndPoint();
                item.setStartPointLat(startPoint.getLatitude());
                item.setStartPointLon(startPoint.getLongitude());
                item.setEndPointLat(endPoint.getLatitude());
                item.setEndPointLon(endPoint.getLongitude());

                item.setRoutePlanId(item.getId());
                item.setUserRoutePlanId(item.getId());
                item.setId(item.getId());
                item.setRouteCreateId(item.getId());
                item.setRouteId(item.getId());
                item.setType("1");
                item.setRouteType("1");
                item.setRouteCreateType("1");

                target.onFragmentListener.chooseRouteBean(item, "1");
            }
            EventHandler.sendRefreshSelectedRouteDataIdEventBus(PlanRouteBean.EditRouteBean(item));
        } else {
            String tripCreateType = TripManager.getInstance().getRouteCreateType();
            String routeCreateId = TripManager.getInstance().getRouteCreateId();
            // A row is only toggled when the trip has no create id or type, or when the row is not
            // the trip's current route. Clicking the route in use does nothing.
            if (StringUtil.isEmpty(routeCreateId) || StringUtil.isEmpty(tripCreateType) || !item.getId().equals(routeCreateId)) {
                // 更新selected routes
                if (item.isSelect) {
                    // deselect
                    item.setSelect(false);
                    // Deselect and select both go through addOrRemoveSelectedRoute; the two beans
                    // differ in their select flag, and only a selected bean carries colours.
                    PlanRouteBean planRouteRowBean = PlanRouteBean.EditRouteBean(item);
                    planRouteRowBean.setType("1");
                    planRouteRowBean.setRoutePlanType("1");
                    planRouteRowBean.setSelect(false);
                    planRouteRowBean.setUserRoutePlanId(item.getId());
                    target.planManager.addOrRemoveSelectedRoute(planRouteRowBean);
                } else {
                    // select
                    PlanRouteColor planRouteColor = target.planManager.getRandomColor();
                    item.setSelect(true);
                    item.setColor(planRouteColor.getColor());
                    item.setSelectedColor(planRouteColor.getSelectedColor());
                    PlanRouteBean planRouteRowBean = PlanRouteBean.EditRouteBean(item);
                    planRouteRowBean.setSelect(true);
                    planRouteRowBean.setColor(planRouteColor.getColor());
                    planRouteRowBean.setSelectedColor(planRouteColor.getSelectedColor());
                    planRouteRowBean.setRoutePlanType("1");
                    planRouteRowBean.setType("1");
                    planRouteRowBean.setUserRoutePlanId(item.getId());
                    target.planManager.addOrRemoveSelectedRoute(planRouteRowBean);
                }

                // When the listener is this adapter's chooseRouteBean, a null bean leads to
                // onChangedListener.changed() rather than starting a route.
                if (target.onFragmentListener != null) {
                    target.onFragmentListener.chooseRouteBean(null, null);
                }
            }
        }
    }

    /**
     * Stores the result on the fragment, then updates the views. When the map is not downloaded,
     * only the text and selection change and the progress views keep their current state.
     */
    @Override
    public void run(boolean offline_downloaded) {
        MyFragment target = ((MyFragment) this.target);
        target.offline_downloaded = offline_downloaded;
        // The completion can arrive off the main thread, so the view changes are posted to the UI
        // thread.
        target.getActivity().runOnUiThread(() -> {
            target.tv_offline.setText(offline_downloaded ? R.string.offline_map_downloaded : R.string.offline_map);
            target.tv_offline.setSelected(offline_downloaded);
            if (offline_downloaded) {
                target.offline_state.setVisibility(View.VISIBLE);
                target.offline_state.setImageResource(R.drawable.offline_map_ok);
                target.progressBar.setVisibility(View.GONE);
                target.offline_line.setVisibility(View.VISIBLE);
                target.tv_offline_state.setVisibility(View.GONE);
            }

        });
    }

    /**
     * The badge goes on the tab at index 3. With a maximum of 3 characters, counts above 99 show
     * as "99+". A count of 0 hides the badge; for example, 5 shows "5".
     */
    @Override
    public void updateBadge(int badgeCount) {
        PathBottomDialogFragment target = ((PathBottomDialogFragment) this.target);
        if (target.tabLayout != null) {
            TabLayout.Tab tab = target.tabLayout.getTabAt(3);
            if (tab != null) {
                BadgeDrawable orCreateBadge = tab.getOrCreateBadge();
                orCreateBadge.setBackgroundColor(target.getContext().getColor(R.color.blue_color));
                orCreateBadge.setBadgeTextColor(Color.WHITE);
                orCreateBadge.setVerticalOffset(-10);
                orCreateBadge.setHorizontalOffset(-13);
                orCreateBadge.setMaxCharacterCount(3);
                orCreateBadge.setNumber(badgeCount);
                if (badgeCount == 0) {
                    orCreateBadge.setVisible(false);
                } else {
                    orCreateBadge.setVisible(true);
                }
            }
        }
    }

    /**
     * Empty or null lists are ignored before the menu is closed. Otherwise pos indexes mList and
     * must be in range.
     */
    @Override
    public void onItemClick(SwipeMenuBridge d, int pos) {
        MyEmergencyActivity target = ((MyEmergencyActivity) this.target);
        if (target.mList == null || target.mList.size() == 0) {
            return; // If the list is empty, click event to be invalid
        }
        d.closeMenu();
        // Only direction -1 opens the delete prompt; any other direction just closes the menu.
        if (d.getDirection() == -1) {// 根据被点击菜单在哪一侧来判断是是左菜单还是右菜单
            target.showDeleteTripContacts(target.mList.get(pos).getContactRelationId(), pos);
        }
    }
}
