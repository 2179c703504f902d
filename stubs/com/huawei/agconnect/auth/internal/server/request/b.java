/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): a request that carries a provider credential (sign-in). */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class b extends AuthBaseRequest {

    private int provider;
    private String token;
    private String extraData;

    public b() {
        super();
    }

    public b(AGConnectInstance instance) {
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
