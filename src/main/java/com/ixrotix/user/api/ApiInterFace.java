/*
 * Declares the app's HTTP endpoints as a Retrofit service. Each method maps to one request: @Query
 * values go into the URL, @Path values fill the template, @Body objects become the request body,
 * and the file part is sent as multipart. Every call returns an RxJava Single wrapping a
 * BaseResponse, so a subscriber gets one result or one error. No state lives here; the calls share
 * only the base URL and client the interface is built with. Paths starting with "/" resolve from
 * the host root, and the rest resolve relative to the base URL's path.
 */
package com.ixrotix.user.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotix.basenetwork.bean.BaseResponse;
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

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation, so the building Retrofit instance needs a call adapter
 * for io.reactivex.Single and a converter that can write the bean bodies and fastjson's JSONObject
 * and JSONArray. Some methods share an endpoint and differ only in parameters. getTripHistory and
 * getCurrentTrip both GET app/trip/getCurrentTrip, one with tripId and one without. closeCall and
 * endTrip both PUT app/alarm/close, sending id or tripId. register and createAlarmTask both POST
 * app/alarm/createAlarmTask with different bodies and result types. The two changeOperationStatus
 * overloads differ in verb, body and root-relative path.
 */
public interface ApiInterFace {

    /**
     * 地图历史位置回放
     * @param tripId 任务ID
     * @return 地图历史位置回放
     */
    @GET("app/trip/getHistoryTripCoordinates")
    Single<BaseResponse<CurrentTripBean>> getHistoryTripCoordinates(@Query("tripId") int tripId);

    /**
     * 消息中心列表
     *
     * @param pageNum  第几页
     * @param pageSize 每页条数
     */
    @GET("app/messageCenter/list")
    Single<BaseResponse<messageBean>> messageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userType") String userType);

    /**
     * 消息中心修改状态
     *
     */
    @GET("app/messageCenter/changeReadMessageStatus")
    Single<BaseResponse<String>> changeReadMessageStatus(@Query("id") String messageId);

    /**
     * 消息中心修改状态(活动中 取消 确认等)
     */
    @PUT("app/messageCenter/changeOperationStatus")
    Single<BaseResponse<String>> changeOperationStatus(@Query("id") String id, @Query("type") String type);

    /**
     *  （添加未来活动 紧急救援 回掉）
     */
    @POST("/app/messageCenter/changeOperationStatus")
    Single<BaseResponse<String>> changeOperationStatus(@Body JSONObject jsonObject);

    /**
     * 消息中心删除
     */
    @PUT("app/messageCenter/delete")
    Single<BaseResponse<String>> messageCenterDelete(@Query("id") String id);

    /**
     * 天气预警
     */
    @GET("app/weather/getWeatherWarnings")
    Single<BaseResponse<List<WeatherWarningBean>>> weatherWarnings();


    /**
     * 获取图形验证码
     */
    @GET("/app/captchaImage")
    Single<BaseResponse<ImgCodeBean>> getImgCode();

    /**
     * Uses the raw BaseResponse type with no type argument, so the payload arrives untyped and the
     * caller must cast it or ignore it. The uuid goes as a query parameter, and the path resolves
     * from the host root.
     */
    @GET("/app/speak")
    Single<BaseResponse> checkVoice(@Query("uuid") String uuid);

    /**
     * 发送短信验证码
     */
    @POST("app/login/phoneCode")
    Single<BaseResponse<Integer>> sendVerificationCode(@Body SendVerificationCodeBean sendVerificationCodeBean);


    /**
     * 登录
     */
    @POST("app/login")
    Single<BaseResponse<String>> login(@Body LoginBean loginBean);

    /**
     * Sends a PUT with no body and no parameters, so the server can identify the account only from
     * the request headers the client attaches.
     */
    @PUT("app/login/logoff")
    Single<BaseResponse<String>> logoff();

