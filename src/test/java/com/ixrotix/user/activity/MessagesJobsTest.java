/*
 * Robolectric tests that drive the message centre, push handling and audit log against the test
 * server inherited from AppTestBase. The accounts ME and FRIEND act on each other: friendInvites
 * seeds an invitation through the server's API, openMessages signs ME in and opens the message tab
 * until rows load, and tapRow lays out the list before clicking a row. Push tests hand
 * MyMessagingService a RemoteMessage built from a Bundle. The static connectivity flag and the
 * trip id are shared across tests, so they are reset after each one.
 */
package com.ixrotix.user.activity;

import static com.ixrotix.user.activity.MainScreenTest.data;
import static com.ixrotix.user.activity.MainScreenTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.fragment.MessageFragment;
import com.ixrotix.user.java.MyMessagingService;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.service.LogService;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.view.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class MessagesJobsTest extends AppTestBase {

    /**
     * Both accounts sign in under the "+852" code; FRIEND's account sends the invitations and
     * alarms that reach ME's message centre.
     */
    private static final String ME = "51234567";
    private static final String FRIEND = "61234567";

    /**
     * Robolectric's application, used to reach the shadowed notification manager and to read which
     * service was started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** The platform reports a validated mobile network (the app logs offline otherwise). */
    @Before
    public void validatedNetwork() {
        // Delegates to the base class's overload, choosing the cellular transport.
        validatedNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @After
    public void online() {
        // The offline test clears this static flag, and a push can start remote control on a trip,
        // so both are restored here to keep one test's state out of the next.
        BaseActivity.internetConnected = true;
        TripManager.getInstance().setTripID(0);
    }

    /** The friend adds this user as an emergency contact: an invitation in this user's message centre.
     * Answers the friend's token and the relation's id. */
    private String[] friendInvites() throws IOException {
        // ME logs in before the friend's request names ME's phone.
        server.loginAs("+852", ME);
        String friend = server.loginAs("+852", FRIEND);
        // The relation id is pulled from the answer's data by MainScreenTest.data; index 0 of the
        // result is the friend's token and index 1 is that id.
        String relation = data(request(server, friend, "POST", "app/citizen/addContracts",
                "{\"phone\":\"" + ME + "\",\"internationCode\":\"+852\",\"nickname\":\"Me\"}"));
        return new String[]{friend, relation};
    }

    private MessageFragment openMessages() {
        signIn("+852", ME);
        UserManager.getInstance().deleteAllMessageReadBean(); // the read marks of earlier tests' messages
        // Clicking the tab and idling attaches the fragment; its rows then load asynchronously, so
        // the wait below polls until the list is non-empty.
        main = open(MainActivity.class, intent());
        main.messageTab.performClick();
        idle();
        MessageFragment messages = main.messageFragment;
        waitFor("the messages", () -> !messages.data.isEmpty());
        return messages;
    }

    private void tapRow(MessageFragment messages, int position) {
        // A RecyclerView creates view holders only on a layout pass, so without an exact measure
        // and layout here findViewHolderForAdapterPosition would answer null.
        messages.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        messages.recyclerView.layout(0, 0, 1080, 1920);
        messages.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_message_item).performClick();
        idle();
    }

    private int badge() {
        // Sums the number field of every posted notification, so one unread invitation shows as 1
        // and none as 0.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().stream().mapToInt(n -> n.number).sum();
    }

    // ---- J43 message centre ----

    @Test
    public void theMessageCentreListsMarksReadAndDeletes() throws IOException {
        friendInvites();
        MessageFragment messages = openMessages();
        // The unread invitation row is red, and the badge counts it; a refresh marks the rows read
        // and the badge drops to 0.
        assertTrue(messages.data.get(0).isRed());
        assertEquals(1, badge());
        messages.mRefreshListener.onRefresh();
        waitFor("the rows read", () -> !messages.data.get(0).isRed());
        assertEquals(0, badge());
        // Deleting goes through a confirmation dialog, and an empty list shows the noMessage view.
        messages.showDeleteMessage(messages.data.get(0));
        ((MessageDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        waitFor("the row deleted", () -> messages.data.isEmpty());
        assertEquals(View.VISIBLE, messages.noMessage.getVisibility());
    }

    @Test
    public void aTapReopensAnOpenInvitationAndAHandledMessageIgnoresTaps() throws IOException, InterruptedException {
        friendInvites();
        MessageFragment messages = openMessages();
        // The count taken before the tap lets the later wait see a fresh invitation request.
        int invitationLists = server.requestCount("app/citizen/invitation");
        // Clearing sticky events first means the assertion sees only what the tap posts.
        EventBus.getDefault().removeAllStickyEvents();
        tapRow(messages, 0);
        assertEquals("addContracts", EventBus.getDefault().getStickyEvent(EventUtil.class).getPushBean().getType());
        waitFor("the invitations asked again", () -> server.requestCount("app/citizen/invitation") > invitationLists);

        // Marks the message handled on the server with type=1, then reloads the rows so the
        // fragment sees operation type "1".
        request(server, UserManager.getInstance().getToken(), "PUT",
                "app/messageCenter/changeOperationStatus?id=" + messages.data.get(0).getId() + "&type=1", "");
        messages.messageList(1, true);
        waitFor("the row handled", () -> "1".equals(messages.data.get(0).getOperationType()));
        EventBus.getDefault().removeAllStickyEvents();
        Thread.sleep(1000); // the rows' double-tap guard
        tapRow(messages, 0);
        // A handled row's tap posts no sticky event.
        assertNull(EventBus.getDefault().getStickyEvent(EventUtil.class));
    }

    @Test
    public void aFriendsAlarmOpensTheFriendsList() throws IOException {
        String[] invitation = friendInvites();
        signIn("+852", ME);
        // ME accepts the relation (handle value 1) so that the friend's alarm then lands in ME's
        // list as an alarm_status row, whose tap starts FriendsActivity.
        request(server, UserManager.getInstance().getToken(), "PUT", "app/citizen/addFriendsHandle/" + invitation[1] + "/1", "");
        request(server, invitation[0], "POST", "app/alarm/createAlarmTask", "{\"alarmPoint\":\"Peak\"}");
        MessageFragment messages = openMessages();
        assertEquals("alarm_status", messages.data.get(0).getPushType());
        tapRow(messages, 0);
        assertEquals(FriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J44 push ----

    private static void deliver(String... keysAndValues) {
        // The arguments alternate key and value; ("type", "keep-alive") gives one entry. An odd
        // count fails at i + 1 with an index out of range. Each call builds a fresh service.
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        idle();
    }

    @Test
    public void pushesReachTheOpenScreen() throws IOException {
        signIn("+852", ME);
        String token = UserManager.getInstance().getToken();
        String tripId = data(request(server, token, "POST", "app/trip/save", "{\"name\":\"Hike\",\"type\":\"1\"}"));
        // Saving answers the trip id, and action=1 changes its status; the red point is cleared so
        // the later assertion can tell whether the push set it.
        request(server, token, "PUT", "app/trip/changeStatus?tripId=" + tripId + "&action=1", "");
        UserManager.getInstance().setShowMessageRedPoint(false);
        main = open(MainActivity.class, intent());
        deliver("type", "openControl", "tripId", tripId);
        // An openControl push for the trip makes the app request control/{tripId}/1 and enter
        // remote control without raising the message red point.
        waitFor("the remote control accepted", () -> server.requestCount("app/citizen/control/" + tripId + "/1") > 0);
        assertTrue(TripManager.getInstance().isRemoteControl());
        assertFalse(UserManager.getInstance().isShowMessageRedPoint());

        friendInvites();
        int invitationLists = server.requestCount("app/citizen/invitation");
        // An addContracts push reloads the invitations and turns the message tab's background to
        // nav_menu_map_red.
        deliver("type", "addContracts", "title", "Emergency contact request");
        waitFor("the invitations asked again", () -> server.requestCount("app/citizen/invitation") > invitationLists);
        assertEquals(R.drawable.nav_menu_map_red, shadowOf(main.messageTab.getBackground()).getCreatedFromResId());
    }

    @Test
    public void keepAliveOnlyStartsTheLocationService() {
        EventBus.getDefault().removeAllStickyEvents();
        // A keep-alive push starts LocationService and posts no sticky event.
        deliver("type", "keep-alive");
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(EventBus.getDefault().getStickyEvent(EventUtil.class));
    }

    @Test
    public void aNewPushTokenIsSentOnlyWhenSignedIn() {
        MyMessagingService service = Robolectric.buildService(MyMessagingService.class).create().get();
        // An empty token stands for signed out: token-1 is never sent, and the count of exactly 1
        // shows that only token-2 reached setRegisiterId.
        UserManager.getInstance().setToken("");
        service.onNewToken("token-1");
        signIn("+852", ME);
        service.onNewToken("token-2");
        waitFor("the token sent", () -> server.requestCount("app/jpush/setRegisiterId") == 1);
        assertTrue(server.requests("app/jpush/setRegisiterId").get(0).contains("regisiterId=token-2"));
    }

    // ---- J45 audit log ----

    @Test
    public void aFirstAidTapIsLogged() {
        signIn("+852", ME);
        main = open(MainActivity.class, intent());
        main.call.performClick();
        idle();
        main.alarmFragment.getView().findViewById(R.id.tv_first_aid).performClick();
        // The base class's logged helper checks that the firstAidClick entry was recorded.
        logged("firstAidClick");
    }

    @Test
    public void offlineEntriesAreKeptAndSentWhenTheNetworkReturns() {
        signIn("+852", ME);
        main = open(MainActivity.class, intent());
        // A first run clears earlier entries before the kept count is taken; while offline, a
        // saved entry adds one stored row and nothing reaches the server.
        runLogService();
        BaseActivity.internetConnected = false;
        int kept = UserManager.getInstance().queryAllUserOperateLogs().size();
        LogService.saveLog(main, "sendSMS");
        runLogService();
        assertEquals(kept + 1, UserManager.getInstance().queryAllUserOperateLogs().size());
        assertTrue(server.logs().stream().noneMatch(entry -> entry.contains("sendSMS")));

        BaseActivity.internetConnected = true;
        // Simulates the network callback; each poll runs the log service again until the kept
        // entry is uploaded, after which the stored rows are emptied.
        main.networkChangedCallback.run(false, null, null);
        waitFor("the recovery upload", () -> {
            runLogService();
            return server.logs().stream().anyMatch(entry -> entry.contains("sendSMS"));
        });
        waitFor("the kept entries deleted", () -> UserManager.getInstance().queryAllUserOperateLogs().isEmpty());
    }

    private long wifiEntries(String value) {
        // Counts server log entries holding the JSON fragment setRescueWiFi":"value.
        return server.logs().stream().filter(entry -> entry.contains("setRescueWiFi\":\"" + value)).count();
    }

    @Test
    public void onlyChangedPermissionsAreLogged() {
        signIn("+852", ME);
        LogService.saveLogPermission(app, "permission", "0");
        runLogService();
        // Going from "0" to "1" logs one Wi-Fi entry of "1"; a repeated "1" adds none, so after
        // the later change to "0" the count of "1" is still 1.
        LogService.saveLogPermission(app, "permission", "1");
        runLogService();
        waitFor("the Wi-Fi saved", () -> wifiEntries("1") == 1);
        long cleared = wifiEntries("0");
        LogService.saveLogPermission(app, "permission", "1");
        runLogService();
        LogService.saveLogPermission(app, "permission", "0");
        runLogService();
        waitFor("the Wi-Fi change", () -> wifiEntries("0") > cleared);
        assertEquals(1, wifiEntries("1"));
    }
}
