/*
 * String keys and fixed values shared across the app as marker flags. FROM_LOGIN_PAGE is paired
 * with the string value "1" in FROM_LOGIN_PAGE_VALUE, and OS holds the platform name "Android".
 * All of them are compile-time constants.
 */
package com.ixrotix.user.helper;

public class BizConstant {

    public static final String FIRSTAIDCLICK = "firstAidClick"; // 急救须知和安全提醒语言切换标记
    public static final String SENDSMS = "sendSMS"; // 发送短信标记
    public static final String PERMISSION = "permission"; // 权限说明标记
    public static final String FROM_LOGIN_PAGE = "fromLoginPage"; // 从登录页进入
    public static final String FROM_LOGIN_PAGE_VALUE = "1";

    public static final String FROM_PROFILE_SETUP = "fromProfileSetup"; // 从资料设置页进入
    public static final String NETWORKRECOVERY = "networkRecovery";//网络恢复标记
    public static final String OUTSIDEREGIONKNOWN = "outsideRegionKnown";//转发到WebView展示登山风险的区域码标识
    public static final String SETRESCUEWIFI = "setRescueWiFi";//转发到WebView展示选择Wi-Fi界面
    public static final String OS = "Android";//系统

}
