/*
 * Routes two unrelated callbacks through one object. A message click from the friend list opens
 * the send-message dialog on a FriendsActivity. A Mapbox style-pack download result is logged and
 * turned into offline-button events for a MapBoxOfflineManager.
 */
package com.ixrotix.user.activity;

import android.util.Log;
import android.view.View;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.ixrotix.user.adapter.FriendAdapter;
import com.ixrotix.user.manager.MapBoxOfflineManager;
import com.ixrotix.user.util.EventHandler;

/**
 * One class serving two callbacks. f$0 holds the constructor argument that each method casts to
 * its own type, so only the method matching that argument may be called.
 */
public final class FriendsActivity$$ExternalSyntheticLambda0 implements FriendAdapter.OnMessageClickListener, MapBoxOfflineManager.StylePackCustomCallback {
    public final Object f$0;

    public FriendsActivity$$ExternalSyntheticLambda0(Object obj) {
        this.f$0 = obj;
    }

    @Override
    public final void run(String styleId, Expected expected, int remainingTaskCount) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) this.f$0;
        // The log shows the completed resource count when the result holds a StylePack, and the
        // error object otherwise.
        Log.e("MapBoxOfflineManager",
                "---downloadOfflineAllStylePack---" + styleId + "---StylePackCallback---"
                        + (expected.isValue() ? ((StylePack) expected.getValue()).getCompletedResourceCount() : expected.getError())
                        + "---remainingTaskCount=" + remainingTaskCount);
        // The downloading flag is cleared on every result, whether it succeeded or failed.
        manager.stylePackDownloading = false;
        // An error posts "error" at once, whatever the remaining count. "success" is posted only
        // for the last task (remainingTaskCount 0), and only if that task succeeded. For example,
        // with three packs where the second fails, listeners get "error" and then "success".
        if (expected.isError()) {
            EventHandler.sendCheckOfflineBtnEventBus("error");
        }
        if (remainingTaskCount == 0 && expected.isValue()) {
            EventHandler.sendCheckOfflineBtnEventBus("success");
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        FriendsActivity activity = (FriendsActivity) this.f$0;
        activity.showSendMessageDialog(position);
    }
}
