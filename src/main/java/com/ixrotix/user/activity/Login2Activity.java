/*
 * Second step of a phone login: six one-character boxes collect the verification code for the
 * phone number and area code passed in the starting intent, and submitting sends them to log in. A
 * singleton countdown paces code requests; onResume attaches a listener that drives the resend
 * button and starts the countdown if no timer exists, and onPause swaps in a static idle listener.
 * A successful login stores the token, then getUserMessage copies the profile into UserManager,
 * sends the push registration id and fetches the current trip before routing to the main, profile
 * setup or welcome screen. Five failed logins send the user back to LoginActivity with a captcha
 * requested.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.BarUtils;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.animation.login.MorphingButton;
import com.ixrotix.user.animation.login.PhoneUnderlineClickSpan;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.bean.LoginBean;
import com.ixrotix.user.bean.SendVerificationCodeBean;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.java.PushManager;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.CountDownButtonSingletonMode;
import com.ixrotix.user.view.VerticalImageSpan;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class Login2Activity extends BaseActivity {
    public String phoneNumber;
    public String areaCode;
    /**
     * The six code boxes, one digit each, filled in onCreate; array order is digit order, both for
     * focus movement and for joining the code in login.
     */
    public EditText[] editTexts = new EditText[6];
    public TextView submit;
    public TextView countDownButton;
    public TextView login_description;
    public MorphingButton morphingButton;
    /**
     * Toggles between 0 and 1 on each tap of the morphing button, choosing which of the two shapes
     * to morph to next.
     */
    public int mMorphCounter1 = 0;
    public final UserManager userManager = UserManager.getInstance();
    /**
     * Result code set on this activity just before it finishes after a completed login, on both
     * outcomes of the trip request.
     */
    public static final int LOGIN_SUCCESS = 100;
    /**
     * Failed login replies for this activity instance; it is never reset here, and only reaching
     * exactly 5 triggers the return to the captcha login.
     */
    public int errorNum = 0;

    @Override
    public void initListener() {
        submit.setOnClickListener(this);
        countDownButton.setOnClickListener(this);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_login2;
    }

    @Override
    public String initTitle() {
        isHaveBack = false;
        return getString(R.string.sos_login_title_HKSOS);
    }

    @Override
    public void initView() {
        submit = findViewById(R.id.submit);
        countDownButton = findViewById(R.id.textVerifyGet);
        // Matches any default language code containing "en", which swaps the resend and submit
        // buttons to the bold font.
        if (Locale.getDefault().getLanguage().contains("en")) {
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.sora_bold);
            countDownButton.setTypeface(typeface);
            submit.setTypeface(typeface);
        }
        // Lifts the language row above the navigation bar: for a 48 px bar the bottom margin
        // becomes 48 + 35 = 83 px.
        if (isNavigationBarExist(mContext)) {
            LinearLayout languageLine = findViewById(R.id.language_line);
            int navigationBarHeight = BarUtils.getNavBarHeight();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) languageLine.getLayoutParams();
            params.bottomMargin = navigationBarHeight + 35;
            languageLine.setLayoutParams(params);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each button is guarded by its own id, so a fast second tap on the same button is dropped
        // without affecting the other.
        switch (v.getId()) {
            case R.id.textVerifyGet:
                if (ButtonUtils.isFastDoubleClick(R.id.textVerifyGet)) {
                    return;
                }
                sendVerificationCode();
                break;
            case R.id.submit:
                if (ButtonUtils.isFastDoubleClick(R.id.submit)) {
                    return;
                }
                login(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editTexts[0] = findViewById(R.id.edt_code_1);
        editTexts[1] = findViewById(R.id.edt_code_2);
        editTexts[2] = findViewById(R.id.edt_code_3);
        editTexts[3] = findViewById(R.id.edt_code_4);
        editTexts[4] = findViewById(R.id.edt_code_5);
        editTexts[5] = findViewById(R.id.edt_code_6);
        for (int i = 0; i < editTexts.length; i++) {
            // The last box gets no next box, so a digit typed there keeps focus in place.
            if (i == editTexts.length - 1) {
                editTexts[i].addTextChangedListener(new PinTextWatcher(editTexts[i], null));
            } else {
                editTexts[i].addTextChangedListener(new PinTextWatcher(editTexts[i], editTexts[i + 1]));
            }

            // Copied into a final local so each key listener remembers its own box index.
            final int currentIndex = i;
            // Backspace on an empty box clears the previous box and moves focus back to it
            editTexts[i].setOnKeyListener((v, keyCode, event) -> {
                // Both delete branches return true, so the framework's own deletion never runs; in
                // a box that holds text the press only clears that box and focus stays there.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (editTexts[currentIndex].getText().length() <= 0 && currentIndex > 0) {
                        editTexts[currentIndex - 1].setText("");
                        editTexts[currentIndex - 1].requestFocus();
                    } else {
                        editTexts[currentIndex].setText("");
                    }
                    return true;
                }
                return false;
            });

        }

        // areaCode must be non-null with at least one character, since its first character is
        // dropped: "+852" with "12345678" gives "+(852)12345678".
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        areaCode = getIntent().getStringExtra("areaCode");
        login_description = findViewById(R.id.verify_description);
        String phone = ("+(" + areaCode.substring(1, areaCode.length()) + ")" + phoneNumber);
        String l_description = getString(R.string.sos_login_verify_content_desc, phone);
        // Locates the phone text inside the formatted description so the clickable span can cover
        // exactly those characters.
        int clickableStart = l_description.indexOf(phone);
        int clickableEnd = clickableStart + phone.length();

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.edit_phone);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        SpannableStringBuilder builder = new SpannableStringBuilder(l_description);
        // Four spaces are appended and the icon span covers only the third one: a 40-character
        // description becomes 44 long and the icon spans 42 to 43, leaving space on both sides.
        builder.append("    ");
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);

        builder.setSpan(imageSpan, builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In English only the text before the phone number gets the regular font; the phone span
        // keeps its own styling.
        if (Locale.getDefault().getLanguage().contains("en")) {
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.sora_regular);
            builder.setSpan(new TypefaceSpan(typeface), 0, clickableStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Tapping the phone number closes this screen, so the user can go back and change the
        // number.
        builder.setSpan(new PhoneUnderlineClickSpan(mContext, phone, new PhoneUnderlineClickSpan.OnClickListener() {
            @Override
            public void onClick(String phone) {
                finish();
            }
        }), clickableStart, clickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        login_description.setText(builder);
        // LinkMovementMethod is what delivers taps to the clickable phone span inside the
        // TextView.
        login_description.setMovementMethod(LinkMovementMethod.getInstance());
        // Consumes only ACTION_DOWN so the TextView never sees the press; later events, including
        // ACTION_UP, still reach it and its link handling.
        login_description.setOnTouchListener((v, event) -> {
            return event.getAction() == MotionEvent.ACTION_DOWN;
        });


        morphingButton = findViewById(R.id.btnMorph1);
        morphingButton.setOnClickListener(v -> {
            MorphingButton btnMorph = morphingButton;

            // First tap morphs to the select shape and sets the counter to 1; the next tap morphs
            // back to the show shape and resets it to 0.
            if (mMorphCounter1 == 0) {
                mMorphCounter1++;
                morphToSelect(btnMorph, integer(R.integer.mb_animation));
            } else if (mMorphCounter1 == 1) {
                mMorphCounter1 = 0;
                morphToShow(btnMorph, integer(R.integer.mb_animation));
            }
        });
        // Sets the starting shape with a duration of 0 instead of the animation length used for
        // taps.
        morphToShow(morphingButton, 0);
    }

    /**
     * Listener left on the shared countdown while this screen is not in the foreground, so the
     * singleton holds no reference to this activity or its views.
     */
    private static final CountDownButtonSingletonMode.OnCountDownListener IDLE_COUNT_DOWN_LISTENER =
            new CountDownButtonSingletonMode.OnCountDownListener() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onTick(int seconds) {
                }
            };

    @Override
    public void onPause() {
        super.onPause();
        // onResume attaches this screen's listener again.
        CountDownButtonSingletonMode.getInstance().setOnCountDownListener(IDLE_COUNT_DOWN_LISTENER);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An existing timer means a countdown is already running or has finished, so this screen
        // only attaches its listener and redraws the button from the remaining seconds.
        if (CountDownButtonSingletonMode.getInstance().timer != null) {
            CountDownButtonSingletonMode countDown = CountDownButtonSingletonMode.getInstance();
            countDown.setOnCountDownListener(new CountDownButtonSingletonMode.OnCountDownListener() {
                @Override
                public void onFinish() {
                    countDownButton.setText(R.string.sos_login_send_btn_reset_title);
                    countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer_black));
                    countDownButton.setClickable(true);
                }

                @Override
                public void onTick(int seconds) {
                    String text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), seconds);
                    // At zero the tick shows the reset title and dark background; making the
                    // button clickable is left to onFinish.
                    if (seconds == 0) {
                        text = getString(R.string.sos_login_send_btn_reset_title);
                        countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer_black));
                    }
                    countDownButton.setText(text);
                }
            });
            if (countDown.timer != null) {
                int remainingTime = countDown.getRemainingTime();
                String text;
                // Zero remaining seconds means the countdown already ended, so the button is
                // re-enabled at once instead of waiting for a callback.
                if (remainingTime == 0) {
                    text = getString(R.string.sos_login_send_btn_reset_title);
                    countDownButton.setClickable(true);
                    countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer_black));
                } else {
                    text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), remainingTime);
                    countDownButton.setClickable(false);
                }
                countDownButton.setText(text);
            }
        } else {
            // With no timer yet, this listener is attached first so the ticks from the countdown
            // started below reach the button.
            CountDownButtonSingletonMode.getInstance().setOnCountDownListener(new CountDownButtonSingletonMode.OnCountDownListener() {
                @Override
                public void onFinish() {
                    countDownButton.setText(R.string.sos_login_send_btn_reset_title);
                    countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer_black));
                    countDownButton.setClickable(true);
                }

                @Override
                public void onTick(int seconds) {
                    String text = String.format(getString(R.string.sos_login_send_btn_countdown_unit), seconds);
                    if (seconds == 0) {
                        text = getString(R.string.sos_login_send_btn_reset_title);
                        countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer_black));
                        countDownButton.setClickable(true);
                    } else {
                        countDownButton.setClickable(false);
                    }
                    countDownButton.setText(text);
                }
            });
            // Resumes any remaining seconds or else starts a full 90: 37 remaining gives 37, 0
            // gives 90.
            int seconds = CountDownButtonSingletonMode.getInstance().getRemainingTime() > 0
                    ? CountDownButtonSingletonMode.getInstance().getRemainingTime() : 90;
            CountDownButtonSingletonMode.getInstance().startCountdown(seconds);
        }
    }

    /**
     * Validates the six boxes and phone number, then posts the code with the encoded area code;
     * isOpenTravelMode becomes the visitor flag and is false from the submit button.
     */
    public void login(boolean isOpenTravelMode) {
        List<EditText> editTextList = Arrays.asList(editTexts);
        List<EditText> filteredEditTextList = editTextList.stream()
                .filter(editText -> !TextUtils.isEmpty(editText.getText().toString()))
                .collect(Collectors.toList());
        // Counts non-empty boxes; any blank box, such as five of six filled, shows the
        // invalid-code toast and stops.
        if (filteredEditTextList.size() != 6) {
            Toast.makeText(this, getString(R.string.login_code_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins box texts in order, so boxes "1" to "6" give "123456".
        String code = editTextList.stream()
                .filter(editText -> !TextUtils.isEmpty(editText.getText().toString()))
                .map(editText -> editText.getText().toString())
                .collect(Collectors.joining());
        Log.d("Login2Activity", "verify code entered");
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.sos_login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.sos_login_code_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Catches boxes holding more than one character, which pass the box count but give a code
        // longer than 6.
        if (!TextUtils.isEmpty(code) && code.length() != 6) {
            Toast.makeText(this, getString(R.string.login_code_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setCode(code);
        loginBean.setPhone(phoneNumber);
        loginBean.setVisitorFlag(isOpenTravelMode);
        // URL-encodes the area code, so "+852" is sent as "%2B852"; if encoding throws, an empty
        // string is sent.
        String encode = "";
        try {
            encode = URLEncoder.encode(areaCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        loginBean.setInternationCode(encode);
        // The progress dialog shown here is dismissed in both the success and error callbacks.
        showNonBackProgress();
        Api.getInstance(this).login(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                dismissNonBackProgress();
                Log.i("Login2Activity", "onSuccess: userLogin");
                // The response data is cast to the token string; it is stored and updateToken is
                // called before getUserMessage, in that order, so the profile request follows the
                // new token.
                userManager.setToken((String) baseResponse.getData());
                // A completed login stops the shared countdown so a later visit to this screen
                // starts from a fresh timer.
                CountDownButtonSingletonMode.getInstance().cancelCountdown();
                NetworkRequestInfo.updateToken();
                getUserMessage();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismissNonBackProgress();
                NetworkError.error(mContext, e);
                Log.e("Login2Activity", "onError: userLogin" + e.message);
                errorNum++;
                Log.e("Login2Activity", "onError: userLogin1" + errorNum);
                // After five failed attempts, go back to the login page with a captcha
                if (errorNum == 5) {
                    Log.e("Login2Activity", "onError: userLogin2" + errorNum);
                    Intent goIndex = new Intent(Login2Activity.this, LoginActivity.class);
                    goIndex.putExtra("showCaptcha", true);
                    startActivity(goIndex);
                    finish();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, loginBean);
    }

    /**
     * Moves focus from a box to the next one once the box holds exactly one character.
     */
    public final class PinTextWatcher implements TextWatcher {
        public EditText mCurrentEdt;
        public EditText mNextEdt;

        public PinTextWatcher(EditText edt, EditText editText) {
            this.mCurrentEdt = edt;
            this.mNextEdt = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only a length of exactly 1 moves focus, so clearing a box or pasting several
            // characters into it leaves focus where it is.
            if (editable.length() == 1 && mNextEdt != null) {
                mNextEdt.requestFocus();
            }
            // The last box only logs that the code is complete; login still waits for the submit
            // button.
            if (mCurrentEdt == editTexts[5]) {
                if (editable.length() == 1) {
                    Log.d("Login2Activity", "afterTextChanged: complete");
                }
            }
        }
    }

    /**
     * Requests a new code only when a phone number exists and the resend button is free.
     */
    public void sendVerificationCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.sos_login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends when the button is not selected or already shows the reset title; otherwise the
        // user is told to wait.
        if (!countDownButton.isSelected() || countDownButton.getText().toString().equals(getString(R.string.sos_login_send_btn_reset_title))) {
            sendVerifyCode();
        } else {
            Toast.makeText(this, R.string.sos_please_wait, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the encoded area code and phone number; on success it disables the button and restarts
     * the shared countdown at 90 seconds, whose ticks reach the button through the listener set in
     * onResume.
     */
    public void sendVerifyCode() {
        showNonBackProgress();
        String encode = "";
        try {
            encode = URLEncoder.encode(areaCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SendVerificationCodeBean sendVerificationCode = new SendVerificationCodeBean();
        sendVerificationCode.setInternationCode(encode);
        sendVerificationCode.setPhone(phoneNumber);
        Api.getInstance(this).sendVerificationCode(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                Log.e("Login2Activity", "onSuccessful: " + baseResponse.getData());
                countDownButton.setClickable(false);
                countDownButton.setBackground(getResources().getDrawable(R.drawable.edit_text_code_box_timer));
                CountDownButtonSingletonMode.getInstance().startCountdown(90);
                dismissNonBackProgress();
                Toast.makeText(mContext, R.string.sos_login_send_code_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Log.e("Login2Activity", "onError: " + e.message);
                NetworkError.error(mContext, e);
                dismissNonBackProgress();
                // Besides the shared network error handling, the raw error message is also shown
                // as a toast.
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, sendVerificationCode);
    }

    /**
     * Loads the logged-in profile into UserManager, sends the push registration id, then fetches
     * the current trip before opening the next screen and finishing this one.
     */
    public void getUserMessage() {
        Api.getInstance(this).getUserMessage(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                Log.i("Login2Activity", "onSuccessful: " + baseResponse.getData());
                UserBean userBean = (UserBean) baseResponse.getData();
                if (userBean != null) {
                    // When no login is recorded and the returned id differs from the stored id,
                    // the previous user's session, trip and plan state is cleared before the new
                    // profile is copied in.
                    if (!userManager.isLoginStatus() && userBean.getId() != userManager.getUserID()) {
                        userManager.logoff();
                        TripManager.getInstance().stopTrip();
                        TripManager.getInstance().stopTripClearAttention();
                        PlanManager.getInstance().logoff();
                    }
                    userManager.setUserName(userBean.getName());
                    userManager.setUserID(userBean.getId());
                    userManager.setLoginStatus(true);
                    userManager.setWifiName(userBean.getWifiName());
                    userManager.setWifiPassword(userBean.getWifiPassword());
                    // The server sends "0" for a first login, matching the routing below.
                    userManager.setFirstLogin("0".equals(userBean.getFirstLoginFlag()));
                    userManager.setPhone(userBean.getPhone());
                    userManager.setInternationCode(userBean.getInternationCode());
                    userManager.setSpecialPerson(userBean.getSpecialPerson());
                    userManager.setSportsResume(userBean.getSportsResume());
                    userManager.setTripHoldTime(userBean.getTripHoldTime());
                    // A visitor flag of "1" marks a visitor; any other value, null included, marks
                    // a registered user.
                    userManager.setIdentityStatus("1".equals(userBean.getVisitorFlag())
                            ? IdentityStatus.VISITOR : IdentityStatus.REGISTERED);
                    userManager.setRealName(userBean.getRealName());
                    userManager.setBirthDay(userBean.getBirthday());
                    userManager.setIdCard(userBean.getIdentityCard());
                    userManager.setResidentialAddress(userBean.getResidentialAddress());
                    userManager.setPhoneNumber(userBean.getPhoneNumber());
                    userManager.setPhoneNumberAreaCode(userBean.getPhoneInternationCode());
                    userManager.setEmail(userBean.getEmailAddress());
                    userManager.setEmergencyContactName(userBean.getContactName());

                    userManager.setEmergencyContactPhoneNumber(userBean.getContactPhone());
                    userManager.setEmergencyContactPhoneNumberAreaCode(userBean.getContactInternationCode());
                    userManager.setCompletionInfoFlag(userBean.getCompletionInfoFlag());
                    userManager.setContactNumbers(userBean.getContactNumbers());
                    // Sex fields are only overwritten when the server sends a non-empty value, so
                    // an empty reply keeps the stored one.
                    if (!StringUtil.isEmpty(userBean.getSex())) {
                        userManager.setSex(userBean.getSex());
                    }
                    if (!StringUtil.isEmpty(userBean.getDisabledSex())) {
                        userManager.setDisabledSex(userBean.getDisabledSex());
                    }
                }
                // The registration id is sent even when the profile is null, before the early
                // return below.
                String registrationId = userManager.getRid();
                Log.i("Login2Activity", "registrationID: " + registrationId);
                PushManager.getInstance().sendRegistrationToServer(registrationId);
                Log.i("Login2Activity", "onSuccessful");
                // With no profile the screen stays open and nothing is routed; the login token is
                // already stored.
                if (userBean == null) {
                    return;
                }
                Intent goIndex = new Intent(Login2Activity.this, MainActivity.class);
                // A first-login flag of "0" or an empty completion flag opens profile setup;
                // otherwise a registered user different from the last one sees the welcome screen,
                // and anyone else goes to the main screen.
                if ("0".equals(userBean.getFirstLoginFlag())
                        || StringUtil.isEmpty(userBean.getCompletionInfoFlag())) {
                    goIndex = new Intent(Login2Activity.this, ProfileSetupActivity.class);
                } else if (userManager.getLastUserID() != userBean.getId() && userManager.getIdentityStatus() != IdentityStatus.VISITOR) {
                    goIndex = new Intent(Login2Activity.this, WelcomeActivity.class);
                }
                // Updated only after the welcome check above, which has to compare against the
                // previous user.
                userManager.setLastUserID(userBean.getId());
                Intent finalGoIndex = goIndex;
                // Routes the same way whether or not the trip request succeeds, storing the
                // response or null for later use.
                Api.getInstance(mContext).getCurrentTrip(new BaseSingleObserver() {
                    @Override
                    public void onSuccessful(Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        userManager.setBaseResponse(baseResponse);

                        // Only the success path clears the task and adds the fromLoginPage extra;
                        // the error path starts the screen without them.
                        finalGoIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finalGoIndex.putExtra("fromLoginPage", "1");
                        startActivity(finalGoIndex);
                        Login2Activity.this.setResult(LOGIN_SUCCESS);
                        Login2Activity.this.finish();

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        userManager.setBaseResponse(null);

                        startActivity(finalGoIndex);
                        Login2Activity.this.setResult(LOGIN_SUCCESS);
                        Login2Activity.this.finish();
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A failed profile request only reports the error; the screen stays open with the
                // new token already stored.
                NetworkError.error(mContext, e);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });

    }


}
