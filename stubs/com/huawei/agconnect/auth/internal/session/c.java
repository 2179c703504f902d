/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the signed-in user of one AGConnectInstance. */
package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

/**
 * Keeps the current user in memory and in SharedPrefUtil (file "com.huawei.agconnect.auth", key
 * "CurrentUser_" + instance identifier, through AgcCrypto), so it survives a restart.
 */
public class c {

    private static final String FILE = "com.huawei.agconnect.auth";

    private final AGConnectInstance instance;
    private final String key;
    private AGConnectDefaultUser user;
    private TokenSnapshot.State state;

    public c(AGConnectInstance instance) {
        this.instance = instance;
        this.key = "CurrentUser_" + instance.getIdentifier();
        user = SharedPrefUtil.getInstance().get(FILE, key, AGConnectDefaultUser.class, null, AgcCrypto.class);
        if (user != null) {
            user.a(instance);
            state = TokenSnapshot.State.SIGNED_IN;
        } else {
            state = TokenSnapshot.State.SIGNED_OUT;
        }
    }

    /** The current user, or null. */
    public synchronized AGConnectDefaultUser a() {
        return user;
    }

    /** Replaces (null: removes) the current user and its stored copy. */
    public synchronized void a(AGConnectDefaultUser newUser) {
        user = newUser;
        if (newUser == null) {
            SharedPrefUtil.getInstance().remove(FILE, key);
        } else {
            newUser.a(instance);
            SharedPrefUtil.getInstance().put(FILE, key, AGConnectDefaultUser.class, newUser, AgcCrypto.class);
        }
    }

    /** Replaces the current user and records the new sign-in state. */
    public synchronized void a(AGConnectDefaultUser newUser, TokenSnapshot.State newState) {
        a(newUser);
        state = newState;
    }

    public synchronized TokenSnapshot.State getState() {
        return state;
    }
}
