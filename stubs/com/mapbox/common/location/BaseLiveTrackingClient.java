// Stand-in for the Mapbox Common SDK API (not served by any registry): BaseLiveTrackingClient. The app
// only names it, in a branch that calls one of its compiler-generated members, which no library offers.
package com.mapbox.common.location;

public abstract class BaseLiveTrackingClient {
}
