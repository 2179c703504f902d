/*
 * Receives the answer to the pause or resume call sent by pauseOrResumeTrip. val$pause tells which
 * action was sent, and val$timestamp is the same millisecond time that went to the server, so a
 * successful pause stores exactly that moment. On success or failure the progress is dismissed
 * first; on failure the trip state is left unchanged and the error is reported.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.activity.BaseActivityBProgressRunnable;
import com.ixrotix.user.api.NetworkError;

/**
 * Answer to PUT app/trip/stop. Pausing stores the pause time; resuming adds the pause to the
 * total (UserMapFragmentLambda10 id 0). The progress is dismissed through
 * BaseActivityBProgressRunnable id 2.
 */
public final class UserMapFragment$21 extends BaseSingleObserver<BaseResponse<String>> {
    public final UserMapFragment this$0;
    public final boolean val$pause;
    public final long val$timestamp;

    public UserMapFragment$21(UserMapFragment fragment, boolean pause, long timestamp) {
        this.this$0 = fragment;
        this.val$pause = pause;
        this.val$timestamp = timestamp;
    }

    @Override
    public void onSuccessful(BaseResponse<String> response) {
        this$0.tvFinish.post(new BaseActivityBProgressRunnable(this, 2));
        if (val$pause) {
            // Stored as text; updatePauseUI treats any non-null pause timestamp as paused.
            this$0.tripManager.setPauseTimestamp(String.valueOf(val$timestamp));
            this$0.tvPause.post(this$0::updatePauseUI);
        } else {
            this$0.tvPause.post(new UserMapFragmentLambda10(this$0, 0));
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        this$0.tvFinish.post(new BaseActivityBProgressRunnable(this, 2));
        NetworkError.error(this$0.mContext, e);
    }
}
