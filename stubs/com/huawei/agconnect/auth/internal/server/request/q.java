/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the verify-code request. */
package com.huawei.agconnect.auth.internal.server.request;

public class q extends AuthBaseRequest {

    private String email;
    private String phone;
    private int action;
    private String lang;
    private int sendInterval;

    public q() {
        super();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }
}
