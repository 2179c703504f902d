/*
 * Holds one process-wide partial wake lock, which keeps the CPU running while the screen may turn
 * off. acquireWakeLock creates and acquires it once, with no timeout, and releaseWakeLock releases
 * it and clears the field so that a later acquire creates a new one.
 */
package com.ixrotix.user.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public  class WakeLockManager {
    public static PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    public static  void acquireWakeLock(Context context) {
        // Repeated calls while a lock exists do nothing, so one release is enough.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLockTag");
            wakeLock.acquire();
        }
    }

    public static  void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
