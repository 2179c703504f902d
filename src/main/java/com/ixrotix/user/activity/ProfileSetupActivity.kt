/*
 * Runs a profile setup wizard of up to three steps, where the integer index records which step is
 * showing. The first step asks whether the user is deaf or hard of hearing and reveals a
 * personal-details block on Yes. The second step asks for a fitness level, and for users who
 * answered No a third step lists their emergency contacts. Each answer or edit re-runs checkET and
 * stores its result in tv_next.isSelected, where true makes Next ignore taps. Contacts are loaded
 * with contactList, and the dialog adds them one at a time through addContracts. updateUserInfo
 * sends the form through updateUser, copies the accepted values into the shared UserManager and
 * then replaces this screen with WelcomeActivity or MainActivity.
 */
package com.ixrotix.user.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.R
import com.ixrotix.user.api.Api
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.bean.AddContractsBean
import com.ixrotix.user.bean.FriendBean
import com.ixrotix.user.bean.UserBean
import com.ixrotix.user.bean.enums.IdentityStatus
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.ButtonUtils
import com.ixrotix.user.util.InputFilterUtil
import com.ixrotix.user.util.SoftKeyBoardListener
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.view.AddEmergencyContactDialog
import com.ixrotix.user.view.DisabilityTypeDialog
import com.ixrotix.user.view.SelectGenderDialog
import com.ixrotix.user.view.android_picker.wheelpicker.BirthdayPicker
import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDatePickedListener
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DateWheelLayout

import io.reactivex.disposables.Disposable

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar

import me.jessyan.autosize.utils.AutoSizeUtils

class ProfileSetupActivity : BaseActivity()  {

    /**
     * Current wizard step: 0 is the deaf question, 1 the fitness level and 2 the emergency contact
     * list. initView resets it to 0, Next moves it to 1 and EmergencyPageCallback sets it to 2. At
     * 2, updateUserInfo skips validation and the profile fields.
     */
    @JvmField var index = 0
    lateinit var ll_select_deaf: LinearLayout
    lateinit var ll_select_fitness_level: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var my_scroll: ScrollView
    lateinit var et_phone_number: EditText
    lateinit var et_email: EditText
    lateinit var et_emergency_contact_name: EditText
    lateinit var et_emergency_contact_phone_number: EditText
    lateinit var spinnerAreaCodeEmergency: Spinner
    lateinit var spinnerAreaCodeFlow: Spinner
    /**
     * Area code strings taken from the selected spinner items, e.g. "+852". They stay null until
     * an item-selected callback stores them. While a code is null, checkET applies only the
     * six-character minimum to the matching number.
     */
    var areaCodeEmergency: String? = null
    var areaCodePhoneNumber: String? = null

    /**
     * Deaf community selection item
     */
    lateinit var rb_select_deaf: RadioGroup

    /**
     * Exercise competency selection item
     */
    lateinit var rb_select_fitness_level: RadioGroup

    /**
     * Exercise ability index
     */
    var fitnessIndex = -1

    /**
     * Whether deaf
     */
    @JvmField var deafIndex = -1

    //<editor-fold desc="Deaf information module">

    lateinit var ll_deaf_info: LinearLayout

    /**
     * Name
     */
    lateinit var et_name: EditText

    /**
     * gender
     */
    lateinit var tv_select_gender: TextView

    /**
     * date of birth
     */
    lateinit var tv_brith: TextView
    /**
     * Row around the birthday label; tapping it forwards to tv_brith's click handler through
     * performClick.
     */
    lateinit var ll_brith: LinearLayout

    /**
     * HK ID
     */
    lateinit var et_hk_id: EditText

    /**
     * current address
     */
    lateinit var et_residential_address: EditText

    //</editor-fold>

    /**
     * disability type
     */
    @JvmField var disabillityType = 0
    /**
     * Only DisabilityTypeSelectListener fills this label, and checkET treats an empty label as a
     * missing field.
     */
    lateinit var tv_disabillity_type: TextView

    /**
     * Add emergency contacts module
     */
    lateinit var ll_emergency_bg: LinearLayout

    /**
     * Three slots that show emergency contact names by position in emergencyList. Tapping a slot
     * opens the add dialog only while that slot or an earlier one is still empty.
     */
    lateinit var tv_1: TextView
    lateinit var tv_2: TextView
    lateinit var tv_3: TextView
    /**
     * Submits through updateUserInfo straight away, whatever step is showing.
     */
    lateinit var tv_add_later: TextView

    /**
     * back
     */
    lateinit var tv_back: TextView

    /**
     * Next step/finish
     */
    lateinit var tv_next: TextView

    /**
     * Names of the user's emergency contacts. contactList replaces the whole list, and a
     * successful add appends to it. showAddEmergencyContactDialog stops opening once the list
     * holds three entries.
     */
    var emergencyList = arrayListOf<String>()

    /**
     * Gender code as a string, shown as male for "0" and female for "1". It is seeded from
     * UserManager in initView, sent as disabledSex and set by GenderSelectListener.
     */
    @JvmField var selectGenderType: String? = null

