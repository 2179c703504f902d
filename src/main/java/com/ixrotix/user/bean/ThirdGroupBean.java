/*
 * Holds a group's name, its detail text and an expanded flag, with plain accessors and no logic;
 * the flag starts as false.
 */
package com.ixrotix.user.bean;

public class ThirdGroupBean {
    private String groupName;
    private String groupDetail;
    private boolean isExpand;

    public String getGroupDetail() {
        return groupDetail;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Boolean bean naming: the field isExpand is read through isExpand() and written through
     * setExpand().
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGroupDetail(String groupDetail) {
        this.groupDetail = groupDetail;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ThirdGroupBean() {
    }
}
