/*
 * Maps one GeoJSON point feature of wind readings into a serializable bean made only of strings.
 * The Feature constructor copies the feature's GeoJSON type, the point's coordinates and each
 * named property. The no-argument constructor leaves every field null for filling through setters.
 * Readings such as meanSpeed and maxGust are kept as text, so any arithmetic on them needs parsing
 * by the caller.
 */
package com.ixrotix.user.bean;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.io.Serializable;

/**
 * Serialization works because every field is a String. No serialVersionUID is declared, so the
 * runtime derives one from the class structure, and adding or renaming fields makes earlier
 * serialized forms fail to deserialize.
 */
public class WindDirectionBean implements Serializable {
    private String type;
    private String lon;
    private String lat;
    private String dateTime;
    private String AutomaticWeatherStation_sc;   //简体
    private String gml_id;
    private String windDirectionCode;
    private String meanSpeed;
    private String AutomaticWeatherStation_uc;  //繁体
    private String Data_url;
    private String maxGust;
    private String AutomaticWeatherStation_en;
    private String windDirection;
    /**
     * Read from the property key spelled "atomaticWeatherStation", which is separate from the
     * three AutomaticWeatherStation_ keys.
     */
    private String atomaticWeatherStation;

    /**
     * Every field stays null here until a setter fills it.
     */
    public WindDirectionBean() {
    }

    public WindDirectionBean(Feature feature) {
        // feature.type() returns the GeoJSON object type, which for a Feature is the string
        // "Feature", not a property named "type".
        this.type = feature.type();
        // The cast throws ClassCastException for non-Point geometry; a null geometry passes the
        // cast and fails at longitude() with NullPointerException.
        Point geometry = (Point) feature.geometry();
        // Converted with Double.toString, so 22.3 becomes "22.3" and very small values take
        // exponent form.
        this.lon = geometry.longitude() + "";
        this.lat = geometry.latitude() + "";

        // Property keys are case-sensitive and must match the source exactly, for example
        // "Data_url" and "AutomaticWeatherStation_en". The Java field names play no part in which
        // value is read.
        this.dateTime = feature.getStringProperty("dateTime");
        this.AutomaticWeatherStation_sc = feature.getStringProperty("AutomaticWeatherStation_sc");  //简体
        this.gml_id = feature.getStringProperty("gml_id");
        this.windDirectionCode = feature.getStringProperty("windDirectionCode");
        this.meanSpeed = feature.getStringProperty("meanSpeed");
        this.AutomaticWeatherStation_uc = feature.getStringProperty("AutomaticWeatherStation_uc"); //繁体
        this.Data_url = feature.getStringProperty("Data_url");
        this.maxGust = feature.getStringProperty("maxGust");
        this.AutomaticWeatherStation_en = feature.getStringProperty("AutomaticWeatherStation_en");
        this.windDirection = feature.getStringProperty("windDirection");
        this.atomaticWeatherStation = feature.getStringProperty("atomaticWeatherStation");
    }


    public String getAtomaticWeatherStation() {
        return atomaticWeatherStation;
    }

    public String getAutomaticWeatherStation_en() {
        return AutomaticWeatherStation_en;
    }

    public String getAutomaticWeatherStation_sc() {
        return AutomaticWeatherStation_sc;
    }

    public String getAutomaticWeatherStation_uc() {
        return AutomaticWeatherStation_uc;
    }

    public String getData_url() {
        return Data_url;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getGml_id() {
        return gml_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMaxGust() {
        return maxGust;
    }

    public String getMeanSpeed() {
        return meanSpeed;
    }

    public String getType() {
        return type;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindDirectionCode() {
        return windDirectionCode;
    }

    public void setAtomaticWeatherStation(String atomaticWeatherStation) {
        this.atomaticWeatherStation = atomaticWeatherStation;
    }

    public void setAutomaticWeatherStation_en(String automaticWeatherStation_en) {
        // The parameter differs from the field only in case, so no this. prefix is needed.
        // Renaming the parameter to match the field exactly would make this line assign the
        // parameter to itself and leave the field unchanged.
        AutomaticWeatherStation_en = automaticWeatherStation_en;
    }

    public void setAutomaticWeatherStation_sc(String automaticWeatherStation_sc) {
        AutomaticWeatherStation_sc = automaticWeatherStation_sc;
    }

    public void setAutomaticWeatherStation_uc(String automaticWeatherStation_uc) {
        AutomaticWeatherStation_uc = automaticWeatherStation_uc;
    }

    public void setData_url(String data_url) {
        Data_url = data_url;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setGml_id(String gml_id) {
        this.gml_id = gml_id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMaxGust(String maxGust) {
        this.maxGust = maxGust;
    }

    public void setMeanSpeed(String meanSpeed) {
        this.meanSpeed = meanSpeed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindDirectionCode(String windDirectionCode) {
        this.windDirectionCode = windDirectionCode;
    }

    @Override
    public String toString() {
        return "WindDirectionBean{" +
                "type='" + type + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", AutomaticWeatherStation_sc='" + AutomaticWeatherStation_sc + '\'' +
                ", gml_id='" + gml_id + '\'' +
                ", windDirectionCode='" + windDirectionCode + '\'' +
                ", meanSpeed='" + meanSpeed + '\'' +
                ", AutomaticWeatherStation_uc='" + AutomaticWeatherStation_uc + '\'' +
                ", Data_url='" + Data_url + '\'' +
                ", maxGust='" + maxGust + '\'' +
                ", AutomaticWeatherStation_en='" + AutomaticWeatherStation_en + '\'' +
                ", windDirection='" + windDirection + '\'' +
                ", atomaticWeatherStation='" + atomaticWeatherStation + '\'' +
                '}';
    }
}
