package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixrotix.stubserver.RescueServer;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensSmokeTest {

    private RescueServer server;

    /** The start-up providers of the manifest, which the platform creates before any screen, and the
     * app pointed at the replacement server with a signed-in user. */
    @Before
    public void startProvidersAndServer() {
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.ixrotix.user.firebaseinitprovider");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.ixrotix.user.androidx-startup");
        // Robolectric's MediaPlayer plays any source as a one-second clip (the captcha sound).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        server = RescueServer.start();
        Api.updateServer(RuntimeEnvironment.getApplication(), server.baseUrl());
        UserManager.getInstance().setToken(server.loginAs("+852", "51234567"));
        NetworkRequestInfo.updateToken();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void theScreensTheLauncherReachesOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class)
                .putExtra("phoneNumber", "51234567").putExtra("areaCode", "+852");
        open(IntroActivity.class, intent);
        open(LoginActivity.class, intent);
        open(Login2Activity.class, intent);
        UserManager.getInstance().setLoginStatus(true);
        open(ProfileSetupActivity.class, intent);
        open(WelcomeActivity.class, intent);
        MainActivity main = open(MainActivity.class, intent);
        assertTrue(main.userMapFragment.isVisible());
        Fragment[] tabs = {main.userMapFragment, main.tripFragment, main.messageFragment, main.myFragment, main.alarmFragment};
        for (int tab = 1; tab <= 5; tab++) {
            main.onNavigateItemSelected(tab);
            shadowOf(Looper.getMainLooper()).idle();
            for (int other = 1; other <= 5; other++) {
                assertEquals(other == tab, tabs[other - 1].isVisible());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(server.requestCount("app/messageCenter/list") > 0);
    }
}
