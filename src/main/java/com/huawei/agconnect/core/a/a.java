/*
 * Gathers init-finish callbacks in a static copy-on-write list and calls onFinish on each of them
 * whenever a() runs.
 */
package com.huawei.agconnect.core.a;

import com.huawei.agconnect.AGCInitFinishManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class a extends AGCInitFinishManager {
    /**
     * Static, so every instance registers into and fires the same list.
     */
    public static final CopyOnWriteArrayList<AGCInitFinishManager.AGCInitFinishCallback> a = new CopyOnWriteArrayList<>();

    /**
     * Callbacks stay registered after firing, so a second call runs all of them again.
     */
    public static void a() {
        for (AGCInitFinishManager.AGCInitFinishCallback callback : a) {
            callback.onFinish();
        }
    }

    @Override // com.huawei.agconnect.AGCInitFinishManager
    public void addAGCInitFinishCallback(AGCInitFinishManager.AGCInitFinishCallback aGCInitFinishCallback) {
        // Null callbacks are dropped here, so a() never meets a null entry.
        if (aGCInitFinishCallback != null) {
            a.add(aGCInitFinishCallback);
        }
    }
}
