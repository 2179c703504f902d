/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the anonymous sign-in request. */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class g extends h {

    public g(AGConnectInstance instance) {
        super(instance);
    }
}
