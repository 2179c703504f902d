/*
 * Handles the start-trip response, and both outcomes post BaseActivityLambda17 with 1 on
 * tvTitleBase. An error falls back to openTheTripWithoutNet with hour and minute. Success clears
 * stored coordinates, deselects the source route when one was used, and shows the success dialog.
 */
package com.ixrotix.user.activity

import android.util.Log
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.PlanRouteBean
import com.ixrotix.user.bean.enums.TripTypeStatus
import com.ixrotix.user.manager.PlanManager
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

class StartTripObserver (val activity: BaseActivity, private val tripTypeStatus: TripTypeStatus) : BaseSingleObserver<BaseResponse<*>>() {
        /**
         * Set by the caller before the response arrives; when startOfRoute is true, bean must be
         * non-null or onSuccessful throws.
         */
        var startOfRoute =false
        var bean : EditRouteRowBean?=null
        /**
         * hour and minute default to 5 and 0 and are read only by the offline fallback in onError.
         */
        var hour=5;
        var minute=0;
    override fun onSubscribe(@NonNull disposable: Disposable) {
    }


    override fun onError(e: ExceptionHandle.ResponeThrowable) {
        activity.tvTitleBase.post(BaseActivityLambda17(this, 1))
        NetworkError.error(activity.mContext,e)

        activity.openTheTripWithoutNet(tripTypeStatus,hour,minute);
        Log.e(activity.TAG, "onError: startTripQuick " + e.message)
    }

    override fun onSuccessful(o: BaseResponse<*>?) {
        val data = o as BaseResponse<*>
        Log.e(activity.TAG, "onSuccessful: startTripQuick=" + data)

        activity.tvTitleBase.post(BaseActivityLambda17(this, 1))
        // Both the recorded and the sent coordinates are cleared, so the new trip starts from an
        // empty track.
        activity.tripManager.deleteAllCoordinates();
        activity.tripManager.deleteAllSendCoordinates();
        // 从路线开启行程时，取消该路线的选中状态
        if (startOfRoute){
            var bean1 = PlanRouteBean()
            bean1.setDataId(bean!!.getUserRoutePlanId())
            bean1.setRoutePlanType(bean!!.getRouteCreateType())
            bean1.setSelect(false)
            PlanManager.getInstance().addOrRemoveSelectedRoute(bean1)
        }
        activity.showStartActivitySuccessDialog();
    }

}
