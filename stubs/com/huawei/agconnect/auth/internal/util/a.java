/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): phone number formatting. */
package com.huawei.agconnect.auth.internal.util;

public final class a {

    private a() {
    }

    /** Country code and number as one string: ("852", "55501234") gives "+852-55501234". */
    public static String a(String countryCode, String phoneNumber) {
        String code = countryCode;
        if (code != null && !code.startsWith("+")) {
            code = "+" + code;
        }
        return code + "-" + phoneNumber;
    }
}
