/*
 * Robolectric tests for planning routes and trips: the map's path sheet and its tabs, the route
 * name and map editor screens, GPX import, and the add-trip form with its trail picker. Before
 * each test, freshRouteState clears the singletons held in statics, signs in and reports a
 * validated Wi-Fi network. Each test then drives the screens by clicks and reads the results from
 * fields, toasts, started intents and the fake server's recorded requests. Screens the app would
 * start are opened by hand from the intent it recorded. The helpers lay out RecyclerViews to find
 * rows by their text, climb to a clickable ancestor, and confirm dialogs through their positive
 * button. Both click and row idle the main looper, so posted work runs before the next step.
 */
package com.ixrotix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.enums.IdentityStatus;
import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.R;
import com.ixrotix.user.fragment.RouteCustomizeFragment;
import com.ixrotix.user.fragment.RouteHistoryFragment;
import com.ixrotix.user.fragment.TripFragment;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.helper.DbManger;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.PathBottomDialogFragment;
import com.mapbox.geojson.Point;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RoutesJobsTest extends AppTestBase {

    /**
     * A recommended trail that shows only after its group row "MacLehose Trail" is tapped, which
     * is why each test taps that row first.
     */
    private static final String TRAIL = "MacLehose Trail Section 2";
    /**
     * Two waypoints in the JSON form kept as routePlanText. Tests that reopen a route built from
     * it expect a point list of size 2.
     */
    private static final String ROUTE = "[{\"longitude\":\"114.2\",\"latitude\":\"22.35\",\"isWaypoint\":\"1\"},"
            + "{\"longitude\":\"114.21\",\"latitude\":\"22.36\",\"isWaypoint\":\"1\"}]";

    @Before
    public void freshRouteState() {
        // Both are kept in statics across the screens of one run (the database starts afresh in AppTestBase).
        PlanManager.instance = null;
        TripManager.instance = null;
        UserManager.userManager = null;
        PathBottomDialogFragment.pathBottomDialogFragment = null;
        signIn("+852", "51234567");
        // A validated Wi-Fi network, as the app checks before it starts a route.
        validatedNetwork(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Test
    public void recommendedTrailTappedIsSelectedAndDrawnOnTheMap() {
        UserMapFragment map = main().userMapFragment;
        PathBottomDialogFragment sheet = openSheet(map);
        RecyclerView list = sheet.recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        click(row(list, TRAIL));
        // One tap both stores the trail in the local database and draws it on the map as one line
        // with one start marker and one end marker.
        assertEquals("1", DbManger.getInstance(RuntimeEnvironment.getApplication()).getPlanRouteBeanList().get(0).getDataId());
        assertEquals(1, map.planPolylineAnnotationManager.getAnnotations().size());
        assertEquals(1, map.pointAnnotationStartList.size());
        assertEquals(1, map.pointAnnotationEndList.size());
        // Tab 3 is the selected tab, which should now hold the one tapped trail.
        sheet.tabLayout.getTabAt(3).select();
        idle();
        assertEquals(1, sheet.selectedFragment.mList.size());
    }

    @Test
    public void quickStartOfARecommendedTrailReachesTheMapsTripStart() {
        UserMapFragment map = main().userMapFragment;
        RecyclerView list = openSheet(map).recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        // Checked before the quick start so that the later assertion proves the start flow is what
        // added the permission dialog.
        assertFalse(map.permissionDialogFragment.isAdded());
        View trail = row(list, TRAIL);
        // tv_hiking is looked up inside this trail's own list item, not the group row or a
        // neighbour.
        click(findIn(itemOf(list, trail), R.id.tv_hiking));
        positive();
        // The map's start-trip checks run with the route: here the first one that fails asks for a permission.
        assertTrue(map.permissionDialogFragment.isAdded());
    }

    @Test
    public void noRouteStartsWithoutNetwork() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // Replaces the active network's capabilities with empty ones, so the validated Wi-Fi set
        // up in freshRouteState no longer holds.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        UserMapFragment map = main().userMapFragment;
        RecyclerView list = openSheet(map).recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        click(findIn(itemOf(list, row(list, TRAIL)), R.id.tv_hiking));
        positive();
        // Without a network the start stops at a toast and never gets as far as the permission
        // check.
        assertEquals(map.getString(R.string.sos_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(map.permissionDialogFragment.isAdded());
    }

    @Test
    public void theCardOfATrailTappedOnTheMapStartsHikingOnIt() {
        UserMapFragment map = main().userMapFragment;
        PathBottomDialogFragment sheet = openSheet(map);
        RecyclerView list = sheet.recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        click(row(list, TRAIL));
        // Leaves the sheet before tapping the drawn route on the map itself.
        click(sheet.tv_back);
        // The tap has to be handled by the map's listener, which then opens the route card.
        assertTrue(map.planPolylineAnnotationManager.performClick(map.planPolylineAnnotationManager.getAnnotations().get(0)));
        idle();
        com.ixrotix.user.view.PlanPathCardDialogFragment card = (com.ixrotix.user.view.PlanPathCardDialogFragment)
                map.getChildFragmentManager().findFragmentByTag("planPathCardDialogFragment");
        assertNotNull(card);
        assertEquals("Pak Tam Au", card.routeRowBean.getEndPointName());
        assertFalse(map.permissionDialogFragment.isAdded());
        click(card.tv_quick_start);
        assertTrue(map.permissionDialogFragment.isAdded());
    }

    @Test
    public void myRouteStartedFromTheSheetRunsForItsLengthIsDrawnAndLeavesTheSelection() {
        // Grants everything the start checks look at, so this trip gets past the permission dialog
        // that stops the quick start tests above.
        readyToStartATrip();
        savedRoute("Ridge walk");
        MainActivity main = main();
        UserMapFragment map = main.userMapFragment;
        RouteCustomizeFragment customize = openSheet(map).customizeFragment;
        // The list fills from the server's list request asynchronously, so it is polled until the
        // one saved route appears.
        waitFor("my route in the list", () -> customize.mList.size() == 1);
        click(row(customize.recyclerView, "Ridge walk"));
        // Tapping the row selects it; the test checks at the end that starting a trip clears this
        // selection.
        assertEquals(1, PlanManager.getInstance().getSelectedList().size());
        click(menu(customize.recyclerView, "Ridge walk", main.getString(R.string.sos_map_start_quick)));
        positive();
        // The start opens a screen for a result to save the Wi-Fi settings. Answering it with
        // RESULT_OK lets the flow go on to the trip type dialog.
        Intent saveWifi = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(saveWifi, Activity.RESULT_OK, null);
        idle();
        click(((androidx.fragment.app.DialogFragment) map.getChildFragmentManager().findFragmentByTag("startTripTypeDialogFragment"))
                .requireView().findViewById(R.id.tv_start_trip_type));
        TripManager trip = TripManager.getInstance();
        // The trip id becomes positive only once the server has answered the start.
        waitFor("the trip on my route", () -> trip.getTripID() > 0);
        // About 1.5 km: 25 minutes at 60 m a minute.
        assertEquals(25, TimeUtil.dateDiff2(trip.getPlanStartTime(), trip.getPlanEndTime()) / 60);
        idle();
        // savedRoute lists each end twice, once as a waypoint and once not, so the drawn trip line
        // has 4 points.
        assertEquals(4, map.tripPlanPolylineAnnotationManager.getAnnotations().get(0).getPoints().size());
        assertTrue(PlanManager.getInstance().getSelectedList().isEmpty());
    }

    @Test
    public void theSearchFieldFiltersTheTabShown() {
        PathBottomDialogFragment sheet = openSheet(main().userMapFragment);
        // The search is applied to the tab that is shown, here the recommended one.
        sheet.et_search.setText("Dragon");
        idle();
        RecyclerView list = sheet.recommendFragment.recyclerView;
        // row fails the test if the text is missing, so this line asserts that the group survived
        // the filter.
        row(list, "Hong Kong Trail");
        assertEquals(1, sheet.recommendFragment.planRouteGroupAdapter.getGroupCount());
    }

    @Test
    public void aRowTappedInASearchedListIsTheRouteShownAndCountedOnTheSelectedTab() {
        savedRoute("Lion Rock ridge");
        savedRoute("Tai Mo Shan loop");
        PathBottomDialogFragment sheet = openSheet(main().userMapFragment);
        RouteCustomizeFragment customize = sheet.customizeFragment;
        // Tab 1 is the user's own routes.
        sheet.tabLayout.getTabAt(1).select();
        waitFor("my routes", () -> customize.mList.size() == 2);
        // Filters the list down to one route, so the row tapped next is the filtered row and not
        // the first row of the full list.
        sheet.et_search.setText("Tai Mo");
        click(row(customize.recyclerView, "Tai Mo Shan loop"));
        // The badge on the selected tab counts the selected routes, here 1.
        com.google.android.material.badge.BadgeDrawable badge = sheet.tabLayout.getTabAt(3).getBadge();
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());
        // The route stays selected after im_delete, as the selected tab still lists it below.
        click(sheet.im_delete);
        sheet.tabLayout.getTabAt(3).select();
        row(sheet.selectedFragment.recyclerView, "Tai Mo Shan loop");
        assertEquals(1, sheet.selectedFragment.mList.size());
    }

    @Test
    public void aRouteDeletedFromASearchedListIsTheRouteShown() {
        String kept = savedRoute("Lion Rock ridge");
        String shown = savedRoute("Tai Mo Shan loop");
        // One JsonObject is reused for both past trips; only routeName changes in between, so both
        // share ROUTE.
        JsonObject trip = new JsonObject();
        trip.addProperty("routeName", "Walked first");
        trip.addProperty("routePlanText", ROUTE);
        server.tripMade("+852", "51234567", trip);
        trip.addProperty("routeName", "Walked before");
        server.tripMade("+852", "51234567", trip);
        MainActivity main = main();
        PathBottomDialogFragment sheet = openSheet(main.userMapFragment);
        RouteCustomizeFragment customize = sheet.customizeFragment;
        sheet.tabLayout.getTabAt(1).select();
        waitFor("my routes", () -> customize.mList.size() == 2);
        sheet.et_search.setText("Tai Mo");
        // The delete has to hit the route shown in the filtered list, not the one at the same
        // position in the full list.
        click(menu(customize.recyclerView, "Tai Mo Shan loop", main.getString(R.string.sos_plan_delete)));
        positive();
        waitFor("the list reloaded", () -> customize.mList.size() == 1);
        assertEquals(kept, customize.mList.get(0).getId());
        // The trailing space in the prefix stops a shorter id from matching a longer one, for
        // example "routePlanId=1 " against "routePlanId=12 ".
        assertTrue(server.requests("app/tripRoutePlan").stream().anyMatch(r -> r.startsWith("DELETE routePlanId=" + shown + " ")));

        RouteHistoryFragment history = sheet.historyFragment;
        sheet.tabLayout.getTabAt(2).select();
        // Tab 2 is the route history, holding one entry for each past trip made above.
        waitFor("the route history", () -> history.mList.size() == 2);
        sheet.et_search.setText("before");
        click(menu(history.recyclerView, "Walked before", main.getString(R.string.sos_plan_delete)));
        positive();
        waitFor("the history reloaded", () -> history.mList.size() == 1);
        assertEquals("Walked first", history.mList.get(0).getName());
    }

    @Test
    public void myRouteDrawnOnTheMapEditorIsSavedAndListed() {
        MainActivity main = main();
        RouteCustomizeFragment customize = openSheet(main.userMapFragment).customizeFragment;
        // Waiting for the list request lets the empty state, with its add_path_no_data view, be in
        // place before it is tapped.
        waitFor("the empty list of my routes", () -> server.requestCount("app/tripRoutePlan/list") > 0);
        click(customize.getView().findViewById(R.id.add_path_no_data));
        EditRouteNameActivity name = open(EditRouteNameActivity.class, shadowOf(main).getNextStartedActivity());
        name.et_name.setText("Ridge walk");
        click(name.findViewById(R.id.tv_next));
        MapEditActivity editor = open(MapEditActivity.class, shadowOf(name).getNextStartedActivity());
        // Two taps give two points, which the editor joins into a single line.
        editor.gesturesPlugin.performMapClick(Point.fromLngLat(114.2, 22.35));
        editor.gesturesPlugin.performMapClick(Point.fromLngLat(114.21, 22.36));
        idle();
        assertEquals(1, editor.linesSet.getLines().size());
        click(editor.tv_save);
        waitFor("the editor to close", editor::isFinishing);
        assertTrue(server.requests("app/tripRoutePlan").get(0).contains("Ridge walk"));
        // Reloads the list by hand so the route saved in the editor is fetched again.
        customize.tripRoutePlanList();
        waitFor("my route in the list", () -> customize.mList.size() == 1);
        assertEquals("Ridge walk", customize.mList.get(0).getName());
        // With routes present, tv_add_trip starts the same name screen as the empty-state button.
        click(customize.tv_add_trip);
        assertEquals(EditRouteNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myRouteIsEditedUnderItsIdAndDeleted() {
        // The id is kept to show that editing updates the same route rather than adding a new one.
        String id = savedRoute("Old name");
        MainActivity main = main();
        RouteCustomizeFragment customize = openSheet(main.userMapFragment).customizeFragment;
        waitFor("my route in the list", () -> customize.mList.size() == 1);

        click(menu(customize.recyclerView, "Old name", main.getString(R.string.sos_plan_edit)));
        EditRouteNameActivity name = open(EditRouteNameActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Old name", name.et_name.getText().toString());
        name.et_name.setText("New name");
        click(name.findViewById(R.id.tv_next));
        MapEditActivity editor = open(MapEditActivity.class, shadowOf(name).getNextStartedActivity());
        // The editor opens with the saved route already drawn as one line.
        assertEquals(1, editor.linesSet.getLines().size());
        click(editor.tv_save);
        waitFor("the editor to close", editor::isFinishing);
        customize.tripRoutePlanList();
        waitFor("the renamed route", () -> "New name".equals(customize.mList.get(0).getName()));
        assertEquals(id, customize.mList.get(0).getId());
        assertEquals(1, customize.mList.size());

        click(menu(customize.recyclerView, "New name", main.getString(R.string.sos_plan_delete)));
        positive();
        waitFor("the emptied list", () -> customize.mList.isEmpty());
        // Exactly one DELETE was sent, for the one route deleted here.
        assertEquals(1, server.requests("app/tripRoutePlan").stream().filter(r -> r.startsWith("DELETE")).count());
    }

    @Test
    public void myRouteBeingEditedIsKeptWhenARotationRecreatesTheScreen() {
        savedRoute("Old name");
        MainActivity main = main();
        RouteCustomizeFragment customize = openSheet(main.userMapFragment).customizeFragment;
        waitFor("my route in the list", () -> customize.mList.size() == 1);
        click(menu(customize.recyclerView, "Old name", main.getString(R.string.sos_plan_edit)));
        // Built through an ActivityController so the test can call recreate, which rebuilds the
        // screen as a rotation would.
        ActivityController<EditRouteNameActivity> screen =
                Robolectric.buildActivity(EditRouteNameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        screen.recreate();
        idle();
        EditRouteNameActivity name = screen.get();
        // After the rebuild, the title still says edit and the name field still holds the route's
        // name, which PlanManager also keeps.
        assertEquals(name.getString(R.string.edit_route), name.tvTitleBase.getText().toString());
        assertEquals("Old name", name.et_name.getText().toString());
        assertEquals("Old name", PlanManager.getInstance().getBean().getName());
    }

    @Test
    public void aRouteShownOnTheMapCanBeNeitherEditedNorDeleted() {
        savedRoute("Shown route");
        MainActivity main = main();
        RouteCustomizeFragment customize = openSheet(main.userMapFragment).customizeFragment;
        waitFor("my route in the list", () -> customize.mList.size() == 1);
        // Showing the route on the map is what blocks the edit and delete below.
        click(row(customize.recyclerView, "Shown route"));
        assertEquals(1, main.userMapFragment.planPolylineAnnotationManager.getAnnotations().size());

        click(menu(customize.recyclerView, "Shown route", main.getString(R.string.sos_plan_edit)));
        assertEquals(main.getString(R.string.sos_not_allowed_operate), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        // Clearing the toast stops the next assertion from passing on the toast left by the edit.
        ShadowToast.reset();
        click(menu(customize.recyclerView, "Shown route", main.getString(R.string.sos_plan_delete)));
        assertEquals(main.getString(R.string.sos_not_allowed_operate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCopiedRecommendedTrailGetsItsNameWithTheTime() {
        MainActivity main = main();
        RecyclerView list = openSheet(main.userMapFragment).recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        click(findIn(itemOf(list, row(list, TRAIL)), R.id.tv_copy));
        EditRouteNameActivity name = open(EditRouteNameActivity.class, shadowOf(main).getNextStartedActivity());
        // The copy's suggested name is the trail's name followed by a space and more text.
        assertTrue(name.et_name.getText().toString().startsWith(TRAIL + " "));
        click(name.findViewById(R.id.tv_next));
        MapEditActivity editor = open(MapEditActivity.class, shadowOf(name).getNextStartedActivity());
        assertTrue(editor.linesSet.getLines().size() > 0);
        click(editor.tv_save);
        waitFor("the editor to close", editor::isFinishing);
        assertTrue(server.requests("app/tripRoutePlan").get(0).contains(TRAIL));
    }

    @Test
    public void theRouteEditorRefusesAnEmptyNameAndARouteWithoutSegment() {
        // Opened with a bare intent; an empty name is refused with a toast and no editor starts.
        EditRouteNameActivity name = open(EditRouteNameActivity.class, intent());
        name.et_name.setText("");
        click(name.findViewById(R.id.tv_next));
        assertEquals(name.getString(R.string.sos_trail_name_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(name).getNextStartedActivity() == null);

        // The editor is opened directly with a name extra.
        MapEditActivity editor = open(MapEditActivity.class, intent().putExtra("name", "One point"));
        // A single point cannot make a segment, so the save is refused and no route request
        // reaches the server.
        editor.gesturesPlugin.performMapClick(Point.fromLngLat(114.2, 22.35));
        idle();
        click(editor.tv_save);
        assertEquals(editor.getString(R.string.sos_please_draw_route), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("app/tripRoutePlan"));
    }

    @Test
    public void aRouteNameTakesCjkPunctuationKanaAndHangulButNoEmoji() {
        EditRouteNameActivity name = open(EditRouteNameActivity.class, intent());
        name.et_name.setText("大帽山。“晨行”…かな한국，！");
        assertEquals("大帽山。“晨行”…かな한국，！", name.et_name.getText().toString());
        // An emoji typed after it is not let in.
        name.et_name.getText().append("😀");
        // The text is unchanged because the field's filter drops the appended emoji while keeping
        // the CJK, kana and hangul typed before it.
        assertEquals("大帽山。“晨行”…かな한국，！", name.et_name.getText().toString());
    }

    @Test
    public void anImportedGpxTrackOpensTheEditorAndAnUnreadableFileIsRefused() throws Exception {
        MainActivity main = main();
        RouteCustomizeFragment customize = openSheet(main.userMapFragment).customizeFragment;
        waitFor("the empty list of my routes", () -> server.requestCount("app/tripRoutePlan/list") > 0);

        // Text that is not GPX ends in the parser error toast and starts no screen.
        importFile(main, customize, "not a gpx file");
        waitFor("the parse error", () -> main.getString(R.string.trail_add_path_import_GPX_parser_error).equals(ShadowToast.getTextOfLatestToast()));

        // A track with three points, which the import is expected to keep as three GPX points.
        importFile(main, customize, "<?xml version=\"1.0\"?><gpx><trk><name>Dragon's Back</name><trkseg>"
                + "<trkpt lat=\"22.24\" lon=\"114.24\"></trkpt><trkpt lat=\"22.23\" lon=\"114.25\"></trkpt>"
                + "<trkpt lat=\"22.22\" lon=\"114.25\"></trkpt></trkseg></trk></gpx>");
        // peek leaves the intent in the queue, so getNextStartedActivity on the next line still
        // finds it.
        waitFor("the route name screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EditRouteNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, PlanManager.getInstance().getGpxBean().gpxPointList.size());
    }

    @Test
    public void aRouteOfAPastTripIsInTheHistoryAndCanBeDeleted() {
        JsonObject trip = new JsonObject();
        trip.addProperty("name", "Sunday walk");
        trip.addProperty("routeName", "Sunday route");
        trip.addProperty("routePlanText", ROUTE);
        server.tripMade("+852", "51234567", trip);
        MainActivity main = main();
        RouteHistoryFragment history = openSheet(main.userMapFragment).historyFragment;
        waitFor("the route history", () -> history.mList.size() == 1);
        assertEquals("Sunday route", history.mList.get(0).getName());

        // Called directly instead of through the row's swipe menu; the confirm dialog follows.
        history.showDeleteHistoryRoute(history.mList.get(0));
        positive();
        waitFor("the emptied history", () -> history.mList.isEmpty());
        assertEquals(1, server.requestCount("app/tripRoutePlan/deleteHistoryRoute"));
    }

    @Test
    public void aPlannedTripWithATrailIsSavedAndListedInTheTripsTab() {
        MainActivity main = main();
        // Index 2 switches to the trips tab, so its fragment loads the trip list.
        main.onNavigateItemSelected(2);
        TripFragment trips = main.tripFragment;
        waitFor("the empty trip list", () -> server.requestCount("app/trip/list") > 0);
        AddTripActivity add = open(AddTripActivity.class, intent());
        add.etName.setText("Saturday hike");
        chooseHiking(add);
        click(add.rl_choose_trail_bg);
        // The trail picker is started for a result, and its result is later delivered by hand.
        Intent toSelect = shadowOf(add).getNextStartedActivityForResult().intent;
        RouteSelectActivity select = open(RouteSelectActivity.class, toSelect);
        RecyclerView list = select.recommendFragment.recyclerView;
        click(row(list, "MacLehose Trail"));
        click(row(list, TRAIL));
        // c_save confirms the tapped trail and finishes the picker with it in its result intent.
        click(select.recommendFragment.getView().findViewById(R.id.c_save));
        assertTrue(select.isFinishing());
        // Passes the picker's own result intent back, as the framework would when the picker
        // returns.
        shadowOf(add).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(TRAIL, add.tv_choose_trail.getText().toString());
        click(add.next);
        waitFor("the trip to be saved", add::isFinishing);
        // The trip list is expected to reload on its own once the new trip is saved.
        waitFor("the planned trip in the list", () -> trips.data.size() == 1);
        assertEquals("Saturday hike", trips.data.get(0).getName());
        assertEquals(TRAIL, trips.data.get(0).getRouteName());
    }

    @Test
    public void aPlannedTripsTrailCanBeOneOfMyRoutesOrOfAPastTrip() {
        savedRoute("Mine");
        JsonObject trip = new JsonObject();
        trip.addProperty("name", "Last week");
        trip.addProperty("routeName", "Walked first");
        trip.addProperty("routePlanText", ROUTE);
        server.tripMade("+852", "51234567", trip);
        trip.addProperty("routeName", "Walked before");
        server.tripMade("+852", "51234567", trip);

        RouteSelectActivity select = open(RouteSelectActivity.class, intent());
        // The my-routes tab loads at once; tapping a row returns it as "result" and finishes the
        // picker without a save step.
        waitFor("my routes", () -> select.customizeFragment.mList.size() == 1);
        click(row(select.customizeFragment.recyclerView, "Mine"));
        assertTrue(select.isFinishing());
        assertEquals("Mine", ((EditRouteRowBean) shadowOf(select).getResultIntent().getSerializableExtra("result")).getName());

        RouteSelectActivity again = open(RouteSelectActivity.class, intent());
        // The history tab's list loads before its tab is selected.
        waitFor("the route history", () -> again.historyFragment.mList.size() == 2);
        again.tabLayout.getTabAt(2).select();
        again.et_search.setText("before");
        click(row(again.historyFragment.recyclerView, "Walked before"));
        EditRouteRowBean chosen = (EditRouteRowBean) shadowOf(again).getResultIntent().getSerializableExtra("result");
        assertEquals("Walked before", chosen.getName());
        assertEquals("2", chosen.getRouteCreateType());
        // The point list is built from ROUTE's two waypoints.
        assertEquals(2, chosen.getPointList().size());
    }

    /** A planned hike "Monday hike" on the Ridge route, from start to end, opened for editing from the trips tab. */
    private AddTripActivity editPlanned(String start, String end) {
        TripBean planned = new TripBean();
        planned.setName("Monday hike");
        planned.setType("1");
        planned.setPlanStartTime(start);
        planned.setPlanEndTime(end);
        planned.setTotalTime("02:00");
        planned.setRouteName("Ridge");
        planned.setRouteCreateType("1");
        planned.setRoutePlanText(ROUTE);
        // A one-element array, because the lambda can only capture effectively final locals; the
        // observer sets it on success.
        boolean[] saved = {false};
        // Saves the trip through the app's own Api, so it is on the server before the trips tab
        // loads.
        Api.getInstance(RuntimeEnvironment.getApplication()).addTrip(observer(() -> saved[0] = true), planned);
        waitFor("the planned trip", () -> saved[0]);

        MainActivity main = main();
        main.onNavigateItemSelected(2);
        TripFragment trips = main.tripFragment;
        waitFor("the planned trip in the list", () -> trips.data.size() == 1);
        // lin_detail in the trip's list item opens it for editing in AddTripActivity.
        click(findIn(itemOf(trips.recyclerView, row(trips.recyclerView, "Monday hike")), R.id.lin_detail));
        AddTripActivity edit = open(AddTripActivity.class, shadowOf(main).getNextStartedActivity());
        // The route is loaded into chooseBean asynchronously after the screen opens.
        waitFor("the trip's route", () -> edit.chooseBean != null);
        return edit;
    }

    @Test
    public void aPlannedTripOpensForEditingWithItsTrail() {
        AddTripActivity edit = editPlanned("2099-01-01 10:00:00", "2099-01-01 12:00:00");
        assertEquals("Monday hike", edit.etName.getText().toString());
        assertEquals("Ridge", edit.chooseBean.getName());
        assertEquals(2, edit.chooseBean.getPointList().size());
    }

    @Test
    public void aPlannedTripMovedToALaterStartKeepsItsDuration() {
        // A day 30 days ahead, using 86,400,000 ms per day, so that both 10:00 and 11:00 on it are
        // still in the future.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L));
        AddTripActivity edit = editPlanned(day + " 10:00:00", day + " 12:00:00");
        click(edit.startTime);
        // The picker opens on the trip's start; the user turns its hour wheel to 11.
        ((android.widget.NumberPicker) edit.startDatePicker.getWheelLayout().getTimeWheelLayout().getChildAt(0)).setValue(11);
        click(edit.startDatePicker.getOkView());
        // The two-hour length is kept: moving the start from 10:00 to 11:00 moves the end from
        // 12:00 to 13:00.
        assertEquals(day + " 13:00", edit.endTime.getText().toString());
        click(edit.next);
        waitFor("the trip to be saved", edit::isFinishing);
        // Index 1, because the first app/trip/save request is the one editPlanned made to create
        // the trip.
        String saved = server.requests("app/trip/save").get(1);
        assertTrue(saved, saved.contains("\"planStartTime\":\"" + day + " 11:00:00\"") && saved.contains("\"planEndTime\":\"" + day + " 13:00:00\""));
    }

    @Test
    public void aPlannedTripNeedsANameTimesAndForHikingATrail() {
        AddTripActivity add = open(AddTripActivity.class, intent());
        // Each press of next names the first missing item, in this order: name, start time, total
        // time, end time, end after start, then trail.
        click(add.next);
        assertEquals(add.getString(R.string.trip_name_input), ShadowToast.getTextOfLatestToast());
        add.etName.setText("Evening walk");
        click(add.next);
        assertEquals(add.getString(R.string.trip_start_time_select), ShadowToast.getTextOfLatestToast());

        // The picker opens on now, which is already past when it is confirmed.
        click(add.startTime);
        click(add.startDatePicker.getOkView());
        assertEquals(add.getString(R.string.trip_start_toast), ShadowToast.getTextOfLatestToast());

        // The start is typed straight into the field, past the picker's check.
        add.startTime.setText("2099-01-01 10:00");
        click(add.next);
        assertEquals(add.getString(R.string.trip_total_time_select), ShadowToast.getTextOfLatestToast());
        add.tv_total_time.setText("01:00");
        click(add.next);
        assertEquals(add.getString(R.string.trip_end_time_select), ShadowToast.getTextOfLatestToast());
        // Sets the dates the form compares along with the text it shows. An end at 09:00 before a
        // start at 10:00 is refused.
        add.startDate = com.ixrotix.user.util.TimeUtil.parseServerTime("2099-01-01 10:00:00", null);
        add.endDate = com.ixrotix.user.util.TimeUtil.parseServerTime("2099-01-01 09:00:00", null);
        add.endTime.setText("2099-01-01 09:00");
        click(add.next);
        assertEquals(add.getString(R.string.trip_end_toast), ShadowToast.getTextOfLatestToast());
        // With the end moved to 11:00, only the trail is still missing.
        add.endDate = com.ixrotix.user.util.TimeUtil.parseServerTime("2099-01-01 11:00:00", null);
        chooseHiking(add);
        click(add.next);
        assertEquals(add.getString(R.string.sos_choose_a_trail), ShadowToast.getTextOfLatestToast());
        // Back from the trail picker with no trail clears the form.
        click(add.rl_choose_trail_bg);
        Intent toSelect = shadowOf(add).getNextStartedActivityForResult().intent;
        RouteSelectActivity select = open(RouteSelectActivity.class, toSelect);
        click(select.tv_back);
        shadowOf(add).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("", add.startTime.getText().toString());
        assertEquals("", add.tv_total_time.getText().toString());
        // None of the refused steps sent a save request.
        assertEquals(0, server.requestCount("app/trip/save"));
    }

    // ---- helpers ----

    /** What a trip's start checks: the permissions, GPS, no battery optimisation, a registered user inside the rescue area. */
    private static void readyToStartATrip() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The location, background location and notification permissions the trip start asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserManager.getInstance().setIdentityStatus(IdentityStatus.REGISTERED);
        UserManager.getInstance().setWifiName("RescueWifi");
        UserManager.getInstance().setWifiPassword("rescue-pass");
        // Placed on the routes' first waypoint, 22.35 and 114.2.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.35);
        here.setLongitude(114.2);
        UserManager.getInstance().setCurrentLocation(here);
    }

    private MainActivity main() {
        return open(MainActivity.class, intent());
    }

    /** A route of the user's, saved as MapEditActivity saves one; returns its id. */
    private String savedRoute(String name) {
        EditRouteRowBean route = new EditRouteRowBean();
        route.setName(name);
        route.setRouteName(name);
        route.setType("1");
        // Each end appears twice, as waypoint "1" and as "0", giving the four points that the
        // drawn trip line is expected to have.
        route.setRoutePlan("[{\"longitude\":\"114.2\",\"latitude\":\"22.35\",\"isWaypoint\":\"1\"},"
                + "{\"longitude\":\"114.2\",\"latitude\":\"22.35\",\"isWaypoint\":\"0\"},"
                + "{\"longitude\":\"114.21\",\"latitude\":\"22.36\",\"isWaypoint\":\"0\"},"
                + "{\"longitude\":\"114.21\",\"latitude\":\"22.36\",\"isWaypoint\":\"1\"}]");
        return answer("the saved route", observer -> Api.getInstance(RuntimeEnvironment.getApplication()).tripRoutePlan(observer, route));
    }

    /**
     * Runs done on success; any error fails the test with the error's text.
     */
    private static <T> BaseSingleObserver<T> observer(Runnable done) {
        return new BaseSingleObserver<T>() {
            @Override
            public void onSuccessful(T response) {
                done.run();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                fail(String.valueOf(e));
            }
        };
    }

    /** The swipe-menu item of a list's row. */
    private static View menu(RecyclerView list, String rowText, String menuText) {
        // Unlike row, the climb here has no stop at the item's root, so the menu text must sit
        // under a view that has a click listener.
        View item = itemOf(list, row(list, rowText));
        View found = textIn(item, menuText);
        assertNotNull(menuText, found);
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static void chooseHiking(AddTripActivity add) {
        click(add.rl_choose_type_bg);
        // The trip type dialog is found under the tag "MainActivity" in the add screen's fragment
        // manager; its tv_start_trip_type is expected to pick hiking.
        androidx.fragment.app.DialogFragment types = (androidx.fragment.app.DialogFragment) add.getSupportFragmentManager().findFragmentByTag("MainActivity");
        click(types.getView().findViewById(R.id.tv_start_trip_type));
        assertEquals(com.ixrotix.user.bean.enums.TripTypeStatus.HIKING, add.tripTypeStatus);
    }

    /**
     * Tapping iv_path shows the sheet, which is then read from its static field. freshRouteState
     * resets that field, so the sheet of an earlier test is never returned.
     */
    private static PathBottomDialogFragment openSheet(UserMapFragment map) {
        click(map.iv_path);
        PathBottomDialogFragment sheet = PathBottomDialogFragment.pathBottomDialogFragment;
        assertNotNull(sheet);
        assertTrue(sheet.isAdded());
        return sheet;
    }

    private void importFile(MainActivity main, RouteCustomizeFragment customize, String content) throws Exception {
        // A temporary file carries the content, and its file URI is handed back as the picker's
        // answer.
        File file = File.createTempFile("route", ".gpx");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        customize.gpxLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker intent is also dropped from the plain started list, so a later
        // getNextStartedActivity returns the screen the import opens.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void positive() {
        // Fails when no dialog has been shown; otherwise presses tv_positive on the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(R.id.tv_positive));
    }

    /**
     * Fails unless a listener handled the click, then idles so its posted work finishes.
     */
    private static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    /** The row of a list that shows the text, after laying the list out. */
    private static View row(RecyclerView list, String text) {
        // Idles first so that pending adapter changes, such as a search filter, reach the list.
        idle();
        // Measures and lays out at a fixed 1080 by 4000 size so the RecyclerView creates its child
        // rows, which the test would otherwise lack.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = textIn(list.getChildAt(i), text);
            if (found != null) {
                View clickable = found;
                // Climbs to the nearest view with a click listener, stopping at the item's root,
                // so a row with no listener returns that root.
                while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View && clickable != list.getChildAt(i)) {
                    clickable = (View) clickable.getParent();
                }
                return clickable;
            }
        }
        // On failure, the message lists the item count and the texts of each laid-out row.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(texts(list.getChildAt(i))).append(" | ");
        }
        fail("no row " + text + " among " + list.getAdapter().getItemCount() + ": " + shown);
        return null;
    }

    private static View itemOf(RecyclerView list, View inRow) {
        // inRow must lie inside the list, since the climb stops only at a direct child of it.
        View v = inRow;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View findIn(View item, int id) {
        return item.findViewById(id);
    }

    /**
     * Collects the texts depth first, each followed by a comma, for the failure message in row.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ",";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Depth first, returning the first match. contentEquals compares the characters only, so a
     * styled CharSequence still matches.
     */
    private static View textIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
