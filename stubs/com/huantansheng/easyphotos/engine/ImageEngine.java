/* Stand-in for the EasyPhotos API the app calls (not served by any registry): the image loader the app supplies to the album. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGif(Context context, Uri uri, ImageView imageView);

    /** Shows only the first frame of a GIF. */
    void loadGifAsBitmap(Context context, Uri uri, ImageView imageView);

    /** A bitmap of the picture at about width x height, loaded synchronously. */
    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
