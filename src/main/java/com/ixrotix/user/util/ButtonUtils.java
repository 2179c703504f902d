/*
 * Debounces clicks with one static record of the last accepted click, shared by every caller and
 * every button.
 */
package com.ixrotix.user.util;

import android.util.Log;

public class ButtonUtils {
    public static long lastClickTime;
    public static int lastButtonId = -1;


    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, 1000);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, 1000);
    }

    public static boolean isFastDoubleClick(int buttonId, long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A repeat of the same id within the interval is rejected without updating the record, so
        // timing runs from the last accepted click. For example, a click accepted at 0 rejects a
        // tap at 600 but lets one at 1100 pass.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeInterval < intervalMillis) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }

}
