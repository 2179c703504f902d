/* Stand-in for the Huawei HMF tasks API the app calls (not served by any registry): executors for Task callbacks. */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    private static final Executor IMMEDIATE = Runnable::run;
    private static volatile Executor uiThread;

    private TaskExecutors() {
    }

    /** Runs the callback on the thread that completes the task (or adds the listener, if already complete). */
    public static Executor immediate() {
        return IMMEDIATE;
    }

    /** Posts the callback to the main thread. */
    public static Executor uiThread() {
        if (uiThread == null) {
            synchronized (TaskExecutors.class) {
                if (uiThread == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    uiThread = handler::post;
                }
            }
        }
        return uiThread;
    }
}
