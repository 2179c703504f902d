/*
 * Route editor. The user taps the map to place waypoints. In draw-route mode (index 1), each later
 * tap is joined to the previous waypoint by a walking route fetched from the Mapbox Directions
 * API. In free-route mode (index 2), the user drags a handle and the traced path becomes the next
 * segment. waypointsSet and linesSet grow together, a segment before its end waypoint, and revoke
 * pops one of each. initView loads the style, whose callback creates the annotation managers and
 * redraws a plan or GPX import held by PlanManager. addTripLine flattens waypoints and segments
 * into PointBeans and submits them through Api.tripRoutePlan.
 */
package com.ixrotix.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.util.CollectionUtils;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.LinesSet;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.bean.WaypointsSet;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.GPXParserUtil.GpxBean;
import com.ixrotix.user.util.GPXParserUtil.GpxPoint;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.MessageDialog;
import com.ixrotix.user.view.SelectGenderDialog$$ExternalSyntheticLambda1;
import com.ixrotix.user.view.UserMapAnnotationView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user draw, edit and save a custom route on the map.
 */
public class MapEditActivity extends BaseActivity implements OnIndicatorPositionChangedListener {

    public TextView tv_delete, tv_revoke, tv_point_string, tv_save;
    public RelativeLayout rl_waypoint_bg;

    /**
     * The waypoint view whose name is being edited. It stays selected only when it is the first or
     * last waypoint, and deSelectedView sets it back to null.
     */
    public UserMapAnnotationView selectedAnnotation;

    public LinearLayout ll_move, ll_section_length;

    public EditText et_waypoint_name;

    public ImageView iv_back;

    public MapView mapView;
    public MapboxMap mapboxMap;
    public RadioGroup radio_group;
    public CameraAnimationsPlugin cameraAnimationsPlugin;
    public GesturesPlugin gesturesPlugin;

    /**
     * Holds the permanent route segments, one annotation per entry in linesSet; it exists only
     * after the style has loaded.
     */
    public PolylineAnnotationManager polylineAnnotationManager;

    /**
     * A separate manager for the live line drawn during a free-route drag, so deleteAll on it
     * leaves the permanent segments intact.
     */
    public PolylineAnnotationManager tempLineAnnotationManager;

    /**
     * The live drag line. It is created on the first drag event and set back to null when the drag
     * finishes.
     */
    public PolylineAnnotation templateLineAnnotation;

    /**
     * Holds only the draggable free-route handle, so clearTemplatePoint can empty it with
     * deleteAll.
     */
    public PointAnnotationManager pointAnnotationManager;
    /**
     * The single drag handle; null in draw-route mode and before the first free-route waypoint.
     */
    public PointAnnotation templatePointAnnotation;

    /**
     * Positions traced during the current drag, starting with the handle's start position. It is
     * cleared when the drag finishes or the handle is removed.
     */
    public List<Point> templatePointList = new ArrayList<>();

    public ViewAnnotationManager viewAnnotationManager;

    /**
     * The first reported device location; only this first fix moves the camera.
     */
    public Point currentLocation;

    /**
     * Waypoint views in placement order; the first and last give the route's start and end names
     * and coordinates.
     */
    public WaypointsSet waypointsSet = new WaypointsSet();
    /**
     * Segments in placement order. addTripLine expects segment k to run from waypoint k to
     * waypoint k+1.
     */
    public LinesSet linesSet = new LinesSet();

    /**
     * Coordinates of the most recent list passed to drawLineByPointList, used to frame the camera
     * and logged on save.
     */
    public ArrayList currentPointList = new ArrayList();
    /**
     * Names for the first and last waypoint, taken from the plan and updated as the user renames
     * either end.
     */
    public String startPointName;
    public String endPointName;

    /**
     * The plan being edited, read from PlanManager; null when a new route is being drawn.
     */
    public EditRouteRowBean bean;

    /**
     * The route name sent on save. The intent extra replaces the plan's name, and a GPX import
     * replaces it again once the style loads.
     */
    public String name;

    /**
     * Server id of the edited plan; an empty id is sent as null.
     */
    public String id;

    /**
     * Editing mode: 1 is draw-route and 2 is free-route. It is set in initData and by the radio
     * group.
     */
    public int index;

