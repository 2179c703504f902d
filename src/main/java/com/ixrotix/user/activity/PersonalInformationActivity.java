/*
 * Shows the user's profile summary (nickname, account phone, special-person status, fitness level
 * and trip hold time) from the shared UserManager cache, and opens the screen or dialog that edits
 * each entry. On every start and resume, updateUI first paints the cached values, then getUserInfo
 * reloads the profile from the server, writes every field back into UserManager and repaints. Trip
 * hold time is edited in place. The dialog's choice goes into the cache before the save request,
 * and the old value is kept in previousTripHoldTime. TripHoldTimeObserver then reloads the profile
 * on success, or restores that old value on failure.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.FitnessLevelStatus;
import com.ixrotix.user.bean.enums.SpecialPersonStatus;
import com.ixrotix.user.bean.enums.TripHoldTimeStatus;
import com.ixrotix.user.fragment.RouteSelectedFragment$$ExternalSyntheticLambda0;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.SaveFinishTripTimeDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class PersonalInformationActivity extends BaseActivity {
  /**
   * Singleton cache shared with the edit screens. updateUI only reads it, while getUserInfo and
   * the trip hold time flow write it. TripHoldTimeObserver reaches it through this field.
   */
  public final UserManager userManager = UserManager.getInstance();
  public LinearLayout ll_nick_name;
  public LinearLayout ll_account;
  public LinearLayout ll_special_person;
  public LinearLayout ll_fitness_profile;
  public LinearLayout ll_trip_hold_time;

  public TextView tv_nick_name;
  public TextView tv_account;
  public TextView tv_special_person;
  public TextView tv_fitness_profile;
  public TextView tv_trip_hold_time;

  /**
   * Cached trip hold time as it stood before the latest dialog choice. It is set just before the
   * cache is overwritten and is read only by TripHoldTimeObserver.onError to roll the cache back.
   * It is null until the dialog first reports a choice.
   */
  private String previousTripHoldTime;

  @Override public int setLayoutResourceID() {
    return R.layout.activity_personal_information;
  }

  /**
   * Cached values are shown at once so the labels are filled before the network reply arrives.
   * onResume repeats the same pair, so a change made on an edit screen shows when the user comes
   * back.
   */
  @Override public void initData() {
    super.initData();

    updateUI();
    getUserInfo();
  }

  /**
   * All five rows share this activity as their listener, and onClick tells them apart by view id.
   */
  @Override public void initListener() {
    ll_nick_name.setOnClickListener(this);
    ll_account.setOnClickListener(this);
    ll_special_person.setOnClickListener(this);
    ll_fitness_profile.setOnClickListener(this);
    ll_trip_hold_time.setOnClickListener(this);
  }

  @Override public String initTitle() {
    isHaveBack = true;
    return getString(R.string.personal_information);
  }

  @Override public void initView() {
    // The layout ids are spelled nice_name, unlike the field names, so onClick has to match on
    // R.id.ll_nice_name.
    ll_nick_name = findViewById(R.id.ll_nice_name);
    ll_account = findViewById(R.id.ll_account);
    ll_special_person = findViewById(R.id.ll_special_person);
    ll_fitness_profile = findViewById(R.id.ll_fitness_profile);
    ll_trip_hold_time = findViewById(R.id.ll_trip_hold_time);

    tv_nick_name = findViewById(R.id.tv_nice_name);
    tv_account = findViewById(R.id.tv_account);
    tv_special_person = findViewById(R.id.tv_special_person);
    tv_fitness_profile = findViewById(R.id.tv_fitness_profile);
    tv_trip_hold_time = findViewById(R.id.tv_trip_hold_time);

    TextView tv_special_person_icon = findViewById(R.id.tv_special_person_icon);
    TextView tv_fitness_profile_icon = findViewById(R.id.tv_fitness_profile_icon);
  }

  /**
   * Each branch first checks ButtonUtils.isFastDoubleClick with its own row id. When that returns
   * true, the tap is dropped before any screen or dialog opens.
   */
  @SuppressLint("NonConstantResourceId") @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_nice_name:
        if (ButtonUtils.isFastDoubleClick(R.id.ll_nice_name)) {
          return;
        }
        startActivity(new Intent(mContext, UserInfoActivity.class));
        break;
      case R.id.ll_account:
        if (ButtonUtils.isFastDoubleClick(R.id.ll_account)) {
          return;
        }
        break;
      case R.id.ll_special_person:
        if (ButtonUtils.isFastDoubleClick(R.id.ll_special_person)) {
          return;
        }
        startActivity(new Intent(PersonalInformationActivity.this, DisabilityActivity.class));
        break;
      case R.id.ll_fitness_profile:
        if (ButtonUtils.isFastDoubleClick(R.id.ll_fitness_profile)) {
          return;
        }
        startActivity(new Intent(PersonalInformationActivity.this, SelectFitnessLevelActivity.class));
        break;
      case R.id.ll_trip_hold_time:
        if (ButtonUtils.isFastDoubleClick(R.id.ll_trip_hold_time)) {
          return;
        }
        // Queued fragment transactions are flushed first so the manager's state is current before
        // showNow commits the dialog synchronously.
        getSupportFragmentManager().executePendingTransactions();
        FragmentManager manager = getSupportFragmentManager();
        SaveFinishTripTimeDialog dialog = new SaveFinishTripTimeDialog();
        if (!dialog.isAdded()) {
          // showNow commits at once, so the dialog is attached before selected runs on the next
          // line.
          dialog.showNow(manager, "saveFinishTripTimeDialog");
          // The cached trip hold time text is used as the dialog index, so "2" preselects index 2.
          // The listener below stores the new choice back in the same text form.
          dialog.selected(Integer.parseInt(userManager.getTripHoldTime()));

          dialog.setChangedIndexListener(index -> {
            // The chosen index is stored as text before the request; for example, index 1 becomes
            // "1". The save is RouteSelectedFragment$$ExternalSyntheticLambda0.changedIndex: it posts
            // the id and tripHoldTime to app/citizen/update, and TripHoldTimeObserver reloads the
            // profile, which refreshes the label through updateUI.
            previousTripHoldTime = userManager.getTripHoldTime();
            // The cache is changed before the server answers, and the old value is read on the
            // line above first. Swapping the two steps would save the new value as the "previous"
            // one and make rollback impossible.
            userManager.setTripHoldTime(String.valueOf(index));
            new RouteSelectedFragment$$ExternalSyntheticLambda0(PersonalInformationActivity.this).changedIndex(index);
          });
        }
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();

    updateUI();
    getUserInfo();
  }

  /**
   * Reads only the cache, never the network, so it can be called after any cache write to repaint.
   * With no international code, the account row shows just the phone; otherwise code and phone are
   * joined by a space, so "86" and "12345" show as "86 12345".
   */
  public final void updateUI() {
    tv_nick_name.setText(userManager.getUserName());
    String internationCode = userManager.getInternationCode();
    String phone = userManager.getPhone();
    if (TextUtils.isEmpty(internationCode)) {
      tv_account.setText(phone);
    } else {
      tv_account.setText(String.format("%s %s", internationCode, phone));
    }

    // The three status fields are cached as codes. Their status enums turn them into display text,
    // using the activity context for string resources.
    tv_special_person.setText(SpecialPersonStatus.getStatusString(userManager.getSpecialPerson(),
        mContext));

    tv_fitness_profile.setText(
        FitnessLevelStatus.getStatusString(userManager.getSportsResume(), mContext));

    tv_trip_hold_time.setText(
        TripHoldTimeStatus.getStatusString(userManager.getTripHoldTime(), mContext));
  }

  /**
   * Fetches the profile, copies it into UserManager and repaints. A null payload leaves both the
   * cache and the labels unchanged. On error, the network error is shown and the labels are
   * repainted from whatever the cache holds.
   */
  public final void getUserInfo() {
    Api.getInstance(mContext).getUserMessage(new BaseSingleObserver<BaseResponse<UserBean>>() {
      @Override public void onSuccessful(BaseResponse<UserBean> data) {
        Log.i(TAG, "onSuccessful: " + data.getData());
        UserBean userBean = data.getData();
        if (userBean != null) {
          userManager.setUserName(userBean.getName());
          userManager.setUserID(userBean.getId());
          userManager.setWifiName(userBean.getWifiName());
          userManager.setWifiPassword(userBean.getWifiPassword());
          // The server sends "0" for a first login.
          userManager.setFirstLogin("0".equals(userBean.getFirstLoginFlag()));
          // The current user id and the last user id both take the profile id.
          userManager.setLastUserID(userBean.getId());
          userManager.setMessageStatus(userBean.getMessageStatus());
          // Stores true when the switch is "0". Because the comparison starts from the literal, a
          // null switch stores false instead of throwing.
          userManager.setSoundAndVibration("0".equals(userBean.getSoundVibrationSwitch()));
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
          // Sex and disabled sex are overwritten only when the server sends a non-empty value, so
          // an empty reply keeps the cached one. Every other field is copied as sent, nulls
          // included.
          if (!StringUtil.isEmpty(userBean.getSex())) {
            userManager.setSex(userBean.getSex());
          }
          if (!StringUtil.isEmpty(userBean.getDisabledSex())) {
            userManager.setDisabledSex(userBean.getDisabledSex());
          }
          updateUI();
        }
      }

      @Override public void onError(ExceptionHandle.ResponeThrowable e) {
        dismissProgress();
        NetworkError.error(mContext, e);
        updateUI();
      }

      @Override public void onSubscribe(@NonNull Disposable d) {
      }
    });
  }

  /**
   * Result of the trip hold time update: reloads the profile so the label shows the server state,
   * and closes the progress either way.
   */
  public static final class TripHoldTimeObserver extends BaseSingleObserver<BaseResponse<Integer>> {
    /**
     * The activity whose cache, saved previous value and progress dialog the two callbacks act on.
     */
    public final PersonalInformationActivity activity;

    public TripHoldTimeObserver(PersonalInformationActivity activity) {
      this.activity = activity;
    }

    /**
     * getUserInfo only starts a request, so the progress is dismissed before the refreshed profile
     * arrives.
     */
    @Override public void onSuccessful(BaseResponse<Integer> data) {
      activity.getUserInfo();
      activity.dismissNonBackProgress();
    }

    @Override public void onError(ExceptionHandle.ResponeThrowable e) {
      // Rolls back the cache write made in the dialog listener. For example, the cache held "1"
      // and the user picked 3, so the cache became "3". When the save fails, the cache returns to
      // "1" before updateUI repaints the label.
      activity.userManager.setTripHoldTime(activity.previousTripHoldTime);
      activity.updateUI();
      activity.dismissNonBackProgress();
      NetworkError.error(activity.mContext, e);
    }
  }
}
