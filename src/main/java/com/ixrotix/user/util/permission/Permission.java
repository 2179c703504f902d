/*
 * Collects Android permission names through chainable adders, then asks a BaseActivity to request
 * them. get() always goes to the current activity. get(callback) first tries the activity class
 * named by an OnActivityPermissionCallBack's type argument, and falls back to the current
 * activity. The static helpers are separate: each reads a system service or a permission check
 * from a Context (power saving, GPS, Wi-Fi, location grants, notifications). The list is per
 * instance and nothing removes duplicates, so STORAGE() followed by READ_EXTERNAL_STORAGE() adds
 * READ_EXTERNAL_STORAGE twice.
 */
package com.ixrotix.user.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.util.ActivityUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Permission模块
 */



public class Permission {

	/**
	 * Permission names in the order they were added, duplicates included. Only Strings belong
	 * here, because get copies the list into a String[] before passing it on.
	 */
	public ArrayList permissions;

	public Permission() {
		permissions = new ArrayList<String>();
	}

	/**
	 * Entry point for chaining. For example, Permission.build().CAMERA().LOCATION() holds three
	 * names: CAMERA, then the fine and coarse location permissions.
	 */
	public static Permission build() {
		return new Permission();
	}

	/**
	 * CALENDAR.
	 *
	 * @return the permission
	 */
	public Permission CALENDAR() {
		// Every adder appends its names and returns this, so the order of calls is the order of
		// the list.
		this.permissions.add(android.Manifest.permission.READ_CALENDAR);
		this.permissions.add(Manifest.permission.WRITE_CALENDAR);
		return this;
	}

	/**
	 * CALL PHONE.
	 *
	 * @return the permission
	 */
	public Permission CALL() {
		this.permissions.add(android.Manifest.permission.CALL_PHONE);
		return this;
	}

	/**
	 * CALL LOG.
	 *
	 * @return the permission
	 */
	public Permission CALL_LOG() {
		this.permissions.add(android.Manifest.permission.READ_CALL_LOG);
		this.permissions.add(Manifest.permission.WRITE_CALL_LOG);
		return this;
	}

	/**
	 * CAMERA.
	 *
	 * @return the permission
	 */
	public Permission CAMERA() {
		this.permissions.add(android.Manifest.permission.CAMERA);
		return this;
	}

	/**
	 * CONTACTS.
	 *
	 * @return the permission
	 */
	public Permission CONTACTS() {
		this.permissions.add(android.Manifest.permission.READ_CONTACTS);
		this.permissions.add(Manifest.permission.WRITE_CONTACTS);
		// GET_ACCOUNTS is requested together with the two contacts permissions.
		this.permissions.add(Manifest.permission.GET_ACCOUNTS);
		return this;
	}

	/**
	 * Access Fine and Coarse Location.
	 *
	 * @return the permission
	 */
	public Permission LOCATION() {
		this.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		this.permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		return this;
	}

	/**
	 * MICROPHONE.
	 *
	 * @return the permission
	 */
	public Permission MICROPHONE() {
		this.permissions.add(android.Manifest.permission.RECORD_AUDIO);
		return this;
	}

	/**
	 * PHONE STATE.
	 *
	 * @return the permission
	 */
	public Permission PHONE_STATE() {
		this.permissions.add(android.Manifest.permission.READ_PHONE_STATE);
		return this;
	}

	/**
	 * SMS.
	 *
	 * @return the permission
	 */
	public Permission SMS_RECEIVE() {
		// Adds the same name as RECEIVE_SMS(), so calling both puts it in the list twice.
		this.permissions.add(android.Manifest.permission.RECEIVE_SMS);
		return this;
	}

	/**
	 * STORAGE.
	 *
	 * @return the permission
	 */
	public Permission STORAGE() {
		this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return this;
	}

