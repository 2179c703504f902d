/*
 * Runs the device checks needed before a trip or a feature and reports the first one that fails,
 * or AUTHORIZED, through an AppPermissionResultInterface callback. Checks run in a fixed order and
 * stop at the first failure: Wi-Fi switch, GPS, always-on location, and then, for the trip check,
 * notifications and battery settings. For a non-visitor the trip check first launches the
 * save-Wi-Fi screen and runs the chain only from that result's callback, so the status arrives
 * later. The visitor path and the other methods report before returning. A null callback skips
 * every report.
 */
package com.ixrotix.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;

import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.fragment.UserMapFragmentLambda2;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.permission.Permission;

public class AppPermissionUtil {

    //需要判断所有的权限
    //1.wifi是否打开，2.gps是否打开，3，位置是否始终，4.通知，5.省电模式
    public static void checkPermissionForStartTrip(AppPermissionResultInterface apri, BaseActivity activity) {

        // Only non-visitors go through the rescue Wi-Fi step. Visitors skip it and also skip the
        // notification and battery-exemption checks, so a visitor can reach AUTHORIZED with
        // notifications off.
        if (UserManager.getInstance().getIdentityStatus() != IdentityStatus.VISITOR) {
            // Each call registers the launcher on the activity's result registry under the fixed
            // key startTripFlag. Its callback is what produces the status for this branch.
            ActivityResultLauncher<Intent> launcher0 =
                    activity.getActivityResultRegistry().register("startTripFlag",
                            new ActivityResultContracts.StartActivityForResult(), result -> {
                                // Each start logs the permissions that changed and whether the rescue Wi-Fi was saved.
                                new UserMapFragmentLambda2(activity).onActivityResult(result);
                                // The result is first handed to UserMapFragmentLambda2. Any result
                                // code other than RESULT_OK ends with UN_RESCUE_WIFI and no
                                // further checks.
                                if (Activity.RESULT_OK == result.getResultCode()) {
                                    boolean wifiEnabled = Permission.isWifiEnabled(activity.mContext);
                                    if (wifiEnabled) {
                                        boolean gpsEnabled = Permission.isGpsEnabled(activity.mContext);
                                        if (gpsEnabled) {
                                            boolean locationPermissionAlwaysAllowed = Permission.isLocationPermissionAlwaysAllowed(activity.mContext);
                                            if (locationPermissionAlwaysAllowed) {
                                                boolean notificationEnable = Permission.isNotificationEnable(activity.mContext);
                                                if (notificationEnable) {
                                                    boolean batteryOptimizationEnabled = Permission.isBatteryOptimizationEnabled(activity.mContext);
                                                    boolean batterySaverMode = Permission.isBatterySaverMode(activity.mContext);
                                                    boolean ignoringBatteryOptimizations = Permission.isIgnoringBatteryOptimizations(activity.mContext);
                                                    // Optimization enabled or saver mode gives
                                                    // BATTERY_OPTIMIZATION_ENABLED. Both off with the
                                                    // app exempt from optimizations gives AUTHORIZED.
                                                    // Both off with the app not exempt reports nothing,
                                                    // so the callback does not fire in that case.
                                                    if (batteryOptimizationEnabled || batterySaverMode || !ignoringBatteryOptimizations) {
                                                        if (batteryOptimizationEnabled || batterySaverMode) {
                                                            if (null != apri) {
                                                                apri.statusResult(AppPermissionEnum.BATTERY_OPTIMIZATION_ENABLED);
                                                            }
                                                        }
                                                    } else {
                                                        if (null != apri) {
                                                            apri.statusResult(AppPermissionEnum.AUTHORIZED);
                                                        }
                                                    }
                                                } else {
                                                    if (null != apri) {
                                                        apri.statusResult(AppPermissionEnum.UN_NOTIFICATION);
                                                    }
                                                }
                                            } else {
                                                if (null != apri) {
                                                    apri.statusResult(AppPermissionEnum.UN_LOCATION);
                                                }
                                            }
                                        } else {
                                            if (null != apri) {
                                                apri.statusResult(AppPermissionEnum.UN_GPS);
                                            }
                                        }
                                    } else {
                                        if (null != apri) {
                                            apri.statusResult(AppPermissionEnum.UN_WIFI_SWITCH);
                                        }
                                    }
                                } else {
                                    if (null != apri) {
                                        apri.statusResult(AppPermissionEnum.UN_RESCUE_WIFI);
                                    }
                                }
                            });
            // Launching is what starts the flow. This method returns at once, and the status comes
            // later from the callback above.
            launcher0.launch(NetworkUtil.getSaveWifiIntent());
        } else {
            boolean wifiEnabled = Permission.isWifiEnabled(activity.mContext);
            if (wifiEnabled) {
                boolean gpsEnabled = Permission.isGpsEnabled(activity.mContext);
                if (gpsEnabled) {
                    boolean locationPermissionAlwaysAllowed = Permission.isLocationPermissionAlwaysAllowed(activity.mContext);
                    if (locationPermissionAlwaysAllowed) {
                        boolean batteryOptimizationEnabled = Permission.isBatteryOptimizationEnabled(activity.mContext);
                        boolean batterySaverMode = Permission.isBatterySaverMode(activity.mContext);
                        // Only optimization and saver mode are checked here. Unlike the
                        // non-visitor path, whether the app is exempt from battery optimization is
                        // not consulted.
                        if (batteryOptimizationEnabled || batterySaverMode) {
                            if (null != apri) {
                                apri.statusResult(AppPermissionEnum.BATTERY_OPTIMIZATION_ENABLED);
                            }
                        } else {
                            if (null != apri) {
                                apri.statusResult(AppPermissionEnum.AUTHORIZED);
                            }
                        }
                    } else {
                        if (null != apri) {
                            apri.statusResult(AppPermissionEnum.UN_LOCATION);
                        }
                    }
                } else {
                    if (null != apri) {
                        apri.statusResult(AppPermissionEnum.UN_GPS);
                    }
                }
            } else {
                if (null != apri) {
                    apri.statusResult(AppPermissionEnum.UN_WIFI_SWITCH);
                }
            }

        }
    }

