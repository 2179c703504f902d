/*
 * Screen for creating or editing a planned trip: name, type, route, start, duration, end and
 * remark, sent through Api.addTrip. When the intent carries a TripBean under "detail", initView
 * prefills the form and fetches the trip's coordinates to rebuild chooseBean. startDate, endDate,
 * totalTimeMinute and chooseBean are shared by the start picker, the duration picker and the
 * RouteSelectActivity result. Each of these recomputes endDate from startDate plus a manual
 * duration or a distance estimate of one minute per 60 metres. The next button runs inputCheck,
 * which calls addTrip only when every check passes.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.mapbox.geojson.Point;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.CurrentTripBean;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.DisplayUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.JsonDataUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.SoftKeyBoardListener;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.StartTripTypeDialogFragment;
import com.ixrotix.user.view.android_picker.wheelpicker.DatimePicker;
import com.ixrotix.user.view.android_picker.wheelpicker.TimePicker;
import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDatimePickedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimePickedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DatimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.impl.SimpleTimeFormatter;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DatimeWheelLayout;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AddTripActivity extends BaseActivity {
    public TextView next,tv_total_time;
    public RelativeLayout rl_choose_trail_bg;
    public TextView tv_choose_trail;
    public TextView start_point_name,end_point_name,tv_distance;
    public TextView startTime, endTime;
    public EditText etName,etRemark;
    /**
     * The chosen start and end instants; addTrip formats these fields, not the text views, so code
     * that changes the endTime text must also set endDate.
     */
    public Date startDate, endDate;

    public TextView tv_trip_type_icon;
    public RelativeLayout rl_choose_type_bg;
    public TextView tv_choose_type,tv_choose_trail_red;
    /**
     * Current trip type; initView replaces null with UNKNOWN, and the type dialog's listener
     * writes the new choice here before calling updateTripTypeUI.
     */
    public TripTypeStatus tripTypeStatus;

    public TextView start_point, end_point;

    /**
     * Route chosen for the trip, or null when none. It is filled from RouteSelectActivity's result
     * or, when editing, rebuilt from the server's trip coordinates; its point list drives
     * distance, coordinates and the duration estimate.
     */
    public EditRouteRowBean chooseBean;
    public TimePicker totalTimePicker;
    public TimeWheelLayout totalTimeWheelLayout;
    public DatimePicker startDatePicker;
    public DatimeWheelLayout startDateWheelLayout;
    /**
     * Duration in minutes, picked or derived; 0 means none is set, and then the start picker falls
     * back to the route-length estimate. Example: 1 h 30 min gives 90.
     */
    public int totalTimeMinute;

    /**
     * Server id of the trip being edited; 0 marks a new trip, and addTrip sends an id only when it
     * is non-zero.
     */
    public int id = 0;

    public ScrollView my_scroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_add_trip;
    }

    @Override
    public String initTitle() {
        // Enables the back button and picks the title from the same "detail" extra that initView
        // uses to switch into edit mode.
        isHaveBack = true;
        TripBean detail =
                (TripBean) getIntent().getSerializableExtra("detail");
        if (detail == null) {
            return getString(R.string.trip_add);
        } else {
            return getString(R.string.trip_edit_title);
        }
    }

    @SuppressLint({"DefaultLocale", "WrongViewCast"})
    @Override
    public void initView() {
        // Every branch below dismisses this overlay: no detail extra, request success or request
        // error.
        showNonBackProgress();
        // Pickers are built once and kept in fields, so reopening one keeps the last value set as
        // its default.
        if (totalTimePicker == null) {
            totalTimePicker = new TimePicker(this);
            if (totalTimeWheelLayout == null) {
                totalTimeWheelLayout = totalTimePicker.getWheelLayout();
                totalTimeWheelLayout.setTimeMode(4);
                totalTimeWheelLayout.setTimeLabel(getString(R.string.hour), getString(R.string.minute), "");
                SimpleTimeFormatter simpleTimeFormatter = new SimpleTimeFormatter(totalTimeWheelLayout);
                totalTimeWheelLayout.setTimeFormatter(simpleTimeFormatter);
                totalTimeWheelLayout.setResetWhenLinkage(false);
                totalTimeWheelLayout.setDefaultValue(TimeEntity.target (0, 1, 0));
                totalTimeWheelLayout.setSelectedTextColor(mContext.getColor(R.color.blue_color));
                totalTimeWheelLayout.setOnTimeSelectedListener(new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int hour, int minute, int second) {
                        // If the wheels settle on 00:00, the default is set back to 0 h 1 min, the
                        // same value given at creation.
                        if (hour == 0 && minute == 0){
                            totalTimeWheelLayout.setDefaultValue(TimeEntity.target (0, 1, 0));
                        }
                    }
                });
            }

            totalTimePicker.setBodyWidth(AutoSizeUtils.dp2px(mContext, 100));
            totalTimePicker.setOnTimePickedListener(new OnTimePickedListener() {
                @Override
                public void onTimePicked(int hour, int minute, int second) {
                    // The picked value becomes the wheel's default, and hours and minutes are
                    // zero-padded; e.g. 2 h 5 min shows "02:05" and stores 125 in totalTimeMinute.
                    totalTimeWheelLayout.setDefaultValue(TimeEntity.target (hour, minute, 0));
                    String h = hour >= 10 ? hour + "" : ("0" + hour);
                    String m = minute >= 10 ? minute + "" : ("0" + minute);
                    tv_total_time.setText(String.format("%s:%s", h, m));

                    totalTimeMinute = hour * 60 + minute;
                    // The end is derived here only when a start exists; otherwise the start picker
                    // applies totalTimeMinute once a start is chosen.
                    if (startDate != null){
                        String nPlanTime = TimeUtil.dateAddMinute(startDate, minute, hour);
                        endDate = TimeUtil.parseServerTime(nPlanTime,null);
                        endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
                    }
                }
            });
            totalTimePicker.setTitle(getString(R.string.sos_trip_duration));

            totalTimePicker.getCancelView().setTextColor(mContext.getColor(R.color.blue_color));
            totalTimePicker.getOkView().setTextColor(mContext.getColor(R.color.blue_color));

        }
        if (startDatePicker == null){
            startDatePicker = new DatimePicker(this);
            if (startDateWheelLayout == null){
                startDateWheelLayout = startDatePicker.getWheelLayout();
                startDatePicker.setOnDatimePickedListener(new OnDatimePickedListener() {
                    @Override
                    public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                        // Builds a year-month-day hour:minute:second string without zero padding
                        // and parses it with TimeUtil.parseServerTime.
                        String sDate = year + "-" + month + "-" + day + " " + hour + ":" + minute +
                                ":" + second;
                        Date date = TimeUtil.parseServerTime(sDate, null);
                        // A past time is refused with a toast, leaving startDate, the start text
                        // and endDate unchanged.
                        if (date.before(new Date())){
                            Toast.makeText(AddTripActivity.this,
                                    getString(R.string.trip_start_toast),Toast.LENGTH_SHORT).show();
                        }else {
                            startDate = date;
                            startTime.setText(TimeUtil.formatDate(startDate,"yyyy-MM-dd HH:mm"));

                            // With a route selected, the picked value also becomes the wheel
                            // default. The end is the start plus the manual duration if set, else
                            // the route length divided by 60 as minutes; e.g. a 4500 m route with
                            // no duration ends 75 minutes after the start.
                            if (chooseBean != null){
                                DateEntity startEntity = new DateEntity();
                                startEntity.setYear(year);
                                startEntity.setMonth(month);
                                startEntity.setDay(day);
                                TimeEntity timeEntity = new TimeEntity();
                                timeEntity.setHour(hour);
                                timeEntity.setMinute(minute);
                                timeEntity.setSecond(second);
                                DatimeEntity datimeEntity = new DatimeEntity();
                                datimeEntity.setDate(startEntity);
                                datimeEntity.setTime(timeEntity);
                                startDateWheelLayout.setDefaultValue(datimeEntity);

                                double mLength = getTripLineLength(chooseBean.getPointList());
                                // mLength 路线里程长度
                                mLength = mLength / 60; // 预计时间分钟
                                // This is also true after a route result, because onActivityResult
                                // stores the distance estimate in totalTimeMinute.
                                if (totalTimeMinute > 0){
                                    /*手动计时*/
                                    String nPlanTime = TimeUtil.dateAddMinute(startDate, totalTimeMinute, 0);
                                    endDate = TimeUtil.parseServerTime(nPlanTime,null);
                                }else {
                                    /*根据里程计算结束时间*/
                                    String nPlanTime = TimeUtil.dateAddMinute(startDate, (int) mLength, 0);
                                    endDate = TimeUtil.parseServerTime(nPlanTime,null);
                                }
                                endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
                            }else if (totalTimeMinute > 0){
                                /*手动计时*/
                                String nPlanTime = TimeUtil.dateAddMinute(startDate, totalTimeMinute, 0);
                                endDate = TimeUtil.parseServerTime(nPlanTime,null);
                                endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
                            }
                        }
                    }
                });
                startDateWheelLayout.setDateMode(0);
                startDateWheelLayout.setTimeMode(0);

                // The range starts at DatimeEntity.now(), and the listener above also checks the
                // confirmed time against the current time.
                startDateWheelLayout.setRange(DatimeEntity.now(),
                        DatimeEntity.yearOnFuture(10));

                startDateWheelLayout.setDateLabel(getString(R.string.year),
                        getString(R.string.month), getString(R.string.day));

                startDateWheelLayout.setTimeLabel(getString(R.string.hour),
                        getString(R.string.minute), getString(R.string.second));
                startDateWheelLayout.setSelectedTextColor(mContext.getColor(R.color.blue_color));

                startDatePicker.setTitle(mContext.getString(R.string.select_date_and_time));

                startDatePicker.getCancelView().setTextColor(mContext.getColor(R.color.blue_color));
                startDatePicker.getOkView().setTextColor(mContext.getColor(R.color.blue_color));
            }
        }

        my_scroll = (ScrollView) findViewById(R.id.my_scroll);
        findViewById(R.id.v_bottom);
        tv_choose_trail = (TextView) findViewById(R.id.tv_choose_trail);
        startTime = (TextView) findViewById(R.id.start_time);
        endTime = (TextView) findViewById(R.id.end_time);

        start_point_name = (TextView) findViewById(R.id.start_point_name);
        end_point_name = (TextView) findViewById(R.id.end_point_name);

        start_point = (TextView) findViewById(R.id.start_point);
        end_point = (TextView) findViewById(R.id.end_point);

        etName = (EditText) findViewById(R.id.et_name);
        etName.setFilters(InputFilterUtil.filterNoEmoji(50));
        etRemark = (EditText) findViewById(R.id.et_remark);
        next = (TextView) findViewById(R.id.next);
        rl_choose_trail_bg = (RelativeLayout) findViewById(R.id.rl_choose_trail_bg);

        tv_total_time = (TextView) findViewById(R.id.total_time);
        tv_distance = (TextView) findViewById(R.id.tv_distance);


        tv_choose_trail_red = (TextView) findViewById(R.id.tv_choose_trail_red);

        tv_trip_type_icon = (TextView) findViewById(R.id.tv_trip_type_icon);
        rl_choose_type_bg = (RelativeLayout) findViewById(R.id.rl_choose_type_bg);
        tv_choose_type = (TextView) findViewById(R.id.tv_choose_type);

        // Edit mode: the trip passed as "detail" prefills type, times, names, coordinates, remark
        // and id, then the route is reloaded from the server.
        TripBean detail = (TripBean) getIntent().getSerializableExtra("detail");
        if (detail != null) {
            // TripTypeStatus.init maps the stored type value back to the enum.
            tripTypeStatus = TripTypeStatus.init(detail.getType());
            startDate = TimeUtil.parseServerTime(detail.getPlanStartTime(), null);
            endDate = TimeUtil.parseServerTime(detail.getPlanEndTime(), null);
            startTime.setText(TimeUtil.formatDate(startDate, "yyyy-MM-dd HH:mm"));
            // This local String hides the startTime TextView field for the rest of this if block.
            // It is split on the space, then on "-" and ":", to seed the start wheel with seconds
            // forced to 0; without exactly one space the wheel default is left unset.
            String startTime = detail.getPlanStartTime(); // "yyyy-MM-dd HH:mm:ss"
            String[] dateTimeParts = startTime.split(" ");
            if (dateTimeParts.length == 2){
                String datePart = dateTimeParts[0];
                String timePart = dateTimeParts[1];
                List<String> dateArray = List.of(datePart.split("-"));
                List<String> timeArray = List.of(timePart.split(":"));

                int year = Integer.parseInt(dateArray.get(0));
                int month = Integer.parseInt(dateArray.get(1));
                int day = Integer.parseInt(dateArray.get(2));
                int hour = Integer.parseInt(timeArray.get(0));
                int minute = Integer.parseInt(timeArray.get(1));

                DateEntity startEntity = new DateEntity();
                startEntity.setYear(year);
                startEntity.setMonth(month);
                startEntity.setDay(day);

                TimeEntity timeEntity = new TimeEntity();
                timeEntity.setHour(hour);
                timeEntity.setMinute(minute);
                timeEntity.setSecond(0);
                DatimeEntity datimeEntity = new DatimeEntity();
                datimeEntity.setDate(startEntity);
                datimeEntity.setTime(timeEntity);
                startDateWheelLayout.setDefaultValue(datimeEntity);
            }
            endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
            end_point_name.setText(detail.getEndPointName());
            start_point_name.setText(detail.getStartPointName());

            // "-,-" is shown when a coordinate pair is missing; otherwise each value is truncated
            // by DecimalDigitsUtil and the two are joined as lat,lon.
            String startP = "-,-";
            String endP = "-,-";
            if (detail.getStartPointLon() != null &&
                    detail.getStartPointLat() != null){
                String sLat = DecimalDigitsUtil.truncateDecimalDigits(detail.getStartPointLat());
                String sLon = DecimalDigitsUtil.truncateDecimalDigits(detail.getStartPointLon());
                startP = sLat + "," +  sLon;
            }
            if (detail.getEndPointLon() != null &&
                    detail.getEndPointLat() != null){
                String eLat = DecimalDigitsUtil.truncateDecimalDigits(detail.getEndPointLat());
                String eLon = DecimalDigitsUtil.truncateDecimalDigits(detail.getEndPointLon());
                endP = eLat + "," +  eLon;
            }
            start_point.setText(startP);
            end_point.setText(endP);
            etRemark.setText(detail.getRemark());
            etName.setText(detail.getName());

            // Used by the coordinate request below and by addTrip, which sends it so the server
            // updates this trip.
            id = detail.getId();

            // The duration text is the gap between the stored start and end. When it splits into
            // two parts on ":", it also seeds the duration wheel and totalTimeMinute; e.g. "01:30"
            // gives 90.
            String tDiffer = TimeUtil.getTimeDifference(startDate, endDate);
            tv_total_time.setText(tDiffer);

            String[] diffArray = tDiffer.split(":");
            if (diffArray.length == 2){
                int hour = Integer.parseInt(diffArray[0]);
                int minute = Integer.parseInt(diffArray[1]);
                totalTimeWheelLayout.setDefaultValue(TimeEntity.target (hour, minute, 0));
                totalTimeMinute = hour * 60 + minute;
            }
            // Fetches the stored route for trip id and rebuilds chooseBean according to
            // routeCreateType; any other value leaves chooseBean null. updateUI then fills route
            // name, points and distance.
            Api.getInstance(mContext)
                    .getHistoryTripCoordinates(new BaseSingleObserver() {
                        @Override
                        public void onSuccessful(Object t) {
                            BaseResponse responseBody = (BaseResponse) t;
                            Log.e("AddTripActivity","onSuccessful: 查看CurrentTripBean" + responseBody);
                            EditRouteRowBean bean = new EditRouteRowBean();
                            TripBean vo = ((CurrentTripBean) responseBody.getData()).getTripVO();
                            // Type "0" routes are read from local files named route_<id>.txt.
                            // Duplicate ids are dropped in order, e.g. "3,5,3" becomes [3, 5] and
                            // "3,5". The plan keeps only the first point of the first file and the
                            // last point of the last file, while distance is summed over every
                            // file.
                            if ("0".equals(vo.getRouteCreateType())) {
                                if (!StringUtil.isEmpty(vo.getRouteIds())){
                                    List<String> routeIds = Arrays.asList(vo.getRouteIds().split(",")).stream().distinct().collect(Collectors.toList());
                                    String routeIdArray = routeIds.stream().collect(Collectors.joining(","));
                                    List<PointBean> routeList = new ArrayList<>();
                                    int getTripLineLength = 0;
                                    for (int i = 0; i < routeIds.size(); i++) {
                                        String fileName = "route_" + routeIds.get(i) + ".txt";
                                        String json = JsonDataUtil.getJson(MyApplication.getApplication(),fileName);
                                        List<PointBean> localList = JSON.parseArray(json, PointBean.class);
                                        if (i == 0){
                                            // localList.get(0) and the last-index lookup below
                                            // require each file to parse to a non-empty list.
                                            PointBean start = localList.get(0);
                                            routeList.add(start);
                                        }
                                        if (i == (routeIds.size() - 1)){
                                            PointBean end = localList.get(localList.size() - 1);
                                            routeList.add(end);
                                        }
                                        // Each file's length is truncated to an int before it is
                                        // added to the running total.
                                        getTripLineLength += (int) getTripLineLength(localList);
                                    }
                                    bean.setRoutePlan(JSON.toJSONString(routeList));
                                    bean.setRoutePlanIds(routeIdArray);
                                    bean.setRoutePlanId(vo.getRouteId());
                                    bean.setRouteId(vo.getRouteId());
                                    bean.setRouteCreateId(vo.getRouteId());
                                    bean.setId(vo.getRouteCreateId());
                                    bean.setType("0");
                                    bean.setRouteType(vo.getRouteType());
                                    bean.setRouteCreateType(vo.getRouteCreateType());
                                    bean.setName(vo.getRouteName());
                                    bean.setStartPointName(vo.getStartPointName());
                                    bean.setEndPointName(vo.getEndPointName());
                                    chooseBean = bean;
                                    updateUI(getTripLineLength);
                                }else {
                                    // A single type "0" route stores the whole file as its plan,
                                    // and its distance is measured over all of its points.
                                    String fileName = "route_" + vo.getRouteId() + ".txt";
                                    String json = JsonDataUtil.getJson(MyApplication.getApplication(),fileName);
                                    bean.setRoutePlan(json);
                                    bean.setRoutePlanId(vo.getRouteId());
                                    bean.setRouteId(vo.getRouteId());
                                    bean.setRouteCreateId(vo.getRouteId());
                                    bean.setId(vo.getRouteCreateId());
                                    bean.setType("0");
                                    bean.setRouteType(vo.getRouteType());
                                    bean.setRouteCreateType(vo.getRouteCreateType());
                                    bean.setName(vo.getRouteName());
                                    bean.setStartPointName(vo.getStartPointName());
                                    bean.setEndPointName(vo.getEndPointName());
                                    int getTripLineLength = (int) getTripLineLength(bean.getPointList());
                                    chooseBean = bean;
                                    updateUI(getTripLineLength);
                                }
                            } else if ("1".equals(vo.getRouteCreateType())) {
                                bean.setRoutePlanId(vo.getRoutePlanId());
                                bean.setRouteId(vo.getRouteId());
                                bean.setRouteCreateId(vo.getRouteCreateId());
                                bean.setId(vo.getRouteCreateId());
                                bean.setType("1");
                                bean.setRouteType(vo.getRouteType());
                                bean.setRouteCreateType(vo.getRouteCreateType());
                                bean.setName(vo.getRouteName());
                                bean.setStartPointName(vo.getStartPointName());
                                bean.setEndPointName(vo.getEndPointName());
                                bean.setRoutePlan(vo.getRoutePlanText());
                                int getTripLineLength = (int) getTripLineLength(bean.getPointList());
                                chooseBean = bean;
                                updateUI(getTripLineLength);
                            } else if ("2".equals(vo.getRouteCreateType())) {
                                bean.setRoutePlanId(vo.getRouteId());
                                bean.setRouteId(vo.getRouteId());
                                bean.setRouteCreateId(vo.getRouteCreateId());
                                bean.setId(vo.getRouteCreateId());
                                bean.setType("2");
                                bean.setRouteType(vo.getRouteType());
                                bean.setRouteCreateType(vo.getRouteCreateType());
                                bean.setName(vo.getRouteName());
                                bean.setStartPointName(vo.getStartPointName());
                                bean.setEndPointName(vo.getEndPointName());
                                bean.setRoutePlan(vo.getRoutePlanText());
                                int getTripLineLength = (int) getTripLineLength(bean.getPointList());
                                chooseBean = bean;
                                updateUI(getTripLineLength);
                            }
                            dismissNonBackProgress();
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // On error the fields prefilled from detail stay as they are, and
                            // chooseBean stays null.
                            NetworkError.error(mContext, responeThrowable);
                            dismissNonBackProgress();
                        }
                    },id);
        }else {
            dismissNonBackProgress();
        }
        // While the keyboard is up, the scroll view is sized to the window height minus the
        // keyboard height minus 50 dp. Hiding the keyboard restores MATCH_PARENT.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("AddTripActivity","keyBoardShow: " + height);
                ViewGroup.LayoutParams layoutParams = my_scroll.getLayoutParams();
                layoutParams.height = DisplayUtil.getWindowsHeight(AddTripActivity.this) - height -
                        AutoSizeUtils.dp2px(mContext, 50);
                my_scroll.setLayoutParams(layoutParams);


            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("AddTripActivity","keyBoardHide: " + height);
                ViewGroup.LayoutParams layoutParams = my_scroll.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                my_scroll.setLayoutParams(layoutParams);

            }
        });

        // This default keeps null away from inputCheck, which calls equals on the value, and from
        // the dialog. UNKNOWN matches no branch in updateTripTypeUI, so the type views keep their
        // layout defaults.
        if (tripTypeStatus == null) tripTypeStatus = TripTypeStatus.UNKNOWN;
        updateTripTypeUI();
    }

    @Override
    public void initListener() {
        // Only logs the text; the name is checked in inputCheck.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable ed) {
                Log.e("AddTripActivity", "afterTextChanged: " + ed.toString());

            }
        });

        // The current route, possibly null, is passed to RouteSelectActivity; request code 1 is
        // the code onActivityResult checks for.
        rl_choose_trail_bg.setOnClickListener(v -> {
            Intent addTrip = new Intent(AddTripActivity.this,RouteSelectActivity.class);
            addTrip.putExtra("bean", (Serializable) chooseBean);
            startActivityForResult(addTrip, 1);
        });

        // The dialog opens on the current type; AddTripActivity$7 stores the choice and refreshes
        // the type views.
        rl_choose_type_bg.setOnClickListener(v -> {
            StartTripTypeDialogFragment dialogFragment = StartTripTypeDialogFragment.newInstance(tripTypeStatus);
            dialogFragment.setOnTripTypeClickListener(new AddTripActivity$7(this));
            dialogFragment.show(AddTripActivity.this.getSupportFragmentManager(), "MainActivity");
        });

        startTime.setOnClickListener(v -> {
            onStartTimePicker(v);
        });

        tv_total_time.setOnClickListener(v -> {
            totalTimePicker.show();
        });

        // Submission goes through inputCheck, never straight to addTrip.
        next.setOnClickListener(v -> {
            inputCheck();
        });
    }





    /**
     * Shows the shared start picker built in initView, so it reopens on its last default.
     */
    public void onStartTimePicker(View view) {
        startDatePicker.show();
    }

    /**
     * Builds a new picker on each call, so nothing carries over between openings. A picked time
     * must be after startDate, and any time in range is accepted when no start is set. It changes
     * only endDate and the end text, not totalTimeMinute or the duration text.
     */
    public void onEndTimePicker(View view) {
        DatimePicker datePicker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = datePicker.getWheelLayout();
        datePicker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                String sDate = year + "-" + month + "-" + day + " " + hour + ":" + minute +
                        ":" + second;
                Date date = TimeUtil.parseServerTime(sDate, null);
                if (startDate != null && !date.after(startDate)){
                    Toast.makeText(AddTripActivity.this,
                            getString(R.string.trip_end_toast),Toast.LENGTH_SHORT).show();
                }else {
                    endDate = date;
                    endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
                }
            }
        });
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);

        wheelLayout.setRange(DatimeEntity.now(),
                DatimeEntity.yearOnFuture(10));

        wheelLayout.setDateLabel(getString(R.string.year),
                getString(R.string.month), getString(R.string.day));

        wheelLayout.setTimeLabel(getString(R.string.hour),
                getString(R.string.minute), getString(R.string.second));
        datePicker.show();
    }

    /**
     * Builds a TripBean from the form and shared fields and sends it with Api.addTrip. On success
     * it posts a trip-list refresh event and closes the screen; on error it reports the failure
     * and stays open.
     */
    public void addTrip() {
        TripBean item = new TripBean();
        // With id 0 no id is set, so the request creates a trip; any other value targets the
        // edited trip.
        if (id != 0) item.setId(id);
        if (!etName.getText().toString().isEmpty()) {
            item.setName(etName.getText().toString());
        }
        if (!StringUtil.isEmpty(start_point_name.getText().toString())) {
            item.setStartPointName(start_point_name.getText().toString());
        }
        if (!StringUtil.isEmpty(end_point_name.getText().toString())) {
            item.setEndPointName(end_point_name.getText().toString());
        }
        // Dates are formatted to the minute, and ":00" is appended as the seconds.
        item.setPlanStartTime(TimeUtil.formatDate(startDate, "yyyy-MM-dd HH:mm") + ":00");
        item.setPlanEndTime(TimeUtil.formatDate(endDate, "yyyy-MM-dd HH:mm") + ":00");
        // An empty remark is sent as an empty string, while an empty name or point name is left
        // unset.
        if (!etRemark.getText().toString().isEmpty()) {
            item.setRemark(etRemark.getText().toString());
        } else {
            item.setRemark("");
        }
        item.setQuickTripFlag(false);
        item.setType(TripTypeStatus.getStatus(tripTypeStatus));
        if (!StringUtil.isEmpty(tv_total_time.getText().toString())) {
            item.setTotalTime(tv_total_time.getText().toString());
        }

        // Route fields are copied only when a route is selected, and the create type fills both
        // routePlanType and routeCreateType. Start or end coordinates are copied only when the
        // route has that point.
        if (chooseBean != null) {
            item.setRoutePlanName(chooseBean.getName());
            item.setRouteName(chooseBean.getName());
            item.setRoutePlanId(chooseBean.getRoutePlanId());
            item.setRouteCreateId(chooseBean.getRouteCreateId());
            item.setRouteId(chooseBean.getRouteId());
            item.setRoutePlanType(chooseBean.getRouteCreateType());
            item.setRouteCreateType(chooseBean.getRouteCreateType());
            item.setRouteType(chooseBean.getRouteType());
            item.setRoutePlanText(chooseBean.getRoutePlan());
            if (chooseBean.getStartPoint() != null) {
                item.setStartPointLat(chooseBean.getStartPointLat());
                item.setStartPointLon(chooseBean.getStartPointLon());
            }
            if (chooseBean.getEndPoint() != null) {
                item.setEndPointLat(chooseBean.getEndPointLat());
                item.setEndPointLon(chooseBean.getEndPointLon());
            }
            if (chooseBean.getRoutePlanIds() != null) {
                item.setRoutePlanIds(chooseBean.getRoutePlanIds());
            }
        }
        showNonBackProgress();
        Api.getInstance(this).addTrip(new BaseSingleObserver() {
            @Override
            public void onSuccessful(Object t) {
                BaseResponse responseBody = (BaseResponse) t;
                Log.e("AddTripActivity", "onSuccessful: " + responseBody);
                dismissNonBackProgress();
                EventHandler.sendRefreshTripListEventBus();
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissNonBackProgress();
                NetworkError.error(AddTripActivity.this, responeThrowable);
                Log.e("AddTripActivity", "onError: " + responeThrowable);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        }, item);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, start text,
     * duration text, end text, end not before start, then a trail for hiking. addTrip runs only
     * when all of them pass.
     */
    public void inputCheck() {
        if (etName.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.trip_name_input),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(startTime.getText().toString())) {
            Toast.makeText(this, getString(R.string.trip_start_time_select), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(tv_total_time.getText().toString())) {
            Toast.makeText(this, getString(R.string.trip_total_time_select), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(endTime.getText().toString())) {
            Toast.makeText(this, getString(R.string.trip_end_time_select), Toast.LENGTH_SHORT).show();
            return;
        }

        // A start and end that are equal pass; only an end strictly before the start is refused.
        if (endDate.before(startDate)){
            Toast.makeText(this, getString(R.string.trip_end_toast), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the hiking type requires a route; other types can be saved without one.
        if (chooseBean == null){
            if (tripTypeStatus.equals(TripTypeStatus.HIKING)){
                Toast.makeText(this, getString(R.string.sos_choose_a_trail),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        addTrip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1 with a non-null intent is handled, so returning without data leaves
        // the form untouched.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("AddTripActivity", "onActivityResult: requestCode=" + requestCode);
        if (data != null) {
            if (requestCode == 1) {
                chooseBean = (EditRouteRowBean) data.getSerializableExtra("result");
                // A null result clears the route and time views and the duration wheel default;
                // startDate, endDate, totalTimeMinute and tripTypeStatus keep their values.
                if (chooseBean == null){
                    startTime.setText(null);
                    totalTimeWheelLayout.setDefaultValue(null);
                    endTime.setText(null);

                    tv_choose_trail.setText(null);
                    start_point_name.setText(null);
                    end_point_name.setText(null);
                    start_point.setText(null);
                    end_point.setText(null);
                    tv_distance.setText(null);
                    tv_total_time.setText(null);
                }else {
                    // A missing or already past start is replaced by now plus one minute from
                    // TimeUtil.getCurrentDateAddMinute, so the end is derived from a start in the
                    // future.
                    if (StringUtil.isEmpty(startTime.getText().toString())){
                        startDate = TimeUtil.parseServerTime(TimeUtil.getCurrentDateAddMinute(1, 0), null);
                        startTime.setText(TimeUtil.formatDate(startDate,"yyyy-MM-dd HH:mm"));
                    }else {
                        Log.e("AddTripActivity","onActivityResult:  开始时间是否过期  " + startDate.before(new Date()));
                        if (startDate.before(new Date())){
                            startDate = TimeUtil.parseServerTime(TimeUtil.getCurrentDateAddMinute(1, 0), null);
                            startTime.setText(TimeUtil.formatDate(startDate,"yyyy-MM-dd HH:mm"));
                        }
                    }
                    // The start is converted into picker entities so the start wheel opens on it.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    DateEntity startEntity = new DateEntity();
                    startEntity.setYear(cal.get(Calendar.YEAR));
                    // Calendar months are zero-based, the picker's are one-based
                    startEntity.setMonth(cal.get(Calendar.MONTH) + 1);
                    startEntity.setDay(cal.get(Calendar.DAY_OF_MONTH));

                    TimeEntity timeEntity = new TimeEntity();
                    timeEntity.setHour(cal.get(Calendar.HOUR_OF_DAY));
                    timeEntity.setMinute(cal.get(Calendar.MINUTE));
                    timeEntity.setSecond(cal.get(Calendar.SECOND));
                    DatimeEntity datimeEntity = new DatimeEntity();
                    datimeEntity.setDate(startEntity);
                    datimeEntity.setTime(timeEntity);

                    startDateWheelLayout.setDefaultValue(datimeEntity);

                    // Type "0" routes take their length from getMeaLen, and other types measure
                    // their point list; the result is treated as metres.
                    int mLength = (int) chooseBean.getMeaLen(); // mLength 路线里程长度
                    if (!"0".equals(chooseBean.getType())){
                        mLength = (int) getTripLineLength(chooseBean.getPointList());
                    }
                    int hour = 0;
                    int minute = 0;
                    // Minutes are length / 60 by integer division, then split into hours and
                    // minutes; e.g. 5000 m gives 83 minutes and shows "01:23". A route under 60 m
                    // gives 0 and shows "00:00".
                    int totalMinute = mLength / 60; // 预计时间分钟
                    if (totalMinute > 0 && totalMinute < 60) {
                        minute = totalMinute;
                        Log.e("AddTripActivity", "minute = " + minute);
                    } else if (totalMinute >= 60) {
                        hour = totalMinute / 60;
                        minute = totalMinute % 60;
                        Log.e("AddTripActivity", "hour = " + hour + "  minute = " + minute);
                    }
                    // Zero-padded like the duration picker, so both paths write the same "HH:mm"
                    // text.
                    String hourTo = hour >= 10?hour + "":("0" + hour);
                    String minuteTo = minute >= 10?minute + "":("0" + minute);
                    tv_total_time.setText(String.format("%s:%s", hourTo, minuteTo));

                    // The estimate becomes the duration wheel default and totalTimeMinute, so a
                    // later start pick reuses it as the duration.
                    totalTimeWheelLayout.setDefaultValue(TimeEntity.target(hour, minute, 0));
                    totalTimeMinute = totalMinute;

                    // Unlike the start picker, this always uses the distance estimate and replaces
                    // any manual duration with it.
                    String nPlanTime = TimeUtil.dateAddMinute(startDate, totalMinute, 0);
                    endDate = TimeUtil.parseServerTime(nPlanTime,null);
                    endTime.setText(TimeUtil.formatDate(endDate,"yyyy-MM-dd HH:mm"));
                    // updateUI gets the same length used for the estimate, so the shown distance
                    // and duration agree.
                    updateUI(mLength);
                }
            }
        }
    }


    /**
     * Returns the route length as the sum of LocationUtils.distanceTo between consecutive points,
     * which callers treat as metres. A null or empty list gives 0, and a single point also gives
     * 0. For a selected route with id 601, 605 or 610, a fixed value is returned instead, but only
     * when the list is non-empty.
     */
    public final float getTripLineLength(List<PointBean> list) {
        float result = 0;
        if (list != null && list.size() != 0) {
            if (chooseBean != null){
                if ("601".equals(chooseBean.getRouteId())) {
                    return 32660;
                }
                if ("605".equals(chooseBean.getRouteId())) {
                    return 55590;
                }
                if ("610".equals(chooseBean.getRouteId())) {
                    return 102940;
                }
            }

            Point previousPoint = null;

            for (int i = 0; i < list.size(); i++) {
                String longitude = list.get(i).getLongitude();
                String latitude = list.get(i).getLatitude();
                // Coordinates are strings; a value that is not a number makes Double.parseDouble
                // throw NumberFormatException, which is not caught here.
                Point nowPoint = Point.fromLngLat(Double.parseDouble(longitude), Double.parseDouble(latitude));

                // The first point only seeds previousPoint; each later point adds its distance
                // from the one before it.
                if (i > 0) {
                    float distance = LocationUtils.distanceTo(previousPoint, nowPoint);
                    result += distance;
                }
                previousPoint = nowPoint;
            }
        }
        return result;
    }


    @SuppressLint("SetTextI18n")
    public final void updateUI(int getTripLineLength) {
        if (!StringUtil.isEmpty(chooseBean.getName())) {
            tv_choose_trail.setText(chooseBean.getName());
        }
        if (!StringUtil.isEmpty(chooseBean.getStartPointName())) {
            start_point_name.setText(chooseBean.getStartPointName());
        }
        if (!StringUtil.isEmpty(chooseBean.getEndPointName())) {
            end_point_name.setText(chooseBean.getEndPointName());
        }
        if (chooseBean.getPointList() != null &&
                chooseBean.getPointList().size() > 0){
            PointBean start = chooseBean.getPointList().get(0);
            PointBean end = chooseBean.getPointList().get(chooseBean.getPointList().size() - 1);
            if (start != null && end != null){
                String sLat = DecimalDigitsUtil.truncateDecimalDigits(start.getLatitude());
                String sLon = DecimalDigitsUtil.truncateDecimalDigits(start.getLongitude());
                String startP = sLat + "," +  sLon;

                String eLat = DecimalDigitsUtil.truncateDecimalDigits(end.getLatitude());
                String eLon = DecimalDigitsUtil.truncateDecimalDigits(end.getLongitude());
                String endP = eLat + "," +  eLon;
                start_point.setText(startP);
                end_point.setText(endP);
            }else {
                start_point.setText("-,-");
                end_point.setText("-,-");
            }
        }
        // A zero length leaves the previous distance text in place; otherwise metres are shown as
        // kilometres with two decimals, e.g. 32660 becomes "32.66 km".
        if (getTripLineLength > 0) {
            tv_distance.setText(String.format("%.2f km", (getTripLineLength / 1000f)));
        }
    }

    /**
     * Sets the icon, label and red trail marker from tripTypeStatus. The marker shows only for
     * hiking, the one type for which inputCheck requires a trail; UNKNOWN and any other value
     * change nothing.
     */
    public final void updateTripTypeUI() {
        if (tripTypeStatus == TripTypeStatus.HIKING) {
            tv_trip_type_icon.setBackgroundResource(R.drawable.card_hiking);
            tv_choose_type.setText(getString(R.string.sos_hiking_trip_type));
            tv_choose_trail_red.setVisibility(View.VISIBLE);
        } else if (tripTypeStatus == TripTypeStatus.PARAGLIDING) {
            tv_trip_type_icon.setBackgroundResource(R.drawable.card_paragliding);
            tv_choose_type.setText(getString(R.string.sos_paragliding_trip_type));
            tv_choose_trail_red.setVisibility(View.GONE);
        } else if (tripTypeStatus == TripTypeStatus.CANOEING) {
            tv_trip_type_icon.setBackgroundResource(R.drawable.card_canoeing);
            tv_choose_type.setText(getString(R.string.sos_canoeing_trip_type));
            tv_choose_trail_red.setVisibility(View.GONE);
        }
    }
}
