/*
 * A dialog fragment with a form for an emergency contact's name and phone number, plus an
 * area-code spinner. onCreateDialog builds a centered, full-width, dimmed window. onCreateView
 * inflates the form and wires the spinner: each pick stores the code in areaCodeEmergency and
 * swaps the phone field's length filter. Save is handed to AlarmFirstAidClickListener along with
 * this fragment, which can read the public input fields and areaCodeEmergency.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.fragment.AlarmFirstAidClickListener;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class AddEmergencyContactDialog extends DialogFragment {

    public TextView tv_back;

    public TextView tv_save;

    public EditText et_name;

    public EditText et_phone_number;

    public Spinner spinnerAreaCodeEmergency;
    /**
     * Text of the last spinner pick. It stays null until onItemSelected first runs.
     */
    public String areaCodeEmergency;

    /**
     * Stored by setListener; nothing in this class calls it.
     */
    public AddEmergencyContactListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets back press dismiss the dialog; the touch-outside behavior is set separately in
        // onCreateDialog.
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        //必须在setContentView之前去除标题和默认背景，否则会先出现标题和默认样式，然后闪退出现真正的布局。
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_emergency_contact_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置dialog位置、大小等属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; //中心居中
        // Spans the full screen width, and dimAmount 0.8 darkens what lies behind it to 80%.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_emergency_contact_dialog, container, false);

        tv_back = view.findViewById(R.id.tv_back);
        tv_save = view.findViewById(R.id.tv_save);
        et_name = view.findViewById(R.id.et_name);
        et_name.setFilters(InputFilterUtil.filterNoEmoji(32));
        et_phone_number = view.findViewById(R.id.et_phone_number);
        spinnerAreaCodeEmergency = view.findViewById(R.id.spinner_area_code_emergency);
        // Spinner entries come from the area_codes_array resource, and the first entry is
        // preselected.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.area_codes_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAreaCodeEmergency.setAdapter(adapter);
        spinnerAreaCodeEmergency.setSelection(0);
        // 设置下拉框的选择监听器
        spinnerAreaCodeEmergency.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object value = parent.getItemAtPosition(position);
                if (value != null) {
                    // 获取基本值
                    areaCodeEmergency = value.toString();
                    // Every pick replaces the phone field's filters: 11 for +86, 8 for +852 and
                    // +853, and 11 for any other code. For example, choosing +853 installs
                    // filterNoEmoji(8).
                    if ("+86".equals(areaCodeEmergency)) {//中国手机号11位
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11));
                    }else if ("+852".equals(areaCodeEmergency)) {//中国香港8位
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8));
                    }else if ("+853".equals(areaCodeEmergency)) {//中国澳门8位
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8));
                    }else{//未知，待补充
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11));
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // getDialog() is non-null here because DialogFragment creates the dialog in onCreateDialog
        // before it calls onCreateView.
        ViewState_IA.m(0,getDialog().getWindow());

        tv_back.setOnClickListener(v -> dismiss());
        // Saving is handled entirely by AlarmFirstAidClickListener, which receives this fragment
        // and the argument 2.
        tv_save.setOnClickListener(new AlarmFirstAidClickListener(this, 2));

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Only stores the reference; set it before Save is pressed so the value is present when it is
     * read.
     */
    public void setListener(AddEmergencyContactListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the contact as three strings: name, phone number and area code.
     */
    public interface AddEmergencyContactListener {
        void addEmergencyContact(String name,String phone, String code);
    }
}
