/*
 * Turns a failed request into user feedback. Most error codes show the server message as a toast
 * and a few are silenced. Code 10001 with a stored token logs the user out and returns to the
 * login screen.
 */
package com.ixrotix.user.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.user.activity.LoginActivity;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.StringUtil;

public class NetworkError {
    private static final String TAG = "NetworkError";

    /**
     * Shows request errors to the user. A null or empty message becomes "" and gets no toast. A
     * message containing "exception" or "the system is abnormal" is dropped without any toast.
     */
    public static void error(Context context, ExceptionHandle.ResponeThrowable responeThrowable){
        Log.i(TAG, "error: " + responeThrowable.code + responeThrowable.getMessage()+responeThrowable.message);
        String message = StringUtil.isEmpty(responeThrowable.message) ? "" : responeThrowable.message.toLowerCase();
        String ex = "Exception".toLowerCase();
        String system_exception ="The system is abnormal".toLowerCase();
        // The message filter runs before the code switch, so even a 10001 whose message contains
        // "exception" is dropped without logging out.
        if (message.contains(ex) || message.contains(system_exception)){
            return;
        }
        switch (responeThrowable.code){
            // These four codes are ignored and get no toast.
            case 10005:
            case 10006:
            case 10007:
            case 40003:
                break;
            case 10001: // 登录失效
                // With no stored token, a 10001 does nothing, not even a toast.
                if (StringUtil.isEmpty(UserManager.getInstance().getToken())){
                    return;
                }
                Toast.makeText(context, responeThrowable.message, Toast.LENGTH_SHORT).show();
                UserManager.getInstance().executeLogoff();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets a non-Activity context start the login screen, and CLEAR_TOP
                // removes any activities above an existing login instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                // 结束其他除登陆页的activity
                ActivityUtil.finishAllActivityExcept(LoginActivity.class);
                break;
            default:
                if (!StringUtil.isEmpty(responeThrowable.message)){
                    Toast.makeText(context, responeThrowable.message, Toast.LENGTH_SHORT).show();
                }
        }
    }
}
