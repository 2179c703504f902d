/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): a third-party login provider (registered through AGConnectApi). */
package com.huawei.agconnect.auth.api;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;

public interface AuthApi {

    int providerId();

    void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener);

    void logout();
}
