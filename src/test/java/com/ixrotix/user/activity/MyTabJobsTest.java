/*
 * Robolectric tests for the main screen's My tab. Before each test, WEB_SERVER is pointed at the
 * test server, a validated Wi-Fi network is faked, location permissions are granted, ME signs in,
 * and tab 4 is opened and waited on until the profile request has been made. The helpers simulate
 * a user: tap clears ButtonUtils' last click time so rapid taps are not dropped, follow opens the
 * screen that the last tap started with its intent, and pick taps a row of a bottom list.
 * Server-side effects are checked through the recorded request bodies, and @After restores the
 * language, font size, trip and alarm state held in the UserManager and TripManager singletons.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.fragment.MyFragment;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.BottomListDialogFragment;
import com.ixrotix.user.view.DisabilityTypeDialog;
import com.ixrotix.user.view.SaveFinishTripTimeDialog;
import com.ixrotix.user.view.SelectGenderDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs J5 to J16: the My tab of the main screen against the replacement server. */
public class MyTabJobsTest extends AppTestBase {

    private MainActivity main;
    /**
     * Set in openMyTab once index 4 has shown the My fragment; tests reach its views directly.
     */
    private MyFragment my;

    @Before
    public void openMyTab() {
        // The trailing slash is dropped, so a base URL ending in "/" gives WEB_SERVER +
        // "/app/about" without a double slash, as infoPagesLoadFromTheWebServer checks.
        Api.WEB_SERVER = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        // A validated Wi-Fi network, as NetworkUtil asks of the active one.
        validatedNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        // Location is granted, so the map tab asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        signIn("+852", "51234567");
        main = open(MainActivity.class, intent());
        // Index 4 opens the My tab; soundAndVibrationSwitchIsKeptByTheServer switches to index 1
        // and back to force a new profile fetch.
        main.onNavigateItemSelected(4);
        idle();
        my = main.myFragment;
        waitFor("the profile", () -> server.requestCount("app/citizen/getInfo") > 0);
        // After the first getInfo request, a second's pause lets its answer and any others in
        // flight arrive before the test starts.
        settle(1000);
    }

    @After
    public void restoreSettings() {
        UserManager.getInstance().setLanguage("en_US");
        UserManager.getInstance().setFontSize("font_middle");
        TripManager.getInstance().setTripping(false);
        TripManager.getInstance().setTripID(0);
        // The alarm status is written back only when a test left it other than CLOSE.
        if (TripManager.getInstance().getAlarmStatus() != AlarmStatus.CLOSE) {
            TripManager.getInstance().setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        }
    }

    /** Lets the answers already asked for arrive. */
    private static void settle(long millis) {
        // Waits on the clock through waitFor: settle(1000) holds until a second after the call.
        long until = System.currentTimeMillis() + millis;
        waitFor("the answers", () -> System.currentTimeMillis() > until);
    }

    /** A user's tap, more than a second after the last one (ButtonUtils drops quicker ones on one id). */
    private static void tap(View view) {
        // The reset must come before the click; idling afterwards runs the work the click posted.
        ButtonUtils.lastClickTime = 0;
        view.performClick();
        idle();
    }

    /** Opens the screen that the last tap started, checking it is the expected one. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Robolectric removes the intent it answers here, so each follow consumes one started
        // screen; null means the tap started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opens the screen with the captured intent, so whatever extras the tap put in it reach
        // the new screen.
        return open(screen, next);
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing; its tv_positive view is the confirm button.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_positive));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> updates() {
        // Every recorded profile-update body, oldest first; tests compare its size before and
        // after, or read the last entry.
        return server.requests("app/citizen/update");
    }

    private void pick(String tag, int position) {
        BottomListDialogFragment list = (BottomListDialogFragment) my.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(list);
        // A layout pass creates the row views; position indexes the laid-out children, not the
        // adapter.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        tap(list.recyclerView.getChildAt(position));
    }

    @Test
    public void personalInformationShowsTheServersProfile() {
        UserManager.getInstance().setTripHoldTime("1");
        tap(my.ll_avatar);
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        // The stored hold time "1" is expected to show the sos_hour_48 label once the screen has
        // loaded.
        waitFor("the stored hold time", () -> info.tv_trip_hold_time.getText().toString().equals(info.getString(R.string.sos_hour_48)));
        assertEquals(info.getString(R.string.sos_hour_48), info.tv_trip_hold_time.getText().toString());
    }

    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() {
        // A new account's name is its phone number.
        tap(my.ll_avatar);
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        waitFor("the name", () -> "+852 51234567".equals(info.tv_nick_name.getText().toString()));
        tap(info.ll_nick_name);
        UserInfoActivity edit = follow(info, UserInfoActivity.class);
        assertEquals("+852 51234567", edit.etName.getText().toString());
        int before = updates().size();
        // An empty name toasts info_name_input and sends no update; a valid one sends exactly one
        // update, closes the screen, and shows on a freshly opened information screen.
        edit.etName.setText("");
        tap(edit.save);
        assertEquals(edit.getString(R.string.info_name_input), toast());
        assertEquals(before, updates().size());
        edit.etName.setText("Hill Walker");
        tap(edit.save);
        waitFor("the screen to close", edit::isFinishing);
        assertEquals(before + 1, updates().size());
        PersonalInformationActivity again = open(PersonalInformationActivity.class, intent());
        waitFor("the new name", () -> "Hill Walker".equals(again.tv_nick_name.getText().toString()));
    }

    /**
     * Opens the special-needs form from the information screen and answers yes, which the form's
     * fields then apply to.
     */
    private DisabilityActivity openSpecialNeeds() {
        tap(my.ll_avatar);
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        tap(info.ll_special_person);
        DisabilityActivity form = follow(info, DisabilityActivity.class);
        tap(form.findViewById(R.id.rb_yes));
        return form;
    }

