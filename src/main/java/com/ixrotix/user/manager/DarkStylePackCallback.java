package com.ixrotix.user.manager;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;
import com.mapbox.navigation.base.trip.model.RouteLegProgress;
import com.mapbox.navigation.core.arrival.ArrivalProgressObserver;
import com.mapbox.navigation.core.trip.session.LegIndexUpdatedCallback;
import com.ixrotix.user.fragment.FriendFragmentCallback;

/**
 * Serves three callback roles. What the three fields hold depends on which method the caller uses.
 */
public final class DarkStylePackCallback implements SQLiteEventStore.Function, LegIndexUpdatedCallback, StylePackCallback {

    private final Object target;
    private final Object argument;
    private final Object extra;

    public DarkStylePackCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) target;
        String statement = (String) argument;
        String query = (String) extra;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        // The statement runs before the query, so the cursor sees its effect.
        database.compileStatement(statement).execute();
        SQLiteEventStore.tryWithCursor(database.rawQuery(query, null), new FriendFragmentCallback(store));
        // After the cursor is processed, events with 16 or more attempts are deleted.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void run(Expected expected) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        String mapStyle = (String) argument;
        MapBoxOfflineManager.StylePackCustomCallback callback = (MapBoxOfflineManager.StylePackCustomCallback) extra;
        manager.stylePackCancelableHashMap.remove(mapStyle);
        callback.run(mapStyle, expected, manager.stylePackCancelableHashMap.size());
        if (expected.isValue()) {
            manager.dark_required_count = ((StylePack) expected.getValue()).getRequiredResourceCount();
            manager.dark_completed_count = ((StylePack) expected.getValue()).getCompletedResourceCount();
        }
        manager.sendProgress();
    }

    @Override
    public final void onLegIndexUpdatedCallback(boolean z) {
        ArrivalProgressObserver.$r8$lambda$mnfI7g_AyP2w0q3sNDDllSuPic8((ArrivalProgressObserver) target, (LegIndexUpdatedCallback) argument, (RouteLegProgress) extra, z);
    }
}
