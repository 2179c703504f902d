/*
 * Holds one shared registry of token-change listeners and the last announced user id, plus a
 * Runnable that turns a state and id into a TokenImpl and hands it to each registered listener.
 * Listeners join through b and leave through a, and null is ignored in both. Because the list is
 * copy-on-write, a listener added or removed while run is looping does not disturb that loop.
 */
package com.huawei.agconnect.auth.internal.b;

import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    public static final a a = new a();
    public final CopyOnWriteArrayList<OnTokenListener> b = new CopyOnWriteArrayList<>();
    /**
     * Starting at "DEFAULT" rather than null means the first comparison in c's notifying setter
     * differs even when the new uid is null, so that call always posts.
     */
    public String c = "DEFAULT";

    public final class a_2 implements Runnable {
        public final TokenSnapshot.State a;
        public final String b;

        @Override // java.lang.Runnable
        public final void run() {
            // A single TokenImpl is built per run and the same object is passed to every listener.
            com.huawei.agconnect.auth.internal.TokenImpl tokenImpl = new com.huawei.agconnect.auth.internal.TokenImpl(this.a, this.b);
            for (OnTokenListener listener : a.this.b) {
                listener.onChanged(tokenImpl);
            }
        }

        public a_2(TokenSnapshot.State state, String str) {
            this.a = state;
            this.b = str;
        }
    }

    public static a a() {
        return a;
    }

    public void a(OnTokenListener onTokenListener) {
        if (onTokenListener != null) {
            this.b.remove(onTokenListener);
        }
    }

    public void b(OnTokenListener onTokenListener) {
        if (onTokenListener != null) {
            this.b.add(onTokenListener);
        }
    }
}
