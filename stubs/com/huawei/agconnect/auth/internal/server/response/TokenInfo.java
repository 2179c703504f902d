/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): a token in a server reply. */
package com.huawei.agconnect.auth.internal.server.response;

public class TokenInfo {

    private String token;
    private long validPeriod;

    public TokenInfo() {
    }

    /** validPeriod in seconds. */
    public TokenInfo(String token, long validPeriod) {
        this.token = token;
        this.validPeriod = validPeriod;
    }

    public String getToken() {
        return token;
    }

    public long getValidPeriod() {
        return validPeriod;
    }
}
