/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the connection to the auth server. */
package com.huawei.agconnect.auth.internal.server;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Plain stand-in for the sign-in service: there is no auth server to reach, so every request fails
 * at once with an AGCAuthException (code 3, "auth server not available").
 */
public class AuthBackend {

    public static final int CODE_NO_SERVER = 3;

    private final AGConnectInstance instance;

    public AuthBackend(AGConnectInstance instance) {
        this.instance = instance;
    }

    public AGConnectInstance getInstance() {
        return instance;
    }

    public <T> Task<T> post(AuthBaseRequest request, Class<T> responseType) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new AGCAuthException("auth server not available", CODE_NO_SERVER));
        return source.getTask();
    }
}
