/*
 * Holds one message record as plain fields (ids, user info, content and its type, a file name, a
 * duration, a success state, a read marker and a creation time), filled and read through paired
 * getters and setters with no validation or derived state. toString renders most of these fields
 * as text for logging.
 */
package com.ixrotix.user.bean;

public class TB_InAccount {
    private String messageid;
    private String username;
    private String userType;
    private String userId;
    private String content;
    private String contentType;
    private String messageType;
    private String fileName;
    /**
     * Boxed Long, so the duration stays null until set, and toString then prints "null" for it.
     */
    private Long duration;
    /**
     * Primitive int, so an unset success state reads as 0 rather than null.
     */
    private int successState;
    private String read;
    private String createTime;


    public TB_InAccount() {
    }

    @Override
    public String toString() {
        // Each append('\'' + ", x='") call joins a closing quote char with the next label into one
        // String, so a single call closes the previous value and opens the next one. The output
        // starts "TB_InAccount{, messageid=" and does not include successState or read.
        final StringBuilder sb = new StringBuilder("TB_InAccount{" +
                ", messageid='").append(messageid).append('\'' +
                ", username='").append(username).append('\'' +
                ", userType='").append(userType).append('\'' +
                ", userId='").append(userId).append('\'' +
                ", content='").append(content).append('\'' +
                ", contentType='").append(contentType).append('\'' +
                ", messageType='").append(messageType).append('\'' +
                ", fileName='").append(fileName).append('\'' +
                ", duration=").append(duration).append(", createTime='").append(createTime).append('\'')
                .append('}');
        return sb.toString();
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }


    public String getCreateTime() {
        return createTime;
    }

    public Long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getRead() {
        return read;
    }

    public int getSuccessState() {
        return successState;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setSuccessState(int successState) {
        this.successState = successState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
