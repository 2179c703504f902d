/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the reset-password request. */
package com.huawei.agconnect.auth.internal.server.request;

public class f extends AuthBaseRequest {

    private final String account;
    private final String verifyCode;
    private final String newPassword;
    private final int verifyCodeType;

    /** account: email or combined phone; verifyCodeType 12 for email, 11 for phone. */
    public f(String account, String verifyCode, String newPassword, int verifyCodeType) {
        super();
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.verifyCodeType = verifyCodeType;
    }

    public String getAccount() {
        return account;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public int getVerifyCodeType() {
        return verifyCodeType;
    }
}
