/*
 * Observer for a quick trip-start request. Both outcomes post the progress dismissal to the
 * activity's title view, so it runs on that view's UI thread. On error it reports the failure,
 * then opens the trip without network using the stored trip type and a 5:00 time. On success it
 * clears the trip manager's stored and sent coordinates. For a route start, it also deselects that
 * route in PlanManager.
 */
package com.ixrotix.user.activity;

import android.util.Log;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public final class BaseActivityB$20 extends BaseSingleObserver<BaseResponse> {
   public final BaseActivity this$0;
   public final EditRouteRowBean val$bean;
   public final int val$hour;
   public final int val$minute;
   public final boolean val$startOfRoute;
   public final TripTypeStatus val$tripTypeStatus;

   /**
    * The only constructor fixes startOfRoute to false and bean to null, so the route-deselect
    * branch in onSuccessful is never taken for these instances. hour 5 and minute 0 are what
    * onError passes to openTheTripWithoutNet.
    */
   public BaseActivityB$20(BaseActivity activity, TripTypeStatus tripTypeStatus) {
      this.this$0 = activity;
      this.val$startOfRoute = false;
      this.val$bean = null;
      this.val$tripTypeStatus = tripTypeStatus;
      this.val$hour = 5;
      this.val$minute = 0;
   }

   @Override
   public final void onError(ExceptionHandle.ResponeThrowable throwable) {
      this.this$0.tvTitleBase.post(new BaseActivityB$20$$ExternalSyntheticLambda0(this, 0));
      NetworkError.error(this.this$0.mContext, throwable);
      this.this$0.openTheTripWithoutNet(this.val$tripTypeStatus, this.val$hour, this.val$minute);
      String tag = this.this$0.TAG;
      ViewState_IA.m(throwable, PermissionLogEnum_IA.newStringBuilder("onError: startTripQuick "), tag);
   }

   @Override
   public final void onSuccessful(BaseResponse response) {
      String tag = this.this$0.TAG;
      Log.e(tag, "onSuccessful: startTripQuick=" + response);
      this.this$0.tvTitleBase.post(new BaseActivityB$20$$ExternalSyntheticLambda0(this, 0));
      // Coordinates are cleared only after a successful start; the error path keeps them.
      this.this$0.tripManager.deleteAllCoordinates();
      this.this$0.tripManager.deleteAllSendCoordinates();
      if (this.val$startOfRoute) {
         PlanRouteBean planRouteBean = new PlanRouteBean();
         planRouteBean.setDataId(this.val$bean.getUserRoutePlanId());
         planRouteBean.setSelect(false);
         PlanManager.getInstance().addOrRemoveSelectedRoute(planRouteBean);
      }

   }

   @Override
   public final void onSubscribe(@NonNull Disposable disposable) {
   }
}
