/*
 * Gathers values the app shares across classes and two stateless helpers. One helper opens the
 * system Wi‑Fi settings screen and the other maps a numeric weather code to a drawable resource.
 * The shared values are string keys, map style URIs and color resource IDs. Every field is a
 * static final String or int and the methods keep nothing between calls, so nothing here needs
 * setup or a call order. Code that writes and reads an entry under one of these keys only lines up
 * if both sides use the same string value.
 */
package com.ixrotix.user.util;

import android.app.Activity;
import android.content.Intent;

import com.ixrotix.user.R;

/**
 * Every member is static, so callers use Util.X directly and never need an instance; the class
 * holds no per-object state.
 */
public class Util {

    /**
     * Opens the Wi‑Fi settings page by naming the settings app's activity explicitly instead of
     * using an action. It therefore resolves only on devices that have a component with exactly
     * this package and class name. Otherwise startActivity throws ActivityNotFoundException, which
     * is not caught here and reaches the caller. Taking an Activity, not a plain Context, lets the
     * new screen join the caller's task without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void intentWifi(Activity context) {
        // The intent carries only a component, with no action, data or extras, so the target
        // activity opens in its default state.
        Intent intent = new Intent();
        // The dollar sign separates the outer and nested class in the binary class name; both
        // strings must match the settings app's declared component character for character.
        intent.setClassName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
        context.startActivity(intent);
    }

    /**
     * Matching happens on each key's string value, not on the constant's name. Changing a value
     * means data already written under the old string is no longer found through this constant,
     * while renaming a constant alone changes nothing at runtime.
     */
    public static final String REAL_NAME = "REAL_NAME";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String SPECIAL_PERSON = "SPECIAL_PERSON";
    public static final String CONTACT_NUMBERS = "CONTACT_NUMBERS";
    public static final String RESIDENTIAL_ADDRESS = "RESIDENTIAL_ADDRESS";
    public static final String SHOW_MESSAGE_RED_POINT = "SHOW_MESSAGE_RED_POINT";
    public static final String USER_ID = "USER_ID";
    public static final String SHOW_SOS_CHAT_STATUS = "SHOW_SOS_CHAT_STATUS";
    public static final String RID = "RID";
    public static final String UPGRADE = "UPGRADE";
    public static final String ALARM_ID = "ALARM_ID";
    public static final String ALARM_POINT_LAT = "ALARM_POINT_LAT";
    public static final String ALARM_POINT_LON = "ALARM_POINT_LON";
    public static final String COORDINATE_STATUS = "COORDINATE_STATUS";
    public static final String APP_FONT_SIZE = "APP_FONT_SIZE";
    public static final String IS_TRIPPING = "IS_TRIPPING";
    /**
     * Unlike most neighbours, this value is camel case rather than the constant's upper-case name,
     * so any code that spells the key by hand must use showLandingPageDate exactly.
     */
    public static final String SHOW_LANDING_PAGE_DATE = "showLandingPageDate";
    public static final String ACTUAL_TOTAL_SECOND_TIME = "ACTUAL_TOTAL_SECOND_TIME";
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    public static final String LAST_USER_ID = "LAST_USER_ID";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String MESSAGE_STATUS = "MESSAGE_STATUS";
    public static final String INTRO = "INTRO";
    public static final String ROUTE_CREATE_ID = "ROUTE_CREATE_ID";
    public static final String ROUTE_CREATE_TYPE = "ROUTE_CREATE_TYPE";
    public static final String REAL_END_LON = "REAL_END_LON";
    public static final String REAL_END_LAT = "REAL_END_LAT";
    public static final String REAL_END_POINT_NAME = "REAL_END_POINT_NAME";
    public static final String REAL_START_LON = "REAL_START_LON";
    public static final String REAL_START_LAT = "REAL_START_LAT";
    public static final String REAL_START_POINT_NAME = "REAL_START_POINT_NAME";
    public static final String END_POINT_LON = "END_POINT_LON";
    public static final String END_POINT_LAT = "END_POINT_LAT";
    public static final String END_POINT_NAME = "END_POINT_NAME";
    public static final String START_POINT_LON = "START_POINT_LON";
    public static final String START_POINT_LAT = "START_POINT_LAT";
    public static final String START_POINT_NAME = "START_POINT_NAME";
    public static final String PLAN_ID = "PLAN_ID";
    public static final String PLAN_TYPE = "PLAN_TYPE";
    public static final String PLAN_ROUTE_ID = "PLAN_ROUTE_ID";
    public static final String PLAN_ROUTE_TEXT = "PLAN_ROUTE_TEXT";
    public static final String PLAN_TIME = "PLAN_TIME";
    public static final String PLAN_START_TIME = "PLAN_START_TIME";
    public static final String PLAN_END_TIME = "PLAN_END_TIME";
    public static final String TIME_INTERVAL = "TIME_INTERVAL";
    public static final String ALARM_POWER = "ALARM_POWER";
    public static final String ALARM_STATE = "ALARM_STATE";
    /**
     * The caching keys below are ordinary string keys like the rest; nothing in this class defines
     * what is stored under them or in what format.
     */
    public static final String OVERTIME_REMINDED_CACHING = "OVERTIME_REMINDED_CACHING";
    public static final String CONTINUOUS_EXCEED_RESCUE_POINT_COUNT = "CONTINUOUS_EXCEED_RESCUE_POINT_COUNT";
    public static final String BEYOND_RESCUE_AREA = "BEYOND_RESCUE_AREA";
    public static final String SHOW_ALARM_STUDY = "SHOW_ALARM_STUDY";
    public static final String ALARM_CACHING = "ALARM_CACHING";
    public static final String QUICK_ALARM_CACHING = "QUICK_ALARM_CACHING";
    public static final String TOKEN = "TOKEN";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String FIREND_NUMBERS = "FIREND_NUMBERS";
    public static final String EMERGENCY_CONTACT_PHONE_NUMBER = "EMERGENCY_CONTACT_PHONE_NUMBER";
    public static final String EMERGENCY_CONTACT_NAME = "EMERGENCY_CONTACT_NAME";
    public static final String EMAIL = "EMAIL";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_SEX = "USER_SEX";
    public static final String USER_KNOW_BEYOND_RESCUE_AREA = "USER_KNOW_BEYOND_RESCUE_AREA";
    public static final String USER_KNOW_BEYOND_RESCUE_AREA_SOS_UNAVAILABLE = "USER_KNOW_BEYOND_RESCUE_AREA_SOS_UNAVAILABLE";
    public static final String DISABLE_SEX = "DISABLE_SEX";
    public static final String UTM_STREET = "mapbox://styles/mapuser/clf9eey8g003901oc7spm1zjm";
    public static final String UTM_SATELLITE = "mapbox://styles/mapuser/clfby51aw001o01o6f699b01u";
    public static final String UTM_DARK = "mapbox://styles/mapuser/clfbzaqid002u01mx1zd3i6i2";
    public static final String SATELLITE = "mapbox://styles/mapuser/clnyhe1e5009d01qseqp575yh";
    public static final String STREET = "mapbox://styles/mapuser/clnyhjw1g008o01pk5e443q2u";
    public static final String DARK = "mapbox://styles/mapuser/clfc43b4n002l01o4v3t2qs8m";
    /**
     * These hold color resource identifiers from R, not ARGB values. Callers must resolve them
     * through the resources, for example ContextCompat.getColor, before drawing; using the int
     * directly as a color gives an arbitrary shade.
     */
    public static final int MAP_COLOR1 = R.color.color1;
    public static final int MAP_COLOR2 = R.color.color2;
    public static final int MAP_COLOR3 = R.color.color3;
    public static final int MAP_COLOR4 = R.color.color4;
    public static final int MAP_COLOR5 = R.color.color5;
    public static final int MAP_COLOR6 = R.color.color6;
    public static final int MAP_COLOR7 = R.color.color7;
    public static final String TOTAL_TIME = "TOTAL_TIME";
    public static final String START_TIME = "START_TIME";
    public static final String END_TIME = "END_TIME";
    public static final String MAP_SHOW_HOSPITAL = "MAP_SHOW_HOSPITAL";
    public static final String MAP_SHOW_POLICE_STATION = "MAP_SHOW_POLICE_STATION";
    public static final String MAP_SHOW_AED = "MAP_SHOW_AED";
    public static final String MAP_SHOW_PATH = "MAP_SHOW_PATH";
    public static final String MAP_STYLE_INDEX = "MAP_STYLE_INDEX";
    public static final String MAP_SHOW_WIND_DIRECTION = "MAP_SHOW_WIND_DIRECTION";
    public static final String HAZARD_TYPE = "HAZARD_TYPE";
    public static final String FIRST_LOGIN = "FIRST_LOGIN";
    public static final String WEATHER_IMAGE_RESOURCE = "WEATHER_IMAGE_RESOURCE";
    public static final String WEATHER_TEMPERATURE = "WEATHER_TEMPERATURE";
    public static final String WEATHER_STATION_NAME = "WEATHER_STATION_NAME";
    public static final String TRIP_ID = "TRIP_ID";
    public static final String TRIP_HOLD_TIME = "TRIP_HOLD_TIME";
    public static final String TRIP_INQUIRY_TIME = "TRIP_INQUIRY_TIME";
    public static final String DOWN_STATUS = "DOWN_STATUS";
    public static final String TRIP_TYPE = "TRIP_TYPE";
    public static final String ROUTE_ID = "ROUTE_ID";
    public static final String PAUSE_TIMESTAMP = "PAUSE_TIMESTAMP";
    public static final String PAUSE_TIME_DURATION = "PAUSE_TIME_DURATION";
    public static final String FIRST_PERMISSION = "FIRST_PERMISSION";
    /**
     * The stored key is FIRST_PERMISSION_IS_SHOW_ALL_EXPLAIN, which is the value, not the
     * constant's NOT_SHOW name. Any code reading or writing this entry must go through the
     * constant so both sides agree on that string.
     */
    public static final String FIRST_PERMISSION_NOT_SHOW_ALL_EXPLAIN = "FIRST_PERMISSION_IS_SHOW_ALL_EXPLAIN";
    public static final String TRIP_NAME = "TRIP_NAME";
    public static final String ROUTE_TYPE = "ROUTE_TYPE";
    public static final String ROUTE_NAME = "ROUTE_NAME";
    public static final String ROUTE_PLAN_TEXT = "ROUTE_PLAN_TEXT";
    public static final String WIFI_NAME = "WIFI_NAME";
    public static final String WIFI_PWD = "WIFI_PWD";
    public static final String ROUTE_IDS = "ROUTE_IDS";
    public static final String PHONE_NUMBER_AREA_CODE = "PHONE_NUMBER_AREA_CODE";
    public static final String EMERGENCY_CONTACT_PHONE_NUMBER_AREA_CODE = "EMERGENCY_CONTACT_PHONE_NUMBER_AREA_CODE";
    public static final String INTERNATIO_NCODE = "INTERNATIO_NCODE";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String SOUND_AND_VIBRATION = "SOUND_AND_VIBRATION";
    public static final String SPORTS_RESUME = "SPORTS_RESUME";
    public static final String QUICK_TRIP_CACHING = "QUICK_TRIP_CACHING";
    /**
     * Another camel-case value in an otherwise upper-case set; code outside this constant must
     * spell it completionInfoFlag exactly.
     */
    public static final String COMPLETION_INFO_FLAG = "completionInfoFlag";
    public static final String IDENTITY = "IDENTITY";
    public static final String IDCARD = "IDCARD";

