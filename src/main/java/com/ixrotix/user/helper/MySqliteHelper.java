/*
 * Creates and migrates the app's local SQLite database, named Constant.DBNAME at schema version
 * Constant.VERSION. onCreate builds the full set of tables: coordinates, sent coordinates, route
 * plans, wind and weather-station data, messages, trip history, read status, operation log and
 * permissions. It then hands off to onUpgrade starting from version 1, so the columns added in
 * later versions are added through the same ALTER steps that existing installs run. onUpgrade is a
 * fall-through switch in which each case is one version step. As a result, a fresh database and a
 * fully upgraded one end with the same columns.
 */
package com.ixrotix.user.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySqliteHelper extends SQLiteOpenHelper {

    //必须实现的构造函数
    public MySqliteHelper(Context context, String dbname, SQLiteDatabase.CursorFactory factory, int version) {
        // Lets a caller choose the file name, cursor factory and version. SQLiteOpenHelper
        // compares the version given here with the stored one to decide between onCreate and
        // onUpgrade.
        super(context, dbname, factory, version);
    }

    /**
     * The usual entry point; it uses the shared constants. Raising Constant.VERSION makes existing
     * installs run onUpgrade, so each bump needs a matching case in onUpgrade.
     */
    public MySqliteHelper(Context context) {
        super(context, Constant.DBNAME, null, Constant.VERSION);
    }


    /**
     * Adds nothing to the base behaviour. Opening a database runs no extra step here.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * 第一次创建数据库的时候，调用这个方法
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema for stored track and help-call points. Position values are stored as text. The
        // columns netType, mobileType, signalIntensity, satelliteCount, the accuracy columns,
        // weather, weatherDate and temperature are not listed here; onUpgrade adds them.
        String sqlCoordinates = "create table if not exists COORDINATES(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "latitude text," +// 纬度
                "longitude text," +// 经度
                "power INTEGER," +// 电量
                "name text," +// 坐标系
                "trajectory INTEGER," +// 是否轨迹点。0=轨迹点；1=呼救点
                "barometerData text," +// 气压数据
                "headingAngle text," +// 航向角
                "pitchAngle text," +// 俯仰角
                "rollAngle text," +// 横滚角
                "distance INTEGER," +// 远近给送标记点 0 原位置  1近(1000米以内)  2远(1000米-3500米)
                "showMark INTEGER," +// 是否显示MARK点  0 不显示  1显示
                "timestamp text," +// 上一次时间戳
                "altitude text," +// 海拔
                "remark text," +// 信息阅读、急救详情阅读.发送标记、发送失败标记、附近情况标记、天气变化标记（情况、温度、风向、风力、湿度）
                "isValid INTEGER," +// 是否有效 0 无效 1 有效
                "loginType text," +// 登录类型
                "browserType text," +// 使用浏览器
                "phoneBrand text," +// 手机品牌
                "phoneModel text," +// 手机型号
                "timeStr text" +// 时间
                ")";
        // Has the same column list as COORDINATES, and onUpgrade adds the same extra columns to
        // both tables. A new column for one table should be added to the other as well so the two
        // stay aligned.
        String sqlSendCoordinates = "create table if not exists SEND_COORDINATES(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "latitude text," +// 纬度
                "longitude text," +// 经度
                "power INTEGER," +// 电量
                "name text," +// 坐标系
                "trajectory INTEGER," +// 是否轨迹点。0=轨迹点；1=呼救点
                "barometerData text," +// 气压数据
                "headingAngle text," +// 航向角
                "pitchAngle text," +// 俯仰角
                "rollAngle text," +// 横滚角
                "distance INTEGER," +// 远近给送标记点 0 原位置  1近(1000米以内)  2远(1000米-3500米)
                "showMark INTEGER," +// 是否显示MARK点  0 不显示  1显示
                "timestamp text," +// 上一次时间戳
                "altitude text," +// 海拔
                "remark text," +// 信息阅读、急救详情阅读.发送标记、发送失败标记、附近情况标记、天气变化标记（情况、温度、风向、风力、湿度）
                "isValid INTEGER," +// 是否有效 0 无效 1 有效
                "loginType text," +// 登录类型
                "browserType text," +// 使用浏览器
                "phoneBrand text," +// 手机品牌
                "phoneModel text," +// 手机型号
                "timeStr text" +// 时间
                ")";
        // SQLite has no real BOOLEAN type. isSelect gets numeric affinity and holds values such as
        // 0 or 1.
        String sqlRoutePlan = "create table if not exists PLAN_ROUTE_BEAN(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "dataId text," +// 位置id
                "C_NAME text," +// 建议入山时间
                "type text," +// 类型  SQZ 私有规划路线
                "TRAIL_ID text," +// 路线 ID
                "C_START text," +// 起点坐标列
                "C_DES text," +// 终点坐标列
                "START text," +// 起点
                "DES text," +// 终点
                "color INTEGER," +// 规划路线颜色值
                "selectedColor INTEGER," +// 规划路线选中颜色值
                "isSelect BOOLEAN," +// 是否选中
                "NAME text," +// 规划路线名称
                "startPointName text," +// 起点名称
                "endPointName text," +// 终点名称
                "routePlanType text," +// 路线类型，null表示没创建或创建失败
                "routePlan text," +// 路线规划JSON
                "columnId text," +// 专栏ID
                "userRoutePlanId text," +// 个人发布者计划ID
                "startPointLon text," +// 起点Lon
                "startPointLat text," +// 起点Lat
                "endPointLon text," +// 终点Lon
                "endPointLat text" +// 终点lat
                ")";

        String sqlWindDirection = "create table if not exists WIND_DIRECTION_BEAN(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type text," +// 类型  WS_10MAvg
                "lon text," +// 经度
                "lat text," +// 纬度
                "dateTime text," +// 时间
                "AutomaticWeatherStation_sc text," +// automaticWeatherStation_sc
                "gml_id INTEGER," +// gml_id
                "windDirectionCode BOOLEAN," +// windDirectionCode
                "meanSpeed text," +// meanSpeed
                "AutomaticWeatherStation_uc text," +// automaticWeatherStation_uc
                "Data_url text," +// Data_url
                "maxGust text," +// maxGust
                "AutomaticWeatherStation_en text," +// automaticWeatherStation_en
                "windDirection text," +// 风向
                "atomaticWeatherStation text" +// automaticWeatherStation
                ")";

        // 数据库消息
        String INFORMATION_LIST = "create table if not exists INFORMATION_LIST(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "messageid text unique, " +
                "username text," +
                "userType text," +
                "userId text, " +
                "content text, " +
                "contentType text, " +
                "messageType text," +
                "fileName text," +
                "duration text," +
                "read text," +
                "successState int," +
                "createTime text" +
                ")";

        // 气象站温度，不需要覆盖，因为气象站每个小时数据才更新
        String WEATHER_STATION_BEAN = "create table if not exists WEATHER_STATION_BEAN(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "lat text," +// 纬度
                "lon text," +// 经度
                "type text," +// 类型  WS_10MAvg
                "fid text," +// FID
                "unit text," +// unit
                "weather_station_en text," +// 气象终端英文名称
                "weather_station_tc text," +// 气象终端繁体中文名称
                "weather_station_sc text," +// 气象终端简体中文名称
                "place text," +// 位置
                "value text," +// 值
                "distance text," +// 非天文台距离天文台距离
                "url text" +// url
                ")";

        // 警告
        String WEATHER_WARNING_BEAN = "create table if not exists WEATHER_WARNING_BEAN(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "code text," +// code
                "value text" +// value
                ")";

        // The id has no AUTOINCREMENT, so it is an alias of the rowid. An id supplied on insert is
        // kept as given, and when none is given SQLite may reuse ids freed by deletes.
        String HISTORY_TRIP_BEAN = "create table if not exists HISTORY_TRIP_BEAN(" +
                "id INTEGER PRIMARY KEY," +
                "name text," +// 名称
                "planEndTime text," +// 计划结束时间
                "planStartTime text," +// 计划开始时间
                "endPointName text," +// 终点名称
                "startPointName text," +// 起点名称
                "remark text," +// 备注
                "startTime text," +// 开始时间
                "endTime text," +// 结束时间
                "totalTime text," +// 总时间
                "realEndLon text," +// 实时结束经度
                "realEndLat text," +// 实时结束纬度
                "realEndPointName text," +// 实时结束位置
                "realStartLat text," +// 实时开始纬度
                "realStartLon text," +// 实时开始经度
                "realStartPointName text," +// 实时开始位置
                "status text," +// 状态
                "routePlanId text," +// 路线规划 ID
                "routePlanName text," +// 路线规划名称
                "routePlanType text," +// 路线规划类型
                "routePlanText text," +// 路线规划内容
                "routeCreateId text," +// 路线创建 ID
                "routeCreateType text," +// 路线创建类型
                "routeName text," +// 路线名称
                "routeId text," +// 路线 ID
                "routeType text," +// 路线类型
                "endPointLat text," +// 终点纬度
                "endPointLon text," +// 终点经度
                "startPointLat text," +// 起点纬度
                "startPointLon text," +// 起点经度
                "tripCoordinatesStr text," +// 行程坐标 JSON 字符
                "remoteHave text," +// 是否远端拥有字段 0 1
                "uid text," +// 用户 ID
                "type text" +// 类型 0 暂时删除 1 创建 2 完成 3 结束
                ")";

        // 消息已读状态表
        String MESSAGE_READ_STATUS_BEAN = "create table if not exists MESSAGE_READ_STATUS_BEAN(" +
                "id text PRIMARY KEY," +
                "status INTEGER" +// 已读标记 status 0 未读 1已读
                ")";

        // These two statements are repeated in onUpgrade case 2. Because both use "if not exists",
        // running them twice on a fresh database does nothing. LATEST_PERMISSION keys on typeKey,
        // so it holds one row per key, and a plain insert of an existing key fails on the
        // constraint.
        String createLog = "create table if not exists USER_OPERATE_LOG (timeStamp text,time text,operation text,tripId text)";
        String createPermission = "create table if not exists LATEST_PERMISSION (timeStamp text,timeStr text,typeKey text PRIMARY KEY,value text)";

        db.execSQL(sqlCoordinates);// 轨迹点表
        db.execSQL(sqlSendCoordinates);// 发送消息点表
        db.execSQL(sqlRoutePlan);// 规划路线表
        db.execSQL(sqlWindDirection);// 风向表
        db.execSQL(INFORMATION_LIST);// 消息表
        db.execSQL(WEATHER_STATION_BEAN);// 气象站温度，不需要覆盖，因为气象站每个小时数据才更新
        db.execSQL(WEATHER_WARNING_BEAN);// 天气警告表
        db.execSQL(HISTORY_TRIP_BEAN);// 全部行程表
        db.execSQL(MESSAGE_READ_STATUS_BEAN);// 消息已读状态表
        db.execSQL(createLog);// 用户操作日志表
        db.execSQL(createPermission);// 最新权限表
        Log.i("MySqliteHelper", "onCreate: 数据库创建成功");
        // Trace for a fresh install: onUpgrade(db, 1, 4) increments oldVersion to 2, so case 2
        // runs first and finds the log tables already present. Case 3 then adds the network,
        // satellite, accuracy and weather columns, and case 4 adds temperature. The new database
        // ends at the same layout as an upgraded one.
        onUpgrade(db, 1, Constant.VERSION);
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than the requested one, and
     * onCreate calls it directly. newVersion is only logged. Which steps run depends solely on
     * oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("MySqliteHelper", "onUpgrade: 数据库升级:oldVersion:" + oldVersion + "newVersion:" + newVersion);
        // 各版本的升级依次向下执行
        switch (++oldVersion) {
            // The incremented oldVersion picks the first step to run, and every later case follows
            // because no case breaks. From version 1 the run enters at case 2 and goes through
            // case 4. From version 2 it enters at case 3. From version 3 it enters at case 4 only.
            case 1:
            case 2:
                String createLog = "create table if not exists USER_OPERATE_LOG (timeStamp text,time text,operation text,tripId text)";
                String createPermission = "create table if not exists LATEST_PERMISSION (timeStamp text,timeStr text,typeKey text PRIMARY KEY,value text)";
                db.execSQL(createLog);// 用户操作日志表
                db.execSQL(createPermission);// 最新权限表
            // ADD COLUMN fails with an exception when the column already exists. Each step must
            // therefore run at most once per database, which the version-based entry point
            // ensures.
            case 3:
                String sql1 = "alter table COORDINATES add column netType text";
                db.execSQL(sql1);
                String sql2 = "alter table COORDINATES add column mobileType text";
                db.execSQL(sql2);
                String sql3 = "alter table COORDINATES add column signalIntensity FLOAT";
                db.execSQL(sql3);
                String sql4 = "alter table COORDINATES add column satelliteCount INTEGER";
                db.execSQL(sql4);
                String sql5 = "alter table COORDINATES add column horizontalAccuracy FLOAT";
                db.execSQL(sql5);
                String sql6 = "alter table COORDINATES add column verticalAccuracy FLOAT";
                db.execSQL(sql6);
                String sql7 = "alter table COORDINATES add column weather text";
                db.execSQL(sql7);
                String sql8 = "alter table COORDINATES add column weatherDate text";
                db.execSQL(sql8);

                String sql9 = "alter table SEND_COORDINATES add column netType text";
                db.execSQL(sql9);
                String sql10 = "alter table SEND_COORDINATES add column mobileType text";
                db.execSQL(sql10);
                String sql11 = "alter table SEND_COORDINATES add column signalIntensity FLOAT";
                db.execSQL(sql11);
                String sql12 = "alter table SEND_COORDINATES add column satelliteCount INTEGER";
                db.execSQL(sql12);
                String sql13 = "alter table SEND_COORDINATES add column horizontalAccuracy FLOAT";
                db.execSQL(sql13);
                String sql14 = "alter table SEND_COORDINATES add column verticalAccuracy FLOAT";
                db.execSQL(sql14);
                String sql15 = "alter table SEND_COORDINATES add column weather text";
                db.execSQL(sql15);
                String sql16 = "alter table SEND_COORDINATES add column weatherDate text";
                db.execSQL(sql16);
                // WEATHER_STATION_BEAN gets only the weather columns. It does not get the
                // temperature column that step 4 adds to the coordinate tables.
                String sql17 = "alter table WEATHER_STATION_BEAN add column weatherDate text";
                db.execSQL(sql17);
                String sql18 = "alter table WEATHER_STATION_BEAN add column weather text";
                db.execSQL(sql18);
            // Reached from stored version 3, or by falling through from the earlier steps. A
            // version 5 step belongs after this block as case 5, with no break before it, together
            // with raising Constant.VERSION to 5.
            case 4:
                String sql19 = "alter table COORDINATES add column temperature text";
                db.execSQL(sql19);
                String sql20 = "alter table SEND_COORDINATES add column temperature text";
                db.execSQL(sql20);

            // Reached only when the incremented version is above 4, meaning the stored schema is
            // already current or newer. No step runs in that case.
            default:
                break;
        }
    }
}
