package com.huawei.agconnect.auth.internal.a;

import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credential whose extra data carries the app id.
 */
public class m extends j {
    public String c;

    /**
     * The constructor of the credential.
     *
     * @param token   token.
     * @param enabled enabled status.
     */
    public m(String token, boolean enabled) {
        // Only the combined form is stored, never the raw token, and that combined form is sent as
        // the request token.
        this.c = ViewState_IA.combine("iTAToken", token);
        this.a = enabled;
    }

    /**
     * The constructor of the credential.
     *
     * @param token token.
     */
    public m(String token) {
        this(token, true);
    }

    /**
     * Apply credential info to request.
     *
     * @param request The request will be modified
     */
    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // Uses provider 11, the same id as k, but with this token and an appId-only extra data.
        request.setProvider(11);
        request.setToken(c);
        request.setExtraData(b());
    }

    /**
     * Apply credential info to request.
     *
     * @param request The request will be modified
     */
    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(11);
        request.setToken(c);
        request.setExtraData(b());
    }

    /**
     * Builds {"appId": ...}. A null app id gives "{}". A JSONException is only logged.
     */
    public final String b() {
        JSONObject jsonObject = new JSONObject();
        // The app id is read from the default AGConnectInstance each time, not from the request
        // being filled.
        String appId = AGConnectInstance.getInstance().getOptions().getString("client/app_id");

        try {
            jsonObject.put("appId", appId);
        } catch (JSONException e) {
            Log.e("m", "JSONException when generateExtraData.");
        }
        return jsonObject.toString();
    }

    @Override
    public int getProvider() {
        return 11;
    }
}
