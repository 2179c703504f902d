/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): the signed-in user. */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public interface AGConnectUser {

    String getUid();

    boolean isAnonymous();

    /** 1 when the account has a password, 0 when not. */
    int getPasswordSetted();

    /** The user's access token; forceRefresh asks for a new one. */
    Task<TokenResult> getToken(boolean forceRefresh);
}
