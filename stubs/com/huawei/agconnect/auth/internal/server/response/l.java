/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the reply to the verify-code request. */
package com.huawei.agconnect.auth.internal.server.response;

public class l extends BaseResponse {

    private String shortestInterval;
    private String validityPeriod;

    /** Seconds before another code may be requested. */
    public String getShortestInterval() {
        return shortestInterval;
    }

    /** Seconds the code stays valid. */
    public String getValidityPeriod() {
        return validityPeriod;
    }
}
