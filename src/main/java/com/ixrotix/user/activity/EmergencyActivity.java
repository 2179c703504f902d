/*
 * Screen for adding one emergency contact: it finds the name, phone and area-code views, checks
 * the input when Save is tapped, and posts a nickname, phone and URL-encoded area code through
 * Api.addContracts. AreaCodeSpinnerListener writes areaCodeEmergency and etTel's filters, which
 * addContracts later reads, so these fields are public and shared with it. initListener attaches
 * to tv_save and etName, which initView looks up. A progress indicator is shown before the request
 * and hidden in both the success and error callbacks; success shows a dialog whose button closes
 * the screen.
 */
package com.ixrotix.user.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.CustomSpinnerAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.AddContractsBean;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.StringUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 *
 * 我的-紧急联系人-添加紧急联系人
 */
public class EmergencyActivity extends BaseActivity {
    public TextView tv_save,tv_max_size;
    public EditText etName;
    public EditText etTel;
    public Spinner spinnerAreaCodeEmergency;
    /**
     * Area code text last chosen in the spinner; it stays null until AreaCodeSpinnerListener has
     * handled a selection.
     */
    public String areaCodeEmergency;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_emergency;
    }

    @Override
    public String initTitle() {
        return getString(R.string.sos_user_add_emergency_title);
    }

    @Override
    public void initView() {
        this.tv_save = (TextView) this.findViewById(R.id.tv_save);
        this.etName = (EditText) this.findViewById(R.id.et_name);
        // The 32 here matches the "/32" counter written by the name watcher.
        etName.setFilters(InputFilterUtil.filterNoEmoji(32));
        this.etTel = (EditText) this.findViewById(R.id.et_tel);
        // Starts at 8; the spinner listener replaces these filters with the count for whichever
        // code is selected.
        etTel.setFilters(InputFilterUtil.filterNoEmoji(8));
        tv_max_size=(TextView) this.findViewById(R.id.tv_max_size);
        this.spinnerAreaCodeEmergency= (Spinner) this.findViewById(R.id.spinner_area_code_emergency);
        // 区号选择
        Resources res = getResources();
        // The order of this array sets which code sits at index 0 and so is the default selection.
        final CharSequence[] area_codes=res.getTextArray(R.array.area_codes_array);
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,
                android.R.layout.simple_spinner_item, area_codes, ContextCompat.getColor(this,R.color.emergency_text_color));
// 设置下拉列表的样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// 将adapter 添加到spinner中
        spinnerAreaCodeEmergency.setAdapter(adapter);
//设置文本的显示
        spinnerAreaCodeEmergency.setSelection(0);
        // Registered after setSelection(0); the listener then keeps areaCodeEmergency and the
        // phone filters current for each later pick.
        spinnerAreaCodeEmergency.setOnItemSelectedListener(new AreaCodeSpinnerListener(this));
        setLayout();
    }

    /**
     * Uses contains rather than equals, so any default language code that includes "en" gets the
     * bold typeface on the two titles and the Save button.
     */
    public void setLayout() {
        String languageCode = Locale.getDefault().getLanguage();
        //判断是否为英文
        if(languageCode.contains("en")){

            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.univers_bold);
            TextView tv_phone_number = (TextView) this.findViewById(R.id.tv_name_title);
            tv_phone_number.setTypeface(typeface);
            TextView  tv_number = (TextView) this.findViewById(R.id.number_title);
            tv_number.setTypeface(typeface);
            tv_save.setTypeface(typeface);
        }

    }


    @Override
    public void initListener() {
        // 保存紧急联系人管理
        tv_save.setOnClickListener(v -> {
            addContracts();
        });
        // 紧急联系人的状态展示
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("EmergencyActivity","onTextChanged: "+s+"=start="+start+"=before="+before+"=count="+count);
                // Shows the current name length against the limit, e.g. typing "Tom" gives "3/32".
                tv_max_size.setText(String.format("%s/32",s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("EmergencyActivity","afterTextChanged: "+s.toString());
            }
        });
    }

    /**
     * Stops at the first failed check with a toast and sends nothing; only when both fields pass
     * does it build the bean and start the request.
     */
    public void addContracts() {
        String name = etName.getText().toString();

        if (StringUtil.isEmpty(name)){
            Toast.makeText(this, getString(R.string.info_name_input), Toast.LENGTH_SHORT).show();
            return;
        }

        String tel = etTel.getText().toString();
        // Worked cases: "+852" with 7 digits fails the 8-digit rule; "+86" with 11 digits passes;
        // a code outside the three, such as "+44", with 5 digits fails the under-6 rule, while 9
        // digits pass.
        if (StringUtil.isEmpty(tel)||((tel.length()!=8&& "+852".equals(areaCodeEmergency))
                ||(tel.length()!=8&&"+853".equals(areaCodeEmergency))
                ||(tel.length()!=11&&"+86".equals(areaCodeEmergency))||tel.length()<6)) {
            Toast.makeText(this, getString(R.string.sos_profile_setup_people_type_check_param_contact_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        String internationCode="";
        try {
            // URL-encodes the code so its plus sign travels as "%2B", e.g. "+852" becomes
            // "%2B852"; UTF-8 is a charset Java must support, so the catch only meets the checked
            // exception.
            internationCode=URLEncoder.encode(areaCodeEmergency,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AddContractsBean addContractsBean = new AddContractsBean();
        addContractsBean.setInternationCode(internationCode);
        addContractsBean.setPhone(tel);
        addContractsBean.setNickname(name);
        // Paired with dismissProgress in both onSuccessful and onError, so the indicator is
        // cleared whichever way the request ends.
        showProgress();
        Api.getInstance(this).addContracts(new BaseSingleObserver(){
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i("EmergencyActivity", "onSubscribe: "+d.toString());
            }

            @Override
            public void onSuccessful(Object result) {
                // The observer hands back a plain Object, which is cast to BaseResponse only to
                // log it as JSON.
                BaseResponse baseResponse = (BaseResponse) result;
                Log.i("EmergencyActivity", "onSuccessful: addContracts="+ JSON.toJSONString(baseResponse));
                EmergencyActivity.this.dismissProgress();
                new AlertDialog.Builder(EmergencyActivity.this)
                        .setTitle(EmergencyActivity.this.getString(R.string.sos_contact_toast_title))
                        .setMessage(EmergencyActivity.this.getString(R.string.sos_contact_toast_message))
                        .setPositiveButton(EmergencyActivity.this.getString(R.string.sos_user_define), (dialog, which) -> {
                            dialog.dismiss();
                            // The screen closes only after the user confirms the dialog, not as
                            // soon as the request succeeds.
                            EmergencyActivity.this.finish();
                        }).create().show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                Log.i("EmergencyActivity", "onError: addContracts="+ JSON.toJSONString(throwable));
                EmergencyActivity.this.dismissProgress();
                // Failure handling is passed to NetworkError with this activity as context; the
                // form stays open with its input kept.
                NetworkError.error(EmergencyActivity.this,throwable);
            }
        },addContractsBean);

    }

    @Override
    public void onMessageEvent(EventUtil event) {
        super.onMessageEvent(event);
    }
}
