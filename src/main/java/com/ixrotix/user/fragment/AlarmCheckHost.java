package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.enums.AlarmStatus;

/**
 * Answer to closing the alarm (PUT app/alarm/close). On success the alarm is CLOSE and the
 * permission check runs again for the new state (MapDeferredRunnable id 0).
 */
public final class AlarmCheckHost extends BaseSingleObserver<BaseResponse<Integer>> {
    public final UserMapFragment outer;

    public AlarmCheckHost(UserMapFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccessful(BaseResponse<Integer> response) {
        outer.dismissNonBackProgress();
        outer.tripManager.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        outer.cacheAlarm(false);
        outer.updateAlarmStatusUI(AlarmStatus.CLOSE);
        outer.sendAlarmStatusMessage();
        outer.tvFinish.post(new MapDeferredRunnable(this, 0));
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        outer.dismissNonBackProgress();
        NetworkError.error(outer.mContext, e);
    }
}