    /**
     * Created once in initView. The date listener writes each chosen date back as the picker's
     * default, so reopening the picker starts from that date.
     */
    @JvmField var brithDatePicker: BirthdayPicker? = null
    var brithDateWheelLayout: DateWheelLayout? = null

    /**
     * Shared singleton that seeds the gender field and receives the saved values after a
     * successful update.
     */
    val userManager: UserManager = UserManager.getInstance()

    override fun setLayoutResourceID(): Int {
        return R.layout.activity_profile_setup
    }

    override fun initTitle(): String? {
        isHaveBack = false
        return getString(R.string.sos_profile_setup_title)
    }

    /**
     * Binds every lateinit view, so it has to run before initListener and before any callback
     * reads those views. Reading one earlier throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        index = 0;
        my_scroll = findViewById<ScrollView>(R.id.my_scroll)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        // The progress value marks the step. It is 33 on the first question and 66 on the fitness
        // page or after a No answer. It is 100 on the contact page or after a Yes answer.
        progressBar.setProgress(33)

        tv_back = findViewById<TextView>(R.id.tv_back)!!
        tv_next = findViewById<TextView>(R.id.tv_next)!!
        // Here isSelected works as a disabled flag. Both click handlers return early while it is
        // true, so both buttons start inert until the deaf question is answered.
        tv_back.isSelected = true
        tv_next.isSelected = true

        ll_select_deaf = findViewById<LinearLayout>(R.id.ll_select_deaf)!!
        ll_select_fitness_level = findViewById<LinearLayout>(R.id.ll_select_fitness_level)!!
        rb_select_deaf = findViewById<RadioGroup>(R.id.rb_select_deaf)!!
        ll_deaf_info = findViewById<LinearLayout>(R.id.ll_deaf_info)!!

        rb_select_fitness_level = findViewById<RadioGroup>(R.id.rb_select_fitness_level)!!

        //<editor-fold desc="Deaf section information">

        et_name = findViewById<EditText>(R.id.et_name)!!
        // Assigning filters replaces the view's whole filter array. The number passed to
        // filterNoEmoji differs per field: 32 for names, 18 for the ID and 100 for address and
        // email.
        et_name.filters = InputFilterUtil.filterNoEmoji(32)

        tv_select_gender = findViewById<TextView>(R.id.tv_select_gender)!!
        tv_brith = findViewById<TextView>(R.id.tv_brith)!!
        ll_brith = findViewById<LinearLayout>(R.id.ll_brith)!!

        et_hk_id = findViewById<EditText>(R.id.et_hk_id)!!
        et_hk_id.filters = InputFilterUtil.filterNoEmoji(18)

        et_residential_address = findViewById<EditText>(R.id.et_residential_address)!!
        et_residential_address.filters = InputFilterUtil.filterNoEmoji(100)

        //</editor-fold>
        et_phone_number = findViewById<EditText>(R.id.et_phone_number)!!
        et_email = findViewById<EditText>(R.id.et_email)!!
        et_email.filters = InputFilterUtil.filterNoEmoji(100)

        et_emergency_contact_name = findViewById<EditText>(R.id.et_emergency_contact_name)!!
        et_emergency_contact_name.filters = InputFilterUtil.filterNoEmoji(32)

        et_emergency_contact_phone_number = findViewById<EditText>(R.id.et_emergency_contact_phone_number)!!

        tv_disabillity_type = findViewById<TextView>(R.id.tv_disabillity_type)!!

        ll_emergency_bg = findViewById<LinearLayout>(R.id.ll_emergency_bg)!!

        tv_1 = findViewById<TextView>(R.id.tv_1)!!
        tv_2 = findViewById<TextView>(R.id.tv_2)!!
        tv_3 = findViewById<TextView>(R.id.tv_3)!!

        tv_add_later = findViewById<TextView>(R.id.tv_add_later)!!

        spinnerAreaCodeEmergency = findViewById<Spinner>(R.id.spinner_area_code_emergency)!!
        // Both area-code spinners read the same area_codes_array resource, each through its own
        // adapter, and start on the first entry.
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.area_codes_array,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAreaCodeEmergency.adapter = adapter
        spinnerAreaCodeEmergency.setSelection(0)
        // The user's number starts with the filter built from 8. The flow spinner's listener swaps
        // it once a code is selected.
        et_phone_number.filters = InputFilterUtil.filterNoEmoji(8)

        // Picking an emergency area code stores it and swaps the contact number's filter. The
        // filter is built from 11 for +86 and any unlisted code, and from 8 for +852 and +853.
        // Next is then re-evaluated, because checkET's length rules depend on the stored code.
        spinnerAreaCodeEmergency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val areaCodeEmergency = parent.getItemAtPosition(position)
                if (areaCodeEmergency != null) {
                    this@ProfileSetupActivity.areaCodeEmergency = areaCodeEmergency.toString()
                    if ("+86" == this@ProfileSetupActivity.areaCodeEmergency) {
                        et_emergency_contact_phone_number.filters = InputFilterUtil.filterNoEmoji(11)
                    } else if ("+852" == this@ProfileSetupActivity.areaCodeEmergency) {
                        et_emergency_contact_phone_number.filters = InputFilterUtil.filterNoEmoji(8)
                    } else if ("+853" == this@ProfileSetupActivity.areaCodeEmergency) {
                        et_emergency_contact_phone_number.filters = InputFilterUtil.filterNoEmoji(8)
                    } else {
                        et_emergency_contact_phone_number.filters = InputFilterUtil.filterNoEmoji(11)
                    }
                } else {
                    // A null item only logs, so the stored code and the filter keep their previous
                    // values. Next is still re-evaluated afterwards.
                    Log.e("initAreaCodeComponentEmergency", "areaCodeEmergency is null")
                }
                tv_next.isSelected = checkET()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        spinnerAreaCodeFlow = findViewById<Spinner>(R.id.spinner_area_code_flow)!!
        val spinnerAreaCodeFlowAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.area_codes_array,
            android.R.layout.simple_spinner_item
        )
        spinnerAreaCodeFlowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAreaCodeFlow.adapter = spinnerAreaCodeFlowAdapter
        spinnerAreaCodeFlow.setSelection(0)
        et_phone_number.filters = InputFilterUtil.filterNoEmoji(8)

        // Same scheme as the emergency spinner, but for the user's own number and
        // areaCodePhoneNumber. The local named areaCodeEmergency holds this spinner's item.
        spinnerAreaCodeFlow.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val areaCodeEmergency = parent.getItemAtPosition(position)
                if (areaCodeEmergency != null) {
                    this@ProfileSetupActivity.areaCodePhoneNumber = areaCodeEmergency.toString()
                    if ("+86" == this@ProfileSetupActivity.areaCodePhoneNumber) {
                        et_phone_number.filters = InputFilterUtil.filterNoEmoji(11)
                    } else if ("+852" == this@ProfileSetupActivity.areaCodePhoneNumber) {
                        et_phone_number.filters = InputFilterUtil.filterNoEmoji(8)
                    } else if ("+853" == this@ProfileSetupActivity.areaCodePhoneNumber) {
                        et_phone_number.filters = InputFilterUtil.filterNoEmoji(8)
                    } else {
                        et_phone_number.filters = InputFilterUtil.filterNoEmoji(11)
                    }
                } else {
                    Log.e("initAreaCodeComponentFlow", "areaCodeEmergency is null")
                }
                tv_next.isSelected = checkET()

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Prefills gender from UserManager. A stored value other than "0" or "1" is still kept in
        // selectGenderType but shows a blank label, which checkET counts as missing.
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

        // 添加初始化DatePicker
        if (brithDatePicker == null) {
            // The null checks ensure the picker and its wheel layout are created, and their
            // listeners attached, only once per activity instance.
            brithDatePicker = BirthdayPicker(this)
            val localBrithDatePicker = brithDatePicker!!
            if (brithDateWheelLayout == null) {
                brithDateWheelLayout = localBrithDatePicker.wheelLayout
                val localBrithDateWheelLayout = brithDateWheelLayout!!
                localBrithDatePicker.setOnDatePickedListener(object : OnDatePickedListener {
                    // Builds a zero-padded yyyy-MM-dd label, e.g. year 2001, month 3 and day 7
                    // give "2001-03-07". Month is treated as 1-based, matching the defaults set
                    // below.
                    override fun onDatePicked(year: Int, month: Int, day: Int) {
                        val sb = StringBuilder()
                        if (month >= 10) {
                            sb.append(month).append("")
                        } else {
                            sb.append("0").append(month)
                        }

                        var yearStr =
                            year.toString() + "-" + sb.toString() + "-" + (if (day >= 10) day.toString() + "" else "0$day")
                        tv_brith.text = yearStr
                        // The picked date becomes the default of both the wheel and the picker, so
                        // the next opening shows it instead of today.
                        brithDateWheelLayout?.setDefaultValue(DateEntity.target(year, month, day))
                        localBrithDatePicker.setDefaultValue(year, month, day)
                        // Setting tv_brith's text also fires its TextWatcher, so checkET runs
                        // twice for each pick.
                        tv_next.isSelected = checkET()
                    }

                })
                localBrithDateWheelLayout.setOnDateSelectedListener(BirthdayDateSelectedListener())
                localBrithDateWheelLayout.setSelectedTextColor(mContext.getColor(R.color.blue_color));
                localBrithDatePicker.cancelView.setTextColor(mContext.getColor(R.color.blue_color));
                localBrithDatePicker.okView.setTextColor(mContext.getColor(R.color.blue_color));
                val calendar: Calendar = Calendar.getInstance()
                val year: Int = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so 1 is added; in March it returns 2 and the
                // picker gets 3.
                val month: Int = calendar.get(Calendar.MONTH) + 1
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                localBrithDatePicker.setDefaultValue(year, month, day)
                localBrithDateWheelLayout.setDefaultValue(DateEntity.target(year, month, day))
                localBrithDatePicker.wheelLayout.setResetWhenLinkage(false)
            }
        }

    }

    /**
     * Wires the step buttons, radio groups, text watchers, dialogs and keyboard handling. Nearly
     * every handler ends by storing checkET() in tv_next.isSelected.
     */
    override fun initListener() {

        // Add-later bypasses the step logic. At index 2, updateUserInfo sends only the id and the
        // completion flag. At earlier steps the form still has to pass checkET.
        tv_add_later.setOnClickListener {
            updateUserInfo()
        }

        tv_1.setOnClickListener {
            // Clicks that isFastDoubleClick reports as fast repeats are dropped before anything
            // else runs.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_1)) {
                return@setOnClickListener
            }
            // With one contact saved, tapping tv_1 does nothing, while tv_2 or tv_3 opens the
            // dialog.
            if (emergencyList.size == 0) {
                showAddEmergencyContactDialog()
            }
        }
        tv_2.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_1)) {
                return@setOnClickListener
            }

            if (emergencyList.size == 0) {
                showAddEmergencyContactDialog()
            } else if (emergencyList.size == 1) {
                showAddEmergencyContactDialog()
            }
        }
        tv_3.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_1)) {
                return@setOnClickListener
            }
            if (emergencyList.size == 0) {
                showAddEmergencyContactDialog()
            } else if (emergencyList.size == 1) {
                showAddEmergencyContactDialog()
            } else if (emergencyList.size == 2) {
                showAddEmergencyContactDialog()
            }
        }

        // A No answer hides the details block and enables Next at once. A Yes answer shows the
        // block and keeps Next disabled until checkET finds every required field filled. Back
        // becomes active either way.
        rb_select_deaf.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_no -> {
                    deafIndex = 0
                    ll_deaf_info.visibility = View.GONE
                    progressBar.setProgress(66)
                }
                R.id.rb_yes -> {
                    deafIndex = 1;
                    ll_deaf_info.visibility = View.VISIBLE
                    progressBar.setProgress(100)
                }
            }
            tv_back.isSelected = false
            if (deafIndex == 1) {
                tv_next.isSelected = checkET()
            } else {
                tv_next.isSelected = false
            }
        }

        // Choosing any fitness level enables Next and disables Back.
        rb_select_fitness_level.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_amateur -> {
                    fitnessIndex = 0
                }
                R.id.rb_intermediate -> {
                    fitnessIndex = 1
                }
                R.id.rb_advanced -> {
                    fitnessIndex = 2
                }
            }
            tv_back.isSelected = true
            tv_next.isSelected = false
        }

        // Back is inert while selected. With a No answer it submits through updateUserInfo. With a
        // Yes answer it returns to the first step, restores progress 33 and disables both buttons.
        // With the question unanswered (-1) it does nothing.
        tv_back.setOnClickListener {
            if (tv_back.isSelected) {
                return@setOnClickListener
            }

            when (deafIndex) {
                0 -> {
                    updateUserInfo()
                }
                1 -> {
                    index = 0;
                    ll_select_deaf.visibility = View.VISIBLE;
                    ll_select_fitness_level.visibility = View.GONE;
                    ll_emergency_bg.visibility = View.GONE;
                    progressBar.setProgress(33)
                    tv_back.isSelected = true
                    tv_next.isSelected = false
                }
            }
        }

        tv_next.setOnClickListener {
            if (tv_next.isSelected) {
                return@setOnClickListener
            }
            // From step 0, Next shows the fitness page and relabels itself Finish for deaf users,
            // or keeps the next-step text otherwise. It stays disabled until a level is chosen.
            if (index == 0) {
                // Judged partially deaf

                var indexName = if (deafIndex == 1) {
                    getString(R.string.Finish)
                } else {
                    getString(R.string.sos_profile_setup_deaf_next_step)
                }
                tv_next.text = indexName
                ll_select_deaf.visibility = View.GONE
                ll_select_fitness_level.visibility = View.VISIBLE
                progressBar.setProgress(66)
                index = 1
                tv_back.isSelected = false
                tv_next.isSelected = true
            } else if (index == 1) {
                // There is exercise competency chosen

                if (deafIndex == 0) {// Not deaf and hard of hearing, add emergency contacts
                    // The emergency page opens only inside the callback, after the contact list
                    // request answers. If the user id is 0, contactList sends nothing and the step
                    // does not change.
                    contactList(EmergencyPageCallback())

                } else {
                    updateUserInfo()
                }
            } else {
                // Step 2 submits the minimal bean, because updateUserInfo skips checkET at that
                // index.
                updateUserInfo()
            }
        }

        // Name
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each watcher in this method re-runs checkET on every edit, so the Next state follows
            // the form as the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // date of birth
        ll_brith.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_brith_layout)) {
                return@setOnClickListener
            }
            // Delegates to tv_brith so the picker opens from the same guarded handler.
            tv_brith.performClick()
        }
        tv_brith.setOnClickListener {
            // Returns while the picker is already showing, so a second tap does not reopen it. Any
            // exception thrown by show() is caught and ignored, leaving the screen unchanged.
            if (brithDatePicker!!.isShowing) {
                return@setOnClickListener
            }
            try {
                brithDatePicker!!.show()
            } catch (e: Exception) {
            }
        }
        tv_brith.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Hong Kong ID
        et_hk_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


        // Current address
        et_residential_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // mailbox
        et_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // mobile
        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // emergency contact name
        et_emergency_contact_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Emergency contact number
        et_emergency_contact_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Disability type
        tv_disabillity_type.addTextChangedListener(object : TextWatcher  {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The disability label is set from code rather than typed, and this watcher
                // re-checks Next whenever that happens.
                tv_next.isSelected = checkET()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        });

        // Select Disability Type
        tv_disabillity_type.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_1)) {
                return@setOnClickListener
            }
            val listener = DisabilityTypeSelectListener()
            // The dialog opens with the current disabillityType preselected.
            var dialog = DisabilityTypeDialog.newInstance(disabillityType)
            // DialogFragment.show only commits a fragment transaction, so the listener set on the
            // next line is in place before the user can pick.
            dialog.show(supportFragmentManager, DisabilityTypeDialog.TAG)
            dialog.setListener(listener)
        }

        // choose gender
        tv_select_gender.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_select_gender)) {
                return@setOnClickListener
            }

            val listener = GenderSelectListener()

            // Opens with selectGenderType preselected; GenderSelectListener writes the result
            // back.
            val dialog = SelectGenderDialog.newInstance(selectGenderType)
            dialog.show(supportFragmentManager, SelectGenderDialog.TAG)
            dialog.setListener(listener)
        }

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // While the keyboard shows, the scroll view's bottom margin is built from 20 instead
            // of the 2 used on hide. Both values are dp that dp2px turns into pixels.
            override fun keyBoardShow(height: Int) {
                Log.e(TAG, "keyBoardShow: $height")
                val marginLayoutParams: ViewGroup.MarginLayoutParams =
                    my_scroll.layoutParams as ViewGroup.MarginLayoutParams
                val marginLeft = 20f
                val px: Int = AutoSizeUtils.dp2px(mContext, marginLeft)
                // Assigning layoutParams again applies the changed bottom margin to the scroll
                // view.
                marginLayoutParams.bottomMargin = px
                my_scroll.layoutParams = marginLayoutParams

                // Keep the emergency contact phone field in view above the keyboard
                if (et_emergency_contact_phone_number.hasFocus()) {
                    // post queues the scroll behind the current callback instead of running it
                    // inline. Focus is then requested again, so the field keeps the cursor after
                    // the jump.
                    my_scroll.post(Runnable {
                        my_scroll.fullScroll(View.FOCUS_DOWN)
                        et_emergency_contact_phone_number.setFocusable(true)
                        et_emergency_contact_phone_number.requestFocus()
                    })
                }
            }

            // Hiding the keyboard only restores the smaller margin; no scrolling is done.
            override fun keyBoardHide(height: Int) {
                Log.e(TAG, "keyBoardHide: $height")
                val marginLayoutParams: ViewGroup.MarginLayoutParams =
                    my_scroll.layoutParams as ViewGroup.MarginLayoutParams
                val marginLeft = 2f
                val px: Int = AutoSizeUtils.dp2px(mContext, marginLeft)
                marginLayoutParams.bottomMargin = px
                my_scroll.layoutParams = marginLayoutParams
            }

        })
    }

    /**
     * Returns true when a required field is empty or a phone number is invalid
     */
    fun checkET(): Boolean {
        // Fields are tested in a fixed order, and the first empty one ends the check with true.
        // Email and address are never required, even though their watchers call this method.
        if (et_name.text.toString().isEmpty()) {
            return true
        } else if (tv_select_gender.text.toString().isEmpty()) {
            return true
        } else if (tv_brith.text.toString().isEmpty()) {
            return true
        } else if (et_hk_id.text.toString().isEmpty()) {
            return true
        } else if (et_phone_number.text.toString().isEmpty()) {
            return true
        } else if (et_emergency_contact_name.text.toString().isEmpty()) {
            return true
        } else if (et_emergency_contact_phone_number.text.toString().isEmpty()) {
            return true
        } else if (tv_disabillity_type.text.toString().isEmpty()) {
            return true
        } else {
            val phoneUser= et_phone_number.text.toString()
            val phoneEmergency= et_emergency_contact_phone_number.text.toString()
            // Phone rules: any number shorter than 6 characters fails. +852 and +853 need exactly
            // 8 characters and +86 exactly 11, while other or null codes need only the minimum.
            // For example, +852 with a 7-character number fails, and +86 with an 11-character
            // number passes.
            if (phoneUser.length < 6) {
                return true
            }  else if (phoneUser.length != 8 && "+853" == areaCodePhoneNumber) {
                return true
            } else if (phoneUser.length != 8 && "+852" == areaCodePhoneNumber) {
                return true
            } else if ("+86" == areaCodePhoneNumber && phoneUser.length != 11) {
                return true
            } else if (phoneEmergency.length < 6) {
                return true
            } else if (phoneEmergency.length != 8 && "+853" == areaCodeEmergency) {
                return true
            } else if (phoneEmergency.length != 8 && "+852" == areaCodeEmergency) {
                return true
            } else if ("+86" == areaCodeEmergency && phoneEmergency.length != 11) {
                return true
            }
        }
        return false
    }

    /**
     * Shows one toast for the first empty field, in the same order as checkET. updateUserInfo
     * calls it only after checkET returned true. So when every field is filled, the inner checkET
     * branch fires and shows the phone-valid message.
     */
    fun checkETToast() {
        if (et_name.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_name), Toast.LENGTH_SHORT).show()
        } else if (tv_select_gender.text.toString().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.info_sex_input), Toast.LENGTH_SHORT).show()
        } else if (tv_brith.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_birth), Toast.LENGTH_SHORT).show()
        } else if (et_hk_id.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_hk_id), Toast.LENGTH_SHORT).show()
        } else if (et_phone_number.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_phone), Toast.LENGTH_SHORT).show()
        } else if (et_emergency_contact_name.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_contact_name), Toast.LENGTH_SHORT).show()
        } else if (et_emergency_contact_phone_number.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_contact_phone), Toast.LENGTH_SHORT).show()
        } else if (tv_disabillity_type.text.toString().isEmpty()) {
             Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_disability_type), Toast.LENGTH_SHORT).show()
        } else {
            val phoneEmergency= et_emergency_contact_phone_number.text.toString()
            if (checkET()) {
                Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), Toast.LENGTH_SHORT).show()
            } else if (phoneEmergency.length != 8) {
                Toast.makeText(mContext, getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Shows the dialog for adding an emergency contact
     */
    fun showAddEmergencyContactDialog() {
        // At three contacts nothing opens. The contact is added on the server first, and
        // emergencyList and the slot labels change only after addContracts succeeds. A failed
        // request leaves them as they were.
        if (emergencyList.size < 3) {
            val dialog: AddEmergencyContactDialog = AddEmergencyContactDialog()
            dialog.show(supportFragmentManager, "addEmergencyContactDialog")
            dialog.setListener(object : AddEmergencyContactDialog.AddEmergencyContactListener {
                override fun addEmergencyContact(nickname: String, phone: String, areaCode: String) {
                    // Add contacts
                    showNonBackProgress()
                    // The area code is URL-encoded before sending, so "+852" becomes "%2B852". If
                    // UTF-8 is unsupported, the code falls back to an empty string.
                    val encodeRegionCode: String = try {
                        URLEncoder.encode(areaCode, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        ""
                    }
                    val addContractsBean = AddContractsBean()
                    addContractsBean.internationCode = encodeRegionCode
                    addContractsBean.phone = phone
                    addContractsBean.nickname = nickname

                    // addContracts takes the observer first and the bean second; the Int it
                    // returns is only logged.
                    Api.getInstance(this@ProfileSetupActivity).addContracts(object : BaseSingleObserver<BaseResponse<Int>>() {
                        override fun onSubscribe(d: Disposable) {
                            Log.i(TAG, "onSubscribe: $d")
                        }

                        override fun onSuccessful(t: BaseResponse<Int>) {
                            val addContractsResponse = t as BaseResponse<*>
                            Log.e(TAG, "onSuccessful: addContracts=" + addContractsResponse.data)

                            dismissNonBackProgress()
                            emergencyList.add(nickname)

                            // Redraws the slots from the list by position; any entry past the
                            // third has no slot.
                            for (i in emergencyList.indices) {
                                if (i == 0) {
                                    tv_1.text = emergencyList[i]
                                } else if (i == 1) {
                                    tv_2.text = emergencyList[i]
                                } else if (i == 2) {
                                    tv_3.text = emergencyList[i]
                                }
                            }

                            // Once at least one contact exists, Next becomes active, so the last
                            // step can be finished.
                            if (emergencyList.size == 0) {
                                tv_next.isSelected = true
                            } else if (emergencyList.size > 0) {
                                tv_next.isSelected = false
                            }
                        }

                        override fun onError(e: ExceptionHandle.ResponeThrowable) {
                            Log.e(TAG, "onError: addContracts=" + e.message)
                            dismissNonBackProgress()
                            NetworkError.error(mContext, e)
                        }
                    }, addContractsBean)
                }

            })
        }
    }

    /**
     * Fetches the user's contacts and rebuilds emergencyList from their names. The callback then
     * runs on success and on error alike. When getUserID() returns 0, no request is made and the
     * callback never runs.
     */
    fun contactList(callback: ContactListCallback?) {
        if (UserManager.getInstance().getUserID() != 0) {
            Api.getInstance(this).contactList(object : BaseSingleObserver<BaseResponse<List<FriendBean>>>() {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccessful(t: BaseResponse<List<FriendBean>>) {
                    val contactListResponse = t as BaseResponse<List<FriendBean>?>

                    dismissProgress()

                    // The list is cleared before refilling, so repeated calls do not duplicate
                    // names. Slot labels beyond the new count keep their old text.
                    emergencyList.clear()
                    Log.i(TAG, "onSuccessful:contactList " + contactListResponse.data.toString())
                    // A null or empty data list leaves emergencyList empty and the slot labels
                    // untouched.
                    if (contactListResponse.data != null && contactListResponse.data!!.size > 0) {
                        for (bean in contactListResponse.data!!) {
                            emergencyList.add(bean.name)
                        }

                        for (i in emergencyList.indices) {
                            if (i == 0) {
                                tv_1.text = emergencyList[i]
                            } else if (i == 1) {
                                tv_2.text = emergencyList[i]
                            } else if (i == 2) {
                                tv_3.text = emergencyList[i]
                            }
                        }
                    }
                    // Runs after the list is rebuilt, so EmergencyPageCallback sees the fresh
                    // count.
                    callback?.callback()
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    Log.e(TAG, "onError: contactList=" + e.message)
                    dismissNonBackProgress()
                    // The callback runs after an error too. The emergency page still opens, with
                    // whatever emergencyList held before the request.
                    callback?.callback()
                    NetworkError.error(mContext, e)
                }
            })
        }
    }


    /**
     * Submit the updated user information
     */
    fun updateUserInfo() {

        // The progress shown here is dismissed on every exit: the validation return, the success
        // callback and the error callback.
        showNonBackProgress()

        val userBean = UserBean()
        userBean.id = userManager.userID
        // The flag "1" is sent on every submit, and UserManager copies it once the update
        // succeeds.
        userBean.completionInfoFlag = "1"

        // At step 2 the bean carries only the id and the flag. At steps 0 and 1 the form must pass
        // checkET; otherwise a toast names the first problem and nothing is sent.
        if (index != 2) {
            if (checkET()) {
                dismissNonBackProgress()
                checkETToast()
                return
            }

            // disabillityType
            userBean.specialPerson = if (deafIndex == 0) {
                "0"
            } else {
                "$disabillityType"
            }

            // Fitness level
            val sportsResume = "$fitnessIndex"
            // specialPerson above is "0" for a No answer and the type code otherwise, e.g. "3".
            // The fitness string always has text, so sportsResume is always set, e.g. "-1" when no
            // level was chosen.
            if (!StringUtil.isEmpty(sportsResume)) {
                userBean.sportsResume = sportsResume
            }

            // gender
            userBean.disabledSex = selectGenderType

            if (!StringUtil.isEmpty(et_name.text.toString())) { // Input box text is not empty
                userBean.realName = et_name.text.toString()
            }

            if (!StringUtil.isEmpty(tv_brith.text.toString())) {
                // The server gets the birthday with a midnight time appended, e.g. "2001-03-07
                // 00:00:00".
                userBean.birthday = tv_brith.text.toString() + " 00:00:00"
            }

            if (!StringUtil.isEmpty(et_hk_id.text.toString())) { // Input box text is not empty
                userBean.identityCard = et_hk_id.text.toString()
            }

            if (!StringUtil.isEmpty(et_residential_address.text.toString())) { // Input box text is not empty
                userBean.residentialAddress = et_residential_address.text.toString()
            }

            if (!StringUtil.isEmpty(et_phone_number.text.toString())) { // Input box text is not empty
                userBean.phoneNumber = et_phone_number.text.toString()
            }

            if (!StringUtil.isEmpty(et_email.text.toString())) { // Input box text is not empty
                userBean.emailAddress = et_email.text.toString()
            }

            if (!StringUtil.isEmpty(et_emergency_contact_name.text.toString())) { // Input box text is not empty
                userBean.contactName = et_emergency_contact_name.text.toString()
            }

            if (!StringUtil.isEmpty(et_emergency_contact_phone_number.text.toString())) { // Input box text is not empty
                userBean.contactPhone = et_emergency_contact_phone_number.text.toString()
            }

            // Both area codes go into this bean as the spinner text, without the URL encoding used
            // for dialog-added contacts.
            if (!StringUtil.isEmpty(areaCodeEmergency)) {
                userBean.contactInternationCode = areaCodeEmergency
            }

            if (!StringUtil.isEmpty(areaCodePhoneNumber)) {
                userBean.phoneInternationCode = areaCodePhoneNumber
            }


        }

        // updateUser is called at every step, including step 2 with the minimal bean.
        Api.getInstance(mContext).updateUser(object : BaseSingleObserver<BaseResponse<Int>>() {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccessful(t: BaseResponse<Int>) {
                t as BaseResponse<*>
                dismissNonBackProgress()

                val userManager = UserManager.getInstance()
                // specialPerson and sportsResume are refreshed from the answers even at step 2,
                // where the bean did not carry them.
                userManager.specialPerson = if (deafIndex == 0) {
                    "0"
                } else {
                    "$disabillityType"
                }
                userManager.sportsResume = "$fitnessIndex"
                userManager.completionInfoFlag = userBean.completionInfoFlag

                // Profile values are copied back only when they were sent, that is outside step 2.
                // Each is copied only when non-empty, so stored values are not blanked.
                if (index != 2) {
                    if (!StringUtil.isEmpty(et_name.text.toString())) { // Input box text is not empty
                        userManager.realName = et_name.text.toString()
                    }

                    if (!StringUtil.isEmpty(selectGenderType)) {
                        userManager.disabledSex = selectGenderType
                    }

                    if (!StringUtil.isEmpty(tv_brith.text.toString())) {
                        userManager.birthDay = tv_brith.text.toString() + " 00:00:00"
                    }

                    if (!StringUtil.isEmpty(et_hk_id.text.toString())) { // Input box text is not empty
                        userManager.idCard = et_hk_id.text.toString()
                    }

                    if (!StringUtil.isEmpty(et_residential_address.text.toString())) { // Input box text is not empty
                        userManager.residentialAddress = et_residential_address.text.toString()
                    }

                    if (!StringUtil.isEmpty(et_phone_number.text.toString())) { // Input box text is not empty
                        userManager.phoneNumber = et_phone_number.text.toString()
                    }

                    if (!StringUtil.isEmpty(areaCodePhoneNumber)) {
                        userManager.phoneNumberAreaCode = areaCodePhoneNumber
                    }

                    if (!StringUtil.isEmpty(et_email.text.toString())) { // Input box text is not empty
                        userManager.email = et_email.text.toString()
                    }

                    if (!StringUtil.isEmpty(et_emergency_contact_name.text.toString())) { // Input box text is not empty
                        userManager.emergencyContactName = et_emergency_contact_name.text.toString()
                    }

                    if (!StringUtil.isEmpty(et_emergency_contact_phone_number.text.toString())) { // Input box text is not empty
                        userManager.emergencyContactPhoneNumber = et_emergency_contact_phone_number.text.toString()
                    }

                    if (!StringUtil.isEmpty(areaCodeEmergency)) {
                        userManager.emergencyContactPhoneNumberAreaCode = areaCodeEmergency
                    }
                }

                // Non-visitor accounts go to WelcomeActivity and visitors to MainActivity. The
                // fromLoginPage extra is forwarded only when it equals "1".
                if (UserManager.getInstance().getIdentityStatus() !== IdentityStatus.VISITOR) {
                    val intent =
                        Intent(this@ProfileSetupActivity, WelcomeActivity::class.java)
                    val fromLoginPage = this@ProfileSetupActivity.intent.getStringExtra("fromLoginPage")
                    if ("1" == fromLoginPage) {
                        intent.putExtra("fromLoginPage", fromLoginPage)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(this@ProfileSetupActivity, MainActivity::class.java)
                    val fromLoginPage = this@ProfileSetupActivity.intent.getStringExtra("fromLoginPage")
                    if ("1" == fromLoginPage) {
                        intent.putExtra("fromLoginPage", fromLoginPage)
                    }
                    startActivity(intent)
                }
                // finish() removes this screen, so pressing back on the next screen does not
                // return to the form.
                finish()
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

                // On failure the form stays open with its values, and the error is passed to
                // NetworkError.error.
                dismissNonBackProgress()
                NetworkError.error(mContext, e)

            }

        }, userBean)
    }

    /**
     * Disable back button
     */
    override fun onBackPressed() {
    }

    /**
     * Lets contactList signal that its request finished, whether it succeeded or failed.
     */
    interface ContactListCallback {
        fun callback()
    }

    /**
     * Opens the emergency contacts page once contactList has answered.
     */
    inner class EmergencyPageCallback : ContactListCallback {
        /**
         * Setting index to 2 makes Next and add-later submit without the profile fields. Next
         * stays disabled until at least one contact exists.
         */
        override fun callback() {
            ll_emergency_bg.visibility = View.VISIBLE
            ll_select_fitness_level.visibility = View.GONE
            index = 2
            progressBar.setProgress(100)
            if (emergencyList.size == 0) {
                tv_next.isSelected = true
            } else if (emergencyList.size > 0) {
                tv_next.isSelected = false
            }
        }
    }

    /**
     * Stores the chosen disability type, updates its label and re-checks Next.
     */
    inner class DisabilityTypeSelectListener : DisabilityTypeDialog.DisabilityTypeListener {
        /**
         * Type 1 shows the hearing label, 2 the speech label and 3 both joined with " & ". Any
         * other value keeps the previous label, though disabillityType still changes.
         */
        override fun changedDisabilityType(type: Int) {
            disabillityType = type
            if (type == 1) {
                tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_hearing)
            } else if (type == 2) {
                tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_speech)
            } else if (type == 3) {
                tv_disabillity_type.text = getString(R.string.sos_profile_setup_people_type_disability_hearing) + " & " + getString(R.string.sos_profile_setup_people_type_disability_speech)
            }
            tv_next.isSelected = checkET()
        }
    }

    /**
     * Stores the chosen gender and updates its label.
     */
    inner class GenderSelectListener : SelectGenderDialog.SelectGenderDialogListener {
        /**
         * A code other than "0" or "1" clears the label, which makes checkET report a missing
         * field. Next is re-checked here because the gender label has no TextWatcher.
         */
        override fun changedDisabilityType(type: String) {
            selectGenderType = type
            if (type.equals("0")) {
                tv_select_gender.text = mContext.getString(R.string.sos_profile_setup_sex_male)
            } else if (type.equals("1")) {
                tv_select_gender.text = mContext.getString(R.string.sos_profile_setup_sex_female)
            } else {
                tv_select_gender.text = ""
            }
            tv_next.isSelected = checkET()
        }
    }

}