	/**
	 * EXTERNAL STORAGE.
	 *
	 * @return the permission
	 */
	public Permission EXTERNAL_STORAGE() {
		// Adds exactly the same pair as STORAGE().
		this.permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return this;
	}

	/**
	 * SENSORS.
	 *
	 * @return the permission
	 */
	public Permission SENSORS(){
		this.permissions.add(android.Manifest.permission.BODY_SENSORS);
		return this;
	}

	/**
	 * ACCESS READ EXTERNAL STORAGE.
	 *
	 * @return the permission
	 */
	public Permission READ_EXTERNAL_STORAGE() {
		this.permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		return this;
	}

	/**
	 * ACCESS WRITE EXTERNAL STORAGE.
	 *
	 * @return the permission
	 */
	public Permission WRITE_EXTERNAL_STORAGE() {
		this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return this;
	}

	/**
	 * READ SMS.
	 *
	 * @return the permission
	 */
	public Permission READ_SMS() {
		this.permissions.add(Manifest.permission.READ_SMS);
		return this;
	}

	/**
	 * RECEIVE WAP PUSH.
	 *
	 * @return the permission
	 */
	public Permission RECEIVE_WAP_PUSH() {
		this.permissions.add(android.Manifest.permission.RECEIVE_WAP_PUSH);
		return this;
	}

	/**
	 * RECEIVE MMS.
	 *
	 * @return the permission
	 */
	public Permission RECEIVE_MMS() {
		this.permissions.add(android.Manifest.permission.RECEIVE_MMS);
		return this;
	}

	/**
	 * RECEIVE SMS.
	 *
	 * @return the permission
	 */
	public Permission RECEIVE_SMS() {
		this.permissions.add(android.Manifest.permission.RECEIVE_SMS);
		return this;
	}

	/**
	 * SEND SMS.
	 *
	 * @return the permission
	 */
	public Permission SEND_SMS() {
		this.permissions.add(android.Manifest.permission.SEND_SMS);
		return this;
	}

	/**
	 * USE SIP.
	 *
	 * @return the permission
	 */
	public Permission SIP() {
		this.permissions.add(android.Manifest.permission.USE_SIP);
		return this;
	}

	/**
	 * PROCESS OUTGOING CALLS.
	 *
	 * @return the permission
	 */
	public Permission OUTGOING_CALLS() {
		this.permissions.add(android.Manifest.permission.PROCESS_OUTGOING_CALLS);
		return this;
	}

	/**
	 * ADD VOICEMAIL.
	 *
	 * @return the permission
	 */
	public Permission VOICEMAIL() {
		// Given as a literal permission name rather than through the Manifest constants used
		// elsewhere.
		this.permissions.add("com.android.voicemail.permission.ADD_VOICEMAIL");
		return this;
	}

	/**
	 * No callback.
	 */
	public void get() {

		// Without a callback the request is fire-and-forget: null is passed as the listener, and
		// when no current activity exists nothing is requested at all.
		BaseActivity activity = (BaseActivity) ActivityUtil.getInstance().getCurrentActivity();
		if (null != activity) {
			activity.requestPermission(
					(String[]) this.permissions.toArray(new String[this.permissions.size()]),
                    null
			);
		}
	}

