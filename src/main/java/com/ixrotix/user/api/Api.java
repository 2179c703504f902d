/*
 * Builds one shared Api client and forwards each app request to the Retrofit proxy of
 * ApiInterFace. Each forward hands the proxy's result and the caller's BaseSingleObserver to
 * ApiBase's subscribe helpers, so every reply reaches the caller through that observer. The base
 * URL sits in the mutable static SERVER. getInstance replaces it with the value saved in the
 * "server" preference before the first client is built. updateServer saves a new address and drops
 * the instance, so the next getInstance builds a client for it. Every getInstance call also
 * refreshes the request language in NetworkRequestInfo.
 */
package com.ixrotix.user.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotix.basenetwork.api.ApiBase;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.bean.AddContractsBean;
import com.ixrotix.user.bean.AlarmTaskBean;
import com.ixrotix.user.bean.Bean;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.EditRouteBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.bean.GroupChatBean;
import com.ixrotix.user.bean.GroupChatRoot;
import com.ixrotix.user.bean.GroupDetailBean;
import com.ixrotix.user.bean.HistoryDetile;
import com.ixrotix.user.bean.ImgCodeBean;
import com.ixrotix.user.bean.LoginBean;
import com.ixrotix.user.bean.Root;
import com.ixrotix.user.bean.SendGroupMessage;
import com.ixrotix.user.bean.SendVerificationCodeBean;
import com.ixrotix.user.bean.TrailBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.TripListBean;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.VersionConfigBean;
import com.ixrotix.user.bean.WeatherWarningBean;
import com.ixrotix.user.bean.messageBean;
import com.ixrotix.user.util.StringUtil;

import java.util.List;

import okhttp3.MultipartBody;

public final class Api extends ApiBase {
    /**
     * String.format puts "2.1.9" into the "%s" slot, so the value is "V2.1.9-250331".
     */
    public static final String ABOUT_VERSION = String.format("V%s-250331", "2.1.9");
    public static final String SMS_ALARM_NUM = "+85200000000";
    /**
     * Not final: getInstance and updateServer overwrite it. The constructor reads it only once,
     * when it hands it to ApiBase, so changing it later does not affect a client that already
     * exists until a new instance is built.
     */
    public static String SERVER = "https://app.rescue-service.example/";
    /**
     * Unlike SERVER it has no trailing slash, so code that joins a path to it must supply the
     * leading slash itself.
     */
    public static String WEB_SERVER = "https://m-web.rescue-service.example";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully built object.
     */
    private static volatile Api instance;
    /**
     * Instance initializers run after the superclass constructor returns, so the retrofit field
     * from the ApiBase hierarchy is already set up with SERVER when this proxy is created.
     */
    private ApiInterFace apiInterface = retrofit.create(ApiInterFace.class);

    /**
     * Private, so getInstance is the only way to get a client.
     */
    private Api(Context context) {
        super(SERVER, context);
    }

