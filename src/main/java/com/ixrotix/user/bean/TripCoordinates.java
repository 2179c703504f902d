/*
 * Holds one recorded track point together with the device, sensor, network and weather readings
 * taken with it, as a Serializable bean that callers fill through setters and read through
 * getters. Most measured values, such as latitude, longitude, altitude, the attitude angles and
 * the three acceleration axes, are kept as strings, so any parsing or number formatting is left to
 * the code that sets and reads them. The class declares no constructor, so primitive fields start
 * at 0 or false and string fields at null until they are set. Only getTimestamp changes what it
 * returns, and the equals overload compares points by their longitude and latitude text alone.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class
 * layout; adding, removing or retyping a field changes it and stops instances serialized before
 * the change from being read back.
 */
public class TripCoordinates implements Serializable {


    // 纬度
    private String latitude;
    //  经度
    private String longitude;
    // 电池电量
    private int power;
    private String name;
    private boolean trajectory;
    // 气压数据
    private String barometerData;
    // 航向角
    private String headingAngle;
    // 俯仰角
    private String pitchAngle;
    // 翻滚角
    private String rollAngle;
    /**
     * Raw value as set; getTimestamp substitutes "0" when it is null or empty, but toString prints
     * this field directly, so an unset value shows there as timestamp='null'.
     */
    private String timestamp;
    private String timeStr;
    // 距离上一点的距离
    private int distance;

    // 当前展示点
    private boolean showMark;
    // 是否是航点
    private String isWaypoint;
    // 海拔
    private String altitude;
    // 是否有效
    private boolean valid;
    private String remark;

    // APP操作信息-登录方式
    private String loginType;
    // APP操作信息-浏览器类型
    private String browserType;
    // APP操作信息-手机品牌
    private String phoneBrand;
    // APP操作信息-手机型号
    private String phoneModel;
    // APP操作信息-加速度
    private String accelerationX;
    // APP操作信息-加速度
    private String accelerationY;
    // APP操作信息-加速度
    private String accelerationZ;

    /**
     * The accessors for this field are isMove and setMove, so bean-style tools see a property
     * named move rather than isMove.
     */
    private boolean isMove;
    // 网络类型（WIFI，3G,4G等）
    private String netType;
    // 移动设备类型
    private String mobileType;

