/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): what a verify code is requested for. */
package com.huawei.agconnect.auth;

public class VerifyCodeSettings {

    public interface OnVerifyCodeCallBack {
        void onVerifySuccess(String shortestInterval, String validityPeriod);

        void onVerifyFailure(Exception e);
    }

    private final int action;
    private final String lang;
    private final int sendInterval;

    /** sendInterval in seconds; 0 leaves the server's default. */
    public VerifyCodeSettings(int action, String lang, int sendInterval) {
        this.action = action;
        this.lang = lang;
        this.sendInterval = sendInterval;
    }

    public int getAction() {
        return action;
    }

    public String getLang() {
        return lang;
    }

    public int getSendInterval() {
        return sendInterval;
    }
}
