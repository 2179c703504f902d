/* Stand-in for the EasyPhotos API the app calls (not served by any registry): result of an album pick. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /** The user picked photos; isOriginal tells whether the originals (not compressed) were asked for. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The album was closed without a selection. */
    public abstract void onCancel();
}
