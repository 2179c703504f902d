package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.StringUtil;

/**
 * Lets the user pick a fitness level and saves it to the server. Index 0 is amateur, 1
 * intermediate and 2 advanced.
 */
public class SelectFitnessLevelActivity extends BaseActivity {
  public final UserManager userManager = UserManager.getInstance();
  public RadioGroup rb_select_fitness_level;
  public TextView tv_save;
  public int index;

  @Override public int setLayoutResourceID() {
    return R.layout.activity_select_fitness_level;
  }

  @Override public void initData() {

    final String sportsResume = UserManager.getInstance().getSportsResume();
    // Guards parseInt. With no stored level, nothing is checked and index stays 0.
    if (!StringUtil.isEmpty(sportsResume)) {
      selected(Integer.parseInt(sportsResume));
    }
  }

  @SuppressLint("NonConstantResourceId") @Override public void initListener() {
    tv_save.setOnClickListener(v -> {
      // Sends the current index as text. With nothing selected, this is "0".
      String sportsResume = String.valueOf(index);
      UserBean userBean = new UserBean();
      userBean.setId(userManager.getUserID());
      userBean.setSportsResume(sportsResume);
      Api.getInstance(mContext).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {
        @Override public void onError(ExceptionHandle.ResponeThrowable e) {
          dismissNonBackProgress();
          NetworkError.error(mContext, e);
        }

        @Override public void onSuccessful(BaseResponse<Integer> data) {
          dismissNonBackProgress();
          // The cache changes only after the server accepts the value. The profile screen then
          // shows it on resume.
          UserManager.getInstance().setSportsResume(sportsResume);
          finish();
        }
      }, userBean);
    });

    rb_select_fitness_level.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        default:
          break;
        case R.id.rb_amateur:
          selected(0);
          break;
        case R.id.rb_intermediate:
          selected(1);
          break;
        case R.id.rb_advanced:
          selected(2);
          break;
      }
    });
  }

  @Override public String initTitle() {
    isHaveBack = true;
    return getString(R.string.sos_profile_setup_title);
  }

  @Override public void initView() {
    rb_select_fitness_level = findViewById(R.id.rb_select_fitness_level);
    tv_save = findViewById(R.id.tv_save);
  }

  /**
   * Records the index and checks the matching button. Values outside 0–2 change the index but
   * check nothing. Checking an already checked button does not fire the listener again, so this
   * does not loop.
   */
  public void selected(int whichButton) {
    this.index = whichButton;
    switch (whichButton) {
      case 0:
        rb_select_fitness_level.check(R.id.rb_amateur);
        break;
      case 1:
        rb_select_fitness_level.check(R.id.rb_intermediate);
        break;
      case 2:
        rb_select_fitness_level.check(R.id.rb_advanced);
        break;
    }
  }
}
