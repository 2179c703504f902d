// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileDataDomain,
// the kind of tiles a tile store option applies to.
package com.mapbox.common;

public enum TileDataDomain {
    MAPS
}
