/*
 * Application entry point that publishes itself and its application context through static fields.
 * It then creates the user, trip and plan manager singletons, gives MediaUtil the context,
 * installs a NetworkRequestInfo on ApiBase and registers lifecycle callbacks. The callbacks keep a
 * list of live activities and count started activities, so EventHandler is told when the app moves
 * between foreground and background. The static getters and isBackground return or use null until
 * onCreate has run.
 */
package com.ixrotix.user.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.basenetwork.api.ApiBase;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.MediaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MyApplication extends Application {

    public static MyApplication mainApplication;
    public static Context context;

    public List<Activity> activityList;

    /**
     * Looks for the running process whose name equals this package and reports true only if its
     * importance is not IMPORTANCE_FOREGROUND. It returns false when the process list is null or
     * holds no matching entry. It needs the static context, so calling it before onCreate throws.
     */
    public static boolean isBackground(){
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if(runningProcesses != null){
            for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        }
        return isBackground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first so that getContext() already returns the context when it is
        // handed to MediaUtil below.
        mainApplication = this;
        context = getApplicationContext();
        UserManager.getInstance();
        TripManager.getInstance();
        PlanManager.getInstance();
        Log.e("sahara","-------------MyApplication Initiate--------------------");
        MediaUtil.getInstance().setContext(getContext());
        ApiBase.setNetWorkRequestInfo(new NetworkRequestInfo());
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        Log.i("MyApplication", "onCreate: ");
    }

    public static MyApplication getApplication() {
        return mainApplication;
    }

    public static Context getContext() {
        return context;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * As an inner class it writes straight into the outer application's activityList.
     */
    public class MyActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Both counters track the number of started but not stopped activities. The plain int
         * gates the status event and the atomic one gates the record-log event.
         */
        public int activityReferences = 0;
        public AtomicInteger activityReferencesAtomic = new AtomicInteger(0);
        public boolean isActivityChangingConfigurations = false;

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // The list is created on the first activity creation, so getActivityList() returns
            // null until then.
            if (null == activityList) {
                activityList = new ArrayList<>();
            }
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Fires only when the count goes from 0 to 1, for example on a first launch or a
            // return from background. It is skipped when the last stop came from a configuration
            // change, because that stop sent no background event.
            if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                Log.e("MyApplication", "onActivityStarted: ");
                EventHandler.sendApplicationStatusEventBus();
            }
            if (activityReferencesAtomic.incrementAndGet() == 1 && !isActivityChangingConfigurations) {
                Log.d("MyApplication", "start record permission........");
                EventHandler.sendApplicationRecordLog();//start record permission
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Log.e("MyApplication", "onActivityResumed: ");
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // A stop caused by recreation, such as a rotation, sets the flag, which suppresses
            // both this background event and the foreground event on the matching restart.
            isActivityChangingConfigurations = activity.isChangingConfigurations();
            if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                Log.e("MyApplication", "onActivityStopped: ");
                EventHandler.sendApplicationStatusEventBus();
            }
            // The atomic counter is lowered on every stop, but no event is tied to it reaching
            // zero.
            activityReferencesAtomic.decrementAndGet();
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (null != activityList) {
                activityList.remove(activity);
            }
        }
    }

}
