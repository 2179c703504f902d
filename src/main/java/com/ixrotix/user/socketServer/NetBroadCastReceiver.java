package com.ixrotix.user.socketServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrotix.user.util.NetworkUtil;

/**
 * Hands each connectivity change, as NetworkUtil's network type, to the screen that set the
 * static callback.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {
    public static NetChangeCallback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onNetChange(NetworkUtil.getNetworkState(context));
        }
    }

    public interface NetChangeCallback {
        void onNetChange(int type);
    }
}
