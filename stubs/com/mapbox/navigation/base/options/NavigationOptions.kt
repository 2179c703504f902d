// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): NavigationOptions,
// here only the application context navigation works in.
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions(context: Context) {
    val applicationContext: Context = context.applicationContext
}
