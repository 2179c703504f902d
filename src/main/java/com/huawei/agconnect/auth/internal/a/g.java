package com.huawei.agconnect.auth.internal.a;

import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game credential
 */
public class g extends j {
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;

    /**
     * The constructor of the game credential.
     *
     * @param token       token.
     * @param playerId    PlayId of the player.
     * @param displayName DisplayName of the player.
     * @param imageUrl    ImageUrl of the player.
     * @param playerLevel PlayerLevel of the player.
     * @param timestamp   Timestamp.
     * @param enabled     enabled status.
     * @param openId      OpenId of the player.
     * @param unionId     UnionId of the player.
     * @param accessToken Access token of the player.
     * @param openIdSign  OpenId signature of the player.
     */
    public g(String token, String playerId, String displayName, String imageUrl,
             int playerLevel, String timestamp, boolean enabled, String openId,
             String unionId, String accessToken, String openIdSign) {
        this.b = token;
        this.c = playerId;
        this.d = displayName;
        this.e = imageUrl;
        this.f = playerLevel;
        this.g = timestamp;
        this.a = enabled;
        this.h = openId;
        this.i = unionId;
        this.j = accessToken;
        this.k = openIdSign;
    }

    /**
     * Apply credential info to request.
     *
     * @param request The request will be modified
     */
    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.b request) {
        // The provider ID is 5
        request.setProvider(5);
        request.setToken(b);
        // Only an AuthBaseRequest supplies the app and cp ids. For any other request the extra
        // data is not set at all.
        if (request instanceof AuthBaseRequest) {
            String extraData = a((AuthBaseRequest) request);
            request.setExtraData(extraData);
        }
    }

    /**
     * Apply credential info to request.
     *
     * @param request The request will be modified
     */
    @Override
    public void a(com.huawei.agconnect.auth.internal.server.request.o request) {
        // The provider ID is 5
        request.setProvider(5);
        request.setToken(b);
        // Unlike the other overload, this casts without a check. Every o passed here must be an
        // AuthBaseRequest, or the cast throws ClassCastException.
        String extraData = a((AuthBaseRequest) request);
        request.setExtraData(extraData);
    }

    /**
     * Builds the extra-data JSON from the request's app and cp ids plus the stored player fields.
     * Null string fields are left out of the object. If any put throws, null is returned rather
     * than partial JSON, so the request's extra data can end up null.
     */
    public final String a(AuthBaseRequest baseRequest) {
        JSONObject jsonObject = new JSONObject();
        String extraData = null;
        try {
            jsonObject.put("appId", baseRequest.getAppId());
            jsonObject.put("cpId", baseRequest.getCpId());
            jsonObject.put("ts", g);
            jsonObject.put("playerId", c);
            // The level is an int, so it is always written, including 0.
            jsonObject.put("playerLevel", f);
            jsonObject.put("displayName", d);
            jsonObject.put("imageUrl", e);
            jsonObject.put("openId", h);
            jsonObject.put("unionId", i);
            jsonObject.put("accessToken", j);
            jsonObject.put("openIdSign", k);
            extraData = jsonObject.toString();
        } catch (JSONException e) {
            // extra data stays null
        }
        return extraData;
    }

    /**
     * Get the value of provider
     *
     * @return the provider value
     */
    @Override
    public int getProvider() {
        // Must match the id set on both request types.
        return 5;
    }
}
