// Stand-in for a helper of the Mapbox common library that the navigator records call (not served by any
// registry): the shrinker's shared sequence "append a value, then the next label".
package com.mapbox.common;

public final class ConfigurationOptions$$ExternalSyntheticOutline0 {

    private ConfigurationOptions$$ExternalSyntheticOutline0() {
    }

    public static void m(String value, StringBuilder builder, String next) {
        builder.append(value);
        builder.append(next);
    }
}
