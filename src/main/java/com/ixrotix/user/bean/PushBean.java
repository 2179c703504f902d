/*
 * Carries one push message: a type and title, a message id, optional route plan and version config
 * payloads, trip ids and type, a citizen id, and a pushMessage flag. Most fields are public and
 * also have accessors, so callers can use either. type and pushmessage are private and are reached
 * only through getType/setType and isPushMessage/setPushMessage. The int ids read 0 until they are
 * set.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    private String type;
    public String title;
    public String messageId;
    public PlanRouteBean planRouteBean;
    public VersionConfigBean versionConfigBean;
    public int tripId;
    public String tripType;
    public int tripRenewalId;
    /**
     * Spelled pushmessage, while its accessors are isPushMessage and setPushMessage.
     */
    private boolean pushmessage;
    public int citizenId;

    public int getCitizenId() {
        return citizenId;
    }

    public String getMessageId() {
        return messageId;
    }

    public PlanRouteBean getPlanRouteBean() {
        return planRouteBean;
    }

    public String getTitle() {
        return title;
    }

    public int getTripId() {
        return tripId;
    }

    public int getTripRenewalId() {
        return tripRenewalId;
    }

    public String getTripType() {
        return tripType;
    }

    public String getType() {
        return type;
    }

    public VersionConfigBean getVersionConfigBean() {
        return versionConfigBean;
    }

    public boolean isPushMessage() {
        return pushmessage;
    }

    public void setCitizenId(int citizenId) {
        this.citizenId = citizenId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPlanRouteBean(PlanRouteBean planRouteBean) {
        this.planRouteBean = planRouteBean;
    }

    public void setPushMessage(boolean pushmessage) {
        this.pushmessage = pushmessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripRenewalId(int tripRenewalId) {
        this.tripRenewalId = tripRenewalId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionConfigBean(VersionConfigBean versionConfigBean) {
        this.versionConfigBean = versionConfigBean;
    }
}