    /**
     * When true, a successful save also posts the event that shows the path bottom dialog.
     */
    public boolean enterType;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_edit_map;
    }

    @Override
    public void initData() {
        // Every session starts in draw-route mode.
        index = 1;
        bean = PlanManager.getInstance().getBean();
        if (bean != null) {
            name = bean.getName();
            startPointName = bean.getStartPointName();
            endPointName = bean.getEndPointName();
            id = bean.getId();
            // enterType is read only when a plan exists; otherwise it stays false.
            enterType = getIntent().getBooleanExtra("enterType", false);
        }
        // This is read after the plan's name, so the intent extra wins, even when it is absent and
        // yields null.
        name = getIntent().getStringExtra("name");
        Log.e(TAG, "initData: name = " + name);

    }


    @Override
    public void initListener() {

        // Copies typed text onto the selected waypoint when it is the first or last of at least
        // two. With a single waypoint the typed text is not stored. deSelectedView clears
        // selectedAnnotation before it empties the field, so that clearing does not erase a stored
        // name.
        et_waypoint_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: " + s.toString());
                // The first-waypoint check runs before the last-waypoint check, so the start name
                // takes precedence if both refer to the same view.
                if (waypointsSet.getWaypoints().size() >= 2 && selectedAnnotation != null) {
                    if (selectedAnnotation == waypointsSet.getFirstAnnotation()) {
                        waypointsSet.getFirstAnnotation().setPointName(s.toString());
                        startPointName = s.toString();
                    } else if (selectedAnnotation == waypointsSet.getLastAnnotation()) {
                        waypointsSet.getLastAnnotation().setPointName(s.toString());
                        endPointName = s.toString();
                    }
                }
            }
        });

        tv_delete.setOnClickListener(v -> {
        });

        iv_back.setOnClickListener(new SelectGenderDialog$$ExternalSyntheticLambda1(this, 1));

        tv_save.setOnClickListener(v -> {
            addTripLine();
        });

        // The undo pops the last segment and the last waypoint together, keeping the two sets in
        // step. It behaves the same as MapEditActivity$$ExternalSyntheticLambda0 with classId 0.
        tv_revoke.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_revoke)) {
                deSelectedView();

                if (!linesSet.isEmpty()) {
                    polylineAnnotationManager.delete(linesSet.getLastLineAnnotation());
                    linesSet.removeLineAnnotation(linesSet.getLastLineAnnotation());
                }

                if (!waypointsSet.isEmpty()) {
                    viewAnnotationManager.removeViewAnnotation(waypointsSet.getLastAnnotation());
                    waypointsSet.removePointAnnotation(waypointsSet.getLastAnnotation());

                    if (index == 2) {
                        clearTemplatePoint();

                        if (!waypointsSet.isEmpty()) {
                            // The handle moves to the new last waypoint, labelled with the count
                            // minus one, so two remaining waypoints give "1".
                            templatePointAnnotation = addFreeRouteTemplateAnnotation(waypointsSet.getLastAnnotation().getPoint(), waypointsSet.getWaypointsSize() - 1 + "", templatePointAnnotation);
                        }

                    } else {
                        clearTemplatePoint();
                    }
                }
            }
        });

        // Frames the route. A single waypoint is centred at the current zoom over one second; two
        // or more are fitted together with every segment point. With no waypoints nothing happens.
        ll_move.setOnClickListener(v -> {

            double waypointsSize = waypointsSet.getWaypointsSize();
            double maxZoom = 15.5;
            if (waypointsSize == 1) {
                moveCameraTo(waypointsSet.getFirstAnnotation().getPoint(), mapboxMap.getCameraState().getZoom(), 1000);
                return;
            } else if (waypointsSize > 1) {
                List<Point> routePoints = new ArrayList<>();
                for (UserMapAnnotationView waypoint : waypointsSet.getWaypoints()) {
                    routePoints.add(waypoint.getPoint());
                }
                for (int i = 0; i < linesSet.getLines().size(); i++) {
                    routePoints.addAll(((PolylineAnnotation) linesSet.getLines().get(i)).getPoints());
                }
                // Fits the drawn route, then flies to its first point at zoom 15.5 if the fit
                // ended closer than that.
                moveCameraTo(routePoints, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mapboxMap != null) {
                            double zoom = mapboxMap.getCameraState().getZoom();
                            if (zoom > 15.5) {
                                moveCameraTo(routePoints.get(0), maxZoom, 1000);
                            }

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }

        });

        // Switches modes the same way as MapEditActivity$$ExternalSyntheticLambda2 with classId 0.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_draw_route:
                    index = 1;
                    if (templatePointAnnotation != null) {
                        clearTemplatePoint();
                    }
                    break;

                case R.id.rb_free_route:
                    index = 2;
                    if (!waypointsSet.isEmpty()) {
                        templatePointAnnotation = addFreeRouteTemplateAnnotation(waypointsSet.getLastAnnotation().getPoint(), waypointsSet.getWaypointsSize() - 1 + "", templatePointAnnotation);
                    }
                    break;
                default:
                    Log.d(TAG, "怎么监听的????");
                    break;
            }

        });

    }

    /**
     * Every tap first clears the selection. In draw-route mode the first tap places the start
     * waypoint directly; each later tap requests a walking route from the last waypoint to the
     * tapped point. In free-route mode only the first tap acts: it places the start waypoint and a
     * handle labelled "1", and later segments come from dragging that handle.
     */
    public OnMapClickListener onMapClickListener = point -> {
        deSelectedView();

        if (index != 2) {
            if (waypointsSet.isEmpty()) {
                UserMapAnnotationView view = addViewAnnotation(point);
                waypointsSet.addAnnotation(view);
            } else {
                UserMapAnnotationView lastAnnotation = waypointsSet.getLastAnnotation();
                if (lastAnnotation != null) {

                    List<Point> hashSet = new ArrayList<>();
                    hashSet.add(lastAnnotation.getPoint());
                    hashSet.add(point);

                    // Only two coordinates are sent, the last waypoint and then the tap, so each
                    // request yields exactly one segment.
                    RouteOptions routeOptions = RouteOptions.builder()
                            .coordinatesList(hashSet)
                            .profile(DirectionsCriteria.PROFILE_WALKING)
                            .build();

                    MapboxDirections mapboxDirections = MapboxDirections.builder()
                            .routeOptions(routeOptions)
                            .accessToken(getString(R.string.mapbox_access_token))
                            .build();

                    // The progress is dismissed in both onResponse and onFailure.
                    showNonBackProgress();

                    mapboxDirections.enqueueCall(new Callback<DirectionsResponse>() {
                        @Override
                        public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                            Log.e(TAG, "onResponse: " + response);
                            dismissNonBackProgress();
                            // A null body or an empty route list drops the tap silently and leaves
                            // both sets unchanged.
                            if (response.body() == null || response.body().routes().isEmpty()) {
                                return;
                            }
                            DirectionsRoute route = response.body().routes().get(0);

                            // Decoded with precision 6; this must match the encoding of the
                            // returned geometry, or the coordinates come out scaled wrong.
                            LineString polyline = LineString.fromPolyline(route.geometry(), 6);


                            List<Point> points = new ArrayList<>();
                            // The last waypoint is read again when the response arrives and is
                            // prepended, so the segment starts exactly on it rather than only at
                            // the route's first coordinate.
                            points.add(waypointsSet.getLastAnnotation().getPoint());
                            points.addAll(polyline.coordinates());

                            // Skip the segment when the route ends on an existing waypoint
                            Optional<UserMapAnnotationView> first = waypointsSet.getWaypoints()
                                    .stream()
                                    .filter(userMapAnnotationView -> userMapAnnotationView.getPoint().equals(points.get(points.size() - 1)))
                                    .findFirst();
                            UserMapAnnotationView orElse = first.orElse(null);
                            if (orElse != null) {
                                Log.e(TAG, "the point is same");
                                return;
                            }
                            // The segment is added before its end waypoint, the order addTripLine
                            // reads them in.
                            PolylineAnnotation polylineAnnotation = addLineAnnotationInMap(points);
                            linesSet.addLineAnnotation(polylineAnnotation);

                            UserMapAnnotationView userMapAnnotationView = addViewAnnotation(points.get(points.size() - 1));
                            waypointsSet.addAnnotation(userMapAnnotationView);
                        }

                        @Override
                        public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                            Log.e(TAG, "onFailure: " + call);
                            dismissNonBackProgress();
                            // Failures are shown to the user with the throwable's message.
                            Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        } else {
            if (waypointsSet.isEmpty()) {
                UserMapAnnotationView view = addViewAnnotation(point);
                waypointsSet.addAnnotation(view);

                templatePointAnnotation = addFreeRouteTemplateAnnotation(point, waypointsSet.getWaypointsSize() + "", templatePointAnnotation);

            }

        }
        // Returning false leaves the tap unconsumed for any other map click listeners.
        return false;
    };


    /**
     * Turns stored PointBeans into waypoints and segments. The first and last entries are forced
     * to be waypoints, and every entry flagged "1" becomes a waypoint view. The points since the
     * previous waypoint, including both ends, form one segment. For flags 1,0,0,1,0,1 this gives
     * waypoints at indices 0, 3 and 5 and segments over 0..3 and 3..5; the camera then fits all
     * points.
     */
    public final void drawLineByPointList(List<PointBean> list) {
        List<Point> points = new ArrayList<>();
        for (PointBean pointBean : list) {
            // Each coordinate is parsed from text, longitude first as fromLngLat expects; a
            // non-numeric value throws NumberFormatException.
            points.add(Point.fromLngLat(Double.parseDouble(pointBean.getLongitude()), Double.parseDouble(pointBean.getLatitude())));
        }

        currentPointList = new ArrayList<>(points);

        if (!list.isEmpty()) {
            ArrayList<Point> tempPointList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PointBean pointBean = list.get(i);
                if (i == 0 || i == list.size() - 1) {
                    pointBean.setIsWaypoint("1");
                    pointBean.setShowMark("true");
                }

                // Interior entries must carry a non-null waypoint flag, because equals is called
                // on it.
                if (pointBean.getIsWaypoint().equals("1")) {
                    if (i == 0 || i == list.size() - 1) {
                        // 起点，终点 手动添加
                        UserMapAnnotationView userMapAnnotationView = addViewAnnotation((Point) currentPointList.get(i));
                        // The start and end waypoints take startPointName and endPointName;
                        // interior waypoints get no name.
                        userMapAnnotationView.setPointName(i == 0 ? startPointName : endPointName);
                        waypointsSet.addAnnotation(userMapAnnotationView);
                    } else {
                        UserMapAnnotationView userMapAnnotationView = addViewAnnotation((Point) currentPointList.get(i));
                        waypointsSet.addAnnotation(userMapAnnotationView);
                    }

                    tempPointList.add((Point) currentPointList.get(i));
                    if (i != 0) {
                        PolylineAnnotation polylineAnnotation = addLineAnnotationInMap(new ArrayList<>(tempPointList));
                        linesSet.addLineAnnotation(polylineAnnotation);
                        // The waypoint closes this segment and opens the next one, so it is kept
                        // as the next segment's first point.
                        tempPointList.clear();
                        tempPointList.add((Point) currentPointList.get(i));
                    }
                } else tempPointList.add((Point) currentPointList.get(i));
            }
        }

        // Fits the camera to every loaded point, capped at zoom 15.5. Nothing moves until
        // cameraAnimationsPlugin is set.
        moveCameraTo(currentPointList, null);
    }


    /**
     * Draws or updates the live blue line through templatePointList on tempLineAnnotationManager.
     * The first call creates the line and later calls replace its points in place, so one drag
     * keeps a single live annotation.
     */
    final void addFreeRouteTemplateLineAnnotation() {
        PolylineAnnotation polylineAnnotation;

        if (templateLineAnnotation == null) {

            PolylineAnnotationOptions options = new PolylineAnnotationOptions()
                    .withPoints(templatePointList)
                    .withLineColor(getColor(R.color.blue_color))
                    .withLineWidth(6);
            polylineAnnotation = tempLineAnnotationManager.create(options);
            templateLineAnnotation = polylineAnnotation;

        } else {
            polylineAnnotation = templateLineAnnotation;
            polylineAnnotation.setPoints(templatePointList);
            tempLineAnnotationManager.update(polylineAnnotation);
        }
    }

    /**
     * Removes the drag handle and its traced points. pointAnnotationManager holds only the handle,
     * so deleteAll removes just that. It does nothing when no handle exists, leaving
     * templatePointList as it was.
     */
    public final void clearTemplatePoint() {
        if (templatePointAnnotation != null) {
            templatePointList.clear();
            pointAnnotationManager.deleteAll();
            templatePointAnnotation = null;
        }
    }


    @Override
    public void initView() {

        ll_section_length = (LinearLayout) findViewById(R.id.ll_section_length);
        TextView tv_section_length = (TextView) findViewById(R.id.tv_section_length);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_revoke = (TextView) findViewById(R.id.tv_revoke);
        rl_waypoint_bg = (RelativeLayout) findViewById(R.id.rl_waypoint_bg);
        et_waypoint_name = (EditText) findViewById(R.id.et_waypoint_name);
        et_waypoint_name.setFilters(InputFilterUtil.filterNoEmoji(50));

        tv_point_string = (TextView) findViewById(R.id.tv_point_string);
        tv_save = (TextView) findViewById(R.id.tv_save);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        radio_group = findViewById(R.id.radio_group);

        ll_move = (LinearLayout) findViewById(R.id.ll_move);

        mapView = findViewById(R.id.mapView);
        View maskView = findViewById(R.id.maskView);

        // The style loads only once per activity instance. The progress shown here is dismissed by
        // the style callback after any routes are drawn.
        if (mapboxMap == null) {
            mapboxMap = mapView.getMapboxMap();

            showNonBackProgress();

            // Sets the style
            mapboxMap.loadStyleUri("mapbox://styles/example-user/your-style-id", (Style.OnStyleLoaded) style -> {

                cameraAnimationsPlugin = (CameraAnimationsPlugin) mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");

                AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");

                if (annotationPlugin != null) {

                    if (polylineAnnotationManager == null) {
                        // 创建管理器
                        PolylineAnnotationManager polylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
                        this.polylineAnnotationManager = polylineAnnotationManager;
                        polylineAnnotationManager.addClickListener(annotation -> {
                            //为线添加点击事件
                            Log.e(TAG, "--------------------------onAnnotationClick:------------------ ");
                            return true;
                        });
                    }

                    // A separate manager for the live drag line, so deleteAll on it never removes
                    // permanent segments.
                    if (this.tempLineAnnotationManager == null) {
                        PolylineAnnotationManager polylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
                        this.tempLineAnnotationManager = polylineAnnotationManager;
                    }

                    if (this.pointAnnotationManager == null) {
                        PointAnnotationManager pointAnnotationManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation, null);
                        this.pointAnnotationManager = pointAnnotationManager;
                        // The drag start seeds templatePointList, each move extends it and redraws
                        // the live line, and the finish stores the trace as a permanent segment
                        // followed by a waypoint at the drop point.
                        pointAnnotationManager.addDragListener(new OnPointAnnotationDragListener() {
                            @Override
                            public void onAnnotationDrag(@NonNull Annotation<?> annotation) {
                                Log.e(TAG, "=======onAnnotationDrag: " + annotation.getGeometry().toJson());
                                //实时绘制
                                List<Point> draggedPointList = new ArrayList<>(templatePointList);
                                draggedPointList.add(((Point) annotation.getGeometry()));
                                templatePointList = new ArrayList<>(draggedPointList);
                                addFreeRouteTemplateLineAnnotation();
                            }

                            @Override
                            public void onAnnotationDragFinished(@NonNull Annotation<?> annotation) {
                                Log.e(TAG, "======onAnnotationDragFinished: ");
                                List<Point> draggedPointList = new ArrayList<>(templatePointList);
                                draggedPointList.add(((Point) annotation.getGeometry()));
                                templatePointList = new ArrayList<>(draggedPointList);
                                addFreeRouteTemplateLineAnnotation();

                                // The trace, starting at the drag start, becomes a permanent
                                // segment that is added before its end waypoint.
                                PolylineAnnotation polylineAnnotation = addLineAnnotationInMap(draggedPointList);
                                linesSet.addLineAnnotation(polylineAnnotation);

                                UserMapAnnotationView userMapAnnotationView = addViewAnnotation(((Point) annotation.getGeometry()));
                                waypointsSet.addAnnotation(userMapAnnotationView);

                                // Removes the live line and empties the trace so the next drag
                                // starts fresh.
                                if (templateLineAnnotation != null) {
                                    tempLineAnnotationManager.deleteAll();
                                    templateLineAnnotation = null;
                                    templatePointList.clear();
                                }
                            }

                            @Override
                            public void onAnnotationDragStarted(@NonNull Annotation<?> annotation) {
                                Log.e(TAG, "=====onAnnotationDragStarted: ");
                                // The handle is rebuilt at the drag start, labelled one past the
                                // waypoint count (two waypoints give "3").
                                templatePointAnnotation = addFreeRouteTemplateAnnotation(((Point) annotation.getGeometry()), waypointsSet.getWaypointsSize() + 1 + "", templatePointAnnotation);
                                templatePointList.add(((Point) annotation.getGeometry()));
                            }
                        });
                        pointAnnotationManager.addClickListener(new OnPointAnnotationClickListener() {
                            @Override
                            public boolean onAnnotationClick(@NonNull PointAnnotation annotation) {
                                // Returning false leaves a tap on the handle unhandled here.
                                return false;
                            }
                        });
                    }

                    if (viewAnnotationManager == null) {
                        viewAnnotationManager = mapView.getViewAnnotationManager();
                    }

                    // A stored plan is drawn only when its route plan text is non-empty. For
                    // routeCreateType "0" the ends are named after the plan, for example the plan
                    // name followed by the start_point string; any other type uses the saved
                    // names.
                    if (bean != null && !StringUtil.isEmpty(bean.getRoutePlan())) {
                        if ("0".equals(bean.getRouteCreateType())) {
                            startPointName = bean.getName() + " " + mContext.getString(R.string.start_point);
                            endPointName = bean.getName() + " " + mContext.getString(R.string.end_point);
                        } else {
                            startPointName = bean.getStartPointName();
                            endPointName = bean.getEndPointName();
                        }
                        List<PointBean> start_point_arrayList1 = JSON.parseArray(bean.getRoutePlan(), PointBean.class);

                        drawLineByPointList(start_point_arrayList1);
                    }

                    List<PointBean> list = new ArrayList<>();
                    // Add line
                    GpxBean gpxBean = PlanManager.getInstance().getGpxBean();
                    // A GPX import sets the route name to the track name, or to my_journey plus
                    // the current date and time when the track name is empty.
                    if (gpxBean != null) {
                        if (!StringUtil.isEmpty(gpxBean.name)) {
                            name = gpxBean.name;
                        } else {
                            name = String.format("%s %s", getString(R.string.my_journey), TimeUtil.getCurrentDateHourMinute());
                        }
                        List<GpxPoint> gpxPointList = gpxBean.gpxPointList;


                        for (int i = 0; i < gpxPointList.size(); i++) {
                            GpxPoint pointASC_CWModel = gpxPointList.get(i);
                            PointBean point = new PointBean();
                            point.setLatitude(String.valueOf(pointASC_CWModel.latitude));
                            point.setLongitude(String.valueOf(pointASC_CWModel.longitude));
                            // Only the first and last track points are waypoints, so the track is
                            // drawn as one segment; five points flag indices 0 and 4.
                            if (i == 0 || i == gpxPointList.size() - 1) {
                                point.setIsWaypoint("1");
                            } else {
                                point.setIsWaypoint("0");
                            }
                            list.add(point);
                        }
                        if (!CollectionUtils.isEmpty(list)) {
                            drawLineByPointList(list);
                        }
                    }

                    // The progress is dismissed only after both possible sources have been drawn.
                    dismissNonBackProgress();
                }


                CompassPlugin compassPlugin = (CompassPlugin) mapView.getPlugin("MAPBOX_COMPASS_PLUGIN_ID");
                if (compassPlugin != null) {
                    compassPlugin.setEnabled(true);
                    compassPlugin.setMarginRight(AutoSizeUtils.dp2px(mContext, 16));
                    compassPlugin.setMarginTop(AutoSizeUtils.dp2px(mContext, 50));
                    compassPlugin.setPosition(Gravity.TOP);
                    compassPlugin.setPosition(Gravity.END);
                }


                LocationComponentPlugin locationComponentPlugin = (LocationComponentPlugin) mapView.getPlugin("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID");

                if (locationComponentPlugin != null) {
                    locationComponentPlugin.setEnabled(true);
                    locationComponentPlugin.setPulsingEnabled(true);
                    // The activity's onIndicatorPositionChanged receives location updates.
                    locationComponentPlugin.addOnIndicatorPositionChangedListener(this);
                }


                ScaleBarPlugin scaleBarPlugin = (ScaleBarPlugin) mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
                if (scaleBarPlugin != null) {
                    scaleBarPlugin.setEnabled(true);
                    scaleBarPlugin.setMarginBottom(AutoSizeUtils.dp2px(mContext, 28));
                    scaleBarPlugin.setMarginLeft(AutoSizeUtils.dp2px(mContext, 20));
                    scaleBarPlugin.setPosition(GravityCompat.END);
                    scaleBarPlugin.setPosition(Gravity.BOTTOM);
                }

                gesturesPlugin = (GesturesPlugin) mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");

                if (gesturesPlugin != null) {
                    // Map taps go to onMapClickListener, and starting a pan clears the selection.
                    gesturesPlugin.addOnMapClickListener(onMapClickListener);
                    gesturesPlugin.addOnMoveListener(new OnMoveListener() {
                        @Override
                        public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                            deSelectedView();
                        }

                        @Override
                        public boolean onMove(@NonNull MoveGestureDetector detector) {
                            // Returning false lets the map carry out the move gesture itself.
                            return false;
                        }

                        @Override
                        public void onMoveEnd(@NonNull MoveGestureDetector detector) {

                        }
                    });
                }

            });
        }
    }


    /**
     * Creates one permanent blue segment with line width 6 and returns it; the caller adds it to
     * linesSet. This needs polylineAnnotationManager, which exists only after the style has
     * loaded.
     */
    public final PolylineAnnotation addLineAnnotationInMap(List<Point> pointList) {

        PolylineAnnotationOptions polylineAnnotationOptions = new PolylineAnnotationOptions()
                .withPoints(pointList)
                .withLineColor(getColor(R.color.blue_color))
                .withLineWidth(6);

        // Add the resulting polyline to the map
        PolylineAnnotation polylineAnnotation = polylineAnnotationManager.create(polylineAnnotationOptions);

        return polylineAnnotation;
    }

    /**
     * Creates or moves the single draggable handle. With no existing handle it creates a draggable
     * point annotation at icon size 1.5; otherwise it moves the given one and updates it. It
     * returns null when the point is null or content is empty. Callers store the result back into
     * templatePointAnnotation.
     */
    public final PointAnnotation addFreeRouteTemplateAnnotation(Point templateRouteDragPoint, String content, PointAnnotation templatePointAnnotation) {
        if (templateRouteDragPoint == null || StringUtil.isEmpty(content)) {
            return null;
        }

        int size = AutoSizeUtils.dp2px(this, 60);
        // The icon is a new ARGB_8888 bitmap 60 dp square, fully transparent as created.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        PointAnnotation pointAnnotation;

        if (templatePointAnnotation == null) {
            ArrayList<Double> list = new ArrayList<>();
            // The icon offset is zero on both axes, so the icon is centred on the point.
            list.add((double) 0);
            list.add((double) 0);
            // Set options for the resulting symbol layer.
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(templateRouteDragPoint)
                    // Specify the bitmap you assigned to the point annotation
                    .withIconImage(bitmap)
                    .withDraggable(true)
                    .withIconOffset(list);
            pointAnnotation = pointAnnotationManager.create(pointAnnotationOptions);
            pointAnnotation.setIconSize(1.5d);
        } else {
            pointAnnotation = templatePointAnnotation;
            pointAnnotation.setPoint(templateRouteDragPoint);
            pointAnnotation.setIconImageBitmap(bitmap);
            pointAnnotationManager.update(pointAnnotation);
        }


        return pointAnnotation;
    }

    /**
     * Adds a waypoint view at the point, labelled with its one-based position at creation time;
     * with two waypoints already placed, the label is "3". The caller adds the view to
     * waypointsSet. Tapping the view opens the name panel only when it is the current first or
     * last waypoint.
     */
    @SuppressLint("SetTextI18n")
    public final UserMapAnnotationView addViewAnnotation(Point point) {
        UserMapAnnotationView view = null;

        String content = (waypointsSet.getWaypointsSize() + 1) + "";


        // 设置参数
        ViewAnnotationOptions viewAnnotationOptions = new ViewAnnotationOptions.Builder()
                .geometry(point)//设置经纬度
                .allowOverlap(true)//是否允许重叠
                .visible(true)//设置可见
                .offsetX(0)  //设置偏移量
                .offsetY(0)  //设置偏移量
                .build();

        //add 布局到地图上
        view = (UserMapAnnotationView) viewAnnotationManager.addViewAnnotation(R.layout.user_map_annotation, viewAnnotationOptions);
        view.setPoint(point);
        view.setType(8);
        view.setName(content);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "addViewAnnotation: " + v);

                // deSelectedView runs first, so at most one waypoint is selected at a time.
                deSelectedView();

                selectedAnnotation = (UserMapAnnotationView) v;
                selectedAnnotation.setSelected(true);

                UserMapAnnotationView firstAnnotation = waypointsSet.getFirstAnnotation();
                UserMapAnnotationView lastAnnotation = waypointsSet.getLastAnnotation();


                if (v == firstAnnotation) {
                    rl_waypoint_bg.setVisibility(View.VISIBLE);
                    updateMoveBtn(true);

                    if (firstAnnotation.getPointName() != null && !firstAnnotation.getPointName().isEmpty()) {
                        et_waypoint_name.setText(firstAnnotation.getPointName());
                    }
                    // Shows the coordinates as latitude then longitude, both passed through
                    // DecimalDigitsUtil.truncateDecimalDigits.
                    tv_point_string.setText(DecimalDigitsUtil.truncateDecimalDigits(point.latitude()) + "," + DecimalDigitsUtil.truncateDecimalDigits(point.longitude()));


                } else if (v == lastAnnotation) {
                    rl_waypoint_bg.setVisibility(View.VISIBLE);
                    updateMoveBtn(true);
                    if (lastAnnotation.getPointName() != null && !lastAnnotation.getPointName().isEmpty()) {
                        et_waypoint_name.setText(lastAnnotation.getPointName());
                    }
                    tv_point_string.setText(DecimalDigitsUtil.truncateDecimalDigits(point.latitude()) + "," + DecimalDigitsUtil.truncateDecimalDigits(point.longitude()));

                } else {
                    // A tap on an interior waypoint selects nothing and closes the panel.
                    selectedAnnotation.setSelected(false);
                    rl_waypoint_bg.setVisibility(View.GONE);
                    return;
                }

            }
        });

        return view;
    }

    /**
     * Clears the selection and the name field, closes both bottom panels with the move button
     * lowered, and hides the keyboard. selectedAnnotation is set to null before the text is
     * cleared, so afterTextChanged does not overwrite the stored name with "".
     */
    public final void deSelectedView() {
        if (selectedAnnotation != null) {
            selectedAnnotation.setSelected(false);
            selectedAnnotation = null;
            et_waypoint_name.setText("");
        }

        if (ll_section_length.getVisibility() == View.VISIBLE) {
            ll_section_length.setVisibility(View.GONE);
            updateMoveBtn(false);
        }

        if (rl_waypoint_bg.getVisibility() == View.VISIBLE) {
            rl_waypoint_bg.setVisibility(View.GONE);
            updateMoveBtn(false);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_waypoint_name.getWindowToken(), 0);

    }

    /**
     * Moves the move button to 148 dp above the bottom while a panel is open, otherwise to 44 dp.
     * Layout params of any other type are left unchanged.
     */
    public final void updateMoveBtn(boolean bigMarginBottom) {

        ViewGroup.LayoutParams layoutParams = ll_move.getLayoutParams();
        int normal = AutoSizeUtils.dp2px(mContext, 44);
        int big = AutoSizeUtils.dp2px(mContext, 148);

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, bigMarginBottom ? big : normal);
            ll_move.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, bigMarginBottom ? big : normal);
            ll_move.setLayoutParams(layoutParams);
        }
    }


    /**
     * Move the camera to the provided location and zoom using the provided animation duration.
     */
    public void moveCameraTo(Point point, double zoom, int duration) {
        // The jump path below uses mapboxMap, which initView sets from mapView.
        if (mapView == null) {
            return;
        }

        // A duration of 0, or a missing camera plugin, sets the camera immediately;
        // onIndicatorPositionChanged passes 0 for the first fix.
        if (duration == 0 || cameraAnimationsPlugin == null) {
            mapboxMap.setCamera(new CameraOptions.Builder().center(point).zoom(zoom).build());
            return;
        }

        if (cameraAnimationsPlugin != null) {
            CameraOptions cameraPosition = new CameraOptions.Builder()
                    .center(point)
                    .zoom(zoom)
                    .build();
            cameraAnimationsPlugin.flyTo(cameraPosition,
                    new MapAnimationOptions.Builder()
                            .duration(duration)
                            .build()
            );
        }
    }

    /**
     * Ease the camera so that all provided points are visible, with the zoom capped at 15.5.
     */
    public void moveCameraTo(List<Point> pointList, Animator.AnimatorListener animatorListener) {

        // A null or empty list leaves the camera unchanged.
        if (pointList == null || pointList.size() <= 0) {
            return;
        }

        // Before the style callback sets the camera plugin, nothing moves.
        if (cameraAnimationsPlugin == null) {
            return;
        }


        // The route is fitted inside padding of 140 dp at the top, 25 dp on each side and 155 dp
        // at the bottom, with bearing 0.
        CameraOptions cameraOptions = mapboxMap.cameraForCoordinates(pointList,
                new EdgeInsets(
                        AutoSizeUtils.dp2px(mContext, 140),
                        AutoSizeUtils.dp2px(mContext, 25),
                        AutoSizeUtils.dp2px(mContext, 155),
                        AutoSizeUtils.dp2px(mContext, 25)),
                0d,
                null).toBuilder().build();


        CameraOptions cameraPosition = cameraOptions.toBuilder().build();
        MapAnimationOptions.Builder mapAnimationOptionsBuilder = new MapAnimationOptions.Builder();

        // With no listener, options stays null and easeTo uses its default animation.
        MapAnimationOptions options = null;
        if (null != animatorListener) {
            options = mapAnimationOptionsBuilder
                    .animatorListener(animatorListener)
                    .build();
        }

        CameraOptions updatedCameraPosition;
        double maxZoom = 15.5;
        // Caps the zoom: a fit at 17.2 eases to 15.5, while a fit at 12 is kept as is.
        if (cameraPosition.getZoom() != null && cameraPosition.getZoom() > maxZoom) {
            updatedCameraPosition = cameraPosition.toBuilder().zoom(maxZoom).build();
        } else updatedCameraPosition = cameraPosition;


        cameraAnimationsPlugin.easeTo(updatedCameraPosition, options);


    }

    @Override
    public void onIndicatorPositionChanged(@androidx.annotation.NonNull Point point) {
        //保存用户的定位点

        if (currentLocation == null) {
            currentLocation = point;
            moveCameraTo(point, 13, 0);
        }

    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of closing at once.
        showClose();
    }

    public void showClose() {
        MessageDialog dialog = new MessageDialog(mContext);

        dialog.setTitle(getString(R.string.sos_user_waining))
                .setMessage(getString(R.string.sos_close_custom_route_message))
                .setPositive(getString(R.string.sos_user_define))
                .setCancel(getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming finishes the activity without saving; cancelling only closes
                        // the dialog.
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCannelClick() {
                        dialog.dismiss();
                    }
                }).show();

    }


    /**
     * Builds the save request: the start waypoint, then for each segment its points flagged "0"
     * followed by the waypoint that ends it flagged "1". Every coordinate passes through
     * DecimalDigitsUtil.truncateDecimalDigits. Three waypoints with segments of 4 and 5 points
     * give 1+4+1+5+1 = 12 entries. Waypoint i+1 must exist for segment i, or get throws
     * IndexOutOfBoundsException.
     */
    @SuppressLint("DefaultLocale")
    public void addTripLine() {
        // Nothing is sent until at least one segment exists.
        if (linesSet == null || linesSet.getLines().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.sos_please_draw_route), Toast.LENGTH_SHORT).show();
            return;
        }

        Log.i(TAG, "addTripLine: coordinatesList===" + currentPointList.toString());
        EditRouteRowBean bean = new EditRouteRowBean();
        // An empty id is sent as null.
        bean.setId(StringUtil.isEmpty(id) ? null : id);
        bean.setName(name);
        bean.setRouteName(name);
        bean.setType("1");

        // Unnamed ends fall back to the start_point and end_point strings.
        bean.setStartPointName(!StringUtil.isEmpty(waypointsSet.getFirstAnnotation().getPointName()) ? waypointsSet.getFirstAnnotation().getPointName() : mContext.getString(R.string.start_point));
        bean.setEndPointName(!StringUtil.isEmpty(waypointsSet.getLastAnnotation().getPointName()) ? waypointsSet.getLastAnnotation().getPointName() : mContext.getString(R.string.end_point));

        ArrayList<PointBean> list = new ArrayList<>();

        PointBean startPoint = new PointBean();
        startPoint.setLongitude(DecimalDigitsUtil.truncateDecimalDigits(waypointsSet.getFirstAnnotation().getPoint().longitude()));
        startPoint.setLatitude(DecimalDigitsUtil.truncateDecimalDigits(waypointsSet.getFirstAnnotation().getPoint().latitude()));
        startPoint.setIsWaypoint("1");
        list.add(startPoint);

        for (int i = 0; i < linesSet.getLines().size(); i++) {
            PolylineAnnotation polylineAnnotation = (PolylineAnnotation) linesSet.getLines().get(i);

            for (int j = 0; j < polylineAnnotation.getPoints().size(); j++) {
                PointBean c = new PointBean();
                c.setLongitude(DecimalDigitsUtil.truncateDecimalDigits(polylineAnnotation.getPoints().get(j).longitude()));
                c.setLatitude(DecimalDigitsUtil.truncateDecimalDigits(polylineAnnotation.getPoints().get(j).latitude()));
                c.setIsWaypoint("0");
                list.add(c);
            }

            UserMapAnnotationView userMapAnnotationView = waypointsSet.getWaypoints().get(i + 1);
            PointBean endPoint = new PointBean();
            endPoint.setLongitude(DecimalDigitsUtil.truncateDecimalDigits(userMapAnnotationView.getPoint().longitude()));
            endPoint.setLatitude(DecimalDigitsUtil.truncateDecimalDigits(userMapAnnotationView.getPoint().latitude()));
            endPoint.setIsWaypoint("1");
            list.add(endPoint);
        }
        bean.setPointBeanRoutePlan(list);


        // The start and end coordinates are also sent as separate fields, taken from the first and
        // last waypoints.
        Point startPoint1 = waypointsSet.getFirstAnnotation().getPoint();
        Point endPoint1 = waypointsSet.getLastAnnotation().getPoint();
        bean.setStartPointLat(DecimalDigitsUtil.truncateDecimalDigits(startPoint1.latitude()));
        bean.setStartPointLon(DecimalDigitsUtil.truncateDecimalDigits(startPoint1.longitude()));
        bean.setEndPointLat(DecimalDigitsUtil.truncateDecimalDigits(endPoint1.latitude()));
        bean.setEndPointLon(DecimalDigitsUtil.truncateDecimalDigits(endPoint1.longitude()));

        // The progress is dismissed in both onSuccessful and onError.
        showNonBackProgress();

        BaseSingleObserver<BaseResponse<String>> baseSingleObserver = new BaseSingleObserver<BaseResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccessful(BaseResponse<String> baseResponse) {
                dismissNonBackProgress();
                Log.i(TAG, "onSuccessful: tripRoutePlan=" + baseResponse.getData());
                if (enterType) {
                    EventHandler.sendShowPathBottomDialogFragmentEventBus();
                }
                // Clears the shared plan and GPX import, so the next editor session starts empty,
                // then returns RESULT_OK to the caller.
                PlanManager.getInstance().setBean(null);
                PlanManager.getInstance().setGpxBean(null);
                setResult(RESULT_OK, new Intent());
                MapEditActivity.this.finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismissNonBackProgress();
                Log.e(TAG, "onError: tripRoutePlan = " + e);
                // On error, the activity stays open with the drawn route intact, so the save can
                // be tried again.
                NetworkError.error(mContext, e);
            }
        };

        Api.getInstance(mContext).tripRoutePlan(baseSingleObserver, bean);

    }

}
