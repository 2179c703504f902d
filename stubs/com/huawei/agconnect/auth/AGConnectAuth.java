/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): the sign-in service of an AGConnectInstance. */
package com.huawei.agconnect.auth;

import android.app.Activity;
import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.hmf.tasks.Task;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * getInstance creates the implementation (com.huawei.agconnect.auth.internal.AGConnectAuthImpl,
 * constructor (Context, AGConnectInstance)) once per instance.
 */
public abstract class AGConnectAuth {

    private static final String IMPL = "com.huawei.agconnect.auth.internal.AGConnectAuthImpl";
    private static final Map<String, AGConnectAuth> INSTANCES = new ConcurrentHashMap<>();

    public static AGConnectAuth getInstance() {
        return getInstance(AGConnectInstance.getInstance());
    }

    public static AGConnectAuth getInstance(AGConnectInstance instance) {
        return INSTANCES.computeIfAbsent(instance.getIdentifier(), id -> create(instance));
    }

    private static AGConnectAuth create(AGConnectInstance instance) {
        try {
            Constructor<?> constructor = Class.forName(IMPL).getConstructor(Context.class, AGConnectInstance.class);
            return (AGConnectAuth) constructor.newInstance(instance.getContext(), instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no AGConnectAuth implementation", e);
        }
    }

    public abstract void addTokenListener(OnTokenListener listener);

    public abstract void removeTokenListener(OnTokenListener listener);

    public abstract Task<SignInResult> createUser(EmailUser user);

    public abstract Task<SignInResult> createUser(PhoneUser user);

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract Task<SignInResult> signIn(Activity activity, int thirdPartyId);

    public abstract Task<SignInResult> signInAnonymously();

    public abstract Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String phoneNumber, String countryCode,
                                                             VerifyCodeSettings settings);

    public abstract Task<Void> resetPassword(String email, String newPassword, String verifyCode);

    public abstract Task<Void> resetPassword(String countryCode, String phoneNumber, String newPassword,
                                             String verifyCode);

    public abstract Task<Void> deleteUser();

    public abstract void signOut();

    public abstract AGConnectUser getCurrentUser();

    public abstract String getIdentifier();

    public abstract List<Integer> getSupportedAuthList();

    public abstract boolean isAutoCollectionAAID();

    public abstract void setAutoCollectionAAID(boolean enabled);
}
