/*
 * Builds and refreshes the single ongoing trip notification, id 123, that a foreground service
 * shows. The trip start time from TripManager is parsed into elapsed milliseconds. Those become
 * whole seconds and a chronometer format prefix, which are passed to assembleNotification to fill
 * a custom RemoteViews with a progress bar, running timer, trip name and activity icon.
 * startForegroundNotificationBar posts it through a Service, and updateNotificationBar later
 * rebuilds and re-posts it under the same id. All trip data comes from the shared TripManager
 * singleton.
 */
package com.ixrotix.user.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.MainActivity;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.StringUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationBarManager {
    public final static TripManager tripManager = TripManager.getInstance();
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly built instance.
     */
    public static volatile NotificationBarManager notificationBarManager;

    public static NotificationBarManager getInstance() {
        if (notificationBarManager == null) {
            // The lock is the UserManager class object, so it is shared with any other code that
            // synchronizes on that class.
            synchronized (UserManager.class) {
                if (notificationBarManager == null) {
                    notificationBarManager = new NotificationBarManager();
                }
            }
        }
        return notificationBarManager;
    }


    /**
     * timestamp is a chronometer base on the SystemClock.elapsedRealtime timeline, durationFormat
     * is the prefix from getFormatString, and elapsedPlannedTripDurationSeconds is the time since
     * the trip started.
     */
    public final Notification assembleNotification(Long timestamp, String durationFormat, int elapsedPlannedTripDurationSeconds) {
        String actualDuration = tripManager.getActualTotalSecondTime();
        RemoteViews remoteViews = new RemoteViews(MyApplication.getContext().getPackageName(), R.layout.layout_custom_notification_decorated);
        //进度条
        if (!TextUtils.isEmpty(actualDuration) && !"0".equals(actualDuration)) {
            remoteViews.setViewVisibility(R.id.process_bar_view, View.VISIBLE);
            // A real percentage is shown only in the CLOSE alarm state; the empty and "0" check
            // above keeps calculateProgressBarProcessPercentage from dividing by zero.
            if (tripManager.getAlarmStatus() == AlarmStatus.CLOSE) {
                Integer progress = calculateProgressBarProcessPercentage(String.valueOf(elapsedPlannedTripDurationSeconds));
                Log.d("NotificationBarManager", "progress:" + progress);
                // Elapsed time beyond the TripManager total gives more than 100, e.g. 4000 s of
                // 3600 s yields 110, which is clamped here.
                if (progress > 100) progress = 100;
                //未超过计划时间显示普通进度条，否则显示超时进度条
                if (Integer.valueOf(actualDuration).compareTo(Integer.valueOf(elapsedPlannedTripDurationSeconds)) >= 0) {
                    // The normal bar is used while the TripManager total is at least the elapsed
                    // seconds, e.g. total 3600 and elapsed 1234 give a 30 percent normal bar,
                    // while elapsed 4000 switches to the overtime bar at 100.
                    remoteViews.setViewVisibility(R.id.notification_progress_bar, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.notification_progress_bar_overtime, View.GONE);
                    remoteViews.setProgressBar(R.id.notification_progress_bar, 100, progress, false);
                } else {
                    remoteViews.setViewVisibility(R.id.notification_progress_bar, View.GONE);
                    remoteViews.setViewVisibility(R.id.notification_progress_bar_overtime, View.VISIBLE);

                    remoteViews.setProgressBar(R.id.notification_progress_bar_overtime, 100, progress, false);
                }
            } else {
                // 非关闭状态时，显示满格的超时进度条
                remoteViews.setViewVisibility(R.id.notification_progress_bar, View.GONE);
                // Any other alarm status shows the overtime bar completely filled, whatever the
                // elapsed time.
                remoteViews.setViewVisibility(R.id.notification_progress_bar_overtime, View.VISIBLE);
                remoteViews.setProgressBar(R.id.notification_progress_bar_overtime, 100, 100, false);
            }

        } else {
            // With no total time from TripManager, the whole progress area is hidden and only the
            // timer, name and icon remain.
            remoteViews.setViewVisibility(R.id.process_bar_view, View.GONE);
        }
        //计时器
        remoteViews.setChronometer(R.id.notification_trip_timer, timestamp, durationFormat, true);
        //行程名称
        remoteViews.setTextViewText(R.id.notification_trip_name, StringUtil.isEmpty(tripManager.getTripName()) ? "" : tripManager.getTripName());
        //图标
        switch (TripTypeStatus.init(tripManager.getTripType())) {
            // Trip types not matched by a case keep whatever image the layout defines.
            case UNKNOWN:
                remoteViews.setImageViewResource(R.id.activity_type, R.drawable.card_unknow);
                break;
            case HIKING:
                remoteViews.setImageViewResource(R.id.activity_type, R.drawable.recommend_hiking);
                break;
            case PARAGLIDING:
                remoteViews.setImageViewResource(R.id.activity_type, R.drawable.recommend_paragliding);
                break;
            case CANOEING:
                remoteViews.setImageViewResource(R.id.activity_type, R.drawable.recommend_canoeing);
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getApplication())
                .setAutoCancel(true);
        // The notification is rebuilt and re-posted under the same id, and this stops each update
        // from replaying the sound and vibration that DEFAULT_ALL enables.
        builder.setOnlyAlertOnce(true);
        //设置【折叠】
        builder.setCustomContentView(remoteViews);
        //设置【展开】
        builder.setCustomBigContentView(remoteViews);

        builder.setShowWhen(false);

        //设置小图标
        if (DeviceUtil.isSamsung()) {
            builder.setSmallIcon(R.mipmap.logo);
        } else {
            builder.setSmallIcon(R.mipmap.logo_black);
        }
        //显示文字
        builder.setContentText(MyApplication.getApplication().getString(R.string.app_name));
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(true);//不可右滑删除

        builder.setDefaults(NotificationCompat.DEFAULT_ALL);

        NotificationManager notificationManager = (NotificationManager) MyApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means every rebuild targets the same channel. For an existing channel,
        // Android keeps the user-controlled settings such as importance and only refreshes its
        // name.
        String channelId = "channelId-20230901";
        String channelName = MyApplication.getApplication().getResources().getString(R.string.app_name);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(false);//不显示角标
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(channelId);
        Intent intent = new Intent(MyApplication.getApplication(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping opens MainActivity, and CLEAR_TOP drops any activities above an existing
        // instance. Request code 0 and FLAG_IMMUTABLE make every rebuild produce the same
        // PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(MyApplication.getApplication(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    /**
     * Divides the given elapsed seconds by the TripManager total and returns a whole percent
     * rounded down to tens. For example, 1234 and 3600 give 0.34, then 34, then 30. A total of "0"
     * would throw, so callers must check it first.
     */
    public int calculateProgressBarProcessPercentage(String elapsedPlannedTripDurationSeconds) {
        String actualDuration = tripManager.getActualTotalSecondTime();
        BigDecimal elapsedSeconds = new BigDecimal(elapsedPlannedTripDurationSeconds);
        BigDecimal totalSeconds = new BigDecimal(actualDuration);
        // The quotient is rounded half-up to two decimals before multiplying by 100, so 0.3427
        // becomes 0.34 and then 34.
        int scale = elapsedSeconds.divide(totalSeconds, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue();
        Log.d("NotificationBarManager", "scale" + scale);
        // Integer division floors to steps of ten, e.g. 34 becomes 30 and 99 becomes 90, so the
        // bar moves in visible jumps.
        return (scale / 10) * 10;
    }

    /**
     * 计算行程开始至今的毫秒数，解析失败时返回 null
     */
    public final Long calculateTripMillis() {
        String actualStartTime = tripManager.getStartTime();
        // The start time must match this pattern exactly. Any other shape throws ParseException,
        // which is caught below and leaves the result null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        Long result = null;
        try {
            date = simpleDateFormat.parse(actualStartTime);
            if (date != null) {
                long milliseconds = date.getTime();
                // This is wall-clock time, so a start time later than the device clock gives a
                // negative value.
                result = System.currentTimeMillis() - milliseconds;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Android's Chronometer fills %s with M:SS or H:MM:SS. Prefixing "00:" or "0" pads that to
     * two-digit hours, e.g. 3725 s gives hours 1 and "0%s", which shows 01:02:05. Ten hours or
     * more uses the text unchanged.
     */
    public final String getFormatString(int seconds) {
        int hours = seconds / 60 / 60;
        String formatString;
        if (hours == 0) {
            formatString = "00:%s";
        } else if (hours > 0 && hours < 10) {
            formatString = "0%s";
        } else {
            formatString = "%s";
        }
        return formatString;
    }


    public void startForegroundNotificationBar(Service service) {
        Long diffTimeMillis = calculateTripMillis();
        // If the start time cannot be parsed, startForeground is not called at all.
        if (diffTimeMillis == null) return;
        // Milliseconds are rounded to the nearest second, e.g. 1499 ms gives 1 and 1500 ms gives
        // 2.
        int elapsedPlannedTripDurationSeconds = (int) Math.round(diffTimeMillis / 1000.0);
        String formatString = getFormatString(elapsedPlannedTripDurationSeconds);
        // Subtracting the elapsed time from elapsedRealtime moves the wall-clock trip start onto
        // the Chronometer's clock, so the timer counts on from the true start. The id 123 is the
        // same one updateNotificationBar looks for.
        service.startForeground(123, assembleNotification(SystemClock.elapsedRealtime() - diffTimeMillis, formatString, elapsedPlannedTripDurationSeconds));

    }

    /**
     * Re-posts the notification only if id 123 is still among the app's active notifications and
     * the trip ID is positive, so it never brings back a notification that was already removed.
     */
    public void updateNotificationBar() {
        NotificationManager notificationManager = (NotificationManager) MyApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        boolean isExist = false;

        for (StatusBarNotification notification : activeNotifications) {
            if (notification.getId() == 123) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            if (tripManager.getTripID() > 0) {
                Long diffTimeMillis = calculateTripMillis();
                if (diffTimeMillis == null) return;
                int elapsedPlannedTripDurationSeconds = (int) Math.round(diffTimeMillis / 1000.0);
                String formatString = getFormatString(elapsedPlannedTripDurationSeconds);
                Notification build = assembleNotification(SystemClock.elapsedRealtime() - diffTimeMillis, formatString, elapsedPlannedTripDurationSeconds);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getApplication());
                notificationManagerCompat.notify(123, build);
            }
        }

    }


}
