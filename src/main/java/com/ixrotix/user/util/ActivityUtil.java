package com.ixrotix.user.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.Stack;

/**
 * The app's own stack of open activities. Base activities add themselves in onCreate and remove
 * themselves in onDestroy, so the last one added is the current one.
 */
public class ActivityUtil {

    public static volatile ActivityUtil instance;

    public final Stack<Activity> activityStack = new Stack<>();

    public static ActivityUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityUtil.class) {
                if (instance == null) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The last activity added, or null when none is open.
     */
    public synchronized Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The newest open activity of exactly this class, or null.
     */
    public synchronized Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized int getActivityStackCount() {
        return activityStack.size();
    }

    /**
     * Finishes the activity and drops it from the stack. Null is ignored.
     */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        getInstance().removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of exactly this class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : getInstance().copyStack()) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every open activity except those of exactly this class.
     */
    public static void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : getInstance().copyStack()) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * True when this app's process is in the foreground and the current activity of the stack has
     * this simple (or full) class name, e.g. "MainActivity".
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || StringUtil.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        boolean processForeground = false;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    processForeground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        }
        if (!processForeground) {
            return false;
        }
        Activity current = getInstance().getCurrentActivity();
        if (current == null) {
            return false;
        }
        String topName = current.getClass().getName();
        return topName.equals(className) || topName.endsWith("." + className);
    }

    private synchronized Activity[] copyStack() {
        return activityStack.toArray(new Activity[0]);
    }
}
