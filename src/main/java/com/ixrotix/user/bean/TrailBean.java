/*
 * Holds a trip id, a citizen id and a list of trip coordinates. The list is kept both as a copy
 * and as a Gson JSON string encrypted with AesEncryptionUtils. Only setting the list builds the
 * encrypted string, and setting the string directly leaves the list unchanged.
 */
package com.ixrotix.user.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.ixrotix.user.util.AesEncryptionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrailBean implements Serializable {


    private String tripCoordinatesStr;  // 地址信息

    /**
     * Excluded from fastjson serialization, so fastjson output carries the coordinates only
     * through the encrypted string.
     */
    @JSONField(serialize = false)
    private List<TripCoordinates> tripCoordinatesDTOList;


    private String citizenId;
    private String tripId;


    public TrailBean() {
    }

    public synchronized void setTripCoordinatesDTOList(List<TripCoordinates> tripCoordinatesDTOList) {
        // Copies the caller's list, so later changes to it do not reach this bean; a null list
        // throws NullPointerException here. The copy is then serialized to JSON, and a non-empty
        // result is encrypted into tripCoordinatesStr.
        this.tripCoordinatesDTOList = new ArrayList<>(tripCoordinatesDTOList);
        Gson gson = new Gson();
        String json = gson.toJson(this.tripCoordinatesDTOList);
        if (!TextUtils.isEmpty(json)) {
            StringBuilder builder = new StringBuilder(json);
            this.tripCoordinatesStr = AesEncryptionUtils.encrypt(builder.toString());
        }
    }


    public String getCitizenId() {
        return citizenId;
    }

    public List<TripCoordinates> getTripCoordinatesDTOList() {
        return tripCoordinatesDTOList;
    }

    public String getTripCoordinatesStr() {
        return tripCoordinatesStr;
    }

    public String getTripId() {
        return tripId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }


    public void setTripCoordinatesStr(String tripCoordinatesStr) {
        this.tripCoordinatesStr = tripCoordinatesStr;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
