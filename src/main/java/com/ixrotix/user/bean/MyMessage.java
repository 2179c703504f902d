/*
 * Holds one chat message for the message list. The text, the type and the id are fixed when the
 * message is built, and everything else is filled in afterwards through setters. The list reads
 * the message back through the CustomIMessage getters.
 */
package com.ixrotix.user.bean;

import java.util.HashMap;

import cn.jiguang.imui.commons.models.CustomIMessage;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * One message of the rescue group chat as the message list shows it; the type is an
 * IMessage.MessageType ordinal and read is "0" or "1".
 */
public class MyMessage implements CustomIMessage {

    /**
     * These three are final, so a message with different text or a different type must be built as
     * a new object.
     */
    private final String text;
    private final int type;
    private final int msgId;
    private IUser user;
    private String timeString;
    /**
     * Every new message starts as CREATED until a caller changes it through setMessageStatus.
     */
    private MessageStatus messageStatus = MessageStatus.CREATED;
    private String mediaFilePath;
    private long duration;
    private HashMap<String, String> header;
    private String messageType;
    /**
     * Stays null until setRead is called, so code reading getRead must allow for null as well as
     * "0" and "1".
     */
    private String read;

    public MyMessage(String text, int type, int msgId) {
        this.text = text;
        this.type = type;
        this.msgId = msgId;
    }

    @Override
    public String getMsgId() {
        // The numeric id is turned into a decimal string, e.g. 42 gives "42", because the
        // interface identifies messages by a String.
        return String.valueOf(msgId);
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * Does the same as setUser: both replace the sender returned by getFromUser.
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int getType() {
        // Returns the int exactly as it was given to the constructor; nothing here checks that it
        // lies within the range of the enum.
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeader(HashMap<String, String> header) {
        this.header = header;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getRead() {
        return read;
    }

    @Override
    public void setRead(String read) {
        this.read = read;
    }
}
