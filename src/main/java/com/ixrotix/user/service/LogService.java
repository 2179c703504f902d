/*
 * Records user operation logs and permission changes on the IntentService worker thread. Each log
 * is uploaded when possible, or else kept in local storage through UserManager. The static helpers
 * start the service with an operation type in the "data" extra, and onHandleIntent dispatches on
 * that type. Every new log goes through recordOperateLog, which fills in a missing timestamp,
 * formatted time and trip id before choosing between upload and storage.
 */
package com.ixrotix.user.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.UserLogBean;
import com.ixrotix.user.bean.enums.PermissionLogEnum;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UploadLocationNetworkManager;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ArrayUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class LogService extends IntentService {


    /**
     * Built once at class load with the application context. Only the networkRecovery replay uses
     * it, handing it each batch together with that batch's timestamps.
     */
    public static UploadLocationNetworkManager uploadLocationNetworkManager = new UploadLocationNetworkManager(MyApplication.getContext());
    public static final UserManager userManager = UserManager.getInstance();
    public static final TripManager tripManager = TripManager.getInstance();

    public static void saveLog(Context context, String operateType) {
        Log.d("LogService","点击急救指南、sms短信发送、我了解记录日志信息");
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("data", operateType);
        context.startService(intent);
    }

    /**
     * The rescueWiFi value is attached only when non-empty; checkPermissionLogs then compares it
     * under the key setRescueWiFi alongside the permission entries.
     */
    public static void saveLogPermission(Context context, String operateType,String rescueWiFi) {
        Log.d("LogService","权限校验,如果存在变更则记录变更权限日志");
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("data", operateType);
        if(!StringUtil.isEmpty(rescueWiFi)){
            intent.putExtra("setRescueWiFi", rescueWiFi);
        }
        context.startService(intent);
    }


    public static void uploadLog(Context context, String operateType) {
        Log.d("LogService","网络恢复上传本地数据库缓存的数据");
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("data", operateType);
        context.startService(intent);
    }

    /**
     * Builds the current map of each enum name to its isGranted result, and compares every key
     * with the last stored value. A key never stored is inserted and a differing one is updated,
     * all with one shared timestamp. Keys present only in the stored map are ignored. For example,
     * a key stored as v1 and now v2 is updated and yields the log entry {key: v2}.
     */
    public void checkPermissionLogs(Context context,String rescueWiFi) {
        Map<String, String> beforePermission = userManager.queryLastestPermission();
        Map<String, String> afterPermission = new HashMap<>();
        if(!StringUtil.isEmpty(rescueWiFi)){
            afterPermission.put("setRescueWiFi",rescueWiFi);
        }
        for (PermissionLogEnum permissionLog : PermissionLogEnum.values()) {
            afterPermission.put(permissionLog.name(), permissionLog.isGranted(context));
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (Map.Entry<String, String> entry : afterPermission.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String beforeValue = beforePermission.get(key);
            if (!Objects.equals(value, beforeValue)) {
                if (beforeValue == null) {
                    insertDbLatestPermission(key, value, timeStamp);
                } else {
                    updateDbLatestPermission(key, value, timeStamp);
                }
                JSONObject changeJson = new JSONObject();
                changeJson.put(key, value);
                jsonObjects.add(changeJson);
            }
        }
        // All changes go into one log record as a JSON array of single-key objects, with every
        // backslash stripped from the text. Unchanged permissions produce no log.
        if (jsonObjects.size() > 0) {
            String operateData = JSON.toJSONString(jsonObjects).replace("\\", "");
            recordOperateLog(new UserLogBean(operateData));
            Log.d("LogService","存在已变更权限："+operateData);

        }else {
            Log.d("LogService","权限未变更");
        }
    }

    public LogService() {
        super("LogService");
    }


    @Override
    public void onHandleIntent(Intent intent) {
        String dataType = intent.getStringExtra("data");
        if("permission".equals(dataType)){
            checkPermissionLogs(getApplicationContext(),intent.getStringExtra("setRescueWiFi"));
        }else if (Objects.equals("sendSMS", dataType)
                || Objects.equals("firstAidClick", dataType)
                || Objects.equals("outsideRegionKnown", dataType)
        ) {
            // Each of these types is logged as a one-element array such as [{"sendSMS":"1"}].
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(dataType, "1");
            jsonArray.add(jsonObject);
            recordOperateLog(new UserLogBean(jsonArray.toJSONString()));
        }else if("networkRecovery".equals(dataType)){
            List<UserLogBean> userLogBeans = userManager.queryAllUserOperateLogs();
            if(!userLogBeans.isEmpty()){
                try {
                    // Stored logs are sent in batches using a size of 100. An exception stops the
                    // remaining batches and is only printed.
                    List<List<UserLogBean>> batchedUserLogBeans = ArrayUtil.splitArrayIntoBatches(userLogBeans, 100);
                    for(List<UserLogBean> oneBatchedUserLogBeans : batchedUserLogBeans){
                        List<String> timestampList = oneBatchedUserLogBeans.stream()
                                .map(UserLogBean::getTimeStamp)
                                .collect(Collectors.toList());
                        JSONArray jsonArray = new JSONArray();
                        for(UserLogBean oneUserLogBeans : oneBatchedUserLogBeans){
                            // Each log is serialized separately and added as a string element
                            // rather than a nested object, with backslashes removed.
                            String operateData = JSON.toJSONString(oneUserLogBeans).replace("\\", "");
                            jsonArray.add(operateData);
                        }
                        uploadLocationNetworkManager.sendLogNetworkRequest(jsonArray, timestampList);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            // Any other type, including null when the extra is absent, only produces a warning.
            Log.w("LogService","不支持操作类型不记录日志");
        }
    }

    /**
     * Fills only empty fields, so a bean that already carries a timestamp, time or trip id keeps
     * it. The time is derived from the timestamp, which must be a decimal millisecond count or
     * Long.valueOf throws. A trip id of 0 becomes an empty string; any other id becomes its
     * decimal text, so 42 becomes "42".
     */
    public final void recordOperateLog(UserLogBean userLogBean) {
        if(StringUtil.isEmpty(userLogBean.getTimeStamp())){
            userLogBean.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        }
        if(StringUtil.isEmpty(userLogBean.getTime())){
            long dateTimestamp = Long.valueOf(userLogBean.getTimeStamp());
            Date date = new Date(dateTimestamp);
            userLogBean.setTime(formatter.format(date));
        }
        if(StringUtil.isEmpty(userLogBean.getTripId())){
            int trip_ID = tripManager.getTripID();
            if(trip_ID == 0){
                userLogBean.setTripId("");
            }else {
                userLogBean.setTripId(String.valueOf(trip_ID));
            }
        }
        Log.d("LogService","日志记录对象构建成功 开始记录");
        // Either the device network state or the app-wide BaseActivity flag alone is enough to
        // send the log to local storage.
        if (NetworkUtil.getNetworkState(MyApplication.getContext()) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
            Log.d("LogService","无网络保存本地数据库");
            userManager.addUserOperateLog(userLogBean);
        } else {
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(JSON.toJSONString(userLogBean).replace("\\",""));
            Log.d("LogService","网络正常开始上传 ====>");
            // Without a token the log is stored instead, so a later networkRecovery replay can
            // send it.
            if(TextUtils.isEmpty(UserManager.getInstance().getToken())){
                Log.d("LogService","token为空不调用接口");
                userManager.addUserOperateLog(userLogBean);
            }else {
                Api.getInstance(MyApplication.getContext()).uploadLog(new BaseSingleObserver() {
                    @Override
                    public void onSuccessful(Object response) {
                        BaseResponse emptyResponse = (BaseResponse) response;
                        Log.d("LogService","<======日志上传成功");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Log.d("LogService","<========日志上传失败");
                        userManager.addUserOperateLog(userLogBean);
                    }
                }, jsonArray);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    public void insertDbLatestPermission(String key, String value, String timestamp) {
        userManager.insertLastestPermission(key, value, timestamp);
    }

    public void updateDbLatestPermission(String key, String value, String timestamp) {
        userManager.updateLastestPermission(key, value, timestamp);
    }

    /**
     * Formats in the device's default time zone; for example, a timestamp of 0 in a UTC zone gives
     * 1970-01-01 00:00:00.
     */
    public static final SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
