/*
 * Finishes map setup once a style has loaded, for one of two screens chosen by classId. For 0 it
 * builds the MapEditActivity editor: managers for permanent segments, the live drag line and the
 * drag handle, plus the view annotation manager. It then redraws any stored plan and any imported
 * GPX track through drawLineByPointList, dismisses the progress, places the compass and scale bar,
 * and wires the location and gesture listeners. Any other value localizes labels on a
 * UserMapFragment and positions its compass, scale bar, logo and attribution. Both paths store the
 * plugins and managers they obtain in fields of the target, where later code reads them.
 */
package com.ixrotix.user.activity;

import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.util.CollectionUtils;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.localization.StyleInterfaceExtensionKt;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener;
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.fragment.IgnoreMapLongClickListener;
import com.ixrotix.user.fragment.UserMapFragmentLambda4;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.util.GPXParserUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.UserMapAnnotationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Style-loaded callback shared by several screens; classId selects the behaviour.
 */
public final class MapEditActivity$$ExternalSyntheticLambda3 implements Style.OnStyleLoaded {
    /**
     * 0 selects the MapEditActivity setup; every other value selects the UserMapFragment setup.
     */
    public final int classId;
    /**
     * Cast to MapEditActivity or UserMapFragment to match classId.
     */
    public final Object target;

