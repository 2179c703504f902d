/*
 * Turns the server's answer to a trip alarm into local state. The alarm is marked OPEN on both
 * success and failure. Only the cached flag differs: it is false on success and true on failure.
 * The chosen dialog then tells the user whether the message went out.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.enums.AlarmStatus;

/**
 * Answer to createAlarmTask (alarm during a trip); data is the alarm id. A failure keeps the
 * alarm cached and offers the SMS fallback.
 */
public final class AlarmTaskObserver extends BaseSingleObserver<BaseResponse<String>> {
    public final UserMapFragment this$0;

    public AlarmTaskObserver(UserMapFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onSuccessful(BaseResponse<String> response) {
        // The same runnable with argument 1 runs first in both branches, before any state changes.
        this$0.tvFinish.post(new UserMapFragmentLambda12(this$0, 1));
        // A null id leaves the alarm id stored earlier in place instead of clearing it.
        if (response.getData() != null) {
            this$0.tripManager.setAlarmId(response.getData());
        }
        // The status is written before cacheAlarm and sendAlarmStatusMessage run, so both of them
        // come after the OPEN state is stored.
        this$0.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        this$0.cacheAlarm(false);
        this$0.sendAlarmStatusMessage();
        this$0.alarmMessageSendSuccessDialog();
        this$0.tvFinish.post(new UserMapFragmentLambda12(this, 2));
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        this$0.tvFinish.post(new UserMapFragmentLambda12(this$0, 1));
        NetworkError.error(this$0.mContext, e);
        this$0.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        // Here the flag is true, unlike false on success, so the alarm is kept as not yet
        // delivered to the server.
        this$0.cacheAlarm(true);
        this$0.noNetworkAlarmMessageSendDialog();
    }
}
