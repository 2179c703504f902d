/*
 * Serializable view of the current trip: a TripBean, alarm id and time, status, flags and an
 * interval. The coordinates arrive as an encrypted string, and getCoordinatesVOList turns that
 * string into a list.
 */
package com.ixrotix.user.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotix.user.util.AesEncryptionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CurrentTripBean implements Serializable {
    private String remark;
    private TripBean tripVO;
    private String alarmId;
    private String alarmTime;
    private String currentStatus;
    private String tripCoordinatesStr;
    private String fastTripFlag;
    private int interval;

    /**
     * Decrypts tripCoordinatesStr with AesEncryptionUtils and parses the JSON into
     * TripCoordinates. It returns an empty list when the string is empty or null, when parsing
     * yields null or nothing, or when decryption or parsing throws.
     */
    public List<TripCoordinates> getCoordinatesVOList(){
        List<TripCoordinates> coordinatesList = new ArrayList<>();
        try {
            if (!this.tripCoordinatesStr.isEmpty()) {
                Gson gson = new Gson();
                String decryptStr = AesEncryptionUtils.decrypt(this.tripCoordinatesStr);
                List<TripCoordinates> temp = gson.fromJson(decryptStr, new TypeToken<List<TripCoordinates>>() {
                }.getType());
                if (temp != null && !temp.isEmpty()) {
                    coordinatesList = temp;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return coordinatesList;
    }

    @Override
    public String toString() {
        // Leaves out alarmTime, tripCoordinatesStr and fastTripFlag.
        return "CurrentTripBean{remark='" + remark + '\'' +
                ", tripVO=" + tripVO +
                ", alarmId='" + alarmId + '\'' +
                ", currentStatus='" + currentStatus + '\'' +
                ", interval=" + interval +
                '}';
    }

}
