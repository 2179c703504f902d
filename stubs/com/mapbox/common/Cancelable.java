// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): Cancelable,
// returned by the asynchronous loads and camera animations.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
