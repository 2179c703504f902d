/*
 * Holds the state of the trip in progress as one process-wide instance, so every screen and the
 * location service read the same values. Nearly every scalar field is written to SPUtil storage by
 * its setter and read back in the constructor, so a restarted process resumes the trip. Recorded
 * track points live in two DbManger-backed lists: the full track, also mirrored as Mapbox Points
 * in currentPoints for drawing, and a queue still waiting to be uploaded, which is trimmed by
 * timestamp once a send succeeds. The planned route arrives as JSON text and is parsed into Points
 * and measured. Closing the alarm wipes alarm-related stored data and notifies a single listener,
 * and stopTrip resets the trip state in one pass.
 */
package com.ixrotix.user.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.util.CollectionUtils;
import com.mapbox.geojson.Point;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.bean.WaypointsSet;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.SosChatStatus;
import com.ixrotix.user.helper.DbManger;
import com.ixrotix.user.service.LocationService;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.SPUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * The fields are public, but only the setters write to SPUtil or the database, so assigning a
 * field directly changes it for this process only and the change is lost on restart.
 */
public class TripManager {
    //当前行程状态
    public boolean isTripping;
    //行程开始时间
    public String startTime;
    //行程开始点名称
    public String startPointName;
    //行程结束时间
    public String endTime;
    //行程结束点名称
    public String endPointName;
    //行程总时长
    public String totalTime;
    //预计时间
    public String planTime;
    /**
     * Persisted under PLAN_END_TIME and cleared to an empty string by stopTrip.
     */
    public String planEndTime;
    //行程id
    public int tripID;
    //位置上传时间间隔
    public int timeInterval;
    //当前行程轨迹的坐标点
    public List<com.ixrotix.user.bean.TripCoordinates> tripCoordinatesList;
    //行程轨迹的坐标点（Point）
    public List<Point> currentPoints;
    //待上传的行程坐标点
    public List<com.ixrotix.user.bean.TripCoordinates> sendCoordinatesList;
    //警报id
    public String alarmId;
    //当前时间有未取消的警报信息 true 标识有
    public boolean alarmCaching;
    /**
     * Quick-trip counterpart of alarmCaching, stored under its own key and reset to false by
     * stopTrip.
     */
    public boolean quickAlarmCaching;
    //暂停时间戳
    public String pauseTimestamp;
    //暂停时间总时长
    public String totalPauseDuration;
    //警告状态
    public AlarmStatus alarmStatus;
    //行程类型
    public String tripType;
    //行程开始点纬度
    public String startPointLat;
    //行程开始点经度
    public String startPointLon;
    //行程结束点纬度
    public String endPointLat;
    //行程结束点经度
    public String endPointLon;
    //真实结束点纬度
    public String realEndLat;
    //真实结束点经度
    public String realEndLon;
    //真实开始点纬度
    public String realStartLat;
    //真实开始点经度
    public String realStartLon;
    /**
     * Name of the real start point, paired with realStartLat and realStartLon.
     */
    public String realStartPointName;
    /**
     * Name of the real end point, paired with realEndLat and realEndLon.
     */
    public String realEndPointName;
    //计划路线的坐标点，以JSON文本保存
    public List<Point> tripPlanPointList;
    //计划路线长度
    public float tripLineLength;
    /**
     * Persisted under PLAN_START_TIME.
     */
    public String planStartTime;
    //行程查询时间
    public String tripInquiryTime;
    //从开始时间到查询时间的秒数
    public String actualTotalSecondTime;
    /**
     * Persisted under TRIP_NAME.
     */
    public String tripName;

    /**
     * The route fields below are plain strings, each stored under its own SPUtil key and reset to
     * an empty string by stopTrip.
     */
    public String routeId;
    public String routeIds;
    public String routeName;
    public String routeType;
    public String routePlanText;
    public String planRouteId;
    public String routeCreateType;
    public String routeCreateId;
    /**
     * Kept in memory only: the constructor does not read it back, so it is false again after a
     * process restart, and stopTrip leaves it as it is.
     */
    public boolean remoteControl;//远程开启
    /**
     * Kept in memory only and not cleared by stopTrip, so it is null after a restart and otherwise
     * keeps its last value.
     */
    public String alarmTime;
    public boolean quickTripCaching;
    /**
     * Stored under OVERTIME_REMINDED_CACHING, so the reminded flag survives a restart until
     * stopTrip clears it.
     */
    public boolean overtimeReminded;
    /**
     * The constructor falls back to 20 when nothing is stored, but stopTrip writes 0, so after a
     * stopped trip a restart reads 0 rather than 20.
     */
    public int alarmPower;
    public String alarmPointLat;
    public String alarmPointLon;
    public String hazardType;
    /**
     * Stored as the raw int passed to setSosChatStatus and turned back into the enum by
     * SosChatStatus.init.
     */
    public SosChatStatus sosChatStatus;
    // 是否已提醒用户超出救援区域
    public boolean userKnowBeyondRescueArea;
    // 是否已提醒用户超出救援区域且SOS不可用
    public boolean userKnowBeyondRescueAreaSOSUnavailable;
    // 是否超出救援区域
    public boolean beyondRescueArea;
    // 快照缓存
    public Bitmap snapShot;
    // 连续超出救援点的次数
    @Getter
    public AtomicInteger continuousExceedRescuePointCount;

