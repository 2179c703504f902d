/*
 * Drives the sign-in and onboarding screens end to end under Robolectric, against the server
 * object inherited from the test base class. The flows covered are the phone-number login with its
 * optional captcha, the SMS code screen, profile setup with its dialogs, the rescue Wi-Fi welcome
 * screen, and sign-out when the server rejects a token. Each test fills the screens' public fields
 * and taps with a helper that gets past the double-tap guard. It then waits for server requests or
 * for the next started activity, and asserts on toasts, intents, the request bodies the server
 * recorded, and the UserManager singleton. Because that singleton is shared, tests write into it
 * directly to set up the state a screen reads.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.AddEmergencyContactDialog;
import com.ixrotix.user.view.CountDownButtonSingletonMode;
import com.ixrotix.user.view.DisabilityTypeDialog;
import com.ixrotix.user.view.PermissionDialogFragment;
import com.ixrotix.user.view.SelectGenderDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

public class AccountJobsTest extends AppTestBase {

    /**
     * The same singleton every screen reads; tests set identity, token and profile flags on it
     * before opening a screen, and read it back afterwards.
     */
    private final UserManager user = UserManager.getInstance();

    @Before
    public void noCountdownRunning() {
        // The countdown singleton outlives a test, and while it runs the login answers a code
        // request with "please wait" instead of sending one, so each test starts with it stopped.
        CountDownButtonSingletonMode.getInstance().cancelCountdown();
    }

    private static String text(int id) {
        // Resolving the resource through the test application lets assertions compare against
        // whatever text the screens show, rather than hard-coding it.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap as a user makes it: more than a second after the last one (the screens drop fast double taps,
     * timed by the wall clock, which the looper's clock does not move). */
    private static void tap(View view) {
        // Advancing the looper's clock also runs any timers due within that time, such as
        // countdown ticks, before the click happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Moving the guard's last-click stamp back 1100 ms makes a tap 5 ms after the previous one
        // look like a gap of 1105 ms.
        ButtonUtils.lastClickTime -= 1100;
        view.performClick();
        idle();
    }

    private static String toast() {
        // Only the most recent toast is returned, so an assertion made right after a tap sees
        // whichever toast the screen showed last.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen starts the given activity and returns the intent that starts it. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName(), () -> {
            // Peeking leaves the intent queued so the condition can be polled repeatedly; while an
            // intent for some other screen sits at the head of the queue, the condition stays
            // false.
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
        });
        // Taking the intent off the queue lets a later call on the same activity see the start
        // that follows it.
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity screen, String tag) {
        // A dialog shown with a fragment transaction is only findable by its tag once that
        // transaction has run, hence the idle before the lookup.
        idle();
        @SuppressWarnings("unchecked")
        T dialog = (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog;
    }

    private void chooseArea(LoginActivity login, int index) {
        // The count is taken before the spinner changes, so the wait below ends only on a captcha
        // requested by this selection and not on one from the screen opening.
        int asked = server.requestCount("app/captchaImage");
        login.spinnerAreaCode.setSelection(index);
        idle();
        waitFor("a new captcha", () -> server.requestCount("app/captchaImage") > asked && !login.uuid.isEmpty());
        // the captchas asked for when the screen opened may still be on their way: the last answer sets the uuid
        long settled = System.currentTimeMillis() + 500;
        waitFor("the last captcha", () -> System.currentTimeMillis() > settled);
    }

    private Login2Activity codeScreen(String phone) {
        // Opening the code screen directly skips the login, so no code has been sent yet; callers
        // use typeNewCode to get one.
        return open(Login2Activity.class, intent().putExtra("phoneNumber", phone).putExtra("areaCode", "+852"));
    }

    /** Asks for a new code on the code screen ("resend") and types what the SMS brings. */
    private void typeNewCode(Login2Activity login2, String phone) {
        // before is null until the first code for this number exists.
        String before = server.lastCode("+852", phone);
        tap(login2.countDownButton);
        // The null check comes first because lastCode is null before any send; since equals(null)
        // is false, the very first code also ends the wait.
        waitFor("the SMS code", () -> server.lastCode("+852", phone) != null && !server.lastCode("+852", phone).equals(before));
        type(login2, server.lastCode("+852", phone));
    }

    private static void type(Login2Activity login2, String code) {
        for (int i = 0; i < 6; i++) {
            // Each of the six boxes takes one character; a five-character code leaves the sixth
            // box empty, and characters past six are dropped.
            login2.editTexts[i].setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    // ---- J1 ----

    @Test
    public void aCodeAskedForWithTheCaptchaOpensTheCodeScreen() {
        LoginActivity login = open(LoginActivity.class, intent());
        // Without Play services the plugin dialog comes first; its button starts the first launch's permission requests.
        tap(login.pluginRequiredDialogFragment.tv_btn);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("welcomePermissionDialogFragment"));
        chooseArea(login, 3); // +886
        assertEquals(View.VISIBLE, login.captchaLin.getVisibility());
        String shown = login.uuid;
        tap(login.refresh_code);
        // Waiting for the server's latest captcha to match the new uuid ensures the text typed
        // below is the one the server expects for this uuid.
        waitFor("the refreshed captcha", () -> !login.uuid.equals(shown) && server.captchaText(login.uuid).equals(server.lastCaptchaText()));
        tap(login.laba);
        assertTrue(login.mediaPlayer.isPlaying());
        login.textTel.setText("912345678");
        login.captchaEd.setText(server.captchaText(login.uuid));
        tap(login.agreementButton);
        tap(login.countDownButton);
        Intent intent = next(login, Login2Activity.class);
        assertEquals("+886", intent.getStringExtra("areaCode"));
        assertEquals("912345678", intent.getStringExtra("phoneNumber"));
        assertEquals(text(R.string.sos_login_send_code_success), toast());
        // The area code reaches the server URL-encoded, with "+" written as %2B.
        assertTrue(server.requests("app/login/phoneCode").get(0).contains("\"internationCode\":\"%2B886\""));
        assertTrue(server.lastCode("+886", "912345678").matches("\\d{6}"));
    }

    @Test
    public void theCodeRequestStopsAtEachMistakeTheScreenChecks() {
        LoginActivity login = open(LoginActivity.class, intent());
        chooseArea(login, 1); // +853: no captcha
        assertEquals(View.GONE, login.captchaLin.getVisibility());
        // The empty phone number is the first thing checked.
        tap(login.countDownButton);
        assertEquals(text(R.string.sos_login_phone_empty), toast());
        // For +853 a seven-digit number is refused, while the eight-digit number below passes the
        // number check.
        login.textTel.setText("6123456");
        tap(login.countDownButton);
        assertEquals(text(R.string.sos_login_phone_invalid), toast());
        login.textTel.setText("61234567");
        tap(login.countDownButton);
        assertEquals(text(R.string.sos_login_agree_protocol), toast());

        chooseArea(login, 4); // +65: the captcha row
        login.textTel.setText("81234567");
        tap(login.agreementButton);
        tap(login.countDownButton);
        // This toast is compared as a literal rather than as a resource string.
        assertEquals("请输入验证码", toast());
        String uuid = login.uuid;
        login.captchaEd.setText("0000"); // the server's captchas never hold a 0
        tap(login.countDownButton);
        // A refused captcha makes the screen fetch a fresh one, which is visible as a new
        // non-empty uuid.
        waitFor("a fresh captcha after the refusal", () -> !login.uuid.isEmpty() && !login.uuid.equals(uuid));
        assertNull(server.lastCode("81234567"));

        codeScreen("61234567"); // its 90 s countdown runs on
        // With tvAgreement "1" the agreement arrives already ticked and the number prefilled, so
        // the tap goes straight to the countdown check.
        LoginActivity again = open(LoginActivity.class, intent().putExtra("phoneNumber", "61234567").putExtra("areaCode", "+852").putExtra("tvAgreement", "1"));
        tap(again.countDownButton);
        assertEquals(text(R.string.sos_please_wait), toast());
        // The count stays at one: the tap stopped by the countdown adds no request.
        assertEquals(1, server.requestCount("app/login/phoneCode"));
    }

    @Test
    public void onceTheCountdownRunsOutTheLoginOffersToResendTheCode() {
        // Controllers are built by hand so the login can be stopped and restarted while the code
        // screen runs its own lifecycle.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                intent().putExtra("phoneNumber", "58901234").putExtra("areaCode", "+852").putExtra("tvAgreement", "1")).setup();
        LoginActivity login = screen.get();
        idle();
        tap(login.countDownButton);
        Intent code = next(login, Login2Activity.class);
        screen.pause().stop();
        ActivityController<Login2Activity> codeScreen = Robolectric.buildActivity(Login2Activity.class, code).create().start().postCreate(null).resume();
        idle(); // its 90 s countdown starts; the first tick comes before the first frame, as on a phone
        codeScreen.visible().pause().stop().destroy(); // the user goes back to the login
        screen.restart().resume();
        idle();
        tap(login.countDownButton);
        assertEquals(text(R.string.sos_please_wait), toast());
        // Ninety seconds on the looper's clock lets the shared countdown finish, after which the
        // login's button shows the resend title and accepts taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(text(R.string.sos_login_send_btn_reset_title), login.countDownButton.getText().toString());
        assertTrue(login.countDownButton.isClickable());
        tap(login.countDownButton);
        next(login, Login2Activity.class);
        // The two requests are the first send and the resend after the countdown ended.
        assertEquals(2, server.requestCount("app/login/phoneCode"));
    }

    // ---- J2 ----

    @Test
    public void theSmsCodeSignsANewUserInAndOpensTheProfileSetup() {
        Login2Activity login2 = codeScreen("51234567");
        // The description shows the number in the form +(852)51234567.
        assertTrue(login2.login_description.getText().toString().contains("+(852)51234567"));
        typeNewCode(login2, "51234567");
        tap(login2.submit);
        Intent intent = next(login2, ProfileSetupActivity.class);
        assertEquals("1", intent.getStringExtra("fromLoginPage"));
        assertTrue(user.isLoginStatus());
        assertFalse(user.getToken().isEmpty());
        // After sign-in the token is also installed as the Authorization header for later
        // requests.
        assertEquals(user.getToken(), NetworkRequestInfo.headers.get("Authorization"));
        // Each of these three follow-up requests is made exactly once after login.
        assertEquals(1, server.requestCount("app/citizen/getInfo"));
        assertEquals(1, server.requestCount("app/trip/getCurrentTrip"));
        assertEquals(1, server.requestCount("app/jpush/setRegisiterId"));
        assertTrue(login2.isFinishing());
    }

    @Test
    public void aReturningUserSeesTheRescueWifiOnceThenTheMainScreen() {
        user.setLastUserID(0); // nobody signed in on this phone before
        // The callbacks are left empty because the test only waits for the update request to be
        // recorded; the profile is marked complete on the server before the code screen signs in.
        signIn("+852", "52345678");
        UserBean done = new UserBean(); // the profile was set up on another phone
        done.setCompletionInfoFlag("1");
        Api.getInstance(RuntimeEnvironment.getApplication()).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> response) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        }, done);
        waitFor("the profile", () -> server.requestCount("app/citizen/update") == 1);

        Login2Activity first = codeScreen("52345678");
        typeNewCode(first, "52345678");
        tap(first.submit);
        next(first, WelcomeActivity.class);
        // The first sign-in on this phone leads to the welcome screen and stores a Wi-Fi name that
        // starts with "RescueWiFi-".
        assertTrue(user.getWifiName().startsWith("RescueWiFi-"));

        Login2Activity second = codeScreen("52345678");
        typeNewCode(second, "52345678");
        tap(second.submit);
        // Signing in again with the same number skips the welcome screen.
        next(second, MainActivity.class);
    }

    @Test
    public void wrongCodesAreRefusedAndTheFifthSendsBackToTheLogin() {
        Login2Activity login2 = codeScreen("53456789");
        typeNewCode(login2, "53456789");
        String code = server.lastCode("+852", "53456789");
        // A five-digit code is refused on the phone itself, so no login request is made.
        type(login2, code.substring(0, 5));
        tap(login2.submit);
        assertEquals(text(R.string.login_code_invalid), toast());
        assertEquals(0, server.requestCount("app/login"));

        // Choosing between two fixed codes guarantees the one typed differs from the real code;
        // for example, a real "000000" leads to "111111".
        String wrong = code.equals("000000") ? "111111" : "000000";
        for (int attempt = 1; attempt <= 5; attempt++) {
            type(login2, wrong);
            tap(login2.submit);
            // The lambda needs an effectively final copy of the loop counter.
            int sent = attempt;
            // errorNum counts refusals from the server, so this waits until the refusal for this
            // particular attempt has arrived.
            waitFor("the refusal", () -> login2.errorNum == sent);
            assertEquals("verification code is wrong", toast());
        }
        Intent intent = next(login2, LoginActivity.class);
        // After the fifth refusal the login reopens with showCaptcha true.
        assertTrue(intent.getBooleanExtra("showCaptcha", false));
        assertTrue(login2.isFinishing());
        // Exactly five login requests are expected, because the too-short attempt sent none.
        assertEquals(5, server.requestCount("app/login"));
    }

    // ---- J3 ----

    @Test
    public void aSpecialNeedsProfileIsFilledInWithTheDialogsAndSaved() {
        signIn("+852", "54567890");
        user.setIdentityStatus(IdentityStatus.REGISTERED);
        // Clearing the completion flag means the form starts unfinished.
        user.setCompletionInfoFlag("");
        ProfileSetupActivity setup = open(ProfileSetupActivity.class, intent().putExtra("fromLoginPage", "1"));
        setup.rb_select_deaf.check(R.id.rb_yes);
        // A selected Next button means Next is off; the assertion further down checks that it
        // turns unselected once the form is complete.
        assertTrue(setup.tv_next.isSelected()); // Next stays off while the form is empty
        setup.et_name.setText("Chan Tai Man");

        tap(setup.tv_select_gender);
        SelectGenderDialog gender = dialog(setup, SelectGenderDialog.TAG);
        tap(gender.cb_female);
        tap(gender.tv_save);
        assertEquals(text(R.string.sos_profile_setup_sex_female), setup.tv_select_gender.getText().toString());

        tap(setup.tv_brith);
        assertTrue(setup.brithDatePicker.isShowing());
        // Confirming without moving the picker keeps today's date.
        tap(setup.brithDatePicker.getOkView());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0 for January, hence the +1; Locale.ROOT keeps the digits
        // ASCII.
        String today = String.format(Locale.ROOT, "%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(today, setup.tv_brith.getText().toString());

        setup.et_hk_id.setText("A1234563");
        setup.et_residential_address.setText("1 Peak Road");
        setup.et_phone_number.setText("61234567");
        setup.et_emergency_contact_name.setText("Chan Siu Ming");
        setup.et_emergency_contact_phone_number.setText("62345678");
        assertTrue(setup.tv_next.isSelected()); // still no disability type

        tap(setup.tv_disabillity_type);
        DisabilityTypeDialog type = dialog(setup, DisabilityTypeDialog.TAG);
        // Saving with nothing ticked shows a toast, and the dialog stays added.
        tap(type.tv_save); // nothing ticked
        assertEquals(text(R.string.sos_profile_setup_people_type_disability_check_empty), toast());
        assertTrue(type.isAdded());
        tap(type.cb_hearing);
        tap(type.cb_speech);
        tap(type.tv_save);
        // With two boxes ticked, the value recorded here is also the one later sent as
        // specialPerson.
        assertEquals(3, setup.disabillityType);
        assertFalse(setup.tv_next.isSelected());

        // The first Next moves to the fitness page and relabels the button Finish, and the second
        // Next saves the profile.
        tap(setup.tv_next);
        assertEquals(text(R.string.Finish), setup.tv_next.getText().toString());
        setup.rb_select_fitness_level.check(R.id.rb_intermediate);
        tap(setup.tv_next);
        Intent intent = next(setup, WelcomeActivity.class);
        assertEquals("1", intent.getStringExtra("fromLoginPage"));

        String sent = server.requests("app/citizen/update").get(0);
        // The update body carries the area code unencoded, unlike the code request, and the
        // birthday with a midnight time appended.
        for (String field : new String[]{"\"specialPerson\":\"3\"", "\"sportsResume\":\"1\"", "\"disabledSex\":\"1\"",
                "\"realName\":\"Chan Tai Man\"", "\"birthday\":\"" + today + " 00:00:00\"", "\"completionInfoFlag\":\"1\"",
                "\"contactPhone\":\"62345678\"", "\"phoneInternationCode\":\"+852\""}) {
            // The message includes the whole body, so a failure shows what was actually sent.
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        assertEquals("1", user.getCompletionInfoFlag());
        assertEquals("3", user.getSpecialPerson());
        assertEquals("Chan Tai Man", user.getRealName());
    }

    @Test
    public void aDeafHikerWhoPicksTheGenderLastCanGoOn() {
        signIn("+852", "54567891");
        user.setIdentityStatus(IdentityStatus.REGISTERED);
        user.setDisabledSex(""); // a new user: no gender kept from an earlier profile
        ProfileSetupActivity setup = open(ProfileSetupActivity.class, intent().putExtra("fromLoginPage", "1"));
        setup.rb_select_deaf.check(R.id.rb_yes);
        setup.et_name.setText("Lee Mei");
        tap(setup.tv_brith);
        tap(setup.brithDatePicker.getOkView());
        setup.et_hk_id.setText("A1234563");
        setup.et_phone_number.setText("61234567");
        setup.et_emergency_contact_name.setText("Lee Siu");
        setup.et_emergency_contact_phone_number.setText("62345678");
        tap(setup.tv_disabillity_type);
        DisabilityTypeDialog type = dialog(setup, DisabilityTypeDialog.TAG);
        tap(type.cb_hearing);
        tap(type.tv_save);
        // Even with every other field filled, the missing gender alone keeps Next off.
        assertTrue(setup.tv_next.isSelected()); // no gender yet

        tap(setup.tv_select_gender);
        SelectGenderDialog gender = dialog(setup, SelectGenderDialog.TAG);
        tap(gender.cb_male);
        tap(gender.tv_save);
        tap(setup.tv_next);
        // Index 1 is the fitness page.
        assertEquals(1, setup.index);
        assertEquals(View.VISIBLE, setup.ll_select_fitness_level.getVisibility());
        assertEquals(text(R.string.Finish), setup.tv_next.getText().toString());
    }

    @Test
    public void aHikerWithoutSpecialNeedsAddsAnEmergencyContactBeforeFinishing() {
        signIn("+852", "55678901");
        user.setUserID(1);
        user.setIdentityStatus(IdentityStatus.REGISTERED);
        ProfileSetupActivity setup = open(ProfileSetupActivity.class, intent());
        // Answering no skips the special-needs form, so Next goes straight to the fitness page.
        setup.rb_select_deaf.check(R.id.rb_no);
        tap(setup.tv_next);
        setup.rb_select_fitness_level.check(R.id.rb_amateur);
        tap(setup.tv_next);
        // After the fitness page comes the contacts page, index 2, which hides the fitness
        // section.
        waitFor("the contacts page", () -> setup.index == 2);
        assertEquals(View.VISIBLE, setup.ll_emergency_bg.getVisibility());
        assertEquals(View.GONE, setup.ll_select_fitness_level.getVisibility());
        assertTrue(setup.tv_next.isSelected()); // no contact yet

        tap(setup.tv_1);
        AddEmergencyContactDialog contact = dialog(setup, "addEmergencyContactDialog");
        // Saving an empty dialog is refused first for the missing name.
        tap(contact.tv_save);
        assertEquals(text(R.string.sos_profile_setup_people_type_check_param_contact_name), toast());
        contact.et_name.setText("Wong");
        contact.et_phone_number.setText("56789");
        tap(contact.tv_save); // a +852 number has 8 digits
        assertEquals(text(R.string.sos_profile_setup_people_type_check_param_contact_phone), toast());
        // A refused contact sends no request.
        assertTrue(server.requests("app/citizen/addContracts").isEmpty());
        contact.et_phone_number.setText("56789012");
        tap(contact.tv_save);
        // Once the contact has been saved, the slot shows the contact's name.
        waitFor("the contact", () -> "Wong".equals(setup.tv_1.getText().toString()));
        assertTrue(server.requests("app/citizen/addContracts").get(0).contains("\"phone\":\"56789012\""));
        assertTrue(server.requests("app/citizen/addContracts").get(0).contains("\"internationCode\":\"%2B852\""));
        assertFalse(setup.tv_next.isSelected());

        tap(setup.tv_next);
        next(setup, WelcomeActivity.class);
        assertEquals("1", user.getCompletionInfoFlag());
        // A profile without special needs records specialPerson as "0".
        assertEquals("0", user.getSpecialPerson());
    }

    // ---- J4 ----

    private WelcomeActivity welcome(IdentityStatus identity) {
        // Each call signs in again, so a test may call this twice and get a fresh welcome screen
        // each time.
        signIn("+852", "57890123");
        user.setIdentityStatus(identity);
        // These are the credentials the welcome screen shows and hands to the system.
        user.setWifiName("RescueWiFi-7");
        user.setWifiPassword("rescue-pass-7");
        return open(WelcomeActivity.class, intent().putExtra("fromLoginPage", "1"));
    }

    private static Intent systemWifiScreen(WelcomeActivity welcome) {
        // If no activity was started, this is null and getAction below throws
        // NullPointerException, which fails the test.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, intent.getAction());
        return intent;
    }

    @Test
    public void theRescueWifiIsSavedThenTheMainScreenOpens() {
        WelcomeActivity welcome = welcome(IdentityStatus.REGISTERED);
        assertTrue(welcome.tv_username.getText().toString().endsWith(":RescueWiFi-7"));
        tap(welcome.tv_install);
        Intent system = systemWifiScreen(welcome);
        // The system screen receives the network as a WifiNetworkSuggestion in the network-list
        // extra.
        WifiNetworkSuggestion suggestion = system.<WifiNetworkSuggestion>getParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST).get(0);
        assertEquals("RescueWiFi-7", suggestion.getSsid());
        assertEquals("rescue-pass-7", suggestion.getPassphrase());
        // Feeding RESULT_OK back stands for the user agreeing to save the network on the system
        // screen.
        shadowOf(welcome).receiveResult(system, Activity.RESULT_OK, null);
        Intent main = next(welcome, MainActivity.class);
        assertEquals("1", main.getStringExtra("fromLoginPage"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aCancelledSaveAsksAgainAndAVisitorSkipsTheWifi() {
        WelcomeActivity welcome = welcome(IdentityStatus.REGISTERED);
        tap(welcome.tv_install);
        // A cancelled save brings up a dialog whose button opens the system screen again, and the
        // welcome screen stays open.
        shadowOf(welcome).receiveResult(systemWifiScreen(welcome), Activity.RESULT_CANCELED, null);
        PermissionDialogFragment ask = dialog(welcome, "permissionDialogFragment");
        assertEquals(text(R.string.sos_user_install), ask.tv_btn.getText().toString());
        tap(ask.tv_btn);
        systemWifiScreen(welcome);
        assertFalse(welcome.isFinishing());

        WelcomeActivity visitor = welcome(IdentityStatus.VISITOR);
        // A visitor's tap on install goes straight to the main screen.
        tap(visitor.tv_install);
        next(visitor, MainActivity.class);
        assertNull(shadowOf(visitor).getNextStartedActivity()); // no system screen before it
    }

    // ---- session expiry ----

    @Test
    public void anAnswerThatTheSessionExpiredSignsOutToTheLogin() {
        user.setToken("a-token-the-server-does-not-know");
        user.setLoginStatus(true);
        user.setCompletionInfoFlag("1");
        // Pushes the stored token into the request headers, so the next request carries a token
        // the server rejects.
        NetworkRequestInfo.updateToken();
        PersonalInformationActivity info = open(PersonalInformationActivity.class, intent());
        // Simply opening the screen makes a request; the server's expiry answer sends the app back
        // to the login.
        next(info, LoginActivity.class);
        assertEquals("login expired", toast());
        assertFalse(user.isLoginStatus());
        assertEquals("", user.getToken());
        assertEquals("", user.getCompletionInfoFlag());
        // The rejected token has been removed from the headers along with the rest of the session.
        assertNotEquals("a-token-the-server-does-not-know", NetworkRequestInfo.headers.get("Authorization"));
        assertTrue(info.isFinishing());
    }
}
