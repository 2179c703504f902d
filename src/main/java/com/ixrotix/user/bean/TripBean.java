/*
 * Carries one trip's data: planned and actual times, planned and real start and end points with
 * coordinates held as strings, route and route-plan fields, status, flags and an encrypted
 * coordinate string. getCoordinatesVOList is the only logic. It decrypts tripCoordinatesStr with
 * AesEncryptionUtils and parses the JSON with Gson into a list of TripCoordinates, which is the
 * same list-to-JSON-to-encrypted form that TrailBean produces. The other members are plain
 * accessors with no checks, and toString dumps every field for logging.
 */
package com.ixrotix.user.bean;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotix.user.bean.enums.TripStatus;
import com.ixrotix.user.util.AesEncryptionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripBean implements Serializable {

    /**
     * Boxed, so the id is null until set; uid below is a primitive and defaults to 0.
     */
    private Integer id;
    private String name; // 名称
    private String planEndTime; // 计划结束时间
    private String planStartTime; // 计划开始时间
    private String endPointName; // 终点名称
    private String startPointName; // 起点名称
    private String remark; // 备注
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private String totalTime; // 总耗时

    private String realEndLon;
    private String realEndLat;
    private String realEndPointName;
    private String realStartLat;
    private String realStartLon;
    private String realStartPointName;
    /**
     * transient keeps the bitmap out of Java serialization, and Gson skips transient fields by
     * default, so a deserialized or parsed TripBean has a null snapshot.
     */
    private transient Bitmap snapShot;
    private boolean quickTripFlag;
    /**
     * Null until a status is set.
     */
    private TripStatus status;


    /**
     * Route and route-plan identifiers, names and types are plain strings; the plural Ids fields
     * are neither split nor checked here.
     */
    private String routePlanId;
    private String routePlanIds;
    private String routePlanName;
    private String routePlanType;
    private String routePlanText;
    private String routeCreateId;
    private String routeCreateType;
    private String routeName;
    private String routeId;
    private String routeIds;
    private String routeType;

    /**
     * Latitudes and longitudes are kept as text; any numeric parsing is left to callers.
     */
    private String endPointLat; // 终点纬度
    private String endPointLon; // 终点经度

    private String startPointLat; // 起点纬度
    private String startPointLon; // 起点经度

    private String type;
    /**
     * Expected to hold encrypted JSON that getCoordinatesVOList can decrypt; text that does not
     * decrypt and parse to a non-empty list makes that method return an empty list.
     */
    private String tripCoordinatesStr;  // 地址信息
    private int uid;


    private String tripInquiryTime; // 行程咨询时间
    private String pauseTimePeriod; // 行程暂离时段
    private String pauseTimePoint; // 用户暂离时是否要传递坐标点


    /**
     * Builds a new list on each call, so callers may change the result without affecting this
     * bean; the encrypted string stays the only stored form of the coordinates.
     */
    public List<TripCoordinates> getCoordinatesVOList() {
        List<TripCoordinates> coordinatesVOList = new ArrayList<>();
        // A null tripCoordinatesStr throws NullPointerException on isEmpty(), and the catch below
        // turns that into an empty result.
        try {
            // An empty string skips decryption and returns the empty default list.
            if (!tripCoordinatesStr.isEmpty()) {
                Gson gson = new Gson();
                String trip = AesEncryptionUtils.decrypt(tripCoordinatesStr);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // TripCoordinates objects instead of untyped maps.
                List<TripCoordinates> parsed = gson.fromJson(trip, new TypeToken<List<TripCoordinates>>() {
                }.getType());
                // A JSON null or "[]" leaves the empty default in place, so the method returns an
                // empty list rather than null.
                if (parsed != null && !parsed.isEmpty()) {
                    coordinatesVOList = parsed;
                }
            }
        } catch (Exception e) {
            // Decryption and parse failures are only printed; the caller still gets an empty list
            // and cannot tell a failure from a trip with no coordinates.
            e.printStackTrace();
        }

        return coordinatesVOList;
    }

    @Override
    public String toString() {
        // Prints tripCoordinatesStr in its encrypted form, and prints snapShot through Bitmap's
        // own toString rather than its contents.
        final StringBuilder sb = new StringBuilder("TripBean{");
        sb.append("id=").append(id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", planEndTime='").append(planEndTime).append('\'');
        sb.append(", planStartTime='").append(planStartTime).append('\'');
        sb.append(", endPointName='").append(endPointName).append('\'');
        sb.append(", startPointName='").append(startPointName).append('\'');
        sb.append(", remark='").append(remark).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", totalTime='").append(totalTime).append('\'');
        sb.append(", realEndLon='").append(realEndLon).append('\'');
        sb.append(", realEndLat='").append(realEndLat).append('\'');
        sb.append(", realEndPointName='").append(realEndPointName).append('\'');
        sb.append(", realStartLat='").append(realStartLat).append('\'');
        sb.append(", realStartLon='").append(realStartLon).append('\'');
        sb.append(", realStartPointName='").append(realStartPointName).append('\'');
        sb.append(", snapShot=").append(snapShot);
        sb.append(", quickTripFlag=").append(quickTripFlag);
        sb.append(", status=").append(status);
        sb.append(", routePlanId='").append(routePlanId).append('\'');
        sb.append(", routePlanIds='").append(routePlanIds).append('\'');
        sb.append(", routePlanName='").append(routePlanName).append('\'');
        sb.append(", routePlanType='").append(routePlanType).append('\'');
        sb.append(", routePlanText='").append(routePlanText).append('\'');
        sb.append(", routeCreateId='").append(routeCreateId).append('\'');
        sb.append(", routeCreateType='").append(routeCreateType).append('\'');
        sb.append(", routeName='").append(routeName).append('\'');
        sb.append(", routeId='").append(routeId).append('\'');
        sb.append(", routeIds='").append(routeIds).append('\'');
        sb.append(", routeType='").append(routeType).append('\'');
        sb.append(", endPointLat='").append(endPointLat).append('\'');
        sb.append(", endPointLon='").append(endPointLon).append('\'');
        sb.append(", startPointLat='").append(startPointLat).append('\'');
        sb.append(", startPointLon='").append(startPointLon).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", tripCoordinatesStr='").append(tripCoordinatesStr).append('\'');
        sb.append(", uid=").append(uid);
        sb.append(", tripInquiryTime='").append(tripInquiryTime).append('\'');
        sb.append(", pauseTimePeriod='").append(pauseTimePeriod).append('\'');
        sb.append(", pauseTimePoint='").append(pauseTimePoint).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the end latitude as stored, possibly null; no conversion is done.
     */
    public String getEndPointLat() {
        return endPointLat;
    }

    public String getEndPointLon() {
        return endPointLon;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * May return null, since id is an Integer with no default.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPauseTimePeriod() {
        return pauseTimePeriod;
    }

    public String getPauseTimePoint() {
        return pauseTimePoint;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getRealEndLat() {
        return realEndLat;
    }

    public String getRealEndLon() {
        return realEndLon;
    }

    public String getRealEndPointName() {
        return realEndPointName;
    }

    public String getRealStartLat() {
        return realStartLat;
    }

    public String getRealStartLon() {
        return realStartLon;
    }

    public String getRealStartPointName() {
        return realStartPointName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRouteCreateId() {
        return routeCreateId;
    }

    public String getRouteCreateType() {
        return routeCreateType;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteIds() {
        return routeIds;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRoutePlanId() {
        return routePlanId;
    }

    public String getRoutePlanIds() {
        return routePlanIds;
    }

    public String getRoutePlanName() {
        return routePlanName;
    }

    public String getRoutePlanText() {
        return routePlanText;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public String getRouteType() {
        return routeType;
    }

    /**
     * Returns null after Java deserialization or Gson parsing, because the field is transient.
     */
    public Bitmap getSnapShot() {
        return snapShot;
    }

    public String getStartPointLat() {
        return startPointLat;
    }

    public String getStartPointLon() {
        return startPointLon;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns null until a status is set.
     */
    public TripStatus getStatus() {
        return status;
    }

    /**
     * Returns the stored text as given; it is not computed from startTime and endTime.
     */
    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Returns the encrypted form; use getCoordinatesVOList for the decoded points.
     */
    public String getTripCoordinatesStr() {
        return tripCoordinatesStr;
    }

    public String getTripInquiryTime() {
        return tripInquiryTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns 0 when no uid has been set.
     */
    public int getUid() {
        return uid;
    }

    /**
     * Bean-style boolean getter; it returns false until setQuickTripFlag(true) is called.
     */
    public boolean isQuickTripFlag() {
        return quickTripFlag;
    }

    /**
     * Takes the latitude as text; no range or format check is done.
     */
    public void setEndPointLat(String endPointLat) {
        this.endPointLat = endPointLat;
    }

    public void setEndPointLon(String endPointLon) {
        this.endPointLon = endPointLon;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A null id is accepted and stays null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored as given; the period text is not parsed here.
     */
    public void setPauseTimePeriod(String pauseTimePeriod) {
        this.pauseTimePeriod = pauseTimePeriod;
    }

    public void setPauseTimePoint(String pauseTimePoint) {
        this.pauseTimePoint = pauseTimePoint;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setQuickTripFlag(boolean quickTripFlag) {
        this.quickTripFlag = quickTripFlag;
    }

    public void setRealEndLat(String realEndLat) {
        this.realEndLat = realEndLat;
    }

    public void setRealEndLon(String realEndLon) {
        this.realEndLon = realEndLon;
    }

    public void setRealEndPointName(String realEndPointName) {
        this.realEndPointName = realEndPointName;
    }

    public void setRealStartLat(String realStartLat) {
        this.realStartLat = realStartLat;
    }

    public void setRealStartLon(String realStartLon) {
        this.realStartLon = realStartLon;
    }

    public void setRealStartPointName(String realStartPointName) {
        this.realStartPointName = realStartPointName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRouteCreateId(String routeCreateId) {
        this.routeCreateId = routeCreateId;
    }

    public void setRouteCreateType(String routeCreateType) {
        this.routeCreateType = routeCreateType;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteIds(String routeIds) {
        this.routeIds = routeIds;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRoutePlanId(String routePlanId) {
        this.routePlanId = routePlanId;
    }

    public void setRoutePlanIds(String routePlanIds) {
        this.routePlanIds = routePlanIds;
    }

    public void setRoutePlanName(String routePlanName) {
        this.routePlanName = routePlanName;
    }

    public void setRoutePlanText(String routePlanText) {
        this.routePlanText = routePlanText;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * Held only in memory; the bitmap is lost when the bean is serialized.
     */
    public void setSnapShot(Bitmap snapShot) {
        this.snapShot = snapShot;
    }

    /**
     * Like the end point, the value is stored as given without validation.
     */
    public void setStartPointLat(String startPointLat) {
        this.startPointLat = startPointLat;
    }

    public void setStartPointLon(String startPointLon) {
        this.startPointLon = startPointLon;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Accepts null, which clears the status.
     */
    public void setStatus(TripStatus status) {
        this.status = status;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Stores the value without checking it. getCoordinatesVOList decrypts and parses it only when
     * called, so a bad value shows up there as an empty list.
     */
    public void setTripCoordinatesStr(String tripCoordinatesStr) {
        this.tripCoordinatesStr = tripCoordinatesStr;
    }

    public void setTripInquiryTime(String tripInquiryTime) {
        this.tripInquiryTime = tripInquiryTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Primitive int, so the uid cannot be cleared to null, only set to another number.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
}
