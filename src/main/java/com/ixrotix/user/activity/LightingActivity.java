/*
 * Splash screen that shows a build-configured background, fades its image from 70% to full opacity
 * over one second, then routes the user and finishes itself. Routing reads UserManager when the
 * animation ends. A pending intro goes to IntroActivity, a logged-in user to ProfileSetupActivity
 * or MainActivity depending on the completion flag, and anyone else to LoginActivity. While the
 * animation runs, onCreate copies notification extras into a PushBean held by the UserManager
 * singleton, but only when no MainActivity is alive in the application's activity list.
 */
package com.ixrotix.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrotix.user.BuildConfig;
import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.StringUtil;

import java.util.List;

public class LightingActivity extends AppCompatActivity {
    /**
     * Drawable resource id chosen at build time and applied as the background of both the image
     * and its container.
     */
    public Integer back = BuildConfig.lightingBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        //设置状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Needed for setStatusBarColor to take effect; with the layout flags above, the background
        // shows behind a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_lighting);
        ImageView imageView = findViewById(R.id.imageView);
        RelativeLayout image = findViewById(R.id.image);
        imageView.setBackgroundResource(back);
        image.setBackgroundResource(back);
        //launcher animation
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0.7f, 1.0f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();

        // The listener is attached right after start and still fires, because the end comes one
        // second later. Navigation runs from here even when onCreate returns early below.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                UserManager userManager = UserManager.getInstance();
                boolean loginStatus = userManager.isLoginStatus();
                boolean intro = userManager.isIntro();
                // The intro check comes first, so a pending intro wins over login state.
                if (intro) {
                    Intent intentFragment = new Intent(LightingActivity.this, IntroActivity.class);
                    startActivity(intentFragment);
                } else {
                    if (loginStatus) {
                        Intent intentProfile;
                        // An empty completion flag sends the user to profile setup; any other
                        // value sends them to the main screen.
                        if (StringUtil.isEmpty(userManager.getCompletionInfoFlag())) {
                            intentProfile = new Intent(LightingActivity.this, ProfileSetupActivity.class);
                        }else {
                            intentProfile = new Intent(LightingActivity.this, MainActivity.class);
                        }
                        intentProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentProfile);
                    } else {
                        Intent intentLogin = new Intent(LightingActivity.this, LoginActivity.class);
                        startActivity(intentLogin);
                    }
                }

                // Runs after the next screen is started in every branch, so back does not return
                // to the splash.
                LightingActivity.this.finish();
            }
        });
        //get push cache to memory
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        MainActivity mainActivity = null;
        List<Activity> activityList = ((MyApplication) (MyApplication.getApplication())).getActivityList();
        // Keeps the last MainActivity found; only whether one exists matters below.
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }
        }
        // When a MainActivity is alive, the extras are ignored here.
        if (extras != null && mainActivity == null) {
            String type = extras.getString("type");
            if (type == null || type.isEmpty()) {
                // Leaves onCreate early when there is no type; the animator has already started,
                // so routing still happens.
                return;
            }
            String tripAssignmentId = extras.getString("tripId");
            String citizenId = extras.getString("citizenId");
            String tripRenewalId = extras.getString("tripRenewalId");
            String title = extras.getString("title");
            String messageId = extras.getString("messageId");
            //push bean to Singleton
            PushBean pushBean = new PushBean();
            pushBean.setType(type);
            // Missing or empty ids become 0. Any other value must be a decimal integer, since
            // Integer.parseInt throws NumberFormatException otherwise: "42" gives 42 and "" gives
            // 0.
            pushBean.setTripId(tripAssignmentId != null && !tripAssignmentId.isEmpty() ? Integer.parseInt(tripAssignmentId) : 0);
            pushBean.setCitizenId(citizenId != null && !citizenId.isEmpty() ? Integer.parseInt(citizenId) : 0);
            pushBean.setTripRenewalId(tripRenewalId != null && !tripRenewalId.isEmpty() ? Integer.parseInt(tripRenewalId) : 0);
            pushBean.setTitle(title);
            pushBean.setMessageId(messageId);
            UserManager.getInstance().setPushBean(pushBean);
        }
    }

}
