/*
 * Moves the upgrade flag, download status and app version between this bean and the UserManager
 * singleton: local builds a bean from the manager's current values, and save writes those same
 * three values back. The other fields are plain properties that neither method touches, so a bean
 * from local leaves them null. Unlike the other beans in this package, it does not implement
 * Serializable.
 */
package com.ixrotix.user.bean;

import com.ixrotix.user.manager.UserManager;

public class VersionConfigBean  {

    private String createBy;
    private String createTime;
    private boolean downStatus;
    private String remark;
    private String searchValue;
    private String updateBy;
    private String updateTime;
    private boolean upgrade;
    private String appVersion;

    public static VersionConfigBean local(){
        UserManager instance = UserManager.getInstance();
        VersionConfigBean config = new VersionConfigBean();
        config.upgrade = instance.isUpgrade();
        config.downStatus = instance.isDownStatus();
        // Falls back to "2.1.9" only when the manager returns null; an empty string is kept as it
        // is. For example, a null stored version gives config.appVersion "2.1.9", and a later save
        // writes that literal into the manager.
        config.appVersion = instance.getAppVersion()!=null?instance.getAppVersion(): "2.1.9";
        return config;
    }

    /**
     * Writes exactly upgrade, downStatus and appVersion, in that order, so a bean taken from local
     * and saved without changes stores the version fallback back into the manager.
     */
    public void save(){
        UserManager.getInstance().setUpgrade(upgrade);
        UserManager.getInstance().setDownStatus(downStatus);
        UserManager.getInstance().setAppVersion(appVersion);
    }


    public String getAppVersion() {
        return appVersion;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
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

    public boolean isDownStatus() {
        return downStatus;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownStatus(boolean downStatus) {
        this.downStatus = downStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }
}