    /**
     * Unlike logoff, this sends a type query value and expects an Integer payload rather than a
     * String, though both are PUTs under app/login.
     */
    @PUT("app/login/appLogout")
    Single<BaseResponse<Integer>> appLogout(@Query("type") String type);

    /**
     * Sends the phone number as a URL query parameter on a POST with no body. By contrast,
     * sendVerificationCode posts a SendVerificationCodeBean body to app/login/phoneCode and
     * expects an Integer rather than a String.
     */
    @POST("app/login/sendVerifyCode")
    Single<BaseResponse<String>> sendVerifyCode(@Query("phoneNum") String phoneNum);


    /**
     * 天气风向
     */
    @GET("app/wind")
    Single<BaseResponse<String>> getWindDirection();

    /**
     * 天气温度，天气类型，空气质量等
     */
    @GET("app/weather")
    Single<BaseResponse<String>> weather();

    /**
     * 续期行程
     *
     */
    @PUT("app/trip/renewal/{id}/{renewId}/{min}")
    Single<BaseResponse<Integer>> renewal(@Path("id") int id, @Path("renewId") int renewId, @Path("min") int min);


    /**
     * 暂停行程
     *
     */
    @PUT("app/trip/stop")
    Single<BaseResponse<String>> pauseTrip(@Query("action") int action, @Query("tripId") int tripId, @Query("timestamp") long timestamp);

    /**
     * 设置推送注册ID
     *
     */
    @PUT("app/jpush/setRegisiterId")
    Single<BaseResponse<Integer>> setRId(@Query("regisiterId") String regisiterId, @Query("type") String type, @Query("isHms") int isHms);


    /**
     * msg_toogle	是否推送消息
     * location_by_wifi	使用wifi定位,默认是
     * only_wifi	wifi定位和没网络时可用
     * sms_alarm	弹屏
     * vibrate	震动
     * ring	铃声
     *
     */
    @GET("app/citizen/soundVibrationSwitch")
    Single<BaseResponse<Integer>> soundVibrationSwitch(@Query("action") String key);

    /**
     * 添加 项目类型
     */
    @PUT("app/alarm/saveAlarmHazardType")
    Single<BaseResponse<Integer>> saveAlarmHazardType(@Query("alarmId") String id, @Query("hazardType") String code);

    /**
     * 获取 项目类型
     */
    @GET("app/alarm/hasAlarmHazardType")
    Single<BaseResponse<String>> hasAlarmHazardType(@Query("alarmId") String id);

    /**
     * 创建路线
     */
    @POST("app/tripRoutePlan")
    Single<BaseResponse<String>> tripRoutePlan(@Body EditRouteRowBean tripRoutePlan);


    /**
     * 获取路线详情
     */
    @GET("app/tripRoutePlan")
    Single<BaseResponse<EditRouteRowBean>> getTripRoutePlanDetail(@Query("routePlanId") String routePlanId);

    /**
     * 获取历史路线
     */
    @GET("app/tripRoutePlan/historyList")
    Single<BaseResponse<EditRouteBean>> tripRoutePlanHistoryList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 获取计划中的路线
     */
    @GET("app/tripRoutePlan/list")
    Single<BaseResponse<EditRouteBean>> tripRoutePlanList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 删除历史路线
     */
    @DELETE("app/tripRoutePlan/deleteHistoryRoute")
    Single<BaseResponse<Integer>> deleteHistoryRoute(@Query("routePlanId") String id);

    /**
     * 删除计划中的路线
     */
    @DELETE("app/tripRoutePlan")
    Single<BaseResponse<Integer>> deleteTripRoutePlan(@Query("routePlanId") String id);

    /**
     * 用户信息
     */
    @GET("app/citizen/getInfo")
    Single<BaseResponse<UserBean>> getUserMessage();

    /**
     * 查询历史任务
     */
    @GET("app/trip/list")
    Single<BaseResponse<TripListBean>> getTripList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * @param friendsId 朋友ID
     * @param action    CANCEL 取消 AGREE 同意 REFUSE 拒绝
     */
    @PUT("app/citizen/addFriendsHandle/{friendsId}/{action}")
    Single<BaseResponse<Integer>> addFriendsHandle(@Path("action") String action, @Path("friendsId") int friendsId);

