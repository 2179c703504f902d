package com.huawei.agconnect.auth.internal.a;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

/**
 * The abstract class of AGConnectAuthCredential.
 */
public abstract class j extends com.huawei.agconnect.auth.internal.credential.j implements AGConnectAuthCredential {
    /**
     * enabled status
     */
    public boolean a;

    /**
     * The method needs to be implemented when applied to this request type.
     *
     * @param request The request will be modified
     */
    public abstract void a(com.huawei.agconnect.auth.internal.server.request.b request);

    /**
     * The method needs to be implemented when applied to this request type.
     *
     * @param request The request will be modified
     */
    public abstract void a(com.huawei.agconnect.auth.internal.server.request.o request);

    /**
     * Get the enabled status.
     *
     * @return the enabled status
     */
    public boolean a() {
        // True unless the credential was built with enabled set to false. The token-only subclass
        // constructors pass true.
        return a;
    }
}
