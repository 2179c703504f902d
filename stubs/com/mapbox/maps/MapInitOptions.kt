// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): MapInitOptions,
// here only its companion's default resource options.
package com.mapbox.maps

import android.content.Context
import com.mapbox.common.Reachability

class MapInitOptions private constructor() {
    companion object {
        /**
         * The access token comes from the app's string resource named mapbox_access_token, or is
         * empty when the app has none.
         */
        fun getDefaultResourceOptions(context: Context): ResourceOptions {
            Reachability.init(context)
            val id = context.resources.getIdentifier("mapbox_access_token", "string", context.packageName)
            return ResourceOptions(if (id != 0) context.getString(id) else "")
        }
    }
}
