package com.huawei.agconnect.auth.internal.a;

/**
 * Credential of provider 7 that contains token and extra data.
 */
public class r extends j {
    public String b;
    public String c;

    /**
     * The constructor of the credential.
     *
     * @param token token.
     * @param extraData extraData.
     */
    public r(String token, String extraData) {
        this(token, extraData, true);
    }

    /**
     * The constructor of the credential with enabled status.
     *
     * @param token token.
     * @param extraData extraData.
     * @param enabled true means enable it.
     */
    public r(String token, String extraData, boolean enabled) {
        this.b = token;
        this.c = extraData;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 7;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        request.setProvider(7);
        request.setToken(b);
        request.setExtraData(c);
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(7);
        request.setToken(b);
        request.setExtraData(c);
    }
}
