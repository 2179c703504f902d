package com.ixrotix.user.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

import java.util.Arrays;
import java.util.Map;

/**
 * One object serves two unrelated callback roles. What target, argument and extra hold depends on
 * the caller, and each method's casts must match what that caller passed.
 */
public final class SatelliteProgressCallback implements SQLiteEventStore.Function, StylePackLoadProgressCallback {

    private final Object target;
    private final Object argument;
    private final Object extra;

    public SatelliteProgressCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) target;
        EventInternal event = (EventInternal) argument;
        TransportContext transportContext = (TransportContext) extra;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        // Current database size is page_size × page_count, for example 4096 × 1000 = 4,096,000
        // bytes.
        long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long storageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxStorageSizeInBytes = store.config.getMaxStorageSizeInBytes();
        int sequence = 1;
        Long result;
        // At or over the limit the event is not stored. A CACHE_FULL drop is recorded and -1 is
        // returned instead of an event id.
        if (storageSize >= maxStorageSizeInBytes) {
            store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            result = -1L;
        } else {
            // Reuses an existing transport_contexts row. Otherwise a new row is inserted with
            // next_request_ms 0, and that row's id is used.
            Long transportContextId = store.getTransportContextId(database, transportContext);
            long contextId;
            if (transportContextId != null) {
                contextId = transportContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", transportContext.getBackendName());
                values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                values.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.getExtras() != null) {
                    // Flag 0 is Base64.DEFAULT. The extras column is left unset when there are no
                    // extras.
                    values.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobByteSizePerRow = store.config.getMaxBlobByteSizePerRow();
            byte[] bytes = event.getEncodedPayload().getBytes();
            boolean inline;
            // A payload exactly maxBlobByteSizePerRow long still fits inline.
            if (bytes.length <= maxBlobByteSizePerRow) {
                inline = true;
            } else {
                inline = false;
            }
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
            values.put("code", event.getCode());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // A chunked event keeps an empty payload here. Its bytes live only in event_payloads.
            values.put("payload", inline ? bytes : new byte[0]);
            long eventId = database.insert("events", null, values);
            if (!inline) {
                // Payloads larger than one row are stored in chunks
                int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobByteSizePerRow);
                for (; sequence <= chunkCount; sequence++) {
                    byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobByteSizePerRow,
                            Math.min(sequence * maxBlobByteSizePerRow, bytes.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(sequence));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", entry.getKey());
                metadataValues.put("value", entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            result = eventId;
        }
        return result;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback = (MapBoxOfflineManager.StylePackLoadProgressCustomCallback) argument;
        String mapStyle = (String) extra;
        manager.satellite_required_count = stylePackLoadProgress.getRequiredResourceCount();
        manager.satellite_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        callback.run(mapStyle, stylePackLoadProgress, manager.stylePackCancelableHashMap.size());
        manager.sendProgress();
    }
}
