/*
 * Edits the user's display name, up to 32 characters, and saves it to the server along with
 * several cached profile fields. Setup fills the field from the UserManager cache and also fetches
 * the profile. That reply refreshes the cache and, unless the server marks a first login, replaces
 * the field text with the server name. A counter beside the field shows the current length out of
 * 32. Saving rejects an empty name, builds a UserBean from the entry plus cached values, and
 * closes the screen once the server accepts it.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.StringUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class UserInfoActivity extends BaseActivity {
    /**
     * Save button. Its click handler is set in initView, not routed through onClick.
     */
    public TextView save;
    public EditText etName;
    public TextView tv_max_size;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("UserInfoActivity", "onTextChanged: " + s + "=start=" + start + "=before=" + before + "=count=" + count);
                // The counter is rebuilt from the full text length on each edit, so 5 characters
                // show "5/32". The length counts UTF-16 chars, not code points.
                tv_max_size.setText(String.format("%s/32", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("UserInfoActivity", "afterTextChanged: " + s.toString());
            }
        });

    }

    @Override
    public String initTitle() {
        return getString(R.string.info_title);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        etName = findViewById(R.id.et_name);
        tv_max_size = findViewById(R.id.tv_max_size);
        save = findViewById(R.id.save);
        // The request starts before the cached name is shown. Its reply arrives later and can
        // overwrite the field and the counter.
        getUserMessage();
        final String userName = UserManager.getInstance().getUserName();
        etName.setText(userName);
        // The filters are set after setText, so the cached name above is not passed through them.
        // Text set later, including typing and the server name in getUserMessage, is filtered.
        etName.setFilters(InputFilterUtil.filterNoEmoji(32));
        tv_max_size.setText(String.format("%s/32", userName.length()));
        Log.e("UserInfoActivity", "initView: " + userName.length() + "  " + InputFilterUtil.unicodeCount(userName));

        save.setOnClickListener(v -> {
            checkInfo();
        });
    }

    /**
     * Only the submit id is handled here. The save button reaches checkInfo through its own
     * listener.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                checkInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Only an empty string is rejected, so a name made of spaces still goes to updateUser.
     */
    public void checkInfo() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(UserInfoActivity.this, R.string.info_name_input, Toast.LENGTH_LONG).show();
        } else {
            updateUser();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("UserInfoActivity", "onDestroy: UserInfoActivity");
    }

    @Override
    public void rightBtnClickListener() {
        super.rightBtnClickListener();
        // Finishing after the start removes this screen, so back from WelcomeActivity does not
        // return here.
        startActivity(new Intent(UserInfoActivity.this, WelcomeActivity.class));
        finish();
    }

    /**
     * Sends a new UserBean that holds the edited name and the cached values set below. Fields not
     * set here, such as sex, sportsResume or tripHoldTime, keep whatever a new UserBean holds.
     */
    public void updateUser() {
        UserBean userBean = new UserBean();
        userBean.setName(etName.getText().toString());
        final UserManager userManager = UserManager.getInstance();
        userBean.setId(userManager.getUserID());
        userBean.setRealName(userManager.getRealName());
        userBean.setPhoneNumber(userManager.getPhoneNumber());
        userBean.setEmailAddress(userManager.getEmail());
        userBean.setSpecialPerson(userManager.getSpecialPerson());
        userBean.setPhone(userManager.getPhone());
        userBean.setResidentialAddress(userManager.getResidentialAddress());
        userBean.setIdentityCard(userManager.getIdCard());
        userBean.setBirthday(userManager.getBirthDay());
        userBean.setContactPhone(userManager.getEmergencyContactPhoneNumber());
        userBean.setContactName(userManager.getEmergencyContactName());
        // The non-back progress stays up until either callback dismisses it.
        showNonBackProgress();
        Api.getInstance(UserInfoActivity.this).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<Integer> data) {
                dismissNonBackProgress();
                Log.i("UserInfoActivity", "onSuccessful: " + data);
                // The screen closes only on success. On error it stays open with the typed name so
                // the user can retry.
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismissNonBackProgress();
                Log.i("UserInfoActivity", "onError: " + e.message);
                NetworkError.error(UserInfoActivity.this, e);
            }
        }, userBean);
    }

    /**
     * Stores the id, replaces the field with the server name unless this is a first login, then
     * copies the whole profile field by field into UserManager. A null payload returns before
     * anything is changed.
     */
    public void getUserMessage() {
        Api.getInstance(UserInfoActivity.this).getUserMessage(new BaseSingleObserver<BaseResponse<UserBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<UserBean> data) {
                Log.i("UserInfoActivity", "onSuccessful: " + data.getData());
                if (data.getData() == null) {
                    return;
                }
                UserManager.getInstance().setUserID(data.getData().getId());
                Log.i("UserInfoActivity", "onSuccessful:getUserMessage " + UserManager.getInstance().getUserID());
                // With flag "1" and name "abc", the field becomes "abc" and the counter "3/32".
                // With flag "0", both keep the cached or typed text.
                if (!"0".equals(data.getData().getFirstLoginFlag())) {
                    String name = data.getData().getName();
                    etName.setText(name);
                    tv_max_size.setText(String.format("%s/32", name.length()));
                }
                if (data.getData() != null) {
                    UserBean userBean = data.getData();
                    UserManager userManager = UserManager.getInstance();
                    userManager.setUserName(userBean.getName());
                    userManager.setUserID(userBean.getId());
                    userManager.setWifiName(userBean.getWifiName());
                    userManager.setWifiPassword(userBean.getWifiPassword());
                    // The server sends "0" for a first login.
                    userManager.setFirstLogin("0".equals(userBean.getFirstLoginFlag()));
                    userManager.setLastUserID(userBean.getId());
                    userManager.setMessageStatus(userBean.getMessageStatus());
                    userManager.setSoundAndVibration(userBean.getSoundVibrationSwitch().equals("0"));
                    userManager.setSpecialPerson(userBean.getSpecialPerson());
                    userManager.setSportsResume(userBean.getSportsResume());
                    userManager.setTripHoldTime(userBean.getTripHoldTime());
                    userManager.setFriendNumbers(userBean.getFriendNumbers());
                    userManager.setContactNumbers(userBean.getContactNumbers());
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
                    // As in the profile screen, an empty sex or disabled sex from the server
                    // leaves the cached value in place.
                    if (!StringUtil.isEmpty(userBean.getSex())) {
                        userManager.setSex(userBean.getSex());
                    }
                    if (!StringUtil.isEmpty(userBean.getDisabledSex())) {
                        userManager.setDisabledSex(userBean.getDisabledSex());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure only the error is shown, and the field keeps the cached name set in
                // initView.
                NetworkError.error(mContext, e);

            }
        });
    }
}