	/**
	 * The OnActivityPermissionCallBack is called in a BaseActivity.
	 *
	 * @param callback the callback
	 */
	public void get(OnPermissionResponseListener callback) {

		//activity specific callback
		if (callback instanceof OnActivityPermissionCallBack) {

			try {

				// Takes the first type argument of the callback's direct superclass. This only
				// resolves for a class declared like new
				// OnActivityPermissionCallBack<SomeActivity>() { ... }. Any other shape makes one
				// of the casts throw, and the empty catch then falls through to the current
				// activity.
				Type type = callback.getClass().getGenericSuperclass();
				Class<? extends BaseActivity> activityClass = (Class<? extends BaseActivity>)
						((ParameterizedType) type).getActualTypeArguments()[0];

				// Looks up a live instance of that activity class. If none is found, control also
				// drops to the current-activity path below.
				BaseActivity activityToUse = (BaseActivity) ActivityUtil.getInstance().getActivity(activityClass);

				if (null != activityToUse) {

					activityToUse.requestPermission(
							(String[]) this.permissions.toArray(new String[this.permissions.size()]),
							callback
					);

					// Returning here stops a second request from also being sent through the
					// current activity.
					return;
				}

			} catch (Exception e) {

			}
		}

		//current activity callback
		BaseActivity activity = (BaseActivity) ActivityUtil.getInstance().getCurrentActivity();

		// With no current activity nothing is requested and the callback is never invoked.
		if (null != activity) {

			activity.requestPermission(
					(String[]) this.permissions.toArray(new String[this.permissions.size()]),
					callback
			);
		}
	}



	/**
	 * True when this package is exempt from battery optimization. It returns false when
	 * PowerManager is unavailable. It is marked for API 23 because that PowerManager call exists
	 * only from then on.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public static boolean isIgnoringBatteryOptimizations(Context context) {
		PowerManager pMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pMgr != null) {
			String pkgName = context.getPackageName();
			return pMgr.isIgnoringBatteryOptimizations(pkgName);
		} else {
			return false;
		}
	}

	/**
	 * 检查是否开启Gps
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		return false;
	}

	public static boolean isWifiEnabled(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			boolean isWifiEnabled = wifiManager.isWifiEnabled();
			return isWifiEnabled;
		}
		return false;
	}

	/**
	 * The reverse question: true means the app is still optimized. When PowerManager is missing,
	 * both this and isIgnoringBatteryOptimizations return false, so they are not strict opposites.
	 */
	public static boolean isBatteryOptimizationEnabled(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (powerManager != null) {
			return !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
		}
		return false;
	}

	/**
	 * Reports whether the system-wide power save mode is on, not anything specific to this app.
	 */
	public static boolean isBatterySaverMode(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return powerManager.isPowerSaveMode();
	}

	/**
	 * 是否具有定位权限
	 *
	 * @return 是否具有定位权限
	 */
	public static boolean isLocationPermissionEnabled(Context context) {
		// Either grant is enough. For example, coarse granted and fine denied gives true.
		int fineLocationPermissionBoolean = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		int coarsePermissionBoolean = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
		return fineLocationPermissionBoolean == PackageManager.PERMISSION_GRANTED
				|| coarsePermissionBoolean == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 是否具有后台定位权限
	 *
	 * @return 是否具有后台定位权限
	 */
	public static boolean isLocationPermissionAlwaysAllowed(Context context) {
		int fineLocationPermissionBoolean = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		int coarsePermissionBoolean = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
		int backGroundPermission =
				context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		// All three grants are required, and location services must also be on. Fine and coarse
		// granted without background returns false without querying LocationManager.
		if (fineLocationPermissionBoolean == PackageManager.PERMISSION_GRANTED
				&& coarsePermissionBoolean == PackageManager.PERMISSION_GRANTED
				&& backGroundPermission == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			return locationManager != null && locationManager.isLocationEnabled();
		}
		return false;
	}

	/**
	 * 是否具精确定位权限
	 *
	 * @return 是否具精确定位权限
	 */
	public static boolean isPreciseLocationPermissionGranted(Context context) {
		int fineLocationPermissionBoolean = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		// Checks only the fine grant, then also requires location services to be enabled.
		if (fineLocationPermissionBoolean == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			return locationManager != null && locationManager.isLocationEnabled();
		}
		return false;
	}

	/**
	 * 获取通知权限是否已开启
	 *
	 * @param context 上下文
	 * @return boolean 是否已开启
	 */
	public static boolean isNotificationEnable(Context context) {
		// Reads the app-level notification switch through the compat helper, so one call serves
		// all API levels.
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);
		return manager.areNotificationsEnabled();
	}
}