    /**
     * Uses double-checked locking: the outer null test skips the lock once a client exists, and
     * the inner test stops two threads that both passed the outer test from building two clients.
     * The context is read only when a client is built; on later calls it is ignored apart from the
     * language refresh.
     */
    public static Api getInstance(Context context) {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    // a server address saved by updateServer overrides the default
                    SharedPreferences spp_serr = context.getSharedPreferences("server", Context.MODE_PRIVATE);
                    // Returns null when nothing has been saved yet. In that case, or when
                    // StringUtil.isEmpty reports the saved value as empty, SERVER keeps its
                    // current value.
                    String curServer = spp_serr.getString("server", null);
                    if (!StringUtil.isEmpty(curServer)) SERVER = curServer;

                    // Must come after the preference read, because the constructor passes whatever
                    // SERVER holds at this moment to ApiBase.
                    instance = new Api(context);
                }
            }
        }
        // Sits outside both null checks, so it runs on every access, including when the singleton
        // already exists.
        NetworkRequestInfo.updateLanguage();
        return instance;
    }

    /**
     * Example: after updateServer(context, s), SERVER is s and instance is null. The next
     * getInstance reads s back from the "server" preference and builds its client with s. Later
     * process starts also begin with s, because the first getInstance reads it from the preference
     * again.
     */
    public static void updateServer(Context context, String server) {
        SERVER = server;

        // File name and key must both stay "server", matching the read in getInstance, or the
        // saved address would never be found.
        SharedPreferences spp_serr = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spp_serr.edit();
        editor.putString("server", server);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getInstance call right after this already reads the new value.
        editor.apply();

        // the next getInstance call builds a client for the new server
        instance = null;
    }

    /**
     * Sends status and mission id as two separate values; the overload below sends a JSONObject
     * instead. Both use ApiSubscribe.
     */
    public void changeOperationStatus(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, String status, String missionId) {
        ApiSubscribe(apiInterface.changeOperationStatus(status, missionId), baseSingleObserver);
    }

    public void groupChatUpload(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, MultipartBody.Part body) {
        // Sets the multipart content type in NetworkRequestInfo before the request is subscribed.
        // This is the only method here that does that, and the only one that uses ApiSubscribeIo
        // instead of ApiSubscribe.
        NetworkRequestInfo.contentType("ContentType", "multipart/form-data");
        ApiSubscribeIo(apiInterface.groupChatUpload(body), baseSingleObserver);
    }

    public void changeOperationStatus(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, JSONObject jsonObject) {
        ApiSubscribe(apiInterface.changeOperationStatus(jsonObject), baseSingleObserver);
    }

    public void addContracts(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, AddContractsBean addContractsBean) {
        ApiSubscribe(apiInterface.addContracts(addContractsBean), baseSingleObserver);
    }

    /**
     * Takes the same FastAlarmTaskBean body as createFastAlarmTask and startTripWithoutInternet,
     * and like them replies with a CurrentTripBean.
     */
    public void addFastTrip(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver, FastAlarmTaskBean addContractsBean) {
        ApiSubscribe(apiInterface.addFastTrip(addContractsBean), baseSingleObserver);
    }

    /**
     * Passes the contact id and the caller's choose value through unchanged; any meaning of the
     * integer is decided by the server.
     */
    public void addFriendsHandle(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String cId, int choose) {
        ApiSubscribe(apiInterface.addFriendsHandle(cId, choose), baseSingleObserver);
    }

    public void addTrip(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, TripBean tripBean) {
        ApiSubscribe(apiInterface.addTrip(tripBean), baseSingleObserver);
    }

    public void appConfigVersion(BaseSingleObserver<BaseResponse<VersionConfigBean>> baseSingleObserver, String platform) {
        ApiSubscribe(apiInterface.appConfigVersion(platform), baseSingleObserver);
    }

    public void appLogout(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String token) {
        ApiSubscribe(apiInterface.appLogout(token), baseSingleObserver);
    }

    public void askFriendsStatus(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int cId) {
        ApiSubscribe(apiInterface.askFriendsStatus(cId), baseSingleObserver);
    }

    public void centerConfirmStatusCallback(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int rescueId, int type) {
        ApiSubscribe(apiInterface.centerConfirmStatusCallback(rescueId, type), baseSingleObserver);
    }

    public void changeReadMessageStatus(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, String messageId) {
        ApiSubscribe(apiInterface.changeReadMessageStatus(messageId), baseSingleObserver);
    }

    /**
     * Longitude comes before latitude both here and in the interface call, so callers must pass
     * lon first. The response flag is forwarded as it is.
     */
    public void changeStatus(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver, int rescueId, String state, String lon, String lat, boolean response) {
        ApiSubscribe(apiInterface.changeStatus(
                rescueId,
                state,
                lon, lat, response),
                baseSingleObserver);
    }

    /**
     * The observer takes a raw BaseResponse, so the reply's data field is not typed here.
     */
    public void checkVoice(BaseSingleObserver<BaseResponse> baseSingleObserver, String msg) {
        ApiSubscribe(apiInterface.checkVoice(msg), baseSingleObserver);
    }

    public void closeCall(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String telephone) {
        ApiSubscribe(apiInterface.closeCall(telephone), baseSingleObserver);
    }

    /**
     * contactList, getFriendList and invitation all reply with a list of FriendBean but call
     * different interface methods.
     */
    public void contactList(BaseSingleObserver<BaseResponse<List<FriendBean>>> baseSingleObserver) {
        ApiSubscribe(apiInterface.contactList(), baseSingleObserver);
    }

    public void control(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int appIsdie, String deviceToken) {
        ApiSubscribe(apiInterface.control(appIsdie, deviceToken), baseSingleObserver);
    }

    public void createAlarmTask(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, AlarmTaskBean alarmTaskBean) {
        ApiSubscribe(apiInterface.createAlarmTask(alarmTaskBean), baseSingleObserver);
    }

    public void createFastAlarmTask(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver, FastAlarmTaskBean fastAlarmTaskBean) {
        ApiSubscribe(apiInterface.createFastAlarmTask(fastAlarmTaskBean), baseSingleObserver);
    }

    public void deleteContacts(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int contactsID) {
        ApiSubscribe(apiInterface.deleteContacts(contactsID), baseSingleObserver);
    }

    public void deleteHistoryRoute(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String routeId) {
        ApiSubscribe(apiInterface.deleteHistoryRoute(routeId), baseSingleObserver);
    }

    public void deleteTrip(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int tripId) {
        ApiSubscribe(apiInterface.deleteTrip(tripId), baseSingleObserver);
    }

    public void deleteTripRoutePlan(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String planId) {
        ApiSubscribe(apiInterface.deleteTripRoutePlan(planId), baseSingleObserver);
    }

    public void endTrip(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int tripId) {
        ApiSubscribe(apiInterface.endTrip(tripId), baseSingleObserver);
    }

    public void friendsStatusCallback(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int friendsCallbackId) {
        ApiSubscribe(apiInterface.friendsStatusCallback(friendsCallbackId), baseSingleObserver);
    }

    public void getCurrentTrip(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver) {
        ApiSubscribe(apiInterface.getCurrentTrip(), baseSingleObserver);
    }

    public void getFriendList(BaseSingleObserver<BaseResponse<List<FriendBean>>> baseSingleObserver) {
        ApiSubscribe(apiInterface.getFriendList(), baseSingleObserver);
    }

    /**
     * Both group id and message text go to the interface as strings, in that order.
     */
    public void getGroupDetails(BaseSingleObserver<BaseResponse<GroupDetailBean>> baseSingleObserver,String groupId,String message) {
        ApiSubscribe(apiInterface.getGroupDetails(groupId,message), baseSingleObserver);
    }

    public void getHistoryTripCoordinates(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver, int tripId) {
        ApiSubscribe(apiInterface.getHistoryTripCoordinates(tripId), baseSingleObserver);
    }

    public void getImgCode(BaseSingleObserver<BaseResponse<ImgCodeBean>> baseSingleObserver) {
        ApiSubscribe(apiInterface.getImgCode(), baseSingleObserver);
    }

    /**
     * Trip id and group id are both forwarded as strings, trip id first.
     */
    public void getRescueDetile(BaseSingleObserver<BaseResponse<HistoryDetile>> baseSingleObserver, String tripId,String groupId) {
        ApiSubscribe(apiInterface.getRescueDetile(tripId,groupId), baseSingleObserver);
    }

    public void getRescueGroupChatSwitchStatus(BaseSingleObserver<BaseResponse<String>> baseSingleObserver,String rescueId) {
        ApiSubscribe(apiInterface.getRescueGroupChatSwitchStatus(rescueId), baseSingleObserver);
    }

    /**
     * page, pageSize and state are passed through untouched; any paging rules are applied by the
     * server.
     */
    public void getRescueList(BaseSingleObserver<BaseResponse<Root>> baseSingleObserver, int page, int pageSize,
                              String state) {
        ApiSubscribe(apiInterface.getRescueList(page, pageSize, state), baseSingleObserver);
    }

    public void getRescueStatus(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String missionId) {
        ApiSubscribe(apiInterface.getRescueStatus(missionId), baseSingleObserver);
    }

    public void getTripHistory(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver, int tripId) {
        ApiSubscribe(apiInterface.getTripHistory(tripId), baseSingleObserver);
    }

    /**
     * Pages are passed as given, with no check on range or starting index.
     */
    public void getTripList(BaseSingleObserver<BaseResponse<TripListBean>> baseSingleObserver, int page, int pageSize) {
        ApiSubscribe(apiInterface.getTripList(page, pageSize), baseSingleObserver);
    }

    public void getTripRoutePlanDetail(BaseSingleObserver<BaseResponse<EditRouteRowBean>> baseSingleObserver, String planId) {
        ApiSubscribe(apiInterface.getTripRoutePlanDetail(planId), baseSingleObserver);
    }

    public void getUserMessage(BaseSingleObserver<BaseResponse<UserBean>> baseSingleObserver) {
        ApiSubscribe(apiInterface.getUserMessage(), baseSingleObserver);
    }

    public void getWindDirection(BaseSingleObserver<BaseResponse<String>> baseSingleObserver) {
        ApiSubscribe(apiInterface.getWindDirection(), baseSingleObserver);
    }

    public void hasAlarmHazardType(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, String state) {
        ApiSubscribe(apiInterface.hasAlarmHazardType(state), baseSingleObserver);
    }

    public void invitation(BaseSingleObserver<BaseResponse<List<FriendBean>>> baseSingleObserver) {
        ApiSubscribe(apiInterface.invitation(), baseSingleObserver);
    }

    public void login(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, LoginBean loginBean) {
        ApiSubscribe(apiInterface.login(loginBean), baseSingleObserver);
    }

    public void logoff(BaseSingleObserver<BaseResponse<String>> baseSingleObserver) {
        ApiSubscribe(apiInterface.logoff(), baseSingleObserver);
    }

    public void messageCenterDelete(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, String messageId) {
        ApiSubscribe(apiInterface.messageCenterDelete(messageId), baseSingleObserver);
    }

    /**
     * messageType is forwarded as a string filter along with page and pageSize.
     */
    public void messageList(BaseSingleObserver<BaseResponse<messageBean>> baseSingleObserver, int page, int pageSize, String messageType) {
        ApiSubscribe(apiInterface.messageList(page, pageSize, messageType), baseSingleObserver);
    }

    public void messageStatus(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String messageId) {
        ApiSubscribe(apiInterface.messageStatus(messageId), baseSingleObserver);
    }

    /**
     * Arguments are reordered on the way through: the interface call gets type first and taskId
     * second. Callers of this method still pass taskId before type.
     */
    public void pauseTrip(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, int taskId, int type, long time) {
        ApiSubscribe(apiInterface.pauseTrip(type, taskId, time), baseSingleObserver);
    }

    /**
     * tripId, days and lossOfContact are forwarded in the same order they arrive.
     */
    public void renewal(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, int tripId, int days, int lossOfContact) {
        ApiSubscribe(apiInterface.renewal(tripId, days, lossOfContact), baseSingleObserver);
    }

    /**
     * The noCache flag is forwarded with the paging, state and message values.
     */
    public void rescueGroupChatList(BaseSingleObserver<BaseResponse<GroupChatRoot>> baseSingleObserver, int page, int pageSize, String state, String message, boolean noCache) {
        ApiSubscribe(apiInterface.rescueGroupChatList(page, pageSize, state, message, noCache), baseSingleObserver);
    }

    /**
     * Pairs with hasAlarmHazardType, which takes the same state string and replies with a string
     * value.
     */
    public void saveAlarmHazardType(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String state, String value) {
        ApiSubscribe(apiInterface.saveAlarmHazardType(state, value), baseSingleObserver);
    }

    public void sendMessage(BaseSingleObserver<BaseResponse<GroupChatBean>> baseSingleObserver, SendGroupMessage sendGroupMessage) {
        ApiSubscribe(apiInterface.sendMessage(sendGroupMessage), baseSingleObserver);
    }

    public void sendVerificationCode(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, SendVerificationCodeBean sendVerificationCodeBean) {
        ApiSubscribe(apiInterface.sendVerificationCode(sendVerificationCodeBean), baseSingleObserver);
    }

    public void sendVerifyCode(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, String telephone) {
        ApiSubscribe(apiInterface.sendVerifyCode(telephone), baseSingleObserver);
    }

    /**
     * Sends the push registration id, the device model and the notification flag together in one
     * call.
     */
    public void setRId(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String RId,
                       String model, int notificationFlag) {
        ApiSubscribe(apiInterface.setRId(RId, model, notificationFlag), baseSingleObserver);
    }

    public void soundVibrationSwitch(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, String type) {
        ApiSubscribe(apiInterface.soundVibrationSwitch(type), baseSingleObserver);
    }

    /**
     * Although the name mentions no internet, it still sends a network request through
     * ApiSubscribe, like every other forward here.
     */
    public void startTripWithoutInternet(BaseSingleObserver<BaseResponse<CurrentTripBean>> baseSingleObserver,
                                         FastAlarmTaskBean fastAlarmTaskBean) {
        ApiSubscribe(apiInterface.startTripWithoutInternet(fastAlarmTaskBean), baseSingleObserver);
    }

    /**
     * Saves a route plan from an EditRouteRowBean; getTripRoutePlanDetail returns the same bean
     * type for a single plan id.
     */
    public void tripRoutePlan(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, EditRouteRowBean editRouteRowBean) {
        ApiSubscribe(apiInterface.tripRoutePlan(editRouteRowBean), baseSingleObserver);
    }

    /**
     * The history list and tripRoutePlanList share the same paging parameters and the same
     * EditRouteBean reply type, but call different interface methods.
     */
    public void tripRoutePlanHistoryList(BaseSingleObserver<BaseResponse<EditRouteBean>> baseSingleObserver, int page, int pageSize) {
        ApiSubscribe(apiInterface.tripRoutePlanHistoryList(page, pageSize), baseSingleObserver);
    }

    public void tripRoutePlanList(BaseSingleObserver<BaseResponse<EditRouteBean>> baseSingleObserver, int page, int pageSize) {
        ApiSubscribe(apiInterface.tripRoutePlanList(page, pageSize), baseSingleObserver);
    }

    public void updateUser(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, UserBean userBean) {
        ApiSubscribe(apiInterface.updateUser(userBean), baseSingleObserver);
    }

    /**
     * Sends a single TrailBean per call.
     */
    public void uploadLocation(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, TrailBean trailBean) {
        ApiSubscribe(apiInterface.uploadLocation(trailBean), baseSingleObserver);
    }

    /**
     * The JSONArray is handed to the interface as it is, with no wrapping or batching here.
     */
    public void uploadLog(BaseSingleObserver<BaseResponse<String>> baseSingleObserver, JSONArray jsonArray) {
        ApiSubscribe(apiInterface.uploadLog(jsonArray), baseSingleObserver);
    }

    /**
     * Forwards to the interface method named register. The parameter is a Bean even though it is
     * named loginBean.
     */
    public void userRegister(BaseSingleObserver<BaseResponse<Integer>> baseSingleObserver, Bean loginBean) {
        ApiSubscribe(apiInterface.register(loginBean), baseSingleObserver);
    }

    public void weather(BaseSingleObserver<BaseResponse<String>> baseSingleObserver) {
        ApiSubscribe(apiInterface.weather(), baseSingleObserver);
    }

    /**
     * weather replies with a plain string, while this method replies with a typed list of
     * WeatherWarningBean.
     */
    public void weatherWarnings(BaseSingleObserver<BaseResponse<List<WeatherWarningBean>>> baseSingleObserver) {
        ApiSubscribe(apiInterface.weatherWarnings(), baseSingleObserver);
    }


}
