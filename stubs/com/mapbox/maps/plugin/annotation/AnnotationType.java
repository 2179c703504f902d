// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): AnnotationType,
// the kind of annotation manager to create.
package com.mapbox.maps.plugin.annotation;

public enum AnnotationType {
    PointAnnotation,
    PolylineAnnotation
}
