package com.ixrotix.user.view.drawerView;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;

/**
 * Small static helpers shared by the dialogs and a few callbacks. The dialogs set gravity, width
 * and dim in onCreateDialog; what is left for onCreateView is the window background, so that the
 * rounded corners of their layouts show.
 */
public final class ViewState_IA {

    /**
     * Paints the dialog window with the given colour; 0 (Color.TRANSPARENT) removes the default
     * dialog background. A null window is ignored.
     */
    public static void m(int color, Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Same as m(int, Window).
     */
    public static void applyWindowState(int color, Window window) {
        m(color, window);
    }

    /**
     * Same as m(int, Window).
     */
    public static void applyWindowStyle(int color, Window window) {
        m(color, window);
    }

    /**
     * Logs the prefix followed by the throwable's message as an error under tag.
     */
    public static void m(Throwable throwable, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(throwable.getMessage()).toString());
    }

    /**
     * Plain concatenation: ("a", "b") gives "ab", and a null part is written as "null".
     */
    public static String combine(String first, String second) {
        return first + second;
    }
}