    private static void fill(DisabilityActivity form, String name, String phone) {
        // Fills every text field; gender, birth date and disability type go through dialogs or are
        // set directly by the tests.
        form.et_name.setText(name);
        form.et_hk_id.setText("A1234563");
        form.et_phone_number.setText(phone);
        form.et_emergency_contact_name.setText("Wong");
        form.et_emergency_contact_phone_number.setText("69876543");
    }

    @Test
    public void specialNeedsProfileIsSavedThroughTheProfileUpdate() {
        DisabilityActivity form = openSpecialNeeds();
        fill(form, "Chan Tai Man", "61234567");
        tap(form.tv_select_gender);
        SelectGenderDialog gender = (SelectGenderDialog) form.getSupportFragmentManager().findFragmentByTag(SelectGenderDialog.TAG);
        // Choosing female is expected to send disabledSex "1"; the date picker's OK sends a birth
        // date whose text ends in " 00:00:00".
        tap(gender.cb_female);
        tap(gender.tv_save);
        tap(form.tv_brith);
        tap(form.getBrithDatePicker().getOkView());
        tap(form.tv_disabillity_type);
        DisabilityTypeDialog type = (DisabilityTypeDialog) form.getSupportFragmentManager().findFragmentByTag(DisabilityTypeDialog.TAG);
        tap(type.cb_hearing);
        tap(type.tv_save);
        tap(form.tv_save);
        waitFor("the screen to close", form::isFinishing);
        String sent = updates().get(updates().size() - 1);
        assertTrue(sent, sent.contains("\"specialPerson\":\"1\"") && sent.contains("\"disabledSex\":\"1\"")
                && sent.contains("\"realName\":\"Chan Tai Man\"") && sent.contains(" 00:00:00\""));
        assertEquals("1", UserManager.getInstance().getSpecialPerson());
    }

