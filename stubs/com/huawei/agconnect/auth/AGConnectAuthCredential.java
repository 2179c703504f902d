/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): proof of identity used to sign in. */
package com.huawei.agconnect.auth;

public interface AGConnectAuthCredential {

    /** Id of the identity provider the credential belongs to. */
    int getProvider();
}
