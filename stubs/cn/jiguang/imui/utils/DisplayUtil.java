/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): dp conversion. */
package cn.jiguang.imui.utils;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** dp to pixels, rounded: 15dp at density 2.0 gives 30. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
