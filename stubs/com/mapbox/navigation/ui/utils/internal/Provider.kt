// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): Provider, which
// supplies a value when asked.
package com.mapbox.navigation.ui.utils.internal

fun interface Provider<T> {
    fun get(): T
}
