/*
 * Carries citizen, trip, rescue member and rescue task ids with a list of trip coordinates, plus a
 * string produced by AesEncryptionUtils.encrypt from that list's JSON. Only
 * setTripCoordinatesDTOList rebuilds the string, so the list and string agree only when the list
 * is set that way.
 */
package com.ixrotix.user.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixrotix.user.util.AesEncryptionUtils;

import java.io.Serializable;
import java.util.List;

public class LocationDTO implements Serializable {


    private int citizenId;

    private int tripId;

    private int rescueMemberId;

    private int rescueTaskId;

    private List<TripCoordinates> tripCoordinatesDTOList;

    /**
     * Written by setTripCoordinatesDTOList or directly by setTripCoordinatesStr; whichever runs
     * last decides the value.
     */
    private String tripCoordinatesStr;

    public String getTripCoordinatesStr() {
        return tripCoordinatesStr;
    }

    public void setTripCoordinatesStr(String tripCoordinatesStr) {
        this.tripCoordinatesStr = tripCoordinatesStr;
    }

    public int getCitizenId() {
        return citizenId;
    }

    public int getRescueMemberId() {
        return rescueMemberId;
    }

    public int getRescueTaskId() {
        return rescueTaskId;
    }

    public List<TripCoordinates> getTripCoordinatesDTOList() {
        return tripCoordinatesDTOList;
    }

    public int getTripId() {
        return tripId;
    }

    public void setCitizenId(int citizenId) {
        this.citizenId = citizenId;
    }

    public void setRescueMemberId(int rescueMemberId) {
        this.rescueMemberId = rescueMemberId;
    }

    public void setRescueTaskId(int rescueTaskId) {
        this.rescueTaskId = rescueTaskId;
    }

    public void setTripCoordinatesDTOList(List<TripCoordinates> tripCoordinatesDTOList) {
        this.tripCoordinatesDTOList = tripCoordinatesDTOList;

        // Keep an encrypted JSON copy of the coordinates for upload
        Gson gson = new Gson();
        // Gson turns a null list into the text "null" and an empty list into "[]", both non-empty,
        // so either case still produces an encrypted string.
        String json = gson.toJson(tripCoordinatesDTOList);
        // When the JSON is empty the string is not touched, so tripCoordinatesStr keeps its
        // previous value.
        if (!TextUtils.isEmpty(json)) {
            this.tripCoordinatesStr = AesEncryptionUtils.encrypt(json);
        }
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

}
