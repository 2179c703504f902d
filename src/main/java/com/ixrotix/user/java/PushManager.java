/*
 * Obtains the Firebase Cloud Messaging registration token and reports it to the app's server.
 * getInstance hands out one lazily built shared instance. getToken fetches the token
 * asynchronously, always stores it through UserManager.setRid, and forwards it to
 * sendRegistrationToServer only when UserManager holds a non-empty token. sendRegistrationToServer
 * calls Api.setRId and only logs the outcome or passes errors to NetworkError.
 */
package com.ixrotix.user.java;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.StringUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class PushManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance never lets another thread
     * see a partly built instance.
     */
    public static volatile PushManager pushManager;

    public static PushManager getInstance() {
        if (pushManager == null) {
            synchronized (PushManager.class) {
                if (pushManager == null) {
                    pushManager = new PushManager();
                }
            }
        }
        return pushManager;
    }

    public void getToken(Activity activity) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the task only logs the error and returns. The stored rid keeps
                    // its old value and nothing is sent.
                    if (!task.isSuccessful()) {
                        Log.w(PushManager.class.getName(), "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // 获取新的 FCM 注册令牌
                    String token = task.getResult();
                    UserManager.getInstance().setRid(token);
                    if (!StringUtil.isEmpty(UserManager.getInstance().getToken())) {
                        sendRegistrationToServer(token);
                    }
                    Log.i(PushManager.class.getName(), "onComplete");
                });
    }

    public void sendRegistrationToServer(String token) {
        Api.getInstance(MyApplication.getContext()).setRId(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<Integer> bean) {
                Log.e(PushManager.class.getName(), "onSuccessful: setRId=" + bean);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                Log.e(PushManager.class.getName(), "onError: setRId=" + throwable.getMessage());
                NetworkError.error(MyApplication.getContext(), throwable);
            }
        }, token, "0", 0);
    }
}
