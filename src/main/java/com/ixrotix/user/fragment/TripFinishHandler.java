package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.CurrentTripBean;

/**
 * Answer to the end-trip request. With data the finish animation runs and TripAnimatorListener
 * cleans the trip; the progress is dismissed either way (TripFinishRunnable id 0).
 */
public final class TripFinishHandler extends BaseSingleObserver<BaseResponse<CurrentTripBean>> {
    public final UserMapFragment outer;
    public final boolean showFinishActivity;

    public TripFinishHandler(UserMapFragment outer, boolean showFinishActivity) {
        this.outer = outer;
        this.showFinishActivity = showFinishActivity;
    }

    @Override
    public void onSuccessful(BaseResponse<CurrentTripBean> response) {
        outer.tvFinish.post(new TripFinishRunnable(this, 0));
        if (response.getData() == null || response.getData().getTripVO() == null) {
            // Nothing to show: the trip is only cleared here.
            outer.tripManager.stopTrip();
            outer.updateTripCacheUI();
            return;
        }
        outer.playFinishAnimation(this, response);
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        outer.tvFinish.post(new TripFinishRunnable(this, 0));
        NetworkError.error(outer.mContext, e);
    }
}
