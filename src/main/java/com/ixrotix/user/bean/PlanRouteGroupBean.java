/*
 * Groups route plans into one section: a name held in two fields, sectionName and sectionName_EN,
 * an expand flag, and the list of PlanRouteBean in the section. deepCopy makes an independent copy
 * by writing the whole object graph through Java serialization and reading it back. This needs
 * every object reachable from the group to be Serializable.
 */
package com.ixrotix.user.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PlanRouteGroupBean implements Serializable, Cloneable {
    // 深拷贝整个类
    public PlanRouteGroupBean deepCopy() {
        try {
            // Create a ByteArrayOutputStream, then an ObjectOutputStream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Write object and its sub-objects to byte array
            oos.writeObject(this);

            // Create a ByteArrayInputStream and then an ObjectInputStream
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Read and return the object from the byte array
            return (PlanRouteGroupBean) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<PlanRouteBean> getSectionData() {
        return sectionData;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionName_EN() {
        return sectionName_EN;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
    public void setSectionData(ArrayList<PlanRouteBean> sectionData) {
        this.sectionData = sectionData;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionName_EN(String sectionName_EN) {
        this.sectionName_EN = sectionName_EN;
    }

    private boolean isExpand;

    private String sectionName;

    private String sectionName_EN;

    private ArrayList<PlanRouteBean> sectionData;
}
