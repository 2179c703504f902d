/*
 * Drives the main screen's SOS tab under Robolectric, from raising an alarm to the rescue chat and
 * the first-aid guide. Alarms are raised inside and outside the rescue area, with and without a
 * trip or network, and the hazard report, the SMS fallback, copying, closing and the rescue
 * centre's push are all checked. Before each test the process-wide managers are reset, and the
 * user is signed in with location granted and a validated Wi-Fi network. Every screen opens
 * through a helper that records its controller for teardown. Results are read from the test
 * server's recorded requests, the shown dialogs and toasts, and the managers' state.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.IMessage;

import com.android.internal.telephony.ISms;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.fragment.AlarmFragment;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.view.FirstAidDialogFragment;
import com.ixrotix.user.view.SOSOutsideManageDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J36-J42: the SOS tab, the alarm, its report, SMS, position, rescue chat, closing and first aid. */
public class SosJobsTest extends AppTestBase {

    /**
     * A latitude/longitude pair that the alarm flow accepts as inside the rescue area; the SMS and
     * chat tests expect it written as "22.4108, 114.1237".
     */
    private static final double[] INSIDE = {22.4108, 114.1237};
    /**
     * A latitude/longitude pair that makes the SOS button show the area notice, with the alarm
     * status left at CLOSE.
     */
    private static final double[] OUTSIDE = {35.6812, 139.7671};

    /**
     * Controllers of the activities opened through screen() and of the one built directly in the
     * rotation test, in opening order, so closeScreens can tear each one down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Read after signIn on every run, because freshState nulls the singleton first and getInstance
     * then builds a new one from the fresh preferences.
     */
    private TripManager trips;

    @Before
    public void freshState() {
        // the managers are process-wide: each test starts from the fresh preferences
        TripManager.instance = null;
        UserManager.userManager = null;
        EventBus.getDefault().removeAllStickyEvents();
        // Cleared so that no button id from an earlier test carries over into this one.
        com.ixrotix.user.util.ButtonUtils.lastButtonId = -1;
        // Tests that go offline set this to false, and it is only put back here, not in the
        // teardown.
        BaseActivity.internetConnected = true;
        Application app = RuntimeEnvironment.getApplication();
        // Location and notifications are granted for every test; the SMS, photo and voice tests
        // grant their own extra permissions later.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and GPS are on, so the SOS button goes past the GPS explanation dialog; the GPS
        // test reaches that dialog by turning the provider off again.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Requests can go out from the start; the offline test calls this again later to get
        // capabilities it passes to the app's network callbacks.
        validatedNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        signIn("+852", "51234567");
        trips = TripManager.getInstance();
    }

    @After
    public void closeScreens() {
        // Each opened screen is paused, stopped and destroyed so none of them outlives its test.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        // Runs what the destruction posted to the main looper before the next test starts.
        idle();
    }

    private <T extends android.app.Activity> T screen(Class<T> type) {
        // Uses the base class's default intent.
        return screen(type, intent());
    }

    private <T extends android.app.Activity> T screen(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idle() then runs the work the screen posted on opening.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        idle();
        return c.get();
    }

