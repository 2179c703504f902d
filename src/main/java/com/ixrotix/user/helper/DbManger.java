/*
 * Keeps one SQLite database behind a lazily created singleton and converts app beans to and from
 * its tables. The tables hold trip points (in COORDINATES and SEND_COORDINATES), user operation
 * logs, latest permission key/value pairs, weather warnings, weather stations, wind directions,
 * message read status, history trips, planned routes and an INFORMATION_LIST message table. Most
 * tables follow one pattern: an add that builds ContentValues and inserts one row, a set…List that
 * loops that add, a get that maps every row through a cursor reader, and a delete-all. The two
 * coordinate tables share one ContentValues builder and one cursor reader, so a column change
 * there affects both tables at once. Every method fetches a handle from the shared helper before
 * use, and multi-key deletes go through execDeleteIn, which splits the keys into groups of 500.
 */
package com.ixrotix.user.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixrotix.user.bean.MessageReadStatusBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.TB_InAccount;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.TripCoordinates;
import com.ixrotix.user.bean.UserLogBean;
import com.ixrotix.user.bean.WeatherStationBean;
import com.ixrotix.user.bean.WeatherWarningBean;
import com.ixrotix.user.bean.WindDirectionBean;
import com.ixrotix.user.bean.enums.TripStatus;
import com.ixrotix.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库的管理器
 */
public class DbManger {
    /**
     * Cached singleton, created on the first getInstance call and returned unchanged afterwards,
     * so the Context passed to later calls is ignored.
     */
    public static DbManger instance;
    /**
     * Static, so every DbManger object shares one helper; each constructor call replaces it,
     * including for the instance already cached.
     */
    public static MySqliteHelper helper;
    /**
     * Handle from the most recent call; each method reassigns it before use, so none depends on a
     * value left by another method.
     */
    public SQLiteDatabase db;

    /**
     * 获得单例对象的方法
     */
    public static synchronized DbManger getInstance(Context context) {
        // The class-level lock makes the null check and the creation one step, so two threads
        // calling first at the same moment still get the same instance.
        if (instance == null) {
            instance = new DbManger(context);
        }
        return instance;
    }

    /**
     * Public, so code can build objects outside getInstance; every such call writes the shared
     * static helper.
     */
    public DbManger(Context context) {
        helper = new MySqliteHelper(context);
    }

    /**
     * Appends one row to COORDINATES with no duplicate check, so adding the same point twice
     * stores two rows.
     */
    public void addCoordinates(TripCoordinates coordinates) {
        db = helper.getWritableDatabase();
        //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
        ContentValues values = getTripCoordinatesValues(coordinates);
        // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so the
        // log line below runs in both cases.
        db.insert("COORDINATES", null, values);
        Log.v("DbManger", "addCoordinates: 数据保存成功：" + coordinates.toString());
    }

    /**
     * Single ContentValues builder for both coordinate tables; each key here must match a column
     * read in getTripCoordinates for a stored point to load back.
     */
    @NonNull
    public final ContentValues getTripCoordinatesValues(TripCoordinates coordinates) {
        ContentValues values = new ContentValues();
        values.put("latitude", coordinates.getLatitude());//纬度
        values.put("longitude", coordinates.getLongitude());//经度
        values.put("power", coordinates.getPower());//电量
        values.put("name", coordinates.getName());//名称
        // Boolean values are stored as 1 or 0, which getTripCoordinates turns back into booleans
        // with getInt != 0.
        values.put("trajectory", coordinates.isTrajectory());//是否是轨迹点
        values.put("barometerData", coordinates.getBarometerData());//气压计数据
        values.put("headingAngle", coordinates.getHeadingAngle());//航向角
        values.put("pitchAngle", coordinates.getPitchAngle());//使用俯仰角
        values.put("rollAngle", coordinates.getRollAngle());//使用横滚角
        values.put("distance", coordinates.getDistance());//距离
        values.put("showMark", coordinates.isShowMark());//显示的时候标志
        values.put("timestamp", coordinates.getTimestamp());//刻录的时间戳
        values.put("timeStr", coordinates.getTimeStr());//刻录的时间
        values.put("remark", coordinates.getRemark());//备注
        values.put("altitude", coordinates.getAltitude());
        values.put("isValid", coordinates.isValid());
        values.put("loginType", coordinates.getLoginType());
        values.put("browserType", coordinates.getBrowserType());
        values.put("phoneBrand", coordinates.getPhoneBrand());
        values.put("phoneModel", coordinates.getPhoneModel());
        values.put("netType", coordinates.getNetType());
        values.put("mobileType", coordinates.getMobileType());
        values.put("signalIntensity", coordinates.getSignalIntensity());
        values.put("satelliteCount", coordinates.getSatelliteCount());
        values.put("horizontalAccuracy", coordinates.getHorizontalAccuracy());
        values.put("verticalAccuracy", coordinates.getVerticalAccuracy());
        values.put("weather", coordinates.getWeather());
        values.put("weatherDate", coordinates.getWeatherDate());
        values.put("temperature", coordinates.getWeatherDate());


        return values;
    }

    /**
     * Writes the same row layout as addCoordinates but into SEND_COORDINATES; writing one table
     * never touches the other.
     */
    public void addSendCoordinates(TripCoordinates coordinates) {
        db = helper.getWritableDatabase();
        //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
        ContentValues values = getTripCoordinatesValues(coordinates);
        db.insert("SEND_COORDINATES", null, values);
        Log.v("DbManger", "addSendCoordinates: 数据保存成功：" + coordinates.toString());
    }

