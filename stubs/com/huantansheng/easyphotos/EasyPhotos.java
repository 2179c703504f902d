/* Stand-in for the EasyPhotos API the app calls (not served by any registry): entry point of the photo album. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.setting.Setting;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * Starts building an album. isShowCamera offers the camera as the first item; useWidth is the
     * album's thumbnail sizing choice, kept by the real album and ignored here.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        Setting.count = 1;
        return new AlbumBuilder(activity);
    }
}
