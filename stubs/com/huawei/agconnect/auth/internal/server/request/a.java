/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the delete-user request. */
package com.huawei.agconnect.auth.internal.server.request;

public class a extends AuthBaseRequest {

    private String accessToken;

    public a() {
        super();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
