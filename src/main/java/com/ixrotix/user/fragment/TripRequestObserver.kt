/*
 * Handles the result of a trip request for UserMapFragment: errors go to NetworkError, and success
 * stores the trip id, clears tripManager's caching flags and refreshes the current trip. Both
 * paths call the optional completionListener with false, and finalLastAlarm adds the alarm-sent
 * dialog only on success.
 */
package com.ixrotix.user.fragment

import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.CurrentTripBean
import com.ixrotix.user.bean.listener.CompletionListener

class TripRequestObserver constructor(private val userMapFragment: UserMapFragment, private val finalLastAlarm: Boolean, private val completionListener: CompletionListener?) : BaseSingleObserver<BaseResponse<CurrentTripBean>>() {

    override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
        NetworkError.error(userMapFragment.mContext, throwable)
        completionListener?.onComplete(false)
    }

    override fun onSuccessful(o: BaseResponse<CurrentTripBean>) {
        val response = o as BaseResponse<CurrentTripBean>
        if (finalLastAlarm) {
            userMapFragment.alarmMessageSendSuccessDialog()
        }

        // Casting response.data to a non-null CurrentTripBean throws if the data is null.
        val tripID = (response.data as CurrentTripBean).tripVO.id
        userMapFragment.tripManager.tripID = tripID
        // All three flags are cleared after the returned id is stored and before updateCurrentTrip
        // runs.
        userMapFragment.tripManager.isQuickTripCaching = false
        userMapFragment.tripManager.isAlarmCaching = false
        userMapFragment.tripManager.isQuickAlarmCaching = false
        userMapFragment.updateCurrentTrip(response)
        completionListener?.onComplete(false)
    }

}
