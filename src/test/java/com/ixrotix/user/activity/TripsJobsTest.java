/*
 * Robolectric tests that drive the hiking-trip journeys against the test server: quick start, an
 * offline start that syncs later, starting a planned trip, recording and uploading the track,
 * pause and resume, extending, and finishing. The set-up grants every permission a start checks,
 * signs in and clears LocationService's static points. The tear-down closes the trip held in the
 * TripManager singleton. Helpers open MainActivity, answer the save-Wi-Fi screen, find the map's
 * child dialogs by tag and tap buttons. Each test asserts both the screen state and the requests
 * the server recorded.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.java.MyMessagingService;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.socketServer.UdpClientThread;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.PermissionDialogFragment;
import com.ixrotix.user.view.StartTripOutsideManageDialogFragment;
import com.ixrotix.user.view.android_picker.wheelpicker.TimePicker;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TripsJobsTest extends AppTestBase {

    /**
     * The trip state is a singleton shared by every test, which is why the tear-down must close
     * the trip.
     */
    private final TripManager tripManager = TripManager.getInstance();
    private MainActivity main;
    private UserMapFragment map;

    @Before
    public void signedInAtTheStartOfATrail() {
        Application app = RuntimeEnvironment.getApplication();
        // Background location is granted here so a start passes its permission check. One test
        // later denies it to reach the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Reports the app as exempt from battery optimisation and the GPS provider as enabled, so
        // a start meets no device-setting prompt.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        online(true);
        signIn("+852", "51234567");
        // What Login2Activity keeps from the signed-in user's profile.
        UserManager.getInstance().setIdentityStatus(com.ixrotix.user.bean.enums.IdentityStatus.REGISTERED);
        UserManager.getInstance().setWifiName("RescueWifi");
        UserManager.getInstance().setWifiPassword("rescue-pass");
        // The start point 22.41, 114.12 reappears in the assertions, as "lat":"22.41" in the
        // quick-trip body and as lon=114.12&lat=22.41 in the planned trip's changeStatus query.
        UserManager.getInstance().setCurrentLocation(at(22.41, 114.12));
        // LocationService keeps its last points in static fields: a fresh process has none.
        LocationService.lastTime = null;
        LocationService.lastValidRouteLocation = null;
        LocationService.lastRouteLocation = null;
        LocationService.locationUpdateDate = null;
    }

    /** The controls drop a second tap within a second. */
    private static void aSecondLater() throws InterruptedException {
        // 1100 ms is just past the one-second window in which a second tap is dropped; the idle
        // afterwards runs whatever the wait queued.
        Thread.sleep(1100);
        idle();
    }

    /** The trip state lives in singletons: each test starts without a trip. */
    @After
    public void endLocalTrip() {
        // The alarm is closed before stopping, the same order the reminder test uses, because some
        // tests leave an alarm open.
        tripManager.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        tripManager.stopTrip();
        // The UDP client is a singleton thread; closing it leaves the next test without the thread
        // the track test receives from.
        UdpClientThread.getInstance().closeThread();
        // The offline test clears the network, so the static flag is set back for the next test.
        BaseActivity.internetConnected = true;
    }

    /** A validated Wi-Fi network, or none. */
    private static void online(boolean up) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!up) {
            // With no active network info the app sees itself offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        // A connected Wi-Fi NetworkInfo alone is not enough; the network is also marked validated
        // for Wi-Fi transport.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfoHolder.wifi());
        validatedNetwork(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Builds a NetworkInfo whose detailed state and state are both CONNECTED, with type Wi-Fi,
     * subtype 0 and available set to true.
     */
    private static final class ShadowNetworkInfoHolder {
        static android.net.NetworkInfo wifi() {
            return org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        }
    }

    /**
     * A GPS fix with 5 m accuracy, timestamped now, so each call gives a fresh reading.
     */
    private static Location at(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void openMap() {
        main = open(MainActivity.class, intent());
        map = main.userMapFragment;
    }

    /** The system screen that saves the rescue Wi-Fi answers with the given result. */
    private void answerSaveWifi(int resultCode) {
        // Pops the next activity started for a result, so each call consumes one request. A cancel
        // can bring the screen back, and one test answers it twice.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the save-Wi-Fi screen opens", request);
        // Delivers the result as if the system screen had finished with resultCode.
        shadowOf(main).receiveResult(request.intent, resultCode, null);
        idle();
    }

    private <T extends Fragment> T shown(String tag) {
        // Dialog fragments are shown by a commit that may still be pending; executing it first
        // makes findFragmentByTag see them.
        map.getChildFragmentManager().executePendingTransactions();
        @SuppressWarnings("unchecked")
        T fragment = (T) map.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is shown", fragment);
        return fragment;
    }

    private static void click(DialogFragment dialog, int id) {
        // requireView throws if the dialog fragment has no view yet, which fails the test at this
        // step.
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    /** Taps the dialog button with the given text (MessageDialog's positive or extra buttons). */
    private static void tap(Dialog dialog, int text) {
        // The label is resolved in the dialog's own context, then searched for in its window's
        // view tree.
        String label = dialog.getContext().getString(text);
        View button = findText(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label, button);
        button.performClick();
        idle();
    }

    private void startQuickTrip() {
        // The start goes through three steps in order: the save-Wi-Fi screen, the trip type
        // dialog, then the hiking dialog. The hiking button picks the default duration.
        map.tv_start.performClick();
        idle();
        answerSaveWifi(Activity.RESULT_OK);
        click(shown("startTripTypeDialogFragment"), R.id.tv_start_trip_type);
        click(shown("startHikingDialogFragment"), R.id.tv_start_hiking);
    }

    private int quickTripOnServer() {
        openMap();
        startQuickTrip();
        // The trip id stays 0 until the server answers, as the offline test shows, so a positive
        // id means the server saved the trip.
        waitFor("the quick trip", () -> tripManager.getTripID() > 0);
        return tripManager.getTripID();
    }

    /** A request of the test's own, with the signed-in user's token (what another screen would send). */
    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Sent with the signed-in user's token, so the server treats the request as coming from
        // the app.
        c.setRequestProperty("Authorization", "Bearer " + UserManager.getInstance().getToken());
        c.setRequestProperty("Content-Type", "application/json");
        // A null body, as in the GET, opens no output stream, so nothing is written.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed call fails
        // the test here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // ---- J27 quick start ----

    @Test
    public void quickStartOpensATripOnTheServer() {
        openMap();
        startQuickTrip();
        waitFor("the quick trip", () -> tripManager.getTripID() > 0);
        shown("startActivitySuccessDialogFragment");
        // Only the first saveFastTrip body is read; the quick flag and the set-up latitude must
        // both be in it.
        String body = server.requests("app/trip/saveFastTrip").get(0);
        assertTrue(body, body.contains("\"quickTripFlag\":true") && body.contains("\"lat\":\"22.41\""));
        // getCurrentDateAddMinute takes minutes then hours, so (0, 3) is three hours ahead. The
        // first 13 characters, in a yyyy-MM-dd HH form, keep the date and hour, which tolerates
        // the seconds that pass during the test.
        assertEquals(TimeUtil.getCurrentDateAddMinute(0, 3).substring(0, 13), tripManager.getPlanEndTime().substring(0, 13));
        assertTrue(tripManager.isTripping());
        assertEquals(View.VISIBLE, map.tvFinish.getVisibility());
        assertEquals(main.getString(R.string.base_act_title_trip), map.tv_title.getText().toString());
        logged("setRescueWiFi\":\"1"); // the permissions changed since the last start, with the saved rescue Wi-Fi
    }

    @Test
    public void withoutNetworkTheTripOpensLocallyAndIsSentWhenTheNetworkReturns() {
        openMap();
        // The network is dropped only after the map opens, so the start itself runs offline.
        online(false);
        startQuickTrip();
        assertTrue(tripManager.isTripping());
        assertTrue(tripManager.isQuickTripCaching());
        // With no server id yet, the trip runs locally and is only marked as caching.
        assertEquals(0, tripManager.getTripID());
        assertEquals(0, server.requestCount("app/trip/saveFastTrip"));
        shown("startActivitySuccessDialogFragment");

        online(true); // the system tells BaseActivity's network callback
        waitFor("the synced trip", () -> tripManager.getTripID() > 0);
        // The cached trip is sent through its own endpoint; it does not go through saveFastTrip.
        assertEquals(1, server.requestCount("app/trip/startTripWithoutInternet"));
        assertFalse(tripManager.isQuickTripCaching());
    }

    @Test
    public void aRunningTripIsNotStartedAgain() throws Exception {
        // A quick trip is already running when the planned trip's start is tapped. The app answers
        // with the "tripping" MessageDialog and sends no changeStatus.
        quickTripOnServer();
        planTrip();
        startFirstRowOfTheTripsTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals(main.getString(R.string.sos_tripping_title), ((MessageDialog) dialog).title);
        assertEquals(0, server.requestCount("app/trip/changeStatus"));
    }

    @Test
    public void aCustomDurationOf0000ReopensThePicker() {
        openMap();
        map.tv_start.performClick();
        idle();
        answerSaveWifi(Activity.RESULT_OK);
        click(shown("startTripTypeDialogFragment"), R.id.tv_start_trip_type);
        click(shown("startHikingDialogFragment"), R.id.tv_custom);
        // After the custom button, the newest dialog is the time picker.
        TimePicker picker = (TimePicker) ShadowDialog.getLatestDialog();
        // TimeEntity.target takes hour, minute and second, so this is a zero duration.
        picker.getWheelLayout().setDefaultValue(TimeEntity.target(0, 0, 0));
        picker.getOkView().performClick();
        idle();
        // A different picker instance that is showing means the zero duration was rejected and the
        // picker was opened again.
        TimePicker again = (TimePicker) ShadowDialog.getLatestDialog();
        assertNotSame(picker, again);
        assertTrue(again.isShowing());
        assertEquals(0, server.requestCount("app/trip/saveFastTrip"));

        // 1 hour 30 minutes, matched below by getCurrentDateAddMinute(30, 1). Fifteen characters
        // compare down to the tens of minutes.
        again.getWheelLayout().setDefaultValue(TimeEntity.target(1, 30, 0));
        again.getOkView().performClick();
        waitFor("the quick trip", () -> tripManager.getTripID() > 0);
        assertEquals(TimeUtil.getCurrentDateAddMinute(30, 1).substring(0, 15), tripManager.getPlanEndTime().substring(0, 15));
    }

    @Test
    public void aMissingPermissionOrRescueWifiStopsTheStart() throws Exception {
        openMap();
        map.tv_start.performClick();
        idle();
        // Cancelling the save-Wi-Fi screen twice ends the start with a toast, and the trip type
        // dialog never appears.
        answerSaveWifi(Activity.RESULT_CANCELED);
        answerSaveWifi(Activity.RESULT_CANCELED);
        assertEquals(main.getString(R.string.sos_save_rescue_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(map.getChildFragmentManager().findFragmentByTag("startTripTypeDialogFragment"));

        // With background location denied, the next start shows the location permission dialog
        // instead of the trip type dialog. The wait before the tap keeps it from being dropped as
        // a double tap.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        aSecondLater();
        map.tv_start.performClick();
        idle();
        answerSaveWifi(Activity.RESULT_OK);
        PermissionDialogFragment permission = shown("permissionDialogFragment");
        assertEquals(AppPermissionUtil.AppPermissionEnum.UN_LOCATION, permission.permissionEnum);
        assertNull(map.getChildFragmentManager().findFragmentByTag("startTripTypeDialogFragment"));
        // The button opens the app's details settings and dismisses the permission dialog.
        click(permission, R.id.tv_btn); // the app's settings, where the location is allowed all the time
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(permission.isAdded());
    }

    @Test
    public void outsideTheRescueAreaTheStartWaitsForTheNoticeAndLogsIt() {
        // A point far from the set-up's 22.41, 114.12, outside the rescue area.
        UserManager.getInstance().setCurrentLocation(at(35.6812, 139.7671));
        openMap();
        map.tv_start.performClick();
        idle();
        answerSaveWifi(Activity.RESULT_OK);
        // The outside-area notice is held by the activity's fragment manager, not the map's child
        // manager.
        StartTripOutsideManageDialogFragment notice = (StartTripOutsideManageDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StartTripOutsideManageDialogFragment.TAG);
        assertNull(map.getChildFragmentManager().findFragmentByTag("startTripTypeDialogFragment"));
        notice.tv_i_understand.performClick();
        idle();
        shown("startTripTypeDialogFragment");
        Intent log;
        // Pops started services one by one until one carries "outsideRegionKnown" as its data
        // extra. When none are left the result is null, and the assertion fails.
        do {
            log = shadowOf(main.getApplication()).getNextStartedService();
        } while (log != null && !"outsideRegionKnown".equals(log.getStringExtra("data")));
        assertNotNull("outsideRegionKnown logged", log);
    }

    // ---- J28 planned trip ----

    /** A trip planned for later today (AddTripActivity's request). */
    private int planTrip() throws Exception {
        // Posts the trip AddTripActivity would save, starting 10 minutes and ending 4 hours from
        // now. The response's "data" holds the new id as a string.
        return Integer.parseInt(JsonParser.parseString(call("POST", "app/trip/save", "{\"name\":\"Lion Rock\",\"type\":\"1\","
                + "\"planStartTime\":\"" + TimeUtil.getCurrentDateAddMinute(10, 0) + "\",\"planEndTime\":\""
                + TimeUtil.getCurrentDateAddMinute(0, 4) + "\"}")).getAsJsonObject().get("data").getAsString());
    }

    /** The newest trip is the first row of the trips tab. */
    private void startFirstRowOfTheTripsTab() {
        // Item 2 is the trips tab. The list is loaded explicitly, then polled until the newest
        // trip, Lion Rock, is first.
        main.onNavigateItemSelected(2);
        main.tripFragment.tripList();
        waitFor("the trip list", () -> !main.tripFragment.data.isEmpty() && "Lion Rock".equals(main.tripFragment.data.get(0).getName()));
        RecyclerView list = main.tripFragment.recyclerView;
        // An unmeasured RecyclerView binds no view holders, so it is laid out at 1080 by 1920
        // first; otherwise findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start).performClick();
        idle();
    }

    @Test
    public void aPlannedTripStartsFromTheTripsTab() throws Exception {
        int id = planTrip();
        openMap();
        startFirstRowOfTheTripsTab();
        answerSaveWifi(Activity.RESULT_OK);
        waitFor("the started trip", () -> tripManager.getTripID() == id);
        shown("startActivitySuccessDialogFragment");
        String query = server.requests("app/trip/changeStatus").get(0);
        // action=1 starts the trip, sent with the set-up point.
        assertTrue(query, query.matches(".*tripId=" + id + "&action=1&lon=114.12&lat=22.41.*"));
        assertEquals("Lion Rock", tripManager.getTripName());
        String list = server.requests("app/trip/list").get(0);
        // The list is fetched from its first page.
        assertTrue(list, list.contains("pageNum=1"));
    }

    @Test
    public void theStartReminderStartsThePlannedTrip() throws Exception {
        int id = planTrip();
        openMap();
        // The start reminder push shows a MessageDialog. Confirming it leads to the same
        // save-Wi-Fi step as any start.
        push("startReminder", id);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.sos_trip_reminder_title), ((MessageDialog) reminder).title);
        tap(reminder, R.string.sos_user_define);
        answerSaveWifi(Activity.RESULT_OK);
        waitFor("the started trip", () -> tripManager.getTripID() == id);
        assertTrue(server.requests("app/trip/changeStatus").get(0).contains("tripId=" + id + "&action=1"));
    }

    // ---- J29 track recording and upload ----

    @Test
    public void theTrackIsRecordedAndUploaded() throws Exception {
        // Loopback socket on a free port. The 10 s timeout makes the receive below fail rather
        // than hang.
        try (DatagramSocket udp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            udp.setSoTimeout(10000);
            // commit writes the port synchronously, before the trip starts; the test expects the
            // app's UDP client to send to this port.
            RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                    .putInt("udpPort", udp.getLocalPort()).commit();
            int tripId = quickTripOnServer();
            // Creates the service and delivers one start command with flags 0 and start id 1.
            ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
            LocationService service = controller.get();
            // The service must have gone to the foreground with its notification.
            assertEquals(0x7b, shadowOf(service).getLastForegroundNotificationId());
            // The timer's first upload took the start point; ten minutes later the hiker is 1.1 km further.
            LocationService.lastTime = TimeUtil.formatDate(new java.util.Date(System.currentTimeMillis() - 600_000), "yyyy-MM-dd HH:mm:ss");
            LocationService.locationUpdateDate = new java.util.Date(System.currentTimeMillis() - 600_000);
            service.mLocationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at(22.42, 114.12))));
            idle();
            // The start point plus the new fix. The second point, past the first kilometre,
            // carries the marker.
            assertEquals(2, tripManager.getCoordinates().size());
            assertTrue("km marker", tripManager.getCoordinates().get(1).isShowMark());
            // Five points in a row outside the rescue area post its event.
            for (int i = 0; i < 5; i++) {
                LocationService.lastTime = TimeUtil.formatDate(new java.util.Date(System.currentTimeMillis() - 600_000), "yyyy-MM-dd HH:mm:ss");
                LocationService.locationUpdateDate = new java.util.Date(System.currentTimeMillis() - 600_000);
                service.mLocationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at(22.6 + i * 0.01, 114.12))));
            }
            assertTrue(tripManager.isBeyondRescueArea());
            // The event is posted sticky, so it can be read after the fact from EventBus.
            assertEquals("beyondRescueArea", EventBus.getDefault().getStickyEvent(EventUtil.class).getPushBean().getType());
            idle();

            // Waits up to the socket's 10 s timeout for one datagram of at most 1024 bytes, which
            // must name the trip.
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            udp.receive(packet);
            String datagram = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            assertTrue(datagram, datagram.contains("\"tripId\":" + tripId));

            // Advancing the main looper one minute lets the upload timer fire. The wait then needs
            // both an empty send queue and an upload on the server.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
            waitFor("the upload", () -> tripManager.getSendCoordinates().isEmpty() && !server.coordinateUploads(tripId).isEmpty());
            String points = String.join(",", server.coordinateUploads(tripId));
            assertTrue(points, points.contains("\"latitude\":\"22.42\""));
            // Destroying the service ends its updates before the socket closes.
            controller.destroy();
        }
    }

    // ---- J30 pause and resume ----

    @Test
    public void pauseAndResume() throws Exception {
        int tripId = quickTripOnServer();
        // The first tap pauses, setting a pause timestamp and selecting the button. The second
        // tap, a second later, resumes and clears both.
        map.tvPause.performClick();
        waitFor("the pause", () -> tripManager.getPauseTimestamp() != null);
        assertTrue(map.tvPause.isSelected());
        aSecondLater();
        map.tvPause.performClick();
        waitFor("the resume", () -> tripManager.getPauseTimestamp() == null);
        assertFalse(map.tvPause.isSelected());
        // Pause and resume share the stop endpoint, with action=1 for the pause and action=0 for
        // the resume.
        assertTrue(server.requests("app/trip/stop").get(0).contains("action=1&tripId=" + tripId));
        assertTrue(server.requests("app/trip/stop").get(1).contains("action=0&tripId=" + tripId));
    }

    // ---- J31 extend ----

    private void endReminder(int tripId) {
        push("endReminder", tripId);
    }

    /** A push message of the given type about the trip, as Firebase hands it to the app. */
    private void push(String type, int tripId) {
        // The data payload the messaging service reads. The renewal id 7 reappears in the renewal
        // path, as in renewal/tripId/7/30.
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("tripId", String.valueOf(tripId));
        data.put("tripType", "1");
        data.put("tripRenewalId", "7");
        data.put("messageId", "1");
        // The service is created, and onMessageReceived is called directly, as Firebase would call
        // it.
        ServiceController<MyMessagingService> push = Robolectric.buildService(MyMessagingService.class).create();
        push.get().onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        idle();
    }

    @Test
    public void theEndReminderExtendsTheTrip() throws Exception {
        int tripId = quickTripOnServer();
        String planEnd = tripManager.getPlanEndTime();
        // Before any extension, the inquiry time equals the planned end.
        assertEquals(planEnd, tripManager.getTripInquiryTime());
        endReminder(tripId);
        // The renew dialog is held in a static field of BaseActivity.
        Dialog renew = BaseActivity.renewDialog;
        assertTrue(renew.isShowing());
        // Half an hour is sent as 30 minutes, with the renewal id from the push.
        tap(renew, R.string.sos_trip_delay_half_hour);
        assertFalse(renew.isShowing());
        waitFor("the new inquiry time", () -> server.requestCount("app/trip/renewal/" + tripId + "/7/30") == 1
                && !planEnd.equals(tripManager.getTripInquiryTime()));
        // On the server the planned end stays the same; only the inquiry time moves.
        JsonObject trip = JsonParser.parseString(call("GET", "app/trip/getCurrentTrip", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("tripVO");
        assertEquals(planEnd, trip.get("planEndTime").getAsString());
        assertEquals(trip.get("tripInquiryTime").getAsString(), tripManager.getTripInquiryTime());
        // The new inquiry time is also saved under TRIP_INQUIRY_TIME.
        assertEquals(tripManager.getTripInquiryTime(), tripManager.spUtil.get("TRIP_INQUIRY_TIME", ""));
        // The planned end plus 30 × 60,000 ms, that is 1,800,000 ms, must equal the new inquiry
        // time.
        assertEquals(TimeUtil.parseServerTime(planEnd, null).getTime() + 30 * 60_000L,
                TimeUtil.parseServerTime(tripManager.getTripInquiryTime(), null).getTime());
    }

    @Test
    public void aReminderAfterTheTripOrDuringAnAlarmDoesNotChangeIt() {
        int tripId = quickTripOnServer();
        // With an alarm open, ending from the reminder and confirming only shows a toast, and the
        // trip keeps running.
        tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        endReminder(tripId);
        tap(BaseActivity.renewDialog, R.string.sos_user_end);
        tap(ShadowDialog.getLatestDialog(), R.string.sos_user_define);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.sos_unable_end_trip_state_alarm)));
        assertTrue(tripManager.isTripping());

        // Once the trip has stopped, a one-hour extension shows "journey over" and sends no
        // renewal request for 60 minutes.
        tripManager.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        tripManager.stopTrip();
        endReminder(tripId);
        tap(BaseActivity.renewDialog, R.string.sos_trip_delay_one_hour);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.sos_journey_is_over)));
        assertEquals(0, server.requestCount("app/trip/renewal/" + tripId + "/7/60"));
    }

    // ---- J32 finish ----

    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void finishingShowsTheSummaryAndSavesIt() {
        // Granted before the summary's save button is tapped, whose success toast ends the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        int tripId = quickTripOnServer();
        String name = tripManager.getTripName();
        // Finishing only starts after the start point has reached the server.
        waitFor("the start point's upload", () -> !server.coordinateUploads(tripId).isEmpty());
        map.tvFinish.performClick();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.string.sos_user_define);
        // A one-element array lets the lambda keep the intent. Started activities are popped until
        // one targets FinishTripActivity; any others are skipped.
        Intent[] summary = new Intent[1];
        waitFor("the summary screen", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(FinishTripActivity.class.getName())) {
                summary[0] = next;
            }
            return summary[0] != null;
        });
        // action=2 ends the trip. The ended trip is also kept as a history trip under its id.
        assertTrue(server.requests("app/trip/changeStatus").get(0).contains("tripId=" + tripId + "&action=2"));
        assertFalse(tripManager.isTripping());
        assertNotNull(UserManager.getInstance().getHistoryTripBean(tripId));

        // The summary screen is opened with the intent the map started.
        FinishTripActivity finish = open(FinishTripActivity.class, summary[0]);
        waitFor("the summary", () -> name.contentEquals(finish.tv_trip_name.getText()));
        assertEquals(TimeUtil.getCurrentDay(), finish.doneStartDay.getText().toString());
        // The save button on the summary must report success.
        finish.iv_embedded.performClick();
        idle();
        assertEquals(finish.getString(R.string.sos_user_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endingDuringAnAlarmIsRefused() {
        // With an alarm open, confirming the finish only shows a toast, and no status change
        // reaches the server.
        quickTripOnServer();
        tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        map.tvFinish.performClick();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.string.sos_user_define);
        assertEquals(main.getString(R.string.sos_unable_end_trip_state_alarm), ShadowToast.getTextOfLatestToast());
        assertTrue(tripManager.isTripping());
        assertEquals(0, server.requestCount("app/trip/changeStatus"));
    }
}
