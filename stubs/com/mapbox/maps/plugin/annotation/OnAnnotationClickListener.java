// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// OnAnnotationClickListener. Returning true consumes the click, so later listeners don't get it.
package com.mapbox.maps.plugin.annotation;

import androidx.annotation.NonNull;

public interface OnAnnotationClickListener<T extends Annotation<?>> {
    boolean onAnnotationClick(@NonNull T annotation);
}
