// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): NetworkRestriction
// of a tile region load.
package com.mapbox.common;

public enum NetworkRestriction {
    NONE
}
