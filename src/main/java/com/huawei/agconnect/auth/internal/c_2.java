package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

/**
 * The SignInResult of a sign-in: the user that is signed in.
 */
public final class c_2 implements SignInResult {
    private final AGConnectUser a;

    public c_2(AGConnectUser user) {
        this.a = user;
    }

    @Override
    public AGConnectUser getUser() {
        return this.a;
    }
}
