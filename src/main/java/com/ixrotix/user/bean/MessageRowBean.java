/*
 * Holds one message row: an id, title and alert text with Hk and En variants, a creation time, a
 * data string, push, message and operation type strings, a numeric read flag and two display
 * booleans. Every accessor reads or writes its field directly with no checks, and toString prints
 * a subset of the fields for logging.
 */
package com.ixrotix.user.bean;

public class MessageRowBean {
    private String id;
    private String title;
    private String alert;
    private String createTime;
    private String data;
    private String pushType;
    private String messageType;
    /**
     * Because the accessors are named isRed and setRed, bean-property tools see a property called
     * red, while field-based JSON mapping such as Gson's default uses the field name isRed.
     */
    private boolean isRed;
    private boolean showActions;
    private String operationType;
    /**
     * An int that reads 0 until set; it is stored separately from isRed, and no setter updates one
     * from the other.
     */
    private int readFlag;
    /**
     * The Hk and En variants of alert and title are independent fields, and no getter falls back
     * to alert or title when a variant is null.
     */
    private String alertHk;
    private String alertEn;
    private String titleHk;
    private String titleEn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public boolean isShowActions() {
        return showActions;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getAlertHk() {
        return alertHk;
    }

    public void setAlertHk(String alertHk) {
        this.alertHk = alertHk;
    }

    public String getAlertEn() {
        return alertEn;
    }

    public void setAlertEn(String alertEn) {
        this.alertEn = alertEn;
    }

    public String getTitleHk() {
        return titleHk;
    }

    public void setTitleHk(String titleHk) {
        this.titleHk = titleHk;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }



    @Override
    public String toString() {
        // Prints id, title, alert, createTime, data, pushType, messageType, operationType and
        // readFlag; string values are single-quoted, so a null title shows as title='null'.
        return "MessageRowBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", alert='" + alert + '\'' +
                ", createTime='" + createTime + '\'' +
                ", data='" + data + '\'' +
                ", pushType='" + pushType + '\'' +
                ", messageType='" + messageType + '\'' +
                ", operationType='" + operationType + '\'' +
                ", readFlag=" + readFlag +
                '}';
    }
}
