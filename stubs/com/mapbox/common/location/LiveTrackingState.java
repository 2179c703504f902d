// Stand-in for the Mapbox Common SDK API (not served by any registry): LiveTrackingState. The app only
// names it, as an argument passed on to a compiler-generated member of BaseLiveTrackingClient.
package com.mapbox.common.location;

public enum LiveTrackingState {
}
