/*
 * Turns screen-on, screen-off and user-present broadcasts into screen lock status events through
 * EventHandler, passing the action name. It also keeps isLock in step: screen-off sets it,
 * user-present clears it, and screen-on leaves it unchanged.
 */
package com.ixrotix.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixrotix.user.util.EventHandler;

public class ScreenLockReceiver extends BroadcastReceiver {
    /**
     * Shared across the process; it stays false until the first screen-off broadcast arrives.
     */
    public static boolean isLock;

    @Override
    public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            Log.e("ScreenLockReceiver","onReceive: ACTION_SCREEN_ON");
            EventHandler.sendScreenLockStatusEventBus("ACTION_SCREEN_ON");
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Log.e("ScreenLockReceiver","onReceive: ACTION_SCREEN_OFF");
            isLock = true;
            EventHandler.sendScreenLockStatusEventBus("ACTION_SCREEN_OFF");
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Log.e("ScreenLockReceiver","onReceive: ACTION_USER_PRESENT");
            isLock = false;
            EventHandler.sendScreenLockStatusEventBus("ACTION_USER_PRESENT");
        }
    }
}
