/*
 * Holds the details of one rescue group chat as mutable fields: position strings, read markers,
 * audit strings, a list of RescueChatUserList entries and an int switch. Getters and setters pass
 * values through unchanged. Nothing here validates or derives a value, so any consistency between
 * fields rests with callers.
 */
package com.ixrotix.user.bean;

import java.util.List;

public class GroupDetailBean {

    /**
     * Latitude and longitude are kept as strings, so callers must parse them into numbers before
     * doing arithmetic; nothing here checks that they are numeric.
     */
    private String citizenCurrentLat;
    private String citizenCurrentLon;
    private String createBy;
    private String createTime;
    private String hazardType;
    /**
     * The last-read id and the last-read time are set independently, so nothing here guarantees
     * that they refer to the same message.
     */
    private String lastedReadMessageId;
    private String lastedReadMessageTime;
    private String remark;
    /**
     * The list is null until it is set. The setter stores the caller's list reference itself, so
     * later changes to that list show through the getter.
     */
    private List<RescueChatUserList> rescueChatUserList;
    private String rescueGroupChatId;
    /**
     * An int that defaults to 0 when never set; nothing limits it to particular values.
     */
    private int rescueGroupChatSwitch;
    private String searchValue;
    private String updateBy;
    private String updateTime;

    @Override
    public String toString() {
        return "GroupDetailBean{" +
                "citizenCurrentLat='" + citizenCurrentLat + '\'' +
                ", citizenCurrentLon='" + citizenCurrentLon + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", hazardType='" + hazardType + '\'' +
                ", lastedReadMessageId='" + lastedReadMessageId + '\'' +
                ", lastedReadMessageTime='" + lastedReadMessageTime + '\'' +
                ", remark='" + remark + '\'' +
                ", rescueChatUserList=" + rescueChatUserList +
                ", rescueGroupChatId=" + rescueGroupChatId +
                ", searchValue='" + searchValue + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    public String getCitizenCurrentLat() {
        return citizenCurrentLat;
    }

    public String getCitizenCurrentLon() {
        return citizenCurrentLon;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHazardType() {
        return hazardType;
    }

    public String getLastedReadMessageId() {
        return lastedReadMessageId;
    }

    public String getLastedReadMessageTime() {
        return lastedReadMessageTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<RescueChatUserList> getRescueChatUserList() {
        return rescueChatUserList;
    }

    public String getRescueGroupChatId() {
        return rescueGroupChatId;
    }

    public int getRescueGroupChatSwitch() {
        return rescueGroupChatSwitch;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCitizenCurrentLat(String citizenCurrentLat) {
        this.citizenCurrentLat = citizenCurrentLat;
    }

    public void setCitizenCurrentLon(String citizenCurrentLon) {
        this.citizenCurrentLon = citizenCurrentLon;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHazardType(String hazardType) {
        this.hazardType = hazardType;
    }

    public void setLastedReadMessageId(String lastedReadMessageId) {
        this.lastedReadMessageId = lastedReadMessageId;
    }

    public void setLastedReadMessageTime(String lastedReadMessageTime) {
        this.lastedReadMessageTime = lastedReadMessageTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRescueChatUserList(List<RescueChatUserList> rescueChatUserList) {
        this.rescueChatUserList = rescueChatUserList;
    }

    public void setRescueGroupChatId(String rescueGroupChatId) {
        this.rescueGroupChatId = rescueGroupChatId;
    }

    public void setRescueGroupChatSwitch(int rescueGroupChatSwitch) {
        this.rescueGroupChatSwitch = rescueGroupChatSwitch;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Like every setter here, this stores the argument with no null or format check, and a second
     * call replaces the first value.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
