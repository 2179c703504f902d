/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the create-account request (email or phone). */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class e extends AuthBaseRequest {

    private final String email;
    private final String phone;
    private final String password;
    private final String verifyCode;

    public e(AGConnectInstance instance, String email, String phone, String password, String verifyCode) {
        super(instance);
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
