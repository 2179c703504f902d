/*
 * Shows and edits the user's disability profile: a yes/no choice and, when yes is checked, a block
 * of personal, contact and emergency-contact fields. initView binds the views and builds the
 * birthday picker. initData fills the form from the UserManager singleton and sets up the two
 * area-code spinners. initListener wires up the dialogs, the yes/no group and the keyboard
 * handling. State lives in public fields (need, disabilityType, selectGenderType and the two area
 * codes); the dialog listeners write them, and DisabilitySaveObserver reads them after a
 * successful save, writes the values back to UserManager and closes the screen.
 */
package com.ixrotix.user.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import com.ixrotix.user.R
import com.ixrotix.user.fragment.AlarmNotificationClickListener
import com.ixrotix.user.fragment.UserMapFragmentLambda0
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.ButtonUtils
import com.ixrotix.user.util.InputFilterUtil
import com.ixrotix.user.util.SoftKeyBoardListener
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.view.DisabilityTypeDialog
import com.ixrotix.user.view.SelectGenderDialog
import com.ixrotix.user.view.android_picker.wheelpicker.BirthdayPicker
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DateWheelLayout

import java.util.Calendar

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * View and state members are public because DisabilityTypeChangeListener,
 * SelectGenderChangeListener and DisabilitySaveObserver reach into them through their owner
 * reference.
 */
class DisabilityActivity : BaseActivity() {

    /**
     * Shared UserManager instance; initData reads the stored profile from it, and
     * DisabilitySaveObserver writes the edited values back through owner.userManager.
     */
    @JvmField val userManager: UserManager = UserManager.getInstance()

    lateinit var my_scroll: ScrollView
    lateinit var rb_select_deaf: RadioGroup
    lateinit var ll_deaf_info: LinearLayout
    lateinit var et_name: EditText
    lateinit var tv_select_gender: TextView
    lateinit var tv_brith: TextView
    /**
     * Built once in initView; the null checks there stop a second initView call from creating
     * another picker and wheel.
     */
    var brithDatePicker: BirthdayPicker? = null
    var brithDateWheelLayout: DateWheelLayout? = null
    lateinit var et_hk_id: EditText
    lateinit var et_residential_address: EditText
    lateinit var et_phone_number: EditText
    lateinit var et_email: EditText
    lateinit var et_emergency_contact_name: EditText
    lateinit var et_emergency_contact_phone_number: EditText
    lateinit var tv_disabillity_type: TextView
    lateinit var tv_save: TextView
    lateinit var ll_brith: LinearLayout
    /**
     * 0 means no disability, 1 hearing, 2 speech and 3 both, matching the labels set in initData
     * and DisabilityTypeChangeListener.
     */
    @JvmField var disabilityType = 0
    /**
     * True while the yes option is checked; on a successful save it decides whether the detail
     * fields are stored and whether specialPerson becomes "0".
     */
    @JvmField var need = false
    /**
     * Gender code taken from the stored profile or the gender dialog: "0" is male and "1" is
     * female; it stays null until one is known.
     */
    @JvmField var selectGenderType: String? = null


