/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the sign-out request. */
package com.huawei.agconnect.auth.internal.server.request;

public class j extends AuthBaseRequest {

    private String bodyAccessToken;
    private String refreshToken;

    public j() {
        super();
    }

    public String getBodyAccessToken() {
        return bodyAccessToken;
    }

    public void setBodyAccessToken(String bodyAccessToken) {
        this.bodyAccessToken = bodyAccessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
