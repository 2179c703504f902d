// Stand-in for the Mapbox Maps SDK v10 API (not served by any registry): GeoJsonSource. The app only
// names it, in a branch that calls one of its compiler-generated members, which no library offers.
package com.mapbox.maps.extension.style.sources.generated;

public final class GeoJsonSource {
}
