/*
 * Serializable holder for one item with an int itemType, plus string type, title, imageName, des
 * and detailFileName, each set and read only through plain accessors.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class FirstAidBean implements Serializable {

    /**
     * Kept apart from the String type field; the two are never compared or derived from each
     * other.
     */
    private int itemType;
    private String type;
    private String title;
    private String imageName;
    private String des;

    /**
     * Only a name is stored; nothing here opens or reads the file.
     */
    private String detailFileName;


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDetailFileName() {
        return detailFileName;
    }

    public void setDetailFileName(String detailFileName) {
        this.detailFileName = detailFileName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
