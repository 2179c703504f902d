/*
 * Describes one group chat message: its content and content type, a message type and user type,
 * the chat id it belongs to, create and update fields, and a file name and duration. Every field
 * is a plain value that is set and read through its own accessor, with no link or checks between
 * fields.
 */
package com.ixrotix.user.bean;

public class SendGroupMessage {
    /**
     * Lists every field except duration and fileName. id is a String here, so it is quoted like
     * the rest.
     */
    @Override
    public String toString() {
        return "SendGroupMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", messageType='" + messageType + '\'' +
                ", remark='" + remark + '\'' +
                ", rescueGroupChatId='" + rescueGroupChatId + '\'' +
                ", searchValue='" + searchValue + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userType='" + userType + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the boxed value, which is null when no duration was set. Unboxing it to long without
     * a check throws NullPointerException.
     */
    public Long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRemark() {
        return remark;
    }

    public String getRescueGroupChatId() {
        return rescueGroupChatId;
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

    public String getUserType() {
        return userType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRescueGroupChatId(String rescueGroupChatId) {
        this.rescueGroupChatId = rescueGroupChatId;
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

    public void setUserType(String userType) {
        this.userType = userType;
    }

    private String content; // 消息内容
    private String contentType; // 内容类型
    private String createBy; // 创建者
    private String createTime; // 创建时间
    /**
     * A boxed Long rather than a primitive, so an absent duration stays null instead of reading 0.
     */
    private Long duration; // 时长
    private String fileName; // 文件名
    private String id;
    private String messageType;
    private String remark; // 备注
    private String rescueGroupChatId;
    private String searchValue; // 查询
    private String updateBy; // 更新者
    private String updateTime; // 更新时间
    private String userType;
}
