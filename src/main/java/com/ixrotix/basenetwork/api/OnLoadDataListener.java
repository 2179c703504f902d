/*
 * Load callbacks whose default bodies only write the outcome to Android's error log.
 */
package com.ixrotix.basenetwork.api;

import android.util.Log;

public interface OnLoadDataListener {
    default void onLoadSuccess() {
        Log.e("成功", "");
    }

    default void onLoadFailed(String errorMessage) {
        Log.e("message", errorMessage);
    }
}
