package com.huawei.agconnect.auth.internal.a;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credential of a token with password and verify code.
 */
public class c extends a {
    public String d;

    /**
     * The constructor of the token password credential.
     *
     * @param token      token.
     * @param password   account password.
     * @param verifyCode verify code.
     */
    public c(String token, String password, String verifyCode) {
        // The token is sent as the request token. The password and verify code go only into the
        // extra data.
        this.d = token;
        this.a_3 = password;
        this.b = verifyCode;
    }

    @Override
    public int getProvider() {
        return 12;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Must match getProvider.
        request.setProvider(12);
        request.setToken(d);
        request.setExtraData(c());
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(12);
        request.setToken(d);
        request.setExtraData(c());
    }

    /**
     * Get the value of parameter
     *
     * @return the token
     */
    public String b() {
        return d;
    }

    /**
     * Builds {"password": ..., "verifyCode": ...}, and null fields are left out. A JSONException
     * is only logged, so whatever was added is still returned.
     */
    public final String c() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", a_3);
            jsonObject.put("verifyCode", b);
        } catch (JSONException e) {
            Log.e("c", "JSONException when generateExtraData.");
        }
        return jsonObject.toString();
    }
}
