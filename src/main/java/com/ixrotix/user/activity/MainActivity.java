/*
 * Hosts the app's main screen: a bottom bar of five tabs that swap fragments inside one frame,
 * plus the startup work for the signed-in user. initView creates the five fragments and shows the
 * map one, initListener wires every tab to onClick, and onClick and the public helpers route
 * through onNavigateItemSelected, which hides the visible fragment and adds or shows the target
 * one. onCreate schedules background location work and loads the message list; the results drive
 * the message red point, the launcher badge and, during an active trip, a renewal reminder dialog.
 * State is shared through fromFragment, the red-point flag kept by UserManager and the alarm
 * status kept by TripManager. initListener and updateAlarmUI dereference the views that initView
 * assigns, so initView has to run before them.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.MessageReadStatusBean;
import com.ixrotix.user.bean.MessageRowBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.PluginEnum;
import com.ixrotix.user.bean.messageBean;
import com.ixrotix.user.fragment.AlarmFragment;
import com.ixrotix.user.fragment.BaseFragment;
import com.ixrotix.user.fragment.MessageFragment;
import com.ixrotix.user.fragment.MyFragment;
import com.ixrotix.user.fragment.TripFragment;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.java.PluginUtils;
import com.ixrotix.user.loader.TestImageLoader;
import com.ixrotix.user.manager.AppBadgeManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.receiver.ScreenLockReceiver;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.service.LocationWorker;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.MediaUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.PluginRequiredDialogFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Receives trip-tab callbacks through TripFragment.ChangeListener and turns each one into a switch
 * to the map tab.
 */
public class MainActivity extends BaseActivity implements TripFragment.ChangeListener {

    private static final String TAG = "MainActivity";