    /**
     * Runs just the battery step of the trip check with the same three-way outcome, including
     * reporting nothing when optimization and saver mode are off but the app is not exempt. For
     * example, saver mode on gives BATTERY_OPTIMIZATION_ENABLED whatever the exemption.
     */
    public static void checkForBatteryOptimization(AppPermissionResultInterface apri, Context context) {
        boolean batteryOptimizationEnabled = Permission.isBatteryOptimizationEnabled(context);
        boolean batterySaverMode = Permission.isBatterySaverMode(context);
        boolean ignoringBatteryOptimizations = Permission.isIgnoringBatteryOptimizations(context);
        if (batteryOptimizationEnabled || batterySaverMode || !ignoringBatteryOptimizations) {
            if (batteryOptimizationEnabled || batterySaverMode) {
                if (null != apri) {
                    apri.statusResult(AppPermissionEnum.BATTERY_OPTIMIZATION_ENABLED);
                }
            }
        } else {
            if (null != apri) {
                apri.statusResult(AppPermissionEnum.AUTHORIZED);
            }
        }
    }

    //检查GPS是否打开以及位置权限是否始终允许
    public static void checkPermissionGps(AppPermissionResultInterface apri, Context context) {
        // GPS is checked before the permission, so with GPS off the result is UN_GPS even when
        // location is always allowed.
        boolean gpsEnabled = Permission.isGpsEnabled(context);
        if (gpsEnabled) {
            boolean locationPermissionAlwaysAllowed = Permission.isLocationPermissionAlwaysAllowed(context);
            if (locationPermissionAlwaysAllowed) {
                if (null != apri) {
                    apri.statusResult(AppPermissionEnum.AUTHORIZED);
                }
            } else {
                if (null != apri) {
                    apri.statusResult(AppPermissionEnum.UN_LOCATION);
                }
            }
        } else {
            if (null != apri) {
                apri.statusResult(AppPermissionEnum.UN_GPS);
            }
        }
    }

    /**
     * Both activity overloads delegate to checkPermissionGps with the activity's mContext and
     * behave identically.
     */
    public static void checkPermissionForGps(AppPermissionResultInterface apri, BaseActivity activity) {
        checkPermissionGps(apri, activity.mContext);
    }

    public static void checkPermissionForGpsForBaseActivity(AppPermissionResultInterface apri, BaseActivity activity) {
        checkPermissionGps(apri, activity.mContext);
    }

    public static void checkForNotificationPermission(AppPermissionResultInterface apri, Context context) {
        // Reads the notification setting directly through NotificationManagerCompat, not through
        // Permission.isNotificationEnable as the trip check does.
        boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (notificationEnabled) {
            if (null != apri) {
                apri.statusResult(AppPermissionEnum.AUTHORIZED);
            }
        } else {
            if (null != apri) {
                apri.statusResult(AppPermissionEnum.UN_NOTIFICATION);
            }
        }
    }


    /**
     * Receives at most one status per check. Work that must follow a check belongs inside
     * statusResult, since the trip check can report after its caller has returned.
     */
    public interface AppPermissionResultInterface {
        void statusResult(AppPermissionEnum permissionType);
    }

    /**
     * AUTHORIZED means every check in the called method passed. Each UN_ value reported names the
     * first check that failed.
     */
    public enum AppPermissionEnum {
        UN_RESCUE_WIFI, UN_WIFI_SWITCH, UN_GPS, UN_LOCATION,
        UN_LOCATION_SERVICE, UN_PRECISE_LOCATION, BATTERY_OPTIMIZATION_ENABLED,
        UN_AUDIO, UN_PHOTO, UN_FILE, UN_CAMERA, AUTHORIZED, UN_NOTIFICATION;

        private AppPermissionEnum() {}
    }

}
