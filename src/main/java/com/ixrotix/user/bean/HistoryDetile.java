/*
 * Holds one history record as plain fields: alarm point, start and end points, trip values, audit
 * strings, and several nested objects and lists, each reached through a getter and setter pair
 * with no validation. Nothing is initialized, so every String, nested object and list starts as
 * null and every numeric field starts at 0 until a setter or a deserializer fills it. Getters
 * return the stored references directly, so a caller that changes a returned list changes the list
 * this record holds. toString joins the values into a single line for logging.
 */
package com.ixrotix.user.bean;

import java.util.List;

public class HistoryDetile {

    /**
     * alarmDate, createTime, updateTime and tripTime are kept as Strings, so no date parsing or
     * format check happens here; whatever text is set is returned unchanged.
     */
    private String alarmDate;
    private String endPoint;
    private String tripId;
    private String alarmPointName;
    private Citizen citizen;
    private String createBy;
    private String createTime;
    private String controlStatus;
    private String alarmId;
    /**
     * Unlike the text time fields this is a long, and it reads 0 when it was never set.
     */
    private long timestamp;
       private String power;
    private String remark;
        private String searchValue;
    private String startPoint;
    private String startPointName;
          private String tripTime;
    private String updateBy;
    private String updateTime;
    /**
     * Like the other list fields this stays null until set, so code iterating getContractList or
     * getRescueMemberList must check for null first.
     */
    private List<ContractList> contractList;
    private long uploadInterval;
    /**
     * tripType and interval are ints that default to 0, and their setters accept any value without
     * a range check.
     */
    private int tripType;
    private int interval;
    private SuperWifiVO superWifiVO;
    private List<RescueMemberList> rescueMemberList;
    private List<TripCoordinatesV> tripCoordinatesVO;
    /**
     * Alarm point coordinates are Strings, so a caller needing numbers must parse them;
     * Double.parseDouble("114.1") gives 114.1, while a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    private String alarmPointLon;
    private String alarmPointLat;

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getAlarmPointName() {
        return alarmPointName;
    }

    public void setAlarmPointName(String alarmPointName) {
        this.alarmPointName = alarmPointName;
    }

    public Citizen getCitizen() {
        return citizen;
    }

    public void setCitizen(Citizen citizen) {
        this.citizen = citizen;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(String controlStatus) {
        this.controlStatus = controlStatus;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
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

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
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

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this record.
     */
    public List<ContractList> getContractList() {
        return contractList;
    }

    public void setContractList(List<ContractList> contractList) {
        this.contractList = contractList;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }

    public void setUploadInterval(long uploadInterval) {
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public SuperWifiVO getSuperWifiVO() {
        return superWifiVO;
    }

    public void setSuperWifiVO(SuperWifiVO superWifiVO) {
        this.superWifiVO = superWifiVO;
    }

    /**
     * As with the contract list, the same list instance is shared with the caller.
     */
    public List<RescueMemberList> getRescueMemberList() {
        return rescueMemberList;
    }

    public void setRescueMemberList(List<RescueMemberList> rescueMemberList) {
        this.rescueMemberList = rescueMemberList;
    }

    public List<TripCoordinatesV> getTripCoordinatesVO() {
        return tripCoordinatesVO;
    }

    public void setTripCoordinatesVO(List<TripCoordinatesV> tripCoordinatesVO) {
    }

    public String getAlarmPointLon() {
        return alarmPointLon;
    }

    public void setAlarmPointLon(String alarmPointLon) {
        this.alarmPointLon = alarmPointLon;
    }

    public String getAlarmPointLat() {
        return alarmPointLat;
    }

    public void setAlarmPointLat(String alarmPointLat) {
        this.alarmPointLat = alarmPointLat;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null alarmDate prints as
        // alarmDate='null'; nested objects and lists go through their own toString via
        // concatenation, and a null one prints as null without quotes.
        return "HistoryDetile{" +
                "alarmDate='" + alarmDate + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", tripId='" + tripId + '\'' +
                ", alarmPointName='" + alarmPointName + '\'' +
                ", citizen=" + citizen +
                ", contractList=" + contractList +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", controlStatus='" + controlStatus + '\'' +
                ", alarmId='" + alarmId + '\'' +
                ", timestamp=" + timestamp +
                ", uploadInterval=" + uploadInterval +
                ", interval=" + interval +
                ", superWifiVO=" + superWifiVO +
                ", power='" + power + '\'' +
                ", remark='" + remark + '\'' +
                ", rescueMemberList=" + rescueMemberList +
                ", searchValue='" + searchValue + '\'' +
                ", startPoint='" + startPoint + '\'' +
                ", startPointName='" + startPointName + '\'' +
                ", tripTime='" + tripTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
