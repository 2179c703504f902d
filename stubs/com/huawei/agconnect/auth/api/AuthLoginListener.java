/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): outcome of a third-party login. */
package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public interface AuthLoginListener {

    void loginSuccess(AGConnectAuthCredential credential);

    void loginFailure(Exception e);

    void loginCancel();
}
