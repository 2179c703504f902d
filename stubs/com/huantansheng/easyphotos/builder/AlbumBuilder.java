/* Stand-in for the EasyPhotos API the app calls (not served by any registry): builds and opens the photo album. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.util.Log;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.setting.Setting;

import java.lang.ref.WeakReference;

/**
 * Keeps the album settings. The stand-in has no album screen: start() reports that the user
 * closed the album without picking anything (SelectCallback.onCancel), on the activity's UI thread.
 */
public class AlbumBuilder {

    private static final String TAG = "EasyPhotos";

    private final WeakReference<Activity> activity;

    public AlbumBuilder(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    /** Most photos that may be picked. */
    public AlbumBuilder setCount(int count) {
        Setting.count = count;
        return this;
    }

    public void start(final SelectCallback callback) {
        Activity host = activity.get();
        if (host == null || callback == null) {
            return;
        }
        Log.i(TAG, "no album available: reporting no selection");
        host.runOnUiThread(callback::onCancel);
    }
}
