package com.ixrotix.user.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;

/**
 * Shows the number of unread messages on the launcher icon: launchers take the badge from a silent
 * notification's number, so a count above 0 posts one and 0 removes it.
 */
public class AppBadgeManager {
    private static final String CHANNEL_ID = "channelId-badge";
    private static final int NOTIFICATION_ID = 0x4ad9;
    private static volatile AppBadgeManager instance;

    private int unreadCount;

    public static AppBadgeManager getInstance() {
        if (instance == null) {
            synchronized (AppBadgeManager.class) {
                if (instance == null) {
                    instance = new AppBadgeManager();
                }
            }
        }
        return instance;
    }

    public void updateAppBadgeCount(int count) {
        unreadCount = Math.max(0, count);
        Context context = MyApplication.getContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (unreadCount == 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Unread messages", NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(true);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        try {
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(unreadCount + "")
                    .setNumber(unreadCount)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setSilent(true)
                    .build());
        } catch (SecurityException e) {
            // notifications not allowed: the count is still kept
        }
    }

    public void clearUnreadMessages() {
        updateAppBadgeCount(0);
    }
}
