/*
 * Handles the server's answer to an alarm raised with no trip. On success the returned trip is
 * stored as the current one. On failure, as for the trip alarm, the alarm still counts as OPEN but
 * is cached, and the no-network dialog is shown.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.enums.AlarmStatus;

/**
 * Answer to createFastAlarmTask (alarm without a trip): the server opens a quick trip with the
 * alarm, stored through updateCurrentTrip.
 */
public final class FastAlarmTaskObserver extends BaseSingleObserver<BaseResponse<CurrentTripBean>> {
    public final UserMapFragment mapFragment;

    public FastAlarmTaskObserver(UserMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onSuccessful(BaseResponse<CurrentTripBean> response) {
        mapFragment.tvFinish.post(new UserMapFragmentLambda12(mapFragment, 1));
        mapFragment.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        mapFragment.cacheAlarm(false);
        // The whole response is passed on without a null check of its data, so updateCurrentTrip
        // must handle an empty trip itself.
        mapFragment.updateCurrentTrip(response);
        // The status message is sent only after the new trip is stored, so it comes after both the
        // OPEN status and the trip.
        mapFragment.sendAlarmStatusMessage();
        mapFragment.alarmMessageSendSuccessDialog();
        // Unlike the trip alarm observer, success ends with a different runnable type, built with
        // this observer and argument 0.
        mapFragment.tvFinish.post(new UserMapFragmentRunnable(this, 0));
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        mapFragment.tvFinish.post(new UserMapFragmentLambda12(mapFragment, 1));
        NetworkError.error(mapFragment.mContext, e);
        // A failed request still marks the alarm OPEN, so the user sees an active alarm even
        // though the server never got it.
        mapFragment.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        mapFragment.cacheAlarm(true);
        mapFragment.noNetworkAlarmMessageSendDialog();
    }
}
