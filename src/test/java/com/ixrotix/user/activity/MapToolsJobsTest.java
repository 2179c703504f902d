/*
 * Exercises the map tab of MainActivity: the layers sheet and its saved choices, wind and weather
 * from the stub server, the coordinate readout's formats, hospital and AED marker dialogs, and the
 * daily landing dialog. Each test opens a fresh activity through openMap, which signs in, stores a
 * current location and waits until PlanManager has loaded the asset lists the markers come from.
 * The screen and main fields keep that activity so later steps can read the intents it started or
 * recreate it. Helpers open sheets, tap markers and confirm dialogs, idling the main looper
 * between steps.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.WeatherWarningBean;
import com.ixrotix.user.bean.aedBean.AedBean;
import com.ixrotix.user.bean.aedBean.AedData;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.LanContextWrapper;
import com.ixrotix.user.view.AedDialogFragment;
import com.ixrotix.user.view.BottomListDialogFragment;
import com.ixrotix.user.view.LandingAddEmergencyFragment;
import com.ixrotix.user.view.LandingDialogFragment;
import com.ixrotix.user.view.LayerAnnotationDetailDialogFragment;
import com.ixrotix.user.view.LayersBottomDialogFragment;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.UserMapAnnotationView;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** J33 to J35: the map's layers, weather, wind and coordinate readout; marker details; the daily landing page. */
public class MapToolsJobsTest extends AppTestBase {

    /**
     * Controller of the activity opened by openMap, kept so the rotation test can recreate it.
     */
    private ActivityController<MainActivity> screen;
    /**
     * The activity that screen built, whose shadow reports the activities started by taps in its
     * dialogs.
     */
    private MainActivity main;

    @Before
    public void freshSingletons() {
        // A new process: the singletons read the fresh preferences, the shared sheets start unshown.
        UserManager.userManager = null;
        LayersBottomDialogFragment.layersBottomDialogFragment = null;
        LayerAnnotationDetailDialogFragment.layerAnnotationDetailDialogFragment = null;
    }

    @Test
    public void layersSheetSwitchesStylesAndDrawsTheAssetMarkersAndKeepsTheChoice() throws InterruptedException {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        LayersBottomDialogFragment sheet = openLayers(map);
        // Night mode together with the UTM grid is expected to load MAP_STYLE[5]. A freshly built
        // UserManager reading index 5 shows the choice was stored, not only held in the singleton.
        sheet.tv_night_mode.performClick();
        sheet.tv_utm_grid.performClick();
        idle();
        assertEquals(UserMapFragment.MAP_STYLE[5], map.mapboxMap.getStyle().getStyleURI());
        assertEquals(5, new UserManager().getMapStyleIndex());
        sheet.tv_hospital.performClick();
        sheet.tv_police_station.performClick();
        sheet.tv_helplines_station.performClick();
        // The path toggle is tapped once, and afterwards both the stored flag and the toggle's
        // selected state are off.
        sheet.tv_path.performClick();
        idle();
        PlanManager plan = PlanManager.getInstance();
        // Each asset layer draws one marker per feature in its PlanManager list. Markers of type 3
        // must match the hospital list, type 6 the police list and type 11 the helpline list.
        assertEquals(plan.getHospitalFeatureList().size(), markers(map, 3).size());
        assertEquals(plan.getPoliceStationFeatureList().size(), markers(map, 6).size());
        assertEquals(plan.getHelplineStationFeatureList().size(), markers(map, 11).size());
        assertFalse(new UserManager().isShowPath());

        sheet.dismiss();
        idle();
        // Reopening the sheet must show the saved choices as selected toggles, and leave the
        // unchosen ones unselected.
        sheet = openLayers(map);
        assertTrue(sheet.tv_night_mode.isSelected() && sheet.tv_utm_grid.isSelected() && sheet.tv_hospital.isSelected());
        assertFalse(sheet.tv_day_mode.isSelected() || sheet.tv_path.isSelected() || sheet.tv_aed.isSelected());
        // A second tap on hospitals turns that layer off and removes all of its markers.
        sheet.tv_hospital.performClick();
        idle();
        assertTrue(markers(map, 3).isEmpty());
    }

