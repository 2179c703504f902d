// Stand-in for the Mapbox Maps SDK v10 API (not served by any registry): ScaleBarImpl, the scale bar
// view. The app only names it, asking it to lay out again; it draws nothing.
package com.mapbox.maps.plugin.scalebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleBarImpl extends View {

    public ScaleBarImpl(@NonNull Context context) {
        this(context, null);
    }

    public ScaleBarImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
