// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): LoggingLevel,
// from the most to the least verbose.
package com.mapbox.common;

public enum LoggingLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
