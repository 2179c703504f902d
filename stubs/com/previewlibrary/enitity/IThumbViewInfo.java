/* Stand-in for the ZoomPreviewPicture API the app calls (not served by any registry): one picture the preview shows. */
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** An entry handed to GPreviewBuilder.setData; Parcelable so the preview can keep it across recreation. */
public interface IThumbViewInfo extends Parcelable {

    /** Path or URL of the picture, passed to the loader set with ZoomMediaLoader.init. */
    String getUrl();
}
