package com.ixrotix.user.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ProxyNotificationInitializer;

import java.util.concurrent.Executor;

/**
 * $r8$classId 0 shows non-back progress on a BaseActivity. Any other value expects f$0 to be a
 * FirebaseMessaging.
 */
public final class BaseActivityBTaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivity) this.f$0).showNonBackProgress();
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.f$0;
                Context context = firebaseMessaging.context;
                // Falls back to the given context when no application context is available.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // The preference flag makes this setup run only while proxy notification is not
                // yet marked initialized.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean proxyEnabled = true;
                    // Runs submitted work inline on the calling thread.
                    Executor executor = Runnable::run;
                    boolean delegationEnabled = true;
                    // Delegation defaults to true when the package manager, app info, metadata or
                    // key is missing, or when the package lookup fails.
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA. Without it, metaData is not
                            // filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                        proxyEnabled = delegationEnabled;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    ProxyNotificationInitializer.setEnableProxyNotification(executor, context, proxyEnabled);
                    return;
                }
                return;
        }
    }

    public BaseActivityBTaskRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
