/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): one AGConnect configuration (the default one is "DEFAULT_INSTANCE"). */
package com.huawei.agconnect;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * initialize(context) sets the application context of the default instance; before that
 * getInstance() still returns it, with a null context (SharedPrefUtil then keeps data in memory).
 */
public class AGConnectInstance {

    public static final String DEFAULT_NAME = "DEFAULT_INSTANCE";

    private static final Map<String, AGConnectInstance> INSTANCES = new ConcurrentHashMap<>();

    private volatile Context context;
    private final AGConnectOptions options;

    protected AGConnectInstance(Context context, AGConnectOptions options) {
        this.context = context;
        this.options = options;
    }

    public static synchronized void initialize(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        getInstance().context = app != null ? app : context;
    }

    public static AGConnectInstance getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /** The instance with this identifier; the default one is created on first use. */
    public static AGConnectInstance getInstance(String name) {
        AGConnectInstance instance = INSTANCES.get(name);
        if (instance == null && DEFAULT_NAME.equals(name)) {
            instance = INSTANCES.computeIfAbsent(name, n -> new AGConnectInstance(null,
                    new AGConnectOptions(n, Collections.emptyMap())));
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }

    public String getIdentifier() {
        return options.getIdentifier();
    }
}
