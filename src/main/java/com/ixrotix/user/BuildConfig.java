package com.ixrotix.user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrotix.user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PRODUCTGooglePlayHK";
  public static final int VERSION_CODE = 57;
  public static final String VERSION_NAME = "2.1.9";
  public static final String FLAVOR_platform = "PRODUCT";
  public static final String FLAVOR_appstore = "GooglePlay";
  public static final String FLAVOR_releaseArea = "HK";
  public static final Integer lightingBackground = R.drawable.logo_bg;
  public static final String SERVER = "https://app.service.example/";
  public static final String WEB_SERVER = "https://m-web.service.example";
  public static final String SMS_ALARM_NUM = "+85255501234";
  public static final String rescueAreaJSON = "Geo-香港有效区域.json";
  public static final boolean isDbg = false;
  public static final boolean isDebug = false;
  public static final boolean isNewLockScreenBar = false;
}
