// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): StylePacksCallback,
// the style packs kept so far.
package com.mapbox.maps;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface StylePacksCallback {
    void run(@NonNull Expected<StylePackError, List<StylePack>> stylePacks);
}
