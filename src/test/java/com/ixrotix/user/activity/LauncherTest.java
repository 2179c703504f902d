/*
 * Checks where the launch screen sends the user and where the intro pager ends, under Robolectric.
 * A helper puts the intro, sign-in and completion flags into the UserManager singleton and builds
 * LightingActivity. It then advances the main looper's clock two seconds and reads the class of
 * the next activity that screen started. The intro test pages the pager forward with its arrow,
 * then taps the final button and expects the login screen.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrotix.user.R;
import com.ixrotix.user.manager.UserManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Returns the activity class the launch screen starts for the given flags. The flags are
     * stored in the singleton before the activity is built, so the screen reads them from its
     * first lifecycle call. A ClassNotFoundException becomes an AssertionError, so callers handle
     * no checked exception.
     */
    private static Class<?> nextScreen(boolean intro, boolean signedIn, String completionFlag) {
        UserManager userManager = UserManager.getInstance();
        userManager.setIntro(intro);
        userManager.setLoginStatus(signedIn);
        userManager.setCompletionInfoFlag(completionFlag);
        try (ActivityController<LightingActivity> controller = Robolectric.buildActivity(LightingActivity.class).setup()) {
            // Robolectric's paused main looper runs posted or delayed work only when its clock
            // advances. Two seconds lets any navigation posted within that time run before the
            // started intent is read.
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
        // The intro flag decides the route while signed out. Once signed in, an empty completion
        // flag leads to profile setup and "1" leads to the main screen.
        assertEquals(IntroActivity.class, nextScreen(true, false, ""));
        assertEquals(LoginActivity.class, nextScreen(false, false, ""));
        assertEquals(ProfileSetupActivity.class, nextScreen(false, true, ""));
        assertEquals(MainActivity.class, nextScreen(false, true, "1"));
    }

    @Test
    public void theIntroEndsOnTheLoginScreen() {
        try (ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup()) {
            IntroActivity intro = controller.get();
            for (int page = 0; page < 4; page++) {
                intro.findViewById(R.id.tv_arrow).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Four arrow taps from page 0 end on index 4, the page expected to carry the final
            // button.
            assertEquals(4, intro.viewPager.getCurrentItem());
            android.view.View button = null;
            // Scans every child the pager has laid out and keeps the last one holding tv_btn,
            // instead of assuming which child is the current page.
            for (int i = 0; i < intro.viewPager.getChildCount(); i++) {
                android.view.View candidate = intro.viewPager.getChildAt(i).findViewById(R.id.tv_btn);
                button = candidate != null ? candidate : button;
            }
            button.performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
