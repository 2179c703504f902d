/*
 * Drives MainActivity against the stub RescueServer from AppTestBase, covering version and
 * maintenance config, background location work, the message badge, overdue trip renewal and
 * back-press handling. openMain signs in, clears message state and opens the screen. Each test
 * then seeds the server or the TripManager and UserManager singletons and waits on polled
 * conditions. An @After hook resets the trip and alarm state that every test shares. The static
 * request and data helpers let a test act as another phone over plain HttpURLConnection and read
 * the data field of the reply.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixrotix.stubserver.RescueServer;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.service.LocationWorker;
import com.ixrotix.user.view.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainScreenTest extends AppTestBase {

    /**
     * Clears the red point flag before opening, so a test that sees it raised knows the screen
     * raised it.
     */
    private MainActivity openMain() {
        signIn("+852", "51234567");
        UserManager.getInstance().setShowMessageRedPoint(false);
        UserManager.getInstance().deleteAllMessageReadBean(); // the read marks of earlier tests' messages
        return open(MainActivity.class, intent());
    }

    @After
    public void noTripNorAlarm() {
        TripManager.getInstance().stopTrip();
        TripManager.getInstance().setTripID(0);
        TripManager.getInstance().setAlarmStatus(AlarmStatus.CLOSE.ordinal());
    }

    /**
     * The config reply counts as handled once the stored app version equals the value the server
     * was set to report.
     */
    private void waitForConfig(String appVersion) {
        waitFor("the app config", () -> appVersion.equals(UserManager.getInstance().getAppVersion()));
    }

    @Test
    public void openingStartsTheBackgroundWorkAndAsksTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2.1.9 is the value waitForConfig then expects to find stored. Maintenance is off, so
        // neither the update dialog nor the maintenance dialog should appear.
        server.setVersionConfig("2.1.9", "2.0.0", false);
        WorkManager workManager = WorkManager.getInstance(app);
        MainActivity main = openMain();
        waitForConfig("2.1.9");
        waitFor("the profile, invitations and messages", () -> server.requestCount("app/citizen/update") > 0
                && server.requestCount("app/citizen/invitation") > 0 && server.requestCount("app/messageCenter/list") > 0);
        // One location worker however often the map opens.
        List<WorkInfo> work = workManager.getWorkInfosByTag(LocationWorker.class.getName()).get();
        // getWorkInfosByTag returns a future, and get blocks until WorkManager answers. Exactly
        // one entry means the worker was not enqueued twice.
        assertEquals(1, work.size());
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the shadow's queue, so the loop
        // drains it and stops at null.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(LocationService.class.getName()));
        // no Play services under Robolectric
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("pluginRequiredDialogFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("newVersionDialogFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("maintenanceDialogFragment"));
    }

    @Test
    public void aVersionBelowTheLowestAllowedIsAskedToUpdate() {
        server.setVersionConfig("3.0.0", "3.0.0", false);
        MainActivity main = openMain();
        waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("newVersionDialogFragment") != null);
        assertTrue(UserManager.getInstance().isUpgrade());
    }

    @Test
    public void maintenanceShowsItsDialog() {
        server.setVersionConfig("2.1.9", "2.1.9", true);
        MainActivity main = openMain();
        waitFor("the maintenance dialog", () -> main.getSupportFragmentManager().findFragmentByTag("maintenanceDialogFragment") != null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("newVersionDialogFragment"));
    }

    @Test
    public void aNewMessageRaisesTheRedDotAndTheBadge() throws IOException {
        server.loginAs("+852", "51234567");
        // Logging in 51234567 first registers it on the stub server. Then 61234567 adds it as a
        // contact, which is what the test expects to leave one new message for the screen to find.
        request(server, server.loginAs("+852", "61234567"), "POST", "app/citizen/addContracts",
                "{\"phone\":\"51234567\",\"internationCode\":\"+852\",\"nickname\":\"Me\"}");
        MainActivity main = openMain();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        waitFor("the badge", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification badge = shadowOf(notifications).getAllNotifications().get(0);
        // Notification.number carries the unread count, which is one message here.
        assertEquals(1, badge.number);
        // getCreatedFromResId reports which drawable resource the tab's background was loaded
        // from.
        assertEquals(R.drawable.nav_menu_map_red, shadowOf(main.messageTab.getBackground()).getCreatedFromResId());
        main.messageTab.performClick();
        // Opening the message tab clears the stored red point flag.
        assertFalse(UserManager.getInstance().isShowMessageRedPoint());
    }

    @Test
    public void aTripPastItsEndOpensTheRenewDialog() throws IOException {
        String token = server.loginAs("+852", "51234567");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The planned start is three hours ago and the planned end one minute ago, so the trip is
        // already past its end when the screen opens.
        String start = format.format(new Date(System.currentTimeMillis() - 3 * 3600_000L));
        String end = format.format(new Date(System.currentTimeMillis() - 60_000L));
        // The save reply's data field holds the new trip id as a string.
        int tripId = Integer.parseInt(data(request(server, token, "POST", "app/trip/save",
                "{\"name\":\"Hike\",\"type\":\"1\",\"planStartTime\":\"" + start + "\",\"planEndTime\":\"" + end + "\"}")));
        // The server-side status change comes before the local TripManager fields are set, so the
        // server and the singleton both hold a running trip with this id when MainActivity opens.
        request(server, token, "PUT", "app/trip/changeStatus?tripId=" + tripId + "&action=1", "");
        TripManager.getInstance().setTripID(tripId);
        TripManager.getInstance().setTripping(true);
        TripManager.getInstance().setStartTime(start);
        // renewDialog is static, so clearing it keeps a dialog left by an earlier test from
        // satisfying the wait.
        BaseActivity.renewDialog = null;
        MainActivity main = openMain();
        waitFor("the renew dialog", () -> BaseActivity.renewDialog != null && BaseActivity.renewDialog.isShowing());
        assertEquals(main.getString(R.string.sos_trip_delay_title), BaseActivity.renewDialog.tvTitle.getText().toString());
    }

    @Test
    public void backAsksBeforeClosingAnAlarmOrEndingATripAndOtherwiseLeaves() {
        MainActivity main = openMain();
        TripManager.getInstance().setAlarmStatus(AlarmStatus.OPEN.ordinal());
        // With the alarm open, back shows a confirmation dialog titled for closing the call.
        main.onBackPressed();
        assertEquals(main.getString(R.string.sos_call_close_call), latestTitle());
        ShadowDialog.getLatestDialog().dismiss();
        TripManager.getInstance().setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        // With the alarm closed and a nonzero trip id, back asks about ending the trip, and the
        // activity must not be finishing.
        TripManager.getInstance().setTripID(7);
        main.onBackPressed();
        assertEquals(main.getString(R.string.sos_call_end_trip), latestTitle());
        assertFalse(main.isFinishing());
        TripManager.getInstance().setTripID(0);
        // With trip id 0 and the alarm closed, nothing needs confirming and back finishes the
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static String latestTitle() {
        // Idles first so the dialog created by the back press exists before it is read. The cast
        // expects the latest dialog to be a MessageDialog.
        idle();
        return ((MessageDialog) ShadowDialog.getLatestDialog()).tvTitle.getText().toString();
    }

    /** A request of another phone (or of this user before the screen opens), as its own app would send it. */
    static String request(RescueServer server, String token, String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // The raw token is sent as the whole Authorization header value, with no scheme prefix.
        connection.setRequestProperty("Authorization", token);
        connection.setRequestProperty("Content-Type", "application/json");
        // An empty body opens no output stream, which the PUT that carries only query parameters
        // relies on.
        if (!body.isEmpty()) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws an IOException from getInputStream on an error status, so
        // reaching this line means the HTTP call itself succeeded.
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Any reply without code 0 fails the test, and the reply text becomes the failure message.
        assertTrue(answer, answer.contains("\"code\":0"));
        return answer;
    }

    static String data(String answer) {
        // Reads data as a string, as with the saved trip id the caller parses into an int. A data
        // field holding a JSON object would make getAsString throw.
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString();
    }
}
