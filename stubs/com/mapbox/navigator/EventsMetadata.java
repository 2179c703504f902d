// Stand-in for the Mapbox navigator (native) types the project's navigator records hold (not served by any registry): EventsMetadata, an opaque value.
package com.mapbox.navigator;

import java.io.Serializable;

public class EventsMetadata implements Serializable {
}
