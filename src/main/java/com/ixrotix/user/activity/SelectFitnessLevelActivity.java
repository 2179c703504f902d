/*
 * Lets the user pick one of three fitness levels with radio buttons and hands saving to a
 * MessageDialogActionListener that is given this activity. The choice is kept as an int in index
 * (0 amateur, 1 intermediate, 2 advanced). index is preloaded from the cached sportsResume text
 * and updated on every radio change through selected.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrotix.user.R;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.MessageDialogActionListener;

public class SelectFitnessLevelActivity extends BaseActivity {
  public final UserManager userManager = UserManager.getInstance();
  public RadioGroup rb_select_fitness_level;
  public TextView tv_save;
  /**
   * The current choice. It stays 0 when the cache is empty and no button is checked, because int
   * fields start at 0.
   */
  public int index;

  @Override public int setLayoutResourceID() {
    return R.layout.activity_select_fitness_level;
  }

  /**
   * An empty cached sportsResume leaves no button checked. A value such as "1" checks the
   * intermediate button.
   */
  @Override public void initData() {

    final String sportsResume = UserManager.getInstance().getSportsResume();
    if (!StringUtil.isEmpty(sportsResume)) {
      selected(Integer.parseInt(sportsResume));
    }
  }

  @SuppressLint("NonConstantResourceId") @Override public void initListener() {
    // The save is MessageDialogActionListener's fitness branch (kind 2): it posts the cached
    // profile with the chosen sportsResume to app/citizen/update and closes this screen on success.
    tv_save.setOnClickListener(new MessageDialogActionListener(this, 2));

    // Each change calls selected, which checks the same id again. RadioGroup ignores a check of
    // the id that is already checked, so this does not loop.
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
   * Records the index and checks the matching button. A value outside 0 to 2 still sets index but
   * leaves the radio group unchanged.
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
