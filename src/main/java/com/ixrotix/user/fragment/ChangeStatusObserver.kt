/*
 * Handles the server reply to the start-trip status change. On success with data, it clears both
 * stored coordinate sets, stamps the trip start time and updates the current trip. Every success,
 * with or without data, then posts follow-up work and shows the start-success dialog. Failures are
 * logged and reported through NetworkError.
 */
package com.ixrotix.user.fragment

import android.util.Log

import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.CurrentTripBean
import com.ixrotix.user.util.TimeUtil

import io.reactivex.disposables.Disposable

internal class ChangeStatusObserver(private val permissionResult: StartTripPermissionResult) :
    BaseSingleObserver<BaseResponse<CurrentTripBean>>() {
    /**
     * Nothing is kept from the subscription, so the request cannot be disposed from here.
     */
    override fun onSubscribe(d: Disposable) {}
    /**
     * On failure the progress is dismissed (UserMapFragmentLambda5 id 1) and the error is shown to
     * the user.
     */
    override fun onError(e: ExceptionHandle.ResponeThrowable) {
        Log.e("UserMapFragment", "onError: changeStatus " + e.message)
        permissionResult.`this$outer`.tvFinish.post(UserMapFragmentLambda5(permissionResult.`this$outer`, 1))
        NetworkError.error(permissionResult.`this$outer`.mContext, e)
    }

    override fun onSuccessful(t: BaseResponse<CurrentTripBean>) {
        val respone = t as BaseResponse<*>
        Log.i(
            "UserMapFragment",
            "onSuccessful: changeStatus" + (respone.data as CurrentTripBean?)?.interval
        )
        // Coordinates are wiped before the new start time is set, so the new trip holds no points
        // from an earlier one.
        if (respone.data != null) {
            permissionResult.`this$outer`.tripManager.deleteAllSendCoordinates()
            permissionResult.`this$outer`.tripManager.deleteAllCoordinates()
            permissionResult.`this$outer`.tripManager.startTime = TimeUtil.getCurrentDate()
            permissionResult.`this$outer`.updateCurrentTrip(respone)
        }
        permissionResult.`this$outer`.tvFinish.post(UserMapFragmentLambda9(permissionResult.`this$outer`, 1))
        permissionResult.`this$outer`.showStartActivitySuccessDialog()
    }
}
