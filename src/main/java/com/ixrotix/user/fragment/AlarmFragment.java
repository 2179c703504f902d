/*
 * Fragment for the SOS screen that switches between a pre-alarm panel and an after-alarm panel,
 * driven by the alarm and chat state held in the TripManager singleton and by EventBus messages.
 * initListener attaches the shared listener classes, each built with kind 0 and this fragment, and
 * makes the fragment TripManager's alarm status listener. updateAlarmStatus redraws the panels on
 * the UI thread and, for an alarm that has an id, asks the server for the rescue chat switch;
 * updateSosChatUI then turns the stored chat status into the chat button's selected state and red
 * dot. The location line shows the user's current position as WGS84, MGRS or DMS, cycled by
 * tapping it.
 */
package com.ixrotix.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.InformationActivity;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.bean.enums.SosChatStatus;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.CoordinateUtil;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.FileUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.ForMySOSDialog$$ExternalSyntheticLambda0;
import com.ixrotix.user.view.PermissionDialogFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends BaseFragment {

    /**
     * 預警階段UI 開始
     */
    public LinearLayout ll_pre_alarm;
    public TextView tv_sos_id_title;

    /**
     * 報警階段UI 開始
     */
    public RelativeLayout rl_after_alarm;
    public TextView tv_first_aid, tv_send_sms, tv_sos_chat, tv_cancel_alarm;
    public View v_red_point;
    public LinearLayout ll_alarm;
    public TextView tv_aid;
    public LinearLayout rl_alarm_id_bg;
    public TextView tv_police_id;
    public LinearLayout ll_copy;

    /**
     * 報警階段UI 結束
     */
    public TextView tv_WGS84;
    public RelativeLayout rl_WGS84;
    public PermissionDialogFragment permissionDialogFragment;
    public TextView tv_location;
    public TextView tv_asl_title;

    /**
     * Shared singletons whose state outlives this fragment; the alarm listener this fragment puts
     * on TripManager is removed again in onDestroy.
     */
    public final UserManager userManager = UserManager.getInstance();
    public final TripManager tripManager = TripManager.getInstance();

    /**
     * Kept so onDestroy can tell whether TripManager's listener is still this fragment's before
     * clearing it.
     */
    private AlarmCallbacks alarmCallbacks;

    public TextView confirm_desc, sos_btn, sos_btn_desc;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. First aid and the chat are launched through it, and a RESULT_OK
     * return posts a redraw of the alarm panel onto tv_cancel_alarm.
     */
    public ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        tv_cancel_alarm.post(new AlarmUiRunnable(AlarmFragment.this,0));
                    }
                }
            });

    @Override
    public int layoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    public void initView(View view) {
        // 註冊Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ll_pre_alarm = view.findViewById(R.id.ll_pre_alarm);
        rl_after_alarm = view.findViewById(R.id.rl_after_alarm);
        tv_first_aid = view.findViewById(R.id.tv_first_aid);
        tv_send_sms = view.findViewById(R.id.tv_send_sms);
        tv_sos_chat = view.findViewById(R.id.tv_sos_chat);
        tv_cancel_alarm = view.findViewById(R.id.tv_cancel_alarm);
        v_red_point = view.findViewById(R.id.v_red_point);
        ll_alarm = view.findViewById(R.id.ll_alarm);
        tv_location = view.findViewById(R.id.tv_location);
        tv_asl_title = view.findViewById(R.id.tv_asl_title);
        tv_aid = view.findViewById(R.id.tv_aid);
        rl_alarm_id_bg = view.findViewById(R.id.rl_alarm_id_bg);
        tv_police_id = view.findViewById(R.id.tv_police_id);
        tv_WGS84 = view.findViewById(R.id.tv_WGS84);
        rl_WGS84 = view.findViewById(R.id.rl_WGS84);
        tv_sos_id_title = view.findViewById(R.id.tv_sos_id_title);
        ll_copy = view.findViewById(R.id.ll_copy);

        // Created once and reused, so the isAdded check in the alarm click listener sees one
        // instance and does not stack copies.
        if (permissionDialogFragment == null) {
            permissionDialogFragment = new PermissionDialogFragment();
        }

        // Called only after the panel views are bound, since the redraw writes to them; it returns
        // early if the fragment has no activity yet.
        updateAlarmStatus();

        confirm_desc = view.findViewById(R.id.confirm_desc);
        sos_btn = view.findViewById(R.id.sos_btn);
        sos_btn_desc = view.findViewById(R.id.sos_btn_desc);
        // Locales whose language code contains "en" get the bold Sora face on the three SOS texts;
        // other locales keep the font from the layout.
        if (Locale.getDefault().getLanguage().contains("en")) {
            Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.sora_bold);
            confirm_desc.setTypeface(typeface);
            sos_btn.setTypeface(typeface);
            sos_btn_desc.setTypeface(typeface);
        }
    }

    @Override
    public void initData(Context mContext) {
        updateLocationPointUI();
    }

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public void initListener() {
        alarmCallbacks = new AlarmCallbacks(this);
        // The listener is a single field, so this replaces any earlier listener; later status
        // changes call updateAlarmStatus through AlarmCallbacks.
        tripManager.alarmStatusListener = alarmCallbacks;

        ll_alarm.setOnClickListener(new AlarmNotificationClickListener(AlarmFragment.this,0));
        tv_first_aid.setOnClickListener(new AlarmFirstAidClickListener(AlarmFragment.this,0));
        tv_aid.setOnClickListener(new AlarmAidClickListener(AlarmFragment.this,0));
        tv_send_sms.setOnClickListener(new AlarmSmsClickListener(AlarmFragment.this,0));
        // Cancelling sends the call event with false, while ll_alarm sends true only after its
        // permission and rescue-area checks.
        tv_cancel_alarm.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_cancel_alarm)) {
                EventHandler.sendCallEventBus(false);
            }
        });
        tv_sos_chat.setOnClickListener(new AlarmChatClickListener(AlarmFragment.this,0));

        tv_WGS84.setOnClickListener(v -> changedWGS84());
        rl_WGS84.setOnClickListener(new ForMySOSDialog$$ExternalSyntheticLambda0(this, 2));
        // Copies the alarm id text and shows it in quotes in the confirmation message.
        ll_copy.setOnClickListener(v -> FileUtil.getCopy(tv_police_id.getText().toString(), "\""+tv_police_id.getText().toString()+"\"" + " is copied!",mContext));

    }

    /**
     * Cycles the format from WGS84 to MGRS to DMS and back to WGS84. Any other status is left as
     * it is, but the location point event is still sent.
     */
    public void changedWGS84() {
        if (CoordinateStatus.WGS84 == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.MGRS);
        } else if (CoordinateStatus.MGRS == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.DMS);
        } else if (CoordinateStatus.DMS == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.WGS84);
        }

        EventHandler.sendLocationPointEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The listener is cleared only if it is still this fragment's own, so a registration made
        // by a newer instance survives.
        if (tripManager.alarmStatusListener == alarmCallbacks) {
            tripManager.alarmStatusListener = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume it again, so the same three refreshes as in
        // onResume are done here.
        if (!hidden) {
            updateSosChatUI();
            updateLocationPointUI();
            updateAlarmStatus();
        }
    }

    // 監聽eventbus
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        // getPushBean must not be null here, because the type is logged and read before the base
        // class handles the event.
        Log.e(TAG, "event"+event.getPushBean().getType());
        String type = event.getPushBean().getType();
        super.onMessageEvent(event);
        switch (type) {
            // Unlisted types are left to the base class alone.
            case"location_point":
                updateLocationPointUI();
                break;
            case"rescueGroupChat":
            case"rescueGroupChatReload":
                tripManager.setSosChatStatus(SosChatStatus.OPEN_RED.ordinal());
                Log.e(TAG, "5");
                updateSosChatUI();
                break;
            case"refreshMessageList":
            case"alarm_status":
            case"friendConfirmSafety":
            case"rescueChatSwitchChange":
                updateAlarmStatus();
                break;
            // Re-fetches the current trip; getTrip stops the trip locally when the server returns
            // none.
            case"changeRescueStatus":
                getTrip();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSosChatUI();
        updateLocationPointUI();
        updateAlarmStatus();
    }

    /*進入聊天室*/
    public void pushInformationActivity() {
        // Nothing opens while the chat is closed; the chat screen's result comes back through
        // someActivityResultLauncher like first aid's.
        if (tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
            Intent intent = new Intent(getContext(), InformationActivity.class);
            someActivityResultLauncher.launch(intent);
        }
    }



    /**
     * The status and caching flag are read on the calling thread and captured by the runnable, so
     * the redraw uses that snapshot, while the alarm id and chat status are read again inside it.
     */
    public void updateAlarmStatus() {
        AlarmStatus alarmStatus = tripManager.getAlarmStatus();
        boolean isAlarmCaching = tripManager.isAlarmCaching();

        Log.e(TAG, "updateAlarmStatus: " + alarmStatus +"\n caching = " + isAlarmCaching);
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Every redraw starts from the after-alarm layout; the CLOSE branch and the branch
                // for any other status switch back to the pre-alarm panel.
                rl_alarm_id_bg.setVisibility(View.VISIBLE);
                rl_after_alarm.setVisibility(View.VISIBLE);
                ll_pre_alarm.setVisibility(View.GONE);
                tv_sos_id_title.setVisibility(View.VISIBLE);
                // Caching takes precedence over OPEN: while the flag is set the id is hidden and
                // the title shows the waiting-for-network text instead.
                if (alarmStatus == AlarmStatus.OPEN || isAlarmCaching) {
                    if (isAlarmCaching) {
                        tv_police_id.setText(getString(R.string.sos_alarm_after_networking)); // 報警ID
                        tv_police_id.setVisibility(View.GONE);
                        tv_sos_id_title.setText(getString(R.string.sos_alarm_after_networking));
                    } else {
                        tv_sos_id_title.setText(getString(R.string.sos_call_alarm_id));
                        tv_police_id.setText(tripManager.getAlarmId());
                        tv_police_id.setVisibility(View.VISIBLE);
                    }
                    rl_alarm_id_bg.setSelected(true);

                    // only query the chat switch for an alarm that already has an id
                    if (!StringUtil.isEmpty(tripManager.getAlarmId()) && tripManager.getAlarmStatus() != AlarmStatus.CACHING) {
                        Api.getInstance(mContext).getRescueGroupChatSwitchStatus(new BaseSingleObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccessful(BaseResponse<String> baseResponse) {
                                // The server answers with the chat status ordinal as a string, and
                                // an empty answer counts as 0. An answer of "1" does not override
                                // a current OPEN_NONE_RED, so that status survives the refresh.
                                int status = 0;
                                if (StringUtil.isEmpty(baseResponse.getData())){
                                    status = 0;
                                } else {
                                    status = Integer.parseInt(baseResponse.getData());
                                }
                                if ("1".equals(baseResponse.getData())){
                                    if(tripManager.getSosChatStatus() == SosChatStatus.OPEN_NONE_RED){
                                        status = SosChatStatus.OPEN_NONE_RED.ordinal();
                                    }
                                }
                                tripManager.setSosChatStatus(status);
                                Log.e(TAG, String.valueOf(baseResponse.getData()));
                                updateSosChatUI();

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // On error the stored chat status is left unchanged and only the
                                // chat button is redrawn.
                                NetworkError.error(mContext, e);
                                Log.e(TAG, "onError: "+e);
                                updateSosChatUI();
                            }
                        },tripManager.getAlarmId());
                    }
                } else if (alarmStatus == AlarmStatus.IN_RESCUE) {
                    tv_sos_id_title.setText(getString(R.string.sos_call_alarm_id));
                    tv_police_id.setText(tripManager.getAlarmId()); // 報警ID
                    tv_police_id.setVisibility(View.VISIBLE);
                    rl_alarm_id_bg.setSelected(true);

                    if (!StringUtil.isEmpty(tripManager.getAlarmId()) && tripManager.getAlarmStatus() != AlarmStatus.CACHING) {
                        Api.getInstance(mContext).getRescueGroupChatSwitchStatus(new BaseSingleObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccessful(BaseResponse<String> baseResponse) {
                                int status = 0;
                                if (StringUtil.isEmpty(baseResponse.getData())){
                                    status = 0;
                                } else {
                                    status = Integer.parseInt(baseResponse.getData());
                                }
                                if ("1".equals(baseResponse.getData())){
                                    if(tripManager.getSosChatStatus() == SosChatStatus.OPEN_NONE_RED){
                                        status = SosChatStatus.OPEN_NONE_RED.ordinal();
                                    }
                                }

                                tripManager.setSosChatStatus(status);
                                Log.e(TAG, String.valueOf(baseResponse.getData()));
                                updateSosChatUI();

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                NetworkError.error(mContext, e);
                                Log.e(TAG, "onError: "+e);
                                updateSosChatUI();
                            }
                        },tripManager.getAlarmId());
                    }
                } else if (alarmStatus == AlarmStatus.CLOSE) {
                    rl_alarm_id_bg.setVisibility(View.GONE);
                    rl_after_alarm.setVisibility(View.GONE);
                    ll_pre_alarm.setVisibility(View.VISIBLE);
                    tripManager.setSosChatStatus(SosChatStatus.CLOSE.ordinal());
                    updateSosChatUI();
                } else if (alarmStatus == AlarmStatus.CACHING) {
                    // A cached alarm shows the waiting text in place of the id, as in the caching
                    // case above.
                    tv_police_id.setText(getString(R.string.sos_alarm_after_networking)); // 報警ID
                    tv_police_id.setVisibility(View.GONE);
                    tv_sos_id_title.setText(getString(R.string.sos_alarm_after_networking));
                    rl_alarm_id_bg.setSelected(true);

                    if (!StringUtil.isEmpty(tripManager.getAlarmId()) && tripManager.getAlarmStatus() != AlarmStatus.CACHING) {
                        Api.getInstance(mContext).getRescueGroupChatSwitchStatus(new BaseSingleObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccessful(BaseResponse<String> baseResponse) {
                                int status = 0;
                                if (StringUtil.isEmpty(baseResponse.getData())){
                                    status = 0;
                                } else {
                                    status = Integer.parseInt(baseResponse.getData());
                                }
                                if ("1".equals(baseResponse.getData())){
                                    if(tripManager.getSosChatStatus() == SosChatStatus.OPEN_NONE_RED){
                                        status = SosChatStatus.OPEN_NONE_RED.ordinal();
                                    }
                                }
                                tripManager.setSosChatStatus(status);
                                Log.e(TAG, String.valueOf(baseResponse.getData()));
                                updateSosChatUI();

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                NetworkError.error(mContext, e);
                                Log.e(TAG, "onError: "+e);
                                updateSosChatUI();
                            }
                        },tripManager.getAlarmId());

                    }
                } else {

                    // Any status not handled above is treated like CLOSE.
                    rl_alarm_id_bg.setVisibility(View.GONE);
                    rl_after_alarm.setVisibility(View.GONE);
                    ll_pre_alarm.setVisibility(View.VISIBLE);
                    tripManager.setSosChatStatus(SosChatStatus.CLOSE.ordinal());
                    updateSosChatUI();
                }

                int color;
                // The background color is chosen after every branch: red when an alarm id exists,
                // and the no-network color when it does not.
                if (!StringUtil.isEmpty(tripManager.getAlarmId())){
                    color = mContext.getColor(R.color.red);
                } else {
                    color = mContext.getColor(R.color.alarm_no_network_color);
                }

                rl_alarm_id_bg.setBackgroundColor(color);
            }
        });
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void updateLocationPointUI() {
        // Without a known location the coordinate line and the altitude keep their previous text.
        Location location = userManager.getCurrentLocation();
        if (location == null) {
            return;
        }

        String sn = LocationUtils.convertToSN(location.getLatitude());
        String ew = LocationUtils.convertToEW(location.getLongitude());

        // The MGRS point takes longitude first, unlike the latitude-first text built below.
        Point point = Point.point(location.getLongitude(), location.getLatitude());
        MGRS from = MGRS.from(point);

        // The DMS form puts the hemisphere letter from LocationUtils before each converted value,
        // latitude first, joined with a comma.
        String latitudeStr = sn + CoordinateUtil.changeToDFM(location.getLatitude());
        String longitude = ew + CoordinateUtil.changeToDFM(location.getLongitude());

        String locationStr = latitudeStr +
                ", " +
                longitude;
        if (CoordinateStatus.WGS84 == userManager.getCoordinateStatus()) {
            tv_location.setText(DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()) + ", " + DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude()));
        } else if (CoordinateStatus.MGRS == userManager.getCoordinateStatus()) {
            tv_location.setText(String.valueOf(CoordinateUtil.mgrsSpacing(from.toString())));
        } else if (CoordinateStatus.DMS == userManager.getCoordinateStatus()) {
            tv_location.setText(locationStr);
        }
        if (location.hasAltitude()) {
            // An altitude of exactly 0.0 shows "-"; comparing the bit patterns treats -0.0 and NaN
            // as different from 0.0. Other values show one decimal, e.g. 12.34 becomes "12.3m",
            // using the default locale's decimal sign. Without any altitude the text is left
            // unchanged.
            if(Double.doubleToLongBits(0.0) == Double.doubleToLongBits(location.getAltitude())) {
                tv_asl_title.setText("-");
            } else {
                tv_asl_title.setText(String.format("%.1fm", location.getAltitude()));

            }
        }
    }

    public void updateSosChatUI(){
        Log.e(TAG, "" + tripManager.getSosChatStatus());
        // Only the three listed statuses change the button; any other value leaves it as it was.
        switch (tripManager.getSosChatStatus()) {
            case CLOSE:
                tv_sos_chat.setSelected(false);
                v_red_point.setVisibility(View.GONE);
                break;
            case OPEN_RED:
                tv_sos_chat.setSelected(true);
                v_red_point.setVisibility(View.VISIBLE);
                break;
            case OPEN_NONE_RED:
                tv_sos_chat.setSelected(true);
                v_red_point.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only an empty data field has an effect, stopping the trip locally; a trip that is present
     * and any error change nothing.
     */
    public void getTrip(){
        Api.getInstance(getContext()).getCurrentTrip(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object tripBeanBaseResponse) {
                if (((BaseResponse) tripBeanBaseResponse).getData()==null){
                    tripManager.stopTrip();
                    Log.e(TAG,"null");
                } else {
                    Log.e(TAG,"Notnull");

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }
}
