/*
 * Plays the bundled demo video full screen and, when it ends, routes the user onward and closes
 * itself. A logged-in user with an empty completion flag goes to profile setup, a logged-in user
 * with the flag set goes to the main screen, and everyone else goes to login. The login status is
 * read once, when the activity object is constructed, so a login change during playback is not
 * seen.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.ixrotix.user.R;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.CustomerVideoView;
import com.ixrotix.user.util.StringUtil;

public class VideoDemoActivity extends Activity {

    public UserManager userManager;
    public boolean loginStatus;

    {
        userManager = UserManager.getInstance();
        loginStatus = userManager.isLoginStatus();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videodemo);

        // The layout's view must really be a CustomerVideoView, or this cast throws
        // ClassCastException before playback starts.
        VideoView videoView = (CustomerVideoView) findViewById(R.id.video);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the APK.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.demo;
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if(loginStatus) {
                    Intent intent;
                    if (StringUtil.isEmpty(userManager.getCompletionInfoFlag())) {
                        intent = new Intent(VideoDemoActivity.this, ProfileSetupActivity.class);
                    } else {
                        intent = new Intent(VideoDemoActivity.this, MainActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(VideoDemoActivity.this, LoginActivity.class));
                }
                // Finishing removes the demo from the back stack, so Back from the next screen
                // does not replay it.
                finish();
            }
        });
    }
}
