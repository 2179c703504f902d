/* Stand-in for the EasyPhotos API the app calls (not served by any registry): the settings of the album being built. */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class Setting {

    /** Whether the album offers the camera; set by EasyPhotos.createAlbum. */
    public static boolean isShowCamera = false;
    public static String fileProviderAuthority = null;
    public static int count = 1;
    public static ImageEngine imageEngine = null;

    private Setting() {
    }
}
