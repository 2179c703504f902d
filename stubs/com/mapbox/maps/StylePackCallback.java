// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): StylePackCallback,
// the result of a style pack load.
package com.mapbox.maps;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

public interface StylePackCallback {
    void run(@NonNull Expected<StylePackError, StylePack> stylePack);
}
