// Stand-in for the Mapbox navigator (native) types the project's navigator records hold (not served by any registry): Shield, an opaque value.
package com.mapbox.navigator;

import java.io.Serializable;

public class Shield implements Serializable {
}
