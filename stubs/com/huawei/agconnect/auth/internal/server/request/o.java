/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): a request that carries a provider credential to link to the signed-in user. */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class o extends AuthBaseRequest {

    private int provider;
    private String token;
    private String extraData;

    public o() {
        super();
    }

    public o(AGConnectInstance instance) {
        super(instance);
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
