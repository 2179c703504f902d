/*
 * Requests fused location updates every 10 s and, while a trip runs, turns them into
 * TripCoordinates records queued in TripManager and sent through UploadLocationNetworkManager.
 * onCreate builds the Play Services clients, onConnected runs startRequest, and its settings check
 * leads to requestLocationUpdate. Each location passes from mLocationCallback through
 * onLocationChangedFilter and addLocation to localSaveLocation, which marks it valid or not and
 * posts DRAW_LINE_ID or DRAW_KM_ID to uiHandle. updateForegroundNotification ties the foreground
 * notification and the 15-minute runnableCode to trip state, while startTimer runs uploadLocation
 * on its own schedule. Route, network, weather and timing state sit in static fields shared by the
 * instance and the static helpers.
 */
package com.ixrotix.user.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.MainActivity;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.TrailBean;
import com.ixrotix.user.bean.TripCoordinates;
import com.ixrotix.user.bean.WeatherStationBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.listener.LocationUIListener;
import com.ixrotix.user.helper.DbManger;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UploadLocationNetworkManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.manager.WakeLockManager;
import com.ixrotix.user.receiver.ScreenLockReceiver;
import com.ixrotix.user.socketServer.UdpClientThread;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.ArrayUtil;
import com.ixrotix.user.util.CPSSUtils;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.GnssUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.LogUtils;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.RescueAreaUtils;
import com.ixrotix.user.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationService extends Service implements

        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CPSSUtils.OnSucceessListenr {

    /**
     * Message code sent to uiHandle each time localSaveLocation stores a valid point.
     */
    public static final int DRAW_LINE_ID = 0x123;

    /**
     * Sent to uiHandle as well when that valid point has showMark set, at each further 1000 of
     * cumulative distance.
     */
    public static final int DRAW_KM_ID = 0x456;

    public static final String TAG = LocationService.class.getName();


    /**
     * Created on the main thread, where Android constructs services; it only posts and removes
     * runnableCode.
     */
    public Handler handler = new Handler();

    /**
     * Shared by every uploadLocation call and created at class load, so MyApplication.getContext()
     * must already return a context then.
     */
    public static UploadLocationNetworkManager uploadLocationNetworkManager = new UploadLocationNetworkManager(MyApplication.getContext());

    /**
     * Empty except on a mobile network, where addLocation copies dbmResult into it.
     */
    public static String mobileType;//0x;1G;2G;3G;4G;5G

    /**
     * Built by startRequest and passed to the fused client by requestLocationUpdate, so
     * startRequest has to run first.
     */
    public LocationRequest mLocationRequest;

    public LocationSettingsRequest mLocationSettingsRequest;

    public GoogleApiClient mGoogleApiClient;

    public FusedLocationProviderClient mFusedLocationClient;

    public SettingsClient mSettingsClient;

    //定位回调

    public Location mCurrentLocation;

    /**
     * Created by buildGoogleApiClient; each location batch it receives drives filtering, storage
     * and the foreground check.
     */
    public LocationCallback mLocationCallback;

    /**
     * Last location that reached the validity checks in onLocationChangedFilter, that is, one
     * received while tripping and not paused.
     */
    public static Location currentLocation;

    /**
     * Wall-clock time of the previous filtered location; onLocationChangedFilter measures
     * timeDiff2 from it before overwriting it.
     */
    public static Date locationUpdateDate;


    /**
     * Last location stored with valid true; once set, onLocationChangedFilter checks each new
     * location against it.
     */
    public static Location lastValidRouteLocation;

    /**
     * Last location stored, valid or not; it only picks the reason text for invalid points.
     */
    public static Location lastRouteLocation;



    public static final TripManager tripManager = TripManager.getInstance();
    public static final UserManager userManager = UserManager.getInstance();

    public static final DbManger dbManger = DbManger.getInstance(MyApplication.getContext());


    /**
     * Formatted time of the last stored point; addLocation saves the next point at once while this
     * is null, otherwise only when TimeUtil.dateDiff of it exceeds 2.
     */
    public static String lastTime = null;

    /**
     * Set to this in onCreate before buildGoogleApiClient, which needs it; null until then.
     */
    public LocationService context;

    /**
     * Created in the constructor so onBind returns one instance to every client.
     */
    public final MyBinder binder;

    /**
     * Set by onDestroy; the 10-second loop from onStartCommand stops re-posting once it is true.
     */
    public boolean stopService = false;

    /**
     * Copied from the last weather station entry on each addLocation; an empty or null list leaves
     * the three fields as they were.
     */
    public static WeatherStationBean weatherStationBean;
    public static String weather;
    public static String weatherDate;

    /**
     * WIFI, MOBILE, OTHER or -, set by addLocation from NetworkUtil.getNetworkState; any other
     * state keeps the previous value.
     */
    public static String netType;

    /**
     * Wi-Fi RSSI in dBm on Wi-Fi, 0 on other or no network, and on mobile whatever signalStrength
     * last parsed.
     */
    public static float signalIntensity;

    /**
     * Holds the string last passed to mobileType; addLocation copies it into mobileType on mobile
     * networks.
     */
    public static String dbmResult;

    public static int satelliteCount;

    public static Handler uiHandle = new Handler(Looper.getMainLooper());

    // 创建定时任务的 Handler
    public static final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while the upload timer is scheduled; startTimer does nothing while it is set, and
     * stopTimer clears it.
     */
    public static Runnable timerRunnable = null;


    public Intent sensorServiceIntent;

    /**
     * Re-posts itself every 15 minutes (900000 ms) whatever the trip state. It only uploads while
     * a trip is running and the app is in the background. Only handler.removeCallbacks in
     * updateForegroundNotification or onDestroy ends the loop.
     */
    public Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "runnableCode run: ");
            if (tripManager.isTripping() && MyApplication.isBackground()) {
                updateTripNotification();
                Log.e(TAG, "runnableCode run: updateTripNotification");
                //最好能持续上传
                WakeLockManager.acquireWakeLock(context);
                // uploadLocation may add a point and then sends the queue, and itself returns
                // early when offline or while the trip is paused.
                uploadLocation();
            }
            //间隔时间可以根据实际情况调整，这里是每隔15分钟执行一次
            handler.postDelayed(this, 15 * 60 * 1000); //循环间隔可以改
        }
    };

    public static LocationListener listener;

    /**
     * Initialises the final binder and clears stopService for this instance.
     */
    public LocationService() {
        android.os.Process.myPid();
        stopService = false;
        // 实例化自定义的Binder类
        binder = new MyBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    /**
     * Lets a client bound in the same process call this service's public methods through
     * getService.
     */
    public class MyBinder extends Binder {

        // 返回外部Service类的实例
        public LocationService getService() {
            return LocationService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must follow the context assignment above, since buildGoogleApiClient builds its clients
        // from context.
        buildGoogleApiClient();
        GnssUtil.register(this);
        // The listener is set before getSignalStrength so signalStrength and mobileType have a
        // target for what it reports.
        CPSSUtils.SetOnSucceessListenr(this);
        CPSSUtils.getSignalStrength(context);
    }

    //服务启动的时候一般onStartCommand()方法都会被回调到。
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开启一个前台服务
        updateForegroundNotification();

        // 创建 Intent 对象，并指定 SensorService 的类名
        sensorServiceIntent = new Intent(this, SensorService.class);

        // 调用 startService() 方法启动服务
        startService(sensorServiceIntent);

        // Starts 2 s later and re-posts every 10 s from finally until stopService is true; each
        // start command adds another such loop.
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (stopService) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!stopService) {
                        //服务未停止时每10秒检测一次
                        handler2.postDelayed(this, TimeUnit.SECONDS.toMillis(10));
                    }
                }
            }
        }, 2000);
        // START_STICKY asks the system to recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * Shows the trip notification and starts runnableCode and the UDP thread when a trip runs
     * without notification 0x7b active; leaves the foreground, cancels runnableCode and sends
     * itself a start command when no trip runs but it is active. Location callbacks call this
     * about every 10 s, and the active-notification check keeps runnableCode from being posted
     * again each time.
     */
    public void updateForegroundNotification() {
        boolean isTripping = tripManager.isTripping();
        //判断是否有通知的service了
        boolean needStartForeground = false;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        // needStartForeground becomes true when notification 0x7b, the one updateTripNotification
        // posts, is still active.
        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == 0x7b) {
                needStartForeground = true;
                break;
            }
        }
        // Without a MainActivity holding a map fragment, foreground and runnableCode end whatever
        // the trip state.
        MainActivity mainActivity = (MainActivity) ActivityUtil.getInstance().getActivity(MainActivity.class);
        if (mainActivity == null || mainActivity.userMapFragment == null) {
            stopForeground(true); //停止前台服务--参数：表示是否移除之前的通知
            handler.removeCallbacks(runnableCode);
            return;
        }
        if (isTripping && !needStartForeground) {
            updateTripNotification();
            handler.post(runnableCode);
            //socket
            UdpClientThread.getInstance().runThread();
        } else if (!isTripping && needStartForeground) {
            stopForeground(true); //停止前台服务--参数：表示是否移除之前的通知
            handler.removeCallbacks(runnableCode);
            // This start command reaches onStartCommand, which calls this method again and starts
            // another SensorService request and 10-second loop.
            Intent reStartIntent = new Intent(MyApplication.getContext(), LocationService.class);
            MyApplication.getContext().startService(reStartIntent);
        }
    }

    /**
     * Builds the trip notification and makes this a foreground service under id 0x7b, which
     * updateForegroundNotification looks for; runnableCode also calls it.
     */
    public void updateTripNotification() {
        MainActivity mainActivity = (MainActivity) ActivityUtil.getInstance().getActivity(MainActivity.class);
        // NotificationCompat.Builder创建一个Notification：
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext()).setAutoCancel(true);
        builder.setContentText(getString(R.string.app_name));
        if (mainActivity != null) {
            builder.setContentTitle(mainActivity.getString(R.string.getting_location));
        } else {
            builder.setContentTitle(getString(R.string.getting_location));
        }
        if (DeviceUtil.isSamsung()) {
            builder.setSmallIcon(R.mipmap.logo);
        } else {
            builder.setSmallIcon(R.mipmap.logo_black);
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        builder.setDefaults(Notification.DEFAULT_ALL);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps a single channel, so calling this on
        // every update adds none.
        NotificationChannel notificationChannel = new NotificationChannel("channelId-" + "20230901", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(notificationChannel);
        builder.setChannelId("channelId-" + "20230901");
        Intent startNotifyIntent = new Intent(this, MainActivity.class);
        startNotifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE meets the mutability flag Android 12 and later require; tapping opens
        // MainActivity and clears activities above it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, startNotifyIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        startForeground(0x7b, notification);
    }

    /**
     * Checks device settings against a 10-second high-accuracy request. Success requests updates;
     * RESOLUTION_REQUIRED passes the ResolvableApiException to uiListener.requestLocation and is
     * dropped when uiListener is null; other failures are only logged, and nothing retries.
     */
    public void startRequest() {
        // create new location request with proper interval
        mLocationRequest = new LocationRequest();
        // Both intervals are 10000 ms, so updates arrive about every 10 s and no faster.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // build builder instance with request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);//是否显示定位的对话框
        mLocationSettingsRequest = builder.build();
        // These Task listeners run on the main thread, so the Looper.myLooper() in
        // requestLocationUpdate is the main looper.
        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        requestLocationUpdate();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Assumes an ApiException; any other exception type throws
                        // ClassCastException here.
                        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
                        Log.e(TAG, "onConnected: statusCode" + statusCode);
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                if (uiListener != null) {
                                    uiListener.requestLocation((ResolvableApiException) e);
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.e(TAG, "--------- LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE.");
                                break;
                            case LocationSettingsStatusCodes.TIMEOUT:
                                Log.e(TAG, "--------- LocationSettingsStatusCodes.TIMEOUT.");
                                break;
                            case LocationSettingsStatusCodes.ERROR:
                                Log.e(TAG, "--------- LocationSettingsStatusCodes.ERROR.");
                                break;
                        }
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.e(TAG, "checkLocationSettings -> onCanceled");
                    }
                });
    }

    /**
     * Needs fine or coarse permission; with neither it returns silently, and updates start only
     * when something calls it again, such as the requestLocationUpdate event. Results arrive on
     * the calling thread's looper.
     */
    public final void requestLocationUpdate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 许可检查
            return;
            // 如果没有许可，请不要执行以下获取定位信息的操作。
        }
        // 请求定位更新
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Creates the fused and settings clients, a GoogleApiClient whose onConnected starts the
     * request, and mLocationCallback. It connects only when Play Services reports SUCCESS;
     * synchronized since onConnectionFailed calls it again to rebuild them.
     */
    public synchronized void buildGoogleApiClient() {
        // 获取FusedLocationProviderClient实例
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mSettingsClient = LocationServices.getSettingsClient(context);
        //GoogleApiClient实例
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            mGoogleApiClient.connect();
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // 获取位置结果
                mCurrentLocation = locationResult.getLastLocation();
                LogUtils.i(TAG, "locationResult:" + "latitude:" + mCurrentLocation.getLatitude() + ",longitude:" + mCurrentLocation.getLongitude() + ",altitude:" + mCurrentLocation.getAltitude() + ",accuracy" + mCurrentLocation.getAccuracy() + ",speed" + mCurrentLocation.getSpeed(), MyApplication.getContext());
                // Stored on UserManager for every location, trip or not; uploadLocation reads it
                // back from there.
                UserManager.getInstance().setCurrentLocation(mCurrentLocation);
                //开启快速行程或者其他活动缓存后 每10秒回掉的地理位置,历史轨迹会保存并上传
                if (tripManager.isTripping() || tripManager.isQuickTripCaching() || tripManager.isQuickAlarmCaching()) {
                    // Quick trip or quick alarm caching also reaches here, but
                    // onLocationChangedFilter drops the location unless a trip is running.
                    onLocationChangedFilter(mCurrentLocation);
                    // socketServer
                    if (userManager.getIdentityStatus() !=IdentityStatus.VISITOR  ) {
                        UdpClientThread.getInstance().runThread();
                    }
                }
                //获取位置
                Log.e(TAG, "onLocationResult:" + mCurrentLocation.getLatitude() + "," +
                        mCurrentLocation.getLongitude() + "," + mCurrentLocation.getAltitude() + "," +
                        mCurrentLocation.getAccuracy() + "time:" + TimeUtil.getCurrentDate());
                // Re-checks foreground state on every update, so starting or ending a trip changes
                // the notification within about one interval.
                updateForegroundNotification();
            }
        };
    }

    /**
     * Rebuilds all clients and the callback; the new client connects only if Play Services is
     * available.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        buildGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        startRequest();
    }

    /**
     * Reconnects only when Play Services is available; otherwise the client stays suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            mGoogleApiClient.connect();
    }
    //此回调接口是EventBus的回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        // A null type makes the String switch throw NullPointerException; unknown types are
        // ignored.
        String type = event.getPushBean().getType();
        switch (type) {
            // Re-runs requestLocationUpdate with the mLocationRequest that startRequest built.
            case "requestLocationUpdate":
                requestLocationUpdate();
                break;
            case "ScreenLockStatus":
            case "application_status":
                updateForegroundNotification();
                // The wake lock is held only while a trip runs with the app in the background or
                // the screen locked, and released otherwise.
                if ((MyApplication.isBackground() || ScreenLockReceiver.isLock) && tripManager.isTripping()) {
                    WakeLockManager.acquireWakeLock(context);//保持唤醒状态
                } else {
                    WakeLockManager.releaseWakeLock();
                }
                break;
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PendingIntent restartServiceIntent2 = PendingIntent.getService(getApplicationContext(), 1001, new Intent(getApplicationContext(), LocationService.class), PendingIntent.FLAG_MUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, restartServiceIntent2);
        Intent intent = new Intent(getApplicationContext(), LocationService.class);
        getApplicationContext().startService(intent);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "Service Stopped");
        stopService = true;
        handler.removeCallbacks(runnableCode);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // socketServer
        UdpClientThread.getInstance().closeThread();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            Log.e(TAG, "Location Update Callback Removed");
        }
        // services 销毁
        context.stopService(sensorServiceIntent);
        this.stopSelf();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Classifies a location; nothing happens unless a trip runs unpaused. With no earlier valid
     * point it is valid; after that it is invalid for accuracy of 80 m or more, reported speed of
     * 50 m/s or more, or a move under 10 m, and otherwise valid while distance over timeDiff2
     * stays below 50. Invalid locations are still stored, with valid and trajectory false.
     */
    public void onLocationChangedFilter(@NonNull Location location) {
        if (location == null) {
            LogUtils.i(TAG, "location为空", MyApplication.getContext());
            return;
        }
        if (!tripManager.isTripping()) {
            LogUtils.i(TAG, "不在旅程中，不记录路线", MyApplication.getContext());
            return;
        }
        if (tripManager.getPauseTimestamp() != null) {
            LogUtils.i(TAG, "暂停状态不记录路线", MyApplication.getContext());
            return;
        }
        // Stays 0 for the first location; later it is TimeUtil.dateDiff of the previous time,
        // formatted without milliseconds.
        long timeDiff2 = 0; //距离上次定位更新的时间
        if (locationUpdateDate != null) {
            timeDiff2 = TimeUtil.dateDiff(TimeUtil.formatDate(locationUpdateDate, "yyyy-MM-dd HH:mm:ss"));
        }
        // Set before classification, so even a rejected location resets the interval the next one
        // is measured over.
        locationUpdateDate = new Date();
        currentLocation = location;
        boolean isValidEvent;
        String[] validText = {"valid"};
        if (lastValidRouteLocation != null) {
            if (location.getAccuracy() >= 80) { //精度不好的点算无效
                LogUtils.i(TAG, "精度大于阈值，无效", MyApplication.getContext());
                validText[0] = "Accuracy>K_MAX_ACCURACY";
                isValidEvent = false;
            } else if (location.getSpeed() >= 50) { //速度限制
                LogUtils.i(TAG, "速度大于50m/s，无效", MyApplication.getContext());
                validText[0] = "Speed >= K_LOCATION_SPEED";
                isValidEvent = false;
            } else {
                float distance = location.distanceTo(lastValidRouteLocation);
                if (distance < 10) { //计算距离 //距离小于10米
                    LogUtils.i(TAG, "距离小于上次水平精度，无效", MyApplication.getContext());
                    validText[0] = "K_LOCATION_DISTANCE (10)< distance:" + distance;
                    isValidEvent = false;
                } else {
                    // Example: 120 m over a timeDiff2 of 10 gives 12, which is valid; with
                    // timeDiff2 0 the float division gives Infinity, so the location is invalid.
                    float speed = location.distanceTo(lastValidRouteLocation) / timeDiff2;
                    boolean isValidSpeed = speed < 50; //速度如果小于50
                    if (isValidSpeed) {
                        isValidEvent = true;
                    } else {
                        validText[0] = "distance*time(" + timeDiff2 + ")< speed";
                        isValidEvent = false;
                    }
                }
            }
        } else {
            LogUtils.i(TAG, "lastLocation is NULL 有效", MyApplication.getContext());
            isValidEvent = true;
        }
        if (isValidEvent) {
            LogUtils.i(TAG, "addLocation 有效:" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + ",altitude:" + location.getAltitude() + ",accuracy" + location.getAccuracy() + ",speed" + location.getSpeed(), MyApplication.getContext());
            addLocation(location, true, true, validText[0]);
        } else {//无效点也保存
            // Both branches store the location as invalid; this only picks the reason, replacing
            // it with isValidDistance when the step from lastRouteLocation is 50 or more per unit
            // of timeDiff2.
            boolean isValidDistance = lastRouteLocation == null || (location.distanceTo(lastRouteLocation) / timeDiff2) < 50;//速度如果小于50
            if (isValidDistance) {
                LogUtils.i(TAG, "addLocation 无效:" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + ",altitude:" + location.getAltitude() + ",accuracy" + location.getAccuracy() + ",speed" + location.getSpeed(), MyApplication.getContext());
                addLocation(location, false, false, validText[0]);
            } else {
                validText[0] = "isValidDistance";
                addLocation(location, false, false, validText[0]);
            }
        }
    }

    /**
     * Set from outside; when null, a RESOLUTION_REQUIRED settings failure is dropped.
     */
    public static LocationUIListener uiListener;

    /**
     * Refreshes the static network, signal, satellite and weather fields, then saves the point
     * when it is the first or lastTime is more than 2 old by TimeUtil.dateDiff. The rescue-area
     * check still runs for a valid point that this throttle skipped.
     */
    public static void addLocation(Location location, boolean valid, boolean trajectory, String validText) {
        if (location == null) {
            LogUtils.i(TAG, "addLocation:location == null", MyApplication.getContext());
            return;
        }
        // TYPE_WIFI and TYPE_MOBILE are compared directly with the NetworkUtil result; 2 and -1
        // are handled below, and any other value leaves netType unchanged.
        int networkState = NetworkUtil.getNetworkState(MyApplication.getContext());
        if (networkState == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
            mobileType = "";
            signalIntensity = 0;
            final WifiManager manager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                final WifiInfo wifiInfo = manager.getConnectionInfo();
                if (wifiInfo != null) {
                    int rssi = wifiInfo.getRssi();
                    signalIntensity = rssi;
                }
            }
        } else if (networkState == ConnectivityManager.TYPE_MOBILE) {
            // signalIntensity is not reset here, so it keeps the last value from signalStrength.
            mobileType = dbmResult;
            netType = "MOBILE";
        } else if (networkState == 2) {
            netType = "OTHER";
            mobileType = "";
            signalIntensity = 0;
        } else if (networkState == -1) {
            netType = "-";
            mobileType = "";
            signalIntensity = 0;
        }
        satelliteCount = GnssUtil.getAmount(MyApplication.getContext());

        if (dbManger.getWeatherStationBeanList() != null && dbManger.getWeatherStationBeanList().size() != 0) {
            //最后一个数据最接近当前时间，则获取最后一个
            weatherStationBean = dbManger.getWeatherStationBeanList().get(dbManger.getWeatherStationBeanList().size() - 1);
            weather = weatherStationBean.getWeather();
            weatherDate = weatherStationBean.getWeatherDate();
        }
        // 本地保存点 //保存点位置条件
        if (lastTime != null) {
            // Measured from the last saved point, valid or not, since localSaveLocation sets
            // lastTime on every save.
            long diff = TimeUtil.dateDiff(lastTime); //距离上次存正式点的时间
            if (diff > 2) {
                LogUtils.i(TAG, "非第一次记录;localSaveLocation", MyApplication.getContext());
                localSaveLocation(location, valid, trajectory, netType, mobileType, signalIntensity, satelliteCount, weather, weatherDate, validText);
            }
        } else {
            LogUtils.i(TAG, "第一次记录;localSaveLocation", MyApplication.getContext());
            localSaveLocation(location, valid, trajectory, netType, mobileType, signalIntensity, satelliteCount, weather, weatherDate, validText);
        }
        //超出救援区域弹框
        if (valid && RescueAreaUtils.checkShowBeyondRescueAreaDialogInActivity(location)) {
            EventHandler.sendBeyondRescueAreaEventBus();
        }
    }

    /**
     * Builds a TripCoordinates record from the location and the network, sensor and weather
     * values, derives cumulative distance and the 1000 mark from the last entry of
     * tripManager.getCoordinates(), and queues it with addSendCoordinates. Valid records also go
     * to addCoordinates and uiHandle.
     */
    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    public static void localSaveLocation(Location location, boolean valid, boolean trajectory, String netType, String mobileType, float signalIntensity, int satelliteCount, String weather, String weatherDate, String Reason) {
        TripCoordinates coordinates = new TripCoordinates();
        coordinates.setLongitude(DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude()));
        coordinates.setLatitude(DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()));
        coordinates.setPower(DeviceUtil.getBattery());
        coordinates.setTrajectory(trajectory);
        coordinates.setValid(valid);
        coordinates.setLoginType("0");//默认为0
        coordinates.setPhoneBrand(android.os.Build.MANUFACTURER);
        coordinates.setPhoneModel(android.os.Build.MODEL);
        coordinates.setNetType(netType);
        coordinates.setMobileType(mobileType);
        coordinates.setSignalIntensity(signalIntensity);
        coordinates.setSatelliteCount(satelliteCount);
        coordinates.setVerticalAccuracy(location.getVerticalAccuracyMeters());
        coordinates.setHorizontalAccuracy(location.getAccuracy());
        coordinates.setWeather(weather);
        coordinates.setWeatherDate(weatherDate);

        if (userManager.findMinDistanceWeatherStationBean() != null && userManager.findMinDistanceWeatherStationBean().getValue() != null) {
            coordinates.setTemperature(userManager.getWeatherTemperature());
        } else {
            coordinates.setTemperature("-");
        }
        // Angles and pressure are stored only when non-zero, so an exact 0.0 reading is left
        // unset; acceleration below is always stored.
        if (SensorService.angleX != 0.0f) {
            coordinates.setHeadingAngle(String.valueOf(SensorService.angleX));
        }
        if (SensorService.angleY != 0.0f) {
            coordinates.setPitchAngle(String.valueOf(SensorService.angleY));
        }
        if (SensorService.angleZ != 0.0f) {
            coordinates.setRollAngle(String.valueOf(SensorService.angleZ));
        }
        if (SensorService.pressure != 0.0f) {
            coordinates.setBarometerData(String.valueOf(SensorService.pressure));
        }

        coordinates.setAccelerationX(String.valueOf(SensorService.accelerationX));
        coordinates.setAccelerationY(String.valueOf(SensorService.accelerationY));
        coordinates.setAccelerationZ(String.valueOf(SensorService.accelerationZ));
        // Movement means X or Y acceleration above 0.5; Z is ignored and negative values never
        // count.
        boolean isMove = SensorService.accelerationX > 0.5 || SensorService.accelerationY > 0.5;
        coordinates.setMove(isMove);
         Log.e("LocationService", "入库点: isMove = " + coordinates.isMove());

        // Without altitude the field stays unset, which uploadLocation checks before parsing it.
        if (location.hasAltitude()) {
            coordinates.setAltitude(String.format("%.1f", location.getAltitude())); // //WGS84 椭球面的高度
        }

        coordinates.setTimestamp(String.format("%s", System.currentTimeMillis() / 1000L));  //时间戳 单位秒
        String localTimeStr = TimeUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        coordinates.setTimeStr(localTimeStr);
        lastTime = localTimeStr;
        // Example: accuracy 12.0 and speed 1.5 give accuracy=12.0&speed=1.5&update= followed by
        // the local time and &reason=valid.
        String remark = "accuracy=" + location.getAccuracy() + "&speed=" + location.getSpeed() + "&update=" + localTimeStr + "&reason=" + Reason;
        coordinates.setRemark(remark);
        Log.e("LocationService", "localSaveLocation: remark = \n " + remark);
        List<TripCoordinates> locations = tripManager.getCoordinates();
        TripCoordinates previousCoordinates = null;
        // A trip's first point has no previous entry and gets distance 0 and no mark.
        if (locations != null && locations.size() > 0) {
            previousCoordinates = locations.get(locations.size() - 1);
        }
        if (previousCoordinates != null) {

            String longitude = previousCoordinates.getLongitude();
            String latitude = previousCoordinates.getLatitude();

            String longitude1 = coordinates.getLongitude();
            String latitude1 = coordinates.getLatitude();
            float distance = LocationUtils.distanceTo(
                    Point.fromLngLat(Double.parseDouble(longitude), Double.parseDouble(latitude)),
                    Point.fromLngLat(Double.parseDouble(longitude1), Double.parseDouble(latitude1))
            );
            LogUtils.i(TAG, "distance:" + distance, MyApplication.getContext());
            ;
            double altitudeDifference = lastValidRouteLocation != null ? Math.abs(location.getAltitude() - lastValidRouteLocation.getAltitude()) : 0;
            LogUtils.i(TAG, "distance|altitudeDifference:" + altitudeDifference, MyApplication.getContext());
            ;
            // Adds this step to the previous entry's stored distance; the sum is truncated to int
            // when stored.
            float currentDistance = previousCoordinates.getDistance() + distance;
            LogUtils.i(TAG, "distance|currentDistance:" + currentDistance, MyApplication.getContext());
            ;
            coordinates.setDistance((int) currentDistance);

            coordinates.setShowMark(false);
            Optional<TripCoordinates> reduce = locations.stream()
                    .filter(TripCoordinates::isShowMark)
                    .reduce((first, second) -> second);
            if (reduce.isPresent()) {
                TripCoordinates lastCoordinates = reduce.get();
                // Example: last mark at 2030 and current 3050 give 1020, so this point is marked;
                // 2900 would give 870 and stay unmarked.
                int v = (int) (currentDistance - lastCoordinates.getDistance());
                if (v >= 1000) {
                    coordinates.setShowMark(true);
                }
            } else {
                if (currentDistance >= 1000) {
                    coordinates.setShowMark(true);
                }
            }

            //不合理的点和 无效点 隐藏 气泡
            if (!coordinates.isValid()) coordinates.setShowMark(false);
        } else {
            coordinates.setShowMark(false);
            coordinates.setDistance(0);
        }

        //本地所有点，包括无效点，移动中的点

        tripManager.addSendCoordinates(coordinates);

        LogUtils.i(TAG, "localSaveLocation:" + coordinates.toString(), MyApplication.getContext());
        // The record was queued for upload above either way; only valid ones move the reference
        // point and join the drawn route.
        if (valid) {
            lastValidRouteLocation = location;
        }
        lastRouteLocation = location;
        if (valid) {
            Log.e("LocationService", "localSaveLocation locationSpeed =  " + location.getSpeed());
            tripManager.addCoordinates(coordinates);
            Message msg = uiHandle.obtainMessage(DRAW_LINE_ID, null);
            uiHandle.sendMessage(msg);
            if (coordinates.isShowMark()) {
                Message msg2 = uiHandle.obtainMessage(DRAW_KM_ID, null);
                uiHandle.sendMessage(msg2);
            }
        }
    }


    // 定时器执行间隔，单位为分钟,默认1分钟
    public static void startTimer() {
        // Runs uploadLocation now and then every tripManager.getTimeInterval() minutes, or 1
        // minute when that is 0 or less. The interval is read once, so a change applies only after
        // stopTimer and startTimer.
        if (timerRunnable == null) {
            int num = 1;
            if (tripManager.getTimeInterval() > 0) {
                num = tripManager.getTimeInterval();
            }
            int finalNum = num;
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    uploadLocation();
                    // 每隔一段时间执行一次
                    timerHandler.postDelayed(this, (long) finalNum * 60 * 1000);
                }
            };
            // 开始执行定时器
            timerHandler.post(timerRunnable);
        }
    }

    public static void stopTimer() {
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
            // Clears every callback and message on timerHandler, not only timerRunnable.
            timerHandler.removeCallbacksAndMessages(null);
            timerRunnable = null;
        }
    }

    /**
     * Adds one point for now, then sends the current trip's queued coordinates; it returns early
     * when offline or paused. A moving device stores its location as valid; a still one repeats
     * the last local coordinate as invalid, or stores its location as valid if there is none, all
     * through addLocation and its throttle.
     */
    public static void uploadLocation() {
        if (NetworkUtil.getNetworkState(MyApplication.getContext()) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
            // 没有网络，不上传
            LogUtils.i(TAG, "无网络不上传", MyApplication.getContext());
            ;
            return;
        }
        if (tripManager.getPauseTimestamp() != null) {
            LogUtils.i(TAG, "暂停时不上传", MyApplication.getContext());
            return;
        }
        // A null current location adds no point, but the queue below is still sent.
        Location location = userManager.getCurrentLocation();
        if (location != null) {
            boolean isMove = SensorService.accelerationX > 0.5 || SensorService.accelerationY > 0.5;
            if (isMove) {
                LogUtils.i(TAG, "移动中:" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + ",altitude:" + location.getAltitude() + ",accuracy" + location.getAccuracy() + ",speed" + location.getSpeed(), MyApplication.getContext());
                ;
                addLocation(location, true, false, "uploadLocation move");
            } else {
                TripCoordinates lastValidCoordinate = tripManager.getLocalLastTripCoordinates();
                if (lastValidCoordinate == null) {
                    LogUtils.i(TAG, "上一次的有效点为空:" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + ",altitude:" + location.getAltitude() + ",accuracy" + location.getAccuracy() + ",speed" + location.getSpeed(), MyApplication.getContext());
                    ;
                    addLocation(location, true, false, "default");
                }
                if (lastValidCoordinate != null) {//有上一个点
                    //不移动中，使用上一个有效点的位置
                    Location tmpLocation = new Location("tmpLocation");
                    // The repeated point carries only latitude, longitude and, when present,
                    // altitude; its accuracy and speed read as 0.
                    tmpLocation.setLongitude(Double.parseDouble(lastValidCoordinate.getLongitude()));
                    tmpLocation.setLatitude(Double.parseDouble(lastValidCoordinate.getLatitude()));
                    // A null or empty stored altitude leaves tmpLocation without altitude, so the
                    // new record has none.
                    if (lastValidCoordinate.getAltitude() != null) {
                        if (!"".equals(lastValidCoordinate.getAltitude()))
                            tmpLocation.setAltitude(Double.parseDouble(lastValidCoordinate.getAltitude()));
                    }
                    LogUtils.i(TAG, "上一次的有效点不为空:" + "latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + ",altitude:" + location.getAltitude() + ",accuracy" + location.getAccuracy() + ",speed" + location.getSpeed(), MyApplication.getContext());
                    ;
                    addLocation(tmpLocation, false, false, "uploadLocation");
                }
            }
        }

        int userID = userManager.getUserID();
        int tripID = tripManager.getTripID();
        // A trip id of 0 or less sends nothing.
        if (tripID > 0) {
            List<TripCoordinates> sendLocation = tripManager.getSendCoordinates();
            LogUtils.e(TAG, "uploadLocation size =  " + sendLocation.size(), MyApplication.getContext());
            if (!sendLocation.isEmpty()) {
                // Any exception while splitting or sending is caught and ignored, which also skips
                // the remaining batches.
                try {
                    // Each batch from splitArrayIntoBatches, called with 100, goes out as its own
                    // TrailBean request.
                    List<List<TripCoordinates>> lists = ArrayUtil.splitArrayIntoBatches(sendLocation, 100);
                    for (List<TripCoordinates> list : lists) {
                        List<TripCoordinates> tripList = new ArrayList<>(list);
                        TrailBean trailBean = new TrailBean();
                        trailBean.setCitizenId(String.valueOf(userID));
                        trailBean.setTripId(String.valueOf(tripID));
                        trailBean.setTripCoordinatesDTOList(new ArrayList<>(tripList));
                        uploadLocationNetworkManager.sendNetworkRequest(trailBean);
                    }

                } catch (Exception e) {

                }
            }
        }


    }

    /**
     * Empty or null dbm is ignored; a non-numeric value throws NumberFormatException from
     * parseFloat.
     */
    @Override
    public void signalStrength(String dbm) {
        if (!TextUtils.isEmpty(dbm)) {
            signalIntensity = Float.parseFloat(dbm);
        }
    }

    /**
     * Stored in dbmResult and applied to mobileType on the next addLocation made on a mobile
     * network.
     */
    @Override
    public void mobileType(String mobileType) {
        dbmResult = mobileType;
    }
}
