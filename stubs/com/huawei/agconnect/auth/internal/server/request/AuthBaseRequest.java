/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): base of the auth server requests. */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/** Carries the app and developer ids of the instance the request is made for. */
public abstract class AuthBaseRequest {

    private final AGConnectInstance instance;

    protected AuthBaseRequest() {
        this(AGConnectInstance.getInstance());
    }

    protected AuthBaseRequest(AGConnectInstance instance) {
        this.instance = instance != null ? instance : AGConnectInstance.getInstance();
    }

    public String getAppId() {
        return instance.getOptions().getString("client/app_id");
    }

    public String getCpId() {
        return instance.getOptions().getString("client/cp_id");
    }
}
