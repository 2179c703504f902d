/*
 * Runs the app's contact, friend and safety-check screens under Robolectric against a test server
 * that two users, Ann and Bob, share. Each test switches the signed-in user between steps so that
 * one test can play both sides. The helpers sign a user in, add a contact through the add screen,
 * replay the server's latest push through the messaging service, and find the dialogs on screen by
 * the text in one of their views. annListsBob, friendsTrip and bobAsksAnn chain these helpers into
 * setups that several tests share. The tests then check the screens' lists, dialogs, toasts and
 * started intents, and how many requests the server recorded for each endpoint.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.java.MyMessagingService;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.view.FirstAidDialogFragment;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.EventUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Jobs J17-J21: emergency contacts, invitations, friends and safety checks, two users on one server. */
public class ContactsJobsTest extends AppTestBase {

    /**
     * These are local numbers under +852. as() takes the user id from the digits after the fourth,
     * so Ann gets 1111 and Bob gets 2222.
     */
    private static final String ANN = "61111111";
    private static final String BOB = "62222222";

    @Before
    public void noAlarm() {
        // the trip state starts as on a new install: an alarm's quick trip of an earlier test is not running
        TripManager.instance = null;
        // Clearing the static field makes getInstance build a new manager, and the alarm status is
        // then set on that new one.
        TripManager.getInstance().setAlarmStatus(0);
    }

    /** Signs a user in as Login2Activity leaves it: token and a (non-zero) user id. */
    private void as(String phone) {
        // The id is set after signIn, from the phone number: 62222222 becomes substring "2222" and
        // then 2222. The two users never share an id, and neither id is 0.
        signIn("+852", phone);
        UserManager.getInstance().setUserID(Integer.parseInt(phone.substring(4)));
    }