    @Test
    public void windLayerDrawsTheServersReadingsWithItsTimerUntilSwitchedOff() throws InterruptedException {
        // This reading's 225 and 30 are the values the label "225 30" is built from. 225 degrees
        // lies in the southwest, which is the expected direction code.
        server.recordWind("Lion Rock", 114.1870, 22.3520, 225, 30, 52);
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        openLayers(map).tv_wind_direction.performClick();
        // The wait needs four labels in all, counting every label drawn and not only the one for
        // the recorded station.
        waitFor("the wind labels", () -> map.windDirectionViewList.size() == 4);
        assertTrue(map.windDirectionViewList.stream().anyMatch(view -> "225 30".equals(view.getText())));
        assertEquals("SW", UserManager.getInstance().getWindDirectionBeanList().stream()
                .filter(bean -> "Lion Rock".equals(bean.getAutomaticWeatherStation_en())).findFirst().get().getWindDirectionCode());
        // The timer field is set while the wind layer is on. Switching the layer off must null it
        // and remove every label.
        assertNotNull(map.windDirectionTimer);
        openLayers(map).tv_wind_direction.performClick();
        assertTrue(map.windDirectionViewList.isEmpty());
        assertNull(map.windDirectionTimer);
    }

    @Test
    public void weatherShowsTheNearestStationAndKeepsTheWarningsInForce() {
        // The phone is placed at 22.38, 114.27, a few hundredths of a degree from Sai Kung and far
        // from the Observatory. So Sai Kung's reading is the one expected in the readout.
        server.recordTemperature("Sai Kung", 114.2744, 22.3756, 30.2);
        server.recordTemperature("Hong Kong Observatory", 114.1744, 22.3020, 33.4);
        server.issueWarning("WRAINB", "Black Rainstorm Warning Signal");
        server.issueWarning("TC8NE", "No. 8 Northeast Gale or Storm Signal");
        server.issueWarning("WTCSGNL", "Tropical Cyclone Warning Signal");
        // TC8NE is cancelled before the screen opens, so it must be absent from the stored list.
        // WHOT is expected there although this test does not issue it.
        server.cancelWarning("TC8NE");
        UserMapFragment map = openMap(22.3800, 114.2700, true);
        // The weather wait begins only after the network callbacks have fired.
        networkComesBack();
        waitFor("the weather", () -> map.tv_weather.getText().toString().contains("Sai Kung"));
        assertEquals("Sai Kung 30.2°C", map.tv_weather.getText().toString());
        waitFor("the warnings", () -> server.requestCount("app/weather/getWeatherWarnings") > 0);
        // Waits on the stored list, not just the request count, because storing happens after the
        // reply arrives.
        waitFor("the stored warnings", () -> new UserManager().getWeatherWarningBeanList().size() == 3);
        assertEquals(List.of("WRAINB", "WTCSGNL", "WHOT"), new UserManager().getWeatherWarningBeanList().stream()
                .map(WeatherWarningBean::getCode).collect(Collectors.toList()));
        // Their icons beside the readout.
        assertEquals(3, map.ll_weather_warning.getChildCount());
        // The icons follow the order of the stored warnings: WRAINB, then WTCSGNL, then WHOT.
        assertEquals(R.drawable.icon_wrainb, shadowOf(((ImageView) map.ll_weather_warning.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_wtcsgnl, shadowOf(((ImageView) map.ll_weather_warning.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_whot, shadowOf(((ImageView) map.ll_weather_warning.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void readoutStartsInWgs84WithTheAltitude() {
        UserMapFragment map = openMap(22.3020, 114.1744, true);
        // Decimal degrees print without trailing zeros, so 22.3020 shows as 22.302.
        assertEquals("22.302, 114.1744", map.tv_location.getText().toString());
        // The altitude of 123.45 set by openMap shows to one decimal place as 123.5m.
        assertEquals("123.5m", map.tv_asl_title.getText().toString());
    }

    @Test
    public void oneTapShowsMgrs() {
        UserMapFragment map = openMap(22.3020, 114.1744, true);
        map.tv_location.performClick();
        idle();
        // The same point in MGRS form: grid zone 50Q, square KK, then five-digit easting and
        // northing.
        assertEquals("50Q KK 08876 68980", map.tv_location.getText().toString());
    }

    @Test
    public void twoTapsShowDegreesMinutesSecondsAndAThirdGoesBackToWgs84() {
        UserMapFragment map = openMap(22.3020, 114.1744, true);
        map.tv_location.performClick();
        map.tv_location.performClick();
        idle();
        // 0.302 degrees is 18.12 minutes, giving 18' and 0.12 × 60 = 7.20". 0.1744 degrees is
        // 10.464 minutes, giving 10' and 0.464 × 60 = 27.84".
        assertEquals("N22°18'7.20\", E114°10'27.84\"", map.tv_location.getText().toString());
        // Ordinal 2 is read back through a new UserManager, so the format chosen by two taps is
        // stored.
        assertEquals(2, new UserManager().getCoordinateStatus().ordinal());
        map.tv_location.performClick();
        idle();
        // A third tap wraps back to the first format.
        assertEquals("22.302, 114.1744", map.tv_location.getText().toString());
    }

    @Test
    public void hospitalMarkerShowsItsDetailsDialsAfterConfirmAndNavigatesWithGoogleMaps() throws InterruptedException {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        openLayers(map).tv_hospital.performClick();
        idle();
        // The first hospital marker's Feature supplies the expected title, address, phone and
        // point.
        UserMapAnnotationView marker = markers(map, 3).get(0);
        Feature hospital = marker.getFeature();
        marker.performClick();
        idle();
        LayerAnnotationDetailDialogFragment detail = (LayerAnnotationDetailDialogFragment) map.getChildFragmentManager()
                .findFragmentByTag("layerAnnotationDetailDialogFragment");
        assertEquals(hospital.getStringProperty("NAME_EN"), detail.tv_marker_title.getText().toString());
        assertEquals(hospital.getStringProperty("ADDRESS_EN"), detail.tv_marker_detail_address.getText().toString());

        // Calling goes through a confirmation dialog. The dial URI is the feature's phone property
        // with its spaces removed.
        detail.ll_marker_phone.performClick();
        confirm();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + hospital.getStringProperty("NSEARCH02_EN").replace(" ", ""), dial.getDataString());

        detail.tv_marker_nav.performClick();
        confirm();
        // Choosing position 0 must start an activity whose data contains "lat,lng" of the
        // destination.
        chooseMap(detail, 0);
        Point point = (Point) hospital.geometry();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains(point.latitude() + "," + point.longitude()));
        // Starting navigation closes the details dialog.
        assertFalse(detail.isAdded());
        assertFalse(marker.isSelected()); // closing the details deselects the marker
    }

    @Test
    public void aedMarkerNearTheCameraShowsItsDetailsInTheAppsLanguageAndNavigatesWithAMap() throws InterruptedException {
        // The language is set before the map opens, so the dialog is expected to show the TC name
        // and address fields.
        UserManager.getInstance().setLanguage(LanContextWrapper.LANG_HK);
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        AedBean aed = PlanManager.getInstance().getAedBeanList().stream()
                .filter(bean -> bean.getDataList().size() == 1).findFirst().get();
        Point point = (Point) aed.getGeometry();
        AedDialogFragment dialog = openAed(map, aed);
        UserMapAnnotationView marker = markers(map, 2).stream().filter(view -> view.getAedBean() == aed).findFirst().get();
        assertTrue(marker.isSelected());
        AedData data = (AedData) aed.getDataList().get(0);
        assertEquals(data.getAEDNameTC(), dialog.tv_marker_title.getText().toString());
        assertEquals(data.getAEDAddressTC(), dialog.tv_marker_detail_address.getText().toString());

        dialog.tv_marker_nav.performClick();
        confirm();
        // Position 1 in the map chooser must produce an amapuri route URI with the destination as
        // dlat and dlon.
        chooseMap(dialog, 1);
        String uri = shadowOf(main).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("&dlat=" + point.latitude() + "&dlon=" + point.longitude()));
        // Idling lets the dialog's dismissal run before the marker's selected state is checked.
        idle();
        assertFalse(marker.isSelected());
    }

    @Test
    public void aPointWithSeveralAedsListsThemAndNavigatesWithGoogleMaps() throws InterruptedException {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        AedBean aed = PlanManager.getInstance().getAedBeanList().stream()
                .filter(bean -> bean.getDataList().size() > 1).findFirst().get();
        AedDialogFragment dialog = openAed(map, aed);
        // The dialog's list holds one row per entry at that point.
        assertEquals(aed.getDataList().size(), dialog.recyclerView.getAdapter().getItemCount());

        dialog.tv_marker_nav.performClick();
        confirm();
        chooseMap(dialog, 0);
        Point point = (Point) aed.getGeometry();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains(point.latitude() + "," + point.longitude()));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aRotationWithAnAedAndTheLocationPermissionShownBringsTheMapBack() throws InterruptedException {
        // Without the location permission the map asks for it as soon as it opens.
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        // The permission dialog's title is kept so the recreated fragment can be checked for the
        // same dialog.
        String asked = map.userMapLocationPermissionDialogFragment.tv_title.getText().toString();
        AedBean aed = PlanManager.getInstance().getAedBeanList().stream()
                .filter(bean -> bean.getDataList().size() == 1).findFirst().get();
        assertTrue(openAed(map, aed).isAdded() && map.userMapLocationPermissionDialogFragment.isAdded());
        // recreate destroys the activity and builds a new one, restoring its fragments from saved
        // state, which is the path a rotation takes.
        screen.recreate();
        idle();
        MainActivity again = screen.get();
        // A new instance whose map fragment reached the resumed state shows the map came back with
        // both dialogs shown.
        assertTrue(again != main && again.userMapFragment.isResumed());
        assertEquals(asked, again.userMapFragment.userMapLocationPermissionDialogFragment.tv_title.getText().toString());
    }

    @Test
    public void landingPageComesOnceADayAndItsGotItWaitsForTheCountdown() {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        LandingDialogFragment landing = (LandingDialogFragment) map.getChildFragmentManager().findFragmentByTag(LandingDialogFragment.TAG);
        assertNotNull(landing);
        // Got it starts disabled and is enabled only when the countdown ends.
        assertFalse(landing.tv_i_got_it.isEnabled());

        landing.tv_button_add_emergncy.performClick();
        waitFor("the contact list", () -> server.requestCount("app/citizen/contactList") > 0);
        LandingAddEmergencyFragment contacts = (LandingAddEmergencyFragment) landing.getChildFragmentManager()
                .findFragmentByTag(LandingAddEmergencyFragment.class.getSimpleName());
        idle();
        RecyclerView list = contacts.recyclerView;
        // Measuring and laying out the list by hand creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(EmergencyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        contacts.btn_not_add.performClick();

        // Advancing the looper clock three seconds lets the countdown run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(landing.tv_i_got_it.isEnabled());
        landing.tv_i_got_it.performClick();
        idle();
        assertFalse(landing.isAdded());

        // A second opening of the main screen on the same day finds no landing dialog.
        MainActivity again = open(MainActivity.class, intent());
        assertNull(again.userMapFragment.getChildFragmentManager().findFragmentByTag(LandingDialogFragment.TAG));
    }

    @Test
    public void addContactDialogClosedWhileItsListIsLoadingIgnoresTheLateFailure() throws IOException {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        LandingDialogFragment landing = (LandingDialogFragment) map.getChildFragmentManager().findFragmentByTag(LandingDialogFragment.TAG);
        // A server that takes the request and answers nothing, until it hangs up.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Points the app's API at the silent socket, so the contact list request is sent there
            // and stays unanswered.
            Api.updateServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + silent.getLocalPort() + "/");
            landing.tv_button_add_emergncy.performClick();
            idle();
            // accept gives up with a SocketTimeoutException after 15 seconds if the request never
            // arrives.
            silent.setSoTimeout(15000);
            Socket held = silent.accept();
            // The first line read is the HTTP request line, which names the requested path.
            assertTrue(new BufferedReader(new InputStreamReader(held.getInputStream())).readLine().contains("app/citizen/contactList"));
            LandingAddEmergencyFragment contacts = (LandingAddEmergencyFragment) landing.getChildFragmentManager()
                    .findFragmentByTag(LandingAddEmergencyFragment.TAG);
            // Closes the contacts view while its request is still open on the held socket.
            contacts.btn_not_add.performClick();
            idle();
            held.close(); // the request fails; a retry finds the server gone
            silent.close();
            // Waits one wall-clock second so the failed request's result arrives after the
            // fragment has gone. Then the fragment must still be detached and absent from the
            // manager.
            long until = System.currentTimeMillis() + 1000;
            waitFor("the failed request's answer", () -> System.currentTimeMillis() > until);
            assertFalse(contacts.isAdded());
            assertNull(landing.getChildFragmentManager().findFragmentByTag(LandingAddEmergencyFragment.TAG));
        }
    }

    @Test
    public void landingQuickStartSendsAVisitorToTheLogin() {
        UserMapFragment map = openMap(22.3020, 114.1744, false);
        // Set after openMap had set 1, so the landing dialog is already shown when the user
        // becomes a visitor.
        UserManager.getInstance().setUserID(0);
        LandingDialogFragment landing = (LandingDialogFragment) map.getChildFragmentManager().findFragmentByTag(LandingDialogFragment.TAG);
        landing.tv_button_quick_start.performClick();
        idle();
        assertFalse(landing.isAdded());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- steps ----

    /** Signed in, the phone at the given place (as LocationService reports it), the map tab open. */
    private UserMapFragment openMap(double lat, double lon, boolean altitude) {
        signIn("+852", "51234567");
        // Login2Activity keeps the signed-in user's id (0 stands for a visitor).
        UserManager.getInstance().setUserID(1);
        // Altitude is set only when asked, so the other tests' locations carry none.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lon);
        if (altitude) {
            location.setAltitude(123.45);
        }
        UserManager.getInstance().setCurrentLocation(location);
        // setup takes the activity through create, start and resume. Its controller is kept in
        // screen so recreate can reach it.
        screen = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        main = screen.get();
        idle();
        PlanManager plan = PlanManager.getInstance();
        // Markers are drawn from these four lists, so tests that count or tap markers wait until
        // every list has entries.
        waitFor("the map's asset files", () -> !plan.getAedBeanList().isEmpty() && !plan.getHospitalFeatureList().isEmpty()
                && !plan.getPoliceStationFeatureList().isEmpty() && !plan.getHelplineStationFeatureList().isEmpty());
        return main.userMapFragment;
    }

    private static LayersBottomDialogFragment openLayers(UserMapFragment map) throws InterruptedException {
        // A second's pause: the button drops taps within a second (System.currentTimeMillis) of the last one.
        Thread.sleep(1000);
        map.ivLayers.performClick();
        idle();
        // Returns the sheet found by its tag, or null if the tap was dropped.
        return (LayersBottomDialogFragment) map.getChildFragmentManager().findFragmentByTag("layersBottomDialogFragment");
    }

    /** The AED layer shown around the AED's point, its marker tapped. */
    private static AedDialogFragment openAed(UserMapFragment map, AedBean aed) throws InterruptedException {
        // Centres the camera on the AED at zoom 14 before the layer is turned on, so its marker is
        // among those drawn.
        map.mapboxMap.setCamera(new com.mapbox.maps.CameraOptions.Builder().center((Point) aed.getGeometry()).zoom(14.0).build());
        openLayers(map).tv_aed.performClick();
        // Advances the looper clock past one second before the drawn markers are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Matches by identity, so only the marker built for this very AedBean is tapped.
        markers(map, 2).stream().filter(view -> view.getAedBean() == aed).findFirst().get().performClick();
        idle();
        // Both the single-entry and the multi-entry dialogs are looked up under the same tag.
        return (AedDialogFragment) map.getChildFragmentManager().findFragmentByTag("oneAedDialogFragment");
    }

    private static List<UserMapAnnotationView> markers(UserMapFragment map, int type) {
        // Picks the map's drawn annotations whose type code equals type.
        return map.viewAnnotationList.stream().filter(view -> view.getType() == type).collect(Collectors.toList());
    }

    /** The platform tells the screen that the network is back. */
    private void networkComesBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = validatedNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Calls every registered network callback with the capabilities built by validatedNetwork
        // for a cellular network, as the platform would when the network returns.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
        // Then lets over a second of posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void confirm() {
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        View positive = dialog.findViewById(com.ixrotix.user.R.id.tv_positive);
        // Fails with a clear message when the confirm button is hidden, rather than clicking a
        // view that does nothing.
        assertTrue("the confirm button is shown", positive.isShown());
        positive.performClick();
        idle();
    }

    private static void chooseMap(Fragment sheet, int position) {
        idle();
        // The map chooser is a child of the dialog that opened it, not of the map fragment.
        BottomListDialogFragment choice = (BottomListDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("bottomListDialogFragment");
        RecyclerView list = choice.recyclerView;
        list.measure(0, 0);
        // A manual layout creates the view holders so the item at position can be found and
        // clicked.
        list.layout(0, 0, 1000, 1000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        idle();
    }
}
