/*
 * Collects two first-login answers, a deaf-related need (deafIndex 1 or 0) and a fitness level
 * (fitnessIndex 0 to 2), through two panels that each switch between an editor and a one-line
 * summary, then sends them with the rest of the stored profile in one update request. initView
 * binds the views, initListener routes most clicks to onClick, and initData sets both answers to
 * 0. Each selection method writes its index field and syncs the selected states and summary text.
 * The save buttons call updateUserInfo, which on success opens the next screen by identity status
 * and finishes this one.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.StringUtil;

public class FirstLoginUserInfoActivity extends BaseActivity {
    public final UserManager userManager = UserManager.getInstance();

    /**
     * Each answer has an editor layout and a "finished" summary layout; onClick and the summary
     * click handlers swap their visibility so only one editor is open at a time.
     */
    public LinearLayout ll_need_deaf, ll_need_deaf_finished, ll_select_fitness_level, ll_select_fitness_level_finished;

    public TextView tv_need_deaf_save, tv_select_fitness_level_save, tv_trip_hold_time_save;
    public TextView tv_need_deaf_finished, tv_select_fitness_level_finished;

    public LinearLayout ll_need;
    public ImageView iv_need;
    public TextView tv_need;

    public LinearLayout ll_unnecessary;
    public ImageView iv_unnecessary;
    public TextView tv_unnecessary;

    public LinearLayout ll_amateur;
    public TextView tv_amateur_icon;
    public TextView tv_amateur;

    public LinearLayout ll_intermediate;
    public TextView tv_intermediate_icon;
    public TextView tv_intermediate;


    public LinearLayout ll_advanced;
    public TextView tv_advanced_icon;
    public TextView tv_advanced;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The icon, text and row of each deaf choice share one case, so a tap on any part of the
        // row has the same effect.
        switch (v.getId()) {

            case R.id.iv_need:
            case R.id.tv_need:
            case R.id.ll_need:
                selectedDeaf(1);
                break;

            case R.id.iv_unnecessary:
            case R.id.tv_unnecessary:
            case R.id.ll_unnecessary:
                selectedDeaf(0);
                break;

            case R.id.tv_need_deaf_save:
                // Collapses the deaf editor into its summary and opens the fitness editor, then
                // re-applies deafIndex so the summary text and selected states match the stored
                // choice.
                ll_need_deaf.setVisibility(View.GONE);
                ll_need_deaf_finished.setVisibility(View.VISIBLE);
                ll_select_fitness_level.setVisibility(View.VISIBLE);
                ll_select_fitness_level_finished.setVisibility(View.GONE);
                selectedDeaf(deafIndex);
                break;

            case R.id.tv_select_fitness_level_save:
                // Sends the current indices as strings, e.g. deafIndex 1 and fitnessIndex 2 become
                // "1" and "2"; the save button below sends exactly the same values.
                updateUserInfo(String.valueOf(deafIndex), String.valueOf(fitnessIndex), "0");
                break;

            case R.id.tv_trip_hold_time_save:
                updateUserInfo(String.valueOf(deafIndex), String.valueOf(fitnessIndex), "0");
                break;

            case R.id.ll_amateur:
                selectFitnessLevelIndex(0);
                break;

            case R.id.ll_intermediate:
                selectFitnessLevelIndex(1);
                break;

            case R.id.ll_advanced:
                selectFitnessLevelIndex(2);
                break;
        }
    }

    /**
     * Stores the index first, then marks exactly one of the three rows (container, icon and label)
     * as selected and writes the matching label into the fitness summary; an index outside 0 to 2
     * is still stored but changes no view.
     */
    public final void selectFitnessLevelIndex(int fitnessIndex) {
        this.fitnessIndex = fitnessIndex;
        switch (fitnessIndex) {
            case 0:
                ll_amateur.setSelected(true);
                tv_amateur_icon.setSelected(true);
                tv_amateur.setSelected(true);

                ll_intermediate.setSelected(false);
                tv_intermediate_icon.setSelected(false);
                tv_intermediate.setSelected(false);

                ll_advanced.setSelected(false);
                tv_advanced_icon.setSelected(false);
                tv_advanced.setSelected(false);

                tv_select_fitness_level_finished.setText(getString(R.string.sos_user_amateur));
                break;
            case 1:

                ll_amateur.setSelected(false);
                tv_amateur_icon.setSelected(false);
                tv_amateur.setSelected(false);

                ll_intermediate.setSelected(true);
                tv_intermediate_icon.setSelected(true);
                tv_intermediate.setSelected(true);

                ll_advanced.setSelected(false);
                tv_advanced_icon.setSelected(false);
                tv_advanced.setSelected(false);

                tv_select_fitness_level_finished.setText(getString(R.string.sos_user_intermediate));
                break;
            case 2:

                ll_amateur.setSelected(false);
                tv_amateur_icon.setSelected(false);
                tv_amateur.setSelected(false);

                ll_intermediate.setSelected(false);
                tv_intermediate_icon.setSelected(false);
                tv_intermediate.setSelected(false);

                ll_advanced.setSelected(true);
                tv_advanced_icon.setSelected(true);
                tv_advanced.setSelected(true);

                tv_select_fitness_level_finished.setText(getString(R.string.sos_user_advanced));
                break;
        }
    }

    /**
     * Both start at 0 through initData and are read by the save buttons, so a user who saves
     * without tapping anything sends "0" for each.
     */
    public int deafIndex, fitnessIndex;

    /**
     * Index 0 selects the "unnecessary" icon and text and any other value selects the "need" ones;
     * only the icon and text get the selected state, not their rows. For example, selectedDeaf(1)
     * gives is_deaf false, marks tv_need and iv_need, and sets the summary to sos_user_deaf.
     */
    public final void selectedDeaf(int index) {
        this.deafIndex = index;
        boolean is_deaf = index == 0;
        tv_need.setSelected(!is_deaf);
        iv_need.setSelected(!is_deaf);
        iv_unnecessary.setSelected(is_deaf);
        tv_unnecessary.setSelected(is_deaf);
        tv_need_deaf_finished.setText(getString(is_deaf ? R.string.sos_user_unnecessary : R.string.sos_user_deaf));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_first_login_user_info;
    }

    /**
     * Every view field stays null until this method assigns it, and initListener, initData and the
     * selection methods all dereference these fields.
     */
    @Override
    public void initView() {
        ll_need_deaf = findViewById(R.id.ll_need_deaf);
        ll_need_deaf_finished = findViewById(R.id.ll_need_deaf_finished);

        ll_select_fitness_level = findViewById(R.id.ll_select_fitness_level);
        ll_select_fitness_level_finished = findViewById(R.id.ll_select_fitness_level_finished);

        tv_need_deaf_save = findViewById(R.id.tv_need_deaf_save);
        tv_select_fitness_level_save = findViewById(R.id.tv_select_fitness_level_save);
        tv_trip_hold_time_save = findViewById(R.id.tv_trip_hold_time_save);

        tv_need_deaf_finished = findViewById(R.id.tv_need_deaf_finished);
        tv_select_fitness_level_finished = findViewById(R.id.tv_select_fitness_level_finished);

        ll_need = findViewById(R.id.ll_need);
        iv_need = findViewById(R.id.iv_need);
        tv_need = findViewById(R.id.tv_need);

        ll_unnecessary = findViewById(R.id.ll_unnecessary);
        iv_unnecessary = findViewById(R.id.iv_unnecessary);
        tv_unnecessary = findViewById(R.id.tv_unnecessary);

        RadioGroup radio_group = findViewById(R.id.radio_group);

        ll_amateur = findViewById(R.id.ll_amateur);
        tv_amateur_icon = findViewById(R.id.tv_amateur_icon);
        tv_amateur = findViewById(R.id.tv_amateur);

        ll_intermediate = findViewById(R.id.ll_intermediate);
        tv_intermediate_icon = findViewById(R.id.tv_intermediate_icon);
        tv_intermediate = findViewById(R.id.tv_intermediate);

        ll_advanced = findViewById(R.id.ll_advanced);
        tv_advanced_icon = findViewById(R.id.tv_advanced_icon);
        tv_advanced = findViewById(R.id.tv_advanced);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initListener() {
        // All three views of each choice row share this activity as listener, matching the grouped
        // cases in onClick.
        ll_need.setOnClickListener(this);
        iv_need.setOnClickListener(this);
        tv_need.setOnClickListener(this);

        ll_unnecessary.setOnClickListener(this);
        iv_unnecessary.setOnClickListener(this);
        tv_unnecessary.setOnClickListener(this);
        tv_need_deaf_save.setOnClickListener(this);
        tv_select_fitness_level_save.setOnClickListener(this);
        tv_trip_hold_time_save.setOnClickListener(this);

        ll_amateur.setOnClickListener(this);
        ll_intermediate.setOnClickListener(this);
        ll_advanced.setOnClickListener(this);

        // Tapping the deaf summary reopens the deaf editor and hides both fitness layouts, so the
        // fitness step stays out of view until the deaf choice is saved again.
        tv_need_deaf_finished.setOnClickListener(v -> {
            ll_need_deaf.setVisibility(View.VISIBLE);
            ll_need_deaf_finished.setVisibility(View.GONE);
            ll_select_fitness_level.setVisibility(View.GONE);
            ll_select_fitness_level_finished.setVisibility(View.GONE);
        });

        // Tapping the fitness summary reopens the fitness editor while the deaf answer stays
        // collapsed in its summary.
        tv_select_fitness_level_finished.setOnClickListener(v -> {
            ll_need_deaf.setVisibility(View.GONE);
            ll_need_deaf_finished.setVisibility(View.VISIBLE);
            ll_select_fitness_level.setVisibility(View.VISIBLE);
            ll_select_fitness_level_finished.setVisibility(View.GONE);
        });
    }

    @Override
    public void initData() {
        // Applying the defaults through the selection methods, not by setting the fields alone,
        // also fills both summary texts and the selected states.
        selectedDeaf(0);
        selectFitnessLevelIndex(0);
    }

    /**
     * The empty body replaces the default behaviour, so the system back action does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    public final void updateUserInfo(String special_person, String sports_resume, String sports_resume_select_other) {
        // The progress indicator is shown before the request and dismissed in both the error and
        // success callbacks.
        showNonBackProgress();
        UserBean userBean = new UserBean();

        userBean.setId(userManager.getUserID());

        // A non-empty argument wins and an empty one falls back to the value held by UserManager;
        // callers here pass String.valueOf of an int, which is never empty, so the new answers are
        // always sent.
        if (!StringUtil.isEmpty(special_person)) {
            userBean.setSpecialPerson(special_person);
        } else {
            userBean.setSpecialPerson(userManager.getSpecialPerson());
        }
        if (!StringUtil.isEmpty(sports_resume)) {
            userBean.setSportsResume(sports_resume);
        } else {
            userBean.setSportsResume(userManager.getSportsResume());
        }
        // The remaining profile fields are copied from UserManager so the request carries the
        // whole existing profile alongside the two new answers.
        userBean.setLanguage(userManager.getLanguage());
        userBean.setRealName(userManager.getRealName());

        userBean.setDisabledSex(userManager.getDisabledSex());
        userBean.setBirthday(userManager.getBirthDay());
        userBean.setIdentityCard(userManager.getIdCard());
        userBean.setResidentialAddress(userManager.getResidentialAddress());

        userBean.setPhoneNumber(userManager.getPhoneNumber());
        userBean.setEmailAddress(userManager.getEmail());
        userBean.setContactName(userManager.getEmergencyContactName());
        userBean.setContactPhone(userManager.getEmergencyContactPhoneNumber());


        Api.getInstance(mContext).updateUser(new BaseSingleObserver() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                dismissNonBackProgress();
                // On failure the screen stays open with its current choices, so the user can press
                // save again.
                NetworkError.error(mContext, throwable);
            }

            @Override
            public void onSuccessful(Object data) {
                dismissNonBackProgress();

                // Any identity status other than VISITOR opens WelcomeActivity and a visitor goes
                // to MainActivity; finish then removes this screen so it is not returned to.
                if (UserManager.getInstance().getIdentityStatus() != IdentityStatus.VISITOR) {
                    startActivity(new Intent(FirstLoginUserInfoActivity.this, WelcomeActivity.class));
                } else {
                    startActivity(new Intent(FirstLoginUserInfoActivity.this, MainActivity.class));
                }
                finish();
            }
        }, userBean);
    }
}
