/*
 * Builds app-wide notifications and posts them on the default EventBus as sticky events. Each
 * method creates a new EventUtil that holds a new PushBean. The PushBean's type string names the
 * event, and some methods also add a trip id, route plan, version config, message id or GPX track
 * before calling postSticky. Every method posts the same EventUtil class, so the type string is
 * what tells the events apart. EventBus keeps only the latest sticky event per class, so each post
 * replaces whichever one was stored before, and that latest one is what a subscriber registering
 * later receives.
 */
package com.ixrotix.user.util;

import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.bean.VersionConfigBean;
import com.ixrotix.user.manager.TripManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only static methods and no fields, so calls need no setup and no particular order.
 */
public class EventHandler{


    /**
     * The caller's string goes into the PushBean title, and the type is fixed at ScreenLockStatus.
     */
    public static void sendScreenLockStatusEventBus(String string) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("ScreenLockStatus");
        pushBean.setTitle(string);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendShowPathBottomDialogFragmentEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("showPathBottomDialogFragment");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }


    /**
     * Carries only the openControl type. Compare sendCloseControlEventBus, which reuses that same
     * type.
     */
    public static void sendOpenControlEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("openControl");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Posts the openControl type again. It differs from sendOpenControlEventBus only in adding the
     * current trip id from the TripManager singleton and setting the push-message flag to false.
     */
    public static void sendCloseControlEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("openControl");
        pushBean.setTripId(TripManager.getInstance().getTripID());
        pushBean.setPushMessage(false);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Copies the trip id and trip type from the PushBean of an earlier event into a new startTrip
     * event. The argument and its PushBean must be non-null, or the getter calls throw
     * NullPointerException before anything is posted.
     */
    public static void sendStartTripEventBus(EventUtil eventBus) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("startTrip");
        pushBean.setTripId(eventBus.getPushBean().getTripId());
        pushBean.setTripType(eventBus.getPushBean().getTripType());
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * A trip started here rather than by a push: an empty trip id gives 0.
     */
    public static void sendStartTripEventBus(String tripId, String tripType) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("startTrip");
        // A non-empty id that is not a decimal int, such as "12a", makes parseInt throw
        // NumberFormatException, and then nothing is posted; "42" becomes 42.
        pushBean.setTripId(StringUtil.isEmpty(tripId) ? 0 : Integer.parseInt(tripId));
        pushBean.setTripType(tripType);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * The imported GPX track travels as the event's data.
     */
    public static void sendRefreshGPXDataSelectedEventBus(GPXParserUtil.GpxBean gpxBean) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshGPXDataSelected");
        eventUtil.setPushBean(pushBean);
        // The GpxBean goes into the public data field rather than the PushBean, so the PushBean
        // here carries only the type.
        eventUtil.data = gpxBean;
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendStopTripEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("stopTrip");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void closeLandingPageEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("closeLandingPage");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRequestLocationUpdateEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("requestLocationUpdate");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Changes the caller's bean before posting: userRoutePlanId is overwritten with its dataId and
     * routePlanType with "0". The type string matches sendRefreshSelectedRouteDataIdEventBus, so
     * the two posts differ only in what the bean holds.
     */
    public static void sendRefreshRecommendSelectedRouteDataIdEventBus(PlanRouteBean planRouteBean) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshSelectedRouteDataId");
        planRouteBean.setUserRoutePlanId(planRouteBean.getDataId());
        planRouteBean.setRoutePlanType("0");
        pushBean.setPlanRouteBean(planRouteBean);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Posts the bean as given, without the field changes that the recommend variant makes.
     */
    public static void sendRefreshSelectedRouteDataIdEventBus(PlanRouteBean planRouteBean) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshSelectedRouteDataId");
        pushBean.setPlanRouteBean(planRouteBean);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRefreshClearAllSelectedRouteDataList() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshClearAllSelectedDataList");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRefreshPlanManagerDataEventBus(PlanRouteBean planRouteBean) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshPlanManagerData");
        pushBean.setPlanRouteBean(planRouteBean);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRefreshMessageListEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshMessageList");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRefreshFriendListEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshFriendList");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendRefreshTripListEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("refreshTripList");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Nothing here checks the config for null before it is put into the PushBean.
     */
    public static void sendAppConfigVersionEventBus(VersionConfigBean configBean) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("appConfigVersion");
        pushBean.setVersionConfigBean(configBean);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendApplicationStatusEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("application_status");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendLocationPointEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("location_point");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendAlarmStatusEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("alarm_status");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    /**
     * Only a manual alarm sets the message id, to ManualAlarm. Otherwise the id is left as a new
     * PushBean has it, and that is the one difference between the two kinds of call.
     */
    public static void sendCallEventBus(boolean manualAlarm) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("call");
        if(manualAlarm) {
            pushBean.setMessageId("ManualAlarm");
        }
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }


    public static void sendUpdateUserMapEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("update_user_map");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendApplicationRecordLog() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("application_status_record_log");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendCheckOfflineBtnEventBus(String messageId) {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("checkOfflineBtn");
        pushBean.setMessageId(messageId);
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

    public static void sendBeyondRescueAreaEventBus() {
        EventUtil eventUtil = new EventUtil();
        PushBean pushBean = new PushBean();
        pushBean.setType("beyondRescueArea");
        eventUtil.setPushBean(pushBean);
        EventBus.getDefault().postSticky(eventUtil);
    }

}
