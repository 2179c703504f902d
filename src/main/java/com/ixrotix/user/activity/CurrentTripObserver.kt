/*
 * Receives the current-trip query and stores in TripManager the time at which the trip should next
 * be queried. On success that time comes from the server, preferring tripInquiryTime over
 * planEndTime. On failure it falls back to TimeUtil's current time plus min minutes, and the error
 * is reported.
 */
package com.ixrotix.user.activity

import android.text.TextUtils
import android.util.Log
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.CurrentTripBean
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.util.TimeUtil
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

class CurrentTripObserver(val activity: BaseActivity, private val min: Int) : BaseSingleObserver<BaseResponse<CurrentTripBean>>() {

    override fun onSubscribe(@NonNull d: Disposable) {
    }

    override fun onError(e: ExceptionHandle.ResponeThrowable) {
        Log.e(activity.TAG, "onError: getCurrentTrip " + e.message)
        val currentDateAddMinute = TimeUtil.getCurrentDateAddMinute(min, 0)
        // An empty string from TimeUtil leaves the stored inquiry time as it was.
        if (!TextUtils.isEmpty(currentDateAddMinute)) {
            activity.tripManager.setTripInquiryTime(currentDateAddMinute)
        }
        NetworkError.error(activity.mContext, e)
    }

    override fun onSuccessful(any: BaseResponse<CurrentTripBean>?) {
        val response = any as BaseResponse<CurrentTripBean>
        if (response.data != null) {
            val tripVO = response.data!!.tripVO
            if (tripVO != null) {
                var untilTime = tripVO.planEndTime
                // A non-empty tripInquiryTime overrides planEndTime. Null data, a null tripVO or
                // an empty result leaves the stored time untouched.
                if (!StringUtil.isEmpty(tripVO.tripInquiryTime)) {
                    untilTime = tripVO.tripInquiryTime
                }
                if (!TextUtils.isEmpty(untilTime)) {
                    activity.tripManager.setTripInquiryTime(untilTime)
                }
            }
        }
    }
}
