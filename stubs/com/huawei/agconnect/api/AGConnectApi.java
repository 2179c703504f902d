/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): registry of pluggable components (e.g. third-party sign-in AuthApi providers). */
package com.huawei.agconnect.api;

import java.util.ArrayList;
import java.util.List;

/** The stand-in has no pluggable components: every lookup finds none. */
public final class AGConnectApi {

    private static final AGConnectApi INSTANCE = new AGConnectApi();

    private AGConnectApi() {
    }

    public static AGConnectApi getInstance() {
        return INSTANCE;
    }

    /** Names of the components registered for type: none. */
    public List<String> getComponents(Class<?> type) {
        return new ArrayList<>();
    }

    /** The component of type registered under name: none. */
    public <T> T getObject(Class<T> type, String name) {
        return null;
    }
}
