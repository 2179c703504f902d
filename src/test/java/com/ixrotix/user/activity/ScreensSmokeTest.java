/*
 * Opens each screen the launcher can reach, in order, with the same intent carrying a phone number
 * and area code, after signing in. It then selects each of the main screen's five tabs and checks
 * that only the matching fragment is visible. It finishes by waiting for the message list request
 * on the test server.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixrotix.user.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScreensSmokeTest extends AppTestBase {

    @Test
    public void theScreensTheLauncherReachesOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class)
                .putExtra("phoneNumber", "51234567").putExtra("areaCode", "+852");
        signIn("+852", "51234567");
        open(IntroActivity.class, intent);
        open(LoginActivity.class, intent);
        open(Login2Activity.class, intent);
        open(ProfileSetupActivity.class, intent);
        open(WelcomeActivity.class, intent);
        MainActivity main = open(MainActivity.class, intent);
        assertTrue(main.userMapFragment.isVisible());
        Fragment[] tabs = {main.userMapFragment, main.tripFragment, main.messageFragment, main.myFragment, main.alarmFragment};
        for (int tab = 1; tab <= 5; tab++) {
            main.onNavigateItemSelected(tab);
            idle();
            for (int other = 1; other <= 5; other++) {
                // Tab numbers run from 1 to 5 but the array is zero-based, so for tab 3 only
                // tabs[2], the message fragment, may be visible.
                assertEquals(other == tab, tabs[other - 1].isVisible());
            }
        }
        waitFor("the message list", () -> server.requestCount("app/messageCenter/list") > 0);
    }
}