    /**
     * Resolves the resource through the test application, so each assertion compares against the
     * same text the screens show.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Searches the dialog window's decor view, so it works for custom dialog layouts and
     * AlertDialogs alike. It returns null when the layout has no such id.
     */
    private static TextView dialogView(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    /** The newest dialog on screen whose view with that id shows the given text (null when none). */
    private static Dialog showing(int id, String part) {
        // The shown list also keeps dismissed dialogs, so each one is checked for isShowing. The
        // list is walked from its end, so when several dialogs match, the one shown last wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            TextView view = dialog.isShowing() ? dialogView(dialog, id) : null;
            // This is a substring match. A title that holds Ann's number among other words still
            // matches ANN.
            if (view != null && view.getText().toString().contains(part)) {
                return dialog;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, int id) {
        // The idle after the click lets posted work, such as dismissals and request callbacks, run
        // before the caller asserts anything.
        dialogView(dialog, id).performClick();
        idle();
    }

    /** Ann adds Bob as her emergency contact on the add screen and confirms the answer dialog. */
    private EmergencyActivity addContact(String name, String phone) {
        // A fresh add screen is opened on each call, even when an earlier one is still on the
        // stack.
        EmergencyActivity add = open(EmergencyActivity.class, intent());
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_tel)).setText(phone);
        add.findViewById(R.id.tv_save).performClick();
        // the answer's dialog, not the progress dialog (an AlertDialog too) shown while the request runs
        waitFor("the contact saved", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && text(R.string.sos_contact_toast_title).contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // The screen is returned still open behind its dialog. j18 confirms that dialog and then
        // checks that the screen is finishing.
        return add;
    }

    /** The newest message on the server to that user, delivered as FCM does, to the screens open now. */
    private void deliverPush(String phone) {
        // Reads the message data the server last recorded for +852 and that phone. A null result
        // fails here, before any service is set up.
        Map<String, String> data = server.lastPush("+852", phone);
        assertNotNull(data);
        // setupService builds the service and runs its creation, so onMessageReceived gets a
        // service that is already set up.
        MyMessagingService service = Robolectric.setupService(MyMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("rescue@fcm").setData(data).build());
        idle();
    }

    /** Bob becomes Ann's emergency contact: Ann invites him, Bob accepts on the main screen's dialog. */
    private void annListsBob() {
        // Bob signs in first and Ann second; every test that has Ann add Bob opens with these same
        // two calls.
        as(BOB);
        as(ANN);
        addContact("Bob", BOB);
        as(BOB);
        // When opened, the main screen asks the server for invitations (the refused-invitation
        // test counts that request). The dialog is then found by Ann's number in its title.
        open(MainActivity.class, intent());
        waitFor("the invitation", () -> showing(R.id.tv_title, ANN) != null);
        click(showing(R.id.tv_title, ANN), R.id.tv_positive);
        // The sticky refreshFriendList event marks the answer as handled, so a friends list opened
        // after this sees the result.
        waitFor("the answer", () -> lastEvent("refreshFriendList"));
    }

    /** The signed-in user starts a trip at once (from planStart, when given, to planEnd), as the quick start sends it. */
    private static int startTrip(String planStart, String planEnd) {
        // Builds the body that a quick start sends. The send time equals the planned start, and
        // both may be null, as the centre-check tests pass them.
        FastAlarmTaskBean start = new FastAlarmTaskBean();
        start.setName("walk");
        start.setType("1");
        start.setPlanStartTime(planStart);
        start.setSendTime(planStart);
        start.setPlanEndTime(planEnd);
        // answer returns the value delivered to the observer. The trip id inside it is what the
        // renewal and the centre's safety check refer to.
        CurrentTripBean trip = answer("the trip", observer -> Api.getInstance(RuntimeEnvironment.getApplication()).addFastTrip(observer, start));
        return trip.getTripVO().getId();
    }

    /** The app's last sticky EventBus event is of that type (e.g. "refreshFriendList" after an invitation's answer). */
    private static boolean lastEvent(String type) {
        // Only the latest sticky EventUtil is read. Once a newer event has been posted, an earlier
        // one of the requested type no longer matches.
        EventUtil event = EventBus.getDefault().getStickyEvent(EventUtil.class);
        return event != null && type.equals(event.getPushBean().getType());
    }

    @Test
    public void j18_addingAContactConfirmsAndInvitesThem() {
        as(BOB);
        as(ANN);
        // Ann has no contacts yet, so the row at position 0 leads to the add screen. The assertion
        // below checks exactly that started intent.
        MyEmergencyActivity mine = open(MyEmergencyActivity.class, intent());
        // This waits for the list request to be sent, not for any row.
        waitFor("the contact list", () -> server.requestCount("app/citizen/contactList") > 0);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item).performClick();
        // getNextStartedActivity only reports the intent. addContact then opens a new add screen
        // itself.
        assertEquals(EmergencyActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        EmergencyActivity add = addContact("Bob", BOB);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.sos_contact_toast_title), shadowOf(answer).getTitle().toString());
        // The body must carry the nickname as JSON, the "+" of +852 URL-encoded as %2B852, and
        // Bob's number.
        String sent = server.requests("app/citizen/addContracts").get(0);
        assertTrue(sent, sent.contains("\"nickname\":\"Bob\"") && sent.contains("%2B852") && sent.contains(BOB));
        // Confirming the answer dialog finishes the add screen. By then the server holds a push of
        // type addContracts for Bob.
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(add.isFinishing());
        assertEquals("addContracts", server.lastPush("+852", BOB).get("type"));
    }

    @Test
    public void j18_emptyNameAndWrongPhoneAreRefused() {
        as(ANN);
        EmergencyActivity add = open(EmergencyActivity.class, intent());
        // With both fields empty, the name check fires first and its toast is the latest one.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(text(R.string.info_name_input), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Bob");
        ((EditText) add.findViewById(R.id.et_tel)).setText("6222222");
        // A seven-digit number, where ANN and BOB have eight digits, is refused with the
        // contact-phone toast.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(text(R.string.sos_profile_setup_people_type_check_param_contact_phone), ShadowToast.getTextOfLatestToast());
        // idle lets any queued request go out first, so a count of zero means neither press
        // reached the server.
        idle();
        assertEquals(0, server.requestCount("app/citizen/addContracts"));
    }

    @Test
    public void j17_myContactsAreListedCalledAndDeleted() {
        as(BOB);
        as(ANN);
        addContact("Bob", BOB);
        MyEmergencyActivity mine = open(MyEmergencyActivity.class, intent());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The activity's mList is read directly. A size of one means the Bob row is there.
        waitFor("the contact list", () -> mine.mList.size() == 1);
        // idle lets the RecyclerView lay the row out. findViewByPosition returns null for a row
        // that has not been laid out.
        idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Once a contact exists, tapping the row offers a call instead of opening the add screen.
        // The message separates code and number with a space; the dial intent joins them without
        // one.
        row.findViewById(R.id.ll_item).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("+852 " + BOB, dialogView(call, R.id.tv_message).getText().toString());
        click(call, R.id.tv_positive);
        Intent dial = shadowOf(mine).getNextStartedActivity();
        assertEquals("+852" + BOB, dial.getData().getSchemeSpecificPart());

        // The delete label may sit inside the view that actually handles the click, so the loop
        // climbs through parents until it finds one with a listener.
        View delete = findText(row, text(R.string.sos_plan_delete));
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.sos_contact_delete_title), dialogView(confirm, R.id.tv_title).getText().toString());
        click(confirm, R.id.tv_positive);
        // The list being empty alone is not enough. The request count must also reach three, so
        // that the list is read after the reload that follows the delete.
        waitFor("the list reloaded", () -> mine.mList.isEmpty() && server.requestCount("app/citizen/contactList") >= 3);
    }

    @Test
    public void j19_anInvitationAcceptedAtStartMakesFriends() {
        annListsBob();
        // Signed in as Bob after accepting, the friends list holds exactly Ann, matched by her
        // phone.
        FriendsActivity friends = open(FriendsActivity.class, intent());
        waitFor("Bob's friends", () -> friends.mList.size() == 1);
        assertEquals(ANN, friends.mList.get(0).getPhone());
        as(ANN);
        MyEmergencyActivity mine = open(MyEmergencyActivity.class, intent());
        waitFor("Ann's contacts", () -> mine.mList.size() == 1);
        // The expected value is a String, so the bean's status must be text for the two to be
        // equal.
        assertEquals("3", mine.mList.get(0).getStatus());
    }

    @Test
    public void j19_anInvitationPushedAndRefusedMakesNoFriends() {
        as(BOB);
        // Bob's main screen is open before any invitation exists. Its first invitation request
        // finds none, so the dialog below can only come from the push.
        MainActivity main = open(MainActivity.class, intent());
        waitFor("no invitation yet", () -> server.requestCount("app/citizen/invitation") == 1);
        as(ANN);
        addContact("Bob", BOB);
        as(BOB);
        // The push reaches the already open main screen, which asks again and shows Ann's
        // invitation.
        deliverPush(BOB);
        waitFor("the invitation", () -> showing(R.id.tv_title, ANN) != null);
        // A second, identical push makes the screen ask the server again. The number of shown
        // dialogs must stay the same, so no second invitation dialog stacks up.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int asked = server.requestCount("app/citizen/invitation");
        deliverPush(BOB);
        waitFor("the invitations asked again", () -> server.requestCount("app/citizen/invitation") > asked);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Cancel refuses the invitation, and the same refreshFriendList event follows as it does
        // for an accept.
        click(showing(R.id.tv_title, ANN), R.id.tv_cancel);
        waitFor("the answer", () -> lastEvent("refreshFriendList"));
        FriendsActivity friends = open(FriendsActivity.class, intent());
        // After at least one friend-list request, Bob's screen shows the empty view and its list
        // stays empty.
        waitFor("Bob's friends", () -> server.requestCount("app/citizen/friendList") >= 1 && friends.noFriend.getVisibility() == View.VISIBLE);
        assertTrue(friends.mList.isEmpty());
    }

    @Test
    public void j20_aFriendIsAskedAlarmedAndPhoned() {
        annListsBob();
        FriendsActivity friends = open(FriendsActivity.class, intent());
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        waitFor("Bob's friends", () -> friends.mList.size() == 1);
        idle();
        View row = list.getLayoutManager().findViewByPosition(0);

        // Each row action opens a confirm dialog, found by its title, and the positive button
        // sends it. Here the safety question goes out with the friend's id as citizenId.
        row.findViewById(R.id.send_message).performClick();
        click(showing(R.id.tv_title, text(R.string.sos_friend_message_send_title)), R.id.tv_positive);
        waitFor("the question", () -> server.requestCount("app/citizen/askFriendsStatus") == 1);
        String asked = server.requests("app/citizen/askFriendsStatus").get(0);
        assertTrue(asked, asked.contains("citizenId=" + friends.mList.get(0).getId()));

        // The alarm for a friend creates an alarm task whose JSON body names the friend's id as
        // alarmCitizenId. Success shows as a toast.
        row.findViewById(R.id.send_call).performClick();
        click(showing(R.id.tv_title, text(R.string.sos_call_policing)), R.id.tv_positive);
        waitFor("the alarm", () -> text(R.string.sos_call_title_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("app/alarm/createAlarmTask").get(0).contains("\"alarmCitizenId\":" + friends.mList.get(0).getId()));

        // The phone button dials Ann's number, with the country code and number joined without a
        // space.
        row.findViewById(R.id.blue_phone).performClick();
        click(showing(R.id.tv_title, text(R.string.sos_call_phone_title)), R.id.tv_positive);
        assertEquals("+852" + ANN, shadowOf(friends).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    /** Ann starts a trip planned from and to those minutes from now and renews it by the given minutes (0: not);
     * Bob, whose friends list is open, pulls it: Ann's row. */
    private View friendsTrip(long planStart, long planEnd, int renewal) {
        annListsBob();
        FriendsActivity friends = open(FriendsActivity.class, intent());
        waitFor("Bob's friends", () -> friends.mList.size() == 1);
        as(ANN);
        // Plan times are sent as local-time strings. Minutes become milliseconds, so -60 gives one
        // hour before now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // For example, friendsTrip(-60, 3 * 365 * 1440, 0) starts the trip an hour ago and plans
        // its end 1,576,800 minutes, about three years, ahead.
        int tripId = startTrip(format.format(new Date(now + planStart * 60_000L)), format.format(new Date(now + planEnd * 60_000L)));
        if (renewal > 0) {
            // The renewal goes to the new trip, with the given minutes as the last argument. Its
            // Integer result is not used.
            AppTestBase.<Integer>answer("the renewal", observer -> Api.getInstance(RuntimeEnvironment.getApplication()).renewal(observer, tripId, 7, renewal));
        }
        as(BOB);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // Bob pulls the list down (Robolectric draws no frames, so the spinner's animation never ends in the listener)
        friends.mRefreshListener.onRefresh();
        // A non-zero trip id on the single row shows that the refreshed data has reached the list.
        waitFor("Ann's trip", () -> friends.mList.size() == 1 && friends.mList.get(0).getTripId() != 0);
        idle();
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void j20_aPullShowsAFriendsTripPlannedToEndInYearsUnderway() {
        // The trip started an hour ago and is planned to end three years from now, so the row
        // shows it as underway.
        assertEquals(text(R.string.so_friend_state_tripping), shown(friendsTrip(-60, 3 * 365 * 1440, 0), R.id.status));
    }

    @Test
    public void j20_aFriendsTripRenewedPastItsPlannedEndIsShownExtended() {
        // The planned end was ten minutes ago, but a 30-minute renewal reaches past it, so the row
        // shows extended rather than overdue.
        assertEquals(text(R.string.friend_journey_status_extended_the_journey), shown(friendsTrip(-60, -10, 30), R.id.status));
    }

    @Test
    public void j20_aFriendsTripPastItsRenewedTimeIsShownOverdueFromThatTime() {
        // The planned end was 180 minutes ago. Renewed by 30, the renewed end passed 150 minutes
        // ago. So the over-time text starts with 02:30:, and the seconds are left unchecked.
        View row = friendsTrip(-240, -180, 30);
        assertEquals(text(R.string.friend_journey_status_overdue_the_journey), shown(row, R.id.status));
        assertTrue(shown(row, R.id.tv_over_time), shown(row, R.id.tv_over_time).startsWith("02:30:"));
    }

    @Test
    public void j20_noFriendsShowsTheEmptyViewAndNoUserAsksNothing() {
        as(BOB);
        FriendsActivity friends = open(FriendsActivity.class, intent());
        // Bob has no friends, so the screen shows its empty view.
        waitFor("the empty list", () -> friends.noFriend.getVisibility() == View.VISIBLE);
        // With the user id set to 0, calling getFriendList again must send nothing, so the request
        // count stays the same.
        UserManager.getInstance().setUserID(0);
        int asked = server.requestCount("app/citizen/friendList");
        friends.getFriendList();
        idle();
        assertEquals(asked, server.requestCount("app/citizen/friendList"));
    }

    /** Bob asks his friend Ann whether she is safe; answers Ann's screen, which shows the check. */
    private MyEmergencyActivity bobAsksAnn() {
        annListsBob();
        FriendsActivity friends = open(FriendsActivity.class, intent());
        waitFor("Bob's friends", () -> friends.mList.size() == 1);
        // askFriendsStatus is called on the screen directly with Ann's id, skipping the confirm
        // dialog that j20 clicks.
        friends.askFriendsStatus(friends.mList.get(0).getId());
        waitFor("the question", () -> server.requestCount("app/citizen/askFriendsStatus") == 1);

        // Ann's screen is opened before the push arrives, so the check dialog appears on that
        // screen.
        as(ANN);
        MyEmergencyActivity screen = open(MyEmergencyActivity.class, intent());
        deliverPush(ANN);
        return screen;
    }

    @Test
    public void j21_aFriendsSafetyCheckIsAnsweredSafe() {
        bobAsksAnn();
        // The dialog is found by the literal English words in its message view, matched in part.
        Dialog check = showing(R.id.message, "Are you safe");
        assertNotNull(check);
        click(check, R.id.tv_safe);
        // Answering safe must send exactly one friend-status callback and one operation-status
        // change.
        waitFor("the answer", () -> server.requestCount("app/citizen/friendsStatusCallback") == 1
                && server.requestCount("app/messageCenter/changeOperationStatus") == 1);

        // Bob then receives the safe reply as a push. Confirming its dialog marks the message
        // read.
        as(BOB);
        deliverPush(BOB);
        Dialog safe = showing(R.id.tv_title, text(R.string.sos_friend_message_safe));
        assertNotNull(safe);
        click(safe, R.id.tv_positive);
        waitFor("the message read", () -> server.requestCount("app/messageCenter/changeReadMessageStatus") == 1);
    }

    @Test
    public void j21_oneBackOnAFriendsSafetyCheckReportsItOnce() {
        bobAsksAnn();
        Dialog check = showing(R.id.message, "Are you safe");
        // one press of Back reaches the dialog as the platform sends it: the key's down, then its up
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // After the first status arrives, the test waits a further second of wall time so that a
        // late duplicate would still be counted. Exactly one is expected, and the dialog must be
        // closed.
        waitFor("the status", () -> server.requestCount("app/messageCenter/changeOperationStatus") > 0);
        long later = System.currentTimeMillis() + 1000;
        waitFor("any second status", () -> System.currentTimeMillis() > later);
        assertEquals(1, server.requestCount("app/messageCenter/changeOperationStatus"));
        assertFalse(check.isShowing());
    }

    /** A validated Wi-Fi network, the location on and granted, and what Login2Activity keeps from Ann's profile. */
    private static void readyToCall() {
        // Sets in Robolectric's shadows a validated Wi-Fi network, fine, coarse and background
        // location permissions, location turned on, and the GPS provider enabled.
        validatedNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These are the profile values the call path reads: a registered identity and the rescue
        // Wi-Fi name and password.
        UserManager.getInstance().setIdentityStatus(IdentityStatus.REGISTERED);
        UserManager.getInstance().setWifiName("RescueWifi");
        UserManager.getInstance().setWifiPassword("rescue-pass");
    }

    /** Call on a safety check: the rescue Wi-Fi is saved, the platform grants the location asked for next and the SOS is
     * confirmed; returns once the alarm-sent dialog shows. */
    private static void call(Activity screen, Dialog check) {
        // Pressing call first starts the Wi-Fi add-network settings screen for a result.
        click(check, R.id.tv_call);
        Intent saveWifi = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, saveWifi.getAction());
        // Returning RESULT_OK lets the screen go on to ask for location.
        shadowOf(screen).receiveResult(saveWifi, Activity.RESULT_OK, null);
        ShadowActivity.PermissionsRequest location = shadowOf(screen).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        screen.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[location.requestedPermissions.length]);
        // The SOS warning is confirmed last. After that, the alarm-sent dialog must appear.
        click(showing(R.id.tv_title, text(R.string.sos_warning_dialog_title)), R.id.tv_positive);
        waitFor("the alarm sent", () -> showing(R.id.tv_title, text(R.string.sos_call_title_success)) != null);
    }

    @Test
    public void j21_aFriendsSafetyCheckIsAnsweredWithACallOverTheRescueWifi() {
        MyEmergencyActivity screen = bobAsksAnn();
        readyToCall();
        Dialog check = showing(R.id.message, "Are you safe");
        call(screen, check);
        // One call must leave exactly one operation-status change and one quick alarm task. The
        // trip manager then holds a non-empty alarm id and is tripping.
        assertEquals(1, server.requestCount("app/messageCenter/changeOperationStatus"));
        assertFalse(check.isShowing());
        assertEquals(1, server.requestCount("app/alarm/createFastAlarmTask"));
        TripManager trips = TripManager.getInstance();
        String alarmId = trips.getAlarmId();
        assertFalse(alarmId.isEmpty());
        assertTrue(trips.isTripping());
        click(showing(R.id.tv_title, text(R.string.sos_call_title_success)), R.id.tv_positive);
        // After the success dialog is confirmed, the first-aid fragment is found by its tag.
        // Ticking injuries and sending must record the hazard type "injury" and send it with the
        // same alarm id.
        FirstAidDialogFragment report = (FirstAidDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("firstAidDialogFragment");
        report.INJURIES.setChecked(true);
        report.tv_send_emergency_message.performClick();
        waitFor("the hazard type", () -> "injury".equals(trips.getHazardType()));
        assertTrue(server.requests("app/alarm/saveAlarmHazardType").get(0).contains("alarmId=" + alarmId));
        // The navigation item at index 5 shows the alarm fragment, whose police-id field must hold
        // the same alarm id.
        MainActivity main = open(MainActivity.class, intent());
        main.onNavigateItemSelected(5);
        idle();
        assertEquals(alarmId, main.alarmFragment.tv_police_id.getText().toString());
    }

    @Test
    public void j21_theCentresSafetyCheckIsAnsweredAndAskedAgainDuringAnAlarm() {
        as(ANN);
        // Null plan times start the trip at once.
        int tripId = startTrip(null, null);
        open(MyEmergencyActivity.class, intent());

        // The server queues the centre's check for this trip. The dialog that the push shows is
        // found by its safe button's text.
        server.centreAsksSafety(tripId);
        deliverPush(ANN);
        click(showing(R.id.tv_safe, "I am safe"), R.id.tv_safe);
        waitFor("the answer", () -> server.requestCount("app/trip/centerConfirmStatusCallback") == 1
                && server.requestCount("app/messageCenter/changeReadMessageStatus") == 1);
        assertTrue(server.requests("app/trip/centerConfirmStatusCallback").get(0).contains("tripId=" + tripId));

        // With the alarm status set to 2, the same safe answer first asks to close the call.
        // Confirming marks the message read but sends no second callback, and the check dialog
        // closes.
        TripManager.getInstance().setAlarmStatus(2);
        server.centreAsksSafety(tripId);
        deliverPush(ANN);
        Dialog check = showing(R.id.tv_safe, "I am safe");
        click(check, R.id.tv_safe);
        Dialog really = showing(R.id.tv_title, text(R.string.sos_call_close_call));
        assertNotNull(really);
        click(really, R.id.tv_positive);
        waitFor("the message read", () -> server.requestCount("app/messageCenter/changeReadMessageStatus") == 2);
        assertEquals(1, server.requestCount("app/trip/centerConfirmStatusCallback"));
        assertFalse(check.isShowing());
    }

    @Test
    public void j21_theCentresSafetyCheckAnsweredWithACallDuringATripRaisesItsAlarm() {
        as(ANN);
        int tripId = startTrip(null, null);
        readyToCall();
        // the trip as the map keeps the one it started
        TripManager trips = TripManager.getInstance();
        trips.setTripID(tripId);
        trips.setTripping(true);
        MyEmergencyActivity screen = open(MyEmergencyActivity.class, intent());
        server.centreAsksSafety(tripId);
        deliverPush(ANN);
        // A call on the centre's check during a trip creates an alarm task. The manager is left
        // with status OPEN and a non-empty alarm id.
        call(screen, showing(R.id.tv_safe, "I am safe"));
        assertEquals(1, server.requestCount("app/alarm/createAlarmTask"));
        assertEquals(AlarmStatus.OPEN, trips.getAlarmStatus());
        assertFalse(trips.getAlarmId().isEmpty());
    }
}
