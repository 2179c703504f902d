/*
 * Runs the phone-number login screen. The user picks an area code, types a number, fills in an
 * image captcha when one is shown, ticks the agreement and asks for a verification code, and
 * Login2Activity then takes over. initView binds the views and fetches a captcha whose uuid also
 * names its spoken audio, then either starts the permission chain or shows the plugin dialog
 * first. The chain handles notification, fine location, background location and battery
 * optimisation in that order, passing between welcomeAuthorization and onRequestPermissionsResult
 * through request codes 900, 901 and 1. A shared countdown singleton drives the send button's
 * label through onResume and onDestroy, and a static passive location listener feeds UserManager.
 */
package com.ixrotix.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.CustomSpinnerAdapter;
import com.ixrotix.user.animation.login.MorphingButton;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.ImgCodeBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.SendVerificationCodeBean;
import com.ixrotix.user.bean.VersionConfigBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.bean.enums.PluginEnum;
import com.ixrotix.user.java.PluginUtils;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ActivityUtil;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.RescueAreaUtils;
import com.ixrotix.user.util.permission.Permission;
import com.ixrotix.user.view.CountDownButtonSingletonMode;
import com.ixrotix.user.view.PermissionDialogFragment;
import com.ixrotix.user.view.PluginRequiredDialogFragment;
import com.ixrotix.user.view.WelcomePermissionDialogFragment;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {
    public static final String SERVER12 = "https://staging-one.example/";
    public static final String SERVER13 = "https://staging-two.example/";
    public static final String SERVER14 = "https://staging-three.example/";
    public static final String SERVER15 = "http://192.168.14.55:8867/";
    public static final String SERVER16 = "http://192.168.14.123:8867/";
    public static final String SERVER17 = "http://internal-one.example/";
    public static final String SERVER18 = "http://internal-two.example/";

    /**
     * Singleton holding the first-run permission flags that this class reads and clears, and the
     * current location that locationListener writes.
     */
    public final UserManager userManager = UserManager.getInstance();
    public TextView countDownButton;
    public ImageView agreementButton;
    public TextView tvAgreement;
    /**
     * Seeded from the intent extra to prefill the field, then overwritten with the field's text
     * each time sendVerificationCode runs.
     */
    public String phoneNumber;
    /**
     * Area code text such as "+852". It starts as the intent extra and is replaced on every
     * spinner selection. Only "+86", "+852" and "+853" get their own length and captcha rules;
     * selecting any other value shows the captcha.
     */
    public String areaCode;

    /**
     * MorphingButton
     */
    public int mMorphCounter1 = 0;
    /**
     * Driven by taps together with mMorphCounter1, which only ever holds 0 or 1. At 0 the next tap
     * morphs to the select state; at 1 it morphs back to the show state.
     */
    public MorphingButton morphingButton;
    public LocationManager locationManager;
    public EditText captchaEd;
    public ImageView captchaImg;
    /**
     * Server id of the captcha currently shown. It is sent with the typed code in
     * SendVerificationCodeBean and cleared whenever the captcha row is hidden.
     */
    public String uuid = "";
    /**
     * Rebuilt from uuid each time a captcha arrives and used as the MediaPlayer data source.
     */
    public String voiceUrl = "";
    public RelativeLayout laba, refresh_code;
    /**
     * A single player serves the whole activity: each new captcha resets it and sets a new source,
     * the speaker row starts it, and onDestroy releases it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public PermissionDialogFragment permissionDialogFragment;
    /**
     * Captcha text sent to the server. It is read from captchaEd only at send time and forced to
     * empty when the captcha row is hidden.
     */
    public String imgCode = "";
    public EditText textTel;
    public LinearLayout captchaLin;
    public Spinner spinnerAreaCode;
    public static final int LOGIN_SUCCESS = 100;
    public PluginRequiredDialogFragment pluginRequiredDialogFragment;

    /**
     * Requires exactly 11 characters before any regex work, so any other length returns false at
     * once, and a null argument throws NullPointerException. Otherwise the whole string must be
     * one of the listed three-character prefixes starting with 1, followed by exactly eight
     * digits. For example, "13812345678" matches as "138" plus "12345678".
     */
    public static boolean isMobilPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        } else {
            /** ^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,1-9]))\d{8}$ */
            final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,1-9]))\\d{8}$";
            // The pattern is compiled again on every call, and matches() requires the entire
            // string to fit, not just a part of it.
            Pattern p;
            p = Pattern.compile(REGEX_MOBILE_EXACT);
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    /**
     * 获取app版本，并校验
     */
    public void appConfigVersion() {
        // The EventUtil is built first so that both callbacks below fill the same PushBean, typed
        // "appConfigVersion", and pass it to checkAppConfigVersion.
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        eventUtil.setPushBean(pushBean);
        eventUtil.getPushBean().setType("appConfigVersion");

        Api.getInstance(MyApplication.getContext()).appConfigVersion(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object o) {
                BaseResponse response = (BaseResponse) o;
                Log.e("UserManager", "appConfigVersion onSuccessful: " + response.getData());
                // The payload is cast straight to VersionConfigBean, so any other data type ends
                // in a ClassCastException here.
                eventUtil.getPushBean().setVersionConfigBean((VersionConfigBean) response.getData());
                checkAppConfigVersion(eventUtil);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the checker still runs, but with a null version bean, so
                // checkAppConfigVersion is reached on both paths.
                eventUtil.getPushBean().setVersionConfigBean(null);
                checkAppConfigVersion(eventUtil);
            }
        }, "2.1.9");
    }

    /**
     * On first entry the welcome dialog is shown, and welcomeAuthorization waits for its click.
     * The first-entry flag is then cleared, so later calls skip the dialog and go straight to
     * welcomeAuthorization.
     */
    public final void initCheckPermission() {
        if (userManager.isFirstPermissionNotShowAllExplain()) {
            // 第一次进入,显示权限说明
            // 显示欢迎界面，说明所需所有权限,并申请发送通知权限
            PermissionCallbackListener wpc = () -> {
                welcomeAuthorization();
                userManager.setFirstPermissionNotShowAllExplain(false);
            };
            WelcomePermissionDialogFragment welcomePermissionDialogFragment = new WelcomePermissionDialogFragment();
            // showNow adds the dialog synchronously, and the click listener is attached
            // immediately afterwards on the same thread, before any tap can be handled.
            welcomePermissionDialogFragment.showNow(getSupportFragmentManager(), "welcomePermissionDialogFragment");
            welcomePermissionDialogFragment.setPermissionDialogListener(new WelcomePermissionDialogFragment.WelcomePermissionDialogListener() {
                @Override
                public void onClick() {
                    if (wpc != null) {
                        wpc.callback();
                    }
                }
            });
        } else {
            welcomeAuthorization();

        }
    }


    /**
     * Starts the app version check as part of data setup; the result is handled later in
     * appConfigVersion's observer.
     */
    @Override
    public void initData() {
        super.initData();
        appConfigVersion();
    }

    @Override
    public void initListener() {
        // Same steps as case 0 of LoginActivity$$ExternalSyntheticLambda0: a fast second tap is
        // ignored, the rescue-area check is only logged, and sendVerificationCode does all the
        // validation.
        countDownButton.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(R.id.textVerifyGet)) {
                if (userManager.getCurrentLocation() != null) {
                    Log.e("LoginActivity", "showBeyondRescueAreaDialog:" + RescueAreaUtils.checkBeyondRescueArea(userManager.getCurrentLocation()));

                }

                sendVerificationCode();
            }

        });
        //长按
        countDownButton.setOnLongClickListener(new View.OnLongClickListener() {

            // Returning true consumes the long press, so the click listener does not also fire
            // when the finger lifts.
            @Override
            public boolean onLongClick(View v) {
                return true;

            }

        });

        // Both agreement views are routed to this activity's onClick below.
        tvAgreement.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
        laba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the audio prepared for the current captcha uuid; the source is replaced
                // each time a new captcha arrives.
                mediaPlayer.start();
            }
        });
        refresh_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a fresh captcha. Failures are ignored, leaving the old image, uuid and
                // audio in place.
                Api.getInstance(LoginActivity.this).getImgCode(new BaseSingleObserver() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onSuccessful(Object o) {
                        BaseResponse response = (BaseResponse) o;

                        Log.e("LoginActivity", "img:" + ((ImgCodeBean) response.getData()).getImg());
                        // The server sends the image as base64 text, so it is wrapped in a GIF
                        // data URI for Glide to decode.
                        Glide.with(LoginActivity.this).load("data:image/gif;base64," + ((ImgCodeBean) response.getData()).getImg()).into(captchaImg);
                        uuid = ((ImgCodeBean) response.getData()).getUuid();
                        voiceUrl = "https://voice.example//app/speak?uuid=" + uuid;
                        Log.e("LoginActivity", "voiceUrl:" + voiceUrl);
                        // reset returns the player to its idle state, which MediaPlayer requires
                        // before setDataSource can be called again. prepareAsync then loads the
                        // audio without blocking the UI thread, and an IOException from
                        // setDataSource is rethrown unchecked.
                        mediaPlayer.reset();
                        try {
                            mediaPlayer.setDataSource(voiceUrl);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public String initTitle() {
        // Clears the base class's isHaveBack flag as a side effect before returning the title.
        isHaveBack = false;
        return getString(R.string.sos_login_title_HKSOS);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The selected state of agreementButton is the tick that sendVerificationCode requires; a
        // tap on tvAgreement opens AgreementActivity instead.
        int id = v.getId();
        if (id == R.id.agreementButton) {
            if (!ButtonUtils.isFastDoubleClick(R.id.agreementButton)) {
                agreementButton.setSelected(!agreementButton.isSelected());
            }

        } else if (id == R.id.tvAgreement) {
            if (!ButtonUtils.isFastDoubleClick(R.id.tvAgreement)) {
                startActivity(new Intent(this, AgreementActivity.class));
            }
        }
    }

    /**
     * Binds views, prefills the number and area code from the intent and loads the first captcha.
     * It then sets up the morphing button and area-code spinner, starts the plugin or permission
     * flow, styles the agreement link and fonts, and registers for passive location when
     * permission is already held.
     */
    @Override
    public void initView() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        countDownButton = findViewById(R.id.textVerifyGet);
        textTel = findViewById(R.id.textTel);
        agreementButton = findViewById(R.id.agreementButton);
        tvAgreement = findViewById(R.id.tvAgreement);
        captchaLin = findViewById(R.id.captcha);
        captchaEd = findViewById(R.id.captcha_ed);
        captchaImg = findViewById(R.id.captcha_img);
        laba = findViewById(R.id.laba);
        refresh_code = findViewById(R.id.refresh_code);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(phoneNumber)) {
            textTel.setText(phoneNumber);
        }
        // Applies InputFilterUtil.filterNoEmoji with 4 to the captcha field; the phone field gets
        // the same helper with 8 or 11 when an area code is selected.
        captchaEd.setFilters(InputFilterUtil.filterNoEmoji(4));
        // Registered here and unregistered in onDestroy through the same activity instance.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(captchaEd).register();//防止软件盘遮挡

        areaCode = getIntent().getStringExtra("areaCode");

        // For these three codes the captcha row is hidden and its text cleared, matching what the
        // spinner listener does for the same codes.
        if ("+852".equals(areaCode) || "+853".equals(areaCode)
                || "+86".equals(areaCode)) {
            captchaLin.setVisibility(View.GONE);
            imgCode = "";
            captchaEd.setText("");
        }

        // Any non-empty value of this extra pre-ticks the agreement; what the value says is never
        // read.
        String extraStr = getIntent().getStringExtra("tvAgreement");
        if (!TextUtils.isEmpty(extraStr)) {
            //默认同意
            agreementButton.setSelected(true);
        }
        // The first captcha is requested even when the row is hidden. sendVerifyCode then blanks
        // uuid and imgCode in that case, so the fetched uuid is not sent.
        Api.getInstance(this).getImgCode(new BaseSingleObserver() {

            @Override
            public void onSuccessful(Object o) {
                BaseResponse response = (BaseResponse) o;

                Log.e("LoginActivity", "img:" + ((ImgCodeBean) response.getData()).getImg());
                Glide.with(LoginActivity.this).load("data:image/gif;base64," + ((ImgCodeBean) response.getData()).getImg()).into(captchaImg);
                uuid = ((ImgCodeBean) response.getData()).getUuid();
                voiceUrl = "https://voice.example//app/speak?uuid=" + uuid;
                Log.e("LoginActivity", "voiceUrl:" + voiceUrl);
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(voiceUrl);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
        morphingButton = findViewById(R.id.btnMorph1);
        morphingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorphingButton btnMorph = morphingButton;

                // Alternates between the two states, with the animation length taken from the
                // mb_animation integer resource.
                if (mMorphCounter1 == 0) {
                    mMorphCounter1++;
                    morphToSelect(btnMorph, integer(R.integer.mb_animation));
                } else if (mMorphCounter1 == 1) {
                    mMorphCounter1 = 0;
                    morphToShow(btnMorph, integer(R.integer.mb_animation));
                }
            }
        });

        // Sets the initial show state, passing 0 instead of the mb_animation length that taps use.
        morphToShow(morphingButton, 0);

        spinnerAreaCode = findViewById(R.id.spinner_area_code);
        // Items come from the area_codes_array resource and are shown in black through
        // CustomSpinnerAdapter.
        CharSequence[] areaCodesArray = getResources().getTextArray(R.array.area_codes_array);
        ArrayAdapter<CharSequence> adapter = new CustomSpinnerAdapter(
                this,
                android.R.layout.simple_spinner_item,
                areaCodesArray,
                ContextCompat.getColor(this, R.color.black)
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAreaCode.setAdapter(adapter);

        // Looks up the intent's area code in the list. Only String items equal to it count, and
        // with no match or no code, position 0 is selected. For example, if "+853" sits at
        // position 2, the spinner opens on position 2.
        int defaultIndex = 0;
        if (!TextUtils.isEmpty(areaCode)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof String && ((String) item).equals(areaCode)) {
                    defaultIndex = i;
                    break;
                }
            }
        }

        spinnerAreaCode.setSelection(defaultIndex);

        spinnerAreaCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection resets the captcha state and sets the phone length filter. "+86"
                // gets 11 and hides the captcha; "+852" and "+853" get 8 and hide it; any other
                // code gets 11 and shows it. A null item only logs.
                Object item = parent.getItemAtPosition(position);
                if (item != null) {
                    areaCode = item.toString();
                    if ("+86".equals(areaCode)) {
                        textTel.setFilters(InputFilterUtil.filterNoEmoji(11));

                        captchaLin.setVisibility(View.GONE);
                        imgCode = "";
                        uuid = "";
                        captchaEd.setText("");
                    } else if ("+852".equals(areaCode)) {
                        textTel.setFilters(InputFilterUtil.filterNoEmoji(8));
                        captchaLin.setVisibility(View.GONE);
                        imgCode = "";
                        uuid = "";
                        captchaEd.setText("");
                    } else if ("+853".equals(areaCode)) {
                        textTel.setFilters(InputFilterUtil.filterNoEmoji(8));
                        captchaLin.setVisibility(View.GONE);
                        imgCode = "";
                        uuid = "";
                        captchaEd.setText("");
                    } else {
                        textTel.setFilters(InputFilterUtil.filterNoEmoji(11));
                        captchaLin.setVisibility(View.VISIBLE);
                        captchaEd.setText("");
                        imgCode = "";
                        uuid = "";
                    }


                    // A new captcha is fetched on every selection, even when the row is hidden, so
                    // uuid is filled again after the reset above.
                    Api.getInstance(LoginActivity.this).getImgCode(new BaseSingleObserver() {

                        @Override
                        public void onSuccessful(Object o) {
                            BaseResponse response = (BaseResponse) o;

                            Log.e("LoginActivity", "img:" + ((ImgCodeBean) response.getData()).getImg());
                            Glide.with(LoginActivity.this).load("data:image/gif;base64," + ((ImgCodeBean) response.getData()).getImg()).into(captchaImg);
                            uuid = ((ImgCodeBean) response.getData()).getUuid();
                            voiceUrl = "https://voice.example//app/speak?uuid=" + uuid;
                            Log.e("LoginActivity", "voiceUrl:" + voiceUrl);
                            mediaPlayer.reset();
                            try {
                                mediaPlayer.setDataSource(voiceUrl);
                                mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }
                    });

                } else {
                    // 处理areaCode为空的情况
                    Log.e("LoginActivity", "areaCode is null");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 当没有任何项被选中时执行的代码
            }
        });

        //申请所有需要权限
        if (permissionDialogFragment == null) {
            // Each dialog is created only while its field is still null, so an existing instance
            // is reused.
            permissionDialogFragment = new PermissionDialogFragment();
        }
        if (pluginRequiredDialogFragment == null) {
            pluginRequiredDialogFragment = new PluginRequiredDialogFragment();
        }
        // When PluginUtils reports ALL, the permission chain starts at once. Any other result
        // shows the plugin dialog first, and the chain starts from that dialog's close callback.
        PluginEnum pe = PluginUtils.requiredPlugInInstalled(mContext);

        if (pe == PluginEnum.ALL) {
            initCheckPermission();
        } else {
            pluginRequiredDialogFragment.setListener(new PluginRequiredDialogFragment.FragmentClickListener() {
                @Override
                public void close() {
                    initCheckPermission();
                }
            });
            // If a dialog is already added under this tag it is left alone, so a second copy is
            // not shown on top of it.
            Fragment f = getSupportFragmentManager().findFragmentByTag("pluginRequiredDialogFragment");
            if (f != null && f.isAdded()) {
                Log.d("LoginActivity", "showRequiredPluginDialog: exists...");
            } else {
                // checked(pe, "1") waits for the dialog's onInitComplete rather than running right
                // after showNow.
                pluginRequiredDialogFragment.setOnInitListener(new PluginRequiredDialogFragment.OnInitListener() {
                    @Override
                    public void onInitComplete() {
                        pluginRequiredDialogFragment.checked(pe, "1");
                    }
                });
                FragmentManager fm = getSupportFragmentManager();
                pluginRequiredDialogFragment.showNow(fm, "pluginRequiredDialogFragment");
            }


        }


        // Builds the description followed by a link with an empty href; Html.fromHtml turns the
        // anchor into a URLSpan covering the second string.
        String htmlString = String.format("%s<a href=\"\">%s</a>",
                getString(R.string.sos_login_agreement_des_1),
                getString(R.string.sos_login_agreement_des_2));

        tvAgreement.setText(Html.fromHtml(htmlString));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Each URLSpan is copied onto a fresh builder over the same range, and that range is also
        // made black and bold. Any spans outside the links are dropped by clearSpans.
        CharSequence text = tvAgreement.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvAgreement.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans

            for (URLSpan url : urls) {
                URLSpan u = new URLSpan(url.getURL());
                style.setSpan(u, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.BLACK), sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
                style.setSpan(boldSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
            }
            tvAgreement.setText(style);
        }

        // Locales whose language code contains "en" switch the title, description and send button
        // to the Sora fonts; other languages keep the layout's fonts.
        if (Locale.getDefault().getLanguage().contains("en")) {
            Typeface soraBold = ResourcesCompat.getFont(mContext, R.font.sora_bold);
            Typeface soraRegular = ResourcesCompat.getFont(mContext, R.font.sora_regular);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setTypeface(soraBold);
            TextView tvDesc = findViewById(R.id.tv_desc);
            tvDesc.setTypeface(soraRegular);
            countDownButton.setTypeface(soraBold);
        }

        // Raises the language row above the navigation bar by setting the bottom margin to the bar
        // height plus 35 pixels. For example, a 126-pixel bar gives 161.
        if (isNavigationBarExist(mContext)) {
            LinearLayout languageLin = findViewById(R.id.language_line);
            int navigationBarHeight = BarUtils.getNavBarHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)  languageLin.getLayoutParams();
            layoutParams.bottomMargin = navigationBarHeight + 35;
            languageLin.setLayoutParams(layoutParams);
        }

        // Passive updates with 0 ms and 0 m minimums receive every fix that other requests
        // produce, without asking for a fix of their own. Registration needs fine or coarse
        // location already granted; otherwise it happens later, in the background-location result
        // branch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //有当前APP被动更新位置的权限
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener);
        }
    }


    /**
     * Reattaches to the shared countdown. If its timer exists, the new listener is set and the
     * label is painted at once from getRemainingTime. If not, the listener is set and the
     * countdown restarts from any positive remaining time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (CountDownButtonSingletonMode.getInstance().timer != null) {
            CountDownButtonSingletonMode.getInstance().setOnCountDownListener(new CountDownButtonSingletonMode.OnCountDownListener() {
                @Override
                public void onTick(int seconds) {
                    // A tick of 0 shows the reset title and re-enables the button; any other value
                    // fills the countdown format, so 42 seconds shows that string with 42.
                    String text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), seconds);
                    if (seconds == 0) {
                        countDownButton.setClickable(true);
                        text = getString(R.string.sos_login_send_btn_reset_title);
                    }
                    countDownButton.setText(text);
                }

                @Override
                public void onFinish() {
                    countDownButton.setText(R.string.sos_login_send_btn_reset_title);
                    countDownButton.setClickable(true);
                }
            });
            if (CountDownButtonSingletonMode.getInstance().timer != null) {
                int remainingTime = CountDownButtonSingletonMode.getInstance().getRemainingTime();
                String text;
                // Paints the label now instead of waiting for the next tick. A remaining time of 0
                // means the reset title and a clickable button; otherwise, for example, 30 shows
                // the countdown format with 30 and the button stays disabled.
                if (remainingTime == 0) {
                    text = getString(R.string.sos_login_send_btn_reset_title);
                    countDownButton.setClickable(true);
                } else {
                    text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), remainingTime);
                    countDownButton.setClickable(false);

                }
                countDownButton.setText(text);
            }
        } else {
            CountDownButtonSingletonMode.getInstance().setOnCountDownListener(new CountDownButtonSingletonMode.OnCountDownListener() {
                @Override
                public void onTick(int seconds) {
                    String text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), seconds);
                    if (seconds == 0) {
                        text = getString(R.string.sos_login_send_btn_reset_title);
                        countDownButton.setClickable(true);
                    }
                    countDownButton.setText(text);

                }

                @Override
                public void onFinish() {
                    countDownButton.setText(R.string.sos_login_send_btn_reset_title); // 倒计时归零时恢复原始文本
                    countDownButton.setClickable(true); // 计时器结束时可以点击
                }
            });
            // With no timer, a positive remaining time restarts the countdown from that value;
            // zero leaves the button as it is.
            if (CountDownButtonSingletonMode.getInstance().getRemainingTime() > 0) {
                CountDownButtonSingletonMode.getInstance().startCountdown(CountDownButtonSingletonMode.getInstance().getRemainingTime());
            }
        }

    }

    /**
     * Unregisters the keyboard helper and releases the player. The shared countdown is cancelled
     * only when isRecreating is false.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //防止软件盘遮挡
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
        mediaPlayer.release();
        if (!isRecreating) {
            CountDownButtonSingletonMode.getInstance().cancelCountdown();
        }
    }


    /**
     * Ignores events with no bean or an empty type. For "application_status_record_log",
     * welcomeAuthorization runs again when three things hold: the first-permission flag is still
     * set, the welcome-explanation flag is already cleared, and the welcome dialog is either
     * absent or not showing as a dialog.
     */
    @Override
    public void onMessageEvent(EventUtil eventUtil) {
        if (null == eventUtil) {
            return;
        }
        if (eventUtil.getPushBean() == null || eventUtil.getPushBean().getType() == null || eventUtil.getPushBean().getType().isEmpty()) {
            return;
        }
        String type = eventUtil.getPushBean().getType();
        switch (type) {
            case "application_status_record_log":
                if (userManager.isFirstPermission()) {
                    if (!userManager.isFirstPermissionNotShowAllExplain()) {
                        //首次进入
                        Log.d("LoginActivity", "onRequestPermissionsResult: application_status_record_log");
                        WelcomePermissionDialogFragment welcomePermissionDialogFragment = (WelcomePermissionDialogFragment)
                                getSupportFragmentManager().findFragmentByTag("welcomePermissionDialogFragment");
                        if (welcomePermissionDialogFragment == null || !(welcomePermissionDialogFragment.getShowsDialog())) {
                            welcomeAuthorization();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("LoginActivity", "onNewIntent");
    }

    /**
     * Static, so one listener is shared by every LoginActivity. Each fix is logged and stored in
     * UserManager; the status and provider callbacks do nothing.
     */
    public static LocationListener locationListener = new LocationListener() {//接收更新
        @Override
        public void onLocationChanged(@NonNull Location location) {

            Log.e("LoginActivity", location.toString());
            UserManager.getInstance().setCurrentLocation(location);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {

        }
    };

    /**
     * True when onCreate received a saved state; onDestroy reads it to decide whether to cancel
     * the countdown.
     */
    private boolean isRecreating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRecreating = savedInstanceState != null;
        // When ActivityUtil counts more than two activities, every one except LoginActivity is
        // finished; with two or fewer, nothing is closed.
        int s = ActivityUtil.getInstance().getActivityStackCount();
        if (s > 2) {
            ActivityUtil.getInstance().finishAllActivityExcept(LoginActivity.class);
        }
        getIntent();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }


    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    /**
     * Uses request code 901; its result branch asks for background location next.
     */
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 901);
    }

    /**
     * Only POST_NOTIFICATIONS is checked. When it is already granted nothing is requested, and no
     * 900 result arrives.
     */
    public void requestNotificationPermission() {
        String permission;
        permission = Manifest.permission.POST_NOTIFICATIONS;
        String[] permissions = {permission};
        // 检查权限通知和取消通知的必备权限
        boolean hasAllPermissions = true;
        // 检查每个权限
        for (String p : permissions) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;  // 一旦有权限未授予，置为false并跳出循环
                break;
            }
        }

        // 如果任一权限未授予，请求权限
        if (!hasAllPermissions) {
            requestPermissions(permissions, 900);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 900, the notification result. On grant the chain moves to location: it goes
        // straight to the battery check when GPS permission is already authorized, and otherwise
        // requests fine location with 901. On denial the notification status is checked again, and
        // the explanation dialog is shown unless it is authorized.
        if (requestCode == 900) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意了通知权限，检查定位权限
                Log.d("LoginActivity", "用户同意了通知权限");
                PermissionCallbackListener callback = new PermissionCallbackListener() {
                    @Override
                    public void callback() {
                        checkForBatteryOptimization();
                    }
                };
                AppPermissionUtil.checkPermissionForGps(new AppPermissionUtil.AppPermissionResultInterface() {
                    @Override
                    public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                        if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                            //权限已经打开
                            if (callback != null) {
                                callback.callback();
                            }
                        } else {
                            // 请求定位权限
                            requestLocationPermission();
                        }
                    }
                }, LoginActivity.this);

            } else {
                // 用户拒绝了通知权限，需要手动开启
                Log.d("LoginActivity", "用户拒绝了通知权限，需要手动开启");

                AppPermissionUtil.checkForNotificationPermission(new AppPermissionUtil.AppPermissionResultInterface() {
                    @Override
                    public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                        if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                            //权限已经打开
                            Log.e("LoginActivity", "notification: 权限满足");

                        } else {
                            //解释并且跳转设置
                            showExplanationDialog(appPermissionEnum);
                        }

                    }
                }, LoginActivity.this);
            }
        } else if (requestCode == 1) {
            // 后台定位权限申请结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Request code 1, the background-location result. If location is on and a location
                // permission is held, passive updates are registered. The battery check runs only
                // when GPS is enabled, location is on and fine location is granted; if any of
                // these is false, or the request was denied, control falls through to the GPS
                // check below.
                boolean isGpsEnabled = Permission.isGpsEnabled(mContext);
                boolean isLocationEnabled = false;
                if (locationManager != null) {
                    isLocationEnabled = locationManager.isLocationEnabled();
                    if (isLocationEnabled) {
                        // 有当前APP被动更新位置的权限
                        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener);
                        }
                        isLocationEnabled = true;
                    }
                }
                boolean isPreciseLocationGranted = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (isGpsEnabled && isLocationEnabled && isPreciseLocationGranted) {
                    checkForBatteryOptimization();
                    Log.d("LoginActivity", "用户同意了后台定位权限和始终允许,校验电量优化");
                    return;
                }
            }
            // 用户拒绝了定位权限，需要手动开启
            Log.d("LoginActivity", "用户拒绝了定位权限，需要手动开启");
            // Reached on denial or when one of the three conditions failed; an authorized status
            // only logs, and any other status opens the explanation dialog.
            AppPermissionUtil.checkPermissionForGps(new AppPermissionUtil.AppPermissionResultInterface() {
                @Override
                public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                    if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                        //权限已经打开
                        Log.e("LoginActivity", "showLocationPermissionExplanation 权限满足");
                    } else {
                        //解释并且跳转设置
                        showExplanationDialog(appPermissionEnum);
                    }

                }
            }, LoginActivity.this);
        } else if (requestCode == 901) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意了精确定位权限，检查后台定位权限
                Log.d("LoginActivity", "用户同意精确定位权限,校验后台定位权限");

                // Background location is asked for only after fine location is granted, under
                // request code 1.
                requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);

            } else {
                // 用户拒绝了定位权限，需要手动开启
                Log.d("LoginActivity", "用户拒绝了精确定位权限，需要手动开启");
                AppPermissionUtil.checkPermissionForGps(new AppPermissionUtil.AppPermissionResultInterface() {
                    @Override
                    public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                        if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                            //权限已经打开
                            Log.e("LoginActivity", "showLocationPermissionExplanation 权限满足");
                        } else {
                            //解释并且跳转设置
                            showExplanationDialog(appPermissionEnum);
                        }

                    }
                }, LoginActivity.this);

            }
        } else {
            // Any other request code is passed to the base class.
            Log.d("LoginActivity", "onRequestPermissionsResult: other");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //校验电量优化
    private void checkForBatteryOptimization() {
        // The first-permission flag is cleared whatever the outcome, so reaching this step marks
        // the chain as done. When the status is not authorized, the system's
        // ignore-battery-optimization request opens for this app's "package:" URI.
        AppPermissionUtil.checkForBatteryOptimization(new AppPermissionUtil.AppPermissionResultInterface() {
            @Override
            public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                userManager.setFirstPermission(false);
                if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                    //权限已经打开
                    Log.e("LoginActivity", "checkBatteryOptimizationEnabled: 权限满足");

                } else {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }

            }
        }, LoginActivity.this);
    }

    /**
     * Shows the explanation dialog only when none of the welcome, location or notification
     * permission dialogs is added and permissionDialogFragment itself is not yet added; otherwise
     * it only logs.
     */
    private void showExplanationDialog(AppPermissionUtil.AppPermissionEnum permissionStatus) {
        // 显示解释弹窗
        Log.d("LoginActivity", "onRequestPermissionsResult: showExplanationDialog");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment welcomeFragment = fragmentManager.findFragmentByTag("welcomePermissionDialogFragment");
        Fragment locationFragment = fragmentManager.findFragmentByTag("locationPermissionDialogFragment");
        Fragment notificationPermission = fragmentManager.findFragmentByTag("notificationPermissionDialogFragment");
        if (welcomeFragment != null && welcomeFragment.isAdded() ||
                locationFragment != null && locationFragment.isAdded() ||
                notificationPermission != null && notificationPermission.isAdded()

        ) {
            // 等待其他事件结束,无需操作
            Log.d("LoginActivity", "已存在请求权限弹窗");
            return;
        }
        if (permissionDialogFragment == null || !permissionDialogFragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            permissionDialogFragment.showNow(fm, "permissionDialogFragment");
            // 确保Fragment已经完全初始化
            if (permissionDialogFragment.isInitialized) {
                // checked needs the dialog to be initialized, so it runs at once when
                // isInitialized is already true after showNow, and otherwise from onDialogReady.
                permissionDialogFragment.checked(permissionStatus);
            } else {
                permissionDialogFragment.setDialogReadyListener(new PermissionDialogFragment.OnDialogReadyListener() {
                    @Override
                    public void onDialogReady(PermissionDialogFragment fragment) {
                        // 执行 DialogFragment 准备好后的操作
                        permissionDialogFragment.checked(permissionStatus);
                    }
                });
            }

            return;
        }
        Log.d("LoginActivity", "已存在请求权限弹窗");
    }

    public void sendVerificationCode() {
        // Checks run in order, and the first failure shows one toast. They are: empty number;
        // wrong length, where "+852" and "+853" need exactly 8 characters, "+86" needs 11 and
        // every code needs at least 6; empty captcha while its row is visible; a send button label
        // other than the send or reset title, meaning a countdown is running; and an unticked
        // agreement. For example, "+852" with 1234567 fails on its length of 7.
        phoneNumber = textTel.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.sos_login_phone_empty, Toast.LENGTH_SHORT).show();
        } else if (((phoneNumber.length() != 8) && "+853".equals(areaCode))
                || ((phoneNumber.length() != 8) && "+852".equals(areaCode))
                || ("+86".equals(areaCode) && phoneNumber.length() != 11)
                || (phoneNumber.length() < 6)) {
            Toast.makeText(this, R.string.sos_login_phone_invalid, Toast.LENGTH_SHORT).show();
        } else if (captchaLin.getVisibility() == View.VISIBLE && TextUtils.isEmpty(captchaEd.getText().toString().trim())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (!countDownButton.getText().toString().equals(getString(R.string.sos_login_send_btn_reset_title)) && (!countDownButton.getText().toString().equals(getString(R.string.sos_login_send_btn_title)))) {
            Toast.makeText(this, R.string.sos_please_wait, Toast.LENGTH_SHORT).show();
        } else if (!agreementButton.isSelected()) {
            Toast.makeText(this, R.string.sos_login_agree_protocol, Toast.LENGTH_SHORT).show();
        } else {
            // Reached only after every check above has passed.
            sendVerifyCode();
        }
    }

    public void sendVerifyCode() {
        // The progress dialog is dismissed in both the success and the error callback.
        showNonBackProgress();
        //发送验证码
        String areaCodeString = "";
        try {
            // The area code is URL-encoded, so "+852" is sent as "%2B852"; if encoding failed, the
            // empty string would be sent instead.
            areaCodeString = URLEncoder.encode(areaCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        imgCode = captchaEd.getText().toString().trim();
        // A hidden captcha row blanks both uuid and imgCode, overriding whatever the spinner or
        // earlier fetches stored.
        if (captchaLin.getVisibility() == View.GONE) {
            uuid = "";
            imgCode = "";
        }
        SendVerificationCodeBean sendVerificationCodeBean = new SendVerificationCodeBean();
        sendVerificationCodeBean.setInternationCode(areaCodeString);
        sendVerificationCodeBean.setPhone(phoneNumber);
        sendVerificationCodeBean.setUuid(uuid);
        sendVerificationCodeBean.setCode(imgCode);
        Api.getInstance(this).sendVerificationCode(new BaseSingleObserver() {
            // onSubscribe is overridden with an empty body, so the Disposable is not kept here.
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(Object o) {
                BaseResponse response = (BaseResponse) o;
                Log.e("LoginActivity", "onSuccessful: " + response.getData());
                // On success the button is disabled, the running countdown is cancelled, and
                // Login2Activity opens with the field's current text and the area code.
                // IdentityStatus receives String.valueOf of the data, which is "null" when no data
                // came back.
                countDownButton.setClickable(false);
                dismissNonBackProgress();
                Toast.makeText(mContext, R.string.sos_login_send_code_success, Toast.LENGTH_SHORT).show();
                IdentityStatus.init(String.valueOf(response.getData()));
                Intent intent = new Intent(LoginActivity.this, Login2Activity.class);
                intent.putExtra("phoneNumber", textTel.getText().toString());
                intent.putExtra("areaCode", areaCode);
                CountDownButtonSingletonMode.getInstance().cancelCountdown();
                startActivity(intent);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the error goes to NetworkError and a toast, and a new captcha is
                // fetched so the next attempt uses a fresh uuid.
                Log.e("LoginActivity", "onError: " + throwable.message);
                NetworkError.error(mContext, throwable);
                dismissNonBackProgress();
                Toast.makeText(mContext, throwable.message, Toast.LENGTH_SHORT).show();
                Api.getInstance(LoginActivity.this).getImgCode(new BaseSingleObserver() {

                    @Override
                    public void onSuccessful(Object o) {
                        BaseResponse response = (BaseResponse) o;

                        Log.e("LoginActivity", "img:" + ((ImgCodeBean) response.getData()).getImg());
                        Glide.with(LoginActivity.this).load("data:image/gif;base64," + ((ImgCodeBean) response.getData()).getImg()).into(captchaImg);
                        uuid = ((ImgCodeBean) response.getData()).getUuid();
                        voiceUrl = "https://voice.example//app/speak?uuid=" + uuid;
                        Log.e("LoginActivity", "voiceUrl:" + voiceUrl);
                        mediaPlayer.reset();
                        try {
                            mediaPlayer.setDataSource(voiceUrl);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });

            }
        }, sendVerificationCodeBean);

    }

    /**
     * 权限
     */


    public interface PermissionCallbackListener {
        /**
         * One-method callback used to chain permission steps, written as a lambda in
         * initCheckPermission and as anonymous classes elsewhere.
         */
        void callback();
    }

    /**
     * Starts the permission chain. If notifications are authorized, it checks GPS, going to the
     * battery check when that is authorized and to requestLocationPermission otherwise. If
     * notifications are not authorized, it requests them, and the chain resumes in
     * onRequestPermissionsResult under code 900.
     */
    public final void welcomeAuthorization() {
        PermissionCallbackListener locationCallbackListener = new PermissionCallbackListener() {
            @Override
            public void callback() {
                checkForBatteryOptimization();
            }
        };
        PermissionCallbackListener callbackListener = new PermissionCallbackListener() {
            @Override
            public void callback() {
                AppPermissionUtil.checkPermissionForGps(new AppPermissionUtil.AppPermissionResultInterface() {
                    @Override
                    public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                        if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                            //权限已经打开
                            if (locationCallbackListener != null) {
                                locationCallbackListener.callback();
                            }

                        } else {
                            requestLocationPermission();
                        }
                    }
                }, LoginActivity.this);
            }
        };
        AppPermissionUtil.checkForNotificationPermission(new AppPermissionUtil.AppPermissionResultInterface() {
            @Override
            public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                    //权限已经打开
                    if (callbackListener != null) {
                        callbackListener.callback();
                    }
                    // This log runs after the location step has been started, not before it.
                    Log.e("LoginActivity", "checkNotificationPermission: 权限满足");
                } else {
                    requestNotificationPermission();
                }
            }
        }, LoginActivity.this);

    }

}
