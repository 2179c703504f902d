// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// GlyphsRasterizationMode of a style pack.
package com.mapbox.maps;

public enum GlyphsRasterizationMode {
    IDEOGRAPHS_RASTERIZED_LOCALLY
}
