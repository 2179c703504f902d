/*
 * Base screen that the app's activities extend. onCreate calls the subclass hooks in a fixed
 * order: init, then the layout and title, then initView, initData, initListener and
 * initNetworkChanged. It places the subclass layout under a shared title bar and registers a
 * network callback, a connectivity receiver and EventBus; onDestroy undoes each of these. Push
 * events reach onMessageEvent and open trip reminder, renewal and end-trip dialogs. Alarms go to
 * the server through createAlarmTask or createFastAlarmTask; when that fails, cacheAlarm(true)
 * stores the alarm point and noNetworkAlarmMessageSendDialog may start a quick trip. The screens
 * share the TripManager and UserManager singletons, the static dialogs, internetConnected and
 * tmpFriendBeanList.
 */
package com.ixrotix.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.socketServer.NetBroadCastReceiver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.AlarmTaskBean;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.manager.CheckInternetTask;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.LanContextWrapper;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.MediaUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.util.permission.Permission;
import com.ixrotix.user.util.permission.onPermissionWithActivityFragmentCallbacks;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.PermissionDialogFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import androidx.core.app.ActivityCompat;
import com.ixrotix.user.animation.login.MorphingButton;
import com.ixrotix.user.bean.VersionConfigBean;
import com.ixrotix.user.java.PushManager;
import com.ixrotix.user.util.permission.OnPermissionResponseListener;
import com.ixrotix.user.view.MaintenanceDialogFragment;
import com.ixrotix.user.view.NewVersionDialogFragment;
import com.ixrotix.user.view.NoNetworkOvertimeDingDingDialogFragment;
import com.ixrotix.user.view.StartActivitySuccessDialogFragment;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply setLayoutResourceID and initView; every other hook has an empty or null
 * default. onClick is an empty implementation that subclasses may override.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Taken from the runtime class, so the log tag names the concrete subclass rather than
     * BaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();
    public LinearLayout llBack;
    public TextView tvTitleBase;
    public FrameLayout frameLayout;
    /**
     * Created on the first showProgress call and then reused for later calls on the same screen.
     */
    public ProgressDialog progressdialog;
    /**
     * Set to this in onCreate before any subclass hook runs, so the hooks and the dialogs can use
     * it from then on.
     */
    public Context mContext;
    /**
     * onCreate reads this after init(), so a subclass that wants no back row must set it to false
     * in a field initializer or in init.
     */
    public boolean isHaveBack = true;
    /**
     * Static, so one renewal dialog is shared by every screen: showRenewalDialog on any screen
     * first dismisses the one another screen left open.
     */
    public static MessageDialog renewDialog;
    /**
     * Static for the same reason: each alarm success dialog first dismisses the previous one,
     * whichever screen showed it.
     */
    public static MessageDialog alarmMessageSuccessDialog;
    /**
     * Static; noNetworkAlarmMessageSendDialog dismisses the previous instance before it builds a
     * new one.
     */
    public static MessageDialog noNetworkAlarmMessageDialog;


    /**
     * Process-wide singletons, so trip and alarm state written here is what every other screen
     * reads.
     */
    public UserManager userManager = UserManager.getInstance();
    public TripManager tripManager = TripManager.getInstance();
    public MessageDialog friendSafeDialog;
    public AlertDialog friendDialog;
    public AlertDialog systemDialog;
    /**
     * Called from networkCallback once an internet check finishes, or when the network is lost; it
     * stays null until setNetworkChangedCallback is called.
     */
    public BaseActivityBNetworkChangedCallback networkChangedCallback;
    /**
     * Created in onCreate only when a layout id is given, and used by showCallDialog for visitors.
     */
    public PermissionDialogFragment permissionDialogFragment;
    public Button btnRightBase;
    public LinearLayout llRightBase;
    public RelativeLayout rlTitle;

    @Override
    public void attachBaseContext(Context newBase) {
        // Every later resource lookup on this screen, including all getString calls, goes through
        // the context returned by LanContextWrapper.wrap.
        super.attachBaseContext(LanContextWrapper.wrap(newBase));
    }

    /**
     * Inner class, so each listener instance keeps its own lastClickTime and debounces only the
     * views it is attached to.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        public long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // A click is dropped when it comes within 1000 ms of the last accepted one. For clicks
            // at t, t+600 and t+1200, the second is dropped (600 < 1000) and the third runs,
            // because lastClickTime is still t.
            if (currentTime - lastClickTime < 1000) {
                return; // 如果距离上次点击时间太短，不触发点击事件
            }
            lastClickTime = currentTime;
            onSingleClick(v);
        }

        public abstract void onSingleClick(View v);

    }

    /**
     * Created once and reused; showNonBackProgress sets it up again on each call while it is not
     * showing.
     */
    public ProgressDialog nonBackProgressDialog;//设置此参数使弹窗无法按返回按钮退出弹窗
    public void showNonBackProgress() {
        if (nonBackProgressDialog == null) {
            nonBackProgressDialog = new ProgressDialog(mContext);
        }
        // A call while the dialog is already up changes nothing, so repeated calls never stack
        // dialogs.
        if (!nonBackProgressDialog.isShowing()) {
            nonBackProgressDialog.setTitle(getString(R.string.sos_please_wait));
            nonBackProgressDialog.setMessage(getString(R.string.sos_loading));
            nonBackProgressDialog.setIndeterminate(false);
            // Not cancelable, so touching outside does not close it; only dismissNonBackProgress
            // or hideNonBackProgress does.
            nonBackProgressDialog.setCancelable(false);
            nonBackProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            nonBackProgressDialog.show();
            // Returning true consumes the BACK key, so Back cannot dismiss the spinner while work
            // is running.
            nonBackProgressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });

        }
    }

    /**
     * Does nothing if showNonBackProgress was never called.
     */
    public void dismissNonBackProgress(){
        if(nonBackProgressDialog!=null){
            nonBackProgressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // White status bar and blue navigation bar, taken from the app's colour resources.
        window.setStatusBarColor(getResources().getColor(R.color.white));
        window.setNavigationBarColor(getResources().getColor(R.color.map_font_blue));

        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LIGHT_STATUS_BAR
        // draws dark icons so they stay visible on the white bar.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // Assigned before init and the layout code, since ProgressDialog, LayoutInflater and the
        // Api calls all take mContext.
        mContext = this;

        // add all the activity to ActivityUtil
        ActivityUtil.getInstance().addActivity(this);

        // Runs before any content view exists, so init can only set fields such as isHaveBack or
        // read the saved state; findViewById would find nothing here.
        init(savedInstanceState);

        // A result of 0 skips the base layout, and then llBack, tvTitleBase, frameLayout and the
        // right-button fields stay null. onMessageEvent, cacheAlarm and the alarm dialogs post on
        // frameLayout or tvTitleBase, so they need a non-zero layout id.
        if (setLayoutResourceID() != 0) {
            setContentView(R.layout.activity_base);

            llBack = (LinearLayout) findViewById(R.id.ll_back_base);

            tvTitleBase = (TextView) findViewById(R.id.tv_title_base);
            frameLayout = (FrameLayout) findViewById(R.id.fl_base_content);


            rlTitle = findViewById(R.id.rl_title_baseb);
            btnRightBase = findViewById(R.id.btn_right_base);
            llRightBase = findViewById(R.id.ll_right_base);

            // initTitle is called twice here. A null or empty title hides the whole title row
            // rather than showing an empty bar.
            if (!StringUtil.isEmpty(initTitle())) {
                tvTitleBase.setText(initTitle());
            } else {
                rlTitle.setVisibility(View.GONE);
            }

            if (isHaveBack) {
                llBack.setVisibility(View.VISIBLE);
                // The back row runs actionCallback.backAction() first, when one is set, and then
                // always finishes the screen.
                llBack.setOnClickListener((v) -> {
                    if (actionCallback != null) {
                        actionCallback.backAction();
                    }
                    finish();
                });
            } else {
                llBack.setVisibility(View.GONE);
            }

            // Inflated with frameLayout as the parent but not attached, so the root's layout
            // parameters are built for a FrameLayout; the next line then adds the view itself.
            View mView = LayoutInflater.from(mContext).inflate(setLayoutResourceID(), frameLayout, false);
            frameLayout.addView(mView);

            if (permissionDialogFragment == null) permissionDialogFragment = new PermissionDialogFragment();
        }

        // These run after the base layout and the subclass content exist, so initView can look up
        // the subclass views.
        initView();
        initData();
        initListener();

        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The default-network callback and the connectivity receiver registered here are
            // removed in onDestroy under the same mContext check.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            // Connectivity broadcasts go to the static callback a screen sets in initNetworkChanged.
            registerReceiver(netBroadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Called after registration, so networkCallback may fire before a subclass has set
        // networkChangedCallback; both paths check it for null first.
        initNetworkChanged();

        // EventBus throws when the same subscriber registers twice, so the isRegistered check
        // guards against onCreate running register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Set through setActionCallback; only the back row in the title bar calls it.
     */
    public BaseActivityActionCallback actionCallback;

    /**
     * 设置监听方法
     */
    public void setActionCallback(BaseActivityActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Description:  监听
     */
    public interface BaseActivityActionCallback {

        /**
         * Runs just before finish() when the title bar's back row is tapped.
         */
        void backAction();
    }

    /**
     * Holds the activity whose friend dialog is dismissed when the beyond-rescue-area dialog's
     * callback runs (AlarmCallbacks.execute).
     */
    public static final class FriendDialogCallback {
        /**
         * Fixed at construction, so the callback always refers to the screen that created it.
         */
        public final BaseActivity activity;

        public FriendDialogCallback(BaseActivity activity) {
            this.activity = activity;
        }
    }


    @Override
    public void onDestroy() {
        // Undoes the registrations from onCreate: network callback, receiver, EventBus, then the
        // ActivityUtil entry.
        super.onDestroy();

        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            unregisterReceiver(netBroadCastReceiver);
        }

        // Checked first, because unregistering a subscriber that is not registered would only log
        // a warning from EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Removes this screen from the list ActivityUtil keeps; several methods here read that
        // list's current activity.
        ActivityUtil.getInstance().removeActivity(this);
    }

    /**
     * EventBus hands each push to every registered BaseActivity, so every live screen runs this
     * method for the same event, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil msg) {

        // Pushes with a null or empty type are dropped.
        if (msg.getPushBean().getType() == null || msg.getPushBean().getType().isEmpty()) {
            return;
        }
        Log.i(TAG, "onEvent: " + msg.getPushBean().getType());

        // Posting on frameLayout puts the dispatch behind the current main-thread work; it needs
        // the base layout, since frameLayout is null without it.
        frameLayout.post(() -> {
            switch (msg.getPushBean().getType()) {

                // Start reminders open a dialog only when no trip is running (see showStartToast).
                case PushBeantype.PUSH_TYPE_START_TO_TIP:
                    Log.i(TAG, "onEvent: PUSH_TYPE_START_TO_TIP");
                    showStartToast(msg);
                    break;
                // End reminders and end-of-trip pushes both open the same renewal dialog, which
                // offers a 30, 60 or 120 minute extension or an end to the trip.
                case PushBeantype.PUSH_TYPE_END_TO_TIP:
                case PushBeantype.PUSH_TYPE_END_TRIP:
                    showRenewalDialog(msg);
                    break;
                // Help-call pushes match a case here only so that they do not reach the default
                // dispatch.
                case PushBeantype.PUSH_TYPE_CALL_HELP:
                    break;
                case PushBeantype.PUSH_TYPE_RENEWAL:
                    // Renewal types: 0 is half an hour, 2 is two hours. So an OVERTIME alarm
                    // renews by half an hour, and any other status renews by two hours.
                    Renewal(msg, AlarmStatus.OVERTIME.equals(TripManager.getInstance().getAlarmStatus()) ? 0 : 2);
                    break;
                // Interrupt pushes reuse the renewal dialog, as end reminders do.
                case PushBeantype.PUSH_TYPE_INTERRUPT:
                    showRenewalDialog(msg);
                    break;
                default:
                    // The other types (invitations, safety checks, remote control, ...) go to the
                    // full dispatch, BaseActivityB's own runnable.
                    new BaseActivityLambda18(this, msg, 0).run();
                    break;
            }
        });
    }

    /**
     * Hook that runs before any layout is set; empty by default.
     */
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Layout id placed inside the base frame; 0 means no base layout at all.
     */
    @LayoutRes
    public abstract int setLayoutResourceID();

    /**
     * Runs after the base layout is set up, so the subclass views can be looked up here.
     */
    public abstract void initView();

    /**
     * Hook that runs after initView; empty by default.
     */
    public void initData() {
    }

    /**
     * Hook that runs last of the three view hooks; empty by default.
     */
    public void initListener() {}

    /**
     * Title for the base title bar; the default null hides the title row.
     */
    public String initTitle() {
        return null;
    }

    /**
     * Empty default for the View.OnClickListener this class implements; subclasses that pass this
     * as a listener override it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * A resource id of 0 is ignored, so the right-hand area stays hidden; otherwise it becomes
     * visible with the drawable as the button background. It needs the base layout.
     */
    public void setRightBtnResource(int imageResId) {
        if (imageResId != 0) {
            llRightBase.setVisibility(View.VISIBLE);
            btnRightBase.setBackground(ContextCompat.getDrawable(mContext, imageResId));
        }
    }

    /**
     * Empty hook that nothing in this class calls or attaches to btnRightBase.
     */
    public void rightBtnClickListener(){

    }


    /**
     * Shows the shared progress dialog with the default loading text.
     */
    public void showProgress() { showProgress(getString(R.string.sos_loading)); }

    /**
     * 显示进度
     */
    public void showProgress(String msg) {

        // Created once per screen; a call while it is showing only changes the title and message,
        // because show() on a visible dialog does not open a second one.
        if (progressdialog == null) {
            progressdialog = new ProgressDialog(mContext);
        }
        progressdialog.setTitle(getString(R.string.sos_please_wait));
        progressdialog.setMessage(msg);
        progressdialog.show();
    }

    /**
     * 取消进度
     */
    public void dismissProgress() {
        // Does nothing if showProgress was never called.
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }

    /**
     * 页面跳转
     */
    public void jumpToActivity(Class<?> target) {
        // A plain explicit intent with no extras or flags; the current screen stays on the back
        // stack.
        Intent intent = new Intent(mContext, target);
        startActivity(intent);
    }


    public void showToast(String msg) {

        // Null or empty messages show no toast.
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加好友
     */
    public void addFriendsHandle(String messageType, int id) {

        // The request sends messageType and id to the server. On success, id 1 sets operation
        // status "1" on message "1" and id 3 sets status "2" on message "3". Any other id changes
        // no status, and the friend list refresh is posted in every success case.
        Api.getInstance(this).addFriendsHandle(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> result) {
                Log.i(TAG, "onSuccessful:addFriendsHandle " + result.print());
                // 回调
                if (id == 1) {
                    changeOperationStatus(id + "", "1");
                }
                if (id == 3) {
                    changeOperationStatus(id + "", "2");
                }

                // 刷新 friendList 页面
                EventHandler.sendRefreshFriendListEventBus();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: addFriendsHandle" + error.print());
                NetworkError.error(mContext, error);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        }, messageType, id);
    }


    /**
     * 回调中心 是否确认接受求助
     */
    public void centerConfirmStatusCallback(int confirmStatus, int messageId) {
        // Only logs on success; errors go to NetworkError.error, as in the other calls here.
        Api.getInstance(mContext).centerConfirmStatusCallback(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> result) {
                Log.i(TAG, "onSuccessful:friendsStatusCallback " + result.print());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: friendsStatusCallback" + error.print());
                NetworkError.error(mContext, error);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        }, confirmStatus, messageId);
    }

    /**
     * 回调好友 是否接收求助
     */
    public void friendsStatusCallback(int confirmStatus) {
        // Sends only confirmStatus; the server call carries no message id.
        Api.getInstance(mContext).friendsStatusCallback(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> result) {
                Log.i(TAG, "onSuccessful:friendsStatusCallback " + result.print());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: friendsStatusCallback" + error.print());
                NetworkError.error(mContext, error);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        }, confirmStatus);
    }

    /**
     * 改变操作状态 message
     */
    public void changeOperationStatus(String messageId, String type) {
        // Every successful status change posts a message-list refresh, so any screen showing
        // messages reloads.
        Api.getInstance(mContext).changeOperationStatus(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSuccessful(BaseResponse<String> result) {
                Log.e(TAG, "changeOperationStatus onSuccessful:: messageId = " + messageId + "  type = " + type);
                EventHandler.sendRefreshMessageListEventBus();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.e(TAG, "changeOperationStatus onError:: messageId = " + messageId + "  type = " + type);
                NetworkError.error(mContext, error);
            }
        }, messageId, type);
    }

    /**
     * 展示 好友邀请
     */
    public void invitationList() {
        // Any pending invitation that passes the check against the static tmpFriendBeanList gets
        // its own dialog. Because the list is static, an invitation shown on one screen is not
        // shown again by another while its entry is still in the list.
        Api.getInstance(this).invitation(new BaseSingleObserver<BaseResponse<List<FriendBean>>>() {
            @Override
            public void onSuccessful(BaseResponse<List<FriendBean>> result) {
                Log.i(TAG, "onSuccessful:invitationList " + result.getData());
                // One invitation dialog per pending request not already shown (by phone). The
                // positive button sends "1" and cancel sends "3".
                if (result.getData() != null && result.getData().size() > 0) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        FriendBean bean = result.getData().get(i);
                        if (tmpFriendBeanList.stream().noneMatch(new BaseActivityLambda20(bean, 0))) {
                            tmpFriendBeanList.add(bean);
                            showMessageDialog(bean);
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: invitationList" + error.print());
                NetworkError.error(mContext, error);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    /**
     * 显示邀请弹框
     */
    public void showMessageDialog(FriendBean friendBean) {
        // The dialog title joins two resource strings around the friend's phone number, with the
        // name in parentheses.
        String alterDialog = getString(R.string.sos_friend_toast_meaage_first_half) + friendBean.getPhone() + "(" + friendBean.getName() + ")" + getString(R.string.sos_friend_toast_meaage);
        MessageDialog messageDialog = new MessageDialog(this);
        // The dialog keeps the friend's id so that AddFriendListener can tell which invitation was
        // answered.
        messageDialog.id = friendBean.getId();
        messageDialog.setTitle(alterDialog).setPositive(getString(R.string.sos_friend_toast_button_confirm)).setCancel(getString(R.string.sos_friend_toast_button_cancel))
                .setOnClickBottomListener(new AddFriendListener(this, messageDialog, friendBean)).show();
    }

    /**
     * Raises an alarm for the running trip. With no trip running it shows a toast and sends
     * nothing. The alarm point is the current location, or empty strings when there is none.
     */
    public void createAlarmTask() {
        Log.i(TAG, "CreateAlarmTask: ");
        if (!tripManager.isTripping()) {
            Toast.makeText(MyApplication.getContext(), getString(R.string.sos_call_create_trip), Toast.LENGTH_SHORT).show();
            return;
        }
        AlarmTaskBean alarmTaskBean = new AlarmTaskBean();
        if (userManager.getCurrentLocation() != null) {
            alarmTaskBean.setAlarmPointLat(String.valueOf(userManager.getCurrentLocation().getLatitude()));
            alarmTaskBean.setAlarmPointLon(String.valueOf(userManager.getCurrentLocation().getLongitude()));
        } else {
            alarmTaskBean.setAlarmPointLat("");
            alarmTaskBean.setAlarmPointLon("");
        }
        alarmTaskBean.setAlarmType("0");
        // The trip id comes from TripManager, which the trip code fills in when a trip starts.
        alarmTaskBean.setTripId(tripManager.getTripID());
        alarmTaskBean.setPower(String.valueOf(DeviceUtil.getBattery()));
        alarmTaskBean.setSendTime(TimeUtil.getCurrentDate());
        Api.getInstance(MyApplication.getContext()).createAlarmTask(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSuccessful(BaseResponse<String> result) {
                String id = result.getData();
                Log.i(TAG, "onSuccessful: createAlarmTask " + id);
                // A null id leaves the stored alarm id as it was, but the status still becomes
                // OPEN.
                if (id != null) {
                    tripManager.setAlarmId(id);
                }
                tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
                // Success clears the cached-alarm flag, because cacheAlarm only acts when the flag
                // actually changes.
                cacheAlarm(false);

                // Delayed by 1000 ms, as in the other places that post the alarm status event.
                tvTitleBase.postDelayed(() -> {
                    EventHandler.sendAlarmStatusEventBus();
                }, 1000);
                alarmMessageSendSuccessDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable exception) {
                Log.i(TAG, "onError: CreateAlarmTask " + exception.print());
                NetworkError.error(mContext, exception);
                // cacheAlarm(true) stores the alarm point first, so the quick trip built in
                // noNetworkAlarmMessageSendDialog can send it with the trip.
                cacheAlarm(true);
                noNetworkAlarmMessageSendDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        }, alarmTaskBean);
    }

    /**
     * Replaces the static success dialog; the only button opens the first-aid dialog through
     * FirstAidDialogOpener.
     */
    private void alarmMessageSendSuccessDialog() {
        if (alarmMessageSuccessDialog != null && alarmMessageSuccessDialog.isShowing()) {
            alarmMessageSuccessDialog.dismiss();
        }
        alarmMessageSuccessDialog = new MessageDialog(mContext);
        alarmMessageSuccessDialog.setTitle(getString(R.string.sos_call_title_success))
                .setMessage(getString(R.string.sos_call_message_success))
                .setPositive(getString(R.string.sos_user_define))
                .setOnClickBottomListener(new FirstAidDialogOpener(this)).show();
    }

    /**
     * Starts a quick trip when none is running, then always shows the no-network alarm dialog. The
     * trip goes to the server when NetworkUtil reports a network and the last CheckInternetTask
     * result was true; otherwise it is kept only on the device through openTheTripWithoutNet.
     */
    public void noNetworkAlarmMessageSendDialog(){
        if (noNetworkAlarmMessageDialog != null && noNetworkAlarmMessageDialog.isShowing()) {
            noNetworkAlarmMessageDialog.dismiss();
        }
        if (!tripManager.isTripping()) {
            TripTypeStatus tripName = TripTypeStatus.UNKNOWN;
            // Both checks must pass: a network must exist and the last internet probe must have
            // succeeded. For example, Wi-Fi that is connected but had its last probe fail takes
            // the offline branch.
            if (NetworkUtil.getNetworkState(mContext) != NetworkUtil.NONE && internetConnected) {
                tvTitleBase.post(() -> tvTitleBase.setText(R.string.sos_doing));
                TripTypeStatus finalTripName = tripName;
                // The quick trip of openTheTripWithoutNet (5 hours), carrying the cached alarm as
                // getCurrentTrip's offline sync does, since success marks the alarm as sent.
                FastAlarmTaskBean quickTrip = new FastAlarmTaskBean();
                quickTrip.setName(getString(R.string.sos_trip_type_unknown) + " " + TimeUtil.getCurrentDay());
                quickTrip.setType(TripTypeStatus.getStatus(tripName));
                quickTrip.setPlanStartTime(TimeUtil.getCurrentDate());
                quickTrip.setPlanEndTime(TimeUtil.getCurrentDateAddMinute(0, 5));
                quickTrip.setQuickTripFlag(true);
                // After a failed createAlarmTask, cacheAlarm(true) has already set the caching
                // flag, so this flag is true and the block below copies the stored alarm point,
                // battery level and time.
                quickTrip.setQuickAlarmFlag(tripManager.isAlarmCaching());
                if (userManager.getCurrentLocation() != null) {
                    quickTrip.setLat(userManager.getCurrentLocation().getLatitude() + "");
                    quickTrip.setLon(userManager.getCurrentLocation().getLongitude() + "");
                }
                if (tripManager.isAlarmCaching()) {
                    quickTrip.setAlarmType("0");
                    quickTrip.setAlarmPointLat(tripManager.getAlarmPointLat());
                    quickTrip.setAlarmPointLon(tripManager.getAlarmPointLon());
                    quickTrip.setPower(tripManager.getAlarmPower());
                    quickTrip.setSendTime(tripManager.getAlarmTime());
                }
                // Success clears the cached alarm, records the trip returned by the server in
                // TripManager and posts the start-trip event.
                Api.getInstance(mContext).addFastTrip(new BaseSingleObserver<BaseResponse<CurrentTripBean>>() {

                    @Override
                    public void onSuccessful(BaseResponse<CurrentTripBean> result) {
                        Log.i(TAG, "addFastTrip: 1111");

                        cacheAlarm(false);
                        tvTitleBase.postDelayed(() -> EventHandler.sendAlarmStatusEventBus(), 1000);

                        // Trip fields are written only when the answer contains a trip; otherwise
                        // TripManager is left as it was, and no start-trip event is sent.
                        if (result.getData() != null && result.getData().getTripVO() != null) {
                            tripManager.setPlanEndTime(TimeUtil.getStartPlanTime(result.getData().getTripVO().getEndTime()));
                            tripManager.setPlanStartTime(TimeUtil.getStartPlanTime(result.getData().getTripVO().getStartTime()));
                            tripManager.setQuickTripCaching(true);
                            tripManager.setTripping(true);
                            // The inquiry time is set to the planned end, as openTheTripWithoutNet
                            // does for trips kept on the device.
                            tripManager.setTripInquiryTime(tripManager.getPlanEndTime());
                            tripManager.setStartTime(tripManager.getPlanStartTime());
                            tripManager.setTripType(TripTypeStatus.getStatus(finalTripName));
                            tripManager.setTripID(result.getData().getTripVO().getId());
                            // The planned duration is the difference between the server's start
                            // and end times, formatted by TimeUtil.getString6.
                            tripManager.setPlanTime(TimeUtil.getString6(TimeUtil.dateDiff2(TimeUtil.getRealPlanTime(result.getData().getTripVO().getStartTime()), TimeUtil.getRealPlanTime(result.getData().getTripVO().getEndTime()))));
                            // A quick trip has no destination, so the end point is cleared.
                            tripManager.setEndPointLat("");
                            tripManager.setEndPointLon("");
                            if (userManager.getCurrentLocation() != null) {
                                tripManager.setRealStartLat(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLatitude()));
                                tripManager.setRealStartLon(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLongitude()));
                            }

                            // The "quickTrip" argument tells subscribers that this start came from
                            // a quick trip.
                            EventHandler.sendStartTripEventBus("", "quickTrip");
                        }

                        // The title returns to the trip title 1000 ms after it was set to the
                        // in-progress text.
                        tvTitleBase.postDelayed(() -> tvTitleBase.setText(R.string.base_act_title_trip), 1000);
                        // After a quick trip starts from ProfileSetupActivity, it closes unless
                        // MainActivity is on top.
                        if (BaseActivity.this.getClass() == ProfileSetupActivity.class) {
                            if (ActivityUtil.getInstance().getCurrentActivity().getClass() != MainActivity.class) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exception) {
                        Log.i(TAG, "addFastTrip: " + exception.print());
                        // The toast shows the start-failure text followed by the exception
                        // message; NetworkError.error then handles the error itself.
                        Toast.makeText(mContext, getString(R.string.sos_home_start_failure) + exception.getMessage(), Toast.LENGTH_SHORT).show();
                        NetworkError.error(mContext, exception);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                }, quickTrip);
            } else {
                // 快捷行程 网络不可用
                //快速启用行程记录本地缓存
                openTheTripWithoutNet(tripName, 5,0);

            }
        }
        // Reached both when a trip was already running and after a quick trip is started, so this
        // dialog always appears.
        noNetworkAlarmMessageDialog = new MessageDialog(mContext);
        noNetworkAlarmMessageDialog.setTitle(getString(R.string.sos_alert_no_network_alarm_success_title))
                .setMessage(getString(R.string.sos_alert_no_network_alarm_success_msg))
                .setCancel(getString(R.string.sos_alert_no_network_alarm_success_waiting))
                .setPositive(getString(R.string.sos_alert_no_network_alarm_success_send_sms))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button sends an SMS whose text
                        // LocationUtils.getAlarmSMSContent builds, through DeviceUtil.sendSms, to
                        // the number given here.
                        noNetworkAlarmMessageDialog.dismiss();
                        // send sms
                        DeviceUtil.sendSms("+85200000000", LocationUtils.getAlarmSMSContent(mContext), mContext);
                    }

                    @Override
                    public void onCannelClick() {
                        noNetworkAlarmMessageDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Opens a quick trip and its alarm in one request. Each trip field falls back to a default
     * when TripManager has no value.
     */
    public void createFastAlarmTask() {
        FastAlarmTaskBean alarmTaskBean = new FastAlarmTaskBean();
        String time = TimeUtil.getCurrentDate();
        String tripName = getString(R.string.sos_trip_type_unknown) + " " + time;
        // A trip name kept in TripManager wins; otherwise the name is the "unknown" trip label
        // followed by the current date.
        alarmTaskBean.setName(!StringUtil.isEmpty(tripManager.getTripName()) ? tripManager.getTripName() : tripName);
        alarmTaskBean.setPlanStartTime(StringUtil.isEmpty(tripManager.getPlanStartTime()) ? TimeUtil.getCurrentDate() : tripManager.getPlanStartTime());
        // The planned times come from TripManager, or otherwise run from now to
        // TimeUtil.getCurrentDateAdd(5).
        alarmTaskBean.setPlanEndTime(StringUtil.isEmpty(tripManager.getPlanEndTime()) ? TimeUtil.getCurrentDateAdd(5) : tripManager.getPlanEndTime());
        alarmTaskBean.setQuickTripFlag(true);
        alarmTaskBean.setPower(DeviceUtil.getBattery());
        alarmTaskBean.setType("0");
        alarmTaskBean.setSendTime(TimeUtil.getCurrentDate());
        if (userManager.getCurrentLocation() != null) {
            String lat = userManager.getCurrentLocation().getLatitude() + "";
            String lon = userManager.getCurrentLocation().getLongitude() + "";

            // A cached alarm point, stored by an earlier failed attempt, is preferred over the
            // current position, so a retry reports where the alarm was first raised. Without a
            // location none of these four fields is set.
            alarmTaskBean.setAlarmPointLon(StringUtil.isEmpty(tripManager.getAlarmPointLon()) ? lon : tripManager.getAlarmPointLon());
            alarmTaskBean.setAlarmPointLat(StringUtil.isEmpty(tripManager.getAlarmPointLat()) ? lat : tripManager.getAlarmPointLat());
            alarmTaskBean.setLat(lat);
            alarmTaskBean.setLon(lon);
        }

        Log.i(TAG, "addTrip: " + alarmTaskBean.toString());
        Api.getInstance(mContext).createFastAlarmTask(new BaseSingleObserver<BaseResponse<CurrentTripBean>>() {
            @Override
            public void onSuccessful(BaseResponse<CurrentTripBean> result) {
                Log.e(TAG, "createFastAlarmTask: 1111");
                // Marked OPEN before the map update, so updateCurrentTrip sees the alarm as open.
                tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
                cacheAlarm(false);
                // The map takes on the quick trip that the server opened with the alarm, and its
                // alarm id, as after its own fast alarm (FastAlarmTaskObserver). Without the map only
                // the id is kept.
                MainActivity main = (MainActivity) ActivityUtil.getInstance().getActivity(MainActivity.class);
                if (main != null && main.userMapFragment != null) {
                    main.userMapFragment.updateCurrentTrip(result);
                } else if (result.getData() != null && !StringUtil.isEmpty(result.getData().getAlarmId())) {
                    tripManager.setAlarmId(result.getData().getAlarmId());
                }
                // Posted 1000 ms later, as after createAlarmTask.
                tvTitleBase.postDelayed(() -> EventHandler.sendAlarmStatusEventBus(), 1000);

                alarmMessageSendSuccessDialog();
            }


            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: createFastAlarmTask " + error.print());
                NetworkError.error(mContext, error);
                // The failure path matches createAlarmTask: cache the alarm point, then offer the
                // no-network dialog.
                cacheAlarm(true);

                noNetworkAlarmMessageSendDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        }, alarmTaskBean);
    }


    /**
     * The type is the renewal dialog's minutes (30, 60, 120; BaseActivityBRenewal*ClickListener)
     * or the renewal push's 0 / 2. On success, the push message's operation status is set to "0"
     * and the current trip is fetched, whose inquiry time the trip manager keeps (CurrentTripObserver).
     */
    public void Renewal(EventUtil msg, int type) {
        // Sends the trip id from TripManager, the push's renewal id and the renewal type.
        Api.getInstance(mContext).renewal(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<Integer> result) {
                Log.i(TAG, "closeCall onSuccessful: " + result.print());
                // Operation status "0" is what this class sends for a handled reminder; it is also
                // used by showStartToast and showEndTripDialog.
                changeOperationStatus(msg.getPushBean().getMessageId(), "0");
                // Fetches the current trip so that CurrentTripObserver can store the extended
                // times.
                Api.getInstance(mContext).getCurrentTrip(new CurrentTripObserver(BaseActivity.this, type));
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: Renewal" + error.print());
                NetworkError.error(mContext, error);
            }
        }, TripManager.getInstance().getTripID(), msg.getPushBean().getTripRenewalId(), type);
    }

    // 显示开始行程提醒
    public void showStartToast(EventUtil eventUtil) {
        // A start reminder that arrives while a trip is already running is dropped without a
        // dialog, and its message status is not changed.
        if (TripManager.getInstance().isTripping()) {
            return;
        }
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_trip_reminder_title)).setMessage(null).setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming marks the message handled and closes this screen unless
                        // MainActivity is the current screen. The start-trip event then carries
                        // the push, so whichever subscriber starts the trip can read it.
                        messageDialog.dismiss();
                        changeOperationStatus(eventUtil.getPushBean().getMessageId(), "0");
                        if (ActivityUtil.getInstance().getCurrentActivity().getClass() != MainActivity.class) {
                            finish();
                        }
                        // 确认后直接开始行程
                        EventHandler.sendStartTripEventBus(eventUtil);
                    }

                    @Override
                    public void onCannelClick() {
                        // Cancel also marks the message handled, so the reminder is not offered
                        // again.
                        changeOperationStatus(eventUtil.getPushBean().getMessageId(), "0");
                        messageDialog.dismiss();
                    }
                }).show();
    }

    // 显示 结束行程提醒
    public void showRenewalDialog(EventUtil msg) {
        // Any exception while the dialog is built or shown is logged, and the push is then dropped
        // without a dialog.
        try {
            if (renewDialog != null && renewDialog.isShowing()) {
                renewDialog.dismiss();
            }
            // The alert sound plays only for real pushes; a sound that is already playing is
            // stopped first so that it starts over.
            if (msg.getPushBean().isPushMessage()) {
                if (MediaUtil.getInstance().isRenewPlaying()) {
                    MediaUtil.getInstance().renewClose();
                }
                MediaUtil.getInstance().renewPlay();
            }
            renewDialog = new MessageDialog(mContext);
            renewDialog.setTitle(getString(R.string.sos_trip_delay_title))
                    .setMessage(null)
                    .setPositiveColor(R.color.red)
                    .setOtherBtnColor(R.color.blue_color)
                    .addOtherBtn(getString(R.string.sos_trip_delay_half_hour), new BaseActivityBRenewal30ClickListener(this, msg))
                    .addOtherBtn(getString(R.string.sos_trip_delay_one_hour), new BaseActivityBRenewal60ClickListener(this, msg))
                    .addOtherBtn(getString(R.string.sos_trip_delay_two_hour), new BaseActivityBRenewal120ClickListener(this, msg))
                    .setPositive(getString(R.string.sos_user_end))
                    .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Ending stops the sound, then asks for confirmation only while a trip
                            // is running; with no trip, a toast says the trip is already over.
                            MediaUtil.getInstance().renewClose();
                            renewDialog.dismiss();
                            // 结束行程
                            if (tripManager.isTripping()) {
                                showEndTripDialog(renewDialog, msg);
                            } else {
                                Toast.makeText(mContext, getString(R.string.sos_journey_is_over), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCannelClick() {

                        }
                    }).show();
        } catch (Exception e) {
            Log.e(TAG, "showRenewalDialog: ", e);
        }
    }

    /**
     * 显示结束行程Dialog
     */
    public void showEndTripDialog(MessageDialog background, EventUtil msg) {
        // Confirming closes the background dialog and marks the message handled. The stop-trip
        // event is sent only when no alarm is open; with an open alarm a toast is shown and the
        // trip keeps running.
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_call_end_trip)).setMessage(null).setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        if (background != null && background.isShowing()) {
                            background.dismiss();
                        }
                        messageDialog.dismiss();
                        changeOperationStatus(msg.getPushBean().getMessageId(), "0");
                        // The screen closes unless MainActivity is current; this happens before
                        // the alarm check, so it happens even when the trip cannot be ended.
                        if (ActivityUtil.getInstance().getCurrentActivity().getClass() != MainActivity.class) {
                            finish();
                        }
                        if (TripManager.getInstance().getAlarmStatus() != AlarmStatus.CLOSE) {
                            Toast.makeText(mContext, R.string.sos_unable_end_trip_state_alarm, Toast.LENGTH_SHORT).show();
                        } else {
                            // 确认后停止行程
                            EventHandler.sendStopTripEventBus();
                        }

                    }

                    @Override
                    public void onCannelClick() {
                        // Cancel reopens the renewal dialog, which dismisses the static one and
                        // restarts the sound for real pushes.
                        showRenewalDialog(msg);
                        messageDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 好友通知 弹框
     */
    public void showFriendDialog(PushBean pushBean) {
        // A new view is inflated on every call, but the AlertDialog is reused per screen, so a
        // second push replaces the first one's content.
        View dialogView = View.inflate(mContext, R.layout.system_dialog_2_layout, null);
        if (friendDialog == null) friendDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        // Shown before the content is set, as in showSystemDialog, so window.setContentView
        // replaces the dialog's own layout.
        if (!friendDialog.isShowing()) friendDialog.show();
        friendDialog.setCanceledOnTouchOutside(false);
        Window window = friendDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and centred, with the background dimmed to 0.8.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);

        window.setContentView(dialogView);

        TextView tvMessage = dialogView.findViewById(R.id.message);
        TextView tvCall = dialogView.findViewById(R.id.tv_call);
        TextView tvSafe = dialogView.findViewById(R.id.tv_safe);
        ImageView tvClose = dialogView.findViewById(R.id.tv_close);

        tvMessage.setText(pushBean.getTitle());

        friendDialog.setOnKeyListener(new BaseActivityLambda1(this, pushBean));

        // "Safe" marks the message handled and answers the asking friend (friendsStatusCallback).
        tvSafe.setOnClickListener(new BaseActivityB$$ExternalSyntheticLambda9(this, pushBean));

        // "Call" checks GPS and the rescue area, marks the message handled, then shows the call
        // dialog.
        tvCall.setOnClickListener(new BaseActivityBPermissionClickListener(this, pushBean));

        tvClose.setOnClickListener(v -> {
            friendDialog.dismiss();
        });

        // While an alarm is open, the call button is hidden and a close icon is shown. The safe
        // button then fills the bottom with a blue background: setCornerRadii takes x,y pairs for
        // top-left, top-right, bottom-right and bottom-left, so only the bottom corners are
        // rounded.
        if (AlarmStatus.CLOSE != TripManager.getInstance().getAlarmStatus()) {
            tvCall.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.blue_color));
            float corners = getResources().getDimension(R.dimen.corner_radius);
            gradientDrawable.setCornerRadii(new float[]{
                    0, 0, 0, 0, // 左上角, 右上角 为直角
                    corners, corners, corners, corners // 右下角, 左下角 为圆角
            });
            tvSafe.setBackground(gradientDrawable);
        }

    }

    /**
     * Uses the application context for Api, and on success posts a message-list refresh.
     */
    final void changeReadMessageStatus(int messageId) {
        Api.getInstance(MyApplication.getContext()).changeReadMessageStatus(new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSuccessful(BaseResponse<String> t) {
                EventHandler.sendRefreshMessageListEventBus();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                NetworkError.error(mContext, error);
                Log.d("调用关闭接口", "onSuccessful: " + error);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, String.valueOf(messageId));
    }

    /**
     * 展示 弹框
     */
    public void showFriendSafe(String friendSafe, int messageId) {
        // Reused per screen. The listener is set again on every call, so a call while the dialog
        // is showing switches it to the newer text and messageId; the older message is then no
        // longer marked read from this dialog.
        if (friendSafeDialog == null) friendSafeDialog = new MessageDialog(this);
        friendSafeDialog.setTitle(getString(R.string.sos_friend_message_safe)).setMessage(friendSafe)
                .setPositive(getString(R.string.sos_user_define))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        friendSafeDialog.dismiss();
                        changeReadMessageStatus(messageId);
                    }

                    @Override
                    public void onCannelClick() {
                        friendSafeDialog.dismiss();
                    }
                });

        // Shown only when hidden, so repeated calls never open a second window.
        if (!friendSafeDialog.isShowing()) {
            friendSafeDialog.show();
        }
    }

    public void showSystemDialog(int type, int messageId) {
        // Reused per screen and sized to the full display in pixels, since the system dialog
        // covers the whole screen.
        if (systemDialog == null) systemDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        View dialogView = View.inflate(mContext, R.layout.system_dialog_layout, null);
        Display d = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        Window window = systemDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        window.setAttributes(layoutParams);
        // Shown before its content is set: AlertDialog installs its own layout when first shown.
        if (!systemDialog.isShowing()) {
            systemDialog.show();
        }
        window.setContentView(dialogView);

        ImageView tvClose = dialogView.findViewById(R.id.tv_close);
        TextView tvCall = dialogView.findViewById(R.id.tv_call);
        TextView tvCancel = dialogView.findViewById(R.id.tv_safe);


        // Reacts only to the first BACK down event, not to repeats or the release. Returning false
        // lets the default handling dismiss the dialog after the message is marked read.
        systemDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {// 按下返回键时触发
                // The centre is told about the user's answer only when no alarm is open; the
                // message is marked read in every case.
                if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
                    centerConfirmStatusCallback(type, messageId);
                }
                changeReadMessageStatus(messageId);
            }
            return false;
        });

        tvClose.setOnClickListener(v -> {
            systemDialog.dismiss();
            if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
                centerConfirmStatusCallback(type, messageId);
            }
            changeReadMessageStatus(messageId);
        });

        // Call dismisses this dialog, opens the call flow and marks the message read without
        // answering the centre.
        tvCall.setOnClickListener(v -> {
            systemDialog.dismiss();
            showCallDialog();
            changeReadMessageStatus(messageId);
        });

        tvCancel.setOnClickListener(v -> {
            // 中心确认平安
            if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
                // With no alarm open, "safe" answers the centre at once. With an alarm open, a
                // confirmation is asked first, and its positive button checks the alarm state
                // again before answering.
                systemDialog.dismiss();
                centerConfirmStatusCallback(type, messageId);
                changeReadMessageStatus(messageId);
            } else {
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setTitle(getString(R.string.sos_call_close_call)).setMessage(null).setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel))
                        .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                messageDialog.dismiss();
                                systemDialog.dismiss();
                                if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
                                    centerConfirmStatusCallback(type, messageId);
                                }
                                changeReadMessageStatus(messageId);
                            }

                            @Override
                            public void onCannelClick() {
                                messageDialog.dismiss();
                            }
                        }).show();
            }
        });

        // The call button is shown only while no alarm is open.
        if (AlarmStatus.CLOSE != TripManager.getInstance().getAlarmStatus()) {
            tvCall.setVisibility(View.GONE);
        }
    }


    /**
     * 缓存警报状态
     */
    public void cacheAlarm(boolean caching) {
        // Acts only when the flag changes. For false→true, the battery level, location (cut by
        // truncateDecimalDigits) and time are stored; a second true→true call changes nothing, so
        // the first alarm point is kept. These values are refreshed only when a location is known.
        if (tripManager.isAlarmCaching() != caching) {
            tripManager.setAlarmCaching(caching);
            if (userManager.getCurrentLocation() != null) {
                tripManager.setAlarmPower(DeviceUtil.getBattery());
                tripManager.setAlarmPointLon(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLongitude()));
                tripManager.setAlarmPointLat(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLatitude()));
                tripManager.setAlarmTime(TimeUtil.getCurrentDate());
            }
            // Needs the base layout for tvTitleBase; the status event goes out 1000 ms later.
            tvTitleBase.postDelayed(() -> {
                EventHandler.sendAlarmStatusEventBus();
            }, 1000);
        }
    }

    public void showCallDialog() {
        // Visitors get the location permission request and then the permission dialog, whose Allow
        // registers Wi-Fi through NetworkUtil. Everyone else is sent to the Wi-Fi save screen.
        if (userManager.getIdentityStatus() == IdentityStatus.VISITOR) {
            Permission
                    .build()
                    .LOCATION()
                    .get(new onPermissionWithActivityFragmentCallbacks<FragmentActivity>() {

                        @Override
                        public void onRequestPermissionsResult(@NonNull FragmentActivity activity,
                                                               boolean allPermissionsGranted) {
                            if (allPermissionsGranted) {
                                permissionDialogFragment.setOnPermissionDialogChoiceListener(new PermissionDialogFragment.OnPermissionDialogChoiceListener() {
                                    @Override
                                    public void onAllow() {
                                        NetworkUtil.registerWifi(getWindow().getDecorView().getRootView());
                                        permissionDialogFragment.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        permissionDialogFragment.dismiss();
                                    }
                                });

                                permissionDialogFragment.show(getSupportFragmentManager(), "permissionDialogFragment");
                            }
                        }
                    });

        } else {
            // The three-argument register has no lifecycle owner, so it may be called here, after
            // onCreate; the result goes to BaseActivityLambda13.
            launcher = getActivityResultRegistry()
                    .register("showCallDialog", new ActivityResultContracts.StartActivityForResult(), new BaseActivityLambda13(this));
            //启动
            launcher.launch(NetworkUtil.getSaveWifiIntent());
        }
    }

    /**
     * Each capability change starts a new internet check; onLost reports a disconnect at once with
     * null capabilities and leaves internetConnected unchanged.
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            // A new CheckInternetTask replaces the field each time. The shared internetConnected
            // flag and networkChangedCallback are updated only when its result arrives, and always
            // with isDisconnected false.
            checkInternetTask = new CheckInternetTask(mContext, new CheckInternetTask.InternetConnectionListener() {
                @Override
                public void onInternetConnectionChecked(boolean isInternetConnected) {
                    internetConnected = isInternetConnected;
                    if (networkChangedCallback != null) {
                        networkChangedCallback.run(false, network, networkCapabilities);
                    }
                }
            });
            checkInternetTask.execute();
        }

        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
            Log.e(TAG, "------onLinkPropertiesChanged------");
        }

        @Override
        public void onLost(@NonNull Network network) {
            if (networkChangedCallback != null) {
                networkChangedCallback.run(true, network, null);
            }
        }
    };

    /**
     * Static and shared by all screens. It starts as true and is written only by CheckInternetTask
     * results; noNetworkAlarmMessageSendDialog reads it to choose between the online and offline
     * quick trip.
     */
    public static boolean internetConnected = true;
    /**
     * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy.
     */
    public final NetBroadCastReceiver netBroadCastReceiver = new NetBroadCastReceiver();
    public CheckInternetTask checkInternetTask;

    /**
     * Usually called from initNetworkChanged; only the most recently set callback is kept.
     */
    public void setNetworkChangedCallback(BaseActivityBNetworkChangedCallback networkChangedCallback) {
        this.networkChangedCallback = networkChangedCallback;
    }

    /**
     * 初始化网络改变通知
     */
    public void initNetworkChanged() {
    }

    /**
     * isDisconnected is true only from onLost, where networkCapabilities is null.
     */
    public interface BaseActivityBNetworkChangedCallback {
        void run(boolean isDisconnected, Network network, NetworkCapabilities networkCapabilities);
    }

    public boolean hasLocationPermissions() {
        // Both fine and background location are needed; one missing permission returns false.
        String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        for (String permission : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否已忽略电池优化
     */
    public boolean isIgnoringBatteryOptimizations() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Returns false when the PowerManager service cannot be obtained.
        return pm != null ? pm.isIgnoringBatteryOptimizations(getPackageName()) : false;
    }

    /**
     * 权限检查
     */
    public void permissionCheck() {
        // requestPermissions runs only when both location permissions are already granted.
        if (hasLocationPermissions()) {
            requestPermissions();
        }
    }

    public ActivityResultLauncher<Intent> launcher;

    public void requestPermissions() {
        // If any permission in this list is missing, the whole list is requested once with request
        // code 0; the system prompts only for those not yet granted.
        String[] permissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.CHANGE_WIFI_STATE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ANSWER_PHONE_CALLS,  //接听电话权限
                android.Manifest.permission.CAMERA,
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS,
                Manifest.permission.POST_NOTIFICATIONS,
        };
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 0);
                break;
            }
        }
        // Already exempt from battery optimisation means nothing more to do. Otherwise the system
        // screen that asks for the exemption is opened for this package.
        if (isIgnoringBatteryOptimizations()) {
            Log.i(TAG, "onCreate: " + isIgnoringBatteryOptimizations());
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to requestPermission: the listener gets onSuccess only when every requested
        // permission was granted. For example, with 3 requested and 2 granted, 2 ≠ 3, so onFail
        // runs.
        if (requestCode == REQUEST_CODE_PERMISSION && permissionResponseListener != null) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            if (granted.size() == permissions.length) {
                permissionResponseListener.onSuccess(granted.toArray(new String[0]));
            } else {
                permissionResponseListener.onFail();
            }
        }
        // After any answer except code 1, a missing background location permission is requested on
        // its own with code 1. Code 1 is excluded so that a refusal does not set off the same
        // request again.
        if (requestCode != 1 && checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request the ACCESS_BACKGROUND_LOCATION permission
            String[] permissions1 = new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            requestPermissions(permissions1, 1);
        }
    }

    /**
     * Starts a trip on the device only, without the server, and marks it as a cached quick trip.
     * The end time comes from TimeUtil.getCurrentDateAddMinute(unit, planTime), and the inquiry
     * time is set to that end.
     */
    final void openTheTripWithoutNet(TripTypeStatus tripName, int planTime, int unit){
        tvTitleBase.post(() -> tvTitleBase.setText(R.string.sos_doing));
        tripManager.setTripping(true);
        tripManager.setQuickTripCaching(true);
        tripManager.setStartTime(TimeUtil.getCurrentDate());
        tripManager.setTripType(TripTypeStatus.getStatus(tripName));

        // Hiking, paragliding and canoeing get their own label; any other type, including UNKNOWN,
        // uses the unknown label. The current day is appended to each label.
        switch (tripName) {
            case HIKING:
                tripManager.setTripName(getString(R.string.sos_trip_type_hiking) + " " + TimeUtil.getCurrentDay());
                break;
            case PARAGLIDING:
                tripManager.setTripName(getString(R.string.sos_trip_type_paragliding) + " " + TimeUtil.getCurrentDay());
                break;
            case CANOEING:
                tripManager.setTripName(getString(R.string.sos_trip_type_canoeing) + " " + TimeUtil.getCurrentDay());
                break;
            default:
                tripManager.setTripName(getString(R.string.sos_trip_type_unknown) + " " + TimeUtil.getCurrentDay());
                break;
        }
        String currentDate = TimeUtil.getCurrentDate();
        String planEndTime = TimeUtil.getCurrentDateAddMinute(unit, planTime);
        // Derived from the same start and end strings that are stored below, so the planned
        // duration matches them.
        String diff = TimeUtil.getString6(TimeUtil.dateDiff2(currentDate, planEndTime));
        tripManager.setPlanStartTime(currentDate);
        tripManager.setPlanEndTime(planEndTime);
        tripManager.setTripInquiryTime(planEndTime);
        tripManager.setPlanTime(diff);
        // No destination is known, so the end point is cleared, as in the online quick trip.
        tripManager.setEndPointLat("");
        tripManager.setEndPointLon("");
        if (userManager.getCurrentLocation() != null) {
            tripManager.setRealStartLat(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLatitude()));
            tripManager.setRealStartLon(DecimalDigitsUtil.truncateDecimalDigits(userManager.getCurrentLocation().getLongitude()));
        }
        // Both title updates are posted, so they run in order on the main thread, and the trip
        // title is the one left showing.
        tvTitleBase.post(() -> {
            tvTitleBase.setText(R.string.base_act_title_trip);
        });
    }

    /**
     * Placed by the map screen while it is in front: a tap on "call" in a system dialog lets it
     * dial the rescue line itself.
     */
    public static CallListener mListener;
    /**
     * Friend invitations waiting for an answer; a dialog answered removes its entry.
     */
    public static List<FriendBean> tmpFriendBeanList = new ArrayList<>();
    public static MessageDialog alarmDialog;

    public interface CallListener {
        void setCall();
    }

    /**
     * True when the device has no usable network at all.
     */
    public boolean checkNoNetwork() {
        // Looks only at NetworkUtil's state, not at the internetConnected probe, so a connected
        // network whose internet check failed still counts as a network.
        return NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE;
    }

    /**
     * True while a trip runs past its planned end time.
     */
    public boolean checkTripOvertime() {
        // With no trip running, or no planned end stored, the trip is never overtime; an end time
        // that cannot be parsed also returns false.
        if (!tripManager.isTripping() || StringUtil.isEmpty(tripManager.getPlanEndTime())) {
            return false;
        }
        Date planEnd = TimeUtil.parseServerTime(tripManager.getPlanEndTime(), null);
        return planEnd != null && planEnd.before(new Date());
    }

    /**
     * True when no alarm is open.
     */
    public boolean checkCloseAlarmStatus() {
        return tripManager.getAlarmStatus() == AlarmStatus.CLOSE;
    }

    /**
     * The tag lookup stops a second copy from being added while one is already attached.
     */
    public void showNoNetworkOvertimeDingDingDialogFragment() {
        if (getSupportFragmentManager().findFragmentByTag(NoNetworkOvertimeDingDingDialogFragment.TAG) == null) {
            new NoNetworkOvertimeDingDingDialogFragment().show(getSupportFragmentManager(), NoNetworkOvertimeDingDingDialogFragment.TAG);
        }
    }

    public void showStartActivitySuccessDialog() {
        // No tag check here, so each call adds another fragment.
        new StartActivitySuccessDialogFragment().show(getSupportFragmentManager(), "startActivitySuccessDialogFragment");
    }

    /**
     * The answer of GET /app/config: an update asked for shows the update dialog, a maintenance
     * the maintenance dialog; no answer shows nothing.
     */
    public void checkAppConfigVersion(EventUtil eventUtil) {
        VersionConfigBean config = eventUtil.getPushBean().getVersionConfigBean();
        if (config == null) {
            return;
        }
        // Saved before the dialog is chosen. An update request takes precedence, and the
        // maintenance dialog appears only when no update is asked for.
        config.save();
        if (config.isUpgrade()) {
            NewVersionDialogFragment dialog = new NewVersionDialogFragment();
            dialog.setListener(new UpdateAppListener(this));
            dialog.show(getSupportFragmentManager(), "newVersionDialogFragment");
        } else if (config.isDownStatus()) {
            new MaintenanceDialogFragment().show(getSupportFragmentManager(), "maintenanceDialogFragment");
        }
    }

    /**
     * Remote control of a trip by the rescue centre: action "1" accepts it, "0" ends it.
     */
    public void control(String action, int tripId) {
        // The Api call takes the trip id first and then the action.
        Api.getInstance(mContext).control(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> result) {
                Log.i(TAG, "onSuccessful: control " + result.print());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                Log.i(TAG, "onError: control " + error.print());
                NetworkError.error(mContext, error);
            }
        }, tripId, action);
    }

    /**
     * Tells every screen that the alarm state changed.
     */
    public void sendAlarmStatusMessage() {
        // Needs tvTitleBase from the base layout; the event goes out after 1000 ms, as everywhere
        // in this class.
        tvTitleBase.postDelayed(EventHandler::sendAlarmStatusEventBus, 1000);
    }

    /**
     * Fetches the push token and sends it to the server once signed in.
     */
    public void getToken() {
        // PushManager receives this screen and does the token work itself.
        PushManager.getInstance().getToken(this);
    }

    /**
     * Only one listener is kept, so a second call before the answer replaces the first caller's
     * listener.
     */
    public void requestPermission(String[] permissions, OnPermissionResponseListener listener) {
        permissionResponseListener = listener;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    public OnPermissionResponseListener permissionResponseListener;
    /**
     * Kept apart from codes 0 and 1, which requestPermissions and the background-location
     * follow-up use, so that onRequestPermissionsResult can tell the answers apart.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x2e1;

    public int integer(int resId) {
        // Reads an integer resource through the wrapped context.
        return getResources().getInteger(resId);
    }

    public boolean isNavigationBarExist(Context context) {
        // Delegates to DeviceUtil.checkDeviceHasNavigationBar with the given context.
        return DeviceUtil.checkDeviceHasNavigationBar(context);
    }

    public void morphToSelect(MorphingButton button, int duration) {
        // true morphs the button to its selected state, and morphToShow passes false for the shown
        // state; the duration goes straight to MorphingButton.morph.
        button.morph(true, duration);
    }

    public void morphToShow(MorphingButton button, int duration) {
        button.morph(false, duration);
    }

    public void hideNonBackProgress() {
        // Same as dismissNonBackProgress.
        dismissNonBackProgress();
    }

    /**
     * Restarts the app from its first screen, e.g. after a language change.
     */
    public void rebot() {
        Intent intent = new Intent(mContext, LightingActivity.class);
        // NEW_TASK with CLEAR_TASK clears the whole task before LightingActivity starts, so every
        // screen in it is closed; finish() ends this one explicitly too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the network state text in the title while it is not empty.
     */
    public void showConnectionNetwork(String networkStatus) {
        // An empty status puts back the screen's own title; when initTitle returns null, the title
        // text ends up empty.
        if (!StringUtil.isEmpty(networkStatus)) {
            tvTitleBase.setText(networkStatus);
        } else {
            tvTitleBase.setText(initTitle());
        }
    }
}