    // Maps a weather code to its drawable; unknown codes get the generic weather icon.
    public static int getWeatherIcon(final int weatherType) {
        // Left without an initial value because every branch, default included, assigns it; the
        // compiler enforces that before the return.
        int id_;
        switch (weatherType) {

            // Codes come in five groups, 50–54, 60–65, 70–77, 80–85 and 90–93, and each listed
            // code returns the drawable with the same number. For example, 61 returns
            // R.drawable.pak_61. Adding a code needs both a case here and a drawable with the
            // matching name, or the build fails on the missing R field.
            case 50:
                id_ = R.drawable.pak_50;
                break;
            case 51:
                id_ = R.drawable.pak_51;
                break;
            case 52:
                id_ = R.drawable.pak_52;
                break;
            case 53:
                id_ = R.drawable.pak_53;
                break;
            case 54:
                id_ = R.drawable.pak_54;
                break;
            case 60:
                id_ = R.drawable.pak_60;
                break;
            case 61:
                id_ = R.drawable.pak_61;
                break;
            case 62:
                id_ = R.drawable.pak_62;
                break;
            case 63:
                id_ = R.drawable.pak_63;
                break;
            case 64:
                id_ = R.drawable.pak_64;
                break;
            case 65:
                id_ = R.drawable.pak_65;
                break;
            case 70:
                id_ = R.drawable.pak_70;
                break;
            case 71:
                id_ = R.drawable.pak_71;
                break;
            case 72:
                id_ = R.drawable.pak_72;
                break;
            case 73:
                id_ = R.drawable.pak_73;
                break;
            case 74:
                id_ = R.drawable.pak_74;
                break;
            case 75:
                id_ = R.drawable.pak_75;
                break;
            case 76:
                id_ = R.drawable.pak_76;
                break;
            case 77:
                id_ = R.drawable.pak_77;
                break;
            case 80:
                id_ = R.drawable.pak_80;
                break;
            case 81:
                id_ = R.drawable.pak_81;
                break;
            case 82:
                id_ = R.drawable.pak_82;
                break;
            case 83:
                id_ = R.drawable.pak_83;
                break;
            case 84:
                id_ = R.drawable.pak_84;
                break;
            case 85:
                id_ = R.drawable.pak_85;
                break;
            case 90:
                id_ = R.drawable.pak_90;
                break;
            case 91:
                id_ = R.drawable.pak_91;
                break;
            case 92:
                id_ = R.drawable.pak_92;
                break;
            case 93:
                id_ = R.drawable.pak_93;
                break;
            // Codes in the gaps or outside the groups all fall through to the generic icon, for
            // example 55, 66, 78, 94, 0 or a negative number. The method therefore always returns
            // a drawable ID and never throws on an unknown input.
            default:
                id_ = R.drawable.icon_weather;
                break;
        }
        // The result is a resource ID rather than a loaded image, so callers pass it to something
        // like setImageResource, which does the loading.
        return id_;
    }
}
