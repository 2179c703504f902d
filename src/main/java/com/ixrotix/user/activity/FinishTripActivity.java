/*
 * Shows the summary of a finished trip: a Mapbox map with the recorded route and start/end
 * markers, the trip's times, places, type icon, distance and a QR code. initView starts loading
 * the map style, and StyleLoadedListener then does most of the work: it sets up the plugins and
 * annotation managers, reads the TripBean held by PlanManager, fills the text views, and draws the
 * route through addLineAnnotationInMap and addPointAnnotationInMap. The annotation managers must
 * exist before those two methods run, so drawing happens only after the style has loaded. Tapping
 * the QR code saves the summary as an image. SnapshotReadyListener, SnapshotRunnable and
 * CaptureRunnable pass a map snapshot on to saveBitmap, which writes it into the gallery.
 */
package com.ixrotix.user.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener;
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.TripCoordinates;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.BitmapUtil;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.PermissionDialogFragment;
import com.ixrotix.user.view.UserMapAnnotationView;
import com.ixrotix.user.view.zxingHandler.myencode.DuQRCodeEncoder;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FinishTripActivity extends BaseActivity implements OnIndicatorPositionChangedListener {

    public MapView mapView;

    /**
     * Obtained once in initView. The null check there keeps the style from being loaded a second
     * time if initView runs again.
     */
    public MapboxMap mapboxMap;
    public ImageView iconView;

    /**
     * Assigned when the style loads. moveCameraTo does nothing while this is still null.
     */
    public CameraAnimationsPlugin cameraAnimationsPlugin;
    public GesturesPlugin gesturesPlugin;
    /**
     * Assigned in initListener and registered with the gestures plugin once the style has loaded.
     */
    public MapClickListener onMapClickListener;
    public PolylineAnnotationOptions polylineAnnotationOptions;
    /**
     * Created on the first call to addLineAnnotationInMap and updated in place on later calls, so
     * at most one route line exists.
     */
    public PolylineAnnotation polylineAnnotation;
    public PolylineAnnotationManager polylineAnnotationManager;
    public PointAnnotationManager pointAnnotationManager;
    public ViewAnnotationManager viewAnnotationManager;

    /**
     * Kept so that addPointAnnotationInMap can move the existing marker instead of adding a second
     * one.
     */
    public PointAnnotation startAnnotation;

    public PointAnnotation endAnnotation;

    /**
     * Coordinates sorted by distance and filtered to valid entries. addLineAnnotationInMap pads
     * this list with the real start and end points when it has fewer than two entries.
     */
    public List<TripCoordinates> tripCoordinatesList;

    /**
     * Holds only the first position reported by the location indicator. Later updates are ignored.
     */
    public Point currentLocation;

    public TextView tv_trip_name;
    public TextView tv_distance;//数值单位m km里程

    public ImageView iv_embedded;

    public TextView doneUseTime;//使用时间

    public TextView donePlanTime;//计划时间

    public TextView doneEndDay;//结束 日
    public TextView doneEndTime;//结束 时分秒

    public TextView doneEndPoint;

    public TextView doneStartTime;//开始 时分秒
    public TextView doneStartDay;//开始 日

    public TextView doneStartPoint;

    public ImageView imageView;

    public TextView tvDone;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_finish_trip;
    }

    @Override
    public void initView() {

        // The style URI is loaded asynchronously. StyleLoadedListener continues the setup once the
        // style is ready.
        mapView = findViewById(R.id.mapView);
        if (mapboxMap == null) {
            mapboxMap = mapView.getMapboxMap();
            mapboxMap.loadStyleUri("mapbox://styles/example-user/example-style-id", new StyleLoadedListener(this));
        }
        iconView = findViewById(R.id.icon);
        tv_trip_name = findViewById(R.id.tv_trip_name);
        iv_embedded = findViewById(R.id.iv_embedded);

        doneUseTime = findViewById(R.id.done_use_time);
        donePlanTime = findViewById(R.id.done_plan_time);
        doneEndDay = findViewById(R.id.done_end_day);
        doneEndTime = findViewById(R.id.done_end_time);
        doneEndPoint = findViewById(R.id.done_end_point);
        doneStartTime = findViewById(R.id.done_start_time);
        doneStartDay = findViewById(R.id.done_start_day);
        doneStartPoint = findViewById(R.id.done_start_point);
        imageView = findViewById(R.id.finish_bg);
        tvDone = findViewById(R.id.tv_done);
        tv_distance = findViewById(R.id.tv_distance);
        // Builds the QR code image as soon as the views are bound.
        getEmbedded();
        // Visitors are offered the login page. Other users close this screen together with
        // the trip screen (AddTripActivity).
        tvDone.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("visitor", false)) {
                showGuestModeDialog();
            } else {
                ActivityUtil.getInstance().finishActivity(AddTripActivity.class);
                finish();
            }
        });
    }

    /**
     * Holds the activity explicitly and is a static nested class, so it does not keep an implicit
     * outer reference. Every step in it reads and writes the activity's public fields.
     */
    private static class StyleLoadedListener implements Style.OnStyleLoaded {

        private final FinishTripActivity activity;

        StyleLoadedListener(FinishTripActivity activity) {
            this.activity = activity;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onStyleLoaded(@NonNull Style style) {

            activity.cameraAnimationsPlugin = activity.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
            AnnotationPlugin annotationPlugin = (AnnotationPlugin) activity.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
            if (annotationPlugin != null) {
                // Each manager is created only when its field is still null, so a style reload
                // does not stack duplicate managers or listeners.
                if (activity.polylineAnnotationManager == null) {
                    activity.polylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
                    activity.polylineAnnotationManager.addClickListener(new PolylineClickListener());
                }
                if (activity.pointAnnotationManager == null) {
                    activity.pointAnnotationManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation, null);
                    activity.pointAnnotationManager.addDragListener(new PointDragListener());
                    activity.pointAnnotationManager.addClickListener(new PointClickListener());
                }
                if (activity.viewAnnotationManager == null) {
                    activity.viewAnnotationManager = activity.mapView.getViewAnnotationManager();
                }
            }

            CompassPlugin compassPlugin = (CompassPlugin) activity.mapView.getPlugin("MAPBOX_COMPASS_PLUGIN_ID");
            if (compassPlugin != null) {
                compassPlugin.setEnabled(true);
                compassPlugin.setMarginRight(AutoSizeUtils.dp2px(activity.mContext, 16f));
                compassPlugin.setMarginTop(AutoSizeUtils.dp2px(activity.mContext, 50f));
                // The second setPosition call replaces the first, so the compass ends up at
                // Gravity.END. The same applies to the scale bar below, which ends up at
                // Gravity.BOTTOM.
                compassPlugin.setPosition(Gravity.TOP);
                compassPlugin.setPosition(Gravity.END);
            }

            ScaleBarPlugin scaleBarPlugin = activity.mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
            if (scaleBarPlugin != null) {
                scaleBarPlugin.setEnabled(true);
                scaleBarPlugin.setMarginBottom(AutoSizeUtils.dp2px(activity.mContext, 60f));
                scaleBarPlugin.setMarginLeft(AutoSizeUtils.dp2px(activity.mContext, 15f));
                scaleBarPlugin.setPosition(Gravity.END);
                scaleBarPlugin.setPosition(Gravity.BOTTOM);
            }
            LogoPlugin logoPlugin = activity.mapView.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
            if (logoPlugin != null) {
                logoPlugin.setPosition(Gravity.START | Gravity.BOTTOM);
                logoPlugin.setMarginLeft(AutoSizeUtils.dp2px(activity.mContext, 15f));
                logoPlugin.setMarginBottom(AutoSizeUtils.dp2px(activity.mContext, 35f));
            }
            AttributionPlugin attributionPlugin = activity.mapView.getPlugin("MAPBOX_ATTRIBUTION_PLUGIN_ID");
            if (attributionPlugin != null) {
                attributionPlugin.setPosition(Gravity.START | Gravity.BOTTOM);
                attributionPlugin.setMarginLeft(AutoSizeUtils.dp2px(activity.mContext, 100f));
                attributionPlugin.setMarginBottom(AutoSizeUtils.dp2px(activity.mContext, 35f));
            }
            activity.gesturesPlugin = activity.mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
            if (activity.gesturesPlugin != null) {
                // Registers the listener that initListener assigned. MapClickListener returns
                // false, so map taps pass through unhandled.
                activity.gesturesPlugin.addOnMapClickListener(activity.onMapClickListener);
            }
            Intent intent = activity.getIntent();
            boolean showHistoryName = intent.getBooleanExtra("showHistoryName", true);
            // The trip comes from the shared PlanManager singleton rather than from the intent. If
            // it is null, nothing below is filled in.
            TripBean tripBean = PlanManager.getInstance().getTripBean();
            if (tripBean != null) {
                // Both branches set the same trip name, whatever the "showHistoryName" extra says.
                if (showHistoryName) {
                    String string = tripBean.getName();
                    activity.tv_trip_name.setText(string);
                } else {
                    activity.tv_trip_name.setText(tripBean.getName());
                }
                //划线
                List<TripCoordinates> newTripCoordinatesList = new ArrayList<>();
                // Sorting by cumulative distance puts the points in travel order, so the last
                // point carries the total distance read further down.
                if (tripBean.getCoordinatesVOList() != null) {
                    newTripCoordinatesList = tripBean
                            .getCoordinatesVOList()
                            .stream()
                            .sorted(Comparator.comparingLong(TripCoordinates::getDistance))
                            .collect(Collectors.toList());
                }

                if (newTripCoordinatesList != null) {
                    String used_time = "--";
                    // The used time is shown only when both real start and end times exist.
                    // Otherwise the text stays "--".
                    if (!StringUtil.isEmpty(tripBean.getStartTime()) && !StringUtil.isEmpty(tripBean.getEndTime())) {
                        long dateDiff2 = TimeUtil.dateDiff2(tripBean.getStartTime(), tripBean.getEndTime());
                        used_time = TimeUtil.getString6(dateDiff2);
                    }
                    activity.doneUseTime.setText(used_time);
                    // Timestamps are split on the first space into a day part and a time part. A
                    // null time becomes "", which splits into a one-element array, so index 0 is
                    // safe and the time part is skipped.
                    String[] startTime = (tripBean.getStartTime() != null ? tripBean.getStartTime() : "").split(" ");
                    String[] finishTime = (tripBean.getEndTime() != null ? tripBean.getEndTime() : "").split(" ");
                    activity.doneStartDay.setText(startTime[0] != null ? startTime[0] : "");
                    if (startTime.length > 1) {
                        activity.doneStartTime.setText(startTime[1] != null ? startTime[1] : "");
                    }
                    activity.doneEndDay.setText(finishTime[0] != null ? finishTime[0] : "");
                    if (finishTime.length > 1) {
                        activity.doneEndTime.setText(finishTime[1] != null ? finishTime[1] : "");
                    }
                    // Sets the start time a second time. With no time part this overwrites the
                    // field with "".
                    activity.doneStartTime.setText(startTime.length > 1 ? startTime[1] : "");

                    // When either planned time is missing, donePlanTime keeps its layout text. A
                    // computed duration of "00:00:00" is shown as "--" instead.
                    if (!(StringUtil.isEmpty(tripBean.getPlanStartTime()) || StringUtil.isEmpty(tripBean.getPlanEndTime()))) {
                        String plan_time = TimeUtil.getString6(TimeUtil.dateDiff2(tripBean.getPlanStartTime(), tripBean.getPlanEndTime()));
                        if ("00:00:00".equals(plan_time)) {
                            activity.donePlanTime.setText("--");
                        } else {
                            activity.donePlanTime.setText(plan_time);
                        }
                    }

                    if (!StringUtil.isEmpty(tripBean.getRealStartLat()) && !StringUtil.isEmpty(tripBean.getRealStartLon())) {
                        String startLatitudeTru = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealStartLat());
                        String startLongitudeTru = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealStartLon());
                        String startPoint = startLatitudeTru + "" + "," + startLongitudeTru;
                        // The recorded place name wins unless it is empty or the placeholder "-".
                        // In that case the truncated coordinates are shown as "lat,lon".
                        activity.doneStartPoint.setText(!StringUtil.isEmpty(tripBean.getRealStartPointName()) && !tripBean.getRealStartPointName().equals("-") ? tripBean.getRealStartPointName() : startPoint);
                    }
                    if (!StringUtil.isEmpty(tripBean.getRealEndLat()) && !StringUtil.isEmpty(tripBean.getRealEndLon())) {
                        String endLatitudeTru = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealEndLat());
                        String endLongitudeTru = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealEndLon());
                        String endPoint = endLatitudeTru + "" + "," + endLongitudeTru;
                        activity.doneEndPoint.setText(!StringUtil.isEmpty(tripBean.getRealEndPointName()) && !tripBean.getRealEndPointName().equals("-") ? tripBean.getRealEndPointName() : endPoint);
                    }
                    if (tripBean.getType() != null) {
                        TripTypeStatus tripTypeStatus = TripTypeStatus.init(tripBean.getType());
                        // Only these four trip types change the icon. Any other value keeps the
                        // drawable from the layout, and a null type hides the icon entirely.
                        switch (tripTypeStatus) {
                            case UNKNOWN:
                                activity.iconView.setImageDrawable(activity.mContext.getDrawable(R.drawable.card_unknow));
                                break;
                            case HIKING:
                                activity.iconView.setImageDrawable(activity.mContext.getDrawable(R.drawable.card_hiking));
                                break;
                            case PARAGLIDING:
                                activity.iconView.setImageDrawable(activity.mContext.getDrawable(R.drawable.card_paragliding));
                                break;
                            case CANOEING:
                                activity.iconView.setImageDrawable(activity.mContext.getDrawable(R.drawable.card_canoeing));
                                break;
                        }
                    } else {
                        activity.iconView.setVisibility(View.GONE);
                    }

                    // Only entries for which isValid returns true are drawn. Sorting happened
                    // earlier, so the filtered list keeps its distance order.
                    activity.tripCoordinatesList = newTripCoordinatesList
                            .stream()
                            .filter(TripCoordinates::isValid)
                            .collect(Collectors.toList());
                    // Draws the route first, because this call may add the real start and end
                    // coordinates to tripCoordinatesList when it holds fewer than two points.
                    activity.addLineAnnotationInMap(tripBean);
                    if (activity.tripCoordinatesList != null && activity.tripCoordinatesList.size() != 0) {
                        //添加开始、结束位置图标
                        Point startPoint = null;
                        if (!StringUtil.isEmpty(tripBean.getRealStartLon()) && !StringUtil.isEmpty(tripBean.getRealStartLat())) {
                            // Markers use the recorded real start and end coordinates rather than
                            // the first and last route points. Point.fromLngLat takes longitude
                            // first.
                            startPoint = Point.fromLngLat(Double.parseDouble(tripBean.getRealStartLon()), Double.parseDouble(tripBean.getRealStartLat()));
                        }
                        Point endPoint = null;
                        if (!StringUtil.isEmpty(tripBean.getRealEndLon()) && !StringUtil.isEmpty(tripBean.getRealEndLat())) {
                            endPoint = Point.fromLngLat(Double.parseDouble(tripBean.getRealEndLon()), Double.parseDouble(tripBean.getRealEndLat()));
                        }
                        if (startPoint != null) {
                            activity.startAnnotation = activity.addPointAnnotationInMap(startPoint, R.drawable.new_start, activity.startAnnotation);
                        }
                        if (endPoint != null) {
                            activity.endAnnotation = activity.addPointAnnotationInMap(endPoint, R.drawable.new_end, activity.endAnnotation);
                        }
                    }
                    // Reads the distance of the last entry, which the sort by distance makes the
                    // largest.
                    int distance = activity
                            .tripCoordinatesList
                            .get(activity.tripCoordinatesList.size() - 1)
                            .getDistance();
                    // Values of 1000 m or more are shown in kilometres with two decimals, for
                    // example 1500 gives "1.50KM". Smaller values are shown in whole metres, for
                    // example 800 gives "800M".
                    String disStr = distance >= 1000 ? String.format("%.2fKM", distance / 1000f) : String.format("%sM", distance);
                    activity.tv_distance.setText(disStr);

                }
            }
        }
    }

    /**
     * Renders the QR code shown in iv_embedded. The encode call at the top can throw
     * WriterException, which is only printed, leaving the image view empty.
     */
    public void getEmbedded() {
        String url = String.format("%s/app/download?language=%s", Api.WEB_SERVER, DeviceUtil.getLanguage());
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(
                    url,
                    BarcodeFormat.QR_CODE,
                    AutoSizeUtils.dp2px(mContext, 135f),
                    AutoSizeUtils.dp2px(mContext, 135f));
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The displayed bitmap is encoded by DuQRCodeEncoder from its own URL, at 135 dp
            // converted to pixels by getdip2px.
            Bitmap bitmap = DuQRCodeEncoder.syncEncodeQRCode("https://qrcode.example/app", getdip2px(135));
            iv_embedded.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        // Must be assigned before the style finishes loading, because StyleLoadedListener
        // registers this field with the gestures plugin.
        onMapClickListener = MapClickListener.INSTANCE;
        // The back button in the title bar launches the QR scanner instead of closing the screen.
        // Leaving the screen goes through tvDone or onBackPressed.
        llBack.setOnClickListener(v -> {
            scanEmbedded();
        });
        // A tap on the QR code saves the summary (map snapshot, then the screen) into the gallery.
        iv_embedded.setOnClickListener(new IntroActivity$$ExternalSyntheticLambda0(this, 2));
    }

    /**
     * Starts the ZXing scanner for QR codes only, using camera 0, with a beep and a saved barcode
     * image. The result comes back in onActivityResult.
     */
    public void scanEmbedded() {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt(getString(R.string.sos_plase_align_qr_code))
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that did not come from
        // IntentIntegrator. Those results are handed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents mean the user left the scanner without a result. A scanned value is
            // only shown in a toast.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public String initTitle() {
        return getString(R.string.sos_activity_summary_title);
    }

    private static final class MapClickListener implements OnMapClickListener {
        /**
         * A single stateless instance is enough, because the listener keeps no per-activity data.
         */
        static final MapClickListener INSTANCE = new MapClickListener();

        @Override
        public boolean onMapClick(@NonNull Point point) {
            // Returning false leaves the map click unconsumed, so other handlers still receive it.
            return false;
        }
    }

    @Override
    public void onIndicatorPositionChanged(@NonNull Point point) {
        if (currentLocation == null) {
            currentLocation = point;
        }
    }

    /**
     * Creates a marker with the given drawable, or moves and re-skins the one passed in. The
     * caller stores the returned annotation. A null point or a zero resource returns null, which
     * also drops any previously held reference.
     */
    public PointAnnotation addPointAnnotationInMap(Point point, int convertDrawable, PointAnnotation pointAnnotation) {
        if (point == null || convertDrawable == 0) {
            return null;
        }
        Bitmap dotBitmap = BitmapUtil.getBitmapFromResource(mContext, convertDrawable);
        if (pointAnnotation == null) {
            ArrayList<Double> iconOffsets = new ArrayList<>();
            iconOffsets.add(0.0);
            // An offset of (0, -10) lifts the icon by 10 units, so its lower part sits on the
            // coordinate instead of centred on it.
            iconOffsets.add(-10.0);
            PointAnnotationOptions annotationOptions = new PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(dotBitmap).withIconOffset(iconOffsets);
            // Requires pointAnnotationManager, which only exists once the style has loaded.
            return pointAnnotationManager.create(annotationOptions);
        }
        pointAnnotation.setPoint(point);
        pointAnnotation.setIconImageBitmap(dotBitmap);
        pointAnnotationManager.update(pointAnnotation);
        return pointAnnotation;
    }

    private static class PolylineClickListener implements OnPolylineAnnotationClickListener {
        @Override
        public boolean onAnnotationClick(@NonNull PolylineAnnotation annotation) {
            // Returning true consumes clicks on the route line.
            return true;
        }
    }

    //点标志拖动监听
    private static class PointDragListener implements OnPointAnnotationDragListener {

        @Override
        public void onAnnotationDrag(@NonNull Annotation<?> annotation) {
            // Only logs the dragged geometry. Drag events never change trip data.
            Log.e("FinishTripActivity", "=======onAnnotationDrag: " + annotation.getGeometry().toJson());
        }

        @Override
        public void onAnnotationDragFinished(@NonNull Annotation<?> annotation) {
            Log.e("FinishTripActivity", "======onAnnotationDragFinished: ");
        }

        @Override
        public void onAnnotationDragStarted(@NonNull Annotation<?> annotation) {
            Log.e("FinishTripActivity", "=====onAnnotationDragStarted: ");
        }
    }

    //点标志点击监听
    private static class PointClickListener implements OnPointAnnotationClickListener {
        @Override
        public boolean onAnnotationClick(@NonNull PointAnnotation annotation) {
            // Consumes marker clicks without any further action.
            return true;
        }
    }

    /**
     * Fits the camera to all points with padding of 140 dp top, 25 dp left, 155 dp bottom and 25
     * dp right, leaving room for the overlays. An empty or null list, or a missing camera plugin,
     * leaves the camera where it is.
     */
    public void moveCameraTo(List<Point> pointList, Animator.AnimatorListener listener) {
        if (pointList == null || pointList.size() <= 0 || cameraAnimationsPlugin == null) {
            return;
        }
        CameraOptions cameraOptions = mapboxMap.cameraForCoordinates(pointList, new EdgeInsets(AutoSizeUtils.dp2px(mContext, 140f), AutoSizeUtils.dp2px(mContext, 25f), AutoSizeUtils.dp2px(mContext, 155f), AutoSizeUtils.dp2px(mContext, 25f)), 0.0, null).toBuilder().build();
        MapAnimationOptions mapAnimationOptions = null;
        if (listener != null) {
            mapAnimationOptions = new MapAnimationOptions.Builder().animatorListener(listener).build();
        }
        // A very short route can fit at a high zoom. Anything above 15.5 is replaced with 13.0, so
        // a fit at 17 is shown at 13, keeping some surroundings visible.
        if (cameraOptions.getZoom() != null && cameraOptions.getZoom() > 15.5) {
            cameraOptions = cameraOptions.toBuilder().zoom(13.0).build();
        }
        // A null mapAnimationOptions lets the plugin use its default animation without a listener.
        cameraAnimationsPlugin.easeTo(cameraOptions, mapAnimationOptions);
    }

    /**
     * Turns tripCoordinatesList into the route line and into view annotations for marked points,
     * then frames the camera on the result. It changes the shared list itself, which later code
     * relies on for the distance and the markers.
     */
    public void addLineAnnotationInMap(TripBean tripBean) {
        List<Point> pointList = new ArrayList<>();
        // With no valid recorded points, the route falls back to a straight line from the real
        // start to the real end.
        if (tripCoordinatesList == null || tripCoordinatesList.size() == 0) {
            TripCoordinates tripCoordinates = new TripCoordinates();
            tripCoordinates.setShowMark(false);
            tripCoordinates.setLatitude(tripBean.getRealStartLat());
            tripCoordinates.setLongitude(tripBean.getRealStartLon());

            TripCoordinates tripCoordinates1 = new TripCoordinates();
            tripCoordinates1.setShowMark(false);
            tripCoordinates1.setLatitude(tripBean.getRealEndLat());
            tripCoordinates1.setLongitude(tripBean.getRealEndLon());

            tripCoordinatesList.add(tripCoordinates);
            tripCoordinatesList.add(tripCoordinates1);
        } else {
            // With a single point, the real end is appended so that the line has at least two
            // vertices.
            if (tripCoordinatesList.size() == 1) {
                TripCoordinates tripCoordinates1 = new TripCoordinates();
                tripCoordinates1.setShowMark(false);
                tripCoordinates1.setLatitude(tripBean.getRealEndLat());
                tripCoordinates1.setLongitude(tripBean.getRealEndLon());
                tripCoordinatesList.add(tripCoordinates1);
            }
        }
        if (tripCoordinatesList != null && tripCoordinatesList.size() > 0) {
            for (int i = 0; i < tripCoordinatesList.size(); i++) {
                TripCoordinates tripCoordinates = tripCoordinatesList.get(i);
                // Entries with an empty latitude or longitude are skipped. They stay in the list
                // but add no vertex and no marker.
                if (tripCoordinates != null && !StringUtil.isEmpty(tripCoordinates.getLatitude()) && !StringUtil.isEmpty(tripCoordinates.getLongitude())) {
                    Point p = Point.fromLngLat(Double.parseDouble(tripCoordinates.getLongitude()), Double.parseDouble(tripCoordinates.getLatitude()));
                    // Entries flagged with setShowMark get a view annotation at their coordinate.
                    // The fallback entries added above have the flag cleared, so they never do.
                    if (tripCoordinates.isShowMark()) {
                        ViewAnnotationOptions options = new ViewAnnotationOptions.Builder()
                                .geometry(p)
                                .allowOverlap(true)
                                .visible(true)
                                .offsetX(0)
                                .offsetY(0)
                                .build();
                        UserMapAnnotationView inflate = (UserMapAnnotationView) viewAnnotationManager.addViewAnnotation(R.layout.user_map_annotation, options);
                        inflate.setPoint(p);
                        inflate.setType(9);
                    }
                    pointList.add(p);
                }
            }
        }

        // The line is created on the first call and then updated in place, so repeated calls move
        // one line instead of adding new ones.
        if (tripCoordinatesList != null && tripCoordinatesList.size() != 0) {
            if (polylineAnnotation == null) {
                polylineAnnotationOptions = new PolylineAnnotationOptions()
                        .withPoints(pointList)
                        .withLineColor("#336FF3")
                        .withLineWidth(5.0d);
                polylineAnnotation = polylineAnnotationManager.create(polylineAnnotationOptions);
            } else {
                polylineAnnotation.setPoints(pointList);
                polylineAnnotationManager.update(polylineAnnotation);
            }
            moveCameraTo(pointList, null);
        }
    }

    /**
     * Visitors are asked whether to go back to login. Confirming opens LoginActivity with
     * CLEAR_TOP and closes MainActivity and this screen. Cancelling only dismisses the dialog.
     */
    public void showGuestModeDialog() {
        MessageDialog guestModeDialog = new MessageDialog(mContext);
        guestModeDialog.setTitle(getString(R.string.sos_tips))
                .setMessage(getString(R.string.return_login_page))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        guestModeDialog.dismiss();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        ActivityUtil.getInstance().finishActivity(MainActivity.class);
                        FinishTripActivity.this.finish();
                    }

                    @Override
                    public void onCannelClick() {
                        guestModeDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Writes the bitmap as a PNG into DCIM through MediaStore. Android 13 and later need
     * READ_MEDIA_IMAGES, older versions need the external storage read and write permissions.
     */
    public void saveBitmap(Bitmap bitmap) {
        String[] strings;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            strings = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        PermissionUtils.permission(strings)
                .callback(new PermissionCallback(this))
                .request();
        boolean isSuccess = true;
        // Checks the grant state at this moment. If any permission is missing, nothing is written
        // and only an error is logged.
        for (String permission : strings) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isSuccess = false;
                continue;
            }
        }
        if (isSuccess) {
            try {
                // The millisecond timestamp keeps file names distinct between saves.
                String fileName = System.currentTimeMillis() + "_code.png";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                ContentResolver resolver = getContentResolver();
                // insert returns null if the media store refuses the entry. That case is reported
                // as a failed save.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (imageUri != null) {
                    // try-with-resources closes the stream whether or not compression succeeds.
                    try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            showToast(getString(R.string.sos_user_save_success));
                            // The broadcast asks the media scanner to index the new image so that
                            // gallery apps pick it up.
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                            sendBroadcast(scanIntent);
                        } else {
                            showToast(getString(R.string.sos_user_save_fail));
                        }
                    }
                } else {
                    showToast(getString(R.string.sos_user_save_fail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("FinishTripActivity", "saveBitmap: error !");
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. For example, 135 dp at density 2.75 gives
     * 371.25 + 0.5 = 371.75, truncated to 371.
     */
    public int getdip2px(float dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // Visitors get the login dialog instead of the default back behaviour, matching the tvDone
        // button.
        if (getIntent().getBooleanExtra("visitor", false)) {
            showGuestModeDialog();
        } else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared trip so that PlanManager no longer returns this finished trip after
        // the screen is gone.
        PlanManager.getInstance().setTripBean(null);
    }

    /**
     * First step of the save chain. A null snapshot ends the chain, so nothing is saved. Otherwise
     * the rest runs on the UI thread, because it changes views.
     */
    static class SnapshotReadyListener implements MapView.OnSnapshotReady {
        private final FinishTripActivity activity;

        public SnapshotReadyListener(FinishTripActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            if (bitmap != null) {
                activity.runOnUiThread(new SnapshotRunnable(activity, bitmap));
            }
        }

    }

    private static class SnapshotRunnable implements Runnable {
        private final FinishTripActivity activity;
        private final Bitmap bitmap;

        public SnapshotRunnable(FinishTripActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // Hides the live map and shows its snapshot in the same area, so the window capture
            // below contains the map as an ordinary image.
            activity.mapView.setVisibility(View.GONE);
            activity.imageView.setImageBitmap(bitmap);
            activity.imageView.setVisibility(View.VISIBLE);
            // Posting to the image view defers the capture until after the view has been laid out
            // and drawn with the snapshot.
            activity.imageView.post(new CaptureRunnable(this));
        }

    }

    private static class CaptureRunnable implements Runnable {
        private final SnapshotRunnable snapshotRunnable;

        public CaptureRunnable(SnapshotRunnable snapshotRunnable) {
            this.snapshotRunnable = snapshotRunnable;
        }

        @Override
        public void run() {
            // Captures the whole window, including the title bar and the summary text, via the
            // decor view's drawing cache. createBitmap makes a separate bitmap that is then handed
            // to saveBitmap.
            View decorView = snapshotRunnable.activity.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap totalBitmap = Bitmap.createBitmap(decorView.getDrawingCache());
            if (totalBitmap != null) {
                snapshotRunnable.activity.saveBitmap(totalBitmap);
            }
            // Restores the live map afterwards, whether or not a capture was made.
            snapshotRunnable.activity.mapView.setVisibility(View.VISIBLE);
            snapshotRunnable.activity.imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to refused storage or media permissions by showing the app's permission explanation
     * dialog. Granted permissions need no action.
     */
    private static class PermissionCallback implements PermissionUtils.FullCallback {
        private FinishTripActivity finishActivity;

        public PermissionCallback(FinishTripActivity finishActivity) {
            this.finishActivity = finishActivity;
        }

        @Override
        public void onGranted(List<String> permissionsGranted) {

        }

        @Override
        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            // Shows one dialog per denied permission. A name without a mapping leaves
            // permissionEnum null when it is passed to checked.
            for (String perStr : permissionsDenied) {
                AppPermissionUtil.AppPermissionEnum permissionEnum = null;

                if (perStr.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionEnum = AppPermissionUtil.AppPermissionEnum.UN_FILE;
                } else if (perStr.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || perStr.equals(Manifest.permission.READ_MEDIA_VIDEO)) {
                    permissionEnum = AppPermissionUtil.AppPermissionEnum.UN_PHOTO;
                } else if (perStr.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    permissionEnum = AppPermissionUtil.AppPermissionEnum.UN_PHOTO;
                }
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                FragmentManager fragmentManager = finishActivity.getSupportFragmentManager();
                // showNow commits the fragment at once, so checked can be called on it right
                // after.
                permissionDialogFragment.showNow(fragmentManager, "permissionDialogFragment");
                permissionDialogFragment.checked(permissionEnum);
            }
        }
    }

}
