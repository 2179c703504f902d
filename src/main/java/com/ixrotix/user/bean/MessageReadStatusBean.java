package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * The read state (0 unread, 1 read) of one message-centre row, kept in MESSAGE_READ_STATUS_BEAN.
 */
public class MessageReadStatusBean implements Serializable {

    private String id;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
