/* Stand-in for the ZoomPreviewPicture API the app calls (not served by any registry): the image loader the app supplies. */
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** Implemented by the app (e.g. with Glide) and registered through ZoomMediaLoader.init. */
public interface IZoomMediaLoader {

    /** Loads path into imageView for the preview page fragment and reports to target. */
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget target);

    /** The preview page is stopping: pending loads for it may be dropped. */
    void onStop(Fragment fragment);

    /** The preview is closed: cached images may be released. */
    void clearMemory(Context context);
}
