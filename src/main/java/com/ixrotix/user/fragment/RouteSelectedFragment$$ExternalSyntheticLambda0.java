/*
 * Toggles route selection and updates the user's trip hold time through two callback objects. For
 * a checkbox click on a summary row, it finds the route with the clicked id in the fragment's
 * mList, flips its selection in the shared PlanManager and then notifies the fragment listener.
 * For an index change, it shows a progress view and sends a user update whose trip hold time is
 * the index written as text. PersonalInformationActivity.TripHoldTimeObserver receives the result
 * of that update.
 */
package com.ixrotix.user.fragment;

import android.view.View;

import com.ixrotix.user.activity.PersonalInformationActivity;
import com.ixrotix.user.adapter.RouteSelectedSummaryAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteColor;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.util.StringUtil;

/**
 * One class serves two callbacks. f$0 holds the object that the matching method casts to: the
 * fragment or the activity. Calling a method on an instance built with another
 * type throws ClassCastException.
 */
public final /* synthetic */ class RouteSelectedFragment$$ExternalSyntheticLambda0 implements ChangedIndexListener, RouteSelectedSummaryAdapter.OnCheckClickListener {
    public final /* synthetic */ Object f$0;

    public /* synthetic */ RouteSelectedFragment$$ExternalSyntheticLambda0(Object obj) {
        this.f$0 = obj;
    }

    @Override // com.ixrotix.user.adapter.RouteSelectedSummaryAdapter.OnCheckClickListener
    public final void onItemClick(View view, String planRouteId) {
        // The loop does not stop at the first match, so if two rows share a plan id, the later row
        // is the one toggled.
        PlanRouteBean routeBean = null;

        // 遍历所有的路线数据，检查是否有与提供的planRouteId匹配的条目
        for (int i = 0; i < ((RouteSelectedFragment) this.f$0).mList.size(); i++) {
            // 检查planRouteId是否非空并且与当前路线列表中的某个条目的路线ID相匹配
            if (!StringUtil.isEmpty(planRouteId) && planRouteId.equals(((RouteSelectedFragment) this.f$0).mList.get(i).getUserRoutePlanId())) {
                // 如果找到匹配项，则选择该路线
                routeBean = ((RouteSelectedFragment) this.f$0).mList.get(i);
            }
        }

        // 检查当前路线是否被选中
        if (routeBean.isSelect) {
            // 如果路线是激活状态（被选中），则将其设置为非激活状态
            routeBean.setSelect(false);
            ((RouteSelectedFragment) this.f$0).planManager.addOrRemoveSelectedRoute(routeBean);  // 更新路线状态
        } else {
            // 如果路线是非激活状态，则获取该路线分组的颜色
            PlanRouteColor planRouteColor = ((RouteSelectedFragment) this.f$0).planManager.getSelectedRandomColorByGroup(planRouteId);
            // The colour comes from PlanManager before addOrRemoveSelectedRoute runs, so the
            // manager receives the route already marked selected and coloured for its group.
            routeBean.setSelect(true);  // 设置为激活状态
            routeBean.setColor(planRouteColor.getColor());  // 设置路线颜色
            // 设置路线选中时的颜色
            routeBean.setSelectedColor(planRouteColor.getSelectedColor());
            ((RouteSelectedFragment) this.f$0).planManager.addOrRemoveSelectedRoute(routeBean);  // 更新路线状态
        }

        // 如果存在片段监听器，则通知状态变更
        if (((RouteSelectedFragment) this.f$0).onFragmentListener != null) {
            ((RouteSelectedFragment) this.f$0).onFragmentListener.chooseRouteBean(null, null);
        }
    }

    @Override
    public final void changedIndex(int index) {
        // The index becomes its decimal text, so 3 becomes "3". That text is never empty, so
        // setTripHoldTime always runs.
        PersonalInformationActivity personalInformationActivity = (PersonalInformationActivity) this.f$0;
        StringBuilder sb = new StringBuilder();
        sb.append(index);
        String str = sb.toString();
        personalInformationActivity.showNonBackProgress();
        UserBean userBean = new UserBean();
        // The update bean starts with only the current user's id, and the request sends whatever
        // fields the checks below fill in.
        userBean.setId(personalInformationActivity.userManager.getUserID());
        if (!StringUtil.isEmpty(null)) {
            userBean.setSpecialPerson(null);
        }
        if (!StringUtil.isEmpty(null)) {
            userBean.setSportsResume(null);
        }
        if (!StringUtil.isEmpty(str)) {
            userBean.setTripHoldTime(str);
        }
        // PersonalInformationActivity.TripHoldTimeObserver receives the result of the update.
        Api.getInstance(personalInformationActivity.mContext).updateUser(new PersonalInformationActivity.TripHoldTimeObserver(personalInformationActivity), userBean);
    }
}
