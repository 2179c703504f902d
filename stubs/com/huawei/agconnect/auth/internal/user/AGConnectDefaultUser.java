/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the signed-in user record (built with AGConnectDefaultUser.a). */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.auth.internal.server.response.TokenInfo;
import com.huawei.agconnect.auth.internal.server.response.UserInfo;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Account fields, tokens and providers of the signed-in user; stored with Gson by the session. */
public class AGConnectDefaultUser implements AGConnectUser {

    /** Provider value the anonymous sign-in builds its user with. */
    public static final int PROVIDER_ANONYMOUS = 110;

    private UserInfo userInfo;
    private String email;
    private String phone;
    private TokenInfo accessToken;
    private TokenInfo refreshToken;
    private int provider = -1;
    private List<Map<String, String>> providers = new ArrayList<>();
    private boolean passwordSet;
    private transient AGConnectInstance instance;

    /** Builder: the a/b/c setters return the builder, a() builds. */
    public static class a {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        public a a(UserInfo userInfo) {
            user.userInfo = userInfo;
            if (userInfo != null) {
                user.passwordSet = userInfo.getPasswordSetted() == 1;
            }
            return this;
        }

        /** Email of the account. */
        public a b(String email) {
            user.email = email;
            return this;
        }

        /** Phone of the account (country code and number combined). */
        public a c(String phone) {
            user.phone = phone;
            return this;
        }

        /** Access token. */
        public a a(TokenInfo accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        /** Refresh token. */
        public a b(TokenInfo refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        /** Provider the account was created or signed in with. */
        public a a(int provider) {
            user.provider = provider;
            return this;
        }

        public a a(List<Map<String, String>> providers) {
            user.providers = providers != null ? new ArrayList<>(providers) : new ArrayList<>();
            return this;
        }

        public AGConnectDefaultUser a() {
            return user;
        }
    }

    /** The access token string, or null. */
    public String a() {
        return accessToken != null ? accessToken.getToken() : null;
    }

    /** The refresh token string, or null. */
    public String b() {
        return refreshToken != null ? refreshToken.getToken() : null;
    }

    /** Records whether the account has a password. */
    public void a(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    /** Binds the user to the instance it belongs to. */
    public void a(AGConnectInstance instance) {
        this.instance = instance;
    }

    public AGConnectInstance getInstance() {
        return instance;
    }

    public String getEmail() {
        return email != null ? email : userInfo != null ? userInfo.getEmail() : null;
    }

    public String getPhone() {
        return phone != null ? phone : userInfo != null ? userInfo.getPhone() : null;
    }

    public List<Map<String, String>> getProviders() {
        return providers;
    }

    @Override
    public String getUid() {
        return userInfo != null ? userInfo.getUid() : null;
    }

    @Override
    public boolean isAnonymous() {
        return provider == PROVIDER_ANONYMOUS || provider == 0;
    }

    @Override
    public int getPasswordSetted() {
        return passwordSet ? 1 : 0;
    }

    /** The stored access token; with no auth server a refresh is not possible, so forceRefresh is ignored. */
    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        final TokenInfo token = accessToken;
        if (token == null || token.getToken() == null) {
            source.setException(new AGCAuthException("no access token", 2));
        } else {
            source.setResult(new TokenResult() {
                @Override
                public String getToken() {
                    return token.getToken();
                }

                @Override
                public long getExpirePeriod() {
                    return token.getValidPeriod();
                }
            });
        }
        return source.getTask();
    }
}
