/*
 * Runs the user's "my" page: profile name and phone, friend and contact counts, the sound and
 * vibration switch, font size, language, the offline map download, and links to other screens.
 * Profile data is first drawn from UserManager's cache. getUserMessage then fetches it from the
 * server, stores it back into UserManager and redraws through updateUserInfoUI. This happens on
 * resume, when the fragment is shown again and on refresh events. updateOfflineBtn works out the
 * offline map state from MapBoxOfflineManager queries. MultiCallbackAdapter.run and the
 * checkOfflineBtn event also write that state and its views, which is why the view fields are
 * public. Starting a download runs UpdateProgressTask, which relays the manager's progress reports
 * to the progress bar and percentage text.
 */
package com.ixrotix.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.AboutAppActivity;
import com.ixrotix.user.activity.AgreementActivity;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.CreditsActivity;
import com.ixrotix.user.activity.FriendsActivity;
import com.ixrotix.user.activity.LoginActivity;
import com.ixrotix.user.activity.LogoutActivity;
import com.ixrotix.user.activity.MainActivity;
import com.ixrotix.user.activity.MyEmergencyActivity;
import com.ixrotix.user.activity.PersonalInformationActivity;
import com.ixrotix.user.activity.WelcomeActivity;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.FitnessLevelStatus;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.enums.SpecialPersonStatus;
import com.ixrotix.user.manager.MapBoxOfflineManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.BottomListDialogFragment;
import com.ixrotix.user.view.ForMySOSDialog;
import com.ixrotix.user.view.MessageDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from layoutId. initView must bind the fields before initListener and
 * updateUserInfoUI touch them, or those calls hit null views.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Process-wide singletons, shared with the rest of the app; reads and writes here go straight
     * to the shared state.
     */
    public final UserManager userManager = UserManager.getInstance();
    public final MapBoxOfflineManager mapBoxOfflineManager = MapBoxOfflineManager.getInstance();

    public TextView fontSmall, name, tel, tv_emergency, tv_friends, tv_offline_state, tv_title, tv_fitness_icon, tv_deaf_icon, tv_question_icon1, tv_question_icon2;
    public ToggleButton aSwitch;
    public ImageView btn_selector, offline_state;
    public LinearLayout logout, erWeiMa, ll_emergency, health, myLogOff;
    public LinearLayout about_app, ll_credits, ll_friends, agreement, ll_text_size, ll_signal_radar;
    public RelativeLayout linWifi, linPwd, offline_box, ll_avatar;
    public ScrollView myScroll;

    /**
     * True only when both the style pack and the tile region are stored. Set by updateOfflineBtn
     * and MultiCallbackAdapter.run, and read by the offline_box click.
     */
    public boolean offline_downloaded;

    /**
     * Raised while updateUserInfoUI sets the switch from stored data, so that programmatic change
     * is not sent back to the server.
     */
    private boolean switchUpdating;

    public View offline_line;

    public ProgressBar progressBar;


    /**
     * Stays null when the host context does not implement ChangeListener, because onAttach catches
     * the failed cast.
     */
    public TripFragment.ChangeListener listener;
    public LinearLayout ll_language, ll_hksos_guide;
    public TextView tv_language;
    public TextView tv_offline;

    @Override
    public int layoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_question_icon1 = view.findViewById(R.id.tv_question_icon1);
        tv_question_icon2 = view.findViewById(R.id.tv_question_icon2);
        ll_avatar = view.findViewById(R.id.ll_avatar);
        fontSmall = view.findViewById(R.id.font_small);
        agreement = view.findViewById(R.id.agreementButton);
        name = view.findViewById(R.id.name);
        tel = view.findViewById(R.id.tel);
        logout = view.findViewById(R.id.logout);
        aSwitch = view.findViewById(R.id.sw_sound_vibration);
        erWeiMa = view.findViewById(R.id.erWeiMa);
        health = view.findViewById(R.id.lin_health);
        tv_emergency = view.findViewById(R.id.tv_emergency);
        ll_emergency = view.findViewById(R.id.ll_emergency);
        offline_box = view.findViewById(R.id.offline_box);
        ll_text_size = view.findViewById(R.id.ll_text_size);
        ll_language = view.findViewById(R.id.ll_language);
        tv_language = view.findViewById(R.id.tv_language);
        tv_offline = view.findViewById(R.id.tv_offline);
        myLogOff = view.findViewById(R.id.my_log_off);
        TextView tvLogOff = view.findViewById(R.id.tv_logff);
        btn_selector = view.findViewById(R.id.btn_selector);
        linWifi = view.findViewById(R.id.lin_wifi);
        linPwd = view.findViewById(R.id.lin_pwd);
        myScroll = view.findViewById(R.id.my_scroll);
        tv_friends = view.findViewById(R.id.tv_friends);
        ll_friends = view.findViewById(R.id.ll_friends);
        offline_state = view.findViewById(R.id.offline_state);
        about_app = view.findViewById(R.id.about_app);
        ll_credits = view.findViewById(R.id.ll_credits);
        tv_offline_state = view.findViewById(R.id.tv_offline_state);
        tv_fitness_icon = view.findViewById(R.id.tv_fitness_icon);
        tv_deaf_icon = view.findViewById(R.id.tv_deaf_icon);
        ll_signal_radar = view.findViewById(R.id.ll_signal_radar);
        progressBar = view.findViewById(R.id.progressBar);
        offline_line = view.findViewById(R.id.offline_line);
        // hksos_guide
        ll_hksos_guide = view.findViewById(R.id.ll_hksos_guide);
        // sw_sound_vibration 监听确认音效和确认振动开关
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores the change fired by aSwitch.setChecked inside updateUserInfoUI.
            if (switchUpdating) {
                return;
            }
            if (isChecked) {
                // The local setting is stored before the server request, so the UI state does not
                // wait on the network.
                userManager.setSoundAndVibration(true);
                soundVibrationSwitch("0");
            } else {
                userManager.setSoundAndVibration(false);
                soundVibrationSwitch("1");
            }
        });

        // Offline map views get their state as soon as the view is built, not only on resume.
        updateOfflineBtn();

    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (TripFragment.ChangeListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        tv_title.setOnClickListener(this);
        fontSmall.setOnClickListener(this);
        logout.setOnClickListener(this);
        erWeiMa.setOnClickListener(this);
        health.setOnClickListener(this);
        agreement.setOnClickListener(this);
        ll_emergency.setOnClickListener(this);
        myLogOff.setOnClickListener(this);
        btn_selector.setOnClickListener(this);
        offline_box.setOnClickListener(this);
        ll_friends.setOnClickListener(this);
        ll_text_size.setOnClickListener(this);
        about_app.setOnClickListener(this);
        ll_credits.setOnClickListener(this);
        ll_avatar.setOnClickListener(this);
        ll_language.setOnClickListener(this);
        tv_question_icon1.setOnClickListener(this);
        tv_question_icon2.setOnClickListener(this);
        ll_hksos_guide.setOnClickListener(this);
        ll_signal_radar.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Resource ids are used as case labels, which the lint suppression above allows.
        switch (v.getId()) {
            case R.id.font_big:
            case R.id.font_middle:
            case R.id.font_small:
            case R.id.ll_text_size:
                // A font size change is refused while either offline download is running or when
                // there is no connection.
                if (mapBoxOfflineManager.tileRegionDownloading || mapBoxOfflineManager.stylePackDownloading) {
                    Toast.makeText(mContext, R.string.offline_map_downloading_tip, Toast.LENGTH_SHORT).show();
                } else {
                    // Both checks must pass: the network state must not be NONE and
                    // BaseActivity.internetConnected must be true. If either fails, the no-network
                    // toast shows.
                    if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
                        Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
                    } else {
                        String title = getString(R.string.sos_my_size);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(getString(R.string.sos_my_font_big));
                        list.add(getString(R.string.sos_my_font_middle));
                        list.add(getString(R.string.sos_my_font_small));
                        String fontSize = userManager.getFontSize();
                        // The stored size maps to a row: "font_big" gives 0, "font_middle" gives
                        // 1, "font_small" gives 2, and any other value leaves -1.
                        int currentItem = -1;
                        if ("font_big".equals(fontSize)) {
                            currentItem = 0;
                        } else if ("font_middle".equals(fontSize)) {
                            currentItem = 1;
                        } else if ("font_small".equals(fontSize)) {
                            currentItem = 2;
                        }
                        BottomListDialogFragment dialogFragment = new BottomListDialogFragment(title, list, currentItem);
                        dialogFragment.setOnItemClickListener((view, position) -> {
                            // Row 0 is big, row 1 is middle and any other position is small. Each
                            // choice saves the size and then rebuilds the UI through reloadUI.
                            if (position == 0) {
                                userManager.setFontSize("font_big");
                                reloadUI();
                            } else if (position == 1) {
                                userManager.setFontSize("font_middle");
                                reloadUI();
                            } else {
                                userManager.setFontSize("font_small");
                                reloadUI();
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), "bottomListDialogFragment");
                    }
                }

                break;
            case R.id.tv_question_icon1:
            case R.id.tv_question_icon2:
                ForMySOSDialog forMySOSDialog = new ForMySOSDialog();
                // showNow commits the dialog at once, not in a later transaction.
                forMySOSDialog.showNow(getChildFragmentManager(), "forMySOSDialog");
                break;

            case R.id.agreementButton:
                Intent agreementItnnt = new Intent(mContext, AgreementActivity.class);
                startActivity(agreementItnnt);
                break;
            case R.id.btn_selector:
                // The selected state tracks whether the Wi-Fi and password rows are shown.
                // Collapsing jumps to the top and expanding scrolls there smoothly.
                if (v.isSelected()) {
                    linWifi.setVisibility(View.GONE);
                    linPwd.setVisibility(View.GONE);
                    btn_selector.setSelected(false);
                    myScroll.scrollTo(0, 0);
                } else {
                    linWifi.setVisibility(View.VISIBLE);
                    linPwd.setVisibility(View.VISIBLE);
                    btn_selector.setSelected(true);
                    myScroll.smoothScrollTo(0, 0);
                }
                break;
            case R.id.lin_health:
            case R.id.erWeiMa:
                // These two entries only show an informational toast.
                Toast.makeText(mContext, getString(R.string.sos_my_toast), Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_emergency:
                Intent myEmergency = new Intent(mContext, MyEmergencyActivity.class);
                startActivity(myEmergency);
                break;
            case R.id.logout:
                // During an active trip, logout is not offered; the dialog only informs and has a
                // single dismiss button.
                if (TripManager.getInstance().isTripping()) {
                    showEndTripDialog();
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.offline_box:
                // Three states: already downloaded shows the done icon; a running download shows
                // its status and a toast; otherwise a download is offered, but only with a
                // connection.
                if (offline_downloaded) {
                    offline_state.setImageResource(R.drawable.offline_map_ok);
                    tv_offline_state.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    offline_line.setVisibility(View.VISIBLE);
                } else if (mapBoxOfflineManager.tileRegionDownloading || mapBoxOfflineManager.stylePackDownloading) {
                    tv_offline_state.setVisibility(View.VISIBLE);
                    offline_line.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.offline_map_downloading_tip, Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
                        Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
                    } else {
                        MessageDialog dialog = new MessageDialog(mContext);
                        dialog.setTitle(getString(R.string.sos_download_offline_maps_title)).setMessage(null)
                                .setPositive(getString(R.string.sos_download)).setCancel(getString(R.string.sos_user_cancel))
                                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        // Starts the download, switches the views to their
                                        // downloading look, then starts UpdateProgressTask so
                                        // progress reports reach the bar.
                                        mapBoxOfflineManager.downloadHKResource();
                                        tv_offline.setText(R.string.offline_map_downloading);
                                        tv_offline.setSelected(true);
                                        offline_state.setImageResource(R.drawable.offline_map_loading);
                                        tv_offline_state.setVisibility(View.VISIBLE);
                                        tv_offline_state.setText(R.string.downloading);
                                        Toast.makeText(mContext, R.string.offline_map_downloading, Toast.LENGTH_SHORT).show();
                                        new UpdateProgressTask().execute();
                                    }

                                    @Override
                                    public void onCannelClick() {
                                        dialog.dismiss();
                                    }

                                }).show();
                    }
                }
                break;
            case R.id.ll_avatar:
                // isFastDoubleClick is keyed by a view id, so rapid repeated taps on the same key
                // do not open duplicate activities.
                if (!ButtonUtils.isFastDoubleClick(R.id.about_app)) {
                    Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.about_app:
                if (!ButtonUtils.isFastDoubleClick(R.id.about_app)) {
                    Intent intent = new Intent(mContext, AboutAppActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_friends:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_friends)) {
                    Intent intent = new Intent(mContext, FriendsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_credits:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_credits)) {
                    Intent intent = new Intent(mContext, CreditsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_language:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_language)) {
                    // A language change is refused while an offline download is running.
                    if (mapBoxOfflineManager.tileRegionDownloading || mapBoxOfflineManager.stylePackDownloading) {
                        Toast.makeText(getActivity(), R.string.offline_map_downloading_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        String title = getString(R.string.language);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(getString(R.string.language_en));
                        list.add(getString(R.string.language_hk));
                        list.add(getString(R.string.language_zh));
                        String language = userManager.getLanguage();
                        int currentItem = -1;
                        // The code maps to a row: "en_US" gives 0, "zh_HK" gives 1, "zh_CN" gives
                        // 2, and any other code leaves -1.
                        switch (language) {
                            case "en_US":
                                currentItem = 0;
                                break;
                            case "zh_HK":
                                currentItem = 1;
                                break;
                            case "zh_CN":
                                currentItem = 2;
                                break;
                        }
                        BottomListDialogFragment dialogFragment = new BottomListDialogFragment(title, list, currentItem);
                        dialogFragment.setOnItemClickListener((view, position) -> {
                            // The chosen code is only saved locally after the server accepts it in
                            // updateUserLanguage.
                            if (position == 0) {
                                updateUserLanguage("en_US");
                            } else if (position == 1) {
                                updateUserLanguage("zh_HK");
                            } else {
                                updateUserLanguage("zh_CN");
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), "bottomListDialogFragment");
                    }
                }
                break;
            case R.id.ll_signal_radar:
                // Opens WelcomeActivity with the "teach" extra set to true and "BACK_TO_MAIN" set
                // to false.
                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                intent.putExtra("teach", true);
                intent.putExtra("BACK_TO_MAIN", false);
                startActivity(intent);
                break;
            case R.id.my_log_off:
                Intent logoutIntent = new Intent(mContext, LogoutActivity.class);
                startActivity(logoutIntent);
                break;
            case R.id.ll_hksos_guide:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_hksos_guide)) {
                    // Opens an external link with ACTION_VIEW, so another app handles it.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/NECzmaLA0iQ?si=f2Rj9ymCDcTtaptX"));
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Showing a fragment by hide/show transactions does not call onResume, so the same refreshes
     * as onResume run here when hidden becomes false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserMessage();
            updateOfflineBtn();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventUtil eventUtil) {
        // These events return before super.onMessageEvent, so they skip the base handling and the
        // log line.
        if ("location_point".equals(eventUtil.getPushBean().getType())){
            return;
        }
        super.onMessageEvent(eventUtil);
        Log.i(TAG, "--------------onEvent: " + eventUtil.getPushBean().getType());

        if ("checkOfflineBtn".equals(eventUtil.getPushBean().getType())) {
            // A messageId of "error" shows the error text and hides progress; any other messageId
            // recomputes the state through updateOfflineBtn.
            if ("error".equals(eventUtil.getPushBean().getMessageId())){
                tv_offline.setText(R.string.offline_map_downloaded_error);
                tv_offline.setSelected(false);
                offline_line.setVisibility(View.VISIBLE);
                tv_offline_state.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                updateOfflineBtn();
            }
        } else if ("refreshFriendList".equals(eventUtil.getPushBean().getType())
                || "refreshContactList".equals(eventUtil.getPushBean().getType())
                || "refreshMessageList".equals(eventUtil.getPushBean().getType())) {
            // Friend, contact and message refreshes reload the profile, which also carries the
            // friend and contact counts shown on this page.
            getUserMessage();
        }
    }

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public void onResume() {
        // Both the profile and the offline state are reloaded on every resume.
        super.onResume();
        getUserMessage();
        updateOfflineBtn();
    }

    /**
     * 获取用户最新数据
     */
    public void getUserMessage() {
        // Draws the cached values first so the page is filled before the request returns.
        updateUserInfoUI();
        Api.getInstance(mContext).getUserMessage(new BaseSingleObserver<BaseResponse<UserBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<UserBean> userBeanBaseResponse) {
                Log.i(TAG, "onSuccessful: " + userBeanBaseResponse.getData());
                // When the response has null data, nothing is stored and the page keeps the cached
                // values drawn above.
                if (userBeanBaseResponse.getData() != null) {
                    UserBean userBean = userBeanBaseResponse.getData();
                    if (userBean != null) {
                        userManager.setUserName(userBean.getName());
                        userManager.setUserID(userBean.getId());
                        userManager.setWifiName(userBean.getWifiName());
                        userManager.setWifiPassword(userBean.getWifiPassword());
                        // The server sends "0" for a first login.
                        userManager.setFirstLogin("0".equals(userBean.getFirstLoginFlag()));
                        userManager.setLastUserID(userBean.getId());
                        userManager.setMessageStatus(userBean.getMessageStatus());
                        // "0" means on, the same mapping the switch listener uses when sending.
                        userManager.setSoundAndVibration("0".equals(userBean.getSoundVibrationSwitch()));
                        userManager.setSpecialPerson(userBean.getSpecialPerson());
                        userManager.setSportsResume(userBean.getSportsResume());
                        userManager.setTripHoldTime(userBean.getTripHoldTime());
                        userManager.setFriendNumbers(userBean.getFriendNumbers());
                        userManager.setContactNumbers(userBean.getContactNumbers());
                        userManager.setRealName(userBean.getRealName());
                        userManager.setBirthDay(userBean.getBirthday());
                        userManager.setIdCard(userBean.getIdentityCard());
                        // An empty sex value from the server keeps the one stored locally instead
                        // of clearing it.
                        if (!StringUtil.isEmpty(userBean.getSex())) {
                            userManager.setSex(userBean.getSex());
                        }
                        if (!StringUtil.isEmpty(userBean.getDisabledSex())) {
                            userManager.setDisabledSex(userBean.getDisabledSex());
                        }
                        userManager.setResidentialAddress(userBean.getResidentialAddress());
                        userManager.setPhoneNumber(userBean.getPhoneNumber());
                        userManager.setPhoneNumberAreaCode(userBean.getPhoneInternationCode());
                        userManager.setEmail(userBean.getEmailAddress());
                        userManager.setEmergencyContactName(userBean.getContactName());
                        userManager.setEmergencyContactPhoneNumber(userBean.getContactPhone());
                        userManager.setEmergencyContactPhoneNumberAreaCode(userBean.getContactInternationCode());
                    }
                    // Redraws with the values just stored, including the switch, which
                    // updateUserInfoUI sets without triggering its listener.
                    updateUserInfoUI();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // Failures are reported through NetworkError; the cached values drawn earlier stay
                // on screen.
                dismissProgress();
                NetworkError.error(mContext, throwable);
            }
        });
    }

    /**
     * Shows the stored size's label in fontSmall. Any value other than "font_big" or
     * "font_middle", including null, shows the small label.
     */
    public final void setFontSizeBackgroundColor() {
        if ("font_big".equals(userManager.getFontSize())) {
            fontSmall.setText(getString(R.string.sos_my_font_big));
        } else if ("font_middle".equals(userManager.getFontSize())) {
            fontSmall.setText(getString(R.string.sos_my_font_middle));
        } else {
            fontSmall.setText(getString(R.string.sos_my_font_small));
        }
    }

    @Override
    public void initData(Context context) {
        updateUserInfoUI();
    }

    /**
     * 更新界面
     */

    @SuppressLint("SetTextI18n")
    public final void updateOfflineBtn() {
        // While either download runs, only the loading look is set and no query is made. The
        // progress values then come from UpdateProgressTask.
        if (mapBoxOfflineManager.stylePackDownloading || mapBoxOfflineManager.tileRegionDownloading) {
            tv_offline.setSelected(true);
            offline_state.setImageResource(R.drawable.offline_map_loading);
            tv_offline_state.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The completion result is applied through runOnUiThread so the view changes run on
            // the main thread. When the map is not downloaded, only the text and selection are
            // reset and the other views keep their state.
            // As in MyActivity.updateOfflineBtn: the style pack query, then the tile region, which
            // exists only once downloaded (the style pack query succeeds even with no pack stored).
            mapBoxOfflineManager.downloadOfflineStylePackCompletion(stylePacks -> mapBoxOfflineManager.downloadOfflineTileRegionCompletion(MapBoxOfflineManager.TILE_REGION_ID, tileRegion -> {
                // Both queries must report true. For example, a stored style pack with no tile
                // region gives false, so the text reads offline_map and is not selected.
                boolean offlineDownloaded = stylePacks && tileRegion;
                MyFragment.this.offline_downloaded = offlineDownloaded;
                // The flag is stored even when the fragment is detached, but the views are only
                // updated while an activity exists.
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> {
                    tv_offline.setText(offlineDownloaded ? R.string.offline_map_downloaded : R.string.offline_map);
                    tv_offline.setSelected(offlineDownloaded);
                    if (offlineDownloaded) {
                        offline_state.setVisibility(View.VISIBLE);
                        offline_state.setImageResource(R.drawable.offline_map_ok);
                        progressBar.setVisibility(View.GONE);
                        offline_line.setVisibility(View.VISIBLE);
                        tv_offline_state.setVisibility(View.GONE);
                    }

                });
            }));
        }
    }

    /**
     * Draws the profile, switch, fitness and special person icons, font and language labels from
     * UserManager without any network call.
     */
    @SuppressLint("SetTextI18n")
    public final void updateUserInfoUI() {
        // Stops when the fragment is not attached, since getString in setFontSizeBackgroundColor
        // needs an attached fragment.
        if (!isAdded() || getContext() == null) {
            return;
        }
        String usernName = userManager.getUserName();
        String phone = userManager.getPhone();
        String internationCode = userManager.getInternationCode();
        String wifiName = userManager.getWifiName();
        String wifiPassword = userManager.getWifiPassword();
        boolean isChecked = userManager.isSoundAndVibration();
        String contactNumbers = userManager.getContactNumbers();
        String friendNumbers = userManager.getFriendNumbers();
        tv_emergency.setText(contactNumbers);
        tv_friends.setText(friendNumbers);

        if (!StringUtil.isEmpty(usernName)) {
            name.setText(usernName);
        } else {
            name.setText("--");
        }

        // With a code of "+852" and phone "12345678" the text is "+852 12345678"; with an empty
        // code it is the phone alone.
        if (TextUtils.isEmpty(internationCode)) {
            tel.setText(String.format("%s", phone));
        } else {
            tel.setText(String.format("%s %s", internationCode, phone));
        }

        // The flag is set around setChecked so the listener returns early and does not call the
        // server.
        switchUpdating = true;
        aSwitch.setChecked(isChecked);
        switchUpdating = false;
        tv_fitness_icon.setBackgroundResource(FitnessLevelStatus.getStatusResource(userManager.getSportsResume()));
        tv_deaf_icon.setBackgroundResource(SpecialPersonStatus.getStatusResource(userManager.getSpecialPerson()));
        setFontSizeBackgroundColor();
        String language = userManager.getLanguage();
        // Codes other than the three known ones keep the "English" label.
        String languageName = "English";
        switch (language) {
            case "en_US":
                languageName = "English";
                break;
            case "zh_HK":
                languageName = "繁體中文";
                break;
            case "zh_CN":
                languageName = "简体中文";
                break;
        }
        tv_language.setText(languageName);

        // Visitors get no logout entry and no signal radar entry.
        if (userManager.getIdentityStatus() == IdentityStatus.VISITOR) {
            logout.setVisibility(View.GONE);
            ll_signal_radar.setVisibility(View.GONE);
        }

    }

    /**
     * 退出登录
     */
    public void appLogout() {
        // Shows a progress dialog and asks the server to log out with the argument "1". On success
        // it clears local data through executeLogoff, opens LoginActivity and finishes the host
        // activity.
        showProgress();
        Api.getInstance(mContext).appLogout(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                dismissProgress();
                Log.i(TAG, "onSuccessful: appLogout=" + baseResponse.getMessage());
                userManager.executeLogoff();
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A negative request code makes startActivityForResult act like startActivity,
                // with no result delivered.
                startActivityForResult(intent, -1);
                ActivityUtil.finishActivity(getActivity());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                dismissProgress();
                Log.i(TAG, "onError: appLogout=" + throwable.message);
                NetworkError.error(mContext, throwable);

            }
        }, "1");
    }

    /**
     * 提示是否退出登陆
     */
    public void showLogoutDialog() {
        // Only the positive button calls appLogout; cancel just closes the dialog.
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitle(getString(R.string.sos_my_logout)).setMessage(getString(R.string.sos_my_logout_message))
                .setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        messageDialog.dismiss();
                        appLogout();
                    }

                    @Override
                    public void onCannelClick() {
                        messageDialog.dismiss();
                    }
                }).show();
    }

    public void showEndTripDialog() {
        // Only tells the user logout is unavailable during a trip; the button just closes the
        // dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.so_friend_state_tripping))
                .setMessage(getString(R.string.sos_my_logout_tripping))
                .setPositiveButton(getString(R.string.sos_user_define), (dialog, which) -> {
                    dialog.dismiss();

                }).create().show();
    }

    /**
     * 提示确认音效和确认振动
     */
    public void soundVibrationSwitch(String soundVibrationSwitch) {
        // Sends the switch value, "0" for on and "1" for off, behind a progress dialog that back
        // cannot dismiss, and closes it on success or error.
        showNonBackProgress();
        Api.getInstance(mContext).soundVibrationSwitch(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                dismissNonBackProgress();
                Log.i(TAG, "onSuccessful: " + baseResponse.getMessage());

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                dismissNonBackProgress();
                NetworkError.error(mContext, throwable);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, soundVibrationSwitch);
    }

    public void updateUserLanguage(String language) {
        showNonBackProgress();
        // Only the id and language are set on the bean sent to the server.
        UserBean userBean = new UserBean();
        userBean.setId(UserManager.getInstance().getUserID());
        userBean.setLanguage(language);
        Api.getInstance(mContext).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<Integer> baseResponse) {
                Log.i(TAG, "updateUser onSuccessful: " + baseResponse.getMessage());
                dismissNonBackProgress();

                // After the server accepts the change, the language is stored, the in-progress
                // flag is raised and every open MainActivity has rebot called. On error nothing
                // local changes.
                userManager.setLanguage(language);
                userManager.setChangeLanguageInProgressFlagg(true);
                List<Activity> activityList = MyApplication.getApplication().getActivityList();
                for (Activity activity : activityList) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).rebot();
                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                Log.i(TAG, "updateUser onError: " + throwable.message);

                dismissNonBackProgress();
                NetworkError.error(mContext, throwable);
            }
        }, userBean);


    }

    /**
     * Updates the size label, then recreates every open MainActivity so its screens are rebuilt
     * after the size change.
     */
    private void reloadUI() {
        setFontSizeBackgroundColor();
        // rerun the ui
        List<Activity> activityList = MyApplication.getApplication().getActivityList();
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).recreate();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the progress callback with one that does nothing, so later reports no longer
        // reach this fragment's task and views.
        mapBoxOfflineManager.setProgressCallback((required, completed, progress) -> {
        });
    }

    /**
     * Inner, non-static task, so it reaches the fragment's views directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class UpdateProgressTask extends AsyncTask<Void, Float, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background step, so the bar and text start from
            // 0.
            progressBar.setProgress(0);
            tv_offline_state.setText("0%");
        }

        @Override
        public Void doInBackground(Void... params) {
            // Only registers the callback and returns at once. Each report then goes through
            // publishProgress, which delivers onProgressUpdate on the main thread.
            mapBoxOfflineManager.setProgressCallback((required, completed, progress) -> {
                Log.e(TAG, "doInBackground: progress " + progress);
                publishProgress(progress);
            });
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Other paths, such as the download result and the error event, hide these views, so
            // each update shows them again and hides the line.
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (tv_offline_state.getVisibility() == View.GONE) {
                tv_offline_state.setVisibility(View.VISIBLE);
            }
            if (offline_line.getVisibility() == View.VISIBLE) {
                offline_line.setVisibility(View.GONE);
            }
            float progress = values[0];
            Log.e(TAG, "onProgressUpdate: progress = " + progress);
            // progress is a percentage from 0 to 100. For example, 45.67 gives a bar value of 45
            // and the text "45.7%".
            float v = progress;
            int num = (int) v;
            Log.e(TAG, "onProgressUpdate: progress2 " + v);
            Log.e(TAG, "onProgressUpdate: num = " + num);
            // At 100 or more the text is lowered by 0.1, so 100 shows "99.9%" while num, taken
            // before, sets the bar to 100.
            if (v >= 100){
                v = v - 0.1f;
            }
            // The decimal separator follows the default locale, so some locales show a comma.
            String progressStr = String.format("%.1f", v) + "%";
            Log.e(TAG, "onProgressUpdate: progressStr = " + progressStr);

            tv_offline_state.setText(progressStr);
            // The two-argument setProgress animates the bar to the new value.
            progressBar.setProgress(num, true);
        }
    }
}
