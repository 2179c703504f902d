package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixrotix.user.R;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class TripsJobsTest extends AppTestBase {

    private final TripManager tripManager = TripManager.getInstance();
    private MainActivity main;
    private UserMapFragment map;

    @Before
    public void signedInAtTheStartOfATrail() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        online(true);
        signIn("+852", "51234567");
        UserManager.getInstance().setWifiName("RescueWifi");
        UserManager.getInstance().setWifiPassword("rescue-pass");
        UserManager.getInstance().setCurrentLocation(at(22.41, 114.12));
    }

    /** A validated Wi-Fi network, or none. */
    private static void online(boolean up) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!up) {
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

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
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the save-Wi-Fi screen opens", request);
        shadowOf(main).receiveResult(request.intent, resultCode, null);
        idle();
    }

    private <T extends Fragment> T shown(String tag) {
        map.getChildFragmentManager().executePendingTransactions();
        @SuppressWarnings("unchecked")
        T fragment = (T) map.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is shown", fragment);
        return fragment;
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    private void quickStart() {
        map.tv_start.performClick();
        idle();
        answerSaveWifi(Activity.RESULT_OK);
        click(shown("startTripTypeDialogFragment"), R.id.tv_start_trip_type);
        click(shown("startHikingDialogFragment"), R.id.tv_start_hiking);
    }

    @Test
    public void quickStartOpensATripOnTheServer() {
        openMap();
        quickStart();
        waitFor("the quick trip", () -> tripManager.getTripID() > 0);
        shown("startActivitySuccessDialogFragment");
        assertEquals(1, server.requestCount("app/trip/saveFastTrip"));
        assertTrue(tripManager.isTripping());
        assertEquals(View.VISIBLE, map.tvFinish.getVisibility());
        assertEquals(main.getString(R.string.base_act_title_trip), map.tv_title.getText().toString());
    }
}
