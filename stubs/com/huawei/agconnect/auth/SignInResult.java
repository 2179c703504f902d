/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): the outcome of a sign-in. */
package com.huawei.agconnect.auth;

public interface SignInResult {

    AGConnectUser getUser();
}
