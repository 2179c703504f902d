/* Stand-in for the EasyPhotos API the app calls (not served by any registry): one picked photo. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public String name;
    public Uri uri;
    /** Absolute file path of the photo. */
    public String path;
    public String type;
    public long size;

    public Photo(String name, Uri uri, String path, String type, long size) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }

    @Override
    public String toString() {
        return "Photo{name='" + name + "', path='" + path + "', type='" + type + "', size=" + size + "}";
    }
}
