/* Stand-in for the AndroidAutoSize API the app calls (not served by any registry): dp to pixel conversion. */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /**
     * Converts dp to pixels with the context's display metrics, rounded to the nearest pixel.
     * Example: 16dp at density 3.0 gives 48px.
     */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
