/* Stand-in for the EasyPhotos API the app calls (not served by any registry): builds and opens the photo album. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps the album settings. The stand-in's album is the system's image picker (GET_CONTENT,
 * image/*): the picked image is copied to the activity's cache directory and handed back as one
 * Photo with that file's path (SelectCallback.onResult); nothing picked, or a copy that fails,
 * gives SelectCallback.onCancel.
 */
public class AlbumBuilder {

    private static final String TAG = "EasyPhotos";
    private static int launches;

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
        // In this stub the count is only stored: start hands back at most one photo, whereas the
        // EasyPhotos album lets the user pick up to count photos.
        Setting.count = count;
        return this;
    }

    public void start(final SelectCallback callback) {
        Activity host = activity.get();
        if (!(host instanceof ComponentActivity) || callback == null) {
            return;
        }
        ComponentActivity component = (ComponentActivity) host;
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = component.getActivityResultRegistry().register("easyphotos_album_" + (launches++),
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    Photo photo = uri == null ? null : copy(component, uri);
                    if (photo == null) {
                        callback.onCancel();
                        return;
                    }
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(photo);
                    // Here isOriginal is always false. The EasyPhotos album instead passes whether
                    // the user asked for the originals.
                    callback.onResult(photos, false);
                });
        launcher[0].launch("image/*");
    }

    private static Photo copy(Activity host, Uri uri) {
        ContentResolver resolver = host.getContentResolver();
        String name = displayName(resolver, uri);
        File file = new File(host.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
        String type = resolver.getType(uri);
        return new Photo(name, uri, file.getAbsolutePath(), type == null ? "image/jpeg" : type, file.length());
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return new File(cursor.getString(0)).getName();
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no name for " + uri, e);
            }
        }
        String last = uri.getLastPathSegment();
        return last == null || last.isEmpty() ? "photo.jpg" : new File(last).getName();
    }
}
