/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): a phone account to create. */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class PhoneUser {

    private final String countryCode;
    private final String phoneNumber;
    private final String password;
    private final String verifyCode;

    public PhoneUser(String countryCode, String phoneNumber, String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /** Country code and number combined, e.g. "+852-55501234". */
    public String getPhone() {
        return com.huawei.agconnect.auth.internal.util.a.a(countryCode, phoneNumber);
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /** 0 when the fields are usable, else an AGCAuthException code: 8 no number, 7 no verify code (unless verifyCodeOptional). */
    public int verifyPhoneUser(boolean verifyCodeOptional) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return 8;
        }
        if (!verifyCodeOptional && TextUtils.isEmpty(verifyCode)) {
            return 7;
        }
        return 0;
    }
}
