package com.ixrotix.user.java;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.MediaUtil;
import com.ixrotix.user.util.StringUtil;

import java.util.Map;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

public class MyMessagingService extends FirebaseMessagingService {


    /**
     * Map keys must match PushBean field names: the map is serialized with fastjson and parsed
     * back with Gson. The whole bean is logged at error level.
     */
    public static PushBean StringToBean(Map<String, String> data) {
        PushBean bean = new Gson().fromJson(JSON.toJSONString(data), PushBean.class);
        Log.e("MyFirebaseMsgService", "=============: " + bean);
        return bean;
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        Log.i("MyFirebaseMsgService", "onMessageSent: ");
        super.onMessageSent(s);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.i("MyFirebaseMsgService", "onDeletedMessages: ");
    }

    /**
     * 接收消息。只处理带数据且Notification为null的消息
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getData() + remoteMessage.getNotification());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() == null) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            PushBean pushBean = StringToBean(remoteMessage.getData());
            // 复用保活定位的type不执行后面的操作
            if (pushBean.getType().equals("keep-alive")) {
                Intent intent = new Intent(getApplicationContext(), LocationService.class);
                getApplicationContext().startService(intent);
                return;
            }

            EventUtil eventBean = new EventUtil();

            // Sound plays only when the user has enabled sound and vibration and the app is in the
            // foreground.
            if (UserManager.getInstance().isSoundAndVibration() && !MyApplication.isBackground()) {
                TreeSet<String> notificationTypeSet = new TreeSet<>();
                notificationTypeSet.add("openControl");
                notificationTypeSet.add("closeControl");
                notificationTypeSet.add("rescueGroupChat");
                notificationTypeSet.add("rescueGroupChatReload");
                if (notificationTypeSet.contains(pushBean.getType()) || pushBean.getType().equals("endReminder")) {
                    // 只有指定的情况下才触发
                    if (pushBean.getType().equals("rescueGroupChat") || pushBean.getType().equals("rescueGroupChatReload")) {
                        boolean isRescueInfoType = ActivityUtil.isForeground(MyApplication.getContext(), "InformationActivity");

                        if (isRescueInfoType) {
                            MediaUtil.getInstance().startMessageMedia2();
                        }
                    }
                } else {
                    // Any type other than openControl, closeControl, the rescue group-chat types
                    // and endReminder plays the message sound.
                    MediaUtil.getInstance().startMessageMedia2();
                }
            }

            pushBean.setPushMessage(true);
            eventBean.setPushBean(pushBean);

            // Sticky, so a subscriber that registers later still gets the latest event. Each post
            // replaces the previous sticky EventUtil.
            EventBus.getDefault().postSticky(eventBean);
        }
    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");

        // 已登录时把新的注册令牌发送到服务器
        if (!StringUtil.isEmpty(UserManager.getInstance().getToken())) {
            PushManager.getInstance().sendRegistrationToServer(token);
        }
    }

}
