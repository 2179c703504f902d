/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the reply to a request that signs a user in. */
package com.huawei.agconnect.auth.internal.server.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignInResponse extends BaseResponse {

    private UserInfo userInfo;
    private TokenInfo accessToken;
    private TokenInfo refreshToken;
    private List<Map<String, String>> providers = new ArrayList<>();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public TokenInfo getAccessToken() {
        return accessToken;
    }

    public TokenInfo getRefreshToken() {
        return refreshToken;
    }

    /** The identity providers linked to the account, each as field name to value. */
    public List<Map<String, String>> getProviders() {
        return providers;
    }
}
