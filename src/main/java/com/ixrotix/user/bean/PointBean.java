/*
 * One route point with a name, a latitude and a longitude as strings, plus two marker flags kept
 * as text. getIsWaypoint derives the waypoint flag from showMark when none has been set.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class PointBean  implements Serializable {

    private String name;

    @Override
    public String toString() {
        return "PointBean{" +
                "name='" + name + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }

    private String latitude;
    private String longitude;
    private String showMark; // true false
    private String isWaypoint; // 路点1

    /**
     * When isWaypoint is null, it is derived and cached: showMark "false" gives "0", and any other
     * value gives "1", e.g. "true" gives "1". This requires showMark to be non-null at that point,
     * since equals is called on it.
     */
    public String getIsWaypoint() {
        if (isWaypoint == null){
            if (showMark.equals("false")){
                isWaypoint = "0";
            }else {
                isWaypoint = "1";
            }
        }

        return isWaypoint;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getShowMark() {
        return showMark;
    }

    public void setIsWaypoint(String isWaypoint) {
        this.isWaypoint = isWaypoint;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowMark(String showMark) {
        this.showMark = showMark;
    }
}
