/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): the sign-in service other AGConnect services ask for tokens. */
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

public interface AuthProvider {

    void addTokenListener(OnTokenListener listener);

    Task<Token> getTokens();

    Task<Token> getTokens(boolean forceRefresh);

    /** The signed-in user's id, or null. */
    String getUid();

    void removeTokenListener(OnTokenListener listener);
}