    /**
     * Replaces the position the app reads as current with a GPS fix at the given point, stamped
     * with the current time.
     */
    private static void at(double[] point) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        location.setTime(System.currentTimeMillis());
        UserManager.getInstance().setCurrentLocation(location);
    }

    private AlarmFragment sosTab(MainActivity main) {
        // Item 5 is the SOS tab, the fifth and last in the order the smoke test checks.
        main.onNavigateItemSelected(5);
        idle();
        return main.alarmFragment;
    }

    /** An observer for requests the test makes in the rescue centre's place. */
    private static BaseSingleObserver<BaseResponse<Integer>> quietly() {
        // Both callbacks do nothing: the tests look at the server's recorded requests and the
        // app's reaction, not at this reply.
        return new BaseSingleObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccessful(BaseResponse<Integer> response) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        };
    }

    /** Keeps the signed-in user's id from the profile, as Login2Activity does. */
    private static void keepProfileId() {
        Api.getInstance(RuntimeEnvironment.getApplication()).getUserMessage(new BaseSingleObserver<BaseResponse<UserBean>>() {
            @Override
            public void onSuccessful(BaseResponse<UserBean> response) {
                // The profile's id replaces the 0 that the wait below checks for.
                UserManager.getInstance().setUserID(response.getData().getId());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
        // Blocks until the asynchronous profile reply has set the id.
        waitFor("the profile", () -> UserManager.getInstance().getUserID() != 0);
    }

    /** Runs the delayed redraws (the alarm state event goes out a second later). */
    private static void later() {
        // Moves the main looper's clock two seconds ahead, which runs everything posted with a
        // delay of up to that, including the one-second state event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** The showing dialog with the given title (other dialogs, e.g. progress, may be on top). */
    private static Dialog dialogTitled(int title) {
        String text = RuntimeEnvironment.getApplication().getString(title);
        // The dialog may only appear after a request answers, so this waits, then looks it up
        // again because waitFor's check does not hand the dialog back.
        waitFor("the dialog " + text, () -> titled(text) != null);
        return titled(text);
    }

    private static Dialog titled(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards, so the most recent match wins; dialogs
        // no longer showing and those without a tv_title view are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            TextView title = dialog.isShowing() ? dialog.findViewById(R.id.tv_title) : null;
            if (title != null && text.equals(title.getText().toString())) {
                return dialog;
            }
        }
        // With no match this returns null, and dialogTitled keeps waiting.
        return null;
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idles so the click's posted work, and any request it starts, runs before the caller
        // checks anything.
        idle();
    }

    /** SOS button, confirm: the alarm is raised; answers the SOS tab. */
    private AlarmFragment raiseAlarm(MainActivity main) {
        AlarmFragment sos = sosTab(main);
        // The SOS tap opens the warning dialog, and confirming it sends the alarm request.
        sos.ll_alarm.performClick();
        idle();
        press(dialogTitled(R.string.sos_warning_dialog_title), R.id.tv_positive);
        // The alarm counts as raised once the server's reply has stored a non-empty alarm id.
        waitFor("the alarm id", () -> trips.getAlarmId() != null && !trips.getAlarmId().isEmpty());
        // The success dialog is left open. Callers close it with tv_positive, which opens the
        // hazard report, or with tv_cancel, which does not.
        dialogTitled(R.string.sos_call_title_success);
        return sos;
    }

    // J36
    @Test
    public void anAlarmWithoutATripShowsItsIdOnTheSosTabAndTheMap() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        String id = trips.getAlarmId();
        // With no trip running, the fast alarm request is sent exactly once; the trip test checks
        // the other request.
        assertEquals(1, server.requestCount("app/alarm/createFastAlarmTask"));
        assertEquals(AlarmStatus.OPEN, trips.getAlarmStatus());
        // A fast alarm also puts the user on a trip.
        assertTrue(trips.isTripping());
        // The after-alarm panel only switches on the delayed state event, so the clock is moved on
        // before the panel is checked.
        later();
        assertEquals(View.VISIBLE, sos.rl_after_alarm.getVisibility());
        assertEquals(View.GONE, sos.ll_pre_alarm.getVisibility());
        assertEquals(id, sos.tv_police_id.getText().toString());
        assertEquals(View.VISIBLE, main.userMapFragment.rl_alarm_id_bg.getVisibility());
        assertEquals(id, main.userMapFragment.tv_alarm_id.getText().toString());
        // The raised alarm also makes the app ask whether the rescue chat is switched on.
        waitFor("the chat switch", () -> server.requestCount("app/rescueGroupChat/getRescueGroupChatSwitchStatus") > 0);
    }

    @Test
    public void withGpsOffTheSosDialogOpensTheLocationSettings() {
        MainActivity main = screen(MainActivity.class);
        // GPS is turned off after the screen has opened, so only the SOS check sees it off.
        shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        sosTab(main).ll_alarm.performClick();
        idle();
        // tv_btn on the GPS explanation dialog starts the system's location source settings.
        press(dialogTitled(R.string.sos_permission_explain_cell_title_gps), R.id.tv_btn);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void duringATripTheAlarmIsRaisedForThatTrip() {
        at(INSIDE);
        // A running trip with id 42 makes the alarm go out as createAlarmTask for that trip
        // instead of as a fast alarm.
        trips.setTripping(true);
        trips.setTripID(42);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        List<String> sent = server.requests("app/alarm/createAlarmTask");
        assertEquals(1, sent.size());
        // The JSON body must carry the trip id; the body doubles as the failure message.
        assertTrue(sent.get(0), sent.get(0).contains("\"tripId\":42"));
        assertEquals(0, server.requestCount("app/alarm/createFastAlarmTask"));
    }

    @Test
    public void withoutNetworkTheAlarmIsCachedAndTheSmsIsOffered() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = sosTab(main);
        // The network is dropped only after the tab has opened, so only the alarm sees it.
        BaseActivity.internetConnected = false;
        sos.ll_alarm.performClick();
        idle();
        press(dialogTitled(R.string.sos_warning_dialog_title), R.id.tv_positive);
        dialogTitled(R.string.sos_alert_no_network_alarm_success_title);
        // Offline, the alarm is marked as cached and open on the phone, and nothing is sent.
        assertTrue(trips.isAlarmCaching());
        assertEquals(AlarmStatus.OPEN, trips.getAlarmStatus());
        later();
        // Instead of an alarm id, the panel says the alarm follows once the network is back.
        assertEquals(main.getString(R.string.sos_alarm_after_networking), sos.tv_sos_id_title.getText().toString());
        assertEquals(0, server.requestCount("app/alarm/createFastAlarmTask"));

        // The network is back: the alarm's quick trip is sent from where the alarm was raised.
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = validatedNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        // Every network callback the app registered is told of the validated Wi-Fi capabilities,
        // as on a reconnect.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), validated);
        }
        waitFor("the synced alarm", () -> server.requestCount("app/trip/startTripWithoutInternet") > 0);
        String body = server.requests("app/trip/startTripWithoutInternet").get(0);
        // The cached position is sent as strings, with latitude 22.4108 and longitude 114.1237
        // from INSIDE.
        assertTrue(body, body.contains("\"lat\":\"22.4108\"") && body.contains("\"lon\":\"114.1237\""));
    }

    @Test
    public void outsideTheRescueAreaTheAreaNoticeComesInsteadOfTheAlarm() {
        at(OUTSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = sosTab(main);
        sos.ll_alarm.performClick();
        idle();
        // The notice is a dialog fragment found by its tag, not a shown Dialog with a title, so
        // titled() would not find it.
        SOSOutsideManageDialogFragment notice = (SOSOutsideManageDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SOSOutsideManageDialogFragment.TAG);
        // No alarm was raised, so the status stays CLOSE.
        assertEquals(AlarmStatus.CLOSE, trips.getAlarmStatus());
        notice.tv_i_understand.performClick();
        idle();
        logged("outsideRegionKnown");
    }

    // J37
    @Test
    public void theHazardTypeTickedAfterTheAlarmIsSaved() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_positive);
        // The report is a child fragment of the map, tagged firstAidDialogFragment, and opens from
        // the success dialog's positive button.
        FirstAidDialogFragment report = (FirstAidDialogFragment) main.userMapFragment.getChildFragmentManager()
                .findFragmentByTag("firstAidDialogFragment");
        assertNotNull(report);
        // Sending with nothing ticked only shows the choose-a-status toast.
        report.tv_send_emergency_message.performClick();
        assertEquals(main.getString(R.string.sos_choose_alarm_status), ShadowToast.getTextOfLatestToast());
        report.HEAVY_BLEEDING.setChecked(true);
        report.INJURIES.setChecked(true);
        report.tv_send_emergency_message.performClick();
        // With heavy bleeding and injuries ticked, the stored hazard type becomes
        // "bleeding,injury".
        waitFor("the hazard type", () -> "bleeding,injury".equals(trips.getHazardType()));
        // The body is form-encoded, so it is URL-decoded before the comma-joined value is looked
        // for.
        assertTrue(java.net.URLDecoder.decode(server.requests("app/alarm/saveAlarmHazardType").get(0), java.nio.charset.StandardCharsets.UTF_8)
                .contains("hazardType=bleeding,injury"));
    }

    // The fragment manager re-creates the open report with the screen (MainActivity then replaces its map).
    @Test
    public void aRotationWithTheHazardReportOpenReCreatesTheScreen() {
        at(INSIDE);
        // Built here instead of through screen() because recreate() needs the controller itself;
        // it is still added to screens for teardown.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        screens.add(rotated);
        idle();
        MainActivity before = rotated.get();
        raiseAlarm(before);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_positive);
        assertNotNull(before.userMapFragment.getChildFragmentManager().findFragmentByTag("firstAidDialogFragment"));
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does.
        rotated.recreate();
        idle();
        assertNotSame(before, rotated.get());
        // The new screen comes back on the map tab.
        assertTrue(rotated.get().mapTab.isSelected());
    }

    @Test
    public void aClosedAlarmTakesNoHazardType() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_positive);
        FirstAidDialogFragment report = (FirstAidDialogFragment) main.userMapFragment.getChildFragmentManager()
                .findFragmentByTag("firstAidDialogFragment");
        // The alarm is closed locally while the report is still open, so the send that follows is
        // refused.
        trips.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        report.ALLERGIC_REACTION.setChecked(true);
        report.tv_send_emergency_message.performClick();
        idle();
        assertEquals(main.getString(R.string.alarm_colosed), ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast, and no hazard type request reaches the server.
        assertEquals(0, server.requestCount("app/alarm/saveAlarmHazardType"));
    }

    // J38
    @Test
    public void theAlarmGoesByTextMessageWithThePosition() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        // tv_cancel closes the success dialog without opening the hazard report.
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        later();
        // SEND_SMS is granted only now, right before the SMS button is pressed.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // the phone's SMS service, which Robolectric leaves out (SmsManager asks it for the SIM to split the text for)
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public android.os.IBinder asBinder() {
                // A plain Binder answers asBinder so that the service can be registered.
                return new android.os.Binder();
            }
        });
        sos.tv_send_sms.performClick();
        idle();
        // The text goes out as a multipart message, so its parts are joined before checking.
        ShadowSmsManager.TextMultipartParams sms = shadowOf(sos.mContext.getSystemService(SmsManager.class)).getLastSentMultipartTextMessageParams();
        assertEquals(Api.SMS_ALARM_NUM, sms.getDestinationAddress());
        String text = String.join("", sms.getParts());
        assertTrue(text, text.contains("22.4108, 114.1237"));
        // The sent text must equal what LocationUtils builds for the alarm SMS.
        assertEquals(LocationUtils.getAlarmSMSContent(main), text);
        logged("sendSMS");
    }

    @Test
    public void anAlarmCachedWithoutATripIsSentWithAQuickTripWhenTheSmsIsAskedFor() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = sosTab(main);
        // The start-up trip check is waited for first, so the trip state set next comes after its
        // reply.
        waitFor("the start-up trip check", () -> server.requestCount("app/trip/getCurrentTrip") > 0);
        // Sets an alarm that is cached and open with no trip, the state the offline alarm test
        // leaves behind.
        trips.setAlarmCaching(true);
        trips.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        later();
        sos.tv_send_sms.performClick();
        idle();
        dialogTitled(R.string.sos_alert_no_network_alarm_success_title);
        // Asking for the SMS sends the cached alarm as a quick trip, and the reply sets a trip id
        // above 0.
        waitFor("the quick trip", () -> trips.getTripID() > 0);
        String body = server.requests("app/trip/saveFastTrip").get(0);
        assertTrue(body, body.contains("\"quickTripFlag\":true") && body.contains("\"quickAlarmFlag\":true"));
        // Once sent, the alarm is no longer marked as cached.
        assertFalse(trips.isAlarmCaching());
    }

    // J39
    @Test
    public void theAlarmIdIsCopiedAndThePositionReformatted() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        later();
        String wgs84 = sos.tv_location.getText().toString();
        // tv_WGS84 switches the shown position to another format, so the text must change.
        sos.tv_WGS84.performClick();
        idle();
        assertFalse(wgs84.equals(sos.tv_location.getText().toString()));
        // ll_copy puts the alarm id on the clipboard.
        sos.ll_copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trips.getAlarmId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theChatCopiesThePositionAndWithoutOneSaysSo() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        InformationActivity chat = screen(InformationActivity.class);
        // With no current position, the chat's copy button only shows a failure toast and leaves
        // the clipboard empty.
        UserManager.getInstance().setCurrentLocation(null);
        View copy = chat.findViewById(R.id.ll_copy);
        copy.performClick();
        assertEquals(chat.getString(R.string.sos_copy_failure), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        at(INSIDE);
        copy.performClick();
        assertEquals(chat.getString(R.string.sos_copy_success), ShadowToast.getTextOfLatestToast());
        // The position is copied as latitude, a comma and a space, then longitude.
        assertEquals("22.4108, 114.1237", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // J40
    @Test
    public void theRescueChatShowsTheRescuersWordsAndSendsMine() {
        at(INSIDE);
        // The user's profile id is stored first, as it is at login.
        keepProfileId();
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        // The test server now holds a rescuer's message for this alarm, which the chat loads.
        server.rescuerSays(trips.getAlarmId(), "Stay where you are");
        later();
        // tv_sos_chat is selected once the chat switch reports the chat as open.
        waitFor("the open chat", () -> sos.tv_sos_chat.isSelected());
        sos.tv_sos_chat.performClick();
        // no hazard type yet: what happened is asked first
        waitFor("the report", () -> sos.getChildFragmentManager().findFragmentByTag("firstAidDialogFragment") != null);
        FirstAidDialogFragment report = (FirstAidDialogFragment) sos.getChildFragmentManager().findFragmentByTag("firstAidDialogFragment");
        report.INJURIES.setChecked(true);
        report.tv_send_emergency_message.performClick();
        // The chat is started for a result; that intent is taken from the main screen and opened
        // here.
        waitFor("the chat screen", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        InformationActivity chat = screen(InformationActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // At first only the rescuer's message is in the chat.
        waitFor("the rescuer's message", () -> chat.adapter.getItemCount() == 1);
        assertEquals(main.getString(R.string.sos_rescue_group), chat.tvTitleBase.getText().toString());
        chat.chatInputView.getInputView().setText("I am at the pavilion");
        chat.chatInputView.findViewWithTag("send").performClick();
        // mymessage reaches SEND_SUCCEED once the server accepts it.
        waitFor("the sent message", () -> chat.mymessage.getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        assertTrue(server.requests("app/rescueGroupChat/sendMessage").get(0).contains("I am at the pavilion"));
        // The input is emptied after a successful send.
        assertEquals("", chat.chatInputView.getInputView().getText().toString());
        // opened again from the server's list: mine is drawn as sent, the rescuer's as received
        InformationActivity again = screen(InformationActivity.class);
        waitFor("both messages", () -> again.adapter.getItemCount() == 2);
        // Different view types mean one message is drawn as sent and the other as received.
        assertNotEquals(again.adapter.getItemViewType(0), again.adapter.getItemViewType(1));
    }

    @Test
    public void anEmptyMessageIsNotSentAndAFailedOneIsKept() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        InformationActivity chat = screen(InformationActivity.class);
        waitFor("the group", () -> chat.getGroupDetailBean() != null);
        // Pressing send with an empty input makes no request.
        chat.chatInputView.findViewWithTag("send").performClick();
        idle();
        assertEquals(0, server.requestCount("app/rescueGroupChat/sendMessage"));
        // the rescue centre closes the chat: the message fails and stays on the phone
        Api.getInstance(chat).closeCall(quietly(), trips.getAlarmId());
        waitFor("the closed alarm", () -> server.requestCount("app/alarm/close") == 1);
        chat.chatInputView.getInputView().setText("Are you there?");
        chat.chatInputView.findViewWithTag("send").performClick();
        waitFor("the failed message", () -> chat.mymessage.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED);
        // The failed message is kept in the local in-account table with success state 0.
        List<com.ixrotix.user.bean.TB_InAccount> kept = chat.getInAccountDB().getAccount();
        assertEquals(1, kept.size());
        assertEquals("Are you there?", kept.get(0).getContent());
        assertEquals(0, kept.get(0).getSuccessState());
    }

    @Test
    public void aPickedPhotoIsUploadedAndSent() throws Exception {
        // The gallery needs permission to read the phone's images and videos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        InformationActivity chat = screen(InformationActivity.class);
        waitFor("the group", () -> chat.getGroupDetailBean() != null);
        // A real 64 by 48 JPEG in the cache directory, so the picked Uri points at a readable
        // image.
        File picture = new File(chat.getCacheDir(), "view.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.chatInputView.findViewWithTag("gallery").performClick();
        idle();
        // The gallery button asks for content with ACTION_GET_CONTENT, expecting a result.
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The picker is answered with the file's Uri, as if the user had chosen it.
        shadowOf(chat).receiveResult(album.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor("the sent photo", () -> chat.mymessage.getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        assertEquals(1, server.requestCount("app/rescueGroupChat/upload"));
        // The photo is uploaded once and then sent with contentType "1".
        assertTrue(server.requests("app/rescueGroupChat/sendMessage").get(0).contains("\"contentType\":\"1\""));
    }

    @Test
    public void offlineWithoutAKnownGroupTheChatDoesNotOpen() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        waitFor("the open chat", () -> sos.tv_sos_chat.isSelected());
        // The network is dropped after the chat switch has reported the chat as open.
        BaseActivity.internetConnected = false;
        sos.tv_sos_chat.performClick();
        idle();
        assertEquals(main.getString(R.string.sos_network_unavailable), ShadowToast.getTextOfLatestToast());
        // Drains every activity started for a result and checks that none of them is the chat
        // screen.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(InformationActivity.class.getName(), started.intent.getComponent() == null ? "" : started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void aVoiceMessageIsUploadedSentAndDownloadedBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        raiseAlarm(main);
        InformationActivity chat = screen(InformationActivity.class);
        waitFor("the group", () -> chat.getGroupDetailBean() != null);
        chat.chatInputView.findViewWithTag("voice").performClick();
        // The voice button opens the input view's menu.
        assertEquals(View.VISIBLE, chat.chatInputView.getMenuState());
        View record = chat.chatInputView.getRecordVoiceButton();
        // Pressing the record button starts a recording into a new file under files/voice.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        File[] recording = new File(chat.getFilesDir(), "voice").listFiles();
        assertEquals(1, recording.length);
        // what the microphone recorded (Robolectric's recorder writes nothing)
        byte[] sound = {1, 2, 3, 4, 5, 6, 7, 8};
        // Eight known bytes go into the recording so the download can later be compared with them.
        Files.write(recording[0].toPath(), sound);
        // Two seconds of clock pass before the release, which is stamped at 2000 ms.
        later();
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor("the sent voice message", () -> chat.mymessage.getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        String sent = server.requests("app/rescueGroupChat/sendMessage").get(0);
        // A voice message is sent with contentType "2".
        assertTrue(sent, sent.contains("\"contentType\":\"2\""));
        // the chat list brings it back and the app downloads the recording by its stored name
        waitFor("the download", () -> server.requestCount("app/rescueGroupChat/download") == 1);
        // The JSON starts at the body's first brace, and its fileName is the name the recording
        // was stored under.
        String stored = new com.google.gson.JsonParser().parse(sent.substring(sent.indexOf('{'))).getAsJsonObject().get("fileName").getAsString();
        File downloaded = new File(new File(chat.getFilesDir(), "voice"), stored);
        // Waits until the downloaded file holds all eight bytes, then compares it byte for byte.
        waitFor("the downloaded file", () -> downloaded.length() == sound.length);
        assertArrayEquals(sound, Files.readAllBytes(downloaded.toPath()));
    }

    // J41
    @Test
    public void closingTheAlarmBringsBackThePreAlarmPanel() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        String id = trips.getAlarmId();
        // tv_cancel_alarm opens the close-call dialog, and its positive button closes the alarm.
        sos.tv_cancel_alarm.performClick();
        idle();
        press(dialogTitled(R.string.sos_call_close_call), R.id.tv_positive);
        waitFor("the closed alarm", () -> trips.getAlarmStatus() == AlarmStatus.CLOSE);
        // The close request carries the alarm id as id=.
        assertTrue(server.requests("app/alarm/close").get(0).contains("id=" + id));
        // Idles again so the panel switch posted after the close runs before the checks.
        idle();
        assertEquals(View.VISIBLE, sos.ll_pre_alarm.getVisibility());
        assertEquals(View.GONE, sos.rl_after_alarm.getVisibility());
    }

    @Test
    public void whenTheRescueCentreEndsTheTripItsPushClearsTheAlarm() {
        at(INSIDE);
        MainActivity main = screen(MainActivity.class);
        AlarmFragment sos = raiseAlarm(main);
        press(dialogTitled(R.string.sos_call_title_success), R.id.tv_cancel);
        // The trip is ended through the API; the wait shows the test server records it under
        // app/alarm/close.
        Api.getInstance(main).endTrip(quietly(), trips.getTripID());
        waitFor("the ended trip", () -> server.requestCount("app/alarm/close") == 1);
        EventUtil push = new EventUtil();
        PushBean bean = new PushBean();
        bean.setType("changeRescueStatus");
        bean.setPushMessage(true);
        push.setPushBean(bean);
        // Posted sticky, so a subscriber that registers after the post still receives it.
        EventBus.getDefault().postSticky(push);
        // The changeRescueStatus push stops the trip and sets the alarm to CLOSE.
        waitFor("the stopped trip", () -> !trips.isTripping());
        assertEquals(AlarmStatus.CLOSE, trips.getAlarmStatus());
        later();
        assertEquals(View.VISIBLE, sos.ll_pre_alarm.getVisibility());
    }

    // J42
    @Test
    public void theFirstAidGuideOpensItsPagesOffline() {
        MainActivity main = screen(MainActivity.class);
        // tv_aid starts the first-aid list screen.
        sosTab(main).tv_aid.performClick();
        idle();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstAidActivity.class.getName(), list.getComponent().getClassName());
        FirstAidActivity guide = screen(FirstAidActivity.class, list);
        // More than two entries, so the second row exists.
        assertTrue(guide.mList.size() > 2);
        // Clicks the second row, which opens its detail page.
        guide.recyclerView.getChildAt(1).performClick();
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(FirstAidDetailActivity.class.getName(), page.getComponent().getClassName());
        FirstAidDetailActivity detail = screen(FirstAidDetailActivity.class, page);
        android.webkit.WebView web = detail.findViewById(R.id.wv_webView);
        // The page is a bundled HTML asset with its type in the query string, so it loads with no
        // network.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/first_aid_html/aid.html?type="));
    }
}
