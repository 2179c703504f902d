/*
 * Holds one record about a contact and the trip it belongs to as plain mutable fields, with a
 * getter and a setter for each field and a toString for logging. No method reads another field or
 * checks a value, so callers may set fields in any order and get back exactly what they stored.
 * The class implements Serializable, so an instance can go through Java object serialization, and
 * every field is a String or an int, which serialize as well.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class FriendBean  implements Serializable {

    /**
     * String fields start as null and int fields start as 0 until their setters run. A 0 in id,
     * tripId or contactRelationId therefore cannot be told apart from a value that was never set.
     */
    private String alarmId;
    private int id;
    private String name;
    private String phone;
    private String status;
    private int tripId;
    private int contactRelationId;
    private String contactRelationPhone;
    /**
     * Times are kept as the raw strings passed to the setters; nothing here parses or compares
     * them, so their format is whatever the caller supplies.
     */
    private String currentTime;
    private String planStartTime;
    private String planEndTime;
    private String startTime;
    private String tripInquiryTime;
    /**
     * These are three separate code strings; nothing in this class joins any of them to a phone
     * number.
     */
    private String internationCode;
    private String contactInternationCode;
    private String contactRelationInternationCode;
    private String type;

    @Override
    public String toString() {
        return "FriendBean{" +
                "alarmId='" + alarmId + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", status='" + status + '\'' +
                ", tripId=" + tripId +
                ", contactRelationId=" + contactRelationId +
                ", contactRelationPhone='" + contactRelationPhone + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", planStartTime='" + planStartTime + '\'' +
                ", planEndTime='" + planEndTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", tripInquiryTime='" + tripInquiryTime + '\'' +
                ", internationCode='" + internationCode + '\'' +
                ", contactInternationCode='" + contactInternationCode + '\'' +
                ", contactRelationInternationCode='" + contactRelationInternationCode + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getContactInternationCode() {
        return contactInternationCode;
    }

    public int getContactRelationId() {
        return contactRelationId;
    }

    public String getContactRelationInternationCode() {
        return contactRelationInternationCode;
    }

    public String getContactRelationPhone() {
        return contactRelationPhone;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getId() {
        return id;
    }

    public String getInternationCode() {
        return internationCode;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripInquiryTime() {
        return tripInquiryTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters store the argument as given, with no null or format check, and calling one twice
     * keeps only the last value.
     */
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setContactInternationCode(String contactInternationCode) {
        this.contactInternationCode = contactInternationCode;
    }

    public void setContactRelationId(int contactRelationId) {
        this.contactRelationId = contactRelationId;
    }

    public void setContactRelationInternationCode(String contactRelationInternationCode) {
        this.contactRelationInternationCode = contactRelationInternationCode;
    }

    public void setContactRelationPhone(String contactRelationPhone) {
        this.contactRelationPhone = contactRelationPhone;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Takes an int, so a trip id held as a String elsewhere, as in History, must be converted
     * before it is set here.
     */
    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripInquiryTime(String tripInquiryTime) {
        this.tripInquiryTime = tripInquiryTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
