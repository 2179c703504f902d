/*
 * Holds one history row that ties a citizen, a trip, an alarm and a rescue together as mutable
 * fields, with getters, setters and a toString for logging. Every field except tripType is a
 * String, including ids, times, coordinates and power, so no value is parsed or checked here.
 * Callers fill it field by field in any order and read back exactly what they set.
 */
package com.ixrotix.user.bean;

public class History {

    /**
     * The first six fields are audit and search strings kept apart from the record data; like
     * every other String field here, they start null.
     */
    private String searchValue;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;
    /**
     * Citizen and trip ids are text here, whereas FriendBean keeps tripId as an int, so copying a
     * value between the two needs an explicit conversion.
     */
    private String citizenName;
    private String citizenId;
    private String tripId;
    private String phone;
    private String sex;
    /**
     * Alarm time, location name and point are separate strings, and nothing here keeps them
     * consistent with each other or with lat and lon.
     */
    private String alarmId;
    private String alarmTime;
    private String alarmLocationName;
    private String status;
    private String memberStatus;
    private String power;
    private String alarmPoint;
    /**
     * Coordinates are stored as text: parse them before doing arithmetic, and expect null when
     * they were never set.
     */
    private String lat;
    private String lon;
    private String rescueId;
    private String rescueMemberId;
    private String alarmIdOrPhone;
    /**
     * rescueMumberIdStr is a plain string kept apart from rescueMemberId; the class never copies
     * one into the other.
     */
    private String rescueMumberIdStr;
    /**
     * The only int field, so it reads 0, not null, until setTripType runs.
     */
    private int tripType;

    @Override
    public String toString() {
        return "History{" +
                "searchValue='" + searchValue + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", remark='" + remark + '\'' +
                ", citizenName='" + citizenName + '\'' +
                ", citizenId='" + citizenId + '\'' +
                ", tripId='" + tripId + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", alarmId='" + alarmId + '\'' +
                ", alarmTime='" + alarmTime + '\'' +
                ", alarmLocationName='" + alarmLocationName + '\'' +
                ", status='" + status + '\'' +
                ", memberStatus='" + memberStatus + '\'' +
                ", power='" + power + '\'' +
                ", alarmPoint='" + alarmPoint + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", rescueId='" + rescueId + '\'' +
                ", rescueMemberId='" + rescueMemberId + '\'' +
                ", alarmIdOrPhone='" + alarmIdOrPhone + '\'' +
                ", rescueMumberIdStr='" + rescueMumberIdStr + '\'' +
                '}';
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmIdOrPhone() {
        return alarmIdOrPhone;
    }

    public String getAlarmLocationName() {
        return alarmLocationName;
    }

    public String getAlarmPoint() {
        return alarmPoint;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getCitizenName() {
        return citizenName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPower() {
        return power;
    }

    public String getRemark() {
        return remark;
    }

    public String getRescueId() {
        return rescueId;
    }

    public String getRescueMemberId() {
        return rescueMemberId;
    }

    public String getRescueMumberIdStr() {
        return rescueMumberIdStr;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Returns 0 for a record whose tripType was never set, and callers cannot tell that from a
     * stored 0.
     */
    public int getTripType() {
        return tripType;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters assign the argument directly, with no null, blank or format check, and a later call
     * replaces the earlier value.
     */
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmIdOrPhone(String alarmIdOrPhone) {
        this.alarmIdOrPhone = alarmIdOrPhone;
    }

    public void setAlarmLocationName(String alarmLocationName) {
        this.alarmLocationName = alarmLocationName;
    }

    public void setAlarmPoint(String alarmPoint) {
        this.alarmPoint = alarmPoint;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCitizenName(String citizenName) {
        this.citizenName = citizenName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public void setRescueMemberId(String rescueMemberId) {
        this.rescueMemberId = rescueMemberId;
    }

    public void setRescueMumberIdStr(String rescueMumberIdStr) {
        this.rescueMumberIdStr = rescueMumberIdStr;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    /**
     * updateBy and updateTime are set by separate calls, so one can change without the other.
     */
    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
