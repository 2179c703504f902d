// Stand-in for the Mapbox navigator (native) types the project's navigator records hold (not served by any registry): Standard, the OpenLR encoding an OpenLR reference uses.
package com.mapbox.navigator.match.openlr;

public enum Standard {
    TOM_TOM,
    TPEG
}
