package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * A member of the rescue group chat; userType "1" is a rescuer.
 */
public class RescueChatUserList implements Serializable {

    private int id;
    private String name;
    private String userType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserType() {
        return userType;
    }
}
