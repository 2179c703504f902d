/*
 * Holds one AED location record: a type string, a Mapbox GeoJSON geometry and a list of AedData
 * entries with the device details. Accessors store and return references as given, with no checks,
 * so any field may be null.
 */
package com.ixrotix.user.bean.aedBean;

import com.mapbox.geojson.Geometry;

import java.io.Serializable;
import java.util.List;

public class AedBean implements Serializable {

    private String type;
    private Geometry geometry;
    private List<AedData> dataList;

    public List<AedData> getDataList() {
        return dataList;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getType() {
        return type;
    }

    public void setDataList(List<AedData> dataList) {
        this.dataList = dataList;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setType(String type) {
        this.type = type;
    }
}
