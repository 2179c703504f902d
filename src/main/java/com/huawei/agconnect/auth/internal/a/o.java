package com.huawei.agconnect.auth.internal.a;

import com.huawei.agconnect.auth.TwitterAuthParam;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Twitter credential
 */
public class o extends j {
    public String b;
    public TwitterAuthParam d;
    public String c;
    public boolean e;

    /**
     * The constructor of the Twitter credential.
     *
     * @param twitterParam Twitter credential information.
     * @param enabled enabled status.
     */
    public o(TwitterAuthParam twitterParam, boolean enabled) {
        // In this form the token is the fixed "TwitterV2" marker. Setting e makes the extra data
        // come from the param rather than from c.
        this.b = "TwitterV2";
        this.d = twitterParam;
        this.a = enabled;
        this.e = true;
    }

    /**
     * The constructor of the Twitter credential.
     *
     * @param token token.
     * @param extraData extraData.
     */
    public o(String token, String extraData) {
        this(token, extraData, true);
    }

    /**
     * The constructor of the Twitter credential with enabled status.
     *
     * @param token token.
     * @param extraData extraData.
     * @param enabled true means enable it.
     */
    public o(String token, String extraData, boolean enabled) {
        // Here e stays false and d stays null, so the given extraData is sent as is.
        this.b = token;
        this.c = extraData;
        this.a = enabled;
    }

    @Override
    public int getProvider() {
        return 3;
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        request.setProvider(3);
        request.setToken(b);
        // The choice depends on e, which only the TwitterAuthParam constructor sets.
        String twitterExtraData = e ?
                b() :
                c;
        request.setExtraData(twitterExtraData);
    }

    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        request.setProvider(3);
        request.setToken(b);
        String twitterExtraData = e ?
                b() :
                this.c;
        request.setExtraData(twitterExtraData);
    }

    /**
     * Builds a JSON object with the keys code, client_id, code_verifier and redirect_uri. Reached
     * only when e is true; with d null it would throw NullPointerException.
     */
    public final String b() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", d.getAuthCode());
        map.put("client_id", d.getClientId());
        map.put("code_verifier", d.getCodeVerifier());
        map.put("redirect_uri", d.getRedirectUrl());
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}
