package com.huawei.agconnect.auth.internal.a;

/**
 * Credential of provider 16 that carries only a token.
 */
public class h extends j {

    public String b;

    /**
     * The constructor of the credential.
     *
     * @param token token.
     */
    public h(String token) {
        // A credential built without a flag is enabled.
        this(token, true);
    }

    /**
     * The constructor of the credential with enabled status.
     *
     * @param token   token.
     * @param enabled enabled status.
     */
    public h(String token, boolean enabled) {
        this.b = token;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 16;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Must match getProvider. This provider sends no extra data.
        request.setProvider(16);
        request.setToken(b);
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(16);
        request.setToken(b);
    }
}
