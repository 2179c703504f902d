/*
 * Shows a web page about resetting or closing the account and offers a log-off button that calls
 * the log-off API after confirmation and returns the app to the login screen. When online,
 * onCreate raises a non-cancelable progress, and the WebViewClient's onPageFinished drops it.
 * Log-off is offered only when TripManager reports the alarm closed and no active trip; otherwise
 * a one-button dialog explains why. On a response code of 0, user, trip and plan state are cleared
 * and every activity except LoginActivity is finished.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.view.MessageDialog;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class LogoutActivity extends BaseActivity implements OnItemClickListener {

    public LinearLayout myLogOfft;
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebView webView = findViewById(R.id.logout_webView);
        myLogOfft = findViewById(R.id.my_log_off_t);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持viewport
        webView.getSettings().setUseWideViewPort(true);
        //支持内容重新布局
        webView.getSettings().setLoadWithOverviewMode(true);
        //单列显示
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This client keeps link navigation inside this WebView and closes the loading progress
        // when a page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 拦截WebView加载的url，自己处理加载过程
                // Loading the url here and returning true makes the page's links open in this
                // WebView rather than in another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissNonBackProgress();
            }
        });
        // The url carries the device language as a query parameter. When offline, an empty url is
        // loaded and a toast is shown instead.
        if (!checkNoNetwork()) {
            url = String.format("%s/app/reset?language=%s", Api.WEB_SERVER, DeviceUtil.getLanguage());
        }else {
            url = "";
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
        webView.loadUrl(url);
        myLogOfft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold: the alarm is CLOSE and the trip id is 0 or lower. A
                // trip id of 5 with the alarm closed still shows the blocking dialog.
                if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus() && TripManager.getInstance().getTripID() <= 0) {
                    final MessageDialog messageDialog = new MessageDialog(LogoutActivity.this);
                    messageDialog.setTitle(getString(R.string.sos_my_log_off)).setMessage(getString(R.string.sos_my_log_off_tost))
                            .setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // logoff shows its own progress, and the dialog is dismissed right
                            // after the request starts, not after it finishes.
                            logoff();
                            messageDialog.dismiss();
                        }

                        @Override
                        public void onCannelClick() {
                            messageDialog.dismiss();
                        }
                    }).show();
                } else {
                    // This dialog is informational only: both buttons just dismiss it, so log-off
                    // cannot be reached while a trip is active or the alarm is not CLOSE.
                    final MessageDialog dialog = new MessageDialog(LogoutActivity.this);
                    dialog.setTitle(getString(R.string.sos_logout_tripping))
                            .setMessage(getString(R.string.sos_friend_state_tripping_lout))
                            .setPositive(getString(R.string.sos_user_define))
                            .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCannelClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    public void logoff() {
        // The non-back progress blocks the screen until onSuccessful or onError dismisses it.
        showNonBackProgress();
        Api.getInstance(getApplicationContext()).logoff(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<String> appLogoutBaseResponse) {
                Log.d(TAG, "onSuccessful:logoff= " + appLogoutBaseResponse.getCode());
                dismissNonBackProgress();
                // Any code other than 0 only closes the progress and leaves the user logged in on
                // this screen.
                if (appLogoutBaseResponse.getCode() == 0) {

                    Log.i(TAG, "onSuccessful: appLogout=" + appLogoutBaseResponse.getData());
                    // Local state is cleared before navigating, so LoginActivity starts with no
                    // user, trip or plan data.
                    UserManager.getInstance().logoff();
                    TripManager.getInstance().stopTrip();
                    PlanManager.getInstance().logoff();
                    Intent intent = new Intent(LogoutActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    setResult(RESULT_OK, new Intent());
                    // Finishes every other screen, this one included, so back from login does not
                    // return into the logged-in app.
                    ActivityUtil.finishAllActivityExcept(LoginActivity.class);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.d(TAG, "onError: logoff=" + responeThrowable.message);
                // Error reporting is handed to NetworkError with the base activity's context.
                NetworkError.error(mContext, responeThrowable);
                dismissNonBackProgress();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_logout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown only when online; this progress stays up until onPageFinished dismisses it.
        if (!checkNoNetwork()) {
            showNonBackProgress();
        }
    }

    @Override
    public String initTitle() {
        return getString(R.string.sos_my_log_off);
    }

    @Override
    public void onItemClick(View view, int position) {

    }


}
