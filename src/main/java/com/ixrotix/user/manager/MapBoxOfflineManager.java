/*
 * Downloads six Mapbox map styles and one tile region for offline use and merges their separate
 * resource counts into one progress figure. The one shared instance from getInstance builds the
 * OfflineManager, the style pack options, one tileset descriptor per style and the TileStore.
 * downloadHKResource then starts every style pack with its own pair of callback objects and loads
 * the tile region on a separate thread. Those callbacks and the private methods here write the
 * public count fields, and sendProgress sums them for the listener set through
 * setProgressCallback. The two downloading flags and that listener decide when the single 100
 * percent report is sent.
 */
package com.ixrotix.user.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.common.Cancelable;
import com.mapbox.common.NetworkRestriction;
import com.mapbox.common.TileDataDomain;
import com.mapbox.common.TileRegion;
import com.mapbox.common.TileRegionCallback;
import com.mapbox.common.TileRegionError;
import com.mapbox.common.TileRegionLoadOptions;
import com.mapbox.common.TileRegionLoadProgress;
import com.mapbox.common.TileRegionLoadProgressCallback;
import com.mapbox.common.TileStore;
import com.mapbox.common.TilesetDescriptor;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.maps.GlyphsRasterizationMode;
import com.mapbox.maps.MapInitOptions;
import com.mapbox.maps.OfflineManager;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;
import com.mapbox.maps.StylePackError;
import com.mapbox.maps.StylePackLoadOptions;
import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;
import com.mapbox.maps.TilesetDescriptorOptions;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.FriendsActivity$$ExternalSyntheticLambda0;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.util.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapBoxOfflineManager {

    /**
     * Id the tile region is stored under; downloadOfflineTileRegionCompletion takes an id
     * parameter, so a caller checking this download must pass the same value.
     */
    public static final String TILE_REGION_ID = "myTileRegion";

    public static final String STYLE_PACK_METADATA = "my-outdoor-style-pack";

    public static final String TILE_REGION_METADATA = "my-outdoors-tile-region";

    /**
     * Each index has its own pair of count fields and callback classes in downloadHKResource, and
     * sendStylePackProgress matches styles by string equality against these entries, so reordering
     * or adding a style means changing both.
     */
    public static final String[] MAP_STYLE = new String[]{
            "mapbox://styles/example-account/clnyhe1e5009d01qseqp575yh", // satellite
            "mapbox://styles/example-account/clfby51aw001o01o6f699b01u", // satellite, UTM
            "mapbox://styles/example-account/clnyhjw1g008o01pk5e443q2u", //street
            "mapbox://styles/example-account/clf9eey8g003901oc7spm1zjm", // street, UTM
            "mapbox://styles/example-account/clfc43b4n002l01o4v3t2qs8m", //dark
            "mapbox://styles/example-account/clfbzaqid002u01mx1zd3i6i2", // dark, UTM
    };

    public interface StylePackCustomCallback {
        void run(@NonNull String mapStyle, @NonNull Expected<StylePackError, StylePack> expected, int downloadingTaskCount);
    }

    public interface StylePackLoadProgressCustomCallback {
        void run(@NonNull String mapStyle, @NonNull StylePackLoadProgress stylePackLoadProgress, int downloadingTaskCount);
    }

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile MapBoxOfflineManager mapBoxOfflineManager;
    public OfflineManager offlineManager;
    public StylePackLoadOptions stylePackLoadOptions;
    public TileStore tileStore;
    /**
     * Raw list of one TilesetDescriptor per MAP_STYLE entry; all of them become descriptors of the
     * single tile region.
     */
    public ArrayList tilesetDescriptorList;
    /**
     * Maps a style URI to the handle of its running download; downloadHKResource adds entries and
     * the completion callbacks remove them, so its size is the number of style packs still
     * pending.
     */
    public final HashMap<String, Cancelable> stylePackCancelableHashMap = new HashMap<>();
    /**
     * Cleared after the final report, so later sendProgress calls do nothing until a new listener
     * is set.
     */
    public OfflineDownloadProgressCallback progressCallback;

    /**
     * Both flags become true in downloadHKResource; the final report waits until both are false
     * again.
     */
    public boolean stylePackDownloading;
    public boolean tileRegionDownloading;

    /**
     * One required and one completed count per style plus the tile region; each event overwrites
     * its pair rather than adding to it, so sendProgress can simply sum the seven pairs.
     */
    public long satellite_required_count = 0L;
    public long utm_satellite_required_count = 0L;
    public long street_required_count = 0L;
    public long utm_street_required_count = 0L;
    public long dark_required_count = 0L;
    public long utm_dark_required_count = 0L;
    public long tileRegion_required_count = 0L;

    public long satellite_completed_count = 0L;
    public long utm_satellite_completed_count = 0L;
    public long street_completed_count = 0L;
    public long utm_street_completed_count = 0L;
    public long dark_completed_count = 0L;
    public long utm_dark_completed_count = 0L;
    public long tileRegion_completed_count = 0L;

    /**
     * MyApplication.getContext() must return a usable context, since both the resource options and
     * the access token string are read from it.
     */
    public MapBoxOfflineManager() {
        offlineManager = new OfflineManager(
                MapInitOptions.Companion.getDefaultResourceOptions(MyApplication.getContext())
        );
        // Shared by every style pack download and embedded in every tileset descriptor below;
        // expired resources are accepted.
        stylePackLoadOptions = new StylePackLoadOptions.Builder()
                .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
                .metadata(Value.valueOf(STYLE_PACK_METADATA))
                .acceptExpired(true).build();

        tilesetDescriptorList = new ArrayList();

        for (String mapStyle : MAP_STYLE) {
            // Zoom 0 to 16 for each style, so the tile region fetches six tilesets over the same
            // area.
            TilesetDescriptor tilesetDescriptor = offlineManager.createTilesetDescriptor(
                    new TilesetDescriptorOptions.Builder()
                            .styleURI(mapStyle)
                            .minZoom((byte) 0)
                            .maxZoom((byte) 16)
                            .stylePackOptions(stylePackLoadOptions)
                            .build()
            );
            tilesetDescriptorList.add(tilesetDescriptor);
        }

        tileStore = TileStore.create();
        // The tile store takes the maps access token from the mapbox_access_token string resource.
        tileStore.setOption("mapbox-access-token", TileDataDomain.MAPS, Value.valueOf(MyApplication.getContext().getString(R.string.mapbox_access_token)));
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from building two managers.
     */
    public static MapBoxOfflineManager getInstance() {
        if (mapBoxOfflineManager == null) {
            synchronized (MapBoxOfflineManager.class) {
                if (mapBoxOfflineManager == null) {
                    mapBoxOfflineManager = new MapBoxOfflineManager();
                }
            }
        }
        return mapBoxOfflineManager;
    }

    /**
     * Builds a closed five-point ring spanning longitude 113.825859 to 114.431946 and latitude
     * 22.134076 to 22.582789, starts all six style packs and then the tile region. Calling it
     * again replaces the stored handle for each style.
     */
    public void downloadHKResource() {
        List<Point> points = new ArrayList<>();
        points.add(Point.fromLngLat(113.825859, 22.134076));    // 左下角
        points.add(Point.fromLngLat(114.431946, 22.134076));   // 右下角
        points.add(Point.fromLngLat(113.825859, 22.582789));    // 左上角
        points.add(Point.fromLngLat(114.431946, 22.582789));   // 右上角
        points.add(Point.fromLngLat(113.825859, 22.134076));    // 回到左下角以闭合多边形
        List<List<Point>> pointsList = new ArrayList<>();
        pointsList.add(points);
        Polygon polygon = Polygon.fromLngLats(pointsList);

        // Progress events also reach sendStylePackProgress, which writes the same count fields the
        // per-style progress objects have just set and calls sendProgress a second time.
        StylePackLoadProgressCustomCallback stylePackLoadProgressCallback = this::sendStylePackProgress;

        StylePackCustomCallback stylePackCallback = new FriendsActivity$$ExternalSyntheticLambda0(this);

        // Set before the first style pack starts, so a completion callback never sees this flag
        // still false from construction.
        stylePackDownloading = true;

        //卫星图
        Cancelable satelliteMapCancelable = downloadOfflineStylePack(MAP_STYLE[0], new SatelliteProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[0]), new SatelliteStylePackCallback(this, MAP_STYLE[0], stylePackCallback));
        // The handle is stored after loadStylePack returns; the completion callback removes it
        // using the same style URI key.
        stylePackCancelableHashMap.put(MAP_STYLE[0], satelliteMapCancelable);


        Cancelable satelliteMapCancelable1 = downloadOfflineStylePack(MAP_STYLE[1], new UtmSatelliteProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[1]), new UtmSatelliteStylePackCallback(this, MAP_STYLE[1], stylePackCallback));
        stylePackCancelableHashMap.put(MAP_STYLE[1], satelliteMapCancelable1);

        //街道图
        Cancelable streetMapCancelable = downloadOfflineStylePack(MAP_STYLE[2], new StreetProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[2]), new StreetStylePackCallback(this, MAP_STYLE[2], stylePackCallback));
        stylePackCancelableHashMap.put(MAP_STYLE[2], streetMapCancelable);

        Cancelable streetMapCancelable1 = downloadOfflineStylePack(MAP_STYLE[3], new UtmStreetProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[3]), new UtmStreetStylePackCallback(this, MAP_STYLE[3], stylePackCallback));
        stylePackCancelableHashMap.put(MAP_STYLE[3], streetMapCancelable1);

        //暗黑图
        Cancelable darkMapCancelable = downloadOfflineStylePack(MAP_STYLE[4], new DarkProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[4]), new DarkStylePackCallback(this, MAP_STYLE[4], stylePackCallback));
        stylePackCancelableHashMap.put(MAP_STYLE[4], darkMapCancelable);

        Cancelable darkMapCancelable1 = downloadOfflineStylePack(MAP_STYLE[5], new UtmDarkProgressCallback(this, stylePackLoadProgressCallback, MAP_STYLE[5]), new UtmDarkStylePackCallback(this, MAP_STYLE[5], stylePackCallback));
        stylePackCancelableHashMap.put(MAP_STYLE[5], darkMapCancelable1);

        TileRegionLoadProgressCallback tileRegionLoadProgressCallback = this::sendTileRegionProgress;

        TileRegionCallback tileRegionLoadCompletedCallback = this::sendTileRegionCompleted;

        // Set before the load thread starts; sendTileRegionCompleted clears it whether the load
        // succeeded or failed.
        tileRegionDownloading = true;

        // One region covers the polygon for all six tileset descriptors; NetworkRestriction.NONE
        // places no limit on the network used.
        TileRegionLoadOptions tileRegionLoadOptions = new TileRegionLoadOptions.Builder()
                .geometry(polygon)
                .descriptors(tilesetDescriptorList)
                .metadata(Value.valueOf(TILE_REGION_METADATA))
                .acceptExpired(true)
                .networkRestriction(NetworkRestriction.NONE)
                .build();
        Log.e("MapBoxOfflineManager", "----" + tileStore + "--\n" + "--" + tileRegionLoadOptions + "---");
        // loadTileRegion is called on a new thread, so downloadHKResource returns without waiting
        // for that call; progress and completion arrive through the two method references.
        Thread tileThread = new Thread(() -> {
            tileStore.loadTileRegion(TILE_REGION_ID, tileRegionLoadOptions, tileRegionLoadProgressCallback, tileRegionLoadCompletedCallback);
            Log.e("MapBoxOfflineManager", "------" + Thread.currentThread().getName() + "执行了");
        });
        tileThread.start();

    }

    /**
     * Picks the count pair by which MAP_STYLE entry the style equals, then reports. A style
     * matching none of the six changes no field but still triggers sendProgress;
     * downloadingTaskCount is ignored.
     */
    private void sendStylePackProgress(@NonNull String mapStyle, @NonNull StylePackLoadProgress stylePackLoadProgress, int downloadingTaskCount) {
        if (MAP_STYLE[0].equals(mapStyle)) {
            satellite_required_count = stylePackLoadProgress.getRequiredResourceCount();
            satellite_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        } else if (MAP_STYLE[1].equals(mapStyle)) {
            utm_satellite_required_count = stylePackLoadProgress.getRequiredResourceCount();
            utm_satellite_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        } else if (MAP_STYLE[2].equals(mapStyle)) {
            street_required_count = stylePackLoadProgress.getRequiredResourceCount();
            street_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        } else if (MAP_STYLE[3].equals(mapStyle)) {
            utm_street_required_count = stylePackLoadProgress.getRequiredResourceCount();
            utm_street_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        } else if (MAP_STYLE[4].equals(mapStyle)) {
            dark_required_count = stylePackLoadProgress.getRequiredResourceCount();
            dark_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        } else if (MAP_STYLE[5].equals(mapStyle)) {
            utm_dark_required_count = stylePackLoadProgress.getRequiredResourceCount();
            utm_dark_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        }
        sendProgress();
    }

    /**
     * Clears stylePackDownloading once the pending count reaches zero, then sends the final report
     * only if the tile region is done too. The report passes 1 of 1 and 100 rather than the summed
     * counts, and the listener is cleared so it fires once. An error result counts as finished,
     * just like a success.
     */
    private void sendStylePackCompleted(@NonNull String mapStyle, @NonNull Expected<StylePackError, StylePack> stylePackExpected, int downloadingTaskCount) {
        if (downloadingTaskCount <= 0) {
            stylePackDownloading = false;
        }
        if (!tileRegionDownloading && !stylePackDownloading && progressCallback != null) {
            progressCallback.progress(1, 1, 100);
            progressCallback = null;
        }
    }

    /**
     * Each event's counts replace the previous event's before the combined figure is sent.
     */
    private void sendTileRegionProgress(@NonNull TileRegionLoadProgress tileRegionLoadProgress) {
        tileRegion_required_count = tileRegionLoadProgress.getRequiredResourceCount();
        tileRegion_completed_count = tileRegionLoadProgress.getCompletedResourceCount();
        sendProgress();
    }

    /**
     * The result is not inspected, so a failed region load ends the wait the same way a successful
     * one does.
     */
    private void sendTileRegionCompleted(@NonNull Expected<TileRegionError, TileRegion> tileRegionExpected) {
        tileRegionDownloading = false;
        if (!tileRegionDownloading && !stylePackDownloading && progressCallback != null) {
            progressCallback.progress(1, 1, 100);
            progressCallback = null;
        }
    }

    /**
     * Sums the seven count pairs into one percentage for the listener, and does nothing while no
     * listener is set, so events arriving then are dropped rather than queued.
     */
    public final void sendProgress() {
        if (progressCallback == null) {
            return;
        }

        // A download that has not reported yet adds 0 to both totals.
        long required = satellite_required_count + utm_satellite_required_count + street_required_count + utm_street_required_count + dark_required_count + utm_dark_required_count + tileRegion_required_count;
        long completed = satellite_completed_count + utm_satellite_completed_count + street_completed_count + utm_street_completed_count + dark_completed_count + utm_dark_completed_count + tileRegion_completed_count;

        // A percentage. For example, completed 50 and required 200 give 25. With required 0 the
        // value is 0, and the cap below keeps it under 100 until the final report.
        float v = required > 0 ? (float) completed * 100f / (float) required : 0f;
        if (v >= 99.9f){
            v = 99.9f;
        }

        Log.e("MapBoxOfflineManager", "sendProgress: "+v);
        // The capped value goes with the raw totals, so during downloads the listener sees at most
        // 99.9; 100 comes only from the completion methods.
        progressCallback.progress(required, completed, v);
        // Integer division: 200 of 200 gives 1 and fires the event, 199 of 200 gives 0, and 400 of
        // 200 gives 2, which does not fire. It fires again on every later call while the totals
        // stay equal.
        if (required > 0 && (completed / required) == 1){
            EventHandler.sendCheckOfflineBtnEventBus("success");
        }
    }

    /**
     * Starts one style pack download with the shared options and returns the handle for cancelling
     * it; both callbacks go straight to OfflineManager.loadStylePack.
     */
    public final Cancelable downloadOfflineStylePack(@NonNull String style, @NonNull StylePackLoadProgressCallback progressCallback, @NonNull StylePackCallback completionCallback) {
        return offlineManager.loadStylePack(style, stylePackLoadOptions, progressCallback, completionCallback);
    }

    /**
     * Reports true when the style pack query succeeds and at least one pack is stored.
     */
    public void downloadOfflineStylePackCompletion(@NonNull OfflineDownloadCompletionCallback offlineDownloadCompletionCallback) {
        // Any stored pack counts, whichever of the six styles it belongs to.
        offlineManager.getAllStylePacks((stylePackExpected) -> {
            if (stylePackExpected.isValue() && !stylePackExpected.getValue().isEmpty()) {
                offlineDownloadCompletionCallback.run(true);
            } else {
                offlineDownloadCompletionCallback.run(false);
            }
        });
    }

    public void downloadOfflineTileRegionCompletion(@NonNull String tileRegionId, @NonNull OfflineDownloadCompletionCallback offlineDownloadCompletionCallback) {
        // Only the presence of a region under the id is checked; its required and completed counts
        // are not compared.
        tileStore.getTileRegion(tileRegionId, (tileRegionExpected) -> {
            if (tileRegionExpected.isValue()) {
                offlineDownloadCompletionCallback.run(true);
            } else {
                offlineDownloadCompletionCallback.run(false);
            }
        });
    }

    public interface OfflineDownloadCompletionCallback {
        void run(boolean succeeded);
    }

    /**
     * Replaces any current listener; null stops reports, and after a final report a listener must
     * be set again to hear from the next download.
     */
    public void setProgressCallback(OfflineDownloadProgressCallback offlineDownloadProgressCallback) {
        this.progressCallback = offlineDownloadProgressCallback;
    }

    /**
     * required and completed are the summed resource counts; completePercentage stays between 0
     * and 99.9 during downloads and is 100 only in the final report, which passes 1 and 1.
     */
    public interface OfflineDownloadProgressCallback {
        void progress(long required, long completed, float completePercentage);
    }

}