    /**
     * Called from setAlarmStatus after the new state has been stored.
     */
    public interface AlarmStatusListener {
        void changed(AlarmStatus newAlarmStatus);
    }

    /**
     * One listener slot: assigning a new listener replaces the previous one.
     */
    public AlarmStatusListener alarmStatusListener;
    /**
     * Built while the instance is created, so the application context must already exist before
     * the first getInstance call.
     */
    public final SPUtil spUtil = new SPUtil(MyApplication.getContext());


    /**
     * Restores every persisted field. The order matters in one place: currentPoints is derived
     * from tripCoordinatesList, so the track must be loaded from the database first.
     */
    public TripManager() {
        isTripping = spUtil.get("IS_TRIPPING", false);
        startTime = spUtil.get("START_TIME", "");
        startPointName = spUtil.get("START_POINT_NAME", "");
        endTime = spUtil.get("END_TIME", "");
        endPointName = spUtil.get("END_POINT_NAME", "");
        totalTime = spUtil.get("TOTAL_TIME", "");
        planTime = spUtil.get("PLAN_TIME", "");
        planEndTime = spUtil.get("PLAN_END_TIME", "");
        tripInquiryTime = spUtil.get("TRIP_INQUIRY_TIME", "");
        actualTotalSecondTime = spUtil.get("ACTUAL_TOTAL_SECOND_TIME", "");
        tripID = spUtil.get("TRIP_ID", 0);
        timeInterval = spUtil.get("TIME_INTERVAL", 1);
        // Loaded here without the isValid filter that getCoordinates and setCoordinatesList apply.
        tripCoordinatesList = DbManger.getInstance(MyApplication.getContext()).getCoordinates();
        currentPoints = getCurrentPoints();
        sendCoordinatesList = DbManger.getInstance(MyApplication.getContext()).getSendCoordinates();
        // The stored ID is wrapped with String.valueOf before it is assigned.
        alarmId = String.valueOf(spUtil.get("ALARM_ID", ""));
        alarmCaching = spUtil.get("ALARM_CACHING", false);
        quickAlarmCaching = spUtil.get("QUICK_ALARM_CACHING", false);
        // The default is null rather than an empty string, matching the null that stopTrip writes.
        pauseTimestamp = spUtil.get("PAUSE_TIMESTAMP", (String) null);
        // The pause total is kept as a string, starting at "0".
        totalPauseDuration = spUtil.get("PAUSE_TIME_DURATION", "0");
        // The status is stored as an int and mapped back to the enum by AlarmStatus.init, with 0
        // as the default.
        alarmStatus = AlarmStatus.init(spUtil.get("ALARM_STATE", 0));
        tripType = spUtil.get("TRIP_TYPE", "");
        startPointLat = spUtil.get("START_POINT_LAT", "");
        startPointLon = spUtil.get("START_POINT_LON", "");
        endPointLat = spUtil.get("END_POINT_LAT", "");
        endPointLon = spUtil.get("END_POINT_LON", "");
        realEndLat = spUtil.get("REAL_END_LAT", "");
        realEndLon = spUtil.get("REAL_END_LON", "");
        realStartLat = spUtil.get("REAL_START_LAT", "");
        realStartLon = spUtil.get("REAL_START_LON", "");
        realStartPointName = spUtil.get("REAL_START_POINT_NAME", "");
        realEndPointName = spUtil.get("REAL_END_POINT_NAME", "");
        planStartTime = spUtil.get("PLAN_START_TIME", "");
        tripName = spUtil.get("TRIP_NAME", "");
        routeId = spUtil.get("ROUTE_ID", "");
        routeIds = spUtil.get("ROUTE_IDS", "");
        routeType = spUtil.get("ROUTE_TYPE", "");
        routeName = spUtil.get("ROUTE_NAME", "");
        routePlanText = spUtil.get("ROUTE_PLAN_TEXT", "");
        planRouteId = spUtil.get("PLAN_ROUTE_ID", "");
        routeCreateType = spUtil.get("ROUTE_CREATE_TYPE", "");
        routeCreateId = spUtil.get("ROUTE_CREATE_ID", "");
        quickTripCaching = spUtil.get("QUICK_TRIP_CACHING", false);
        overtimeReminded = spUtil.get("OVERTIME_REMINDED_CACHING", false);
        alarmPower = spUtil.get("ALARM_POWER", 20);
        alarmPointLat = spUtil.get("ALARM_POINT_LAT", "");
        alarmPointLon = spUtil.get("ALARM_POINT_LON", "");
        hazardType = spUtil.get("HAZARD_TYPE", "");
        sosChatStatus = SosChatStatus.init(spUtil.get("SHOW_SOS_CHAT_STATUS", 0));
        // 标记已告知用户超出救援区域
        userKnowBeyondRescueArea = spUtil.get("USER_KNOW_BEYOND_RESCUE_AREA", false);
        //标记已告知用户超出救援区域，且SOS会不可用
        userKnowBeyondRescueAreaSOSUnavailable = spUtil.get("USER_KNOW_BEYOND_RESCUE_AREA_SOS_UNAVAILABLE", false);
        // 是否超出救援区域
        beyondRescueArea = spUtil.get("BEYOND_RESCUE_AREA", false);
        // Wraps the stored count so callers can update it atomically through the Lombok getter.
        continuousExceedRescuePointCount = new AtomicInteger(spUtil.get("CONTINUOUS_EXCEED_RESCUE_POINT_COUNT", 0));

        // Rebuilds the planned route and its length from the stored JSON text;
        // setTripPlanPointListStr also writes that same text back to storage.
        String planRouteText = spUtil.get("PLAN_ROUTE_TEXT", "");
        if (!StringUtil.isEmpty(planRouteText)) {
            setTripPlanPointListStr(planRouteText);
        }
        // Recomputes the elapsed-seconds value when both times are known; a zero difference leaves
        // the stored value as it is.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(tripInquiryTime)) {
            long totalSecond = TimeUtil.dateDiff2(startTime, tripInquiryTime);
            if (totalSecond != 0) {
                setActualTotalSecondTime(String.valueOf(totalSecond));
            }
        }
    }

    // 单例线程安全策略-双重锁
    public volatile static TripManager instance;

    /**
     * Not persisted: a fresh empty set comes with each instance and stopTrip does not replace it.
     */
    public WaypointsSet waypointsSet = new WaypointsSet();

    /**
     * Double-checked locking: the unsynchronized null test avoids locking once the instance
     * exists, and the volatile field ensures other threads see a fully constructed object.
     */
    public static TripManager getInstance() {
        if (instance == null) {
            synchronized (TripManager.class) {
                if (instance == null) {
                    instance = new TripManager();
                }
            }
        }
        return instance;
    }

    public void setTripping(boolean tripping) {
        isTripping = tripping;
        spUtil.set("IS_TRIPPING", tripping);
    }

    public boolean isTripping() {
        return isTripping;
    }

    /**
     * Besides storing the start time, this recomputes actualTotalSecondTime when an inquiry time
     * is already set. stopTrip passes an empty string, which skips that recomputation.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        spUtil.set("START_TIME", startTime);
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(tripInquiryTime)) {
            long totalSecond = TimeUtil.dateDiff2(startTime, tripInquiryTime);
            if (totalSecond != 0) {
                setActualTotalSecondTime(String.valueOf(totalSecond));
            }
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
        spUtil.set("START_POINT_NAME", startPointName);
    }

    public String getStartPointName() {
        return startPointName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        spUtil.set("END_TIME", endTime);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
        spUtil.set("END_POINT_NAME", endPointName);
    }

    public String getEndPointName() {
        return endPointName;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
        spUtil.set("TOTAL_TIME", totalTime);
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
        spUtil.set("PLAN_TIME", planTime);
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
        spUtil.set("PLAN_END_TIME", planEndTime);
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setTripID(int tripID) {
        this.tripID = tripID;
        spUtil.set("TRIP_ID", tripID);
    }

    public int getTripID() {
        return tripID;
    }

    /**
     * Defaults to 1 when nothing is stored, and stopTrip resets it to 1.
     */
    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
        spUtil.set("TIME_INTERVAL", timeInterval);
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    /**
     * Null or invalid coordinates are dropped. A valid one is appended to the in-memory track, to
     * the Point mirror and to the database, so all three grow together.
     */
    public void addCoordinates(com.ixrotix.user.bean.TripCoordinates tripCoordinates) {
        if (tripCoordinates == null) {
            return;
        }
        if (tripCoordinates.isValid()) {
            tripCoordinatesList.add(tripCoordinates);
            // Point.fromLngLat takes longitude first, so the coordinate strings are passed in
            // reverse of their lat/lon naming.
            Point point = Point.fromLngLat(Double.parseDouble(tripCoordinates.getLongitude()), Double.parseDouble(tripCoordinates.getLatitude()));
            if (currentPoints == null) {
                currentPoints = getCurrentPoints();
                if (currentPoints == null) {
                    currentPoints = new ArrayList<>();
                }
            }
            currentPoints.add(point);
            DbManger.getInstance(MyApplication.getContext()).addCoordinates(tripCoordinates);
        }
    }

    /**
     * Unlike addCoordinates, nothing is checked here: the entry is queued in memory and in the
     * database as given.
     */
    public void addSendCoordinates(com.ixrotix.user.bean.TripCoordinates tripCoordinates) {
        sendCoordinatesList.add(tripCoordinates);
        DbManger.getInstance(MyApplication.getContext()).addSendCoordinates(tripCoordinates);
    }

    /**
     * Reloads from the database, keeping only valid entries, and only when the list is null;
     * otherwise it returns the cached list unchanged.
     */
    public List<com.ixrotix.user.bean.TripCoordinates> getCoordinates() {
        if (tripCoordinatesList == null) {
            tripCoordinatesList = DbManger.getInstance(MyApplication.getContext()).getCoordinates()
                    .stream().filter(com.ixrotix.user.bean.TripCoordinates::isValid).collect(Collectors.toList());
        }
        return tripCoordinatesList;
    }

    /**
     * Rebuilds from tripCoordinatesList whenever the cache is null or empty. With an empty track,
     * the empty result is cached and rebuilt again on the next call, so points recorded later are
     * still picked up.
     */
    @NonNull
    public List<Point> getCurrentPoints() {
        if (currentPoints == null || currentPoints.size() == 0) {
            List<Point> points = new ArrayList<>();
            if (tripCoordinatesList != null && tripCoordinatesList.size() > 0) {
                for (int i = 0; i < tripCoordinatesList.size(); i++) {
                    com.ixrotix.user.bean.TripCoordinates coordinates = tripCoordinatesList.get(i);
                    Point point = Point.fromLngLat(Double.parseDouble(coordinates.getLongitude()), Double.parseDouble(coordinates.getLatitude()));
                    points.add(point);
                }
                Log.i("TripManager", "getCurrentPoints.size() = " + points.size());
            }
            currentPoints = points;
        }
        return currentPoints;
    }

    /**
     * Returns the last recorded coordinate, or null when the track is null or empty.
     */
    public com.ixrotix.user.bean.TripCoordinates getLocalLastTripCoordinates() {
        if (tripCoordinatesList != null && tripCoordinatesList.size() > 0) {
            List<com.ixrotix.user.bean.TripCoordinates> tripCoordinates = getCoordinates();
            int size = tripCoordinatesList.size();
            com.ixrotix.user.bean.TripCoordinates coordinates = tripCoordinates.get(size - 1);
            return coordinates;
        }
        return null;
    }

    /**
     * Returns the last Point of the mirror, or null when the mirror is empty.
     */
    public Point getLocalLastPoint() {
        List<Point> points = getCurrentPoints();
        if (points != null && points.size() > 0) {
            int size = points.size();
            Point point = points.get(size - 1);
            return point;
        }
        return null;
    }

    /**
     * Returns the distance value stored on the last recorded coordinate, or 0 when no coordinates
     * have been recorded.
     */
    public int getLastCoordinatesDistanceStartPointLength() {
        if (!CollectionUtils.isEmpty(tripCoordinatesList)) {
            com.ixrotix.user.bean.TripCoordinates tripCoordinates = tripCoordinatesList.get(tripCoordinatesList.size() - 1);
            return tripCoordinates.getDistance();
        }
        return 0;
    }

    /**
     * @param tripCoordinatesList 行程的坐标点，只保留有效的坐标点
     */
    public void setCoordinatesList(List<com.ixrotix.user.bean.TripCoordinates> tripCoordinatesList) {
        // A null list leaves the memory, the database and the Point mirror untouched.
        if (tripCoordinatesList == null) {
            return;
        }
        this.tripCoordinatesList = tripCoordinatesList.stream().filter(com.ixrotix.user.bean.TripCoordinates::isValid).collect(Collectors.toList());
        DbManger.getInstance(MyApplication.getContext()).setCoordinatesList(this.tripCoordinatesList);
        // The cache is cleared first so that getCurrentPoints rebuilds it from the new list
        // instead of returning the old non-empty points.
        this.currentPoints = null;
        this.currentPoints = getCurrentPoints();
        Log.e("TripManager", "setCoordinatesList: " + this.currentPoints);
    }

    /**
     * Reloads the upload queue from the database only when the in-memory list is null.
     */
    public List<com.ixrotix.user.bean.TripCoordinates> getSendCoordinates() {
        if (sendCoordinatesList == null) {
            sendCoordinatesList = DbManger.getInstance(MyApplication.getContext()).getSendCoordinates();
        }
        return sendCoordinatesList;
    }

    /**
     * Replaces the track with an empty mutable list so later addCoordinates calls can still
     * append, then rebuilds the mirror, which comes out as an empty list.
     */
    public void deleteAllCoordinates() {
        tripCoordinatesList = new ArrayList<>();
        DbManger.getInstance(MyApplication.getContext()).deleteAllCoordinates();
        this.currentPoints = null;
        this.currentPoints = getCurrentPoints();
    }

    /**
     * Clears the upload queue in memory and in the database.
     */
    public void deleteAllSendCoordinates() {
        sendCoordinatesList = new ArrayList<>();
        DbManger.getInstance(MyApplication.getContext()).deleteAllSendCoordinates();
    }

    /**
     * 根据timestamp删除已发送的行程坐标点
     *
     * @param sendCoordinates 要删除的坐标点
     */
    public void deleteSendCoordinates(List<com.ixrotix.user.bean.TripCoordinates> sendCoordinates) {
        // If the in-memory queue is null, nothing is removed, not even from the database.
        if (sendCoordinatesList == null) {
            return;
        }
        // Entries are matched by timestamp string equality. For example, sending stamps t1 and t3
        // against a queue of t1, t2 and t3 collects t1 and t3 and leaves t2. They are gathered
        // first and removed afterwards because removing inside the for-each loop would throw
        // ConcurrentModificationException.
        List<com.ixrotix.user.bean.TripCoordinates> deleteList = new ArrayList<>();
        for (com.ixrotix.user.bean.TripCoordinates tripCoordinates : sendCoordinatesList) {
            String timestamp = tripCoordinates.getTimestamp();
            boolean isDeleteTimestamp = sendCoordinates.stream().anyMatch(item -> item.getTimestamp().equals(timestamp));
            if (isDeleteTimestamp) {
                deleteList.add(tripCoordinates);
            }
        }
        if (!deleteList.isEmpty()) {
            sendCoordinatesList.removeAll(deleteList);
            // The database delete uses only the timestamps that matched the queue, so entries sent
            // that were already gone are not passed on.
            List<String> list = deleteList.stream().map(com.ixrotix.user.bean.TripCoordinates::getTimestamp).collect(Collectors.toList());
            DbManger.getInstance(MyApplication.getContext()).deleteSendCoordinatesBatch(list);
        }
    }

    //警报信息 警报id、本地是否保存未告警警报
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
        spUtil.set("ALARM_ID", alarmId);
    }

    public String getAlarmId() {
        return alarmId;
    }

    /**
     * Persisted under ALARM_CACHING and reset to false by stopTrip.
     */
    public void setAlarmCaching(boolean alarmCaching) {
        this.alarmCaching = alarmCaching;
        spUtil.set("ALARM_CACHING", alarmCaching);
    }

    public boolean isAlarmCaching() {
        return alarmCaching;
    }

    public boolean isQuickAlarmCaching() {
        return quickAlarmCaching;
    }

    public void setQuickAlarmCaching(boolean quickAlarmCaching) {
        this.quickAlarmCaching = quickAlarmCaching;
        spUtil.set("QUICK_ALARM_CACHING", quickAlarmCaching);
    }

    /**
     * Accepts null, which stopTrip uses to clear the stored timestamp.
     */
    public void setPauseTimestamp(String pauseTimestamp) {
        this.pauseTimestamp = pauseTimestamp;
        spUtil.set("PAUSE_TIMESTAMP", pauseTimestamp);
    }

    public String getPauseTimestamp() {
        return pauseTimestamp;
    }

    public void setTotalPauseDuration(String totalPauseDuration) {
        this.totalPauseDuration = totalPauseDuration;
        spUtil.set("PAUSE_TIME_DURATION", totalPauseDuration);
    }

    public String getTotalPauseDuration() {
        return totalPauseDuration;
    }

    /**
     * Takes the status as an int and maps it through AlarmStatus.init. When the result is CLOSE,
     * it deletes the database information, the cached groupDetailBean.txt file and the hazard type
     * before storing the status, so the listener sees the cleanup already done.
     */
    public void setAlarmStatus(int alarmStatusInt) {
        this.alarmStatus = AlarmStatus.init(alarmStatusInt);
        if (this.alarmStatus == AlarmStatus.CLOSE) {
            DbManger.getInstance(MyApplication.getContext()).deleteAllInformation();
            File file = new File(MyApplication.getContext().getCacheDir(), "groupDetailBean.txt");
            if (file.exists()) {
                if (file.delete()) {
                    Log.e("delete", "success");
                }
            }
            setHazardType("");
        }

        // The raw int is stored, matching what the constructor passes back to AlarmStatus.init.
        spUtil.set("ALARM_STATE", alarmStatusInt);
        if (alarmStatusListener != null) {
            // The listener gets a freshly mapped enum from the same int, which equals the
            // alarmStatus field.
            alarmStatusListener.changed(AlarmStatus.init(alarmStatusInt));
        }
    }

    public AlarmStatus getAlarmStatus() {
        return alarmStatus;
    }

    public void setTripType(String type) {
        this.tripType = type;
        spUtil.set("TRIP_TYPE", type);
    }

    public String getTripType() {
        return tripType;
    }

    public void setStartPointLat(String startPointLat) {
        this.startPointLat = startPointLat;
        spUtil.set("START_POINT_LAT", startPointLat);
    }

    public void setStartPointLon(String startPointLon) {
        this.startPointLon = startPointLon;
        spUtil.set("START_POINT_LON", startPointLon);
    }

    public String getStartPointLat() {
        return startPointLat;
    }

    public String getStartPointLon() {
        return startPointLon;
    }

    public void setEndPointLat(String endPointLat) {
        this.endPointLat = endPointLat;
        spUtil.set("END_POINT_LAT", endPointLat);
    }

    public void setEndPointLon(String endPointLon) {
        this.endPointLon = endPointLon;
        spUtil.set("END_POINT_LON", endPointLon);
    }

    public String getEndPointLat() {
        return endPointLat;
    }

    public String getEndPointLon() {
        return endPointLon;
    }

    //行程的真实结束点纬度
    public void setRealEndLat(String realEndLat) {
        this.realEndLat = realEndLat;
        spUtil.set("REAL_END_LAT", realEndLat);
    }

    //行程的真实结束点经度
    public void setRealEndLon(String realEndLon) {
        this.realEndLon = realEndLon;
        spUtil.set("REAL_END_LON", realEndLon);
    }

    public String getRealEndLat() {
        return realEndLat;
    }

    public String getRealEndLon() {
        return realEndLon;
    }

    //行程的真实开始点纬度
    public void setRealStartLat(String realStartLat) {
        this.realStartLat = realStartLat;
        spUtil.set("REAL_START_LAT", realStartLat);
    }

    //行程的真实开始点经度
    public void setRealStartLon(String realStartLon) {
        this.realStartLon = realStartLon;
        spUtil.set("REAL_START_LON", realStartLon);
    }

    public String getRealStartLat() {
        return realStartLat;
    }

    public String getRealStartLon() {
        return realStartLon;
    }

    public void setRealStartPointName(String realStartPointName) {
        this.realStartPointName = realStartPointName;
        spUtil.set("REAL_START_POINT_NAME", realStartPointName);
    }

    public String getRealStartPointName() {
        return realStartPointName;
    }

    public void setRealEndPointName(String realEndPointName) {
        this.realEndPointName = realEndPointName;
        spUtil.set("REAL_END_POINT_NAME", realEndPointName);
    }

    public String getRealEndPointName() {
        return realEndPointName;
    }

    /**
     * Parses a JSON array of PointBean into Points and recomputes the route length. An empty
     * string leaves the list and the length unchanged but still overwrites the stored text, and
     * stopTrip relies on this to clear the saved route.
     */
    public void setTripPlanPointListStr(String tripPlanPointListStr) {
        if (!StringUtil.isEmpty(tripPlanPointListStr)) {
            List<PointBean> pointBeans = JSON.parseArray(tripPlanPointListStr, PointBean.class);
            List<Point> points = new ArrayList<>();
            for (PointBean pointBean : pointBeans) {
                // Longitude goes first into fromLngLat.
                Point point = Point.fromLngLat(Double.parseDouble(pointBean.getLongitude()), Double.parseDouble(pointBean.getLatitude()));
                points.add(point);
            }
            tripPlanPointList = points;
            tripLineLength = calculateTripLineLength(tripPlanPointList);
            //设置长度
        }
        spUtil.set("PLAN_ROUTE_TEXT", tripPlanPointListStr);
    }

    /**
     * Kept in memory only, with no JSON text stored. A null or empty list leaves tripLineLength at
     * its previous value, which is why stopTrip sets the length to 0 separately.
     */
    public void setTripPlanPointList(List<Point> tripPlanPointList) {
        this.tripPlanPointList = tripPlanPointList;
        if (!CollectionUtils.isEmpty(tripPlanPointList)) {
            tripLineLength = calculateTripLineLength(tripPlanPointList);
        }
        //设置长度
    }

    public List<Point> getTripPlanPointList() {
        return tripPlanPointList;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
        spUtil.set("PLAN_START_TIME", planStartTime);
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setTripInquiryTime(String tripInquiryTime) {
        this.tripInquiryTime = tripInquiryTime;
        spUtil.set("TRIP_INQUIRY_TIME", tripInquiryTime);
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(tripInquiryTime)) {
            long totalSecond = TimeUtil.dateDiff2(startTime, tripInquiryTime);
            if (totalSecond != 0) {
                setActualTotalSecondTime(String.valueOf(totalSecond));
            }
        }
    }

    public String getTripInquiryTime() {
        return tripInquiryTime;
    }

    public void setActualTotalSecondTime(String actualTotalSecondTime) {
        this.actualTotalSecondTime = actualTotalSecondTime;
        spUtil.set("ACTUAL_TOTAL_SECOND_TIME", actualTotalSecondTime);
    }

    public String getActualTotalSecondTime() {
        return actualTotalSecondTime;
    }

    /**
     * Kept in memory only; after a restart the length comes from recalculating the stored route
     * text.
     */
    public void setTripLineLength(float tripLineLength) {
        this.tripLineLength = tripLineLength;
    }

    public float getTripLineLength() {
        return tripLineLength;
    }

    /**
     * Sums the distances between consecutive points: for A, B, C it returns distance(A,B) plus
     * distance(B,C). A list with one point or none gives 0. The unit is whatever
     * LocationUtils.distanceTo returns.
     */
    public final float calculateTripLineLength(List<Point> pointList) {
        float totalDistance = 0;
        Point lastPoint = null;
        for (int i = 0; i < pointList.size(); i++) {
            if (i > 0) {
                totalDistance = totalDistance + LocationUtils.distanceTo(lastPoint, pointList.get(i));
            }
            lastPoint = pointList.get(i);
        }
        return totalDistance;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
        spUtil.set("TRIP_NAME", tripName);
    }

    public String getTripName() {
        return tripName;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
        spUtil.set("ROUTE_ID", routeId);
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteIds(String routeIds) {
        this.routeIds = routeIds;
        spUtil.set("ROUTE_IDS", routeIds);
    }

    public String getRouteIds() {
        return routeIds;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
        spUtil.set("ROUTE_NAME", routeName);
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
        spUtil.set("ROUTE_TYPE", routeType);
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRoutePlanText(String routePlanText) {
        this.routePlanText = routePlanText;
        spUtil.set("ROUTE_PLAN_TEXT", routePlanText);
    }

    public String getRoutePlanText() {
        return routePlanText;
    }

    public void setPlanRouteId(String planRouteId) {
        this.planRouteId = planRouteId;
        spUtil.set("PLAN_ROUTE_ID", planRouteId);
    }

    public String getPlanRouteId() {
        return planRouteId;
    }

    public void setRouteCreateType(String routeCreateType) {
        this.routeCreateType = routeCreateType;
        spUtil.set("ROUTE_CREATE_TYPE", routeCreateType);
    }

    public String getRouteCreateType() {
        return routeCreateType;
    }

    public void setRouteCreateId(String routeCreateId) {
        this.routeCreateId = routeCreateId;
        spUtil.set("ROUTE_CREATE_ID", routeCreateId);
    }

    public String getRouteCreateId() {
        return routeCreateId;
    }

    /**
     * Kept in memory only, with no SPUtil write.
     */
    public void setRemoteControl(boolean remoteControl) {
        this.remoteControl = remoteControl;
    }

    public boolean isRemoteControl() {
        return remoteControl;
    }

    /**
     * Kept in memory only, with no SPUtil write.
     */
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public boolean isQuickTripCaching() {
        return quickTripCaching;
    }

    public void setQuickTripCaching(boolean quickTripCaching) {
        this.quickTripCaching = quickTripCaching;
        spUtil.set("QUICK_TRIP_CACHING", quickTripCaching);
    }

    public void setOvertimeReminded(boolean overtimeReminded) {
        this.overtimeReminded = overtimeReminded;
        spUtil.set("OVERTIME_REMINDED_CACHING", overtimeReminded);
    }

    public boolean getOvertimeReminded() {
        return overtimeReminded;
    }

    public void setAlarmPower(int alarmPower) {
        this.alarmPower = alarmPower;
        spUtil.set("ALARM_POWER", alarmPower);
    }

    public int getAlarmPower() {
        return alarmPower;
    }

    public void setAlarmPointLat(String alarmPointLat) {
        this.alarmPointLat = alarmPointLat;
        spUtil.set("ALARM_POINT_LAT", alarmPointLat);
    }

    public String getAlarmPointLat() {
        return alarmPointLat;
    }

    public void setAlarmPointLon(String alarmPointLon) {
        this.alarmPointLon = alarmPointLon;
        spUtil.set("ALARM_POINT_LON", alarmPointLon);
    }

    public String getAlarmPointLon() {
        return alarmPointLon;
    }

    public void setHazardType(String hazardType) {
        this.hazardType = hazardType;
        spUtil.set("HAZARD_TYPE", hazardType);
    }

    public String getHazardType() {
        return hazardType;
    }

    public SosChatStatus getSosChatStatus() {
        return sosChatStatus;
    }

    /**
     * Stores the raw int and keeps the mapped enum in memory, so a restart restores the same state
     * through SosChatStatus.init.
     */
    public void setSosChatStatus(int sosChatStatus) {
        this.sosChatStatus = SosChatStatus.init(sosChatStatus);
        spUtil.set("SHOW_SOS_CHAT_STATUS", sosChatStatus);
    }

    public boolean isUserKnowBeyondRescueArea() {
        return userKnowBeyondRescueArea;
    }

    public void setUserKnowBeyondRescueArea(boolean userKnowBeyondRescueArea) {
        this.userKnowBeyondRescueArea = userKnowBeyondRescueArea;
        spUtil.set("USER_KNOW_BEYOND_RESCUE_AREA", userKnowBeyondRescueArea);
    }

    public boolean isUserKnowBeyondRescueAreaSOSUnavailable() {
        return userKnowBeyondRescueAreaSOSUnavailable;
    }

    public void setUserKnowBeyondRescueAreaSOSUnavailable(boolean userKnowBeyondRescueAreaSOSUnavailable) {
        this.userKnowBeyondRescueAreaSOSUnavailable = userKnowBeyondRescueAreaSOSUnavailable;
        spUtil.set("USER_KNOW_BEYOND_RESCUE_AREA_SOS_UNAVAILABLE", userKnowBeyondRescueAreaSOSUnavailable);
    }


    public boolean isBeyondRescueArea() {
        return beyondRescueArea;
    }

    public void setBeyondRescueArea(boolean beyondRescueArea) {
        this.beyondRescueArea = beyondRescueArea;
        spUtil.set("BEYOND_RESCUE_AREA", beyondRescueArea);
    }

    /**
     * Sets the counter, then stores the value read back from it.
     */
    public void setContinuousExceedRescuePointCount(int count) {
        continuousExceedRescuePointCount.set(count);
        spUtil.set("CONTINUOUS_EXCEED_RESCUE_POINT_COUNT", continuousExceedRescuePointCount.get());
    }

    public Bitmap getSnapShot() {
        return snapShot;
    }

    /**
     * Kept in memory only and cleared by stopTrip.
     */
    public void setSnapShot(Bitmap snapShot) {
        this.snapShot = snapShot;
    }

    /**
     * Resets the trip to defaults. setAlarmStatus with CLOSE also deletes stored alarm data and
     * notifies the listener. setStartTime("") and setTripInquiryTime("") skip the elapsed-time
     * recomputation, and setActualTotalSecondTime("") then clears it. The rescue-area flags,
     * remoteControl, alarmTime and waypointsSet are not reset here.
     */
    public void stopTrip() {
        setTripping(false);
        setStartTime("");
        setStartPointName("");
        setEndTime("");
        setEndPointName("");
        setTotalTime("");
        setPlanTime("");
        setPlanEndTime("");
        setTripID(0);
        setSnapShot(null);
        setTimeInterval(1);
        deleteAllCoordinates();
        deleteAllSendCoordinates();
        setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        setAlarmId("");
        setAlarmCaching(false);
        setPauseTimestamp(null);
        setTotalPauseDuration("0");
        // These three calls must go together: the null list does not reset the length, and the
        // empty text only clears the stored route.
        setTripPlanPointList(null);
        setTripLineLength(0);
        setTripPlanPointListStr("");
        setTripType("");
        setRealEndLat("");
        setRealEndLon("");
        setRealStartLat("");
        setRealStartLon("");
        setRealEndPointName("");
        setRealStartPointName("");
        setStartPointLat("");
        setStartPointLon("");
        setEndPointLat("");
        setEndPointLon("");
        setPlanStartTime("");
        setTripInquiryTime("");
        setActualTotalSecondTime("");
        setTripName("");
        setRouteId("");
        setRouteIds("");
        setRouteName("");
        setRouteType("");
        setRoutePlanText("");
        setPlanRouteId("");
        setRouteCreateId("");
        setRouteCreateType("");
        setQuickTripCaching(false);
        setQuickAlarmCaching(false);
        setOvertimeReminded(false);
        // Writes 0, not the constructor's default of 20.
        setAlarmPower(0);
        setAlarmPointLat("");
        setAlarmPointLon("");
        setHazardType("");
        setSosChatStatus(SosChatStatus.CLOSE.ordinal());
        setContinuousExceedRescuePointCount(0);
        // deleteAllCoordinates left an empty list here, and nulling it makes the next
        // getCurrentPoints call rebuild it.
        currentPoints = null;
        // Clears the location service's remembered route locations and stops its timer, so the
        // next trip starts without old state.
        LocationService.lastRouteLocation = null;
        LocationService.lastValidRouteLocation = null;
        LocationService.stopTimer();
    }

    /**
     * Resets the three rescue-area flags that stopTrip does not touch, both in memory and in
     * storage.
     */
    public void stopTripClearAttention() {
        setBeyondRescueArea(false);
        setUserKnowBeyondRescueArea(false);
        setUserKnowBeyondRescueAreaSOSUnavailable(false);
    }

    public void deleteAllLog() {
        DbManger.getInstance(MyApplication.getContext()).deleteAllLog();
    }

    public void deleteLatestPermission() {
        DbManger.getInstance(MyApplication.getContext()).deleteLatestPermission();
    }

    /**
     * A null list is ignored; otherwise the entries are deleted from the database in one batch.
     */
    public void deleteSendLog(List<String> list) {
        if (list != null) {
            DbManger.getInstance(MyApplication.getContext()).batchDeleteSendLog(list);
        }
    }

}
