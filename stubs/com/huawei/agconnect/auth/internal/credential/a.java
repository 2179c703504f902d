/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the type of the password and verify-code credentials (the project's internal.a.a). */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.b;

public abstract class a implements AGConnectAuthCredential {

    /** Writes the credential (provider, token, extra data) into a sign-in request. */
    public abstract void a(b request);
}
