// Stand-in for a helper of the Mapbox maps library that the navigator records call (not served by any
// registry): the shrinker's shared sequence "append the last value and the closing text, give the string".
package com.mapbox.maps;

public final class ImageContent$$ExternalSyntheticOutline0 {

    private ImageContent$$ExternalSyntheticOutline0() {
    }

    public static String m(String value, StringBuilder builder, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
