package com.huawei.agconnect.auth.internal.a;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

/**
 * The abstract class of the password credentials.
 */
public abstract class a extends com.huawei.agconnect.auth.internal.credential.a implements AGConnectAuthCredential {
    public String b;
    public String a_3;

    /**
     * To request implementation
     *
     * @param request The request will be modified
     */
    public abstract void a(com.huawei.agconnect.auth.internal.server.request.b request);

    /**
     * To request implementation
     *
     * @param request The request will be modified
     */
    public abstract void a(com.huawei.agconnect.auth.internal.server.request.o request);

    /**
     * Get the value of credential
     *
     * @return the password.
     */
    public String a() {
        // In subclasses c and k this field holds the password, while b holds the verify code.
        return a_3;
    }

    /**
     * -1 matches no provider id used here. The concrete credentials c and k override it with 12
     * and 11.
     */
    @Override
    public int getProvider() {
        return -1;
    }
}
