/*
 * Runs the map tab. It loads the stored Mapbox style, creates the annotation managers, and then
 * draws the enabled layers, the selected routes and the running trip on top. Trip, alarm and layer
 * state live in the TripManager, UserManager and PlanManager singletons; methods here read and
 * write that state, then call updateTripCacheUI or updateAlarmStatusUI to bring the views in line.
 * Server calls go through Api with observers whose callbacks come back into the public methods
 * here, and much of the view work is posted to tvFinish, so it runs on the main thread in posting
 * order. EventBus messages and LocationService's handler feed live updates into the same methods.
 */
package com.ixrotix.user.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.BaseActivityBProgressRunnable;
import com.ixrotix.user.activity.BaseActivityPredicate;
import com.ixrotix.user.activity.FinishTripActivity;
import com.ixrotix.user.activity.MapEditActivity$$ExternalSyntheticLambda3;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.bean.TripCoordinates;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.WeatherStationBean;
import com.ixrotix.user.bean.WindDirectionBean;
import com.ixrotix.user.bean.aedBean.AedBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.manager.MapBoxOfflineManager;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.CoordinateUtil;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.AedDialogFragment;
import com.ixrotix.user.view.LandingDialogFragment;
import com.ixrotix.user.view.LayerAnnotationDetailDialogFragment;
import com.ixrotix.user.view.LayersBottomDialogFragment;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.MessageDialogActionListener;
import com.ixrotix.user.view.PathBottomDialogFragment;
import com.ixrotix.user.view.PermissionDialogFragment;
import com.ixrotix.user.view.StartTripTypeDialogFragment;
import com.ixrotix.user.view.UserMapAnnotationView;
import com.ixrotix.user.view.UserMapLocationPermissionDialogFragment;
import com.ixrotix.user.view.android_picker.wheelpicker.TimePicker;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.AutoSizeUtils;
import mil.nga.mgrs.MGRS;

/**
 * The map tab hosted by MainActivity: the Mapbox map with its layers (AED, hospitals, police and
 * helpline stations, wind direction, planned routes), the location readout, the network bar, and
 * the trip (start, pause, finish) and SOS alarm flows. Most callbacks live in the pieces of this
 * package (UserMapFragmentLambda*, *Listener, *Callback, *Observer), which call back into the
 * public members below.
 */
public class UserMapFragment extends BaseFragment implements OnIndicatorPositionChangedListener {

    /**
     * Same order as the layers sheet: 0/1 satellite, 2/3 street, 4/5 dark. Each UTM variant sits
     * right after its plain style, so selectedUTM can step the index by one.
     */
    public static final String[] MAP_STYLE = MapBoxOfflineManager.MAP_STYLE;

    /**
     * Shared dialogs. An old one still on screen is dismissed before it is replaced.
     */
    public static MessageDialog alarmMessageSuccessDialog;
    /**
     * Static, so every instance of this fragment shares one dialog of each kind; a new one
     * replaces the old.
     */
    public static MessageDialog noNetworkAlarmMessageDialog;

    /**
     * Wind readings are refreshed every 10 minutes while the layer is on.
     */
    public static final long WIND_DIRECTION_PERIOD = 10 * 60 * 1000L;

    /**
     * The three singletons are fetched once; every read and write of trip, plan and user state in
     * this class goes through these same objects.
     */
    public final UserManager userManager = UserManager.getInstance();
    public final TripManager tripManager = TripManager.getInstance();
    public final PlanManager planManager = PlanManager.getInstance();

    /**
     * "1" when MainActivity was opened straight from the login page; the daily landing page is
     * then shown.
     */
    public String fromLoginPage;
    /**
     * Set by the host; onResume calls it only while the permission dialog is on screen.
     */
    public OnFragmentListener onFragmentListener;

    public MapView mapView;
    public MapboxMap mapboxMap;
    public CompassPlugin compassPlugin;
    public ScaleBarPlugin scaleBarPlugin;
    public LogoPlugin logoPlugin;
    public AttributionPlugin attributionPlugin;
    public LocationComponentPlugin locationPlugin;
    public GesturesPlugin gesturesPlugin;
    public ViewAnnotationManager viewAnnotationManager;
    public PointAnnotationManager pointAnnotationManager;
    /**
     * Separate line managers let each group of lines be cleared on its own: the selected routes,
     * the running trip's planned route, and its recorded track.
     */
    public PolylineAnnotationManager planPolylineAnnotationManager;
    public PolylineAnnotationManager tripPlanPolylineAnnotationManager;
    public PolylineAnnotationManager tripPolylineAnnotationManager;

    /**
     * Marker views on the map (AED 2, hospital 3, police 6, helpline 11, route waypoint circle
     * 1). A view is removed from the map and from this list together.
     */
    public List<UserMapAnnotationView> viewAnnotationList = new ArrayList<>();
    /**
     * Wind labels are kept out of viewAnnotationList, so the per-type marker clears never touch
     * them and they are removed only by clearWindDirectionAnnotation.
     */
    public List<UserMapAnnotationView> windDirectionViewList = new ArrayList<>();
    /**
     * The marker currently shown as selected; removeViewAnnotations resets it to null when that
     * view is removed.
     */
    public UserMapAnnotationView lastUserMapAnnotationView;

    /**
     * Index i of idList, pointAnnotationStartList and pointAnnotationEndList belong to the same
     * selected route.
     */
    public List<PointAnnotation> pointAnnotationStartList = new ArrayList<>();
    public List<PointAnnotation> pointAnnotationEndList = new ArrayList<>();
    public List<String> idList = new ArrayList<>();
    /**
     * Created on the first route redraw and attached once to planPolylineAnnotationManager; later
     * redraws reuse it.
     */
    public PlanRouteClickListener planRouteClickListener;

    /**
     * Index into MAP_STYLE, read from UserManager in initView and kept in range there.
     */
    public int currentMapStyle;
    public Timer windDirectionTimer;
    /**
     * Kept so that onDestroy can tell whether LocationService still holds this fragment's handler.
     */
    private Handler trackHandler;
    public TimerTask windDirectionTimerTask;
    /**
     * Read by updateAlarmStatusUI to select the alarm id text while the alarm is in rescue.
     */
    public boolean rescueWifiConnected;
    /**
     * False until the first location indicator update; that update centres the camera and sets it
     * to true.
     */
    public boolean cameraMoved = false;
    /**
     * Only grows and is never reset, so each markTag is unique for the life of this fragment.
     */
    public int markerIndex = 0;

    /**
     * Registered when it is needed by StartTripPermissionListener, for the screen that saves the
     * rescue Wi-Fi.
     */
    public ActivityResultLauncher<Intent> launcher;
    /**
     * Created once in initView and reused, so its isAdded tells onResume and the permission
     * listeners whether it is on screen.
     */
    public PermissionDialogFragment permissionDialogFragment;
    public UserMapLocationPermissionDialogFragment userMapLocationPermissionDialogFragment;
    public LayerAnnotationDetailDialogFragment layerAnnotationDetailDialogFragment;

    public RelativeLayout rl_nav;
    public TextView tv_title;
    public LinearLayout ll_no_netowrk;
    public TextView tv_location;
    public TextView tv_asl_title;
    public RelativeLayout rl_alarm_id_bg;
    public TextView tv_alarm_id;
    public TextView tv_weather;
    public LinearLayout ll_weather_warning;
    public ImageView ivLayers;
    public ImageView iv_path;
    public ImageView iv_my_location;
    public TextView tv_start;
    public LinearLayout ll_trip;
    public TextView tv_trip_name;
    public TextView tvPause;
    public TextView tvFinish;
    /**
     * Made visible for the finish fade and hidden again in cleanTripAndPushToFinishActivity.
     */
    public ImageView Journey;

    /**
     * Implemented by the host to run its permission checks again; onResume calls it.
     */
    public interface OnFragmentListener {
        void permissionCheck();
    }

    /**
     * Holder handed to AlarmResultCallback (kind 1) for the save-Wi-Fi screen opened when the
     * rescue Wi-Fi is missing.
     */
    public static class SaveRescueWifiCallback {
        public final UserMapFragment mapFragment;

        public SaveRescueWifiCallback(UserMapFragment mapFragment) {
            this.mapFragment = mapFragment;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_user_map;
    }

    @Override
    public void initView(View view) {
        // The views are looked up first, because later steps in this method and in the style
        // callback post to tvFinish and write to these views.
        rl_nav = view.findViewById(R.id.rl_nav);
        tv_title = view.findViewById(R.id.tv_title);
        ll_no_netowrk = view.findViewById(R.id.ll_no_netowrk);
        tv_location = view.findViewById(R.id.tv_location);
        tv_asl_title = view.findViewById(R.id.tv_asl_title);
        rl_alarm_id_bg = view.findViewById(R.id.rl_alarm_id_bg);
        tv_alarm_id = view.findViewById(R.id.tv_alarm_id);
        tv_weather = view.findViewById(R.id.tv_weather);
        ll_weather_warning = view.findViewById(R.id.ll_weather_warning);
        ivLayers = view.findViewById(R.id.iv_layers);
        iv_path = view.findViewById(R.id.iv_path);
        iv_my_location = view.findViewById(R.id.iv_my_location);
        tv_start = view.findViewById(R.id.tv_start);
        ll_trip = view.findViewById(R.id.ll_trip);
        tv_trip_name = view.findViewById(R.id.tv_trip_name);
        tvPause = view.findViewById(R.id.tv_pause);
        tvFinish = view.findViewById(R.id.tv_finish);
        Journey = view.findViewById(R.id.iv_journey);
        mapView = view.findViewById(R.id.mapView);

        // The dialogs are created once per view, so later isAdded checks refer to these same
        // instances.
        permissionDialogFragment = new PermissionDialogFragment();
        userMapLocationPermissionDialogFragment = new UserMapLocationPermissionDialogFragment(AppPermissionUtil.AppPermissionEnum.UN_LOCATION);
        layerAnnotationDetailDialogFragment = LayerAnnotationDetailDialogFragment.newInstance();

        // If the annotation plugin is missing, the managers stay null and the drawing methods
        // return early on that.
        mapboxMap = mapView.getMapboxMap();
        viewAnnotationManager = mapView.getViewAnnotationManager();
        AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        if (annotationPlugin != null) {
            // Created in drawing order: the trip plan under the selected routes, the recorded
            // track on top, the start and end pins above all lines.
            tripPlanPolylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
            planPolylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
            tripPolylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
            pointAnnotationManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation, null);
        }

