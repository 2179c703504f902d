// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// OnPointAnnotationClickListener.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.OnAnnotationClickListener;

public interface OnPointAnnotationClickListener extends OnAnnotationClickListener<PointAnnotation> {
}
