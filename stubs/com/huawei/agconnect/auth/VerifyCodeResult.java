/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): answer to a verify code request. */
package com.huawei.agconnect.auth;

public class VerifyCodeResult {

    private final String shortestInterval;
    private final String validityPeriod;

    public VerifyCodeResult(String shortestInterval, String validityPeriod) {
        this.shortestInterval = shortestInterval;
        this.validityPeriod = validityPeriod;
    }

    /** Seconds before another code may be requested. */
    public String getShortestInterval() {
        return shortestInterval;
    }

    /** Seconds the code stays valid. */
    public String getValidityPeriod() {
        return validityPeriod;
    }
}
