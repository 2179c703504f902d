/*
 * Holds one feature record: an id, a type, a list of place types, a text label, a place name, a
 * center given as a list of doubles, and a Geometry object. It has no logic beyond accessors and a
 * toString that prints every field.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;
import java.util.List;

public class Features implements Serializable {

    private String id;
    private String type;
    /**
     * The underscore is kept in the getter and setter names too, so property-based mappers see
     * place_type and place_name as written.
     */
    private List<String> place_type;
    private String text;
    private String place_name;
    /**
     * Stored as given; no length or order of the values is checked here.
     */
    private List<Double> center;
    private Geometry geometry;

    @Override
    public String toString() {
        return "Features{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", place_type=" + place_type +
                ", text='" + text + '\'' +
                ", place_name='" + place_name + '\'' +
                ", center=" + center +
                ", geometry=" + geometry +
                '}';
    }

    public List<Double> getCenter() {
        return center;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getId() {
        return id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public List<String> getPlace_type() {
        return place_type;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setCenter(List<Double> center) {
        this.center = center;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public void setPlace_type(List<String> place_type) {
        this.place_type = place_type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
