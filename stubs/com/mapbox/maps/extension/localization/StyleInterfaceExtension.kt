// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): the style
// localization extension. No labels are drawn; the style keeps the chosen language.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

/**
 * Shows the style's labels in the language of locale.
 */
fun Style.localizeLabels(locale: Locale) {
    labelsLocale = locale
}
