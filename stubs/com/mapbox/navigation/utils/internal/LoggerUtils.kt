// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): the logging
// helpers of the navigation SDK, writing to android.util.Log.
package com.mapbox.navigation.utils.internal

import android.util.Log
import com.mapbox.common.LoggingLevel

/**
 * The lowest level that is logged.
 */
fun logLevel(): LoggingLevel = LoggingLevel.INFO

/**
 * Whether a message of the given level is logged when this is the lowest level logged.
 */
fun LoggingLevel.accepts(level: LoggingLevel): Boolean = level.ordinal >= ordinal

fun logW(msg: String, category: String? = null) {
    if (logLevel().accepts(LoggingLevel.WARNING)) {
        Log.w(category ?: "Mapbox", msg)
    }
}
