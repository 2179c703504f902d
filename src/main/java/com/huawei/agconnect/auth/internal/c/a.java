/*
 * Static helpers for auth: one joins a country code and number into a "+code-number" string, one
 * finds the registered AuthApi for a provider id, and one formats a locale as language_country.
 */
package com.huawei.agconnect.auth.internal.c;

import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

import java.util.Locale;

public class a {
    /**
     * Example: ("86", "123") gives "+86-123", and ("+86", "123") gives the same. A null first
     * argument skips the prefix and concatenates as "null".
     */
    public static String a(String str, String str2) {
        if (str != null && !str.startsWith("+")) {
            str = "+" + str;
        }
        return str + "-" + str2;
    }

    /**
     * Scans every registered AuthApi component and returns the first whose providerId equals i, or
     * null when none matches.
     */
    public static AuthApi a(int i) {
        AuthApi authApi;
        for (String str : AGConnectApi.getInstance().getComponents(AuthApi.class)) {
            authApi = AGConnectApi.getInstance().getObject(AuthApi.class, str);
            if (authApi != null && authApi.providerId() == i) {
                return authApi;
            }
        }
        return null;
    }

    public static String a(Locale locale) {
        // A null locale, or one without a country, falls back to the first default locale. For
        // example, Locale("zh", "CN") gives "zh_CN".
        if (locale == null || TextUtils.isEmpty(locale.getCountry())) {
            locale = LocaleList.getDefault().get(0);
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
