/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): the anonymous application id of this installation. */
package com.huawei.agconnect.common.api;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import java.util.UUID;

public enum AAID {
    INSTANCE;

    private static final String FILE = "com.huawei.agconnect";
    private static final String KEY = "aaid";

    /** A random id made on first use and kept in SharedPrefUtil. */
    public synchronized String getId() {
        SharedPrefUtil prefs = SharedPrefUtil.getInstance();
        String id = prefs.get(FILE, KEY, String.class, null, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.put(FILE, KEY, String.class, id, null);
        }
        return id;
    }
}
