/*
 * Decides whether a location lies outside the rescue area and whether the user should be warned
 * about it. The area is loaded once, when the class initializes, from a bundled JSON array of
 * GeoJSON polygons joined into one MultiPolygon. Each check tests a point against it with
 * TurfJoins.inside. State lives in the shared TripManager: the beyond flag, the user-acknowledged
 * flags and a counter of consecutive outside points, which the dialog check uses to ignore brief
 * excursions.
 */
package com.ixrotix.user.util;

import android.location.Location;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfJoins;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.TripManager;

import java.util.ArrayList;
import java.util.List;

public class RescueAreaUtils {
    /**
     * Union of all polygons from the asset; every check tests against it.
     */
    public static MultiPolygon multiPolygon;

    public static final TripManager tripManager = TripManager.getInstance();

    static {

        Log.d("RescueAreaUtils","rescueArea json name :  " + "Geo-香港有效区域.json");
        // Runs on first use of the class and needs the application object to be available; the
        // asset must hold a JSON array whose elements are GeoJSON polygons.
        String geoJson = JsonDataUtil.getJson(MyApplication.getApplication(), "Geo-香港有效区域.json");
        JSONArray jsonArray = JSON.parseArray(geoJson);
        List<Polygon> polygonList = new ArrayList<>();
        jsonArray.forEach(jsonObject -> polygonList.add(Polygon.fromJson(jsonObject.toString())));
        multiPolygon = MultiPolygon.fromPolygons(polygonList);
    }

    /**
     *
     * @return  true :beyond rescueArea,  false :in rescueArea
     */
    public static boolean checkBeyondRescueArea(Location location) {
        // A null location counts as inside and leaves the flags untouched.
        if (null == location) {
            return false;
        }
        //是否在【救援区域】
        boolean lastestPointInRescueArea = TurfJoins.inside(Point.fromLngLat(location.getLongitude(), location.getLatitude()), multiPolygon);
        // A single outside point is enough here, and this path sets no flags; only the inside path
        // clears both TripManager flags.
        if (!lastestPointInRescueArea) {
            // 超出
            return true;

        } else {
            // 没有超出救援区域
            tripManager.setBeyondRescueArea(false);
            tripManager.setUserKnowBeyondRescueArea(false);
            return false;
        }
    }




    /**
     * @return 是否要弹窗显示 true:beyond rescueArea and need alert,false:do not need to alert
     */
    public static boolean checkShowBeyondRescueAreaDialogInActivity(Location location) {
        if (null == location) {
            return false;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // 是否超过救援区
        boolean beyondRescueArea = tripManager.isBeyondRescueArea();
        // 用户知道超过救援区的操作选项
        boolean userKnowBeyondRescueArea = tripManager.isUserKnowBeyondRescueArea();


        //是否在【救援区域】
        boolean lastestPointInRescueArea = TurfJoins.inside(Point.fromLngLat(longitude, latitude), multiPolygon);
        // The two flags were captured above, before this call changes anything, so the checks
        // further down compare against the state left by the previous call.
        if (lastestPointInRescueArea) {
            //在【救援区域】
            tripManager.getContinuousExceedRescuePointCount().set(0);
            Log.d("RescueAreaUtils","进入救援区 超出救援区点数重置为0");
        } else {
            //不在【救援区域】
            if (tripManager.getContinuousExceedRescuePointCount().get() < 5) {
                // The counter stops at 5, the threshold, and a single inside point resets it to 0.
                tripManager.getContinuousExceedRescuePointCount().incrementAndGet();
            }
            Log.d("RescueAreaUtils","连续超出救援区点数 ："+ tripManager.getContinuousExceedRescuePointCount().get());
        }

        //连续超出的点数不足5个，视为在【救援区域】
          lastestPointInRescueArea =  tripManager.getContinuousExceedRescuePointCount().get() >= 5 ? false : true;
        // Example: with the counter at 3, an outside point makes it 4 and the point still counts
        // as inside. The next outside point makes it 5 and it now counts as outside, so 5
        // consecutive outside points are needed.
        Log.d("RescueAreaUtils","lastestPointInRescueArea: " + lastestPointInRescueArea);
        Log.d("RescueAreaUtils","userKnowBeyondRescueArea: " + userKnowBeyondRescueArea);
        // 连续的5个点不在救援区内，且用户没有点击过知道了，需要弹窗提醒，超出救援区。
        if (!userKnowBeyondRescueArea) {
            // While the user has not acknowledged, every call with the counter at 5 sets the
            // beyond flag and returns true, so the dialog request repeats on each outside point
            // until that acknowledgement flag becomes true.
            if (!lastestPointInRescueArea) {
                // 超出
                tripManager.setBeyondRescueArea(true);
                return true;
            }
        }

        // Coming back inside after being flagged clears all three flags, so the next excursion
        // needs 5 outside points again and warns anew.
        if (beyondRescueArea && lastestPointInRescueArea) {
            // 回到【救援区域】，重置
            tripManager.setBeyondRescueArea(false);
            tripManager.setUserKnowBeyondRescueArea(false);
            tripManager.setUserKnowBeyondRescueAreaSOSUnavailable(false);
            Log.d("RescueAreaUtils","return to the rescue area");
        }
        if (!beyondRescueArea && lastestPointInRescueArea) {
            Log.d("RescueAreaUtils","in the rescue area");
        }
        if (beyondRescueArea && !lastestPointInRescueArea && userKnowBeyondRescueArea) {
            Log.d("RescueAreaUtils","outside rescue area and user konw");
        }
        // Every path except the unacknowledged-outside one returns false, including the reset.
        return false;
    }


}
