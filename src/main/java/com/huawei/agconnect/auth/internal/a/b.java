package com.huawei.agconnect.auth.internal.a;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alipay credential
 */
public class b extends j {
    public String b;

    /**
     * The constructor of the Alipay credential.
     *
     * @param authCode authCode from Alipay.
     */
    public b(String authCode) {
        // A credential built without a flag is enabled.
        this(authCode, true);
    }

    /**
     * The constructor of the Alipay credential with enabled status.
     *
     * @param authCode authCode from Alipay.
     * @param enabled  enabled status.
     */
    public b(String authCode, boolean enabled) {
        this.b = authCode;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 18;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Must match getProvider. The token is the fixed "alipay" marker, and the auth code
        // travels only in the extra data.
        request.setProvider(18);
        request.setToken("alipay");
        request.setExtraData(b());
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(18);
        request.setToken("alipay");
        request.setExtraData(b());
    }

    /**
     * Builds {"authCode": ...}. A null auth code leaves the key out, giving "{}". A JSONException
     * is only logged, and the string is still returned.
     */
    public final String b() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authCode", b);
        } catch (JSONException e) {
            Log.e("AlipayAuthCredential", "JSONException when generateExtraData.");
        }
        return jsonObject.toString();
    }
}
