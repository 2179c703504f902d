package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrotix.user.manager.UserManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Class<?> nextScreen(boolean intro, boolean signedIn, String completionFlag) {
        UserManager userManager = UserManager.getInstance();
        userManager.setIntro(intro);
        userManager.setLoginStatus(signedIn);
        userManager.setCompletionInfoFlag(completionFlag);
        try (ActivityController<LightingActivity> controller = Robolectric.buildActivity(LightingActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            String next = shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
            try {
                return Class.forName(next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theSplashRoutesByIntroSignInAndProfile() {
        assertEquals(IntroActivity.class, nextScreen(true, false, ""));
        assertEquals(LoginActivity.class, nextScreen(false, false, ""));
        assertEquals(ProfileSetupActivity.class, nextScreen(false, true, ""));
        assertEquals(MainActivity.class, nextScreen(false, true, "1"));
    }
}
