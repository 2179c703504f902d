/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the AAID auto-collection switch. */
package com.huawei.agconnect.auth.internal.session;

public final class b {

    private static final b INSTANCE = new b();

    private volatile boolean autoCollectionAAID = true;

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    /** Whether the AAID is collected automatically (default true). */
    public boolean b() {
        return autoCollectionAAID;
    }

    public void a(boolean enabled) {
        autoCollectionAAID = enabled;
    }
}
