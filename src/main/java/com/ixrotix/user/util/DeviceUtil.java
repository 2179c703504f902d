package com.ixrotix.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.UserManager;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceUtil {

    /**
     * Language tags the server pages and the local data files are chosen by.
     */
    public static final String LANGUAGE_EN = "en-US";
    public static final String LANGUAGE_CN = "zh-CN";
    public static final String LANGUAGE_HK = "ZH-MO";

    /**
     * The app's language setting as a tag: "en-US", "zh-CN" or "ZH-MO" (traditional Chinese).
     * "def" (follow the system) is resolved from the current locale, as LanContextWrapper does.
     */
    public static String getLanguage() {
        String language = UserManager.getInstance().getLanguage();
        if (LanContextWrapper.LANG_EN.equals(language)) {
            return LANGUAGE_EN;
        } else if (LanContextWrapper.LANG_CN.equals(language)) {
            return LANGUAGE_CN;
        } else if (LanContextWrapper.LANG_HK.equals(language)) {
            return LANGUAGE_HK;
        }
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return LANGUAGE_EN;
        }
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) {
            return LANGUAGE_HK;
        }
        return LANGUAGE_CN;
    }

    /**
     * True when the app shows Chinese (simplified or traditional), so Chinese names are used.
     */
    public static boolean isLunarSetting() {
        return !LANGUAGE_EN.equals(getLanguage());
    }

    /**
     * Battery level in percent, 0-100. Where the battery service has no capacity reading, the
     * last battery broadcast is used; -1 when that is missing too.
     */
    public static int getBattery() {
        Context context = MyApplication.getContext();
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int capacity = batteryManager == null ? Integer.MIN_VALUE : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (capacity >= 0 && capacity <= 100) {
            return capacity;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. No number, nothing
     * happens.
     */
    public static void callPhone(String phone, Context context) {
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone.replace(" ", ""), null));
        startActivity(context, intent);
    }

    /**
     * Calls the number straight away (the user has confirmed it in a dialog). Without the
     * CALL_PHONE permission it opens the dialer with the number instead.
     */
    public static void ringUp(String phone, Context context) {
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        Uri uri = Uri.fromParts("tel", phone.replace(" ", ""), null);
        String action = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        startActivity(context, new Intent(action, uri));
    }

    /**
     * Sends the text through SmsManager, split into parts when longer than one SMS. Without the
     * SEND_SMS permission it opens the SMS app with number and text filled in instead.
     */
    public static void sendSms(String phone, String content, Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone, null));
            intent.putExtra("sms_body", content);
            startActivity(context, intent);
            return;
        }
        SmsManager smsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? context.getSystemService(SmsManager.class) : SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(content);
        smsManager.sendMultipartTextMessage(phone, null, parts, null, null);
    }

    /**
     * Walking navigation to the point in Google Maps; without the app, Google Maps on the web.
     */
    public static void jumpToGoogleMapNavigation(Context context, Point point, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + point.latitude() + "," + point.longitude() + "&mode=w"));
        intent.setPackage("com.google.android.apps.maps");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&travelmode=walking&destination="
                + point.latitude() + "," + point.longitude()));
        startActivity(context, intent, web);
    }

    /**
     * Walking route to the point in AMap, titled with the place name; without the app, AMap on
     * the web. The point is WGS84, so AMap is told to convert it (dev=1 / coordinate=wgs84).
     */
    public static void jumpToAMapNavigation(Context context, Point point, String title) {
        String name = Uri.encode(title == null ? "" : title);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                + Uri.encode(context.getPackageName()) + "&dlat=" + point.latitude() + "&dlon=" + point.longitude()
                + "&dname=" + name + "&dev=1&t=2"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to="
                + point.longitude() + "," + point.latitude() + "," + name + "&mode=walk&coordinate=wgs84"));
        startActivity(context, intent, web);
    }

    /**
     * This app's page in Google Play; without the Play app, the Play web page.
     */
    public static void jumpToGooglePlay(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        startActivity(context, intent, web);
    }

    /**
     * This app's page in Huawei AppGallery; without AppGallery, any app store that takes
     * market:// links.
     */
    public static void jumpToHuaWei(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + context.getPackageName()));
        intent.setPackage("com.huawei.appmarket");
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        startActivity(context, intent, market);
    }

    /**
     * True when the device shows an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Height in pixels of the on-screen navigation bar: the full display height less the height
     * apps may use. 0 when there is none.
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return Math.max(0, realMetrics.heightPixels - metrics.heightPixels);
    }

    /**
     * Starts the intent, adding NEW_TASK when the context is not an activity. Does nothing when
     * no app can handle it.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the app intent, or the fallback when that app is not installed. (Trying is used
     * rather than resolveActivity, which cannot see other apps from Android 11 on without a
     * queries entry in the manifest.)
     */
    private static void startActivity(Context context, Intent intent, Intent fallback) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(context, fallback);
        }
    }
}
