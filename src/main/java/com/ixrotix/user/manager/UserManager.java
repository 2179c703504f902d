/*
 * Holds the app's user, map, weather and settings state as one lazily created singleton, loading
 * each value once from SPUtil preferences or the DbManger database when it is constructed. Most
 * properties follow one pattern: a public field cached in memory, plus a setter that writes the
 * same value under a fixed preference key so the next process start reads it back. Writing a field
 * directly skips that persistence. The wind, weather station and weather warning lists are cached
 * the same way but stored in the database, and they reload on demand after being cleared. Sign-out
 * is split in two: executeLogoff ends the session and clears logs, while logoff resets profile and
 * preference values.
 */
package com.ixrotix.user.manager;

import android.location.Location;
import android.util.Log;

import com.mapbox.geojson.Point;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.MessageReadStatusBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.UserLogBean;
import com.ixrotix.user.bean.VersionConfigBean;
import com.ixrotix.user.bean.WeatherStationBean;
import com.ixrotix.user.bean.WeatherWarningBean;
import com.ixrotix.user.bean.WindDirectionBean;
import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.enums.TripStatus;
import com.ixrotix.user.helper.DbManger;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.SPUtil;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class UserManager {
    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * the fully constructed instance.
     */
    public static volatile UserManager userManager = null;

    /**
     * Created when the class is first loaded, so MyApplication.getContext() must already return a
     * context before any UserManager member is touched; the list getters and trip methods share
     * this instance.
     */
    public static final DbManger dbManger = DbManger.getInstance(MyApplication.getContext());

    /**
     * The outer null check avoids taking the lock on every call; the second check inside the lock
     * stops two threads that both saw null from each building an instance and overwriting the
     * other's.
     */
    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    public String appVersion;

    /**
     * The constructor does not read APP_VERSION back, so this returns null in a new process until
     * setAppVersion runs.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        spUtil.set("APP_VERSION", appVersion);
    }

    /**
     * Unlike most properties here, UPGRADE and DOWN_STATUS have no cached field and are read from
     * preferences on every call, defaulting to false.
     */
    public boolean isUpgrade() {
        return spUtil.get("UPGRADE", false);
    }

    public void setUpgrade(boolean upgrade) {
        spUtil.set("UPGRADE", upgrade);
    }

    public boolean isDownStatus() {
        return spUtil.get("DOWN_STATUS", false);
    }

    public void setDownStatus(boolean downStatus) {
        spUtil.set("DOWN_STATUS", downStatus);
    }

    public boolean firstLogin;

    public boolean firstPermission;

    public boolean firstPermissionNotShowAllExplain;

    public boolean isFirstPermissionNotShowAllExplain() {
        return firstPermissionNotShowAllExplain;
    }

    public void setFirstPermissionNotShowAllExplain(boolean firstPermissionNotShowAllExplain) {
        this.firstPermissionNotShowAllExplain = firstPermissionNotShowAllExplain;
        spUtil.set("FIRST_PERMISSION_IS_SHOW_ALL_EXPLAIN", firstPermissionNotShowAllExplain);
    }

    public boolean changeLanguageInProgressFlag;

    public boolean getChangeLanguageInProgressFlag() {
        return changeLanguageInProgressFlag;
    }

    /**
     * Memory only: the flag is never stored, so it is false again after the process restarts.
     */
    public void setChangeLanguageInProgressFlagg(boolean changeLanguageInProgressFlag) {
        this.changeLanguageInProgressFlag = changeLanguageInProgressFlag;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
        spUtil.set("FIRST_LOGIN", firstLogin);
    }

    public boolean isFirstPermission() {
        return firstPermission;
    }

    public void setFirstPermission(boolean firstPermission) {
        this.firstPermission = firstPermission;
        spUtil.set("FIRST_PERMISSION", firstPermission);
    }

    /**
     * Assigned first in the constructor because every field load after it reads through it; final
     * so every setter writes to the same store.
     */
    public final SPUtil spUtil;

    public UserManager() {
        /* 初始化地图 */
        spUtil = new SPUtil(MyApplication.getContext());
        // Each key read here must match the key its setter writes, including the camelCase keys
        // and the FIREND_NUMBERS spelling; a mismatch makes the value fall back to its default on
        // the next start.
        mapStyleIndex = spUtil.get("MAP_STYLE_INDEX", 2);
        /* wifi */
        wifiName = spUtil.get("WIFI_NAME", "");
        wifiPassword = spUtil.get("WIFI_PWD", "");
        /* user */
        userID = spUtil.get("USER_ID", 0);
        token = spUtil.get("TOKEN", "");
        rid = spUtil.get("RID", "");
        firstLogin = spUtil.get("FIRST_LOGIN", true);
        /* 首次权限类型 */
        firstPermission = spUtil.get("FIRST_PERMISSION", true);
        /* 首次权限是否显示说明 */
        firstPermissionNotShowAllExplain = spUtil.get("FIRST_PERMISSION_IS_SHOW_ALL_EXPLAIN", true);
        lastUserID = spUtil.get("LAST_USER_ID", -1);
        userName = spUtil.get("USER_NAME", "");
        sex = spUtil.get("USER_SEX", "");
        disabledSex = spUtil.get("DISABLE_SEX", "");
        phone = spUtil.get("USER_PHONE", "");
        messageStatus = spUtil.get("MESSAGE_STATUS", "1");
        final String defFontSize = "font_middle";
        fontSize = spUtil.get("APP_FONT_SIZE", defFontSize);
        showPath = spUtil.get("MAP_SHOW_PATH", true);
        showAlarmStudy = spUtil.get("SHOW_ALARM_STUDY", true);
        weatherTemperature = spUtil.get("WEATHER_TEMPERATURE", "");
        weatherImageResource = spUtil.get("WEATHER_IMAGE_RESOURCE", 0);
        // Lists come from the database, not preferences; their getters reload them if the cache is
        // later set to null.
        windDirectionBeanList = dbManger.getWindDirectionBeanList();
        soundAndVibration = spUtil.get("SOUND_AND_VIBRATION", true);
        // Coordinate status is stored as its enum ordinal with default 0 and turned back into a
        // constant by CoordinateStatus.init; identity further down is stored as the ordinal in
        // string form with default "1".
        coordinateStatus = CoordinateStatus.init(spUtil.get("COORDINATE_STATUS", 0));
        showMessageRedPoint = spUtil.get("SHOW_MESSAGE_RED_POINT", false);
        specialPerson = spUtil.get("SPECIAL_PERSON", "0");
        sportsResume = spUtil.get("SPORTS_RESUME", "0");
        completionInfoFlag = spUtil.get("completionInfoFlag", "");
        showLandingPageDate = spUtil.get("showLandingPageDate", "");
        tripHoldTime = spUtil.get("TRIP_HOLD_TIME", "0");
        weatherStationBeanList = dbManger.getWeatherStationBeanList();
        weatherStationName = spUtil.get("WEATHER_STATION_NAME", "--");
        weatherWarningBeanList = dbManger.getWeatherWarningBeanList();
        contactNumbers = spUtil.get("CONTACT_NUMBERS", "0");
        friendNumbers = spUtil.get("FIREND_NUMBERS", "0");
        language = spUtil.get("LANGUAGE", "def");
        identityStatus = IdentityStatus.init(spUtil.get("IDENTITY", "1"));
        intro = spUtil.get("INTRO", true);
        realName = spUtil.get("REAL_NAME", "");
        birthDay = spUtil.get("BIRTHDAY", "");
        idCard = spUtil.get("IDCARD", "");
        residentialAddress = spUtil.get("RESIDENTIAL_ADDRESS", "");
        phoneNumber = spUtil.get("PHONE_NUMBER", "");
        internationCode = spUtil.get("INTERNATIO_NCODE", "");
        email = spUtil.get("EMAIL", "");
        emergencyContactName = spUtil.get("EMERGENCY_CONTACT_NAME", "");
        emergencyContactPhoneNumber = spUtil.get("EMERGENCY_CONTACT_PHONE_NUMBER", "");
        emergencyContactPhoneNumberAreaCode = spUtil.get("EMERGENCY_CONTACT_PHONE_NUMBER_AREA_CODE", "");
        phoneNumberAreaCode = spUtil.get("PHONE_NUMBER_AREA_CODE", "");
        loginStatus = spUtil.get("LOGIN_STATUS", false);
    }

    public BaseResponse<CurrentTripBean> getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse<CurrentTripBean> baseResponse) {
        this.baseResponse = baseResponse;
    }

    /**
     * Memory-only holder for the current-trip response; it is not persisted and starts null in
     * each process.
     */
    public BaseResponse<CurrentTripBean> baseResponse;


    /**
     * 地图属性
     */

    public boolean showPath;

    /**
     * Not loaded in the constructor, and its setter does not persist, so it starts false in each
     * process.
     */
    public boolean showPoliceStation;

    public boolean showAlarmStudy;

    public String getWeatherTemperature() {
        return weatherTemperature;
    }

    public void setWeatherTemperature(String weatherTemperature) {
        this.weatherTemperature = weatherTemperature;
        spUtil.set("WEATHER_TEMPERATURE", weatherTemperature);
    }

    /**
     * The initializer runs before the constructor body, which then replaces this value with the
     * stored one.
     */
    public int weatherImageResource = 0;

    public int getWeatherImageResource() {
        return weatherImageResource;
    }

    public void setWeatherImageResource(int weatherImageResource) {
        this.weatherImageResource = weatherImageResource;
        spUtil.set("WEATHER_IMAGE_RESOURCE", weatherImageResource);
    }

    public String weatherTemperature;

    public boolean isShowPath() {
        return showPath;
    }

    public void setShowPath(boolean showPath) {
        this.showPath = showPath;
        spUtil.set("MAP_SHOW_PATH", showPath);
    }

    public boolean isShowPoliceStation() {
        return showPoliceStation;
    }

    public void setShowPoliceStation(boolean showPoliceStation) {
        this.showPoliceStation = showPoliceStation;
    }

    public boolean isShowAlarmStudy() {
        return showAlarmStudy;
    }

    public void setShowAlarmStudy(boolean showAlarmStudy) {
        this.showAlarmStudy = showAlarmStudy;
        spUtil.set("SHOW_ALARM_STUDY", showAlarmStudy);
    }

    /**
     * Memory only like showPoliceStation; logoff sets it to false without writing preferences.
     */
    public boolean showWindDirection;

    public boolean isShowWindDirection() {
        return showWindDirection;
    }

    public void setShowWindDirection(boolean showWindDirection) {
        this.showWindDirection = showWindDirection;
    }

    public List<WindDirectionBean> windDirectionBeanList;

    /**
     * Write-through: the cache and the database table both take the new list, so a later reload
     * returns the same items.
     */
    public void setWindDirectionBeanList(List<WindDirectionBean> windDirectionBeanList) {
        this.windDirectionBeanList = windDirectionBeanList;
        dbManger.setWindDirectionBeanList(windDirectionBeanList);
    }

    /**
     * Lazy reload: after deleteAllWindDirection nulls the cache, the next call reads the database
     * again, and by then the table has been emptied.
     */
    public List<WindDirectionBean> getWindDirectionBeanList() {
        if (windDirectionBeanList == null) windDirectionBeanList = dbManger.getWindDirectionBeanList();
        return windDirectionBeanList;
    }

    /**
     * Nulling the cache is what makes the getter go back to the database instead of returning the
     * old list.
     */
    public void deleteAllWindDirection() {
        windDirectionBeanList = null;
        dbManger.deleteAllWindDirection();
    }


    public boolean soundAndVibration;

    public boolean isSoundAndVibration() {
        return soundAndVibration;
    }

    public void setSoundAndVibration(boolean soundAndVibration) {
        this.soundAndVibration = soundAndVibration;
        spUtil.set("SOUND_AND_VIBRATION", soundAndVibration);
    }

    public CoordinateStatus coordinateStatus;

    public CoordinateStatus getCoordinateStatus() {
        return coordinateStatus;
    }

    public void setCoordinateStatus(CoordinateStatus coordinateStatus) {
        this.coordinateStatus = coordinateStatus;
        // Stores the ordinal, so reordering the CoordinateStatus constants changes what saved
        // values mean; a null argument throws here after the field has already been assigned.
        spUtil.set("COORDINATE_STATUS", coordinateStatus.ordinal());
    }

    public Location currentLocation;

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
        // Posted after the field is assigned so a listener that calls getCurrentLocation sees the
        // new value; setWeatherStationBeanList also reads this value to compute distances.
        EventHandler.sendLocationPointEventBus();
    }

    public boolean showMessageRedPoint;

    public boolean isShowMessageRedPoint() {
        return showMessageRedPoint;
    }

    public void setShowMessageRedPoint(boolean showMessageRedPoint) {
        this.showMessageRedPoint = showMessageRedPoint;
        spUtil.set("SHOW_MESSAGE_RED_POINT", showMessageRedPoint);
    }

    /**
     * 登陆属性
     */

    public String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        spUtil.set("USER_NAME", userName);
    }

    public String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        spUtil.set("USER_SEX", sex);
    }

    public String disabledSex;

    public String getDisabledSex() {
        return disabledSex;
    }

    public void setDisabledSex(String disabledSex) {
        this.disabledSex = disabledSex;
        spUtil.set("DISABLE_SEX", disabledSex);
    }

    public String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        spUtil.set("USER_PHONE", phone);
    }

    /**
     * Lombok generates only the getter; the hand-written setter below adds the persistence.
     */
    @Getter
    public String internationCode;

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
        spUtil.set("INTERNATIO_NCODE", internationCode);
    }

    public String messageStatus;

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
        spUtil.set("MESSAGE_STATUS", messageStatus);
    }

    /**
     * 设置属性
     */

    public String fontSize;

    public String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        spUtil.set("LANGUAGE", language);
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
        spUtil.set("APP_FONT_SIZE", fontSize);
    }

    public String getFontSize() {
        return fontSize;
    }

    public float getDialogFragmentFontSizeFloat() {
        // Maps the stored size key to a dialog text size: font_big gives 14, font_middle 12, and
        // any other value 10, including null or an unknown key. With the constant on the left of
        // equals, a null fontSize does not throw.
        if ("font_big".equals(fontSize)) {
            return 14f;
        } else if ("font_middle".equals(fontSize)) {
            return 12f;
        } else {
            return 10f;
        }
    }

    public float getAppFontSizeFloat() {
        // Same three-way choice, given as a scale factor: 0.9, 0.8, or 0.65 for anything else.
        // With the default font_middle, a size of 20 scaled by this factor becomes 16.
        if ("font_big".equals(fontSize)) {
            return 0.9f;
        } else if ("font_middle".equals(fontSize)) {
            return 0.8f;
        } else {
            return 0.65f;
        }
    }

    public String specialPerson;

    public String getSpecialPerson() {
        return specialPerson;
    }

    public void setSpecialPerson(String specialPerson) {
        this.specialPerson = specialPerson;
        spUtil.set("SPECIAL_PERSON", specialPerson);
    }

    public String sportsResume;

    public String getSportsResume() {
        return sportsResume;
    }

    public void setSportsResume(String sportsResume) {
        this.sportsResume = sportsResume;
        spUtil.set("SPORTS_RESUME", sportsResume);
    }

    public String completionInfoFlag;

    public String getCompletionInfoFlag() {
        return completionInfoFlag;
    }

    public void setCompletionInfoFlag(String completionInfoFlag) {
        this.completionInfoFlag = completionInfoFlag;
        spUtil.set("completionInfoFlag", completionInfoFlag);
    }

    public String showLandingPageDate;

    public String getShowLandingPageDate() {
        return showLandingPageDate;
    }

    public void setShowLandingPageDate(String showLandingPageDate) {
        this.showLandingPageDate = showLandingPageDate;
        spUtil.set("showLandingPageDate", showLandingPageDate);
    }

    public String tripHoldTime;

    public String getTripHoldTime() {
        return tripHoldTime;
    }

    public void setTripHoldTime(String tripHoldTime) {
        this.tripHoldTime = tripHoldTime;
        spUtil.set("TRIP_HOLD_TIME", tripHoldTime);
    }

    public List<WeatherStationBean> weatherStationBeanList;

    public void setWeatherStationBeanList(List<WeatherStationBean> weatherStationBeanList) {
        this.weatherStationBeanList = weatherStationBeanList;

        /**
         * 更新明确的距离
         */
        Location newestLocation = UserManager.getInstance().getCurrentLocation();
        // Distances are refreshed only when both a location and a list exist; otherwise each bean
        // keeps whatever distance it already had, and the list is still saved.
        if (newestLocation != null && weatherStationBeanList != null) {
            // Point.fromLngLat takes longitude first, so both points are built in the same
            // longitude, latitude order.
            Point newestPoint = Point.fromLngLat(newestLocation.getLongitude(), newestLocation.getLatitude());
            for (WeatherStationBean weatherStationBean : weatherStationBeanList) {
                // Each station's lon and lat strings must parse as decimals; Double.parseDouble
                // throws on null or non-numeric text, which aborts the method before the database
                // write.
                Point weatherStationPointBean = Point.fromLngLat(Double.parseDouble(weatherStationBean.getLon()), Double.parseDouble(weatherStationBean.getLat()));
                // The beans in the caller's list are updated in place before the list is stored,
                // so the distances are saved with them.
                weatherStationBean.setDistance(LocationUtils.distanceTo(weatherStationPointBean, newestPoint));
            }
        }
        dbManger.setWeatherStationBeanList(weatherStationBeanList);
    }


    public WeatherStationBean findMinDistanceWeatherStationBean() {
        // Delegates to a static lookup on WeatherStationBean; no list is passed from here.
        return WeatherStationBean.findMinDistanceWeatherStationBean();
    }

    public List<WeatherStationBean> getWeatherStationBeanList() {
        if (weatherStationBeanList == null) weatherStationBeanList = dbManger.getWeatherStationBeanList();
        return weatherStationBeanList;
    }

    public void deleteAllWeatherStation() {
        weatherStationBeanList = null;
        dbManger.deleteAllWeatherStation();
    }

    public String weatherStationName;

    public String getWeatherStationName() {
        return weatherStationName;
    }

    public void setWeatherStationName(String weatherStationName) {
        this.weatherStationName = weatherStationName;
        spUtil.set("WEATHER_STATION_NAME", weatherStationName);
    }

    public List<WeatherWarningBean> weatherWarningBeanList;

    public void setWeatherWarningBeanList(List<WeatherWarningBean> weatherWarningBeanList) {
        // Write-through like the other lists; the cache keeps the caller's list object itself.
        this.weatherWarningBeanList = weatherWarningBeanList;
        dbManger.setWeatherWarningBeanList(weatherWarningBeanList);
    }

    public List<WeatherWarningBean> getWeatherWarningBeanList() {
        // Reloads from the database only when the cache is null, for example right after
        // deleteAllWeatherWarning.
        if (weatherWarningBeanList == null) weatherWarningBeanList = dbManger.getWeatherWarningBeanList();
        return weatherWarningBeanList;
    }

    public void deleteAllWeatherWarning() {
        weatherWarningBeanList = null;
        dbManger.deleteAllWeatherWarning();
    }

    public String contactNumbers;

    public String getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(String contactNumbers) {
        this.contactNumbers = contactNumbers;
        spUtil.set("CONTACT_NUMBERS", contactNumbers);
    }

    public String friendNumbers;

    public String getFriendNumbers() {
        return friendNumbers;
    }

    public void setFriendNumbers(String friendNumbers) {
        this.friendNumbers = friendNumbers;
        spUtil.set("FIREND_NUMBERS", friendNumbers);
    }

    public int mapStyleIndex;

    public int getMapStyleIndex() {
        return mapStyleIndex;
    }

    /**
     * Default 2 in the constructor; logoff writes 2 back as well.
     */
    public void setMapStyleIndex(int mapStyleIndex) {
        this.mapStyleIndex = mapStyleIndex;
        spUtil.set("MAP_STYLE_INDEX", mapStyleIndex);
    }

    public String wifiName;

    public String wifiPassword;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
        spUtil.set("WIFI_NAME", wifiName);
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
        spUtil.set("WIFI_PWD", wifiPassword);
    }

    public String token;

    public String rid;

    public int userID;

    public int getUserID() {
        return userID;
    }

    /**
     * Changing this also changes the uid that addHistoryTripBean stamps and the id that
     * getHistoryTripBean passes with its lookup.
     */
    public void setUserID(int userID) {
        this.userID = userID;
        spUtil.set("USER_ID", userID);
    }

    public int lastUserID;

    public int getLastUserID() {
        return lastUserID;
    }

    public void setLastUserID(int lastUserID) {
        this.lastUserID = lastUserID;
        spUtil.set("LAST_USER_ID", lastUserID);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        spUtil.set("TOKEN", token);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
        spUtil.set("RID", rid);
    }

    public IdentityStatus identityStatus;

    public IdentityStatus getIdentityStatus() {
        return identityStatus;
    }

    /**
     * A visitor who saved the rescue Wi-Fi becomes a registered user.
     */
    public void tobeUserStatus() {
        setIdentityStatus(IdentityStatus.REGISTERED);
    }

    public void setIdentityStatus(IdentityStatus identityStatus) {
        this.identityStatus = identityStatus;
        // Saved as the ordinal concatenated with an empty string, so the stored value is text that
        // IdentityStatus.init reads back in the constructor.
        spUtil.set("IDENTITY", identityStatus.ordinal() + "");
    }

    public boolean intro;

    public boolean isIntro() {
        return intro;
    }

    public void setIntro(boolean intro) {
        this.intro = intro;
        spUtil.set("INTRO", intro);
    }

    public String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
        spUtil.set("REAL_NAME", realName);
    }

    public String birthDay;

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
        spUtil.set("BIRTHDAY", birthDay);
    }

    public String idCard;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
        spUtil.set("IDCARD", idCard);
    }

    public String residentialAddress;

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
        spUtil.set("RESIDENTIAL_ADDRESS", residentialAddress);
    }

    public String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        spUtil.set("PHONE_NUMBER", phoneNumber);
    }

    public String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        spUtil.set("EMAIL", email);
    }

    public String emergencyContactName;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
        spUtil.set("EMERGENCY_CONTACT_NAME", emergencyContactName);
    }

    public String emergencyContactPhoneNumber;

    public String getEmergencyContactPhoneNumber() {
        return emergencyContactPhoneNumber;
    }

    public void setEmergencyContactPhoneNumber(String emergencyContactPhoneNumber) {
        this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
        spUtil.set("EMERGENCY_CONTACT_PHONE_NUMBER", emergencyContactPhoneNumber);
    }

    public String emergencyContactPhoneNumberAreaCode;

    public String getEmergencyContactPhoneNumberAreaCod() {
        return emergencyContactPhoneNumberAreaCode;
    }

    /* 手机号归属地 */
    @Getter
    public String phoneNumberAreaCode;

    public void setPhoneNumberAreaCode(String phoneNumberAreaCode) {
        this.phoneNumberAreaCode = phoneNumberAreaCode;
        spUtil.set("PHONE_NUMBER_AREA_CODE", phoneNumberAreaCode);
    }

    public void setEmergencyContactPhoneNumberAreaCode(String emergencyContactPhoneNumberAreaCode) {
        this.emergencyContactPhoneNumberAreaCode = emergencyContactPhoneNumberAreaCode;
        spUtil.set("EMERGENCY_CONTACT_PHONE_NUMBER_AREA_CODE", emergencyContactPhoneNumberAreaCode);
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
        spUtil.set("LOGIN_STATUS", loginStatus);
    }

    public boolean loginStatus;

    public void appConfigVersion() {
        // Asynchronous: the result arrives through the observer, which posts the config data on
        // success and null on error, so subscribers must handle null. The fixed string literal at
        // the end is passed with the request unchanged.
        Api.getInstance(MyApplication.getContext()).appConfigVersion(new BaseSingleObserver<BaseResponse<VersionConfigBean>>() {
            @Override
            public void onSuccessful(BaseResponse<VersionConfigBean> versionConfigBeanBaseResponse) {
                Log.e("UserManager", "appConfigVersion onSuccessful: " + versionConfigBeanBaseResponse.getData());
                EventHandler.sendAppConfigVersionEventBus(versionConfigBeanBaseResponse.getData());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Log.e("UserManager", "appConfigVersion onError: " + e.getLocalizedMessage());
                EventHandler.sendAppConfigVersionEventBus(null);
            }
        }, "2.1.9");
    }

    public void insertLastestPermission(String permissionName, String permissionState, String permissionTime) {
        // Permission records use the DbManger instance obtained again from the application context
        // rather than the static field.
        DbManger.getInstance(MyApplication.getContext()).insertLastestPermission(permissionName, permissionState, permissionTime);
    }

    public Map<String, String> queryLastestPermission() {
        return DbManger.getInstance(MyApplication.getContext()).queryLastestPermission();
    }

    public void updateLastestPermission(String status, String time, String permissionName) {
        DbManger.getInstance(MyApplication.getContext()).updateLastestPermission(status, time, permissionName);
    }

    /**
     * Lombok generates plain accessors for this field and the three flags below, so none of them
     * are persisted, and all start at null or false in each process.
     */
    @Setter
    @Getter
    public PushBean pushBean;

    @Getter
    @Setter
    public boolean showHospital;

    @Getter
    @Setter
    public boolean showAed;

    @Getter
    @Setter
    public boolean showHelplinesStation;


    // 消息数据库
    public void addMessageReadStatusBean(MessageReadStatusBean messageReadStatusBean) {
        // Message read-state rows live only in the database with no cache here, so every read goes
        // to DbManger.
        DbManger.getInstance(MyApplication.getContext()).addMessageReadStatusBean(messageReadStatusBean);
    }

    public void deleteAllMessageReadBean() {
        DbManger.getInstance(MyApplication.getContext()).deleteAllMessageReadBean();
    }

    public List<MessageReadStatusBean> getMessageReadStatusBeanList() {
        return DbManger.getInstance(MyApplication.getContext()).getMessageReadStatusBeanList();
    }

    public MessageReadStatusBean getMessageReadStatusBean(String messageId) {
        return DbManger.getInstance(MyApplication.getContext()).getMessageReadStatusBean(messageId);
    }

    public void updateMessageReadStatusAllRead() {
        DbManger.getInstance(MyApplication.getContext()).updateMessageReadStatusAllRead();
    }

    public List<MessageReadStatusBean> getMessageBeanList() {
        return DbManger.getInstance(MyApplication.getContext()).getMessageBeanList();
    }


    // 埋点数据库

    public void addUserOperateLog(UserLogBean userLogBean) {
        DbManger.getInstance(MyApplication.getContext()).addUserOperateLog(userLogBean);
    }

    public List<UserLogBean> queryAllUserOperateLogs() {
        return DbManger.getInstance(MyApplication.getContext()).queryAllUserOperateLogs();
    }


    // 行程
    public void addHistoryTripBean(TripBean tripBean) {
        // Mutates the caller's bean: its status is replaced with what TripStatus.init("2")
        // returns, and its uid with the current userID, before the insert.
        tripBean.setStatus(TripStatus.init("2"));
        tripBean.setUid(userID);
        dbManger.addHistoryTripBean(tripBean);
    }

    public TripBean getHistoryTripBean(int tripId) {
        // Passes the current userID along with the trip id, whereas the list and delete methods
        // below pass no user id.
        return dbManger.getHistoryTripBean(tripId, this.userID);
    }

    public void deleteHistoryTrip(int tripId) {
        dbManger.deleteHistoryTrip(tripId);
    }

    public List<TripBean> getHistoryTripBeanList() {
        return dbManger.getHistoryTripBeanList();
    }

    /**
     * Ends the session without touching profile fields. The login flag, token and completion flag
     * are cleared first, then the token refresh runs, then trip logs, the latest permission
     * records and the unread badge are cleared.
     */
    public void executeLogoff() {
        setLoginStatus(false);
        setToken("");
        setCompletionInfoFlag("");
        // Placed after setToken("") so it runs once the cleared token is already stored.
        NetworkRequestInfo.updateToken();
        TripManager.getInstance().deleteAllLog();
        TripManager.getInstance().deleteLatestPermission();
        AppBadgeManager.getInstance().clearUnreadMessages();
    }

    /**
     * Resets profile, map and notification settings and clears the wind, weather and message-read
     * tables. Token and loginStatus are left to executeLogoff, and language, font size,
     * lastUserID, intro and both first-permission flags are kept.
     */
    public void logoff() {
        this.setMapStyleIndex(2);
        this.setWifiName("");
        this.setWifiPassword("");

        this.setUserID(0);
        this.setRid("");
        this.setFirstLogin(true);

        this.setUserName("");
        this.setSex("");
        this.setDisabledSex("");
        this.setPhone("");
        this.setInternationCode("");
        this.setMessageStatus("1");

        // Memory only, since its setter does not write preferences.
        this.setShowWindDirection(false);
        this.setSoundAndVibration(true);
        this.setCoordinateStatus(CoordinateStatus.WGS84);
        this.setShowMessageRedPoint(false);
        // These reset to empty strings, while a fresh install reads "0" for specialPerson,
        // sportsResume, tripHoldTime, contactNumbers and friendNumbers, so code reading them can
        // see either form.
        this.setSpecialPerson("");
        this.setSportsResume("");
        this.setTripHoldTime("");
        // Each deleteAll call nulls the cache and empties its table, so later getters reload an
        // empty result.
        this.deleteAllWindDirection();
        this.deleteAllWeatherStation();
        this.setWeatherStationName("--");
        this.deleteAllWeatherWarning();
        this.setContactNumbers("");
        this.setFriendNumbers("");
        this.deleteAllMessageReadBean();
        // Stored through setIdentityStatus, so the ordinal of UN_REGISTERED is what the
        // constructor reads back on the next start.
        this.setIdentityStatus(IdentityStatus.UN_REGISTERED);
        this.setRealName("");
        this.setBirthDay("");
        this.setIdCard("");
        this.setResidentialAddress("");
        this.setPhoneNumber("");
        this.setPhoneNumberAreaCode("");
        this.setEmail("");
        this.setEmergencyContactName("");
        this.setEmergencyContactPhoneNumber("");
        this.setEmergencyContactPhoneNumberAreaCode("");
    }
}
