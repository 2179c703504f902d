/*
 * Shows a single-image pager with the stored Wi-Fi name and a masked password. Tapping the image
 * or the install text calls setSingleRadar. For visitors this skips the system step and starts a
 * progress indicator and a wait timer, unless the "teach" extra is set. Other users first get an
 * intent from NetworkUtil launched through a one-shot result launcher; on success they either
 * start the timer or, in teach mode, see a toast and leave. On failure outside teach mode, a
 * permission dialog lets them retry. Timer ticks are posted to the main-thread handler. push stops
 * the timer and opens the main screen.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.socketServer.NetBroadCastReceiver;
import com.ixrotix.user.fragment.UiRunnable;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.view.PermissionDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    public static final String BACK_TO_MAIN = "BACK_TO_MAIN";
    public ViewPager viewPager;
    public final int[] images = {
            R.drawable.welcome3
    };
    public final Handler handler = new Handler();
    public int count = 0;

    public Timer timer;
    public TimerTask timerTask;
    public TextView tv_install;
    public TextView tv_username;
    public TextView tv_password;

    @Override
    public String initTitle() {
        // The same "teach" extra later decides whether a successful save finishes this screen or
        // starts the wait timer.
        isHaveBack = getIntent().getBooleanExtra("teach", false);
        return getString(R.string.sos_profile_setup_title);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        getToken();
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(images[i]);
            imageViews.add(imageView);

            // Only the last image is clickable; with the single drawable in images, that is the
            // one and only page.
            if (i == images.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSingleRadar();
                    }
                });
            }
        }

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @SuppressLint("ImageViewLayoutParams")
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Views are built once and reused. destroyItem must remove each one from the
                // container, because adding a view that still has a parent throws.
                ImageView imageView = imageViews.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tv_install = findViewById(R.id.tv_install);
        tv_username = findViewById(R.id.tv_username);
        tv_password = findViewById(R.id.tv_password);
        String wifiName = UserManager.getInstance().getWifiName();

        tv_username.setText(getString(R.string.sos_profile_setup_wifi_name_title) + ":" + wifiName);
        // The password is never shown; the label always ends in eight asterisks.
        tv_password.setText(getString(R.string.sos_profile_setup_wifi_pwd_title) + ":" + "********");

    }


    /**
     * Cancels and nulls the timer before navigating so no further ticks are posted, and forwards
     * "fromLoginPage" only when its value is exactly "1". CLEAR_TOP clears any activities stacked
     * above an existing MainActivity.
     */
    public final void push() {
        dismissNonBackProgress();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        String fromLoginPage = getIntent().getStringExtra("fromLoginPage");
        if ("1".equals(fromLoginPage)) {
            intent.putExtra("fromLoginPage", fromLoginPage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public ActivityResultLauncher<Intent> launcher;

    public final void setSingleRadar() {
        if(UserManager.getInstance().getIdentityStatus() == IdentityStatus.VISITOR) {
            if(!getIntent().getBooleanExtra("teach", false)) {
                showNonBackProgress();
                startTimer();
            }
        } else {
            // Registers under the fixed key "startTripFlag" on every call. The callback
            // unregisters the launcher first so a retry from the permission dialog can register
            // that key again.
            launcher = getActivityResultRegistry().register("startTripFlag", new ActivityResultContracts.StartActivityForResult(), result -> {
                if (launcher != null) {
                    launcher.unregister();
                }
                if (RESULT_OK == result.getResultCode()) {
                    if(!getIntent().getBooleanExtra("teach", false)) {
                        showNonBackProgress();
                        startTimer();
                    } else {
                        Toast.makeText(mContext, getString(R.string.sos_user_save_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // In teach mode a cancelled or failed save does nothing, leaving the user on
                    // this screen.
                    if(!getIntent().getBooleanExtra("teach", false)) {
                        PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                        permissionDialogFragment.showNow(getSupportFragmentManager(), "permissionDialogFragment");
                        permissionDialogFragment.checked(AppPermissionUtil.AppPermissionEnum.UN_RESCUE_WIFI);
                        permissionDialogFragment.setListener(new PermissionDialogFragment.FragmentClickListener() {
                            @Override
                            public void install() {
                                // Retrying re-runs the whole flow, so the user loops between the
                                // system step and this dialog until it returns RESULT_OK.
                                setSingleRadar();
                            }
                        });
                    }
                }
            });
            Intent wifiIntent = NetworkUtil.getSaveWifiIntent();
            launcher.launch(wifiIntent);
        }
    }

    public final void startTimer() {
        // The null check stops a second tap from starting a second timer; the timer lives until
        // push or onDestroy clears it.
        if (timer == null) {
            timer = new Timer();
            // The first tick fires after 2000 ms, then one tick every 1000 ms.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so each tick is posted to the
                    // main-thread handler (offline, the tenth tick navigates).
                    handler.post(new UiRunnable(WelcomeActivity.this, 3));
                }
            };
            //最多等待2秒
            timer.schedule(timerTask, 1000 * 2, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the handler is cleared, so no new tick can be posted after
        // the pending ones are removed.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Drops queued UiRunnable posts so none runs against this destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce is keyed by the view id, so rapid repeat taps on the install text
                // start the flow once.
                if(!ButtonUtils.isFastDoubleClick(R.id.tv_install)) {
                    setSingleRadar();
                }
            }
        });
    }

    @Override
    public void initNetworkChanged() {
        // The callback is a static field, so this assignment replaces whatever handler another
        // screen set, and network changes are ignored while it stays in place.
        NetBroadCastReceiver.callback = type -> {

        };
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_welcome;
    }
}
