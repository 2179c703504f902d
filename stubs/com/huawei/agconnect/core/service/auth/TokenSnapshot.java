/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): the sign-in state and token handed to OnTokenListener. */
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {

    enum State {
        SIGNED_IN,
        SIGNED_OUT
    }

    State getState();

    String getToken();
}