    lateinit var spinnerAreaCodeEmergency:Spinner //緊急聯絡電話區號
    /**
     * Last code chosen in the emergency spinner; it stays null until that spinner's listener runs,
     * and it is stored on save only when non-empty.
     */
    @JvmField var areaCodeEmergency:String? = null
    lateinit var spinnerAreaCodeFlow:Spinner //聯絡電話區號
    @JvmField var areaCodePhoneNumber:String? = null
    /**
     * 初始化讀取數據
     */
    override fun initData() {
        // The stored flag is a numeric string. "0" checks the no option and hides the details; any
        // other number checks yes and fills the details. An empty value skips all of this and
        // leaves the layout defaults.
        val specialPerson = UserManager.getInstance().specialPerson
        if (!StringUtil.isEmpty(specialPerson)) {
            disabilityType = specialPerson.toInt()
            if (disabilityType == 0) {
                need = false
                rb_select_deaf.check(R.id.rb_no)
                ll_deaf_info.visibility = View.GONE
            } else {
                need = true
                rb_select_deaf.check(R.id.rb_yes)
                ll_deaf_info.visibility = View.VISIBLE

                // Each view is filled only from a non-empty stored value, so a blank stored value
                // leaves the view's text as laid out.
                if (!StringUtil.isEmpty(userManager.realName)) {
                    et_name.setText(userManager.realName)
                }
                if (!StringUtil.isEmpty(userManager.disabledSex)) {
                    selectGenderType = userManager.disabledSex
                    if ("0" == userManager.disabledSex) {
                        tv_select_gender.text = mContext.getString(R.string.sos_profile_setup_sex_male)
                    } else if ("1" == userManager.disabledSex) {
                        tv_select_gender.text = mContext.getString(R.string.sos_profile_setup_sex_female)
                    } else {
                        tv_select_gender.text = ""
                    }
                }
                if (!StringUtil.isEmpty(userManager.birthDay)) {
                    // The stored birthday carries a time part. Keeping the text before the first
                    // space turns "1990-05-03 00:00:00" into "1990-05-03", which is the form
                    // DisabilitySaveObserver appends " 00:00:00" to.
                    val date = userManager.birthDay.split(" ")
                    tv_brith.text = date[0]
                }
                if (!StringUtil.isEmpty(userManager.idCard)) {
                    et_hk_id.setText(userManager.idCard)
                }
                if (!StringUtil.isEmpty(userManager.residentialAddress)) {
                    et_residential_address.setText(userManager.residentialAddress)
                }
                if (!StringUtil.isEmpty(userManager.phoneNumber)) {
                    et_phone_number.setText(userManager.phoneNumber)
                }
                if (!StringUtil.isEmpty(userManager.email)) {
                    et_email.setText(userManager.email)
                }
                if (!StringUtil.isEmpty(userManager.emergencyContactName)) {
                    et_emergency_contact_name.setText(userManager.emergencyContactName)
                }
                if (!StringUtil.isEmpty(userManager.emergencyContactPhoneNumber)) {
                    et_emergency_contact_phone_number.setText(userManager.emergencyContactPhoneNumber)
                }
                // A nonzero value other than 1, 2 or 3 leaves the type label as laid out.
                if (disabilityType == 1) {
                    tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_hearing)
                }
                else if (disabilityType == 2) {
                    tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_speech)
                }
                else if (disabilityType == 3) {
                    tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_hearing) +
                            " & " +
                            getString(R.string.sos_profile_setup_people_type_disability_speech)
                }
            }
        }

        // Spinner setup runs whether or not the profile block was filled, so both area-code
        // choices are always set up.
        spinnerAreaCodeEmergency = findViewById<Spinner>(R.id.spinner_area_code_emergency)!! // 緊急聯絡電話區號

        val adapterEmergency:ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            this,
            R.array.area_codes_array,
            android.R.layout.simple_spinner_item
        )
        adapterEmergency.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAreaCodeEmergency.adapter = adapterEmergency

        // Looks up the saved code in the resource array. If the saved code is empty or not in the
        // list, the spinner stays at position 0.
        val savedAreaCodeEmergency = userManager.emergencyContactPhoneNumberAreaCod
        var positionEmergency = 0
        if (!TextUtils.isEmpty(savedAreaCodeEmergency)) {
            for (i in 0 until adapterEmergency.count) {
                val item = adapterEmergency.getItem(i)
                if (item is String && item.equals(savedAreaCodeEmergency)) {
                    positionEmergency = i
                    break
                }
            }
        }
        spinnerAreaCodeEmergency.setSelection(positionEmergency)

        // 按所选区号限制电话号码长度
        spinnerAreaCodeEmergency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The listener is attached after setSelection, so areaCodeEmergency and the field's
            // length limit are set only once this callback runs.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedAreaCode = parent.getItemAtPosition(position)?.toString()
                if (selectedAreaCode != null) {
                    areaCodeEmergency = selectedAreaCode
                    // setFilters replaces the field's filters, so each pick swaps the limit: +86
                    // allows 11 characters, +852 and +853 allow 8, and any other code allows 11.
                    if("+86".equals(areaCodeEmergency)){
                        et_emergency_contact_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11))
                    }else if("+852".equals(areaCodeEmergency)){
                        et_emergency_contact_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8))
                    }else if("+853".equals(areaCodeEmergency)){
                        et_emergency_contact_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8))
                    }else{
                        et_emergency_contact_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11))
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                // 当没有任何项被选中时的处理
            }
        }


        // Same lookup and limits as the emergency spinner, applied to the user's own phone field,
        // with the pick stored in areaCodePhoneNumber.
        spinnerAreaCodeFlow = findViewById<Spinner>(R.id.spinner_area_code_flow)!! // 聯络電話區號
        val adapterFlow:ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            this,
            R.array.area_codes_array,
            android.R.layout.simple_spinner_item
        )

        adapterFlow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAreaCodeFlow.adapter = adapterFlow

        val savedAreaCodeFlow = userManager.phoneNumberAreaCode
        var positionFlow = 0
        if (!TextUtils.isEmpty(savedAreaCodeFlow)) {
            for (i in 0 until adapterFlow.count) {
                val item = adapterFlow.getItem(i)
                if (item is String && item.equals(savedAreaCodeFlow)) {
                    positionFlow = i
                    break
                }
            }
        }
        spinnerAreaCodeFlow.setSelection(positionFlow)

        // 按所选区号限制电话号码长度
        spinnerAreaCodeFlow.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedAreaCode = parent.getItemAtPosition(position)?.toString()
                if (selectedAreaCode != null) {
                    areaCodePhoneNumber = selectedAreaCode

                    if("+86".equals(areaCodePhoneNumber)){
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11))
                    }else if("+852".equals(areaCodePhoneNumber)){
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8))
                    }else if("+853".equals(areaCodePhoneNumber)){
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(8))
                    }else{
                        et_phone_number.setFilters(InputFilterUtil.filterNoEmoji(11))
                    }
                } else {
                    // Reached only when the adapter returns null for the position;
                    // areaCodePhoneNumber and the field's filters stay as they were.
                    Log.e("initAreaCodeComponentFlow", "areaCodeEmergency is null")
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                // 当没有任何项被选中时的处理
            }
        }
    }

    override fun setLayoutResourceID(): Int {
        return R.layout.activity_disability
    }

    override fun initTitle(): String {
        isHaveBack = true
        return this.getString(R.string.sos_profile_setup_title)
    }

    /**
     * Binds every view with a non-null assertion, so a layout missing one of these ids fails here.
     * initData and initListener use these lateinit fields and need this method to have run first.
     * Text fields get their own caps (name 32, ID 18, address and email 100), while the two phone
     * fields get their limits from the area-code spinners.
     */
    override fun initView() {
        my_scroll = findViewById<ScrollView>(R.id.my_scroll)!!
        rb_select_deaf = findViewById<RadioGroup>(R.id.rb_select_deaf)!!
        tv_save = findViewById<TextView>(R.id.tv_save)!!
        ll_deaf_info = findViewById<LinearLayout>(R.id.ll_deaf_info)!!
        et_name = findViewById<EditText>(R.id.et_name)!!
        et_name.filters = InputFilterUtil.filterNoEmoji(32)
        tv_select_gender = findViewById<TextView>(R.id.tv_select_gender)!!
        tv_brith = findViewById<TextView>(R.id.tv_brith)!!
        ll_brith = findViewById<LinearLayout>(R.id.ll_brith)!!
        et_hk_id = findViewById<EditText>(R.id.et_hk_id)!!
        et_hk_id.filters = InputFilterUtil.filterNoEmoji(18)
        et_residential_address = findViewById<EditText>(R.id.et_residential_address)!!
        et_residential_address.filters = InputFilterUtil.filterNoEmoji(100)
        et_phone_number = findViewById<EditText>(R.id.et_phone_number)!!
        et_email = findViewById<EditText>(R.id.et_email)!!
        et_email.filters = InputFilterUtil.filterNoEmoji(100)
        et_emergency_contact_name = findViewById<EditText>(R.id.et_emergency_contact_name)!!
        et_emergency_contact_name.filters = InputFilterUtil.filterNoEmoji(32)
        et_emergency_contact_phone_number = findViewById<EditText>(R.id.et_emergency_contact_phone_number)!!
        tv_disabillity_type = findViewById<TextView>(R.id.tv_disabillity_type)!!
        if (null == brithDatePicker) {
            brithDatePicker = BirthdayPicker(this)
            if (null == brithDateWheelLayout) {
                brithDateWheelLayout = brithDatePicker!!.wheelLayout
                // Formats the pick as yyyy-MM-dd with zero padding; for example, year 1990, month
                // 5, day 3 gives "1990-05-03". It then makes that date the default of both the
                // wheel and the picker, so reopening starts on it.
                brithDatePicker!!.setOnDatePickedListener { year, month, day ->
                    val sb = StringBuilder()
                    if (month >= 10) {
                        sb.append(month).append("")
                    } else {
                        sb.append("0").append(month)
                    }
                    tv_brith!!.text = year.toString() + "-" + sb.toString() + "-" + if(day >= 10) { day.toString() } else { "0$day" }
                    brithDateWheelLayout!!.setDefaultValue(DateEntity.target(year, month, day))
                    brithDatePicker!!.setDefaultValue(year, month, day)
                }
                brithDateWheelLayout!!.setOnDateSelectedListener(BirthdayDateSelectedListener())
                brithDateWheelLayout!!.setSelectedTextColor(mContext.getColor(R.color.blue_color))
                brithDatePicker!!.cancelView.setTextColor(mContext.getColor(R.color.blue_color))
                brithDatePicker!!.okView.setTextColor(mContext.getColor(R.color.blue_color))
                // Until a date is picked, the picker opens on today. Calendar.MONTH counts from 0,
                // hence the + 1 to get the 1 to 12 month the picker takes.
                val today = Calendar.getInstance()
                val year = today[Calendar.YEAR]
                val month = today[Calendar.MONTH] + 1
                val day = today[Calendar.DAY_OF_MONTH]
                brithDatePicker!!.setDefaultValue(year, month, day)
                brithDateWheelLayout!!.setDefaultValue(DateEntity.target(year, month, day))
                brithDatePicker!!.wheelLayout.setResetWhenLinkage(false)
            }
        }
    }

    /**
     * 初始化监听
     */
    @SuppressLint("NonConstantResourceId")
    override fun initListener() {
        ll_brith.setOnClickListener(UserMapFragmentLambda0(this, 2))
        tv_brith.setOnClickListener { view ->
            if (ButtonUtils.isFastDoubleClick(R.id.tv_brith)) {
                return@setOnClickListener
            }
            brithDatePicker!!.show()
        }
        tv_disabillity_type.setOnClickListener {
            // The dialog opens on the current type and reports a new choice to
            // DisabilityTypeChangeListener, which updates disabilityType and the label.
            val dialog = DisabilityTypeDialog(this, userManager.language)
            dialog.setListener(DisabilityTypeChangeListener(this))
            dialog.setDisabilityType(disabilityType)
            dialog.show()
        }
        tv_select_gender.setOnClickListener {
            val dialog = SelectGenderDialog(this, userManager.language)
            dialog.setListener(SelectGenderChangeListener(this))
            // Preselects only when a gender is known; otherwise the dialog keeps its own initial
            // state.
            if (null != selectGenderType) {
                dialog.setDisabilityType(selectGenderType)
            }
            dialog.show()
        }
        tv_save.setOnClickListener {
            saveInfo()
        }
        // Toggling only flips need and the visibility of the details; typed values stay in the
        // fields and are stored only if yes is checked when the save succeeds.
        rb_select_deaf.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_no -> {
                    need = false
                    ll_deaf_info.visibility = View.GONE
                }
                R.id.rb_yes -> {
                    need = true
                    ll_deaf_info.visibility = View.VISIBLE
                }
            }
        }
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {

            }
        })
        et_hk_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        et_residential_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        et_emergency_contact_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        et_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        et_emergency_contact_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
    })

        tv_disabillity_type.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(arg0: Editable?) {
            }
        })
        // The scroll view's bottom margin grows to 20dp while the keyboard is shown and drops back
        // to 2dp when it hides.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardHide(height: Int) {
                Log.e(TAG, "keyBoardHide: " + height)
                val lp = my_scroll.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = AutoSizeUtils.dp2px(mContext, 2f)
                my_scroll.layoutParams = lp
            }

            override fun keyBoardShow(height: Int) {
                Log.e(TAG, "keyBoardShow: " + height)
                val lp = my_scroll.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = AutoSizeUtils.dp2px(mContext, 20f)
                my_scroll.layoutParams = lp
                // Scrolling is posted so it runs after the new margin is laid out. fullScroll can
                // move focus to another view, so the emergency phone field asks for focus again
                // afterwards.
                if (et_emergency_contact_phone_number.hasFocus()) {
                    my_scroll.post(object : Runnable{
                        override fun run() {
                            my_scroll.fullScroll(ScrollView.FOCUS_DOWN)
                            et_emergency_contact_phone_number.isFocusable = true
                            et_emergency_contact_phone_number.requestFocus()
                        }
                    })
                }
            }
        })
    }
    /**
     * 保存 info
     */
    private fun saveInfo() {
        // AlarmNotificationClickListener kind 1 checks the fields, shows the progress and posts
        // app/citizen/update; DisabilitySaveObserver dismisses the progress on success or on error.
        AlarmNotificationClickListener(this, 1).onClick(tv_save)
    }
}