    /**
     * 添加联系人
     */
    @POST("app/citizen/addContracts")
    Single<BaseResponse<Integer>> addContracts(@Body AddContractsBean addContractsBean);


    /**
     * 行程操作
     *
     * @param action CREATE 创建  END记录行轨迹  FALSE_ALARM 误报  SEARCH_AND_RELEASE 搜索和救援
     */
    @PUT("app/trip/changeStatus")
    Single<BaseResponse<CurrentTripBean>> changeStatus(@Query("tripId") int tripId, @Query("action") String action, @Query("lon") String lon, @Query("lat") String lat, @Query("visitorFlag") boolean visitorFlag);

    /**
     * 求助好友状态
     */
    @GET("app/citizen/askFriendsStatus")
    Single<BaseResponse<Integer>> askFriendsStatus(@Query("citizenId") int citizenId);

    /**
     * 误报中心状态回调状态
     */
    @GET("app/trip/centerConfirmStatusCallback")
    Single<BaseResponse<Integer>> centerConfirmStatusCallback(@Query("tripId") int tripId, @Query("messageId") int messageId);

    /**
     * 行程中统计
     */
    @GET("app/trip/getCurrentTrip")
    Single<BaseResponse<CurrentTripBean>> getTripHistory(@Query("tripId") int tripId);

    /**
     * 当前行程状态
     */
    @GET("app/trip/getCurrentTrip")
    Single<BaseResponse<CurrentTripBean>> getCurrentTrip();

    /**
     * 获取好友列表
     */
    @GET("app/citizen/friendList")
    Single<BaseResponse<List<FriendBean>>> getFriendList();


    /**
     * 救援详情
     */
    @GET("/app/rescue/getRescueTaskDetails")
    Single<BaseResponse<HistoryDetile>> getRescueDetile(@Query("memberId") String memberId, @Query("taskId") String Id);

