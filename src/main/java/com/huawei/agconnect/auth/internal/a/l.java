package com.huawei.agconnect.auth.internal.a;

/**
 * The credential with extra data.
 */
public class l extends j {

    public String b;
    public String c;

    /**
     * The constructor of the credential.
     *
     * @param token     token.
     * @param extraData extra data.
     */
    public l(String token, String extraData) {
        // A credential built without a flag is enabled.
        this(token, extraData, true);
    }

    /**
     * The constructor of the credential with enabled status.
     *
     * @param token     token.
     * @param extraData extra data.
     * @param enabled   enabled status.
     */
    public l(String token, String extraData, boolean enabled) {
        this.b = token;
        this.c = extraData;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 6;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Must match getProvider. The extra data is passed through unchanged and may be null.
        request.setProvider(6);
        request.setToken(b);
        request.setExtraData(c);
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(6);
        request.setToken(b);
        request.setExtraData(c);
    }
}
