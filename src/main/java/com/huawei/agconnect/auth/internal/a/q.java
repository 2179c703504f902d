package com.huawei.agconnect.auth.internal.a;

/***
 * Credential of provider 4 that contains token and extra data.
 */
public class q extends j {
    public String b;
    public String c;

    /**
     * Create the credential.
     *
     * @param token token.
     * @param extraData extra data.
     */
    public q(String token, String extraData) {
        // A credential built without a flag is enabled.
        this(token, extraData, true);
    }

    /**
     * Create the credential with enabled status.
     *
     * @param token token.
     * @param extraData extra data.
     * @param enabled enabled status.
     */
    public q(String token, String extraData, boolean enabled) {
        this.b = token;
        this.c = extraData;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 4;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Must match getProvider. The extra data is passed through unchanged and may be null.
        request.setProvider(4);
        request.setToken(b);
        request.setExtraData(c);
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(4);
        request.setToken(b);
        request.setExtraData(c);
    }

}
