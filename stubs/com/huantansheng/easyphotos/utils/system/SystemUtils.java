/* Stand-in for the EasyPhotos API the app calls (not served by any registry): system bar sizes. */
package com.huantansheng.easyphotos.utils.system;

import android.content.Context;
import android.content.res.Resources;

public final class SystemUtils {

    private static final SystemUtils INSTANCE = new SystemUtils();

    private SystemUtils() {
    }

    public static SystemUtils getInstance() {
        return INSTANCE;
    }

    /** Status bar height in pixels from the framework dimension, or 0 if there is none. */
    public int getStatusBarHeight(Context context) {
        return frameworkDimen(context, "status_bar_height");
    }

    /** Navigation bar height in pixels from the framework dimension, or 0 if there is none. */
    public static int getNavBarHeight(Context context) {
        return frameworkDimen(context, "navigation_bar_height");
    }

    private static int frameworkDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
