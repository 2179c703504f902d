/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the connection to the auth server. */
package com.huawei.agconnect.auth.internal.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.a;
import com.huawei.agconnect.auth.internal.server.request.b;
import com.huawei.agconnect.auth.internal.server.request.e;
import com.huawei.agconnect.auth.internal.server.request.f;
import com.huawei.agconnect.auth.internal.server.request.g;
import com.huawei.agconnect.auth.internal.server.request.h;
import com.huawei.agconnect.auth.internal.server.request.j;
import com.huawei.agconnect.auth.internal.server.request.q;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for Huawei's sign-in service: every request is answered in process by a small account
 * store shared by all backends (verify codes, accounts with their passwords, tokens), from what it is sent
 * and keeps. Replies are built as the service's JSON and read into the requested response type.
 */
public class AuthBackend {

    public static final int CODE_NO_SERVER = 3;
    /** Reply codes of this stand-in. */
    public static final int CODE_BAD_VERIFY_CODE = 1001;
    public static final int CODE_ACCOUNT_EXISTS = 1002;
    public static final int CODE_NO_ACCOUNT = 1003;
    public static final int CODE_BAD_PASSWORD = 1004;
    public static final int CODE_BAD_TOKEN = 1005;

    private static final long TOKEN_SECONDS = 3600;
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, JsonObject> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AGConnectInstance instance;

    public AuthBackend(AGConnectInstance instance) {
        this.instance = instance;
    }

    public AGConnectInstance getInstance() {
        return instance;
    }

    /** The last verify code sent to this e-mail or combined phone ("+852-51234567"), as its message shows it. */
    public static synchronized String lastVerifyCode(String account) {
        return CODES.get(account);
    }

    public <T> Task<T> post(AuthBaseRequest request, Class<T> responseType) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        JsonObject reply;
        synchronized (AuthBackend.class) {
            reply = answer(request);
        }
        // The returned task is already complete when post returns, because the reply is computed
        // on the calling thread. The real backend answers over the network, so its task completes
        // later.
        source.setResult(new Gson().fromJson(reply, responseType));
        return source.getTask();
    }

    private static JsonObject answer(AuthBaseRequest request) {
        if (request instanceof q) {
            q r = (q) request;
            String account = r.getEmail() != null ? r.getEmail() : r.getPhone();
            // The stub only keeps the six-digit code in memory, where lastVerifyCode can read it.
            // The real AGConnect service sends the code to the user by e-mail or SMS.
            CODES.put(account, String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject reply = ok();
            reply.addProperty("shortestInterval", String.valueOf(r.getSendInterval() > 0 ? r.getSendInterval() : 30));
            reply.addProperty("validityPeriod", "600");
            return reply;
        }
        if (request instanceof e) {
            e r = (e) request;
            String account = r.getEmail() != null ? r.getEmail() : r.getPhone();
            if (!useCode(account, r.getVerifyCode())) {
                return error(CODE_BAD_VERIFY_CODE, "verify code invalid");
            }
            if (ACCOUNTS.containsKey(account)) {
                return error(CODE_ACCOUNT_EXISTS, "account already registered");
            }
            return signedIn(newAccount(account, r.getEmail() != null ? 12 : 11, r.getPassword()));
        }
        if (request instanceof g) {
            return signedIn(newAccount(null, 0, null));
        }
        if (request instanceof b) {
            b r = (b) request;
            JsonObject extra = r.getExtraData() != null ? JsonParser.parseString(r.getExtraData()).getAsJsonObject() : new JsonObject();
            JsonObject user = ACCOUNTS.get(r.getToken());
            if (user == null) {
                if (!(request instanceof h) || ((h) request).getAutoCreateUser() != 1) {
                    return error(CODE_NO_ACCOUNT, "account not registered");
                }
                user = newAccount(r.getToken(), r.getProvider(), null);
            } else if (extra.has("verifyCode") && !extra.get("verifyCode").isJsonNull()) {
                if (!useCode(r.getToken(), extra.get("verifyCode").getAsString())) {
                    return error(CODE_BAD_VERIFY_CODE, "verify code invalid");
                }
            } else if (!extra.has("password") || !extra.get("password").getAsString().equals(user.get("password").getAsString())) {
                return error(CODE_BAD_PASSWORD, "password incorrect");
            }
            return signedIn(user);
        }
        if (request instanceof f) {
            f r = (f) request;
            JsonObject user = ACCOUNTS.get(r.getAccount());
            if (user == null) {
                return error(CODE_NO_ACCOUNT, "account not registered");
            }
            if (!useCode(r.getAccount(), r.getVerifyCode())) {
                return error(CODE_BAD_VERIFY_CODE, "verify code invalid");
            }
            user.addProperty("password", r.getNewPassword());
            return ok();
        }
        if (request instanceof a) {
            String uid = TOKENS.get(((a) request).getAccessToken());
            if (uid == null) {
                return error(CODE_BAD_TOKEN, "access token invalid");
            }
            ACCOUNTS.values().removeIf(user -> uid.equals(user.get("uid").getAsString()));
            TOKENS.values().removeIf(uid::equals);
            return ok();
        }
        if (request instanceof j) {
            TOKENS.remove(((j) request).getBodyAccessToken());
            TOKENS.remove(((j) request).getRefreshToken());
            return ok();
        }
        return error(CODE_NO_SERVER, "request not supported");
    }

    private static boolean useCode(String account, String code) {
        return code != null && code.equals(CODES.get(account)) && CODES.remove(account) != null;
    }

    private static JsonObject newAccount(String account, int provider, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", UUID.randomUUID().toString());
        if (provider == 12) {
            user.addProperty("email", account);
        } else if (provider == 11) {
            user.addProperty("phone", account);
        }
        user.addProperty("provider", provider);
        user.addProperty("password", password);
        user.addProperty("passwordSetted", password != null ? 1 : 0);
        if (account != null) {
            ACCOUNTS.put(account, user);
        }
        return user;
    }

    private static JsonObject signedIn(JsonObject user) {
        JsonObject reply = ok();
        JsonObject info = user.deepCopy();
        info.remove("password");
        reply.add("userInfo", info);
        reply.add("accessToken", token(user));
        reply.add("refreshToken", token(user));
        JsonArray providers = new JsonArray();
        JsonObject provider = new JsonObject();
        provider.addProperty("provider", user.get("provider").getAsString());
        providers.add(provider);
        reply.add("providers", providers);
        return reply;
    }

    private static JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user.get("uid").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("validPeriod", TOKEN_SECONDS);
        return info;
    }

    private static JsonObject ok() {
        return error(0, "success");
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
