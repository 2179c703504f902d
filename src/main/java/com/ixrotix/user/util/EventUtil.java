/*
 * Single event class used by every EventHandler post. It has a public PushBean for push-style
 * events, plus public code, data, map, msg and sosState slots for other payloads.
 */
package com.ixrotix.user.util;

import com.ixrotix.user.bean.PushBean;

import java.util.Map;

public class EventUtil {

    /**
     * Code of an event that carries data instead of a push.
     */
    public static final int SHOW_CONNECTION_NETWORK = 1;

    /**
     * code and data have getters but no setters, so they are written directly; EventHandler sets
     * data this way for GPX tracks.
     */
    public int code;
    public Object data;
    public Map<String,String> map;
    public PushBean pushBean;
    public String msg;
    public int sosState;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSosState() {
        return sosState;
    }

    public void setSosState(int sosState) {
        this.sosState = sosState;
    }

    public void setPushBean(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getPushBean() {
        return pushBean;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
