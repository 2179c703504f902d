/*
 * Handles the answer to restarting a trip from history. On success both stores of coordinates are
 * cleared, then the returned trip becomes the current one and a success dialog is shown. On
 * failure only the progress dialog is closed and the error reported, leaving the trip state as it
 * was.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.CurrentTripBean;

/**
 * Answer to the quick start of a history trip.
 */
public final class HistoryTripStartObserver extends BaseSingleObserver<BaseResponse<CurrentTripBean>> {
    public final UserMapFragment fragment;

    public HistoryTripStartObserver(UserMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessful(BaseResponse<CurrentTripBean> response) {
        // The dismiss is posted through a view, so it runs on the main thread whatever thread this
        // callback comes in on.
        fragment.tvFinish.post(fragment::dismissNonBackProgress);
        // Both coordinate stores are emptied before the new trip is stored, so points from an
        // earlier trip are not kept alongside it.
        fragment.tripManager.deleteAllCoordinates();
        fragment.tripManager.deleteAllSendCoordinates();
        fragment.updateCurrentTrip(response);
        fragment.showStartActivitySuccessDialog();
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        fragment.tvFinish.post(fragment::dismissNonBackProgress);
        NetworkError.error(fragment.mContext, e);
    }
}
