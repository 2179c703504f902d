// The Mapbox stand-ins' own helper (not an SDK API the app calls): whether the device has a network, as
// the SDK sees it before each download. The SDK keeps the application context it is first given
// (MapInitOptions' default resource options); without one it takes the network as there.
package com.mapbox.common;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

public final class Reachability {

    private static Context context;

    private Reachability() {
    }

    public static synchronized void init(@NonNull Context given) {
        if (context == null) {
            context = given.getApplicationContext() != null ? given.getApplicationContext() : given;
        }
    }

    /** A download needs an active network; without one the SDK reports the load as failed. */
    public static synchronized boolean isReachable() {
        if (context == null) {
            return true;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        return connectivity == null || connectivity.getActiveNetwork() != null;
    }
}
