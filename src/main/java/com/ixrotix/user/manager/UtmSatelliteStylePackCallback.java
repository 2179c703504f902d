package com.ixrotix.user.manager;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;

/**
 * Serves two roles. Here key is either the style URI or a token entity, depending on the caller.
 */
public final class UtmSatelliteStylePackCallback implements SuccessContinuation, StylePackCallback {

    private final Object target;
    private final String key;
    private final Object extra;

    public UtmSatelliteStylePackCallback(Object target, String key, Object extra) {
        this.target = target;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void run(Expected expected) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        String mapStyle = key;
        MapBoxOfflineManager.StylePackCustomCallback callback = (MapBoxOfflineManager.StylePackCustomCallback) extra;
        manager.stylePackCancelableHashMap.remove(mapStyle);
        callback.run(mapStyle, expected, manager.stylePackCancelableHashMap.size());
        if (expected.isValue()) {
            manager.utm_satellite_required_count = ((StylePack) expected.getValue()).getRequiredResourceCount();
            manager.utm_satellite_completed_count = ((StylePack) expected.getValue()).getCompletedResourceCount();
        }
        manager.sendProgress();
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        String entity = key;
        Store.Token cachedToken = (Store.Token) extra;
        String newToken = (String) obj;
        Store store = FirebaseMessaging.getStore(messaging.context);
        String subtype = messaging.getSubtype();
        String appVersionCode = messaging.metadata.getAppVersionCode();
        // The write is done under the store's lock. commit() writes synchronously before the lock
        // is released.
        synchronized (store) {
            String encodedToken = Store.Token.encode(newToken, appVersionCode, System.currentTimeMillis());
            // If encoding returns null nothing is stored, but the new token is still returned.
            if (encodedToken != null) {
                SharedPreferences.Editor editor = store.store.edit();
                editor.putString(store.createTokenKey(subtype, entity), encodedToken);
                editor.commit();
            }
        }
        // Refresh listeners are notified only when there was no cached token or the token changed.
        if (cachedToken == null || !newToken.equals(cachedToken.token)) {
            messaging.invokeOnTokenRefresh(newToken);
        }
        return Tasks.forResult(newToken);
    }
}
