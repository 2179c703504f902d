/*
 * Robolectric tests that open screens directly with AppTestBase's helpers and check what each one
 * sends to the fake server or starts next. The screens covered are the push switch, the
 * first-login form, the contact pages, the video splash when signed out, and the immersive screen.
 * Most tests sign in first, and waitFor lets the asynchronous requests finish before the
 * assertions read the server's record.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ToggleButton;

import java.util.List;

import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.fragment.ContactFragment;
import com.ixrotix.user.manager.UserManager;

import org.junit.Test;

/** The screens that no path from the launcher reaches, started as the code would start them. */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void myActivityPushSwitchSendsTheMessageStatus() {
        signIn("+852", "51234567");
        MyActivity my = open(MyActivity.class, intent());
        ToggleButton push = my.findViewById(R.id.sw_message);
        // The count taken before the toggle marks where the new request lands: with two earlier
        // requests, sent.get(2) is the first one made after the toggle.
        int before = server.requestCount("app/citizen/messageStatus");
        push.setChecked(!push.isChecked());
        // Worked out after the toggle, so the expected action matches the switch's new state
        // whichever state it started in.
        String action = "action=" + (push.isChecked() ? "0" : "1");
        waitFor("the push switch's request", () -> server.requestCount("app/citizen/messageStatus") > before);
        // Checked sends "0" (on), unchecked "1" (off).
        List<String> sent = server.requests("app/citizen/messageStatus");
        assertTrue(sent.toString(), sent.get(before).contains(action));
    }

    @Test
    public void firstLoginUserInfoSavesTheChoicesAndGoesOn() {
        signIn("+852", "51234567");
        FirstLoginUserInfoActivity form = open(FirstLoginUserInfoActivity.class, intent());
        // Picks a need and a fitness level and saves each choice; the assertion below expects
        // these picks in the update request as specialPerson "1" and sportsResume "2".
        form.findViewById(R.id.ll_need).performClick();
        form.findViewById(R.id.tv_need_deaf_save).performClick();
        form.findViewById(R.id.ll_advanced).performClick();
        form.findViewById(R.id.tv_select_fitness_level_save).performClick();
        // Either outcome ends the wait, since the form may start another screen, finish, or both.
        waitFor("the next screen", () -> shadowOf(form).getNextStartedActivity() != null || form.isFinishing());
        String update = server.requests("app/citizen/update").get(0);
        assertTrue(update, update.contains("\"specialPerson\":\"1\"") && update.contains("\"sportsResume\":\"2\""));
        assertTrue(form.isFinishing());
    }

    @Test
    public void contactFragmentShowsTheEmergencyAndFriendPages() {
        signIn("+852", "51234567");
        MainActivity main = open(MainActivity.class, intent());
        ContactFragment contacts = new ContactFragment();
        // commitNow attaches the fragment at once, so its view pager exists when the next lines
        // read it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        idle();
        assertEquals(2, contacts.mViewPager.getAdapter().getCount());
        waitFor("the contact list", () -> server.requestCount("app/citizen/contactList") > 0);
    }

    @Test
    public void videoSplashEndsAtTheLoginWhenSignedOut() {
        UserManager.getInstance().setLoginStatus(false);
        VideoDemoActivity splash = open(VideoDemoActivity.class, intent());
        // Calls the completion listener by hand with a null player, the way the end of the video
        // would reach it.
        shadowOf((android.widget.VideoView) splash.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void immersiveActivityHidesTheBars() {
        ImmersiveActivity immersive = open(ImmersiveActivity.class, intent());
        // Masking keeps only the two flags under test, so other visibility flags the screen sets
        // do not affect the result.
        int flags = immersive.decorView.getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
}
