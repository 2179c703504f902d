/*
 * Reads the bundled assets straight from the source tree and asserts on the parsed values. The
 * fastjson, Gson and Mapbox GeoJSON calls are chosen per file. asset is the single entry point for
 * file text; features, routes and assertProperties build on it. routes feeds three tests, and each
 * of them opens route_<dataId>.txt for every listed route, so a route entry without a matching
 * file fails all three. The asset directory is a relative path, so it resolves against the working
 * directory and the tests only find the files when run from the module directory.
 */
package com.ixrotix.user.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrotix.user.bean.FirstAidBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.bean.ThirdGroupBean;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfJoins;

/**
 * Parses each file under src/main/assets with the library calls its reader uses, and checks the
 * keys the app reads.
 */
public class AssetFormatTest {

    /**
     * Every route entry must hold each of these keys as non-empty text. fastjson's getString gives
     * null for an absent key, so a missing key fails by NullPointerException rather than by a
     * named assertion.
     */
    private static final String[] ROUTE_KEYS = {"dataId", "type", "NAME", "C_NAME", "START", "C_START", "DES", "C_DES"};
    /**
     * Each object in an AED feature's "datas" array must carry all of these keys. They contain
     * spaces and mixed case, and the lookup in aedDatas only finds them when matched exactly.
     */
    private static final String[] AED_KEYS = {"AED remark", "Detailed location of the AED installed SC",
            "Whether the AED can be used by anyone", "Detailed location of the AED installed TC", "Service Hour Remark",
            "Person who has access to the AED", "AED Name", "AED Address SC", "Ground level categories", "AED model",
            "AED brand", "AED Address TC", "Detailed location of the AED installed", "AED Name TC", "AED Address",
            "AED Name SC", "Person allowed to operate the AED"};

    // Same as JsonDataUtil.getJson: lines joined with nothing between them.
    private static String asset(String name) throws Exception {
        // readAllLines strips the line terminators. A line break inside a JSON string therefore
        // disappears instead of breaking the parse, the same as in the reader this mirrors.
        return String.join("", Files.readAllLines(Paths.get("src/main/assets", name), StandardCharsets.UTF_8));
    }

