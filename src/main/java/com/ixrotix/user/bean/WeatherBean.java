/*
 * Holds a weather response as a list of Mapbox GeoJSON features, a list of WeatherIconList entries
 * and a type string, filled and read through plain accessors.
 */
package com.ixrotix.user.bean;

import com.mapbox.geojson.Feature;

import java.util.List;

public class WeatherBean {

    private List<Feature> features;
    private List<WeatherIconList> icon;
    private String type;

    @Override
    public String toString() {
        // Lists are printed through their own toString, so the output grows with every feature and
        // icon entry, and a null list prints as null.
        return "WeatherBean{" +
                "features=" + features +
                ", icon=" + icon +
                ", type='" + type + '\'' +
                '}';
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public List<WeatherIconList> getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setIcon(List<WeatherIconList> icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }
}
