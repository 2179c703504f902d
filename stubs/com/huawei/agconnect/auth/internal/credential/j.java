/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): base of the third-party credentials. */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.b;

public abstract class j implements AGConnectAuthCredential {

    private final boolean autoCreateUser;

    protected j(boolean autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }

    /** True: the server may create the user when it does not exist. */
    public boolean a() {
        return autoCreateUser;
    }

    /** Writes the credential (provider, token, extra data) into a sign-in request. */
    public abstract void a(b request);
}
