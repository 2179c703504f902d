/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the type of the third-party credentials (the project's internal.a.j). */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.b;

public abstract class j implements AGConnectAuthCredential {

    /** True: the server may create the user when it does not exist. */
    public abstract boolean a();

    /** Writes the credential (provider, token, extra data) into a sign-in request. */
    public abstract void a(b request);
}