    @Override
    public final void onStyleLoaded(Style style) {
        int i = this.classId;
        // Loop index for the GPX conversion further down, declared before the switch and starting
        // at 0.
        int i2 = 0;
        switch (i) {
            case 0:
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                // This may be null; the activity's camera helpers return early, or jump without
                // animation, while it is.
                mapEditActivity.cameraAnimationsPlugin = (CameraAnimationsPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
                AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                // All annotation setup, the route redraw and the progress dismissal happen only
                // when the annotation plugin is present.
                if (annotationPlugin != null) {
                    // Each manager is created only while its field is null, so a second style load
                    // reuses the existing managers and keeps their annotations.
                    if (mapEditActivity.polylineAnnotationManager == null) {
                        PolylineAnnotationManager polylineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
                        mapEditActivity.polylineAnnotationManager = polylineAnnotationManager;
                        // Returning true marks a tap on a permanent segment as handled.
                        polylineAnnotationManager.addClickListener(new OnPolylineAnnotationClickListener() {
                            @Override
                            public final boolean onAnnotationClick(@NonNull PolylineAnnotation annotation) {
                                Log.e(mapEditActivity.TAG, "--------------------------onAnnotationClick:------------------ ");
                                return true;
                            }
                        });
                    }
                    // A separate manager holds the live drag line, so clearing it with deleteAll
                    // never removes permanent segments.
                    if (mapEditActivity.tempLineAnnotationManager == null) {
                        mapEditActivity.tempLineAnnotationManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, null);
                    }
                    if (mapEditActivity.pointAnnotationManager == null) {
                        PointAnnotationManager pointAnnotationManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation, null);
                        mapEditActivity.pointAnnotationManager = pointAnnotationManager;
                        // Drag listener for the free-route handle. The start of a drag seeds the
                        // traced path, each move extends it, and the finish turns it into a
                        // permanent segment that ends at a new waypoint.
                        pointAnnotationManager.addDragListener(new OnPointAnnotationDragListener() {
                            @Override
                            public final void onAnnotationDrag(@NonNull Annotation<?> annotation) {
                                Log.e(mapEditActivity.TAG, "=======onAnnotationDrag: " + annotation.getGeometry().toJson());
                                // Appends the current position to a copy of the trace and stores
                                // that copy, then redraws the live line through every traced
                                // point.
                                List<Point> draggedPointList = new ArrayList<>(mapEditActivity.templatePointList);
                                draggedPointList.add((Point) annotation.getGeometry());
                                mapEditActivity.templatePointList = new ArrayList<>(draggedPointList);
                                mapEditActivity.addFreeRouteTemplateLineAnnotation();
                            }

                            @Override
                            public final void onAnnotationDragFinished(@NonNull Annotation<?> annotation) {
                                // The final position is appended once more before the trace is
                                // turned into a permanent segment.
                                Log.e(mapEditActivity.TAG, "======onAnnotationDragFinished: ");
                                List<Point> draggedPointList = new ArrayList<>(mapEditActivity.templatePointList);
                                draggedPointList.add((Point) annotation.getGeometry());
                                mapEditActivity.templatePointList = new ArrayList<>(draggedPointList);
                                mapEditActivity.addFreeRouteTemplateLineAnnotation();
                                // The traced path, which begins at the drag start, becomes a
                                // permanent segment. It is added before its end waypoint, the
                                // segment-then-waypoint order that addTripLine relies on.
                                PolylineAnnotation polylineAnnotation = mapEditActivity.addLineAnnotationInMap(draggedPointList);
                                mapEditActivity.linesSet.addLineAnnotation(polylineAnnotation);
                                UserMapAnnotationView userMapAnnotationView = mapEditActivity.addViewAnnotation((Point) annotation.getGeometry());
                                mapEditActivity.waypointsSet.addAnnotation(userMapAnnotationView);
                                // Removes the live line and empties the trace so the next drag
                                // starts fresh.
                                if (mapEditActivity.templateLineAnnotation != null) {
                                    mapEditActivity.tempLineAnnotationManager.deleteAll();
                                    mapEditActivity.templateLineAnnotation = null;
                                    mapEditActivity.templatePointList.clear();
                                }
                            }

                            @Override
                            public final void onAnnotationDragStarted(@NonNull Annotation<?> annotation) {
                                Log.e(mapEditActivity.TAG, "=====onAnnotationDragStarted: ");
                                // Rebuilds the handle at the drag start, labelled one past the
                                // waypoint count (two waypoints give "3"), and records that start
                                // as the first traced point.
                                mapEditActivity.templatePointAnnotation = mapEditActivity.addFreeRouteTemplateAnnotation((Point) annotation.getGeometry(), (mapEditActivity.waypointsSet.getWaypointsSize() + 1) + "", mapEditActivity.templatePointAnnotation);
                                mapEditActivity.templatePointList.add((Point) annotation.getGeometry());
                            }
                        });
                        // Returning false leaves a tap on the handle unhandled by this listener.
                        mapEditActivity.pointAnnotationManager.addClickListener(new OnPointAnnotationClickListener() {
                            @Override
                            public final boolean onAnnotationClick(@NonNull PointAnnotation annotation) {
                                return false;
                            }
                        });
                    }
                    if (mapEditActivity.viewAnnotationManager == null) {
                        mapEditActivity.viewAnnotationManager = mapEditActivity.mapView.getViewAnnotationManager();
                    }
                    EditRouteRowBean editRouteRowBean = mapEditActivity.bean;
                    // A stored plan is drawn only when its route plan text is non-empty. For
                    // routeCreateType "0" the ends are named after the plan plus the start and end
                    // strings; any other type uses the saved start and end names.
                    if (editRouteRowBean != null && !StringUtil.isEmpty(editRouteRowBean.getRoutePlan())) {
                        if ("0".equals(mapEditActivity.bean.getRouteCreateType())) {
                            mapEditActivity.startPointName = mapEditActivity.bean.getName() + " " + mapEditActivity.mContext.getString(R.string.start_point);
                            mapEditActivity.endPointName = mapEditActivity.bean.getName() + " " + mapEditActivity.mContext.getString(R.string.end_point);
                        } else {
                            mapEditActivity.startPointName = mapEditActivity.bean.getStartPointName();
                            mapEditActivity.endPointName = mapEditActivity.bean.getEndPointName();
                        }
                        // fastjson parses the plan into PointBeans; malformed JSON throws here,
                        // inside the style callback.
                        mapEditActivity.drawLineByPointList(JSON.parseArray(mapEditActivity.bean.getRoutePlan(), PointBean.class));
                    }
                    ArrayList<PointBean> arrayList = new ArrayList<>();
                    // Add line
                    GPXParserUtil.GpxBean gpxBean = PlanManager.getInstance().getGpxBean();
                    // A GPX import names the route after the track, or after my_journey plus the
                    // current date and time when the track name is empty.
                    if (gpxBean != null) {
                        if (!StringUtil.isEmpty(gpxBean.name)) {
                            mapEditActivity.name = gpxBean.name;
                        } else {
                            mapEditActivity.name = String.format("%s %s", mapEditActivity.getString(R.string.my_journey), TimeUtil.getCurrentDateHourMinute());
                        }
                        List<GPXParserUtil.GpxPoint> list = gpxBean.gpxPointList;
                        for (; i2 < list.size(); i2++) {
                            GPXParserUtil.GpxPoint gpxPoint = list.get(i2);
                            PointBean pointBean = new PointBean();
                            pointBean.setLatitude(String.valueOf(gpxPoint.latitude));
                            pointBean.setLongitude(String.valueOf(gpxPoint.longitude));
                            // Only the first and last track points are flagged as waypoints, so
                            // five points flag indices 0 and 4. drawLineByPointList then draws the
                            // track as one segment between those two waypoints.
                            if (i2 != 0 && i2 != list.size() - 1) {
                                pointBean.setIsWaypoint("0");
                            } else {
                                pointBean.setIsWaypoint("1");
                            }
                            arrayList.add(pointBean);
                        }
                        // An empty track draws nothing.
                        if (!CollectionUtils.isEmpty(arrayList)) {
                            mapEditActivity.drawLineByPointList(arrayList);
                        }
                    }
                    // Ends the progress shown before the style load, once any stored plan and any
                    // GPX track have been drawn.
                    mapEditActivity.dismissNonBackProgress();
                }
                CompassPlugin compassPlugin = (CompassPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_COMPASS_PLUGIN_ID");
                if (compassPlugin != null) {
                    compassPlugin.setEnabled(true);
                    // The compass sits 16 dp from the right and 50 dp from the top.
                    compassPlugin.setMarginRight(AutoSizeUtils.dp2px(mapEditActivity.mContext, 16.0f));
                    compassPlugin.setMarginTop(AutoSizeUtils.dp2px(mapEditActivity.mContext, 50.0f));
                    compassPlugin.setPosition(Gravity.TOP);
                    compassPlugin.setPosition(Gravity.END);
                }
                LocationComponentPlugin locationComponentPlugin = (LocationComponentPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID");
                if (locationComponentPlugin != null) {
                    locationComponentPlugin.setEnabled(true);
                    locationComponentPlugin.setPulsingEnabled(true);
                    // The activity receives location updates; its handler moves the camera on the
                    // first fix only.
                    locationComponentPlugin.addOnIndicatorPositionChangedListener(mapEditActivity);
                }
                ScaleBarPlugin scaleBarPlugin = (ScaleBarPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
                if (scaleBarPlugin != null) {
                    scaleBarPlugin.setEnabled(true);
                    // The scale bar sits 28 dp above the bottom and 20 dp in from the left.
                    scaleBarPlugin.setMarginBottom(AutoSizeUtils.dp2px(mapEditActivity.mContext, 28.0f));
                    scaleBarPlugin.setMarginLeft(AutoSizeUtils.dp2px(mapEditActivity.mContext, 20.0f));
                    scaleBarPlugin.setPosition(Gravity.END);
                    scaleBarPlugin.setPosition(Gravity.BOTTOM);
                }
                GesturesPlugin gesturesPlugin = (GesturesPlugin) mapEditActivity.mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
                mapEditActivity.gesturesPlugin = gesturesPlugin;
                if (gesturesPlugin != null) {
                    // Map taps go to the activity's onMapClickListener, which places waypoints or
                    // requests route segments.
                    gesturesPlugin.addOnMapClickListener(mapEditActivity.onMapClickListener);
                    mapEditActivity.gesturesPlugin.addOnMoveListener(new OnMoveListener() {
                        @Override
                        public final void onMoveBegin(@NonNull MoveGestureDetector moveGestureDetector) {
                            // Starting to pan drops any waypoint selection and closes its panels.
                            mapEditActivity.deSelectedView();
                        }

                        @Override
                        public final boolean onMove(@NonNull MoveGestureDetector moveGestureDetector) {
                            // Returning false lets the map carry out the move gesture itself.
                            return false;
                        }

                        @Override
                        public final void onMoveEnd(@NonNull MoveGestureDetector moveGestureDetector) {

                        }
                    });
                    return;
                }
                return;
            default:
                // UserMapFragment branch: each plugin is stored on the fragment before its margins
                // are set, so the fragment's update methods can reach it.
                UserMapFragment userMapFragment = (UserMapFragment) this.target;
                String language = userMapFragment.userManager.getLanguage();
                // Label language follows the user setting: "zh_CN" gives simplified Chinese,
                // "zh_HK" traditional Chinese, and any other value English. getLanguage must not
                // return null, because equals is called on its result.
                StyleInterfaceExtensionKt.localizeLabels(style, !language.equals("zh_CN") ? !language.equals("zh_HK") ? Locale.ENGLISH : Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
                CompassPlugin compassPlugin2 = (CompassPlugin) userMapFragment.mapView.getPlugin("MAPBOX_COMPASS_PLUGIN_ID");
                userMapFragment.compassPlugin = compassPlugin2;
                if (compassPlugin2 != null) {
                    compassPlugin2.setEnabled(true);
                    // The compass sits 11 dp from the right and 300 dp from the top before
                    // updateCompassPlugin runs.
                    userMapFragment.compassPlugin.setMarginRight(AutoSizeUtils.dp2px(userMapFragment.mContext, 11.0f));
                    userMapFragment.compassPlugin.setMarginTop(AutoSizeUtils.dp2px(userMapFragment.mContext, 300.0f));
                    userMapFragment.compassPlugin.setPosition(Gravity.TOP);
                    userMapFragment.compassPlugin.setPosition(Gravity.END);
                    userMapFragment.updateCompassPlugin();
                }
                LocationComponentPlugin locationComponentPlugin2 = (LocationComponentPlugin) userMapFragment.mapView.getPlugin("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID");
                userMapFragment.locationPlugin = locationComponentPlugin2;
                if (locationComponentPlugin2 != null) {
                    locationComponentPlugin2.setEnabled(true);
                    userMapFragment.locationPlugin.setPulsingEnabled(true);
                    userMapFragment.locationPlugin.addOnIndicatorPositionChangedListener(userMapFragment);
                }
                ScaleBarPlugin scaleBarPlugin2 = (ScaleBarPlugin) userMapFragment.mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
                userMapFragment.scaleBarPlugin = scaleBarPlugin2;
                if (scaleBarPlugin2 != null) {
                    scaleBarPlugin2.setEnabled(true);
                    // The scale bar sits 30 dp above the bottom and 13 dp from the left.
                    userMapFragment.scaleBarPlugin.setMarginBottom(AutoSizeUtils.dp2px(userMapFragment.mContext, 30.0f));
                    userMapFragment.scaleBarPlugin.setMarginLeft(AutoSizeUtils.dp2px(userMapFragment.mContext, 13.0f));
                    userMapFragment.scaleBarPlugin.setPosition(Gravity.START);
                    userMapFragment.scaleBarPlugin.setPosition(Gravity.BOTTOM);
                    userMapFragment.updateScaleBarPlugin();
                }
                LogoPlugin logoPlugin = (LogoPlugin) userMapFragment.mapView.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
                userMapFragment.logoPlugin = logoPlugin;
                if (logoPlugin != null) {
                    // The logo and the attribution both anchor bottom-left, 5 dp above the bottom.
                    // The logo is 13 dp in from the left and the attribution 100 dp.
                    logoPlugin.setPosition(Gravity.START | Gravity.BOTTOM);
                    userMapFragment.logoPlugin.setMarginLeft(AutoSizeUtils.dp2px(userMapFragment.mContext, 13.0f));
                    userMapFragment.logoPlugin.setMarginBottom(AutoSizeUtils.dp2px(userMapFragment.mContext, 5.0f));
                    userMapFragment.updateLogoPlugin();
                }
                AttributionPlugin attributionPlugin = (AttributionPlugin) userMapFragment.mapView.getPlugin("MAPBOX_ATTRIBUTION_PLUGIN_ID");
                userMapFragment.attributionPlugin = attributionPlugin;
                if (attributionPlugin != null) {
                    attributionPlugin.setPosition(Gravity.START | Gravity.BOTTOM);
                    userMapFragment.attributionPlugin.setMarginLeft(AutoSizeUtils.dp2px(userMapFragment.mContext, 100.0f));
                    userMapFragment.attributionPlugin.setMarginBottom(AutoSizeUtils.dp2px(userMapFragment.mContext, 5.0f));
                    userMapFragment.updateAttributionPlugin();
                }
                GesturesPlugin gesturesPlugin2 = (GesturesPlugin) userMapFragment.mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
                userMapFragment.gesturesPlugin = gesturesPlugin2;
                if (gesturesPlugin2 != null) {
                    // Tilt gestures are turned off, and taps go to a UserMapFragmentLambda4 bound
                    // to this fragment.
                    gesturesPlugin2.setPitchEnabled(false);
                    userMapFragment.gesturesPlugin.addOnMapClickListener(new UserMapFragmentLambda4(userMapFragment));
                }
                // Long presses are routed to an IgnoreMapLongClickListener.
                userMapFragment.gesturesPlugin.addOnMapLongClickListener(new IgnoreMapLongClickListener());
                // alarmCheckPermission runs last, after every plugin has been set up.
                userMapFragment.alarmCheckPermission();
                return;
        }
    }

    /**
     * Stores the receiver and the branch selector; classId describes what each selector value
     * does.
     */
    public MapEditActivity$$ExternalSyntheticLambda3(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
