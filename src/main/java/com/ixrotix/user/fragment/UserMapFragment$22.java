/*
 * Handles the answer to the quick trip request sent by fastTripRequest. On success both coordinate
 * stores are emptied before updateCurrentTrip writes the new trip into TripManager, so the new
 * trip does not inherit the previous track, and the start confirmation follows. On error the same
 * trip is opened locally with the chosen type and hour and minute duration, which getCurrentTrip
 * can later send as a cached quick trip. The progress is dismissed first on both paths.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.manager.PlanManager;

/**
 * Answer to the quick trip (POST app/trip/saveFastTrip). On error the trip is opened without the
 * network with the same type and duration.
 */
public final class UserMapFragment$22 extends BaseSingleObserver<BaseResponse<CurrentTripBean>> {
    public final UserMapFragment this$0;
    public final TripTypeStatus val$tripTypeStatus;
    public final EditRouteRowBean val$bean;
    public final int val$hour;
    public final int val$minute;
    /**
     * True when the route is started from its start point; only then, and only with a bean, is the
     * route taken off the selection.
     */
    public final boolean val$startOfRoute;

    public UserMapFragment$22(UserMapFragment fragment, TripTypeStatus tripTypeStatus, EditRouteRowBean bean, int hour, int minute, boolean startOfRoute) {
        this.this$0 = fragment;
        this.val$tripTypeStatus = tripTypeStatus;
        this.val$bean = bean;
        this.val$hour = hour;
        this.val$minute = minute;
        this.val$startOfRoute = startOfRoute;
    }

    @Override
    public void onSuccessful(BaseResponse<CurrentTripBean> response) {
        this$0.tvFinish.post(this$0::dismissNonBackProgress);
        this$0.tripManager.deleteAllCoordinates();
        this$0.tripManager.deleteAllSendCoordinates();
        // A route started from its start point leaves the selection: the trip plan line shows it.
        if (val$startOfRoute && val$bean != null) {
            PlanRouteBean planRouteBean = new PlanRouteBean();
            planRouteBean.setDataId(val$bean.getUserRoutePlanId());
            // PlanManager matches a selected route on these two.
            planRouteBean.setUserRoutePlanId(val$bean.getUserRoutePlanId());
            planRouteBean.setRoutePlanType(val$bean.getRouteCreateType());
            planRouteBean.setSelect(false);
            // The route leaves the selected list before updateCurrentTrip runs, so the selection
            // and the trip plan line do not show the same route twice.
            PlanManager.getInstance().addOrRemoveSelectedRoute(planRouteBean);
        }
        this$0.updateCurrentTrip(response);
        this$0.showStartActivitySuccessDialog();
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        this$0.tvFinish.post(this$0::dismissNonBackProgress);
        NetworkError.error(this$0.mContext, e);
        // The picked hour and minute are reused, so the local trip ends at the same planned time
        // the request asked for.
        this$0.openTheTripWithoutNet(val$tripTypeStatus, val$hour, val$minute);
    }
}