    private static List<Feature> features(String name) throws Exception {
        // The top level must be an object with a "features" array. Each element is turned back
        // into JSON text with getString and parsed again by Feature.fromJson, so every element
        // must be a complete GeoJSON Feature. An empty array fails with the file name as the
        // message.
        JSONArray jsonArray = JSON.parseObject(asset(name)).getJSONArray("features");
        List<Feature> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(Feature.fromJson(jsonArray.getString(i)));
        }
        assertFalse(name, list.isEmpty());
        return list;
    }

    /**
     * Every caller gives point layers, so the geometry must be a Point. Each listed property must
     * then be a non-empty string.
     */
    private static void assertProperties(Feature feature, String... keys) {
        assertTrue(feature.geometry() instanceof Point);
        for (String key : keys) {
            assertFalse(key, feature.getStringProperty(key).isEmpty());
        }
    }

    private static List<JSONObject> routes() throws Exception {
        List<JSONObject> routes = new ArrayList<>();
        // route_list.txt is an array of groups. Each group has both section names and a
        // "sectionData" array, and the routes are flattened into one list in file order. An entry
        // that is not an object fails with a ClassCastException.
        for (Object group : JSON.parseArray(asset("route_list.txt"))) {
            JSONObject g = (JSONObject) group;
            assertNotNull(g.getString("sectionName"));
            assertNotNull(g.getString("sectionName_EN"));
            for (Object route : g.getJSONArray("sectionData")) {
                routes.add((JSONObject) route);
            }
        }
        return routes;
    }

    /** PlanManager init: route_list.txt groups, then route_<dataId>.txt read with Gson. */
    @Test
    public void planManagerRouteListAndRouteFiles() throws Exception {
        List<JSONObject> routes = routes();
        // The lower bound of three only checks that the list is not cut short; it does not fix an
        // exact count.
        assertTrue(routes.size() >= 3);
        for (JSONObject route : routes) {
            for (String key : ROUTE_KEYS) {
                assertFalse(key, route.getString(key).isEmpty());
            }
            assertEquals("route", route.getString("type"));
            // The anonymous TypeToken subclass keeps List<PointBean> available at run time, so
            // Gson builds PointBean elements rather than maps.
            List<PointBean> points = new Gson().fromJson(asset("route_" + route.getString("dataId") + ".txt"),
                    new TypeToken<List<PointBean>>() {}.getType());
            // Both ends are inclusive: a route with 10 points passes, and one with 31 fails.
            assertTrue(points.size() >= 10 && points.size() <= 30);
            for (PointBean point : points) {
                // The parsed value is discarded. The check is that parseDouble does not throw on
                // the coordinate text.
                Double.parseDouble(point.getLatitude());
                Double.parseDouble(point.getLongitude());
                // The waypoint flag is stored as text, and every point in a built-in route must
                // hold "0".
                assertEquals("0", point.getIsWaypoint());
            }
        }
    }

    /** EditRouteRowBean, AddTripActivity, PlanManager.addOrRemoveSelectedRoute: fastjson into PointBean. */
    @Test
    public void routeFilesOpenedByName() throws Exception {
        for (JSONObject route : routes()) {
            // The same files go through fastjson here. get(0) on an empty list throws, so every
            // route file must have at least one point.
            List<PointBean> points = JSON.parseArray(asset("route_" + route.getString("dataId") + ".txt"), PointBean.class);
            assertNotNull(points.get(0).getLatitude());
            assertNotNull(points.get(points.size() - 1).getLongitude());
        }
    }

    /** PlanManager threads and LayerAnnotationDetailDialogFragment: hospitals, police stations, helplines. */
    @Test
    public void pointOfInterestLayers() throws Exception {
        for (Feature f : features("hkgs_hospitals.geojson")) {
            assertProperties(f, "NAME_EN", "NAME_SC", "NAME_TC", "ADDRESS_EN", "ADDRESS_SC", "ADDRESS_TC",
                    "NSEARCH02_EN", "NSEARCH02_TC");
        }
        for (Feature f : features("hkgs_police_station.json")) {
            assertProperties(f, "NAME_EN", "NAME_TC", "ADDRESS_EN", "ADDRESS_TC", "NSEARCH02_EN");
        }
        for (Feature f : features("hkgs_helpline_station.json")) {
            assertProperties(f, "No", "Address", "Address SC", "Address TC", "TYPE");
        }
    }

    /** PlanManager AED thread: every "datas" entry holds every key read with asString. */
    @Test
    public void aedDatas() throws Exception {
        for (Feature f : features("HKGS_Dataset_AED.geojson")) {
            assertTrue(f.geometry() instanceof Point);
            int n = 0;
            // get returns null for an absent key, so a missing key throws before assertNotNull
            // runs. getAsString also throws when the value is an object or an array.
            for (JsonElement element : f.properties().deepCopy().getAsJsonArray("datas")) {
                for (String key : AED_KEYS) {
                    assertNotNull(key, ((JsonObject) element).get(key).getAsString());
                }
                n++;
            }
            // n counts "datas" entries, so a feature with an empty array fails.
            assertTrue(n > 0);
        }
    }

    /** RescueAreaUtils: a JSON array of Polygons; trails inside, Macau outside. */
    @Test
    public void rescueArea() throws Exception {
        List<Polygon> polygons = new ArrayList<>();
        // The file is a JSON array of Polygon geometries. Each element is re-serialised with
        // toString for Polygon.fromJson, and the parts are joined into one MultiPolygon so that a
        // single inside call tests all of them.
        JSON.parseArray(asset("Geo-香港有效区域.json")).forEach(o -> polygons.add(Polygon.fromJson(o.toString())));
        MultiPolygon area = MultiPolygon.fromPolygons(polygons);
        // fromLngLat takes longitude first, then latitude.
        assertFalse(TurfJoins.inside(Point.fromLngLat(113.5439, 22.1987), area));
        for (JSONObject route : routes()) {
            for (PointBean p : JSON.parseArray(asset("route_" + route.getString("dataId") + ".txt"), PointBean.class)) {
                // Route files hold latitude and longitude as text, so each pair is parsed and
                // swapped into longitude-then-latitude order. Every point of every listed route
                // must fall inside one of the polygons.
                assertTrue(TurfJoins.inside(Point.fromLngLat(Double.parseDouble(p.getLongitude()),
                        Double.parseDouble(p.getLatitude())), area));
            }
        }
    }

    /** CreditsActivity: third_list.txt into ThirdGroupBean. */
    @Test
    public void credits() throws Exception {
        // Each group needs a non-empty name and detail. It must also start collapsed, since
        // isExpand is false straight after parsing.
        List<ThirdGroupBean> list = JSON.parseArray(asset("third_list.txt"), ThirdGroupBean.class);
        assertFalse(list.isEmpty());
        for (ThirdGroupBean bean : list) {
            assertFalse(bean.getGroupName().isEmpty());
            assertFalse(bean.getGroupDetail().isEmpty());
            assertFalse(bean.isExpand());
        }
    }

    /** FirstAidActivity: two sections per language; items into FirstAidBean; the detail page exists. */
    @Test
    public void firstAid() throws Exception {
        for (String lang : new String[]{"en", "sc", "tc"}) {
            JSONArray jsonArray = JSON.parseArray(asset("first_aid/first_aid_list_" + lang + ".json"));
            // Exactly two sections are allowed, and the loop below reads indexes 0 and 1 only.
            assertEquals(2, jsonArray.size());
            for (int i = 0; i < 2; i++) {
                JSONObject section = jsonArray.getJSONObject(i);
                assertFalse(section.getString("sectionName").isEmpty());
                JSONArray data = section.getJSONArray("sectionData");
                assertFalse(data.isEmpty());
                for (int n = 0; n < data.size(); n++) {
                    // Each item is re-serialised and parsed into FirstAidBean. Its type is text
                    // that must parse as an integer from 1 to 14 inclusive; non-numeric text
                    // throws NumberFormatException.
                    FirstAidBean bean = JSON.parseObject(data.getString(n), FirstAidBean.class);
                    int type = Integer.parseInt(bean.getType());
                    assertTrue(type >= 1 && type <= 14);
                    assertFalse(bean.getTitle().isEmpty());
                    assertFalse(bean.getDes().isEmpty());
                }
            }
        }
        // For the detail page, only existence as a regular file is checked, not its content.
        assertTrue(new File("src/main/assets/first_aid_html/aid.html").isFile());
    }
}