    /**
     * Inserts each point in list order as its own statement with no transaction, so an exception
     * part way leaves the earlier rows stored; an empty list writes nothing and a null list throws
     * NullPointerException at size().
     */
    public void setCoordinatesList(List<TripCoordinates> tripCoordinatesList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < tripCoordinatesList.size(); i++) {
            TripCoordinates coordinates = tripCoordinatesList.get(i);
            //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
            ContentValues values = getTripCoordinatesValues(coordinates);
            db.insert("COORDINATES", null, values);
            Log.v("DbManger", "addCoordinates: 数据保存成功：" + coordinates.toString());
        }
    }

    /**
     * Same loop as setCoordinatesList, targeting SEND_COORDINATES.
     */
    public void setSendCoordinatesList(List<TripCoordinates> tripCoordinatesList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < tripCoordinatesList.size(); i++) {
            TripCoordinates coordinates = tripCoordinatesList.get(i);
            //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
            ContentValues values = getTripCoordinatesValues(coordinates);
            db.insert("SEND_COORDINATES", null, values);
            Log.v("DbManger", "setSendCoordinatesList: 数据保存成功：" + coordinates.toString());
        }
    }

    /**
     * Reads every row of COORDINATES in the order SQLite returns them, since there's no ORDER BY,
     * and maps each through getTripCoordinates; an empty table gives an empty list, never null.
     */
    @SuppressLint("Range")
    public List<TripCoordinates> getCoordinates() {
        List<TripCoordinates> tripCoordinatesList = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from COORDINATES", null);
        while (cursor.moveToNext()) {
            tripCoordinatesList.add(getTripCoordinates(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getCoordinates: 获取本地缓存的行程数据成功：" + tripCoordinatesList.size());
        return tripCoordinatesList;
    }

    /**
     * Same read as getCoordinates, over SEND_COORDINATES; rows come back without a guaranteed
     * order.
     */
    @SuppressLint("Range")
    public List<TripCoordinates> getSendCoordinates() {
        List<TripCoordinates> tripCoordinatesList = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from SEND_COORDINATES", null);
        while (cursor.moveToNext()) {
            tripCoordinatesList.add(getTripCoordinates(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getSendCoordinates: 获取本地缓存的需要发送给后台的行程轨迹成功：" + tripCoordinatesList.size());
        return tripCoordinatesList;
    }

    /**
     * Maps the cursor's current row, so the caller must already have moved onto a row.
     * getColumnIndex returns -1 for an unknown name, which is what the suppressed Range check
     * warns about; every name read here must exist as a column in the queried table.
     */
    @NonNull
    @SuppressLint("Range")
    public final TripCoordinates getTripCoordinates(Cursor cursor) {
        TripCoordinates coordinates = new TripCoordinates();
        coordinates.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));//纬度
        coordinates.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        coordinates.setPower(cursor.getInt(cursor.getColumnIndex("power")));
        coordinates.setName(cursor.getString(cursor.getColumnIndex("name")));
        coordinates.setTrajectory(cursor.getInt(cursor.getColumnIndex("trajectory")) != 0);
        coordinates.setBarometerData(cursor.getString(cursor.getColumnIndex("barometerData")));
        coordinates.setHeadingAngle(cursor.getString(cursor.getColumnIndex("headingAngle")));
        coordinates.setPitchAngle(cursor.getString(cursor.getColumnIndex("pitchAngle")));
        coordinates.setRollAngle(cursor.getString(cursor.getColumnIndex("rollAngle")));
        // Read with getInt, so a fractional value stored here, such as 42.7, would come back as
        // 42.
        coordinates.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        coordinates.setShowMark(cursor.getInt(cursor.getColumnIndex("showMark")) != 0);
        coordinates.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
        coordinates.setTimeStr(cursor.getString(cursor.getColumnIndex("timeStr")));
        coordinates.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
        coordinates.setAltitude(cursor.getString(cursor.getColumnIndex("altitude")));
        coordinates.setValid(cursor.getInt(cursor.getColumnIndex("isValid")) != 0);

        coordinates.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));
        coordinates.setBrowserType(cursor.getString(cursor.getColumnIndex("browserType")));
        coordinates.setPhoneBrand(cursor.getString(cursor.getColumnIndex("phoneBrand")));
        coordinates.setPhoneModel(cursor.getString(cursor.getColumnIndex("phoneModel")));
        coordinates.setNetType(cursor.getString(cursor.getColumnIndex("netType")));
        coordinates.setMobileType(cursor.getString(cursor.getColumnIndex("mobileType")));
        coordinates.setSignalIntensity(cursor.getFloat(cursor.getColumnIndex("signalIntensity")));
        coordinates.setSatelliteCount(cursor.getInt(cursor.getColumnIndex("satelliteCount")));
        coordinates.setHorizontalAccuracy(cursor.getFloat(cursor.getColumnIndex("horizontalAccuracy")));
        coordinates.setVerticalAccuracy(cursor.getFloat(cursor.getColumnIndex("verticalAccuracy")));

        coordinates.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
        coordinates.setWeatherDate(cursor.getString(cursor.getColumnIndex("weatherDate")));
        coordinates.setWeatherDate(cursor.getString(cursor.getColumnIndex("temperature")));
        return coordinates;
    }


    //删除本地缓存的行程信息
    public void deleteAllCoordinates() {
        // Clears every row of COORDINATES and leaves SEND_COORDINATES as it is.
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM COORDINATES");
        Log.v("DbManger", "COORDINATES deleteAll");
    }


    //删除本地发送后台的缓存行程
    public void deleteAllSendCoordinates() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM SEND_COORDINATES");
        Log.v("DbManger", "SEND_COORDINATES deleteAll");
    }

    /**
     * Deletes every SEND_COORDINATES row whose timestamp equals the argument, so points sharing a
     * timestamp are all removed; the value is bound as a parameter instead of being spliced into
     * the SQL.
     */
    public void deleteSendCoordinates(String timestamp) {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM SEND_COORDINATES where timestamp = ?", new Object[]{timestamp});
        Log.v("DbManger", "SEND_COORDINATES delete  timestamp = " + timestamp);
    }


    /**
     * A null or empty list only logs a warning. Otherwise it deletes by timestamp through
     * execDeleteIn. Any exception is logged and not rethrown, so the caller can't tell from the
     * return whether rows were removed.
     */
    public void deleteSendCoordinatesBatch(List<String> timestamps) {
        if (timestamps != null && !timestamps.isEmpty()) {
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                execDeleteIn(db, "DELETE FROM SEND_COORDINATES WHERE timestamp IN (", timestamps);
                Log.v("DbManger", "SEND_COORDINATES delete timestamps = " + timestamps.toString());
            } catch (Exception e) {
                Log.e("DbManger", "Error deleting SEND_COORDINATES", e);
            } finally {
                // Closes the handle this method opened whether or not the delete threw; later
                // methods fetch a handle from helper again before using it.
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        } else {
            Log.w("DbManger", "deleteSendCoordinatesBatch: Invalid timestamps provided");
        }
    }


    /**
     * Runs sqlPrefix once per group of at most 500 values, adding one ? per value and a closing
     * parenthesis, which keeps each statement under SQLite's cap on bound parameters. For 1200
     * values it runs three statements that bind 500, 500 and 200 values. An empty list runs
     * nothing. sqlPrefix must end with the opening parenthesis of an IN list.
     */
    private void execDeleteIn(SQLiteDatabase database, String sqlPrefix, List<String> values) {
        for (int start = 0; start < values.size(); start += 500) {
            // subList is a view backed by values, so the list must not be structurally changed
            // while this loop runs.
            List<String> chunk = values.subList(start, Math.min(start + 500, values.size()));
            StringBuilder sql = new StringBuilder(sqlPrefix);
            for (int i = 0; i < chunk.size(); i++) {
                // Only the first placeholder has no comma, so two values give "?, ?".
                sql.append(i == 0 ? "?" : ", ?");
            }
            sql.append(")");
            // toArray supplies the chunk's strings as bind arguments in the same order as the
            // placeholders.
            database.execSQL(sql.toString(), chunk.toArray());
        }
    }

    /**
     * A null bean is skipped without logging; otherwise operation, timeStamp, time and tripId are
     * stored as one row with no duplicate check.
     */
    public void addUserOperateLog(UserLogBean userLogBean) {
        if (userLogBean != null) {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("operation", userLogBean.getOperation());
            values.put("timeStamp", userLogBean.getTimeStamp());
            values.put("time", userLogBean.getTime());
            values.put("tripId", userLogBean.getTripId());
            db.insert("USER_OPERATE_LOG", null, values);
            Log.v("DbManger", "addUserOperateLog: 数据保存成功" + "typeKey=" + userLogBean.toString());
        }
    }

    /**
     * Reads every log row; on a query or read error it logs and returns the rows collected so far,
     * so the list can be partial.
     */
    public List<UserLogBean> queryAllUserOperateLogs() {
        db = helper.getWritableDatabase();
        List<UserLogBean> logBeanList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM USER_OPERATE_LOG", null);
            while (cursor.moveToNext()) {
                @SuppressLint("Range")
                String operation = cursor.getString(cursor.getColumnIndex("operation"));
                @SuppressLint("Range")
                String value = cursor.getString(cursor.getColumnIndex("timeStamp"));
                @SuppressLint("Range")
                String time = cursor.getString(cursor.getColumnIndex("tripId"));
                @SuppressLint("Range")
                String timeStr = cursor.getString(cursor.getColumnIndex("time"));
                // The constructor receives the tripId, operation, timeStamp and time column values
                // in that order; this order must stay tied to UserLogBean's constructor
                // parameters.
                UserLogBean bean = new UserLogBean(time, operation, value, timeStr);
                logBeanList.add(bean);
            }
        } catch (Exception e) {
            Log.e("DbManger", "error querying user operate logs", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return logBeanList;
    }

    /**
     * Clears USER_OPERATE_LOG; a failure is logged, not thrown, and the handle is closed in
     * finally.
     */
    public void deleteAllLog() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.execSQL("DELETE FROM USER_OPERATE_LOG");
            Log.d("DbManger", "deleteAllLog: ");
        } catch (Exception e) {
            Log.e("DbManger", "Error deleting USER_OPERATE_LOG", e);
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Clears every LATEST_PERMISSION row, after which queryLastestPermission returns an empty map
     * until insertLastestPermission adds keys again.
     */
    public void deleteLatestPermission() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.execSQL("DELETE FROM LATEST_PERMISSION");
            Log.d("DbManger", "deleteLatestPermission: ");
        } catch (Exception e) {
            Log.e("DbManger", "Error deleting LATEST_PERMISSION", e);
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Deletes PLAN_ROUTE_BEAN rows whose userRoutePlanId column is in the list. Unlike the other
     * batch deletes there's no null check and no catch: an empty list deletes nothing, null
     * throws, and SQL errors reach the caller.
     */
    public void deleteAllSelectedRouteNotTriping(List<String> dataIds) {
        db = helper.getWritableDatabase();
        // 构建 SQL 语句，使用 IN 子句来批量删除选定路线
        execDeleteIn(db, "DELETE FROM PLAN_ROUTE_BEAN WHERE userRoutePlanId IN (", dataIds);
    }


    /**
     * Always inserts a new row without looking for an existing typeKey; updateLastestPermission is
     * the path that changes a stored key.
     */
    public void insertLastestPermission(String typeKey, String value, String time) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("typeKey", typeKey);
        values.put("value", value);
        values.put("timeStamp", time);
        db.insert("LATEST_PERMISSION", null, values);
    }

    /**
     * Matches the given strings against the timeStamp column, so every log row sharing a listed
     * timestamp is removed. Null or empty input only logs a warning, and errors are logged rather
     * than thrown.
     */
    public void batchDeleteSendLog(List<String> logIds) {
        if (logIds != null && !logIds.isEmpty()) {
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                execDeleteIn(db, "DELETE FROM USER_OPERATE_LOG WHERE timeStamp IN (", logIds);
            } catch (Exception e) {
                Log.e("DbManger", "Error deleting USER_OPERATE_LOG", e);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        } else {
            Log.w("DbManger", "batchDeleteSendLog: Invalid id provided");
        }
    }

    /**
     * Builds a typeKey-to-value map from every row; a repeated typeKey keeps the value read last,
     * so rows (gps,0) then (gps,1) give {gps=1}. Errors are logged and the map read so far is
     * returned.
     */
    public Map<String, String> queryLastestPermission() {
        db = helper.getWritableDatabase();
        Map<String, String> logBeanList = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM LATEST_PERMISSION", null);
            while (cursor.moveToNext()) {
                @SuppressLint("Range")
                String typeKey = cursor.getString(cursor.getColumnIndex("typeKey"));
                @SuppressLint("Range")
                String value = cursor.getString(cursor.getColumnIndex("value"));
                logBeanList.put(typeKey, value);
            }
        } catch (Exception e) {
            Log.e("DbManger", "error queryLastestPermission logs", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return logBeanList;
    }

    /**
     * Changes only rows whose typeKey matches; if no row has that key nothing is written and no
     * row is created, so a first-time key needs insertLastestPermission.
     */
    public void updateLastestPermission(String typeKey, String value, String timeStamp) {
        db = helper.getWritableDatabase();
        String sql = "UPDATE LATEST_PERMISSION SET value = ?, timeStamp = ? WHERE typeKey = ?";
        Object[] bindArgs = new Object[]{value, timeStamp, typeKey};
        db.execSQL(sql, bindArgs);
    }


    public void addWeatherWarningBean(WeatherWarningBean bean) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("value", bean.getValue());
        values.put("code", bean.getCode());
        db.insert("WEATHER_WARNING_BEAN", null, values);
        Log.v("DbManger", "addWeatherWarningBean: 数据保存成功：" + bean.toString());
    }


    /**
     * Adds each bean through addWeatherWarningBean and keeps existing rows, so calling it twice
     * with the same list stores each warning twice unless deleteAllWeatherWarning runs in between.
     */
    public void setWeatherWarningBeanList(List<WeatherWarningBean> beanList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < beanList.size(); i++) {
            WeatherWarningBean bean = beanList.get(i);
            addWeatherWarningBean(bean);
        }
    }

    /**
     * Returns every cached warning in table order; an empty table gives an empty list.
     */
    public List<WeatherWarningBean> getWeatherWarningBeanList() {
        List<WeatherWarningBean> list = new ArrayList();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from WEATHER_WARNING_BEAN", null);
        while (cursor.moveToNext()) {
            list.add(getWeatherWarningBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getWindDirectionBeanList: 获取本地缓存风向信息成功：" + list.size());
        return list;
    }

    @NonNull
    @SuppressLint("Range")
    private WeatherWarningBean getWeatherWarningBean(Cursor cursor) {
        WeatherWarningBean bean = new WeatherWarningBean();
        bean.setValue(cursor.getString(cursor.getColumnIndex("value")));
        bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
        return bean;
    }

    public void deleteAllWeatherWarning() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM WEATHER_WARNING_BEAN");
        Log.v("DbManger", "deleteAllWeatherStation");
    }

    public void addMessageReadStatusBean(MessageReadStatusBean bean) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());//ID
        values.put("status", bean.getStatus());//已读未读
        db.insert("MESSAGE_READ_STATUS_BEAN", null, values);
        Log.v("DbManger", "addMessageReadStatusBean: 数据保存成功：" + bean.toString());
    }


    /**
     * Returns only rows with status 0, while getMessageBeanList returns all rows; after
     * updateMessageReadStatusAllRead this list is empty until new status-0 rows are added.
     */
    public List<MessageReadStatusBean> getMessageReadStatusBeanList() {
        List<MessageReadStatusBean> list = new ArrayList();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from MESSAGE_READ_STATUS_BEAN where status = 0", null);
        while (cursor.moveToNext()) {
            list.add(getMessageReadStatusBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getMessageReadStatusBeanList: 获取本地缓存消息读取信息成功：" + list.size());
        return list;
    }

    /**
     * Keeps the last matching row if ids repeat, and returns null when no row has this id.
     */
    public MessageReadStatusBean getMessageReadStatusBean(String id) {
        db = helper.getWritableDatabase();
        MessageReadStatusBean tripBean = null;
        Cursor cursor = db.rawQuery("select * from MESSAGE_READ_STATUS_BEAN where id = ?", new String[]{id});
        while (cursor.moveToNext()) {
            tripBean = getMessageReadStatusBean(cursor);
        }
        cursor.close();
        return tripBean;
    }

    public List<MessageReadStatusBean> getMessageBeanList() {
        List<MessageReadStatusBean> list = new ArrayList();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from MESSAGE_READ_STATUS_BEAN", null);
        while (cursor.moveToNext()) {
            list.add(getMessageReadStatusBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getMessageReadStatusBeanList: 获取本地缓存消息读取信息成功：" + list.size());
        return list;
    }

    /**
     * Maps the cursor's current row; status is read as an int so it lines up with the 0 and 1
     * values the queries and update in this class use.
     */
    @NonNull
    @SuppressLint("Range")
    public final MessageReadStatusBean getMessageReadStatusBean(Cursor cursor) {
        MessageReadStatusBean bean = new MessageReadStatusBean();
        bean.setId(cursor.getString(cursor.getColumnIndex("id")));//ID
        bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));//已读未读
        return bean;
    }


    public void deleteAllMessageReadBean() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM MESSAGE_READ_STATUS_BEAN");
        Log.v("DbManger", "deleteAllMessageReadBean");
    }

    /**
     * Changes every status-0 row to 1 in one statement; rows with any other status are left alone.
     */
    public void updateMessageReadStatusAllRead() {
        db = helper.getWritableDatabase();
        db.execSQL("UPDATE MESSAGE_READ_STATUS_BEAN SET status = '1' WHERE status = '0';");
        Log.v("DbManger", "updateMessageReadStatusAllRead");
    }

    /**
     * Inserts one station row with no duplicate check; setWeatherStationBeanList calls it once per
     * bean.
     */
    public void addWeatherStationBean(WeatherStationBean bean) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("lat", bean.getLat());
        values.put("lon", bean.getLon());
        values.put("type", bean.getType());
        values.put("fid", bean.getFid());
        values.put("unit", bean.getUnit());
        values.put("weather_station_en", bean.getWeather_station_en());
        values.put("weather_station_tc", bean.getWeather_station_tc());
        values.put("weather_station_sc", bean.getWeather_station_sc());
        values.put("place", bean.getPlace());
        values.put("value", bean.getValue());
        values.put("url", bean.getUrl());
        // Appending "" stores the distance as text. A distance of 12.5f is stored as "12.5", and
        // getWeatherStationBean reads it back with getFloat as 12.5.
        values.put("distance", bean.getDistance() + "");
        values.put("weatherDate", bean.getWeatherDate());
        values.put("weather", bean.getWeather());
        db.insert("WEATHER_STATION_BEAN", null, values);
    }


    /**
     * Keeps existing rows; deleteAllWeatherStation is what clears the table before a fresh list.
     */
    public void setWeatherStationBeanList(List<WeatherStationBean> beanList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < beanList.size(); i++) {
            WeatherStationBean bean = beanList.get(i);
            addWeatherStationBean(bean);
        }
    }

    /**
     * Returns every cached station in table order, empty when the table is.
     */
    public List<WeatherStationBean> getWeatherStationBeanList() {
        List<WeatherStationBean> list = new ArrayList();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from WEATHER_STATION_BEAN", null);
        while (cursor.moveToNext()) {
            list.add(getWeatherStationBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getWindDirectionBeanList: 获取本地缓存风向信息成功：" + list.size());
        return list;
    }

    @NonNull
    @SuppressLint("Range")
    private WeatherStationBean getWeatherStationBean(Cursor cursor) {
        WeatherStationBean bean = new WeatherStationBean();
        bean.setLat(cursor.getString(cursor.getColumnIndex("lat")));
        bean.setLon(cursor.getString(cursor.getColumnIndex("lon")));
        bean.setType(cursor.getString(cursor.getColumnIndex("type")));
        bean.setFid(cursor.getString(cursor.getColumnIndex("fid")));
        bean.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
        bean.setWeather_station_en(cursor.getString(cursor.getColumnIndex("weather_station_en")));
        bean.setWeather_station_tc(cursor.getString(cursor.getColumnIndex("weather_station_tc")));
        bean.setWeather_station_sc(cursor.getString(cursor.getColumnIndex("weather_station_sc")));
        bean.setPlace(cursor.getString(cursor.getColumnIndex("place")));
        bean.setValue(cursor.getString(cursor.getColumnIndex("value")));
        bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        bean.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        bean.setWeatherDate(cursor.getString(cursor.getColumnIndex("weatherDate")));
        bean.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
        return bean;
    }


    public void deleteAllWeatherStation() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM WEATHER_STATION_BEAN");
    }


    /**
     * Each key written here is read back by getWindDirectionBean under the same name, so the two
     * methods must change together.
     */
    public void addWindDirectionBean(WindDirectionBean bean) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", bean.getType());
        values.put("lon", bean.getLon());
        values.put("lat", bean.getLat());
        values.put("dateTime", bean.getDateTime());
        values.put("AutomaticWeatherStation_sc", bean.getAutomaticWeatherStation_sc());
        values.put("gml_id", bean.getGml_id());
        values.put("windDirectionCode", bean.getWindDirectionCode());
        values.put("meanSpeed", bean.getMeanSpeed());
        values.put("AutomaticWeatherStation_uc", bean.getAutomaticWeatherStation_uc());
        values.put("Data_url", bean.getData_url());
        values.put("maxGust", bean.getMaxGust());
        values.put("AutomaticWeatherStation_en", bean.getAutomaticWeatherStation_en());
        values.put("windDirection", bean.getWindDirection());
        values.put("atomaticWeatherStation", bean.getAtomaticWeatherStation());
        db.insert("WIND_DIRECTION_BEAN", null, values);
    }


    /**
     * Adds each bean in list order through addWindDirectionBean; earlier rows stay in the table.
     */
    public void setWindDirectionBeanList(List<WindDirectionBean> windDirectionBeanList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < windDirectionBeanList.size(); i++) {
            WindDirectionBean bean = windDirectionBeanList.get(i);
            addWindDirectionBean(bean);
        }
    }


    public List<WindDirectionBean> getWindDirectionBeanList() {
        List<WindDirectionBean> list = new ArrayList();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from WIND_DIRECTION_BEAN", null);
        while (cursor.moveToNext()) {
            list.add(getWindDirectionBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getWindDirectionBeanList: 获取本地缓存风向信息成功：" + list.size());
        return list;
    }

    @NonNull
    @SuppressLint("Range")
    private WindDirectionBean getWindDirectionBean(Cursor cursor) {
        WindDirectionBean bean = new WindDirectionBean();
        bean.setType(cursor.getString(cursor.getColumnIndex("type")));
        bean.setLon(cursor.getString(cursor.getColumnIndex("lon")));
        bean.setLat(cursor.getString(cursor.getColumnIndex("lat")));
        bean.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
        bean.setAutomaticWeatherStation_sc(cursor.getString(cursor.getColumnIndex("AutomaticWeatherStation_sc")));
        bean.setGml_id(cursor.getString(cursor.getColumnIndex("gml_id")));
        bean.setWindDirectionCode(cursor.getString(cursor.getColumnIndex("windDirectionCode")));
        bean.setMeanSpeed(cursor.getString(cursor.getColumnIndex("meanSpeed")));
        bean.setAutomaticWeatherStation_uc(cursor.getString(cursor.getColumnIndex("AutomaticWeatherStation_uc")));
        bean.setData_url(cursor.getString(cursor.getColumnIndex("Data_url")));
        bean.setMaxGust(cursor.getString(cursor.getColumnIndex("maxGust")));
        bean.setAutomaticWeatherStation_en(cursor.getString(cursor.getColumnIndex("AutomaticWeatherStation_en")));
        bean.setWindDirection(cursor.getString(cursor.getColumnIndex("windDirection")));
        bean.setAtomaticWeatherStation(cursor.getString(cursor.getColumnIndex("atomaticWeatherStation")));
        return bean;
    }

    public void deleteAllWindDirection() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM WIND_DIRECTION_BEAN");
        Log.v("DbManger", "deleteAllWindDirection");
    }

    /**
     * Stores one trip, including its uid, which getHistoryTripBeanList filters on; a trip added
     * with another uid is invisible to that list.
     */
    public void addHistoryTripBean(TripBean trip) {
        db = helper.getWritableDatabase();
        //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
        ContentValues values = new ContentValues();
        values.put("id", trip.getId());//id
        values.put("name", trip.getName());
        values.put("planEndTime", trip.getPlanEndTime());//计划结束时间
        values.put("planStartTime", trip.getPlanStartTime());//计划开始时间
        values.put("endPointName", trip.getEndPointName());//目的地点名字
        values.put("startPointName", trip.getStartPointName());//起始地名字
        values.put("remark", trip.getRemark());//备注
        values.put("startTime", trip.getStartTime());//开始行程的时间
        values.put("endTime", trip.getEndTime());//结束行程的时间
        values.put("totalTime", trip.getTotalTime());
        values.put("realEndLon", trip.getRealEndLon());//实际行程目的地坐标
        values.put("realEndLat", trip.getRealEndLat());//实际行程目的地坐标
        values.put("realEndPointName", trip.getRealEndPointName());//实际行程目的地地名
        values.put("realStartLat", trip.getRealStartLat());//实际行程起点坐标
        values.put("realStartLon", trip.getRealStartLon());//实际行程起点坐标
        values.put("realStartPointName", trip.getRealStartPointName());//实际行程起点地名
        // Status goes in through TripStatus.getStatus and comes back through TripStatus.init in
        // getHistoryTripBean, so those two must map each other's values for a trip to keep its
        // status.
        values.put("status", TripStatus.getStatus(trip.getStatus()));//行程状态
        values.put("routePlanId", trip.getRoutePlanId());//制定预览路线的目的地点id
        values.put("routePlanName", trip.getRoutePlanName());//制定预览路线的目的地点名字
        values.put("routePlanType", trip.getRoutePlanType());
        values.put("routePlanText", trip.getRoutePlanText());//制定预览路线的目的地点备注
        values.put("routeCreateId", trip.getRouteCreateId());//路线的创建人ID
        values.put("routeCreateType", trip.getRouteCreateType());//路线的创建人类型
        values.put("routeName", trip.getRouteName());
        values.put("routeId", trip.getRouteId());
        values.put("routeType", trip.getRouteType());
        values.put("endPointLat", trip.getEndPointLat());//终点纬度
        values.put("endPointLon", trip.getEndPointLon());//终点经度
        values.put("startPointLat", trip.getStartPointLat());//起点纬度
        values.put("startPointLon", trip.getStartPointLon());//起点经度
        values.put("type", trip.getType());//类型
        values.put("tripCoordinatesStr", trip.getTripCoordinatesStr());//实际行程所有点
        values.put("uid", trip.getUid());
        db.insert("HISTORY_TRIP_BEAN", null, values);
        Log.v("DbManger", "addHistoryTripBean: 数据保存成功：" + trip.toString());
    }


    /**
     * Loads only trips whose uid equals the current user ID from UserManager, sorted by
     * planStartTime ascending. %d needs an integer ID; for user 42 the query ends "uid = 42 ORDER
     * BY planStartTime ASC".
     */
    public List<TripBean> getHistoryTripBeanList() {
        List<TripBean> tripBeanList = new ArrayList<>();
        db = helper.getWritableDatabase();
        String sql = String.format("select * from HISTORY_TRIP_BEAN where uid = %d ORDER BY planStartTime ASC", UserManager.getInstance().getUserID());
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            tripBeanList.add(getHistoryTripBean(cursor));
        }
        cursor.close();
        Log.v("DbManger", "getHistoryTripBeanList: 获取本地缓行程信息成功：" + tripBeanList.size());
        return tripBeanList;
    }

    /**
     * Matches on both id and uid, which are joined into the SQL as integers, so id 7 and uid 42
     * give "where id = 7 and uid = 42". Returns null when nothing matches and the last row if
     * several do.
     */
    public TripBean getHistoryTripBean(int id, int uid) {
        db = helper.getWritableDatabase();
        TripBean tripBean = null;
        Cursor cursor = db.rawQuery("select * from HISTORY_TRIP_BEAN where id = " + id + " and uid = " + uid, null);
        while (cursor.moveToNext()) {
            tripBean = getHistoryTripBean(cursor);
        }
        cursor.close();
        return tripBean;
    }

    /**
     * Sets each trip's uid to the current user before inserting, which changes the caller's beans
     * too and makes the rows visible to getHistoryTripBeanList.
     */
    public void setHistoryTripBeanList(List<TripBean> tripBeanList) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < tripBeanList.size(); i++) {
            TripBean trip = tripBeanList.get(i);
            trip.setUid(UserManager.getInstance().getUserID());
            addHistoryTripBean(trip);
        }
    }


    /**
     * Maps the cursor's current row back into a TripBean, reading the same column names
     * addHistoryTripBean writes.
     */
    @NonNull
    @SuppressLint("Range")
    public final TripBean getHistoryTripBean(Cursor cursor) {
        TripBean tripBean = new TripBean();
        tripBean.setId(cursor.getInt(cursor.getColumnIndex("id")));//id
        tripBean.setName(cursor.getString(cursor.getColumnIndex("name")));
        tripBean.setPlanEndTime(cursor.getString(cursor.getColumnIndex("planEndTime")));//计划结束时间
        tripBean.setPlanStartTime(cursor.getString(cursor.getColumnIndex("planStartTime")));//计划开始时间
        tripBean.setEndPointName(cursor.getString(cursor.getColumnIndex("endPointName")));//目的地点名字
        tripBean.setStartPointName(cursor.getString(cursor.getColumnIndex("startPointName")));//起始地名字
        tripBean.setRemark(cursor.getString(cursor.getColumnIndex("remark")));//备注
        tripBean.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));//开始行程的时间
        tripBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));//结束行程的时间
        tripBean.setTotalTime(cursor.getString(cursor.getColumnIndex("totalTime")));
        tripBean.setRealEndLon(cursor.getString(cursor.getColumnIndex("realEndLon")));//实际行程目的地坐标
        tripBean.setRealEndLat(cursor.getString(cursor.getColumnIndex("realEndLat")));//实际行程目的地坐标
        tripBean.setRealEndPointName(cursor.getString(cursor.getColumnIndex("realEndPointName")));//实际行程目的地地名
        tripBean.setRealStartLat(cursor.getString(cursor.getColumnIndex("realStartLat")));//实际行程起点坐标
        tripBean.setRealStartLon(cursor.getString(cursor.getColumnIndex("realStartLon")));//实际行程起点坐标
        tripBean.setRealStartPointName(cursor.getString(cursor.getColumnIndex("realStartPointName")));//实际行程起点地名
        tripBean.setStatus(TripStatus.init(cursor.getString(cursor.getColumnIndex("status"))));//行程状态
        tripBean.setRoutePlanId(cursor.getString(cursor.getColumnIndex("routePlanId")));//制定预览路线的目的地点id
        tripBean.setRoutePlanName(cursor.getString(cursor.getColumnIndex("routePlanName")));//制定预览路线的目的地点名字
        tripBean.setRoutePlanType(cursor.getString(cursor.getColumnIndex("routePlanType")));
        tripBean.setRoutePlanText(cursor.getString(cursor.getColumnIndex("routePlanText")));//制定预览路线的目的地点备注
        tripBean.setRouteCreateId(cursor.getString(cursor.getColumnIndex("routeCreateId")));//路线的创建人ID
        tripBean.setRouteCreateType(cursor.getString(cursor.getColumnIndex("routeCreateType")));//路线的创建人类型
        tripBean.setRouteName(cursor.getString(cursor.getColumnIndex("routeName")));
        tripBean.setRouteId(cursor.getString(cursor.getColumnIndex("routeId")));
        tripBean.setRouteType(cursor.getString(cursor.getColumnIndex("routeType")));
        tripBean.setEndPointLat(cursor.getString(cursor.getColumnIndex("endPointLat")));
        tripBean.setEndPointLon(cursor.getString(cursor.getColumnIndex("endPointLon")));
        tripBean.setStartPointLat(cursor.getString(cursor.getColumnIndex("startPointLat")));
        tripBean.setStartPointLon(cursor.getString(cursor.getColumnIndex("startPointLon")));
        tripBean.setType(cursor.getString(cursor.getColumnIndex("type")));//类型
        tripBean.setTripCoordinatesStr(cursor.getString(cursor.getColumnIndex("tripCoordinatesStr")));//实际行程所有点
        tripBean.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
        return tripBean;
    }


    //删除本地缓存的行程信息
    public void deleteHistoryTrip(int id) {
        // Deletes by id alone, so rows with this id go for every uid, unlike getHistoryTripBean,
        // which also matches uid.
        db = helper.getWritableDatabase();
        String sql = "DELETE FROM HISTORY_TRIP_BEAN WHERE id = " + id;
        db.execSQL(sql);
        Log.v("DbManger", "deleteHistoryTrip trip = " + id);
    }


    //删除本地缓存的行程信息
    public void deleteAllHistoryTrip() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM HISTORY_TRIP_BEAN");
        Log.v("DbManger", "deleteAllHistoryTrip");
    }


    /**
     * Inserts one route with no duplicate check; isSelect is stored as 1 or 0 and read back with
     * getInt != 0.
     */
    public void addPlanRouteBean(PlanRouteBean bean) {
        db = helper.getWritableDatabase();
        //参数1是要操作的表名，参数2是空列字段的默认值，一般使用不到，直接传入null即可，参数3是ContentValues对象
        ContentValues values = new ContentValues();
        values.put("dataId", bean.getDataId());//id
        values.put("C_NAME", bean.getC_NAME());
        values.put("type", bean.getType());
        values.put("TRAIL_ID", bean.getTRAIL_ID());
        values.put("C_START", bean.getC_START());
        values.put("C_DES", bean.getC_DES());
        values.put("START", bean.getSTART());
        values.put("DES", bean.getDES());
        values.put("color", bean.getColor());
        values.put("selectedColor", bean.getSelectedColor());
        values.put("isSelect", bean.isSelect());
        values.put("NAME", bean.getNAME());
        values.put("startPointName", bean.getStartPointName());
        values.put("endPointName", bean.getEndPointName());
        values.put("routePlanType", bean.getRoutePlanType());
        values.put("routePlan", bean.getRoutePlan());
        values.put("userRoutePlanId", bean.getUserRoutePlanId());
        values.put("columnId", bean.getColumnId());
        values.put("startPointLon", bean.getStartPointLon());
        values.put("startPointLat", bean.getStartPointLat());
        values.put("endPointLon", bean.getEndPointLon());
        values.put("endPointLat", bean.getEndPointLat());
        db.insert("PLAN_ROUTE_BEAN", null, values);
        Log.v("DbManger", "addPlanRouteBean: 数据保存成功：" + bean.toString());
    }

    /**
     * Maps each row inline, so the column names here must stay in step with the keys in
     * addPlanRouteBean.
     */
    @SuppressLint("Range")
    public List<PlanRouteBean> getPlanRouteBeanList() {
        List<PlanRouteBean> planRouteBeanList = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from PLAN_ROUTE_BEAN", null);
        while (cursor.moveToNext()) {
            PlanRouteBean routeBean = new PlanRouteBean();
            routeBean.setDataId(cursor.getString(cursor.getColumnIndex("dataId")));//id
            routeBean.setC_NAME(cursor.getString(cursor.getColumnIndex("C_NAME")));
            routeBean.setType(cursor.getString(cursor.getColumnIndex("type")));
            routeBean.setTRAIL_ID(cursor.getString(cursor.getColumnIndex("TRAIL_ID")));
            routeBean.setC_START(cursor.getString(cursor.getColumnIndex("C_START")));
            routeBean.setC_DES(cursor.getString(cursor.getColumnIndex("C_DES")));
            routeBean.setSTART(cursor.getString(cursor.getColumnIndex("START")));
            routeBean.setDES(cursor.getString(cursor.getColumnIndex("DES")));
            routeBean.setColor(cursor.getString(cursor.getColumnIndex("color")));
            routeBean.setSelectedColor(cursor.getString(cursor.getColumnIndex("selectedColor")));
            routeBean.setSelect(cursor.getInt(cursor.getColumnIndex("isSelect")) != 0);
            routeBean.setNAME(cursor.getString(cursor.getColumnIndex("NAME")));
            routeBean.setStartPointName(cursor.getString(cursor.getColumnIndex("startPointName")));
            routeBean.setEndPointName(cursor.getString(cursor.getColumnIndex("endPointName")));
            routeBean.setRoutePlanType(cursor.getString(cursor.getColumnIndex("routePlanType")));
            routeBean.setRoutePlan(cursor.getString(cursor.getColumnIndex("routePlan")));
            routeBean.setUserRoutePlanId(cursor.getString(cursor.getColumnIndex("userRoutePlanId")));
            routeBean.setColumnId(cursor.getString(cursor.getColumnIndex("columnId")));
            routeBean.setStartPointLon(cursor.getString(cursor.getColumnIndex("startPointLon")));
            routeBean.setStartPointLat(cursor.getString(cursor.getColumnIndex("startPointLat")));
            routeBean.setEndPointLon(cursor.getString(cursor.getColumnIndex("endPointLon")));
            routeBean.setEndPointLat(cursor.getString(cursor.getColumnIndex("endPointLat")));
            planRouteBeanList.add(routeBean);
        }
        cursor.close();
        Log.v("DbManger", "getPlanRouteBeanList: 获取本地缓存的预览路线成功：" + planRouteBeanList.size());
        return planRouteBeanList;
    }

    public void deleteAllPlanRouteBean() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM PLAN_ROUTE_BEAN");
        Log.v("DbManger", "PLAN_ROUTE_BEAN deleteAll");
    }

    /**
     * Matches on dataId; IN with one placeholder acts as dataId = ?, so every row sharing the
     * bean's dataId is removed.
     */
    public void deletePlanRouteBean(PlanRouteBean planRouteBean) {
        db = helper.getWritableDatabase();

        String sql = "DELETE FROM PLAN_ROUTE_BEAN WHERE dataId IN(?)";
        db.execSQL(sql, new Object[]{planRouteBean.getDataId()});
        Log.v("DbManger", "PLAN_ROUTE_BEAN deletePlanRouteBean");
    }


    /**
     * With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint replaces the
     * existing row instead of failing, so re-saving a message overwrites it when the table's key
     * covers messageid.
     */
    public void addInAccount(TB_InAccount accounts) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("messageid", accounts.getMessageid());//id
        values.put("username", accounts.getUsername());//用户名
        values.put("userType", accounts.getUserType());//User类型
        values.put("userId", accounts.getUserId());//用户的ID
        values.put("content", accounts.getContent());//内容
        values.put("contentType", accounts.getContentType());
        values.put("messageType", accounts.getMessageType());//消息类型
        values.put("fileName", accounts.getFileName());//文件名字
        values.put("duration", accounts.getDuration());//声音持续时间
        values.put("createTime", accounts.getCreateTime());//创建时间
        values.put("read", accounts.getRead());//是否读了
        values.put("successState", accounts.getSuccessState());
        db.insertWithOnConflict("INFORMATION_LIST", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Reads the message with this id and then marks it read. If no row matches it returns an empty
     * TB_InAccount, not null, and the update changes nothing. If several rows match, the fields
     * come from the last one.
     */
    @SuppressLint("Range")
    public TB_InAccount getOne(String messageid) {
        //1、获得数据库操作类的实例
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from INFORMATION_LIST where messageid = ?", new String[]{messageid});
        TB_InAccount accounts = new TB_InAccount();
        while (cursor.moveToNext()) {
            accounts.setMessageid(cursor.getString(cursor.getColumnIndex("messageid")));
            accounts.setUsername(cursor.getString(cursor.getColumnIndex("username")));
            accounts.setUserType(cursor.getString(cursor.getColumnIndex("userType")));
            accounts.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            accounts.setContent(cursor.getString(cursor.getColumnIndex("content")));
            accounts.setContentType(cursor.getString(cursor.getColumnIndex("contentType")));
            accounts.setMessageType(cursor.getString(cursor.getColumnIndex("messageType")));
            accounts.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
            // duration is fetched as text and parsed with Long.valueOf, so the column must hold a
            // decimal integer; "3500" becomes 3500L.
            accounts.setDuration(Long.valueOf(cursor.getString(cursor.getColumnIndex("duration"))));
            accounts.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            accounts.setRead(cursor.getString(cursor.getColumnIndex("read")));
            accounts.setSuccessState(cursor.getInt(cursor.getColumnIndex("successState")));
        }
        cursor.close();
        Log.d("DbManger", "getOne: " + accounts.getRead());

        // 未读的消息标记为已读
        if (accounts.getRead() == null || !accounts.getRead().equals("1")) {
            String updateSql = "UPDATE INFORMATION_LIST SET read='1' where messageid = ?";
            db.execSQL(updateSql, new Object[]{messageid});
        }
        return accounts;
    }

    /**
     * Clears every stored message, after which getAccount returns an empty list.
     */
    public void deleteAllInformation() {
        db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM INFORMATION_LIST");
    }

    /**
     * Returns every message ordered by createTime ascending. The finally block closes the cursor
     * even if reading a row throws, and that exception then reaches the caller.
     */
    @SuppressLint("Range")
    public ArrayList<TB_InAccount> getAccount() {
        //1、获得数据库操作类的实例
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from INFORMATION_LIST ORDER BY createTime ASC", null);
        ArrayList<TB_InAccount> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                TB_InAccount accounts = new TB_InAccount();
                accounts.setMessageid(cursor.getString(cursor.getColumnIndex("messageid")));
                accounts.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                accounts.setUserType(cursor.getString(cursor.getColumnIndex("userType")));
                accounts.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                accounts.setContent(cursor.getString(cursor.getColumnIndex("content")));
                accounts.setContentType(cursor.getString(cursor.getColumnIndex("contentType")));
                accounts.setMessageType(cursor.getString(cursor.getColumnIndex("messageType")));
                accounts.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                accounts.setDuration(Long.valueOf(cursor.getString(cursor.getColumnIndex("duration"))));
                accounts.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                accounts.setRead(cursor.getString(cursor.getColumnIndex("read")));
                accounts.setSuccessState(cursor.getInt(cursor.getColumnIndex("successState")));
                list.add(accounts);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
