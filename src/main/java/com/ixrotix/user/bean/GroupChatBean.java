/*
 * Carries one chat message as mutable fields with paired getters and setters and a toString that
 * prints every field; no method checks one field or links it to another.
 */
package com.ixrotix.user.bean;

public class GroupChatBean {

    /**
     * Every field except duration and successState is a String, so ids, flags and times arrive and
     * leave as text with no parsing here.
     */
    private String id;
    private String content;
    private String contentType;
    private String delFlag;
    private String userType;
    private String messageType;
    private String createBy;
    private String fileName;
    /**
     * Boxed Long, so duration can be null when it was never set, unlike successState, which is an
     * int that starts at 0.
     */
    private Long duration;
    private String createTime;
    private String read;
    private int successState;

    @Override
    public String toString() {
        return "GroupChatBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", userType='" + userType + '\'' +
                ", messageType='" + messageType + '\'' +
                ", createBy='" + createBy + '\'' +
                ", fileName='" + fileName + '\'' +
                ", duration=" + duration +
                ", createTime='" + createTime + '\'' +
                ", read='" + read + '\'' +
                ", successState=" + successState +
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

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException when
     * duration was never set.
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

    public String getRead() {
        return read;
    }

    public int getSuccessState() {
        return successState;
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

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Stores any int without a range check; what each state value means is left to the callers.
     */
    public void setSuccessState(int successState) {
        this.successState = successState;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