    /** 信号强度 */
    private float signalIntensity;
    /** 卫星数量 */
    private int satelliteCount;
    /** 定位精度->水平精度 */
    private float horizontalAccuracy;
    /** 定位精度->垂直精度 */
    private float verticalAccuracy;
    /** 天气  气象数据*/
    private String weather;
    /** 气温数据*/
    private String temperature;
    private String weatherDate;

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and each number or boolean is printed
        // bare, so an unset latitude appears as latitude='null' and an unset power as power=0;
        // fields are read directly, not through the getters.
        return "TripCoordinates{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", power=" + power +
                ", name='" + name + '\'' +
                ", trajectory=" + trajectory +
                ", barometerData='" + barometerData + '\'' +
                ", headingAngle='" + headingAngle + '\'' +
                ", pitchAngle='" + pitchAngle + '\'' +
                ", rollAngle='" + rollAngle + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", distance=" + distance +
                ", showMark=" + showMark +
                ", isWaypoint='" + isWaypoint + '\'' +
                ", altitude='" + altitude + '\'' +
                ", valid=" + valid +
                ", remark='" + remark + '\'' +
                ", loginType='" + loginType + '\'' +
                ", browserType='" + browserType + '\'' +
                ", phoneBrand='" + phoneBrand + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", accelerationX='" + accelerationX + '\'' +
                ", accelerationY='" + accelerationY + '\'' +
                ", accelerationZ='" + accelerationZ + '\'' +
                ", isMove=" + isMove +
                ", netType='" + netType + '\'' +
                ", mobileType='" + mobileType + '\'' +
                ", signalIntensity=" + signalIntensity +
                ", satelliteCount=" + satelliteCount +
                ", horizontalAccuracy=" + horizontalAccuracy +
                ", verticalAccuracy=" + verticalAccuracy +
                ", weather='" + weather + '\'' +
                ", weatherDate='" + weatherDate + '\'' +
                '}';
    }

    /**
     * Takes a TripCoordinates parameter, so it overloads rather than overrides Object.equals;
     * collections and callers holding the argument as Object use identity equality instead of this
     * method. Points match only when both coordinate strings are equal character for character, so
     * longitude "120.1" and "120.10" count as different even though they name the same number.
     */
    public boolean equals(TripCoordinates coordinates) {
        // A null argument is reported as unequal instead of being dereferenced.
        if (coordinates == null) return false;
        // Longitude is compared first and && stops on a mismatch, so latitude is compared only
        // when the longitudes match.
        return this.longitude.equals(coordinates.longitude)
                && this.latitude.equals(coordinates.latitude);
    }

    public String getAccelerationX() {
        return accelerationX;
    }

    public String getAccelerationY() {
        return accelerationY;
    }

    public String getAccelerationZ() {
        return accelerationZ;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getBarometerData() {
        return barometerData;
    }

    public String getBrowserType() {
        return browserType;
    }

    /**
     * Distance is an int, so any fractional part has to be dropped by whoever computes and sets
     * it; 0 is also the value when it was never set.
     */
    public int getDistance() {
        return distance;
    }

    public String getHeadingAngle() {
        return headingAngle;
    }

    /**
     * The two accuracy values and signal intensity are floats, unlike most readings here, and read
     * 0.0 when they were never set.
     */
    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    /**
     * Waypoint status is a String, not a boolean, and is returned exactly as stored; this class
     * gives no meaning to its values.
     */
    public String getIsWaypoint() {
        return isWaypoint;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getName() {
        return name;
    }

    public String getNetType() {
        return netType;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPitchAngle() {
        return pitchAngle;
    }

    /**
     * Returns 0 when power was never set, which cannot be told apart here from a real zero
     * reading.
     */
    public int getPower() {
        return power;
    }

    public String getRemark() {
        return remark;
    }

    public String getRollAngle() {
        return rollAngle;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public float getSignalIntensity() {
        return signalIntensity;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * 有可能会为空，为空时返回 "0"
     */
    public String getTimestamp() {
        // Both null and "" yield "0", so callers that parse the result as a number get zero
        // instead of an exception; an unset point returns "0" while a set value such as "12345" is
        // returned unchanged. A string of spaces is not caught and comes back as it is.
        if(timestamp==null||"".equals(timestamp)) return "0";
        return timestamp;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeatherDate() {
        return weatherDate;
    }

    public boolean isMove() {
        return isMove;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public boolean isTrajectory() {
        return trajectory;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAccelerationX(String accelerationX) {
        this.accelerationX = accelerationX;
    }

    public void setAccelerationY(String accelerationY) {
        this.accelerationY = accelerationY;
    }

    public void setAccelerationZ(String accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setBarometerData(String barometerData) {
        this.barometerData = barometerData;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHeadingAngle(String headingAngle) {
        this.headingAngle = headingAngle;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setIsWaypoint(String isWaypoint) {
        this.isWaypoint = isWaypoint;
    }

    /**
     * Stored verbatim, and this text is what equals compares, so points that should match must be
     * given the same formatting; setLongitude works the same way.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    /**
     * The parameter is named move while the field is isMove, so the assignment needs no this
     * qualifier.
     */
    public void setMove(boolean move) {
        isMove = move;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPitchAngle(String pitchAngle) {
        this.pitchAngle = pitchAngle;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRollAngle(String rollAngle) {
        this.rollAngle = rollAngle;
    }

    public void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setSignalIntensity(float signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * No check is made here; an empty or null value is stored and only masked later by
     * getTimestamp.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrajectory(boolean trajectory) {
        this.trajectory = trajectory;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeatherDate(String weatherDate) {
        this.weatherDate = weatherDate;
    }
}
