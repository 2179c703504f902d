/*
 * Keeps the current signed-in user for one AGConnectInstance and persists it, encrypted with
 * AgcCrypto, under "CurrentUser_" plus the instance identifier. The constructor restores that
 * entry. For the default instance with nothing stored, it moves a user saved under the bare
 * "CurrentUser" key. Setting a user writes or clears the stored entry through d and passes the
 * instance to the user. The two-argument setter also compares the new uid with the last one
 * announced by a, and posts a listener notification on the main thread only when it differs.
 */
package com.huawei.agconnect.auth.internal.b;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class c {
    public final AGConnectInstance b;
    public final String c;

    @SharedPreference(crypto = AgcCrypto.class, fileName = "com.huawei.agconnect.auth", isDynamic = true, key = "CurrentUser")
    public AGConnectDefaultUser a_3;

    public c(AGConnectInstance aGConnectInstance) {
        this.b = aGConnectInstance;
        // The identifier makes the storage key unique per instance, so two instances never
        // overwrite each other's user.
        this.c = aGConnectInstance.getOptions().getIdentifier();
        AGConnectDefaultUser aGConnectDefaultUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get("com.huawei.agconnect.auth", "CurrentUser_" + this.c, AGConnectDefaultUser.class, null, AgcCrypto.class);
        this.a_3 = aGConnectDefaultUser;
        if (aGConnectDefaultUser != null) {
            // A restored user receives the instance here, as a newly set user does in
            // a(AGConnectDefaultUser).
            aGConnectDefaultUser.a(aGConnectInstance);
        }
        // For the default instance, move a user stored under the unsuffixed key to the per-instance key.
        if (aGConnectInstance == AGConnectInstance.getInstance("DEFAULT_INSTANCE") && this.a_3 == null) {
            AGConnectDefaultUser aGConnectDefaultUser2 = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get("com.huawei.agconnect.auth", "CurrentUser", AGConnectDefaultUser.class, null, AgcCrypto.class);
            if (aGConnectDefaultUser2 != null) {
                // Saving under the suffixed key before removing the bare key means the user is
                // always stored somewhere between the two steps.
                a(aGConnectDefaultUser2);
                SharedPrefUtil.getInstance().remove("com.huawei.agconnect.auth", "CurrentUser");
            }
        }
    }

    public AGConnectDefaultUser a() {
        return this.a_3;
    }

    public void a(AGConnectDefaultUser aGConnectDefaultUser) {
        this.a_3 = aGConnectDefaultUser;
        if (aGConnectDefaultUser == null) {
            // A null user deletes the persisted entry instead of storing null.
            d.a().a(this.c);
        } else {
            d.a().a(this, this.c);
            aGConnectDefaultUser.a(this.b);
        }
    }

    public void a(AGConnectDefaultUser aGConnectDefaultUser, TokenSnapshot.State state) {
        a(aGConnectDefaultUser);
        // A null user yields a null uid, which still counts as a change when the last announced
        // value was non-null.
        String uid = aGConnectDefaultUser != null ? aGConnectDefaultUser.a() : null;
        a tokenNotifier = a.a();
        // Listeners are only notified on the main thread when the value actually changed.
        if ((uid != null && uid.equals(tokenNotifier.c)) || (uid == null && tokenNotifier.c == null)) {
            return;
        }
        // Updating the shared value before posting stops a second call with the same uid from
        // posting again while the first is still queued.
        tokenNotifier.c = uid;
        // run executes later on the main looper, not on the calling thread, so listeners may see
        // the change after this method returns.
        new Handler(Looper.getMainLooper()).post(tokenNotifier.new a_2(state, uid));
    }
}
