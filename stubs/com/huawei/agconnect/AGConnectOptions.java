/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): the configuration of an AGConnectInstance. */
package com.huawei.agconnect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Identifier plus string values by path (e.g. "client/app_id"); the stand-in has no values unless given. */
public class AGConnectOptions {

    private final String identifier;
    private final Map<String, String> values;

    public AGConnectOptions(String identifier, Map<String, String> values) {
        this.identifier = identifier;
        this.values = values != null ? new HashMap<>(values) : Collections.emptyMap();
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The value at path, or null. */
    public String getString(String path) {
        return values.get(path);
    }
}