        // LocationService reports each saved point (DRAW_LINE_ID) and each kilometre point
        // (DRAW_KM_ID) on uiHandle; the map draws the track and the km markers from them.
        trackHandler = new Handler(Looper.getMainLooper(), msg -> {
            // The handler runs on the main looper, so the drawing runs on the UI thread whatever
            // thread LocationService sends from.
            if (msg.what == LocationService.DRAW_LINE_ID) {
                addTripLine();
            } else if (msg.what == LocationService.DRAW_KM_ID) {
                addKmViewAnnotation();
            }
            // Returning true marks every message as handled, including ones with an unknown what
            // code.
            return true;
        });
        // A static field: the map fragment that set it most recently receives the drawing
        // messages.
        LocationService.uiHandle = trackHandler;

        // An index outside MAP_STYLE falls back to the street style.
        currentMapStyle = userManager.getMapStyleIndex();
        if (currentMapStyle < 0 || currentMapStyle >= MAP_STYLE.length) {
            currentMapStyle = 2;
        }
        // The style callback sets up the plugins, the click listeners and runs
        // alarmCheckPermission; the layers are added once the style is ready.
        mapboxMap.loadStyleUri(MAP_STYLE[currentMapStyle], style -> {
            new MapEditActivity$$ExternalSyntheticLambda3(UserMapFragment.this, 1).onStyleLoaded(style);
            // The layers are drawn inside the style callback, after the style exists; a later
            // style change has to run this same pair again.
            addStyleLayer();
        });
    }

    @Override
    public void initData(Context context) {
        // The trip bar and the trip lines come first from TripManager, then the alarm, location
        // and weather readouts from cached values, and last the landing page.
        updateTripCacheUI();
        updateAlarmStatusUI(tripManager.getAlarmStatus());
        updateLocationUI();
        updateWeatherUI();
        showLandingPage();
    }

