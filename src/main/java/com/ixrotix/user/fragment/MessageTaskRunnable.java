package com.ixrotix.user.fragment;

import com.huawei.location.lite.common.http.SubmitEx;
import com.huawei.location.lite.common.http.callback.IHttpCallback;
import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;
import com.ixrotix.user.util.EventUtil;

/**
 * kind decides how first and second are cast: 0 is MessageFragment with EventUtil, and any other
 * value is SubmitEx with IHttpCallback.
 * A mismatched pair throws ClassCastException in run.
 */
public final class MessageTaskRunnable implements Runnable {

    /**
     * A flag to differ the running task.
     */
    private final int kind;

    /**
     * An object containing data that will be process by the {@code Runnable}.
     */
    private final Object first;

    /**
     * An object containing data that will be process by the {@code Runnable}.
     */
    private final Object second;

    /**
     * The constructor for this {@code Runnable}.
     *
     * @param kind  A flag to differ the running task.
     * @param first An object containing data that will be process by the
     *              {@code Runnable}.
     */
    public MessageTaskRunnable(final Object first, Object secondObj, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = secondObj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessageFragment messageFragment = (MessageFragment) first;
                EventUtil eventUtil = (EventUtil) second;
                // Only the listed push types trigger a reload; other types do nothing, and a null
                // type throws NullPointerException.
                switch (eventUtil.getPushBean().getType()) {
                    case "closeTrip":
                    case "webCloseHighRiskTrip":
                    case "overtimeTripSystemCloseType":
                    case "webCancelHighRiskTrip":
                    case "highRiskEndReminder":
                    case "highRiskFriendTripReminder":
                        messageFragment.messageList(messageFragment._pageIndex, true);
                        break;
                    case "refreshMessageList":
                        if (!messageFragment.isResumed()) {
                            break;
                        }
                        messageFragment.messageList(messageFragment._pageIndex, true);
                        break;
                }
                break;
            default:
                SubmitEx submitEx = (SubmitEx) first;
                IHttpCallback callback = (IHttpCallback) second;
                try {
                    // Failure and error exceptions go to their matching callbacks; any other
                    // exception propagates out of run.
                    final Object result = submitEx.execute(submitEx.getClassFromInterObj(callback));
                    callback.onSuccess(result);
                } catch (OnFailureException failure) {
                    callback.onFailure(failure);
                } catch (OnErrorException error) {
                    callback.onError(error);
                }
                break;
        }
    }
}
