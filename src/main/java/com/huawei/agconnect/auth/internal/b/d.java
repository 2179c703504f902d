/*
 * Lazily created singleton that writes or deletes the encrypted current-user entry in the
 * "com.huawei.agconnect.auth" preference file, keyed by "CurrentUser_" plus an instance
 * identifier.
 */
package com.huawei.agconnect.auth.internal.b;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class d {
    public static d a;
    public SharedPrefUtil b = SharedPrefUtil.getInstance();

    public void a(c userManager, String str) {
        // With a null manager or identifier, nothing is written and no error is raised.
        if (userManager == null || str == null) {
            return;
        }
        this.b.put("com.huawei.agconnect.auth", "CurrentUser_" + str, AGConnectDefaultUser.class, userManager.a_3, AgcCrypto.class);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized d a() {
        if (a == null) {
            a = new d();
        }
        return a;
    }

    public void a(String str) {
        this.b.remove("com.huawei.agconnect.auth", "CurrentUser_" + str);
    }
}
