// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): AnnotationConfig,
// the layer settings of a new annotation manager (the app passes none).
package com.mapbox.maps.plugin.annotation;

public final class AnnotationConfig {
}
