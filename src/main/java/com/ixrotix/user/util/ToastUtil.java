package com.ixrotix.user.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Short toast. Pass an application context when the caller may be gone before it shows.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