    @Override
    public void initListener() {
        ivLayers.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLayersBottomDialogFragment();
            }
        });
        iv_path.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPathBottomDialogFragment(false);
            }
        });
        iv_my_location.setOnClickListener(v -> moveCameraToCurrentLocation());
        tv_start.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startTripQuickDialog(null);
            }
        });
        tvPause.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pauseOrResumeTrip();
            }
        });
        tvFinish.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showEndTripDialog(null);
            }
        });
        // Each tap on the readout moves it to the next coordinate format (see
        // changeCoordinateStatus).
        tv_location.setOnClickListener(v -> changeCoordinateStatus());
    }

    /**
     * The no-network bar follows the activity's connectivity callback. On recovery the current
     * trip and the weather are fetched again (UserMapFragmentLambda7 id 0).
     */
    @Override
    public void initNetworkChanged() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setNetworkChangedCallback((isDisconnected, network, networkCapabilities) -> {
                // Counted as connected only when the callback reports a link and the activity-wide
                // internet flag is true; either one false shows the no-network bar.
                boolean connected = !isDisconnected && BaseActivity.internetConnected;
                ll_no_netowrk.post(new UserMapFragmentLambda21(UserMapFragment.this, connected));
                // While rescuers are on the way the alarm bar shows whether the phone is on the
                // saved rescue Wi-Fi.
                if (tripManager.getAlarmStatus() == AlarmStatus.IN_RESCUE) {
                    // A null networkCapabilities counts as not on Wi-Fi.
                    boolean wifi = networkCapabilities != null
                            && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && isRescueWifiConnected();
                    rl_alarm_id_bg.post(new UserMapFragmentLambda20(UserMapFragment.this, wifi));
                }
                if (connected) {
                    // The refetch runs 1000 ms after the callback, through tvFinish, so it runs on
                    // the UI thread.
                    tvFinish.postDelayed(new UserMapFragmentLambda7(UserMapFragment.this, 0), 1000);
                }
            });
        }
        // The starting state is read directly, so the bar is correct before the first callback
        // arrives.
        boolean connected = NetworkUtil.getNetworkState(mContext) != NetworkUtil.NONE && BaseActivity.internetConnected;
        ll_no_netowrk.post(new UserMapFragmentLambda21(this, connected));
    }

    /**
     * The connected Wi-Fi is the rescue Wi-Fi saved in UserManager (the SSID comes in quotes).
     */
    public boolean isRescueWifiConnected() {
        String wifiName = userManager.getWifiName();
        // With no saved name there is nothing to match, so the result is false without asking
        // WifiManager.
        if (StringUtil.isEmpty(wifiName)) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return false;
        }
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // Quotes are stripped before an exact, case-sensitive compare; for example, an SSID of
        // "\"Hut-A\"" matches a saved name of Hut-A.
        return ssid != null && wifiName.equals(ssid.replace("\"", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trip and alarm state may have changed while the fragment was paused, so both bars are
        // redrawn on every resume.
        updateTripCacheUI();
        updateAlarmStatusUI(tripManager.getAlarmStatus());
        // Back from the permission settings: a granted permission removes the dialog, and the
        // activity asks again for the permissions that follow from it.
        if (getActivity() instanceof BaseActivity && permissionDialogFragment != null && permissionDialogFragment.isAdded()) {
            tvFinish.post(new UserMapFragmentLambda7(this, 1));
            if (onFragmentListener != null) {
                onFragmentListener.permissionCheck();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A map created since (a new MainActivity) has put its own handler in place; that one stays.
        if (trackHandler != null && LocationService.uiHandle == trackHandler) {
            // Pending draw messages are dropped so none reach this view after it is destroyed, and
            // LocationService is left with a main-looper handler rather than null.
            trackHandler.removeCallbacksAndMessages(null);
            LocationService.uiHandle = new Handler(Looper.getMainLooper());
        }
        // The timer and its task are cancelled and set to null, so a later initWindDirectionTimer
        // starts with nothing scheduled.
        if (windDirectionTimer != null) {
            windDirectionTimer.cancel();
            windDirectionTimer = null;
        }
        if (windDirectionTimerTask != null) {
            windDirectionTimerTask.cancel();
            windDirectionTimerTask = null;
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------------------------------
    // Map plugins (set up by MapEditActivity$$ExternalSyntheticLambda3 id 1)
    // ---------------------------------------------------------------------------------------

    /**
     * The compass sits under the top bar and moves down while the trip bar is shown.
     */
    public void updateCompassPlugin() {
        // Null until it is set; a call before that does nothing. The same holds for the other
        // three plugin methods.
        if (compassPlugin == null) {
            return;
        }
        compassPlugin.setMarginTop(AutoSizeUtils.dp2px(mContext, tripManager.isTripping() ? 160f : 110f));
    }

    public void updateScaleBarPlugin() {
        if (scaleBarPlugin == null) {
            return;
        }
        // The bottom controls move up above the trip bar while a trip runs: the scale bar to 120
        // dp, the logo and attribution to 95 dp. Otherwise they sit at 30, 5 and 5 dp.
        scaleBarPlugin.setMarginBottom(AutoSizeUtils.dp2px(mContext, tripManager.isTripping() ? 120f : 30f));
    }

    public void updateLogoPlugin() {
        if (logoPlugin == null) {
            return;
        }
        logoPlugin.setMarginBottom(AutoSizeUtils.dp2px(mContext, tripManager.isTripping() ? 95f : 5f));
    }

    public void updateAttributionPlugin() {
        if (attributionPlugin == null) {
            return;
        }
        attributionPlugin.setMarginBottom(AutoSizeUtils.dp2px(mContext, tripManager.isTripping() ? 95f : 5f));
    }

    /**
     * The first indicator position centres the camera on the user; later ones leave the camera
     * where the user moved it.
     */
    @Override
    public void onIndicatorPositionChanged(@NonNull Point point) {
        if (!cameraMoved) {
            cameraMoved = true;
            // Zoom 14 is the same level that moveCameraToCurrentLocation uses.
            mapboxMap.setCamera(new CameraOptions.Builder().center(point).zoom(14.0).build());
        }
    }

    public void moveCameraToCurrentLocation() {
        Location location = userManager.getCurrentLocation();
        // With no location fix yet, or no map, the tap does nothing.
        if (location == null || mapboxMap == null) {
            return;
        }
        mapboxMap.setCamera(new CameraOptions.Builder()
                .center(Point.fromLngLat(location.getLongitude(), location.getLatitude()))
                .zoom(14.0)
                .build());
    }

    // ---------------------------------------------------------------------------------------
    // Layers
    // ---------------------------------------------------------------------------------------

    public void showLayersBottomDialogFragment() {
        // The selected marker is cleared first, so no marker stays highlighted while the sheet is
        // open.
        deSelected();
        LayersBottomDialogFragment layersBottomDialogFragment = LayersBottomDialogFragment.newInstance();
        // Pending transactions are flushed so that isAdded reflects the current state before
        // showNow.
        getChildFragmentManager().executePendingTransactions();
        if (!layersBottomDialogFragment.isAdded()) {
            // The listener is set before showNow, so the first choice made in the sheet already
            // reaches UserMapLayersListener.
            layersBottomDialogFragment.setOnShareClickListener(new UserMapLayersListener(this));
            layersBottomDialogFragment.showNow(getChildFragmentManager(), "layersBottomDialogFragment");
            // The sheet's views exist once it is shown; they then mirror the kept choices.
            layersBottomDialogFragment.setCurrentMapStyle(currentMapStyle);
            layersBottomDialogFragment.chooseHospital(userManager.isShowHospital());
            layersBottomDialogFragment.chooseAED(userManager.isShowAed());
            layersBottomDialogFragment.choosePoliceStation(userManager.isShowPoliceStation());
            layersBottomDialogFragment.chooseHelplinesStation(userManager.isShowHelplinesStation());
            layersBottomDialogFragment.choosePath(userManager.isShowPath());
            layersBottomDialogFragment.chooseWindDirection(userManager.isShowWindDirection());
        }
    }

    /**
     * Adds everything the layer switches ask for. Runs after every style load, because a new
     * style drops what was added to the old one.
     */
    public void addStyleLayer() {
        addVectorLayers();
        // Each enabled station layer is cleared before it is added again, so running this method
        // twice still leaves one marker per feature.
        if (userManager.isShowHospital()) {
            clearHospital();
            addHospitalViewAnnotation();
        }
        if (userManager.isShowPoliceStation()) {
            clearPoliceStation();
            addPoliceStationViewAnnotation();
        }
        if (userManager.isShowHelplinesStation()) {
            clearHelplinesStation();
            addHelplinesStationViewAnnotation();
        }
        if (userManager.isShowPath()) {
            addPlanLineAndCircle(false);
        }
        if (userManager.isShowWindDirection()) {
            // Wind data is fetched once now without a progress, then on the timer;
            // initWindDirectionTimer also replaces any timer already running.
            getWindDirectionRequest(false);
            initWindDirectionTimer();
        }
        // The trip lines are drawn whatever the switches say; both methods remove their own lines
        // first and draw nothing when no trip runs.
        addTripPlanLine();
        addTripLine();
    }

    /**
     * The AED markers follow the AED switch: off removes them, on searches again around the
     * camera.
     */
    public void addVectorLayers() {
        // With the switch on, this method leaves the markers as they are; adding them is left to
        // searchAedStation.
        if (!userManager.isShowAed()) {
            clearAed();
        }
    }

    /**
     * Shows the progress, then adds or clears the AED markers (AedVisibilityRunnable), which
     * dismisses the progress.
     */
    public void searchAedStation() {
        // The switch is read now and passed on, so a change made after this call does not affect
        // this search.
        new MapProgressHandler(this).run(userManager.isShowAed());
    }

    /**
     * AEDs within 3 km of the camera centre are shown; the full list is far too long for view
     * annotations.
     */
    public void addAedViewAnnotation() {
        // Old AED markers are removed first, so the result holds only the AEDs near the current
        // camera.
        clearAed();
        if (mapboxMap == null || planManager.getAedBeanList() == null) {
            return;
        }
        // The search centre is the camera centre, not the user's location.
        Point center = mapboxMap.getCameraState().getCenter();
        // Only AEDs with a point geometry count. For example, one 2999 m from the centre is shown
        // and one exactly 3000 m away is not.
        planManager.getAedBeanList().stream()
                .filter(aedBean -> aedBean.getGeometry() instanceof Point
                        && (float) LocationUtils.distanceTo(center, (Point) aedBean.getGeometry()) < 3000f)
                .forEach(new UserMapFragmentLambda26(this));
    }

    public void clearAed() {
        // The matches are collected into a new list before removal, so viewAnnotationList is not
        // changed while it is being streamed.
        removeViewAnnotations(viewAnnotationList.stream().filter(UserMapFragmentLambda30.INSTANCE).collect(Collectors.toList()));
    }

    public void addHospitalViewAnnotation() {
        planManager.getHospitalFeatureList().forEach(new UserMapFragmentLambda23(this));
    }

    public void clearHospital() {
        removeViewAnnotations(viewAnnotationList.stream().filter(BaseActivityPredicate.Companion.getINSTANCE1()).collect(Collectors.toList()));
    }

    public void addPoliceStationViewAnnotation() {
        planManager.getPoliceStationFeatureList().forEach(new UserMapFragmentLambda24(this));
    }

    public void clearPoliceStation() {
        removeViewAnnotations(viewAnnotationList.stream().filter(view -> view.getType() == 6).collect(Collectors.toList()));
    }

    public void addHelplinesStationViewAnnotation() {
        planManager.getHelplineStationFeatureList().forEach(new UserMapFragmentLambda25(this));
    }

    public void clearHelplinesStation() {
        removeViewAnnotations(viewAnnotationList.stream().filter(UserMapFragmentLambda29.INSTANCE).collect(Collectors.toList()));
    }

    /**
     * Removes each view from the map and from viewAnnotationList (UserMapFragmentLambda18).
     */
    public void removeViewAnnotations(List<UserMapAnnotationView> views) {
        for (UserMapAnnotationView view : views) {
            // A removed view that was the selected one is forgotten, so deSelected never acts on a
            // view no longer on the map.
            if (view == lastUserMapAnnotationView) {
                lastUserMapAnnotationView = null;
            }
            // Run at once rather than posted, so the view is gone when this method returns.
            new UserMapFragmentLambda18(this, view).run();
        }
    }

    /**
     * Adds one marker. A tap opens its detail through MessageDialogActionListener id 4, which
     * finds the view again by its markTag.
     */
    public UserMapAnnotationView addViewAnnotation(Point point, int type, Feature feature, AedBean aedBean) {
        // Markers may overlap one another and sit exactly on their point, with no offset.
        ViewAnnotationOptions options = new ViewAnnotationOptions.Builder()
                .geometry(point)
                .allowOverlap(true)
                .visible(true)
                .offsetX(0)
                .offsetY(0)
                .build();
        UserMapAnnotationView view = (UserMapAnnotationView) viewAnnotationManager.addViewAnnotation(R.layout.user_map_annotation, options);
        view.setPoint(point);
        view.setAedBean(aedBean);
        // Type 11 reads the feature in setType, so the feature comes first.
        view.setFeature(feature);
        view.setType(type);
        // The tag is the type, an underscore and the running index; for example, if the sixth
        // marker added is an AED, its tag is "2_5".
        view.setTag(R.string.markTag, type + "_" + (markerIndex++));
        // Waypoint circles (type 1) get no tap handler; km markers (type 7) get this one, but
        // addKmViewAnnotation then replaces it.
        if (type != 1) {
            view.setOnClickListener(new MessageDialogActionListener(this, 4));
        }
        // Listed so that the per-type clear methods can find it later.
        viewAnnotationList.add(view);
        return view;
    }

    /**
     * Clears the selected marker and the highlighted route line.
     */
    public void deSelected() {
        if (lastUserMapAnnotationView != null) {
            // The reference is dropped after the marker is unselected, so a second call does
            // nothing.
            lastUserMapAnnotationView.setSelected(false);
            lastUserMapAnnotationView = null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Planned routes
    // ---------------------------------------------------------------------------------------

    /**
     * Opens the routes sheet. expanded opens it at full height (used when MapEditActivity sends
     * the sheet back after saving).
     */
    public void showPathBottomDialogFragment(boolean expanded) {
        deSelected();
        PathBottomDialogFragment pathBottomDialogFragment = PathBottomDialogFragment.newInstance();
        getChildFragmentManager().executePendingTransactions();
        if (pathBottomDialogFragment.isAdded()) {
            return;
        }
        if (expanded) {
            // Set before showNow, so the sheet opens at full height.
            pathBottomDialogFragment.setExpanded();
        }
        pathBottomDialogFragment.setOnChangedListener(new PathBottomDialogFragment.OnChangedListener() {
            @Override
            public void changed() {
                // Any change made in the sheet redraws the selected routes without moving the
                // camera.
                addPlanLineAndCircle(false);
            }

            @Override
            public void startHiking(EditRouteRowBean bean, String annotation) {
                // The recommend tab reports a changed selection as (null, null): the map redraws
                // on the selection event, and no trip starts.
                if (bean == null) {
                    return;
                }
                // A running trip blocks a new one, and the user is told so.
                if (tripManager.isTripping()) {
                    showTrippingDialog();
                    return;
                }
                // The permission result continues in UserMapFragmentStartTripPermissionCallback
                // with the chosen route.
                AppPermissionUtil.checkPermissionForStartTrip(new UserMapFragmentStartTripPermissionCallback(UserMapFragment.this, bean), (BaseActivity) getActivity());
            }
        });
        pathBottomDialogFragment.showNow(getChildFragmentManager(), "pathBottomDialogFragment");
    }

    /**
     * Redraws every selected route: its line (UserMapFragmentLambda16), start and end pins, and a
     * circle marker on each waypoint. moveCamera fits the camera to the routes.
     */
    public void addPlanLineAndCircle(boolean moveCamera) {
        // Everything drawn for routes is removed first, so this method can run on every change of
        // selection.
        clearPlanLine();
        clearCircle();
        if (pointAnnotationManager != null) {
            // The start and end lists are indexed together, so the pins are deleted as one pair
            // per route.
            for (int i = 0; i < pointAnnotationStartList.size(); i++) {
                pointAnnotationManager.delete(pointAnnotationStartList.get(i));
                pointAnnotationManager.delete(pointAnnotationEndList.get(i));
            }
        }
        // The three lists are emptied even when nothing is redrawn, which keeps them in step with
        // the map.
        pointAnnotationStartList.clear();
        pointAnnotationEndList.clear();
        idList.clear();
        List<PlanRouteBean> selectedList = planManager.getSelectedList();
        // If the switch is off, nothing is selected, or there is no line manager, the map is left
        // with no route drawing.
        if (!userManager.isShowPath() || selectedList == null || selectedList.isEmpty() || planPolylineAnnotationManager == null) {
            return;
        }
        // One listener serves every line: it reads the route from the line's data.
        if (planRouteClickListener == null) {
            planRouteClickListener = new PlanRouteClickListener(this, selectedList.get(0));
            planPolylineAnnotationManager.addClickListener(planRouteClickListener);
        }

        // The pin bitmaps are decoded once per redraw and shared by every route.
        Bitmap startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_start);
        Bitmap endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_end);
        List<Point> allPoints = new ArrayList<>();
        for (PlanRouteBean bean : selectedList) {
            List<PointBean> pointBeanList = bean.getPointBeanList();
            // A route with fewer than two points is skipped completely: no line, no pins and no
            // id. This keeps the three lists aligned.
            if (pointBeanList == null || pointBeanList.size() < 2) {
                continue;
            }
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < pointBeanList.size(); i++) {
                PointBean pointBean = pointBeanList.get(i);
                // Each point is built longitude first, as Point.fromLngLat expects.
                Point point = Point.fromLngLat(Double.parseDouble(pointBean.getLongitude()), Double.parseDouble(pointBean.getLatitude()));
                points.add(point);
                // Circles go only on inner points flagged "1"; the first and last points get pins
                // instead. For example, a route of 5 points with indexes 1 and 3 flagged gets two
                // circles.
                if (i != 0 && i != pointBeanList.size() - 1 && "1".equals(pointBean.getIsWaypoint())) {
                    addViewAnnotation(point, 1, null, null);
                }
            }
            allPoints.addAll(points);
            PolylineAnnotationOptions options = new PolylineAnnotationOptions()
                    .withPoints(points)
                    .withLineColor(bean.getColor())
                    .withLineWidth(5.0d);
            // The line carries the route as its data (read back by PlanRouteClickListener).
            RoutePlanJsonElement data = new RoutePlanJsonElement(bean);
            // Created in a runnable posted to tvFinish; View.post keeps order, so it runs after
            // the runnable that clearPlanLine posted at the start of this redraw.
            tvFinish.post(new UserMapFragmentLambda16(this, options, data, 0));
            pointAnnotationStartList.add(pointAnnotationManager.create(new PointAnnotationOptions()
                    .withPoint(points.get(0)).withIconImage(startBitmap)));
            pointAnnotationEndList.add(pointAnnotationManager.create(new PointAnnotationOptions()
                    .withPoint(points.get(points.size() - 1)).withIconImage(endBitmap)));
            idList.add(bean.getUserRoutePlanId());
        }
        // The camera fits every drawn route's points, with insets of 200 at top and bottom and 100
        // at left and right.
        if (moveCamera && !allPoints.isEmpty()) {
            CameraOptions cameraOptions = mapboxMap.cameraForCoordinates(allPoints, new com.mapbox.maps.EdgeInsets(200.0, 100.0, 200.0, 100.0), 0.0, null);
            mapboxMap.setCamera(cameraOptions);
        }
    }

    public void clearPlanLine() {
        if (planPolylineAnnotationManager != null) {
            // Posted, so it runs after anything already queued on tvFinish and before the line
            // runnables posted later in the same redraw.
            tvFinish.post(new UserMapFragmentLambda5(this, 0));
        }
    }

    /**
     * The circles are the waypoint markers of type 1.
     */
    public void clearCircle() {
        removeViewAnnotations(viewAnnotationList.stream().filter(AnnotationTypeFilter.INSTANCE).collect(Collectors.toList()));
    }

    /**
     * Highlights one route line (full opacity) and dims the others; -1 dims all.
     */
    public void selectPathLineAnnotation(long id) {
        if (planPolylineAnnotationManager == null) {
            return;
        }
        // Copied first, so that updating annotations does not change the list being walked.
        List<PolylineAnnotation> annotations = new ArrayList<>(planPolylineAnnotationManager.getAnnotations());
        for (PolylineAnnotation annotation : annotations) {
            annotation.setLineOpacity(annotation.getId() == id ? 1.0 : 0.5);
            planPolylineAnnotationManager.update(annotation);
        }
    }

    /**
     * The route of the running trip, drawn under the selected routes.
     */
    public void addTripPlanLine() {
        if (tripPlanPolylineAnnotationManager == null) {
            return;
        }
        // The plan line is created in a later post on the same view, so this runnable always runs
        // before it.
        tvFinish.post(new UserMapFragmentLambda6(this, 0));
        List<Point> planPoints = tripManager.getTripPlanPointList();
        // With no running trip, or fewer than two plan points, only the posted runnable above
        // runs.
        if (!tripManager.isTripping() || planPoints == null || planPoints.size() < 2) {
            return;
        }
        tvFinish.post(() -> tripPlanPolylineAnnotationManager.create(new PolylineAnnotationOptions()
                .withPoints(planPoints)
                .withLineColor("#336FF3")
                .withLineWidth(5.0d)));
    }

    /**
     * The track recorded so far in the running trip.
     */
    public void addTripLine() {
        if (tripPolylineAnnotationManager == null) {
            return;
        }
        // Runs at once and redraws the whole track from TripManager on each call: each
        // DRAW_LINE_ID message, each location_point event while tripping, and each trip UI
        // refresh.
        tripPolylineAnnotationManager.deleteAll();
        List<Point> points = tripManager.getCurrentPoints();
        if (!tripManager.isTripping() || points == null || points.size() < 2) {
            return;
        }
        tripPolylineAnnotationManager.create(new PolylineAnnotationOptions()
                .withPoints(points)
                .withLineColor("#E53935")
                .withLineWidth(4.0d));
    }

    /**
     * One marker (type 7) per kilometre point of the running trip. A tap opens the km detail
     * sheet with the arrival time (UserMapFragmentLambda1), which finds the marker again in
     * TripManager.waypointsSet by its pointName.
     */
    public void addKmViewAnnotation() {
        // All km markers and the waypoints set are cleared first, so each call rebuilds them from
        // the stored coordinates.
        removeViewAnnotations(viewAnnotationList.stream().filter(view -> view.getType() == 7).collect(Collectors.toList()));
        tripManager.waypointsSet.clear();
        if (!tripManager.isTripping() || viewAnnotationManager == null) {
            return;
        }
        List<TripCoordinates> coordinates = tripManager.getCoordinates();
        if (coordinates == null) {
            return;
        }
        for (TripCoordinates tripCoordinates : coordinates) {
            // A marker is added only for coordinates flagged to show one and with both latitude
            // and longitude set.
            if (!tripCoordinates.isShowMark() || StringUtil.isEmpty(tripCoordinates.getLatitude()) || StringUtil.isEmpty(tripCoordinates.getLongitude())) {
                continue;
            }
            Point point = Point.fromLngLat(Double.parseDouble(tripCoordinates.getLongitude()), Double.parseDouble(tripCoordinates.getLatitude()));
            UserMapAnnotationView view = addViewAnnotation(point, 7, null, null);
            // Without a name, the label is the distance divided by 1000 followed by "KM".
            view.setPointName(StringUtil.isEmpty(tripCoordinates.getName())
                    ? (tripCoordinates.getDistance() / 1000) + "KM"
                    : tripCoordinates.getName());
            view.setTime(tripCoordinates.getTimestamp());
            // Set after addViewAnnotation, so it replaces the generic marker tap with the km
            // detail.
            view.setOnClickListener(new UserMapFragmentLambda1(this, tripCoordinates));
            tripManager.waypointsSet.addAnnotation(view);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Wind direction and weather
    // ---------------------------------------------------------------------------------------

    /**
     * GET app/wind; the data is GeoJSON text whose features become WindDirectionBeans.
     */
    public void getWindDirectionRequest(boolean showProgress) {
        if (showProgress) {
            showNonBackProgress();
        }
        Api.getInstance(mContext).getWindDirection(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSuccessful(BaseResponse<String> response) {
                // The progress is dismissed on every answer, including timer fetches that never
                // showed one.
                dismissNonBackProgress();
                // An empty body leaves the stored readings and the labels as they are.
                if (StringUtil.isEmpty(response.getData())) {
                    return;
                }
                List<WindDirectionBean> list = new ArrayList<>();
                List<Feature> features = FeatureCollection.fromJson(response.getData()).features();
                if (features != null) {
                    for (Feature feature : features) {
                        list.add(new WindDirectionBean(feature));
                    }
                }
                // The old readings are replaced as a whole, and a successful fetch also turns the
                // wind switch on.
                userManager.deleteAllWindDirection();
                userManager.setWindDirectionBeanList(list);
                userManager.setShowWindDirection(true);
                addWindDirectionAnnotation();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismissNonBackProgress();
                NetworkError.error(mContext, e);
            }
        });
    }

    public void initWindDirectionTimer() {
        // Any earlier timer and task are cancelled first, so at most one timer started here is
        // running.
        if (windDirectionTimer != null) {
            windDirectionTimer.cancel();
        }
        if (windDirectionTimerTask != null) {
            windDirectionTimerTask.cancel();
        }
        windDirectionTimer = new Timer();
        windDirectionTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and never shows a progress.
                getWindDirectionRequest(false);
            }
        };
        // The first run comes one period after scheduling, then one every period: after 10, 20, 30
        // minutes and so on.
        windDirectionTimer.schedule(windDirectionTimerTask, WIND_DIRECTION_PERIOD, WIND_DIRECTION_PERIOD);
    }

    /**
     * One label per station: direction and mean speed.
     */
    public void addWindDirectionAnnotation() {
        // The clear and the new labels run together in one runnable on the UI thread.
        tvFinish.post(() -> {
            clearWindDirectionAnnotation();
            List<WindDirectionBean> list = userManager.getWindDirectionBeanList();
            if (list == null || viewAnnotationManager == null) {
                return;
            }
            for (WindDirectionBean bean : list) {
                // Stations that lack either coordinate are skipped.
                if (StringUtil.isEmpty(bean.getLon()) || StringUtil.isEmpty(bean.getLat())) {
                    continue;
                }
                Point point = Point.fromLngLat(Double.parseDouble(bean.getLon()), Double.parseDouble(bean.getLat()));
                ViewAnnotationOptions options = new ViewAnnotationOptions.Builder()
                        .geometry(point)
                        .allowOverlap(true)
                        .visible(true)
                        .build();
                UserMapAnnotationView view = (UserMapAnnotationView) viewAnnotationManager.addViewAnnotation(R.layout.user_map_annotation, options);
                view.setPoint(point);
                // The label is the direction, a space, then the mean speed, for example "NE 12".
                view.setText(bean.getWindDirection() + " " + bean.getMeanSpeed());
                windDirectionViewList.add(view);
            }
        });
    }

    public void clearWindDirectionAnnotation() {
        for (UserMapAnnotationView view : windDirectionViewList) {
            viewAnnotationManager.removeViewAnnotation(view);
        }
        windDirectionViewList.clear();
    }

    /**
     * GET app/weather (station features) and app/weather/getWeatherWarnings. The nearest station
     * with a value is shown in the top bar.
     */
    public void getWeather() {
        Api.getInstance(mContext).weather(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSuccessful(BaseResponse<String> response) {
                if (StringUtil.isEmpty(response.getData())) {
                    return;
                }
                List<WeatherStationBean> list = new ArrayList<>();
                List<Feature> features = FeatureCollection.fromJson(response.getData()).features();
                // Distances are set only when there is a location fix; without one, no station
                // gets a distance.
                Location location = userManager.getCurrentLocation();
                if (features != null) {
                    for (Feature feature : features) {
                        WeatherStationBean bean = WeatherStationBean.init(feature);
                        if (location != null) {
                            bean.setDistance((float) LocationUtils.distanceTo(
                                    Point.fromLngLat(location.getLongitude(), location.getLatitude()),
                                    (Point) feature.geometry()));
                        }
                        list.add(bean);
                    }
                }
                userManager.deleteAllWeatherStation();
                userManager.setWeatherStationBeanList(list);
                // The nearest station is looked up in the newly stored list; if none is found, the
                // old name and temperature stay.
                WeatherStationBean nearest = WeatherStationBean.findMinDistanceWeatherStationBean();
                if (nearest != null) {
                    userManager.setWeatherStationName(nearest.getPlace());
                    // The temperature is the value plus the unit; for example, 24 and "°C" give
                    // "24°C", and a null unit adds nothing.
                    userManager.setWeatherTemperature(nearest.getValue() + (nearest.getUnit() == null ? "" : nearest.getUnit()));
                }
                updateWeatherUI();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures are only logged, and the last shown weather stays.
                Log.e(TAG, "onError: weather " + e.getMessage());
            }
        });
        // The warnings request runs on its own; each answer redraws the weather bar independently
        // of the other.
        Api.getInstance(mContext).weatherWarnings(new BaseSingleObserver<BaseResponse<List<com.ixrotix.user.bean.WeatherWarningBean>>>() {
            @Override
            public void onSuccessful(BaseResponse<List<com.ixrotix.user.bean.WeatherWarningBean>> response) {
                // Cleared before storing, so an answer without data leaves no warnings.
                userManager.deleteAllWeatherWarning();
                if (response.getData() != null) {
                    userManager.setWeatherWarningBeanList(response.getData());
                }
                updateWeatherUI();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Log.e(TAG, "onError: weatherWarnings " + e.getMessage());
            }
        });
    }

    public void updateWeatherUI() {
        if (tv_weather == null) {
            return;
        }
        String temperature = userManager.getWeatherTemperature();
        String station = userManager.getWeatherStationName();
        // The station and temperature are joined by a space; with an empty station and "24°C",
        // only "24°C" is shown.
        tv_weather.setText((StringUtil.isEmpty(station) ? "" : station + " ") + (StringUtil.isEmpty(temperature) ? "" : temperature));
        // One icon for each warning in force, beside the readout.
        ll_weather_warning.removeAllViews();
        List<com.ixrotix.user.bean.WeatherWarningBean> warnings = userManager.getWeatherWarningBeanList();
        if (warnings != null) {
            for (com.ixrotix.user.bean.WeatherWarningBean warning : warnings) {
                int icon = com.ixrotix.user.bean.enums.WeatherWarningStatus.getStatusResource(warning.getCode());
                // Codes without a known icon, where the resource is 0, are skipped.
                if (icon != 0) {
                    ImageView iconView = new ImageView(mContext);
                    iconView.setImageResource(icon);
                    // Each icon is 20 dp square.
                    int size = AutoSizeUtils.dp2px(mContext, 20f);
                    ll_weather_warning.addView(iconView, new LinearLayout.LayoutParams(size, size));
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Location readout
    // ---------------------------------------------------------------------------------------

    /**
     * The readout follows UserManager.coordinateStatus (UserMapFragmentLambda17).
     */
    public void updateLocationUI() {
        Location location = userManager.getCurrentLocation();
        // With no fix yet, or no view, the readout keeps its last text.
        if (location == null || tv_location == null) {
            return;
        }
        // All three forms are computed on each call and passed to the posted runnable.
        MGRS mgrs = MGRS.from(mil.nga.grid.features.Point.point(location.getLongitude(), location.getLatitude()));
        // The DMS text is the latitude part and the longitude part joined by ", ", each built from
        // its hemisphere helper and changeToDFM.
        String dms = LocationUtils.convertToSN(location.getLatitude()) + CoordinateUtil.changeToDFM(location.getLatitude())
                + ", " + LocationUtils.convertToEW(location.getLongitude()) + CoordinateUtil.changeToDFM(location.getLongitude());
        tv_location.post(new UserMapFragmentLambda17(this, location, mgrs, dms));
    }

    /**
     * Cycles WGS84 → MGRS → DMS → WGS84.
     */
    public void changeCoordinateStatus() {
        if (CoordinateStatus.WGS84 == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.MGRS);
        } else if (CoordinateStatus.MGRS == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.DMS);
        } else {
            // Any other status, including DMS or one never set, goes back to WGS84.
            userManager.setCoordinateStatus(CoordinateStatus.WGS84);
        }
        updateLocationUI();
    }

    // ---------------------------------------------------------------------------------------
    // Trip start
    // ---------------------------------------------------------------------------------------

    /**
     * The daily landing page, once a day, or whenever the user comes from the login page.
     */
    public void showLandingPage() {
        String today = TimeUtil.getCurrentDay();
        // Skipped when it was already shown today, unless fromLoginPage is "1"; for example, a
        // second launch on the same day shows nothing.
        if (!"1".equals(fromLoginPage) && today.equals(userManager.getShowLandingPageDate())) {
            return;
        }
        // The date is saved before the dialog is posted, so the day counts as shown even if the
        // fragment is detached by then.
        userManager.setShowLandingPageDate(today);
        LandingDialogFragment landingDialogFragment = new LandingDialogFragment();
        landingDialogFragment.setOnButtonClickListener(new StarTripListener(this));
        // Shown from a posted runnable, and only while the fragment is still attached.
        tvFinish.post(() -> {
            if (isAdded() && !landingDialogFragment.isAdded()) {
                getChildFragmentManager().executePendingTransactions();
                landingDialogFragment.showNow(getChildFragmentManager(), LandingDialogFragment.TAG);
            }
        });
    }

    public void showTrippingDialog() {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_tripping_title))
                .setMessage(getString(R.string.sos_tripping_message))
                .setPositive(getString(R.string.sos_user_define))
                .setOnClickBottomListener(new TrippingDialogListener(messageDialog))
                .show();
    }

    /**
     * Quick start from the map (or the landing page): permissions, then the rescue-area check
     * (StartTripPermissionListener), then the trip type dialog.
     */
    public void startTripQuickDialog(EditRouteRowBean bean) {
        if (tripManager.isTripping()) {
            showTrippingDialog();
            return;
        }
        // The permission result goes to StartTripPermissionListener together with the route bean,
        // which is null for the start button.
        AppPermissionUtil.checkPermissionForStartTrip(new StartTripPermissionListener(this, bean), (BaseActivity) getActivity());
    }

    /**
     * A planned trip (Trips tab or start reminder): StartTripPermissionResult, then
     * ChangeStatusCallback sends changeStatus action 1.
     */
    public void startTrip(Integer tripId, String tripType) {
        if (tripManager.isTripping()) {
            showTrippingDialog();
            return;
        }
        // A null trip id becomes 0.
        AppPermissionUtil.checkPermissionForStartTrip(new StartTripPermissionResult(this, tripType, tripId == null ? 0 : tripId), (BaseActivity) getActivity());
    }

    public void showStartTripTypeDialog(EditRouteRowBean bean, boolean startOfRoute) {
        // With a route, the dialog is built with hiking as its type; without one, the default
        // constructor is used.
        StartTripTypeDialogFragment startTripTypeDialogFragment = bean != null
                ? new StartTripTypeDialogFragment(TripTypeStatus.HIKING)
                : new StartTripTypeDialogFragment();
        getChildFragmentManager().executePendingTransactions();
        if (!startTripTypeDialogFragment.isAdded()) {
            startTripTypeDialogFragment.showNow(getChildFragmentManager(), "startTripTypeDialogFragment");
            // Set after showNow, with the route and startOfRoute carried on to the chosen type.
            startTripTypeDialogFragment.setTripTypeClickListener(new UserMapFragmentTripTypeListener(this, bean, startOfRoute));
        }
    }

    /**
     * Starts a planned route directly as a hiking trip (route card "start hiking").
     */
    public void showStartPlanRoute(EditRouteRowBean bean, boolean startOfRoute) {
        showStartTripTypeDialog(bean, startOfRoute);
    }

    /**
     * Custom duration: a time picker in hours and minutes (TimePickedListener), 00:00 not allowed
     * (DefaultTimeSelectedListener).
     */
    public void showStartTripOtherHourDialog(boolean ignoreExistTrip, TripTypeStatus tripTypeStatus, EditRouteRowBean bean, boolean startOfRoute) {
        TimePicker picker = new TimePicker(getActivity());
        picker.setTitle(getString(R.string.sos_trip_duration));
        picker.getWheelLayout().setTimeMode(4);
        // Only hour and minute labels are set; the third label is empty.
        picker.getWheelLayout().setTimeLabel(getString(R.string.hour), getString(R.string.minute), "");
        picker.getWheelLayout().setOnTimeSelectedListener(new DefaultTimeSelectedListener(picker.getWheelLayout()));
        picker.setOnTimePickedListener(new TimePickedListener(this, ignoreExistTrip, tripTypeStatus, bean, startOfRoute));
        picker.show();
    }

    /**
     * Body of POST app/trip/saveFastTrip: now until now + hour:minute, at the current location,
     * with the route fields when a route is started.
     */
    public FastAlarmTaskBean fastStartTripRequestBean(boolean ignoreExistTrip, TripTypeStatus tripTypeStatus, EditRouteRowBean bean, int hour, int minute) {
        FastAlarmTaskBean fastAlarmTaskBean = new FastAlarmTaskBean();
        // The name is the route's name, or otherwise the trip type label followed by today's date.
        String name = bean != null && !StringUtil.isEmpty(bean.getName())
                ? bean.getName()
                : getTripTypeName(tripTypeStatus) + " " + TimeUtil.getCurrentDay();
        fastAlarmTaskBean.setName(name);
        fastAlarmTaskBean.setType(TripTypeStatus.getStatus(tripTypeStatus));
        fastAlarmTaskBean.setPlanStartTime(TimeUtil.getCurrentDate());
        // The planned end is now plus the chosen duration; for example, hour 2 and minute 30 end
        // two and a half hours from now.
        fastAlarmTaskBean.setPlanEndTime(TimeUtil.getCurrentDateAddMinute(minute, hour));
        fastAlarmTaskBean.setQuickTripFlag(true);
        fastAlarmTaskBean.setIgnoreExistingTrip(ignoreExistTrip);
        fastAlarmTaskBean.setSendTime(TimeUtil.getCurrentDate());
        Location location = userManager.getCurrentLocation();
        // Without a location fix, the start coordinates are left unset.
        if (location != null) {
            fastAlarmTaskBean.setLat(location.getLatitude() + "");
            fastAlarmTaskBean.setLon(location.getLongitude() + "");
        }
        // The route fields are copied only when a route is being started.
        if (bean != null) {
            fastAlarmTaskBean.setRoutePlanId(bean.getUserRoutePlanId());
            fastAlarmTaskBean.setRoutePlanName(bean.getName());
            fastAlarmTaskBean.setRoutePlanType(bean.getRouteCreateType());
            fastAlarmTaskBean.setRoutePlanText(bean.getRoutePlan());
            fastAlarmTaskBean.setStartPointName(bean.getStartPointName());
            fastAlarmTaskBean.setStartPointLat(bean.getStartPointLat());
            fastAlarmTaskBean.setStartPointLon(bean.getStartPointLon());
            fastAlarmTaskBean.setEndPointName(bean.getEndPointName());
            fastAlarmTaskBean.setEndPointLat(bean.getEndPointLat());
            fastAlarmTaskBean.setEndPointLon(bean.getEndPointLon());
        }
        return fastAlarmTaskBean;
    }

    /**
     * Sends the quick trip (UserMapFragment$22). Offline, the trip is opened locally and synced
     * later (TripRequestObserver).
     */
    public void fastTripRequest(FastAlarmTaskBean fastAlarmTaskBean, boolean ignoreExistTrip, TripTypeStatus tripTypeStatus, EditRouteRowBean bean, int hour, int minute, boolean fromRoute, boolean startOfRoute) {
        // The running-trip check is repeated at send time.
        if (tripManager.isTripping()) {
            showTrippingDialog();
            return;
        }
        if (bean != null) {
            // PlanManager keeps the route before the network test, so both the online and offline
            // paths have it.
            planManager.setBean(bean);
        }
        // Offline means no network or the activity-wide internet flag is false; the trip then
        // opens locally and no request is sent.
        if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
            openTheTripWithoutNet(tripTypeStatus, hour, minute);
            return;
        }
        // The progress is posted before the request, and UserMapFragment$22 dismisses it on both
        // answers.
        tvFinish.post(new BaseActivityBProgressRunnable(this, 1));
        Api.getInstance(mContext).addFastTrip(new UserMapFragment$22(this, tripTypeStatus, bean, hour, minute, startOfRoute), fastAlarmTaskBean);
    }

    /**
     * History quick start (Trips tab → MainActivity.historyTripQuickStartRequest): the bean from
     * the history row, with a fresh start time.
     */
    public void tripHistoryQuickStartRequest(FastAlarmTaskBean bean) {
        if (tripManager.isTripping()) {
            showTrippingDialog();
            return;
        }
        // The history bean is changed in place: it gets a new start time, the quick flag and the
        // current location.
        bean.setPlanStartTime(TimeUtil.getCurrentDate());
        if (StringUtil.isEmpty(bean.getPlanEndTime())) {
            // A missing end time becomes three hours from now (minute 0, hour 3).
            bean.setPlanEndTime(TimeUtil.getCurrentDateAddMinute(0, 3));
        }
        bean.setQuickTripFlag(true);
        Location location = userManager.getCurrentLocation();
        if (location != null) {
            bean.setLat(location.getLatitude() + "");
            bean.setLon(location.getLongitude() + "");
        }
        TripTypeStatus tripTypeStatus = TripTypeStatus.init(bean.getType());
        if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
            // Offline, the local trip gets a fixed three-hour duration, whatever end time the bean
            // had.
            openTheTripWithoutNet(tripTypeStatus, 3, 0);
            return;
        }
        showNonBackProgress();
        Api.getInstance(mContext).addFastTrip(new HistoryTripStartObserver(this), bean);
    }

    /**
     * Local trip without a server id (trip id 0, QUICK_TRIP_CACHING); synced by getCurrentTrip
     * when the network returns.
     */
    public void openTheTripWithoutNet(TripTypeStatus tripTypeStatus, int hour, int minute) {
        // Trip id 0 marks a trip the server does not know: updatePauseUI hides the pause button
        // and finishTrip ends it locally.
        tripManager.setTripping(true);
        tripManager.setQuickTripCaching(true);
        tripManager.setTripID(0);
        tripManager.setStartTime(TimeUtil.getCurrentDate());
        tripManager.setTripType(TripTypeStatus.getStatus(tripTypeStatus));
        tripManager.setTripName(getTripTypeName(tripTypeStatus) + " " + TimeUtil.getCurrentDay());
        String currentDate = TimeUtil.getCurrentDate();
        String planEndTime = TimeUtil.getCurrentDateAddMinute(minute, hour);
        tripManager.setPlanStartTime(currentDate);
        tripManager.setPlanEndTime(planEndTime);
        // The inquiry time is set to the planned end.
        tripManager.setTripInquiryTime(planEndTime);
        // The plan time is the span from now to the planned end, formatted by getString6.
        tripManager.setPlanTime(TimeUtil.getString6(TimeUtil.dateDiff2(currentDate, planEndTime)));
        // The end point is cleared, so no earlier trip's end point carries over.
        tripManager.setEndPointLat("");
        tripManager.setEndPointLon("");
        Location location = userManager.getCurrentLocation();
        if (location != null) {
            tripManager.setRealStartLat(DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()));
            tripManager.setRealStartLon(DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude()));
        }
        // Both coordinate stores are emptied, so the local track starts clean.
        tripManager.deleteAllCoordinates();
        tripManager.deleteAllSendCoordinates();
        EventHandler.sendApplicationStatusEventBus();
        tvFinish.post(this::updateTripCacheUI);
        showStartActivitySuccessDialog();
    }

    public String getTripTypeName(TripTypeStatus tripTypeStatus) {
        if (tripTypeStatus == null) {
            return getString(R.string.sos_trip_type_unknown);
        }
        // Null and any type other than the three named ones get the unknown label.
        switch (tripTypeStatus) {
            case HIKING:
                return getString(R.string.sos_trip_type_hiking);
            case PARAGLIDING:
                return getString(R.string.sos_trip_type_paragliding);
            case CANOEING:
                return getString(R.string.sos_trip_type_canoeing);
            default:
                return getString(R.string.sos_trip_type_unknown);
        }
    }

    /**
     * Dismisses the progress and shows StartActivitySuccessDialogFragment
     * (UserMapFragmentLambda8 id 1).
     */
    public void showStartActivitySuccessDialog() {
        // Two posts in order: the first runnable, then the dialog runnable, on the same queue.
        tvFinish.post(new UserMapFragmentLambda5(this, 1));
        tvFinish.post(new UserMapFragmentLambda8(this, 1));
    }

    /**
     * Stores a trip answer (start, quick start, current trip) in TripManager. No data means no
     * trip on the server: a trip that is not a local cache is then ended here too.
     */
    public void updateCurrentTrip(BaseResponse<?> response) {
        // Posted on every path, whether or not the answer holds a trip.
        tvFinish.post(new UserMapFragmentLambda5(this, 1));
        CurrentTripBean data = response == null ? null : (CurrentTripBean) response.getData();
        if (data == null || data.getTripVO() == null) {
            if (tripManager.isTripping() && !tripManager.isQuickTripCaching()) {
                tripManager.stopTrip();
            }
            tvFinish.post(this::updateTripCacheUI);
            return;
        }
        TripBean tripVO = data.getTripVO();
        tripManager.setTripping(true);
        // A null id keeps the id already stored, for example a local 0.
        if (tripVO.getId() != null) {
            tripManager.setTripID(tripVO.getId());
        }
        tripManager.setTripName(tripVO.getName());
        tripManager.setTripType(tripVO.getType());
        tripManager.setPlanStartTime(tripVO.getPlanStartTime());
        tripManager.setPlanEndTime(tripVO.getPlanEndTime());
        // A missing start time becomes now, and a missing inquiry time becomes the planned end.
        tripManager.setStartTime(StringUtil.isEmpty(tripVO.getStartTime()) ? TimeUtil.getCurrentDate() : tripVO.getStartTime());
        tripManager.setTripInquiryTime(StringUtil.isEmpty(tripVO.getTripInquiryTime()) ? tripVO.getPlanEndTime() : tripVO.getTripInquiryTime());
        if (!StringUtil.isEmpty(tripVO.getPlanStartTime()) && !StringUtil.isEmpty(tripVO.getPlanEndTime())) {
            // The plan time is recomputed only when both planned times are present; otherwise the
            // old value stays.
            tripManager.setPlanTime(TimeUtil.getString6(TimeUtil.dateDiff2(tripVO.getPlanStartTime(), tripVO.getPlanEndTime())));
        }
        tripManager.setStartPointName(tripVO.getStartPointName());
        tripManager.setEndPointName(tripVO.getEndPointName());
        tripManager.setStartPointLat(tripVO.getStartPointLat());
        tripManager.setStartPointLon(tripVO.getStartPointLon());
        tripManager.setEndPointLat(tripVO.getEndPointLat());
        tripManager.setEndPointLon(tripVO.getEndPointLon());
        tripManager.setRouteId(tripVO.getRouteId());
        tripManager.setRouteName(tripVO.getRouteName());
        tripManager.setRouteType(tripVO.getRouteType());
        tripManager.setRoutePlanText(tripVO.getRoutePlanText());
        // The route text also feeds the trip plan point list that addTripPlanLine draws.
        tripManager.setTripPlanPointListStr(tripVO.getRoutePlanText());
        tripManager.setRouteCreateId(tripVO.getRouteCreateId());
        tripManager.setRouteCreateType(tripVO.getRouteCreateType());
        // An interval of 0 or less keeps the current upload interval.
        if (data.getInterval() > 0) {
            tripManager.setTimeInterval(data.getInterval());
        }
        // The points are uploaded every TIME_INTERVAL minutes while the trip runs (TripManager.stopTrip stops it).
        LocationService.startTimer();
        // An empty alarm id keeps the stored one.
        if (!StringUtil.isEmpty(data.getAlarmId())) {
            tripManager.setAlarmId(data.getAlarmId());
        }
        Location location = userManager.getCurrentLocation();
        // The real start point is set only while it is empty, so later answers keep the first fix.
        if (location != null && StringUtil.isEmpty(tripManager.getRealStartLat())) {
            tripManager.setRealStartLat(DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()));
            tripManager.setRealStartLon(DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude()));
        }
        userManager.setBaseResponse((BaseResponse<CurrentTripBean>) response);
        // LocationService re-evaluates its foreground notification and upload loop.
        EventHandler.sendApplicationStatusEventBus();
        tvFinish.post(this::updateTripCacheUI);
    }

    /**
     * GET app/trip/getCurrentTrip; a trip or alarm cached offline is first sent with
     * startTripWithoutInternet (TripRequestObserver).
     */
    public void getCurrentTrip() {
        // A cached quick trip, or a cached alarm with no trip running, is sent as one sync request
        // instead of the plain fetch.
        if (tripManager.isQuickTripCaching() || (tripManager.isAlarmCaching() && !tripManager.isTripping())) {
            FastAlarmTaskBean bean = new FastAlarmTaskBean();
            bean.setName(tripManager.getTripName());
            bean.setType(tripManager.getTripType());
            bean.setPlanStartTime(tripManager.getPlanStartTime());
            bean.setPlanEndTime(tripManager.getPlanEndTime());
            bean.setQuickTripFlag(true);
            // The alarm fields, with alarm type "0", are added only when an alarm is cached.
            bean.setQuickAlarmFlag(tripManager.isAlarmCaching());
            bean.setLat(tripManager.getRealStartLat());
            bean.setLon(tripManager.getRealStartLon());
            if (tripManager.isAlarmCaching()) {
                bean.setAlarmType("0");
                bean.setAlarmPointLat(tripManager.getAlarmPointLat());
                bean.setAlarmPointLon(tripManager.getAlarmPointLon());
                bean.setPower(tripManager.getAlarmPower());
                bean.setSendTime(tripManager.getAlarmTime());
            }
            // Returns here, so the current trip is not fetched in the same call.
            Api.getInstance(mContext).startTripWithoutInternet(new TripRequestObserver(this, tripManager.isAlarmCaching(), null), bean);
            return;
        }
        Api.getInstance(mContext).getCurrentTrip(new BaseSingleObserver<BaseResponse<CurrentTripBean>>() {
            @Override
            public void onSuccessful(BaseResponse<CurrentTripBean> response) {
                updateCurrentTrip(response);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures are only logged, and the stored trip stays.
                Log.e(TAG, "onError: getCurrentTrip " + e.getMessage());
            }
        });
    }

    /**
     * The top bar title, the start button or the trip bar (name, pause, finish), the trip lines
     * and the map plugins' margins follow the trip state.
     */
    public void updateTripCacheUI() {
        // tvFinish is null before initView, so calls that arrive that early do nothing.
        if (tvFinish == null) {
            return;
        }
        boolean tripping = tripManager.isTripping();
        tv_start.setVisibility(tripping ? View.GONE : View.VISIBLE);
        ll_trip.setVisibility(tripping ? View.VISIBLE : View.GONE);
        tv_trip_name.setText(tripping ? tripManager.getTripName() : "");
        // While the network bar is selected, the no-network title takes the place of the trip
        // title.
        if (ll_no_netowrk.isSelected()) {
            tv_title.setText(R.string.sos_hksos_no_network);
        } else {
            tv_title.setText(tripping ? R.string.base_act_title_trip : R.string.sos_map_hksos);
        }
        new UserMapFragmentLambda9(this, 1).run();
        // The pause button, both trip lines, the km markers and the plugin margins all follow from
        // the same TripManager state.
        updatePauseUI();
        addTripPlanLine();
        addTripLine();
        addKmViewAnnotation();
        updateCompassPlugin();
        updateScaleBarPlugin();
        updateLogoPlugin();
        updateAttributionPlugin();
    }

    // ---------------------------------------------------------------------------------------
    // Pause / finish
    // ---------------------------------------------------------------------------------------

    /**
     * Selected while the trip is paused (PAUSE_TIMESTAMP set).
     */
    public void updatePauseUI() {
        if (tvPause == null) {
            return;
        }
        tvPause.setSelected(tripManager.getPauseTimestamp() != null);
        // Shown only for a running trip with a server id; a local trip with id 0 has no pause
        // button.
        tvPause.setVisibility(tripManager.isTripping() && tripManager.getTripID() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * PUT app/trip/stop: action 1 pauses, 0 resumes; resuming adds the pause to
     * PAUSE_TIME_DURATION (UserMapFragmentLambda10 id 0).
     */
    public void pauseOrResumeTrip() {
        // A stored pause timestamp means paused, so this tap resumes with action 0; no timestamp
        // means pause with action 1.
        boolean paused = tripManager.getPauseTimestamp() != null;
        // The same millisecond time goes to the server and to the answer handler, which stores it
        // on a pause.
        long now = new Date().getTime();
        tvFinish.post(new BaseActivityBProgressRunnable(this, 1));
        Api.getInstance(mContext).pauseTrip(new UserMapFragment$21(this, !paused, now), tripManager.getTripID(), paused ? 0 : 1, now);
    }

    /**
     * Confirmation before a trip ends. While an alarm is open the trip cannot end.
     */
    public void showEndTripDialog(MessageDialog background) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_call_end_trip)).setMessage(null)
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // background is an optional dialog beneath this one, closed together with
                        // it.
                        if (background != null && background.isShowing()) {
                            background.dismiss();
                        }
                        messageDialog.dismiss();
                        // Any alarm status other than CLOSE blocks the end with a toast.
                        if (tripManager.getAlarmStatus() != AlarmStatus.CLOSE) {
                            Toast.makeText(mContext, R.string.sos_unable_end_trip_state_alarm, Toast.LENGTH_SHORT).show();
                        } else {
                            finishTrip(true);
                        }
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    /**
     * PUT app/trip/changeStatus with action 2 (END; start is 1). The answer runs through
     * TripFinishHandler → TripAnimatorListener → TripResponseRunnable →
     * cleanTripAndPushToFinishActivity. A trip never sent to the server ends locally.
     */
    public void finishTrip(boolean showFinishActivity) {
        // A trip with id 0 or less was never on the server, so it is stopped locally and
        // LocationService is told, with no request.
        if (tripManager.getTripID() <= 0) {
            tripManager.stopTrip();
            updateTripCacheUI();
            EventHandler.sendApplicationStatusEventBus();
            return;
        }
        showNonBackProgress();
        String longitude = "";
        String latitude = "";
        Location location = userManager.getCurrentLocation();
        if (location != null) {
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
        }
        // The position is sent as text, empty without a fix; the last argument tells whether the
        // user is a visitor.
        Api.getInstance(mContext).changeStatus(new TripFinishHandler(this, showFinishActivity), tripManager.getTripID(), "2",
                longitude, latitude, userManager.getIdentityStatus() == IdentityStatus.VISITOR);
    }

    /**
     * Short fade on the journey mark; the trip is cleaned when it ends (TripAnimatorListener).
     */
    public void playFinishAnimation(TripFinishHandler finishHandler, BaseResponse<?> response) {
        Journey.setVisibility(View.VISIBLE);
        // Alpha goes 0 → 1 → 0 over 800 ms, so the image fades in and out once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(Journey, "alpha", 0f, 1f, 0f);
        animator.setDuration(800);
        animator.addListener(new TripAnimatorListener(finishHandler, response));
        animator.start();
    }

    public void cleanTripAndPushToFinishActivity(TripBean tripVO, boolean showFinishActivity) {
        Journey.setVisibility(View.GONE);
        tripManager.stopTrip();
        // The ended trip's bean is kept in PlanManager after TripManager's trip is stopped.
        planManager.setTripBean(tripVO);
        updateTripCacheUI();
        EventHandler.sendApplicationStatusEventBus();
        // The trip-list refresh event goes out as well.
        EventHandler.sendRefreshTripListEventBus();
        if (showFinishActivity) {
            Intent intent = new Intent(mContext, FinishTripActivity.class);
            // The finish screen is told whether the user is a visitor.
            intent.putExtra("visitor", userManager.getIdentityStatus() == IdentityStatus.VISITOR);
            startActivity(intent);
        }
    }

    // ---------------------------------------------------------------------------------------
    // SOS alarm
    // ---------------------------------------------------------------------------------------

    /**
     * With an alarm open or a trip running the GPS permission is checked (PermissionStatusListener
     * through UserMapFragmentLambda13); otherwise only the location permission
     * (LocationPermissionStatusListener).
     */
    public void alarmCheckPermission() {
        // Only a BaseActivity host can run these checks.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // The alarm bar is updated before any permission prompt appears.
        updateAlarmStatusUI(tripManager.getAlarmStatus());
        if (tripManager.getAlarmStatus() != AlarmStatus.CLOSE || tripManager.isTripping()) {
            tvFinish.post(new UserMapFragmentLambda13(this, activity, 0));
        } else {
            AppPermissionUtil.checkPermissionGps(new LocationPermissionStatusListener(this), mContext);
        }
    }

    /**
     * The alarm bar shows the alarm id (or "after networking" while cached) with the network
     * colours of UserMapFragmentLambda21.
     */
    public void updateAlarmStatusUI(AlarmStatus alarmStatus) {
        if (rl_alarm_id_bg == null) {
            return;
        }
        // A null status counts as closed and hides the bar.
        if (alarmStatus == null || alarmStatus == AlarmStatus.CLOSE) {
            rl_alarm_id_bg.setVisibility(View.GONE);
        } else {
            rl_alarm_id_bg.setVisibility(View.VISIBLE);
            String alarmId = tripManager.getAlarmId();
            // Without an alarm id, the bar shows the after-networking text on the no-network
            // colour; with an id, it shows the id on red.
            tv_alarm_id.setText(StringUtil.isEmpty(alarmId) ? getString(R.string.sos_alarm_after_networking) : alarmId);
            rl_alarm_id_bg.setBackgroundColor(mContext.getColor(StringUtil.isEmpty(alarmId) ? R.color.alarm_no_network_color : R.color.red));
            // Selected only while the alarm is in rescue and rescueWifiConnected is true.
            tv_alarm_id.setSelected(alarmStatus == AlarmStatus.IN_RESCUE && rescueWifiConnected);
        }
        new UserMapFragmentLambda9(this, 1).run();
    }

    /**
     * Marks the alarm as cached (offline) or sent, with the point, power and time at that moment.
     */
    public void cacheAlarm(boolean caching) {
        // A repeated call with the same value does nothing; only a change records data and sends
        // the status event.
        if (tripManager.isAlarmCaching() != caching) {
            tripManager.setAlarmCaching(caching);
            Location location = userManager.getCurrentLocation();
            // The battery, point and time are recorded only with a location fix; without one, the
            // old values stay.
            if (location != null) {
                tripManager.setAlarmPower(DeviceUtil.getBattery());
                tripManager.setAlarmPointLon(DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude()));
                tripManager.setAlarmPointLat(DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()));
                tripManager.setAlarmTime(TimeUtil.getCurrentDate());
            }
            sendAlarmStatusMessage();
        }
    }

    public void sendAlarmStatusMessage() {
        // The event goes out 1000 ms later, on the UI thread.
        tvFinish.postDelayed(EventHandler::sendAlarmStatusEventBus, 1000);
    }

    /**
     * POST app/alarm/createAlarmTask for the running trip (AlarmTaskObserver).
     */
    public void createAlarmTask(String from) {
        Log.i(TAG, "createAlarmTask: " + from);
        com.ixrotix.user.bean.AlarmTaskBean alarmTaskBean = new com.ixrotix.user.bean.AlarmTaskBean();
        Location location = userManager.getCurrentLocation();
        if (location != null) {
            alarmTaskBean.setAlarmPointLat(String.valueOf(location.getLatitude()));
            alarmTaskBean.setAlarmPointLon(String.valueOf(location.getLongitude()));
        } else {
            alarmTaskBean.setAlarmPointLat("");
            alarmTaskBean.setAlarmPointLon("");
        }
        // Alarm type "0", the same value the cached-alarm sync in getCurrentTrip sends.
        alarmTaskBean.setAlarmType("0");
        alarmTaskBean.setTripId(tripManager.getTripID());
        alarmTaskBean.setPower(String.valueOf(DeviceUtil.getBattery()));
        alarmTaskBean.setSendTime(TimeUtil.getCurrentDate());
        tvFinish.post(new UserMapFragmentLambda12(this, 0));
        Api.getInstance(mContext).createAlarmTask(new AlarmTaskObserver(this), alarmTaskBean);
    }

    /**
     * POST app/alarm/createFastAlarmTask when no trip runs; the server opens a quick trip with
     * the alarm (FastAlarmTaskObserver).
     */
    public void createFastAlarmTask(String from) {
        Log.i(TAG, "createFastAlarmTask: " + from);
        FastAlarmTaskBean alarmTaskBean = new FastAlarmTaskBean();
        String time = TimeUtil.getCurrentDate();
        // The name, planned start and planned end use the stored trip values when present, and
        // otherwise values based on now.
        alarmTaskBean.setName(!StringUtil.isEmpty(tripManager.getTripName()) ? tripManager.getTripName() : getString(R.string.sos_trip_type_unknown) + " " + time);
        alarmTaskBean.setPlanStartTime(StringUtil.isEmpty(tripManager.getPlanStartTime()) ? time : tripManager.getPlanStartTime());
        alarmTaskBean.setPlanEndTime(StringUtil.isEmpty(tripManager.getPlanEndTime()) ? TimeUtil.getCurrentDateAdd(5) : tripManager.getPlanEndTime());
        alarmTaskBean.setQuickTripFlag(true);
        alarmTaskBean.setPower(DeviceUtil.getBattery());
        alarmTaskBean.setType("0");
        alarmTaskBean.setSendTime(time);
        Location location = userManager.getCurrentLocation();
        // Without a fix, no coordinates are sent at all, not even a cached alarm point.
        if (location != null) {
            String lat = location.getLatitude() + "";
            String lon = location.getLongitude() + "";
            // A point saved when the alarm was cached wins over the current fix; the trip's lat
            // and lon always take the current fix.
            alarmTaskBean.setAlarmPointLon(StringUtil.isEmpty(tripManager.getAlarmPointLon()) ? lon : tripManager.getAlarmPointLon());
            alarmTaskBean.setAlarmPointLat(StringUtil.isEmpty(tripManager.getAlarmPointLat()) ? lat : tripManager.getAlarmPointLat());
            alarmTaskBean.setLat(lat);
            alarmTaskBean.setLon(lon);
        }
        tvFinish.post(new UserMapFragmentLambda12(this, 0));
        Api.getInstance(mContext).createFastAlarmTask(new FastAlarmTaskObserver(this), alarmTaskBean);
    }

    /**
     * "Alarm sent"; OK opens the first-aid dialog (AlarmMessageSuccessListener).
     */
    public void alarmMessageSendSuccessDialog() {
        if (alarmMessageSuccessDialog != null && alarmMessageSuccessDialog.isShowing()) {
            alarmMessageSuccessDialog.dismiss();
        }
        // The static field now holds this dialog, so the next call can dismiss it.
        alarmMessageSuccessDialog = new MessageDialog(mContext);
        alarmMessageSuccessDialog.setTitle(getString(R.string.sos_call_title_success))
                .setMessage(getString(R.string.sos_call_message_success))
                .setPositive(getString(R.string.sos_user_define))
                .setOnClickBottomListener(new AlarmMessageSuccessListener(this))
                .show();
    }

    /**
     * Offline alarm: a local quick trip when none runs, and the wait / send-SMS dialog
     * (NoNetworkAlarmListener).
     */
    public void noNetworkAlarmMessageSendDialog() {
        if (noNetworkAlarmMessageDialog != null && noNetworkAlarmMessageDialog.isShowing()) {
            noNetworkAlarmMessageDialog.dismiss();
        }
        // A local trip is opened only when none is running; a running trip keeps its own settings.
        if (!tripManager.isTripping()) {
            tripManager.setTripping(true);
            tripManager.setQuickTripCaching(true);
            tripManager.setTripID(0);
            String currentDate = TimeUtil.getCurrentDate();
            // The local trip is planned for five hours (minute 0, hour 5).
            String planEndTime = TimeUtil.getCurrentDateAddMinute(0, 5);
            tripManager.setStartTime(currentDate);
            tripManager.setTripType(TripTypeStatus.getStatus(TripTypeStatus.UNKNOWN));
            tripManager.setTripName(getString(R.string.sos_trip_type_unknown) + " " + TimeUtil.getCurrentDay());
            tripManager.setPlanStartTime(currentDate);
            tripManager.setPlanEndTime(planEndTime);
            tripManager.setTripInquiryTime(planEndTime);
            tripManager.setPlanTime(TimeUtil.getString6(TimeUtil.dateDiff2(currentDate, planEndTime)));
            // The trip starts where the alarm was raised (cacheAlarm); its sync sends that point.
            tripManager.setRealStartLat(tripManager.getAlarmPointLat());
            tripManager.setRealStartLon(tripManager.getAlarmPointLon());
            EventHandler.sendApplicationStatusEventBus();
            tvFinish.post(this::updateTripCacheUI);
        }
        noNetworkAlarmMessageDialog = new MessageDialog(mContext);
        noNetworkAlarmMessageDialog.setTitle(getString(R.string.sos_alert_no_network_alarm_success_title))
                .setMessage(getString(R.string.sos_alert_no_network_alarm_success_msg))
                .setCancel(getString(R.string.sos_alert_no_network_alarm_success_waiting))
                .setPositive(getString(R.string.sos_alert_no_network_alarm_success_send_sms))
                .setOnClickBottomListener(new NoNetworkAlarmListener(this))
                .show();
    }

    /**
     * Cancel the alarm: PUT app/alarm/close (AlarmCheckHost). An alarm only cached offline is
     * closed locally.
     */
    public void showCloseDialog() {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_call_close_call)).setMessage(null)
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        messageDialog.dismiss();
                        // With no alarm id, the alarm never reached the server, so it is closed
                        // and uncached here without a request.
                        if (StringUtil.isEmpty(tripManager.getAlarmId())) {
                            tripManager.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
                            cacheAlarm(false);
                            updateAlarmStatusUI(AlarmStatus.CLOSE);
                            // cacheAlarm sends the status event only when the caching flag
                            // changed; this call sends it in every case.
                            sendAlarmStatusMessage();
                            return;
                        }
                        showNonBackProgress();
                        // With an id, the close request goes out under a progress, and
                        // AlarmCheckHost handles the answer.
                        Api.getInstance(mContext).closeCall(new AlarmCheckHost(UserMapFragment.this), tripManager.getAlarmId());
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    // ---------------------------------------------------------------------------------------
    // Events
    // ---------------------------------------------------------------------------------------

    /**
     * Map events are handled whichever tab is in front (the SOS tab sends "call").
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        // Events without a push bean or a type are ignored.
        if (event == null || event.getPushBean() == null || event.getPushBean().getType() == null) {
            return;
        }
        switch (event.getPushBean().getType()) {
            case "call":
                // A sticky event is removed once it is handled, so EventBus does not deliver it
                // again on the next registration.
                EventBus.getDefault().removeStickyEvent(event);
                if ("ManualAlarm".equals(event.getPushBean().getMessageId())) {
                    tvFinish.post(new UserMapFragmentLambda19(this, event.getPushBean().getMessageId()));
                } else {
                    showCloseDialog();
                }
                break;
            case "startTrip":
                EventBus.getDefault().removeStickyEvent(event);
                // A trip id above 0 starts that planned trip; otherwise only the trip UI is
                // refreshed.
                if (event.getPushBean().getTripId() > 0) {
                    startTrip(event.getPushBean().getTripId(), event.getPushBean().getTripType());
                } else {
                    updateTripCacheUI();
                }
                break;
            case "stopTrip":
                EventBus.getDefault().removeStickyEvent(event);
                finishTrip(true);
                break;
            case "showPathBottomDialogFragment":
                EventBus.getDefault().removeStickyEvent(event);
                tvFinish.post(new UserMapFragmentLambda11(this, 0));
                break;
            case "update_user_map":
                EventBus.getDefault().removeStickyEvent(event);
                updateTripCacheUI();
                break;
            // Not removed as sticky; each point updates the readout and, while a trip runs, the
            // track.
            case "location_point":
                updateLocationUI();
                if (tripManager.isTripping()) {
                    addTripLine();
                }
                break;
            case "alarm_status":
                updateAlarmStatusUI(tripManager.getAlarmStatus());
                break;
            // Any of the three plan events redraws the selected routes without moving the camera.
            case "refreshPlanManagerData":
            case "refreshSelectedRouteDataId":
            case "refreshClearAllSelectedDataList":
                addPlanLineAndCircle(false);
                break;
            default:
                break;
        }
    }
}
