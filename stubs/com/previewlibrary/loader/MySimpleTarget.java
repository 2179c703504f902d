/* Stand-in for the ZoomPreviewPicture API the app calls (not served by any registry): load result callback. */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** The loader reports the outcome of one displayImage call here. */
public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
