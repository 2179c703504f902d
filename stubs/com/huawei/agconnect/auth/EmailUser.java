/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): an email account to create. */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class EmailUser {

    private final String email;
    private final String password;
    private final String verifyCode;

    public EmailUser(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * 0 when the fields are usable, else an AGCAuthException code: 203817223 no email, 6 no verify
     * code (unless verifyCodeOptional).
     */
    public int verifyEmailUser(boolean verifyCodeOptional) {
        if (TextUtils.isEmpty(email)) {
            return 203817223;
        }
        if (!verifyCodeOptional && TextUtils.isEmpty(verifyCode)) {
            return 6;
        }
        return 0;
    }
}
