/*
 * Serializable push message payload: a Firebase flag, a type and title, a message id, and citizen,
 * trip and trip-renewal identifiers. Most fields are public and also have accessors, while
 * firebase and type are reachable only through theirs. Implementing Serializable lets whole
 * instances be written with Java object serialization.
 */
package com.ixrotix.basenetwork.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    private boolean firebase;
    private String type;
    public String title;
    public String messageId;
    public String tripType;
    /**
     * Unset int identifiers read as 0, so a 0 id cannot be told apart from a missing one.
     */
    public int citizenId;
    public int tripId;
    public int tripRenewalId;

    public int getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(int citizenId) {
        this.citizenId = citizenId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isFirebase() {
        return firebase;
    }

    public void setFirebase(boolean firebase) {
        this.firebase = firebase;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getTripRenewalId() {
        return tripRenewalId;
    }

    public void setTripRenewalId(int tripRenewalId) {
        this.tripRenewalId = tripRenewalId;
    }
}
