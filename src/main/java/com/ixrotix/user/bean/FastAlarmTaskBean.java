/*
 * Holds the data for an alarm or trip task as plain fields with getters and setters, with no logic
 * or validation. It carries start, end and alarm point coordinates and names, plan times, route
 * plan identifiers and text, three boolean flags, phone details, an int power value, and a current
 * location held both as a LocationDTO and as separate lon/lat strings. Every coordinate and time
 * is a String and is never parsed here.
 */
package com.ixrotix.user.bean;

public class FastAlarmTaskBean {

    /**
     * Unset String fields stay null; nothing in this class supplies defaults or checks the values.
     */
    private String type;
    /**
     * The alarm, end and start coordinates are independent string pairs with no check that a
     * latitude has a matching longitude.
     */
    private String alarmPointLat;
    private String alarmPointLon;
    private String endPointLat;
    private String endPointLon;
    private String startPointLat;
    private String startPointLon;
    private String alarmPointName;
    private String endPointName;
    private String startPointName;
    /**
     * Plan times are kept as raw strings, so their format is whatever the caller puts in.
     */
    private String planStartTime;
    private String planEndTime;
    private String routePlanId;
    private String routePlanName;
    private String routePlanType;
    private String remark;
    private String searchValue;
    private String createBy;
    private String updateBy;
    private String updateTime;
    private String createTime;
    private String name;
    /**
     * These three flags default to false until set.
     */
    private boolean ignoreExistingTrip;
    private boolean quickAlarmFlag;
    private boolean quickTripFlag;
    private String alarmType;
    private String sendTime;
    private String phoneBrand;
    private String phoneModel;
    /**
     * Defaults to 0 when never set.
     */
    private int power;
    /**
     * Held separately from lon and lat below; setting one does not update the other.
     */
    private LocationDTO locationDTO;
    private String lon;
    private String lat;
    private String browserType;
    private String loginType;
    /**
     * Kept apart from routePlanId and routePlanName, with no link between them enforced here.
     */
    private String routePlanText;

    public String getRoutePlanText() {
        return routePlanText;
    }

    public void setRoutePlanText(String routePlanText) {
        this.routePlanText = routePlanText;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlarmPointLat() {
        return alarmPointLat;
    }

    public void setAlarmPointLat(String alarmPointLat) {
        this.alarmPointLat = alarmPointLat;
    }

    public String getAlarmPointLon() {
        return alarmPointLon;
    }

    public void setAlarmPointLon(String alarmPointLon) {
        this.alarmPointLon = alarmPointLon;
    }

    public String getEndPointLat() {
        return endPointLat;
    }

    public void setEndPointLat(String endPointLat) {
        this.endPointLat = endPointLat;
    }

    public String getEndPointLon() {
        return endPointLon;
    }

    public void setEndPointLon(String endPointLon) {
        this.endPointLon = endPointLon;
    }

    public String getStartPointLat() {
        return startPointLat;
    }

    public void setStartPointLat(String startPointLat) {
        this.startPointLat = startPointLat;
    }

    public String getStartPointLon() {
        return startPointLon;
    }

    public void setStartPointLon(String startPointLon) {
        this.startPointLon = startPointLon;
    }

    public String getAlarmPointName() {
        return alarmPointName;
    }

    public void setAlarmPointName(String alarmPointName) {
        this.alarmPointName = alarmPointName;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getRoutePlanId() {
        return routePlanId;
    }

    public void setRoutePlanId(String routePlanId) {
        this.routePlanId = routePlanId;
    }

    public String getRoutePlanName() {
        return routePlanName;
    }

    public void setRoutePlanName(String routePlanName) {
        this.routePlanName = routePlanName;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIgnoreExistingTrip() {
        return ignoreExistingTrip;
    }

    public void setIgnoreExistingTrip(boolean ignoreExistingTrip) {
        this.ignoreExistingTrip = ignoreExistingTrip;
    }

    public boolean isQuickAlarmFlag() {
        return quickAlarmFlag;
    }

    public void setQuickAlarmFlag(boolean quickAlarmFlag) {
        this.quickAlarmFlag = quickAlarmFlag;
    }

    public boolean isQuickTripFlag() {
        return quickTripFlag;
    }

    public void setQuickTripFlag(boolean quickTripFlag) {
        this.quickTripFlag = quickTripFlag;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public LocationDTO getLocationDTO() {
        return locationDTO;
    }

    public void setLocationDTO(LocationDTO locationDTO) {
        this.locationDTO = locationDTO;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBrowserType() {
        return browserType;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Reads the same quickTripFlag field as isQuickTripFlag, so both accessors always return the
     * same value.
     */
    public boolean getQuickTripFlag() {
        return quickTripFlag;
    }
}
