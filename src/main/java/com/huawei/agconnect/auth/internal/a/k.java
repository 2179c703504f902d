package com.huawei.agconnect.auth.internal.a;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credential of an account with password and verify code.
 */
public class k extends a {
    public String d;
    public String e;

    /**
     * The constructor of the account password credential.
     *
     * @param account     account.
     * @param accountType account type.
     * @param password    account password.
     * @param verifyCode  verify code.
     */
    public k(String account, String accountType, String password, String verifyCode) {
        this.d = account;
        this.e = accountType;
        this.a_3 = password;
        this.b = verifyCode;
    }

    @Override
    public int getProvider() {
        // Provider 11 is shared with m, which sends a different token and extra data under the
        // same id.
        return 11;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        request.setProvider(11);
        // The token is derived from both the account and the account type, not taken from either
        // one directly.
        request.setToken(b());
        request.setExtraData(c());
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(11);
        request.setToken(b());
        request.setExtraData(c());
    }

    public String b() {
        return com.huawei.agconnect.auth.internal.c.a.a(d, e);
    }

    /**
     * Builds {"password": ..., "verifyCode": ...}, and null fields are left out. A JSONException
     * is only logged, and the string is still returned.
     */
    public final String c() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", a_3);
            jsonObject.put("verifyCode", b);
        } catch (JSONException e) {
            Log.e("k", "JSONException when generateExtraData.");
        }
        return jsonObject.toString();
    }
}
