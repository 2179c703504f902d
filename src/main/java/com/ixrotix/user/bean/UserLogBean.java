/*
 * Records one logged operation with its trip id, a time value and a timestamp, built through one
 * of three constructors and read or changed through plain accessors; toString lists the four
 * fields beginning with timeStamp.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class UserLogBean implements Serializable {

    private String operation;
    private String time;
    private String timeStamp;
    private String tripId;

    /**
     * Only operation is set; tripId, time and timeStamp stay null until their setters are called.
     */
    public UserLogBean(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "UserLogBean{" +
                "timeStamp='" + timeStamp + '\'' +
                ", operation='" + operation + '\'' +
                ", time='" + time + '\'' +
                ", tripId='" + tripId + '\'' +
                '}';
    }

    /**
     * The argument order is tripId, operation, timestamp, time, which differs from the field
     * order, so callers must pass the timestamp third and the time fourth.
     */
    public UserLogBean(String tripId, String operation, String timestamp, String time) {
        this.operation = operation;
        this.timeStamp = timestamp;
        this.time = time;
        this.tripId = tripId;
    }

    public UserLogBean() {

    }

    public String getOperation() {
        return operation;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTripId() {
        return tripId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