    @Test
    public void specialNeedsFieldChecksShowTheirMessages() {
        DisabilityActivity form = openSpecialNeeds();
        int before = updates().size();
        // The checks come in order: an empty name first, then a missing gender, then a phone of
        // "12345" failing validation; none of them sends an update or closes the form.
        fill(form, "", "61234567");
        tap(form.tv_save);
        assertEquals(form.getString(R.string.sos_profile_setup_people_type_check_param_name), toast());
        form.et_name.setText("Chan Tai Man");
        tap(form.tv_save);
        assertEquals(form.getString(R.string.info_sex_input), toast());
        // Gender, birth date and type are set straight on the form to get past their checks
        // without opening the dialogs.
        form.selectGenderType = "0";
        form.tv_select_gender.setText(R.string.sos_profile_setup_sex_male);
        form.tv_brith.setText("1990-05-07");
        form.tv_disabillity_type.setText(R.string.sos_profile_setup_people_type_disability_speech);
        form.et_phone_number.setText("12345");
        tap(form.tv_save);
        assertEquals(form.getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), toast());
        assertEquals(before, updates().size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void fitnessLevelIsSavedThroughTheProfileUpdate() {
        tap(my.ll_avatar);
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        tap(info.ll_fitness_profile);
        SelectFitnessLevelActivity fitness = follow(info, SelectFitnessLevelActivity.class);
        tap(fitness.findViewById(R.id.rb_advanced));
        // The server out of reach: the progress goes, the error shows and the screen stays.
        Api.updateServer(main, "http://127.0.0.1:1/");
        tap(fitness.tv_save);
        waitFor("the error", () -> !fitness.nonBackProgressDialog.isShowing());
        assertEquals(main.getString(R.string.NETWORD_ERROR_EN), ShadowToast.getTextOfLatestToast());
        assertFalse(fitness.isFinishing());
        Api.updateServer(main, server.baseUrl());
        tap(fitness.tv_save);
        waitFor("the screen to close", fitness::isFinishing);
        // The advanced level is sent as sportsResume "2" and stored locally.
        assertTrue(updates().get(updates().size() - 1).contains("\"sportsResume\":\"2\""));
        assertEquals("2", UserManager.getInstance().getSportsResume());
    }

    @Test
    public void tripDataRetentionIsSavedThroughTheProfileUpdate() {
        tap(my.ll_avatar);
        PersonalInformationActivity info = follow(main, PersonalInformationActivity.class);
        // The first getInfo request came from the My tab in openMyTab; this waits for the
        // information screen's own request.
        waitFor("the profile", () -> server.requestCount("app/citizen/getInfo") > 1);
        tap(info.ll_trip_hold_time);
        SaveFinishTripTimeDialog dialog = (SaveFinishTripTimeDialog) info.getSupportFragmentManager().findFragmentByTag("saveFinishTripTimeDialog");
        tap(dialog.ll_permanent);
        tap(dialog.tv_save);
        // Choosing permanent shows the user_permanent label and sends tripHoldTime "1".
        waitFor("the permanent label", () -> info.getString(R.string.user_permanent).equals(info.tv_trip_hold_time.getText().toString()));
        assertTrue(updates().get(updates().size() - 1).contains("\"tripHoldTime\":\"1\""));
    }

    @Test
    public void languageChangeRestartsTheAppInTheNewLanguage() {
        tap(my.ll_language);
        // Row 1 of the list is zh_HK: the choice is sent, the main screen finishes and
        // LightingActivity is started.
        pick("bottomListDialogFragment", 1);
        waitFor("the restart", () -> main.isFinishing());
        assertTrue(updates().get(updates().size() - 1).contains("\"language\":\"zh_HK\""));
        assertEquals(LightingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Called before the static headers map is read; that map must then carry Language zh_HK.
        Api.getInstance(main);
        assertEquals("zh_HK", NetworkRequestInfo.headers.get("Language"));
        MainActivity restarted = open(MainActivity.class, intent());
        // New screens use the chosen language's strings; switching the stored language to zh_CN
        // switches the strings again.
        assertEquals("語言", restarted.getString(R.string.language));
        assertEquals("我的", restarted.tvMyLabel.getText().toString());
        tap(restarted.tvMyLabel);
        assertEquals("鳴謝", ((TextView) restarted.myFragment.ll_credits.getChildAt(0)).getText().toString());
        UserManager.getInstance().setLanguage("zh_CN");
        assertEquals("语言", open(MainActivity.class, intent()).getString(R.string.language));
    }

    @Test
    public void fontSizeRescalesTheScreen() {
        tap(my.ll_text_size);
        // Row 0 stores font_big and relabels the row; a screen opened afterwards gets a font scale
        // of 0.9.
        pick("bottomListDialogFragment", 0);
        assertEquals("font_big", UserManager.getInstance().getFontSize());
        assertEquals(main.getString(R.string.sos_my_font_big), my.fontSmall.getText().toString());
        MainActivity recreated = open(MainActivity.class, intent());
        assertEquals(0.9f, recreated.getResources().getConfiguration().fontScale, 0.001f);
    }

    // The fragment manager re-creates the open picker with the screen (MainActivity then replaces its tabs).
    @Test
    public void aRotationWithTheLanguagePickerOpenReCreatesTheScreen() {
        // A separate controller is used, since recreate needs it; setup takes the screen through
        // create, start and resume.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        idle();
        MainActivity before = rotated.get();
        tap(before.tvMyLabel);
        tap(before.myFragment.ll_language);
        assertNotNull(before.myFragment.getChildFragmentManager().findFragmentByTag("bottomListDialogFragment"));
        rotated.recreate();
        idle();
        // A new instance replaces the old one, with the picker still in the fragment manager, and
        // the map tab is selected again.
        assertNotSame(before, rotated.get());
        assertTrue(rotated.get().mapTab.isSelected());
    }

    @Test
    public void soundAndVibrationSwitchIsKeptByTheServer() {
        boolean on = my.aSwitch.isChecked();
        int sent = server.requestCount("app/citizen/soundVibrationSwitch");
        tap(my.aSwitch);
        waitFor("the switch request", () -> server.requestCount("app/citizen/soundVibrationSwitch") > sent);
        List<String> switches = server.requests("app/citizen/soundVibrationSwitch");
        // The request carries the switch's state before the tap: action=1 if it was on and
        // action=0 if it was off.
        assertTrue(switches.get(switches.size() - 1).contains("action=" + (on ? "1" : "0")));
        // Back to the tab: the switch is redrawn from the server's profile.
        int asked = server.requestCount("app/citizen/getInfo");
        // Leaving the tab and coming back fetches the profile again; after it settles, both the
        // switch and the stored setting show the flipped value.
        main.onNavigateItemSelected(1);
        main.onNavigateItemSelected(4);
        waitFor("the profile", () -> server.requestCount("app/citizen/getInfo") > asked);
        settle(500);
        assertEquals(!on, my.aSwitch.isChecked());
        assertEquals(!on, UserManager.getInstance().isSoundAndVibration());
    }

    @Test
    public void offlineMapDownloadsAndTheRowSaysSo() {
        assertEquals(main.getString(R.string.offline_map), my.tv_offline.getText().toString());
        tap(my.offline_box);
        // Confirming starts the download; once the row says it is downloaded, neither the style
        // pack nor the tile region is still downloading.
        confirmLatestDialog();
        waitFor("the download", () -> main.getString(R.string.offline_map_downloaded).equals(my.tv_offline.getText().toString()));
        assertFalse(my.mapBoxOfflineManager.stylePackDownloading || my.mapBoxOfflineManager.tileRegionDownloading);
    }

    @Test
    public void offlineMapDownloadFailureShowsTheError() {
        tap(my.offline_box);
        // The network drops after the row's check, before the download starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        confirmLatestDialog();
        waitFor("the failure", () -> main.getString(R.string.offline_map_downloaded_error).equals(my.tv_offline.getText().toString())
                && !my.mapBoxOfflineManager.stylePackDownloading && !my.mapBoxOfflineManager.tileRegionDownloading);
    }

    @Test
    public void infoPagesLoadFromTheWebServer() {
        tap(my.about_app);
        AboutAppActivity about = follow(main, AboutAppActivity.class);
        // The about page loads WEB_SERVER plus /app/about with a language query, and the agreement
        // page loads /app/privacyAgreement.
        assertTrue(shadowOf(about.mWebView).getLastLoadedUrl().startsWith(Api.WEB_SERVER + "/app/about?language="));
        tap(my.agreement);
        AgreementActivity agreement = follow(main, AgreementActivity.class);
        WebView page = agreement.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(Api.WEB_SERVER + "/app/privacyAgreement"));
        tap(my.ll_credits);
        CreditsActivity credits = follow(main, CreditsActivity.class);
        assertFalse(credits.thirdGroupBeanList.isEmpty());
        // An exact 1000 by 2000 pass lays out the credits: more than one row must fit, and the
        // first row must be shorter than the list.
        credits.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        credits.recyclerView.layout(0, 0, 1000, 2000);
        assertTrue(credits.recyclerView.getChildCount() > 1 && credits.recyclerView.getChildAt(0).getHeight() < 2000);
    }

    @Test
    public void signOutEndsTheSessionAndIsRefusedDuringATrip() {
        // During a trip, sign-out shows a dialog and sends no appLogout request; once the trip
        // ends, confirming signs out, clears the login status and starts LoginActivity.
        TripManager.getInstance().setTripping(true);
        tap(my.logout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.requestCount("app/login/appLogout"));
        ShadowDialog.getLatestDialog().dismiss();
        TripManager.getInstance().setTripping(false);
        tap(my.logout);
        confirmLatestDialog();
        waitFor("the sign-out", () -> server.requestCount("app/login/appLogout") > 0);
        waitFor("the login screen", () -> !UserManager.getInstance().isLoginStatus());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountEndsItAndIsRefusedDuringATripOrAlarm() {
        tap(my.myLogOff);
        LogoutActivity page = follow(main, LogoutActivity.class);
        // A non-zero trip id, then an open alarm, each block deletion even after confirming; only
        // with both cleared is logoff sent, the page finished and LoginActivity started from it.
        TripManager.getInstance().setTripID(7);
        tap(page.myLogOfft);
        confirmLatestDialog();
        assertEquals(0, server.requestCount("app/login/logoff"));
        TripManager.getInstance().setTripID(0);
        TripManager.getInstance().setAlarmStatus(AlarmStatus.OPEN.ordinal());
        tap(page.myLogOfft);
        confirmLatestDialog();
        assertEquals(0, server.requestCount("app/login/logoff"));
        TripManager.getInstance().setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        tap(page.myLogOfft);
        confirmLatestDialog();
        waitFor("the deletion", () -> server.requestCount("app/login/logoff") > 0);
        waitFor("the login screen", page::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