    /**
     * 救援列表
     */
    @GET("/app/rescue/list")
    Single<BaseResponse<Root>> getRescueList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("alarmIdOrPhone") String alarmIdOrPhone);

    /**
     * 救援群聊记录
     */
    @GET("/app/rescueGroupChat/list")
    Single<BaseResponse<GroupChatRoot>> rescueGroupChatList(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("groupId") String alarmIdOrPhone,
                                                            @Query("messageId") String messageId,
                                                            @Query("isAsc") boolean isAsc);

    /**
     * 关闭警报
     */
    @PUT("app/alarm/close")
    Single<BaseResponse<Integer>> closeCall(@Query("id") String id);

    /**
     * 获取救援组通话开关状态
     */
    @POST("/app/rescueGroupChat/getRescueGroupChatSwitchStatus")
    Single<BaseResponse<String>> getRescueGroupChatSwitchStatus(@Query("alarmId") String id);

    /**
     * 取消
     */
    @PUT("app/alarm/close")
    Single<BaseResponse<Integer>> endTrip(@Query("tripId") int tripId);

    /**
     * 删除
     */
    @PUT("app/trip/end")
    Single<BaseResponse<Integer>> deleteTrip(@Query("tripId") int tripId);


    /**
     * 求助好友状态回调
     */
    @GET("app/citizen/friendsStatusCallback")
    Single<BaseResponse<Integer>> friendsStatusCallback(@Query("citizenId") int citizenId);

    /**
     * 控制求助好友行程
     *
     * @param action 控制行程动作
     */
    @PUT("app/citizen/control/{tripId}/{action}")
    Single<BaseResponse<Integer>> control(@Path("tripId") int tripId, @Path("action") String action);

    /**
     * 消息状态
     */
    @GET("app/citizen/messageStatus")
    Single<BaseResponse<Integer>> messageStatus(@Query("action") String index);

    /**
     * 联系人列表(进入导航页面)
     *
     * @return 返回联系人列表
     */
    @GET("app/citizen/contactList")
    Single<BaseResponse<List<FriendBean>>> contactList();

    /**
     * 危险同行人列表
     *
     * @return 返回联系人列表
     */
    @GET("app/citizen/invitation")
    Single<BaseResponse<List<FriendBean>>> invitation();


    /**
     * 删除联系人
     */
    @DELETE("app/citizen/deleteContacts/{contactRelationId}")
    Single<BaseResponse<Integer>> deleteContacts(@Path("contactRelationId") int id);

    /**
     * 救援群聊上传文件
     *
     * @param file 文件
     */
    @Multipart
    @POST("/app/rescueGroupChat/upload")
    Single<BaseResponse<String>> groupChatUpload(@Part MultipartBody.Part file);

    /**
     * 更新信息
     */
    @POST("app/citizen/update")
    Single<BaseResponse<Integer>> updateUser(@Body UserBean user);


    /**
     * 本地紧急（发送通话）
     */
    @POST("app/alarm/createAlarmTask")
    Single<BaseResponse<Integer>> register(@Body Bean alarmTask);

    /**
     * 救援组 获取群详情消息
     *
     * @param alarmId 任务ID
     */
    @GET("/app/rescueGroupChat/getGroupDetails")
    Single<BaseResponse<GroupDetailBean>> getGroupDetails(@Query("alarmId") String alarmId,
                                                          @Query("type") String type);

    /**
     * 弹窗联系获取 任务 状态
     */
    @PUT("app/alarm/getRescueStatus")
    Single<BaseResponse<Integer>> getRescueStatus(@Query("id") String id);

    /**
     * 推送可疑事物
     */
    @POST("app/alarm/createAlarmTask")
    Single<BaseResponse<String>> createAlarmTask(@Body AlarmTaskBean alarmTask);


    /**
     * 快速紧急推送
     */
    @POST("app/alarm/createFastAlarmTask")
    Single<BaseResponse<CurrentTripBean>> createFastAlarmTask(@Body FastAlarmTaskBean alarmTask);

    /**
     * Takes the same FastAlarmTaskBean body as createFastAlarmTask and startTripWithoutInternet
     * and returns a CurrentTripBean like them. It differs only in posting to
     * app/trip/saveFastTrip.
     */
    @POST("app/trip/saveFastTrip")
    Single<BaseResponse<CurrentTripBean>> addFastTrip(@Body FastAlarmTaskBean alarmTask);

    /**
     * 保存运行轨迹
     */
    @POST("app/trip/uploadLocation")
    Single<BaseResponse<String>> uploadLocation(@Body TrailBean trailBean);

    /**
     * 轨迹
     */
    @POST("app/trip/save")
    Single<BaseResponse<Integer>> addTrip(@Body TripBean alarmTask);


    /**
     * 获取应用配置
     */
    @GET("/app/config")
    Single<BaseResponse<VersionConfigBean>> appConfigVersion(@Query("version") String version);


    /**
     * 上传日志
     *
     * @param uploadLog 上传日志
     */
    @POST("/app/log/anchor")
    Single<BaseResponse<String>> uploadLog(@Body JSONArray uploadLog);

    /**
     * 推送离线救援的消息
     */
    @POST("app/trip/startTripWithoutInternet")
    Single<BaseResponse<CurrentTripBean>> startTripWithoutInternet(@Body FastAlarmTaskBean loginBean);


    /**
     * Posts a SendGroupMessage body from the host root and returns the resulting GroupChatBean.
     * Files go through the multipart groupChatUpload call instead. Earlier messages are paged by
     * rescueGroupChatList using pageNum, pageSize, groupId, messageId and isAsc.
     */
    @POST("/app/rescueGroupChat/sendMessage")
    Single<BaseResponse<GroupChatBean>> sendMessage(@Body SendGroupMessage sendGroupMessage);
}
