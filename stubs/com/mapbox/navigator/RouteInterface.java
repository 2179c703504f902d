// Stand-in for the Mapbox navigator (native) types the project's navigator records hold (not served by any registry): RouteInterface, a route the navigator holds.
package com.mapbox.navigator;

public interface RouteInterface {
}
