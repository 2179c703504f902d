/*
 * Holds one member record: who created and updated it and when, start and end times as strings, a
 * numeric id, name, sex, status, locations and power text, and a last upload time. Every setter
 * only stores its value, with no checks between fields.
 */
package com.ixrotix.user.bean;

public class RescueMemberList{



    /**
     * Quotes each string value but prints id bare. A null string prints as 'null' inside quotes.
     * lastUploadTimestamp is left out.
     */
    @Override
    public String toString() {
        return "RescueMemberList{" +
                "createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", locations='" + locations + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", searchValue='" + searchValue + '\'' +
                ", sex='" + sex + '\'' +
                ", startTime='" + startTime + '\'' +
                ", status='" + status + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", power='" + power + '\'' +
                '}';
    }

    private String createBy;
    private String createTime;
    private String endTime;
    /**
     * A primitive int, so an unset id reads 0 while unset string fields read null.
     */
    private int id;

    public String getLocations() {
        return locations;
    }

    public String getPower() {
        return power;
    }

    private String locations;
    private String name;
    private String remark;
    private String searchValue;
    private String sex;
    private String startTime;
    private String status;
    private String updateBy;
    private String updateTime;
    private String power;

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Returns the boxed value as stored, which is null until setLastUploadTimestamp is called.
     * Unboxing it without a check then throws NullPointerException.
     */
    public Long getLastUploadTimestamp() {
        return lastUploadTimestamp;
    }

    public void setLastUploadTimestamp(Long lastUploadTimestamp) {
        this.lastUploadTimestamp = lastUploadTimestamp;
    }

    /**
     * A boxed Long, so null is a valid state that means no upload time has been recorded in this
     * object.
     */
    private Long lastUploadTimestamp; // 上一次上传时间

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
