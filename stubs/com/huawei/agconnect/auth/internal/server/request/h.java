/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): a sign-in request. */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class h extends b {

    private int autoCreateUser;

    public h(AGConnectInstance instance) {
        super(instance);
    }

    public int getAutoCreateUser() {
        return autoCreateUser;
    }

    /** 1: the server may create a user that does not exist yet. */
    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }
}