    /**
     * Each tab is a pair of an icon view and a label view; both views of a pair hit the same
     * onClick case, so they are always selected together.
     */
    public TextView mapTab;
    public TextView tvMapLabel;
    public TextView tripTab;
    public TextView tvTripLabel;
    public TextView messageTab;
    public TextView tvMessageLabel;
    public TextView myTab;
    public TextView tvMyLabel;
    public TextView call;
    /**
     * The fragment now on screen; onNavigateItemSelected hides it on a switch and skips any work
     * when the target equals it, and updateAlarmUI and onMessageEvent read it to know which tab is
     * visible.
     */
    public BaseFragment fromFragment;
    public TripFragment tripFragment;
    public UserMapFragment userMapFragment;
    public MessageFragment messageFragment;
    public MyFragment myFragment;
    public AlarmFragment alarmFragment;
    /**
     * Registered for screen broadcasts in initListener and unregistered in onDestroy.
     */
    public ScreenLockReceiver receiver = new ScreenLockReceiver();
    public UserManager userManager = UserManager.getInstance();


    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
        // The bean is filled only from values UserManager already holds, so the upload mirrors the
        // device copy of the profile.
        UserBean userBean = new UserBean();
        userBean.setId(userManager.getUserID());
        userBean.setSpecialPerson(userManager.getSpecialPerson());
        userBean.setSportsResume(userManager.getSportsResume());
        userBean.setLanguage(userManager.getLanguage());
        userBean.setRealName(userManager.getRealName());
        userBean.setDisabledSex(userManager.getDisabledSex());
        userBean.setBirthday(userManager.getBirthDay());
        userBean.setIdentityCard(userManager.getIdCard());
        userBean.setResidentialAddress(userManager.getResidentialAddress());
        userBean.setPhoneInternationCode(userManager.getPhoneNumberAreaCode());
        userBean.setPhoneNumber(userManager.getPhoneNumber());
        userBean.setEmailAddress(userManager.getEmail());
        userBean.setContactName(userManager.getEmergencyContactName());
        userBean.setContactInternationCode(userManager.getEmergencyContactPhoneNumberAreaCod());
        userBean.setContactPhone(userManager.getEmergencyContactPhoneNumber());
        // The request is asynchronous and its result is only logged, so a failed upload neither
        // blocks nor changes the calls that follow.
        Api.getInstance(mContext).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {

            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                Log.i(TAG, "updateUser onSuccessful: " + baseResponse);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.i(TAG, "updateUser onError: " + responeThrowable.message);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
        }, userBean);

        permissionCheck();
        invitationList();
        getToken();
        UserManager.getInstance().appConfigVersion();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void initListener() {

        mapTab.setOnClickListener(this);
        tripTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        call.setOnClickListener(this);

        tvMapLabel.setOnClickListener(this);
        tvTripLabel.setOnClickListener(this);
        tvMessageLabel.setOnClickListener(this);
        tvMyLabel.setOnClickListener(this);

        // Screen-on, screen-off and user-present broadcasts all go to the same receiver instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, filter);
    }

    @Override
    public void initView() {
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        call= findViewById(R.id.call_police);
        mapTab = findViewById(R.id.a1);
        tripTab = findViewById(R.id.b1);
        messageTab = findViewById(R.id.c1);
        myTab = findViewById(R.id.d1);
        tvMapLabel = findViewById(R.id.tv_a1);
        tvTripLabel = findViewById(R.id.tv_b1);
        tvMessageLabel = findViewById(R.id.tv_c1);
        tvMyLabel = findViewById(R.id.tv_d1);


        tripFragment = new TripFragment();
        userMapFragment = new UserMapFragment();
        // Only the exact value "1" is copied into the map fragment; a missing extra or any other
        // value leaves the fragment's field as it was.
        String fromLoginPage = getIntent().getStringExtra("fromLoginPage");
        if ("1".equals(fromLoginPage)) userMapFragment.fromLoginPage = fromLoginPage;
        // Lets the map fragment ask this activity to run its permission check again.
        userMapFragment.onFragmentListener = new UserMapFragment.OnFragmentListener() {
            @Override
            public void permissionCheck() {
                MainActivity.this.permissionCheck();
            }
        };
        messageFragment = new MessageFragment();
        myFragment = new MyFragment();
        alarmFragment = new AlarmFragment();
        // fromFragment starts as the map fragment to match the replace below, so the first tab
        // switch hides it rather than stacking a second fragment over it.
        fromFragment = userMapFragment;
        // The map fragment is attached with replace and no tag; because it is then added, a later
        // return to the map tab takes the show branch of onNavigateItemSelected.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, userMapFragment)
                .commit();

        // The initial tab highlight matches the fragment just shown.
        mapTab.setSelected(true);
        tvMapLabel.setSelected(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.i(TAG, "initView: dm" + dm.densityDpi);
        // Paints the red point and the alarm button from stored state before any server data
        // arrives.
        updateMessageRedPoint();
        updateAlarmUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Schedule the periodic location worker, only when a network is available
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Runs every 15 minutes, the shortest period WorkManager allows; with LINEAR backoff a
        // retried run waits 10 s, then 20 s, then 30 s and so on.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationWorker.class, 15L, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build();
        // KEEP means that when work named "LocationWorker" is already queued the new request is
        // dropped, so each launch of this activity leaves the existing schedule running.
        WorkManager.getInstance(MyApplication.getContext())
                .enqueueUniquePeriodicWork("LocationWorker", ExistingPeriodicWorkPolicy.KEEP, request);
        startService(new Intent(getApplicationContext(), LocationService.class));
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // The dialog needs all three checks to be true; the && stops at the first false one, so
        // later checks are not run.
        if (checkNoNetwork() && checkTripOvertime() && checkCloseAlarmStatus()) {
            showNoNetworkOvertimeDingDingDialogFragment();
        }
        // Loads the message list; one reply feeds the renewal reminder, the red point and the app
        // badge.
        Api.getInstance(mContext).messageList(new BaseSingleObserver<BaseResponse<messageBean>>() {

            @Override
            public void onSuccessful(BaseResponse<messageBean> response) {
                // A null row list skips all three, leaving the red point and the badge as they
                // were.
                if (response.getData().getRows() != null) {
                    List<MessageRowBean> rows = response.getData().getRows();
                    // The current trip is only fetched when checkCloseAlarmStatus holds; the red
                    // point and badge work below runs either way.
                    if (checkCloseAlarmStatus()) {
                        Api.getInstance(mContext).getCurrentTrip(new BaseSingleObserver<BaseResponse<CurrentTripBean>>() {

                            @Override
                            public void onSuccessful(BaseResponse<CurrentTripBean> tripResponse) {
                                Log.i(TAG, "onSuccessful:getCurrentTrip " + tripResponse.getData());
                                if (tripResponse.getData() != null) {
                                    TripBean tripVO = tripResponse.getData().getTripVO();
                                    if (tripVO != null) {
                                        String planEndTime;
                                        // A non-empty inquiry time takes the place of the planned
                                        // end time as the deadline for the trip.
                                        if (StringUtil.isEmpty(tripVO.getTripInquiryTime())) {
                                            planEndTime = tripVO.getPlanEndTime();
                                        } else {
                                            planEndTime = tripVO.getTripInquiryTime();
                                        }
                                        // Reminders are only looked for while TripManager reports
                                        // a trip in progress and a deadline is known.
                                        if (!StringUtil.isEmpty(planEndTime) && TripManager.getInstance() != null
                                                && TripManager.getInstance().isTripping()) {
                                            // The sign of dateDiff picks the reminder kind:
                                            // positive looks for "endReminder" rows, negative
                                            // looks for "willTimeOutReminder" rows only when both
                                            // TimeUtil checks pass, and zero, like a failed check,
                                            // leaves the list empty so no dialog is shown.
                                            long dateDiff = TimeUtil.dateDiff(planEndTime);
                                            List<MessageRowBean> reminderList = new ArrayList<>();
                                            String messageId = "";
                                            String pushType;
                                            if (dateDiff > 0L) {
                                                // Rows whose operation type is "0" are left out;
                                                // every other row of the chosen push type is kept.
                                                reminderList = rows.stream()
                                                        .filter(row -> "endReminder".equals(row.getPushType())
                                                                && !"0".equals(row.getOperationType()))
                                                        .collect(Collectors.toList());
                                                pushType = "endReminder";
                                            } else if (dateDiff < 0L) {
                                                boolean activityTimeGreaterThan30Minutes = TimeUtil.dataDiffGreaterThan30Minutes(
                                                        TripManager.getInstance().getStartTime(), planEndTime);
                                                boolean beforeEndTime15Minutes = TimeUtil.dataDiffLessThan15Minutes(planEndTime);
                                                Log.d(TAG, "activityTimeGreaterThan30Minutes:" + activityTimeGreaterThan30Minutes);
                                                Log.d(TAG, "beforeEndTime15Minutes:" + beforeEndTime15Minutes);
                                                if (activityTimeGreaterThan30Minutes && beforeEndTime15Minutes) {
                                                    reminderList = rows.stream()
                                                            .filter(row -> "willTimeOutReminder".equals(row.getPushType())
                                                                    && !"0".equals(row.getOperationType()))
                                                            .collect(Collectors.toList());
                                                    pushType = "willTimeOutReminder";
                                                } else {
                                                    pushType = "";
                                                }
                                            } else {
                                                pushType = "";
                                            }
                                            // Takes the first reminder whose JSON data carries the
                                            // current trip ID; rows with null data are skipped.
                                            // With trip ID 42, a row whose data holds tripId "42"
                                            // and tripRenewalId "7" gives that row's id and
                                            // renewal ID 7.
                                            if (!CollectionUtils.isEmpty(reminderList)) {
                                                // Find the reminder that belongs to the current trip
                                                String tripRenewalId = "";
                                                for (MessageRowBean row : reminderList) {
                                                    if (row.getData() == null) {
                                                        continue;
                                                    }
                                                    JSONObject data = JSON.parseObject(row.getData(), JSONObject.class);
                                                    // The comparison is done on strings, so the numeric
                                                    // trip ID goes through String.valueOf before it is
                                                    // compared.
                                                    if (data.getString("tripId").equals(String.valueOf(TripManager.getInstance().getTripID()))) {
                                                        messageId = row.getId();
                                                        tripRenewalId = data.getString("tripRenewalId");
                                                        break;
                                                    }
                                                }
                                                // An empty messageId means no row matched this trip,
                                                // so no dialog is raised.
                                                if (!StringUtil.isEmpty(messageId)) {
                                                    EventUtil event = new EventUtil();
                                                    PushBean pushBean = new PushBean();
                                                    pushBean.setMessageId(messageId);
                                                    // parseInt needs tripRenewalId to be numeric; a
                                                    // missing or non-numeric value throws here.
                                                    pushBean.setTripRenewalId(Integer.parseInt(tripRenewalId));
                                                    pushBean.setTripId(TripManager.getInstance().getTripID());
                                                    pushBean.setType(pushType);
                                                    event.setPushBean(pushBean);
                                                    // Builds the same event shape a push delivers, so
                                                    // the renewal dialog gets the message, trip and
                                                    // renewal IDs the same way in both paths.
                                                    showRenewalDialog(event);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                Log.d(TAG, "\u65c5\u7a0b\u83b7\u53d6\u5931\u8d25");
                            }
                        });
                    }
                    // Show the red point if any message has no local read status yet
                    boolean showRedPoint = false;
                    for (MessageRowBean row : rows) {
                        if (userManager.getMessageReadStatusBean(row.getId()) == null) {
                            showRedPoint = true;
                            break;
                        }
                    }
                    userManager.setShowMessageRedPoint(showRedPoint);
                    updateMessageRedPoint();
                    // redNum counts rows whose id is missing from the stored read list; for ids a,
                    // b and c from the server with only a stored, the badge becomes 2.
                    List<?> idList = userManager.getMessageBeanList().stream()
                            .map(MessageReadStatusBean::getId).collect(Collectors.toList());
                    int redNum = (int) rows.stream().filter(row -> !idList.contains(row.getId())).count();
                    Log.d(TAG,
                            "getMessageList\u63a5\u53e3\u83b7\u53d6\u6d88\u606f\u548c\u672c\u5730\u6570\u636e\u5e93\u6d88\u606f\u5bf9\u6bd4 \u9700\u8981\u6e32\u67d3\u84dd\u70b9\u6570 "
                            + redNum);
                    AppBadgeManager.getInstance().updateAppBadgeCount(redNum);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                NetworkError.error(mContext, responeThrowable);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
        }, 1, 999, "0");
        // When not every required plugin is installed, the plugin dialog is shown; the tag lookup
        // keeps a second copy off the screen.
        PluginEnum pluginEnum = PluginUtils.requiredPlugInInstalled(mContext);
        if (pluginEnum != PluginEnum.ALL) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("pluginRequiredDialogFragment");
            if (fragment != null && fragment.isAdded()) {
                Log.d(TAG, "showRequiredPluginDialog: exists...");
            } else {
                PluginRequiredDialogFragment pluginRequiredDialogFragment = new PluginRequiredDialogFragment();
                // checked is called only after the dialog reports that its setup is done, so it
                // runs against a ready dialog.
                pluginRequiredDialogFragment.setOnInitListener(new PluginRequiredDialogFragment.OnInitListener() {
                    @Override
                    public void onInitComplete() {
                        pluginRequiredDialogFragment.checked(pluginEnum, "0");
                    }
                });
                // showNow commits at once, so a later findFragmentByTag with the same tag finds
                // this dialog.
                pluginRequiredDialogFragment.showNow(getSupportFragmentManager(), "pluginRequiredDialogFragment");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, resultCode + "--**********--" + data);
        getIntent().getBooleanExtra("BACK_TO_MAIN", true);
    }

    @Override
    public void onBackPressed() {
        MediaUtil.getInstance().renewClose();

        // An open alarm takes priority: the map fragment's close dialog is shown even when a trip
        // is running.
        if (AlarmStatus.CLOSE != TripManager.getInstance().getAlarmStatus()) {
            userMapFragment.showCloseDialog();
        } else if (TripManager.getInstance().getTripID() > 0 && AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
            // A trip ID above 0 counts as an active trip; only with no alarm and no trip does the
            // activity close.
            userMapFragment.showEndTripDialog(null);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each case clears every other tab pair, including the call button, selects its own pair
        // and navigates with codes 1 to 5 for map, trip, message, my and call.
        switch (v.getId()) {
            case R.id.a1:
            case R.id.tv_a1:
                mapTab.setSelected(true);
                tvMapLabel.setSelected(true);
                tripTab.setSelected(false);
                tvTripLabel.setSelected(false);
                messageTab.setSelected(false);
                tvMessageLabel.setSelected(false);
                myTab.setSelected(false);
                tvMyLabel.setSelected(false);
                call.setSelected(false);
                onNavigateItemSelected(1);
                break;
            case R.id.b1:
            case R.id.tv_b1:
                mapTab.setSelected(false);
                tvMapLabel.setSelected(false);
                tripTab.setSelected(true);
                tvTripLabel.setSelected(true);
                messageTab.setSelected(false);
                tvMessageLabel.setSelected(false);
                myTab.setSelected(false);
                tvMyLabel.setSelected(false);
                call.setSelected(false);
                onNavigateItemSelected(2);
                break;
            case R.id.c1:
            case R.id.tv_c1:
                mapTab.setSelected(false);
                tvMapLabel.setSelected(false);
                tripTab.setSelected(false);
                tvTripLabel.setSelected(false);
                // Puts back the selector drawable in place of the red drawable set by
                // updateMessageRedPoint, so opening the message tab clears the visible dot as well
                // as the stored flag.
                messageTab.setBackgroundResource(R.drawable.selector_c1);
                messageTab.setSelected(true);
                tvMessageLabel.setSelected(true);
                myTab.setSelected(false);
                tvMyLabel.setSelected(false);
                call.setSelected(false);
                onNavigateItemSelected(3);
                //取消消息红点显示
                userManager.setShowMessageRedPoint(false);
                break;
            case R.id.d1:
            case R.id.tv_d1:
                mapTab.setSelected(false);
                tvMapLabel.setSelected(false);
                tripTab.setSelected(false);
                tvTripLabel.setSelected(false);
                messageTab.setSelected(false);
                tvMessageLabel.setSelected(false);
                myTab.setSelected(true);
                tvMyLabel.setSelected(true);
                call.setSelected(false);
                onNavigateItemSelected(4);
                break;
            case R.id.call_police:
                mapTab.setSelected(false);
                tvMapLabel.setSelected(false);
                tripTab.setSelected(false);
                tvTripLabel.setSelected(false);
                messageTab.setSelected(false);
                tvMessageLabel.setSelected(false);
                myTab.setSelected(false);
                tvMyLabel.setSelected(false);
                call.setSelected(true);
                onNavigateItemSelected(5);
                break;
        }
    }

    /**
     * Maps codes 1 to 4 to map, trip, message and my; any other code, 5 included, opens the alarm
     * fragment.
     */
    public final void onNavigateItemSelected(int code) {
        BaseFragment toFragment;
        if (code == 1) {
            toFragment = userMapFragment;
        } else if (code == 2) {
            toFragment = tripFragment;
        } else if (code == 3) {
            toFragment = messageFragment;
        } else if (code == 4) {
            toFragment = myFragment;
        } else {
            toFragment = alarmFragment;
        }
        // Fragments are added on first visit under their class name and only hidden afterwards, so
        // each keeps its state while another tab is shown.
        if (fromFragment != toFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!toFragment.isAdded()) {
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.add(R.id.frameLayout, toFragment, toFragment.getClass().getName()).commit();
            } else {
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.show(toFragment).commit();
            }
            fromFragment = toFragment;
        }
        // Runs even when no switch happened, because the alarm button drawable depends on which
        // fragment is visible.
        updateAlarmUI();
    }

    @Override
    public void onResume() {
        Intent intent = getIntent();
        Log.i(TAG, "intent: " + intent.getExtras());
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtil.getInstance().renewClose();
        MediaUtil.getInstance().sosClose();
        unregisterReceiver(receiver);
        if (UserManager.getInstance() != null) {
            UserManager.getInstance().setChangeLanguageInProgressFlagg(false);
        }
    }

    @Override
    public void onMessageEvent(EventUtil event) {
        super.onMessageEvent(event);
        // Push types that never raise the message red point
        TreeSet<String> treeSet = new TreeSet<>();
        treeSet.add("rescueGroupChat");
        treeSet.add("rescueGroupChatReload");
        treeSet.add("openControl");
        treeSet.add("closeControl");
        if (!treeSet.contains(event.getPushBean().getType()) && event.getPushBean().isPushMessage() && fromFragment != messageFragment) {
            userManager.setShowMessageRedPoint(true);
            updateMessageRedPoint();
        }
        // An "alarm_status" push only repaints the call button; the fragments are left as they
        // are.
        if ("alarm_status".equals(event.getPushBean().getType())) {
            updateAlarmUI();
        }
    }

    @Override
    public void setChange(TripBean tripBean) {

        mapTab.setSelected(true);
        tvMapLabel.setSelected(true);
        tripTab.setSelected(false);
        tvTripLabel.setSelected(false);
        messageTab.setSelected(false);
        tvMessageLabel.setSelected(false);
        myTab.setSelected(false);
        tvMyLabel.setSelected(false);
        onNavigateItemSelected(1);
        // A null bean or a negative ID only switches the tab without starting anything.
        if (tripBean != null && tripBean.getId() >= 0) {
            userMapFragment.startTrip(tripBean.getId(), tripBean.getType());
        }

    }

    /**
     * 历史跳转
     */
    @Override
    public void historyTripQuickStartRequest(FastAlarmTaskBean bean) {
        mapTab.setSelected(true);
        tvMapLabel.setSelected(true);
        tripTab.setSelected(false);
        tvTripLabel.setSelected(false);
        messageTab.setSelected(false);
        tvMessageLabel.setSelected(false);
        myTab.setSelected(false);
        tvMyLabel.setSelected(false);
        onNavigateItemSelected(1);
        if (bean != null) {
            userMapFragment.tripHistoryQuickStartRequest(bean);
        }
    }

    /**
     * Opens the alarm tab from other code with the same highlight a tap on the call button gives.
     */
    public void toAlarmFragment() {
        mapTab.setSelected(false);
        tvMapLabel.setSelected(false);
        tripTab.setSelected(false);
        tvTripLabel.setSelected(false);
        messageTab.setSelected(false);
        tvMessageLabel.setSelected(false);
        myTab.setSelected(false);
        tvMyLabel.setSelected(false);
        call.setSelected(true);
        onNavigateItemSelected(5);
    }

    /**
     * Does nothing when the map fragment is already visible, which also skips the alarm button
     * refresh done by onNavigateItemSelected.
     */
    public void toUserMapFragment() {

        if (fromFragment != userMapFragment) {
            mapTab.setSelected(true);
            tvMapLabel.setSelected(true);
            tripTab.setSelected(false);
            tvTripLabel.setSelected(false);
            messageTab.setSelected(false);
            tvMessageLabel.setSelected(false);
            myTab.setSelected(false);
            tvMyLabel.setSelected(false);
            call.setSelected(false);
            onNavigateItemSelected(1);
        }
    }

    /**
     * Picks one of three call button drawables: any alarm status other than CLOSE gives the active
     * drawable whatever tab is visible, while a closed alarm gives the pressed drawable on the
     * alarm tab and the plain one elsewhere.
     */
    public final void updateAlarmUI() {
        if (AlarmStatus.CLOSE != TripManager.getInstance().getAlarmStatus()) {
            call.setBackgroundResource(R.drawable.nav_menu_alarm_laster);
        } else {
            if (fromFragment == alarmFragment) {
                call.setBackgroundResource(R.drawable.nav_menu_pre_alarm);
            } else {
                call.setBackgroundResource(R.drawable.nav_menu_alarm);
            }
        }
    }

    /**
     * 更新底部导航红点UI
     */
    public final void updateMessageRedPoint() {
        if (userManager.isShowMessageRedPoint()) {
            //显示红点
            messageTab.setBackgroundResource(R.drawable.nav_menu_map_red);
        }
    }

    @Override
    public String initTitle() {
        return null;
    }

}
