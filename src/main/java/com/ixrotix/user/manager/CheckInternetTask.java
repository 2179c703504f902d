/*
 * Starts a new thread on each execute call, which sends a HEAD request to Api.SERVER. The outcome
 * is posted back to the listener through a Handler bound to the main looper. Reachable means that
 * any response code came back; any IOException, including a timeout, reads as unreachable.
 */
package com.ixrotix.user.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixrotix.user.api.Api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks on a background thread whether the app's server answers at all (any HTTP status counts)
 * and reports the result on the main thread.
 */
public class CheckInternetTask {
    /**
     * Applied separately to connect and to read, so a silent server may take up to about ten
     * seconds to be reported.
     */
    private static final int TIMEOUT_MS = 5000;

    private final Context context;
    private final InternetConnectionListener listener;

    public CheckInternetTask(Context context, InternetConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        // Bound to the main looper explicitly, so execute may be called from any thread and the
        // listener still runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean connected = isServerReachable();
            mainHandler.post(() -> listener.onInternetConnectionChecked(connected));
        }, "CheckInternetTask").start();
    }

    private boolean isServerReachable() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Api.SERVER).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only the arrival of a status line matters: a 404 or a 500 still counts as reachable.
            connection.getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                // Closes the connection on the success path and on the failure path alike.
                connection.disconnect();
            }
        }
    }

    public interface InternetConnectionListener {
        void onInternetConnectionChecked(boolean isInternetConnected);
    }
}
