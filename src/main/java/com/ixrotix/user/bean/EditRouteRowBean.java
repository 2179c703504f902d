/*
 * Represents one route row whose path is stored as a JSON string of PointBean objects in
 * routePlan. The point list, start and end points and trip length are not stored separately; they
 * are worked out by parsing that string again on each call. Two static factories build a row from
 * a PlanRouteBean. They pick localized names, fill in missing start and end names, and load the
 * route's points from a text file keyed by the item's data id. The start and end lat/lon strings
 * are separate fields, set only from the first and last loaded point, so later routePlan setters
 * leave them unchanged.
 */
package com.ixrotix.user.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.JsonDataUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditRouteRowBean implements Serializable {

    private String id;
    private String name;
    private String type;
    private String routePlan;//路线规划点集合json字符串
    private String startPointName;
    private String endPointName;
    private String color;
    private String selectedColor;
    /**
     * Public as well as reachable through isSelect and setSelect, so both paths read and write the
     * same flag.
     */
    public boolean isSelect;
    private String routePlanId;
    /**
     * Has accessors only: the factories never set it and the copy constructor does not copy it.
     */
    private String routePlanIds;


    private String routeCreateId;
    private String routeCreateType;
    private String routeName;
    private String routeId;
    private String routeType;
    private String userRoutePlanId;
    /**
     * These four coordinate strings are copied from PointBean values by the factories and are not
     * kept in step with routePlan when it is replaced later.
     */
    private String endPointLat;
    private String endPointLon;
    private String startPointLat;
    private String startPointLon;

    /**
     * Set only through setMeaLen; nothing here fills it from getTripLineLength, and a fresh bean
     * holds 0.
     */
    private float meaLen;


    public EditRouteRowBean() {
    }

    /**
     * Copies field by field, sharing the same String references, but leaves out routePlanIds and
     * meaLen, so the copy has null and 0 there.
     */
    public EditRouteRowBean(EditRouteRowBean bean) {
        this.id = bean.getId();
        this.name = bean.getName();
        this.type = bean.getType();
        this.routePlan = bean.getRoutePlan();
        this.startPointName = bean.getStartPointName();
        this.endPointName = bean.getEndPointName();
        this.color = bean.getColor();
        this.selectedColor = bean.getSelectedColor();
        this.isSelect = bean.isSelect();
        this.routePlanId = bean.getRoutePlanId();
        this.routeCreateId = bean.getRouteCreateId();
        this.routeCreateType = bean.getRouteCreateType();
        this.routeName = bean.getRouteName();
        this.routeId = bean.getRouteId();
        this.routeType = bean.getRouteType();
        this.userRoutePlanId = bean.getUserRoutePlanId();
        this.endPointLat = bean.getEndPointLat();
        this.endPointLon = bean.getEndPointLon();
        this.startPointLat = bean.getStartPointLat();
        this.startPointLon = bean.getStartPointLon();
    }

    /**
     * Leaves type, routeCreateType and routeType null, unlike the EditRouteRowBean factory below,
     * which sets all three to "0". routeCreateId, routeId and routePlanId all take
     * item.getDataId().
     */
    public static EditRouteRowBean EditRouteRowBeanNoType(PlanRouteBean item, Context mContext) {
        EditRouteRowBean bean = new EditRouteRowBean();
        bean.setColor(item.getColor());
        bean.setSelect(item.isSelect());
        bean.setRouteCreateId(item.getDataId());

        // When DeviceUtil.isLunarSetting returns true, the C_NAME, C_START and C_DES values are
        // used; otherwise NAME, START and DES.
        boolean isZh = DeviceUtil.isLunarSetting();
        String name = isZh ? item.getC_NAME() : item.getNAME();
        String start_point_name = isZh ? item.getC_START() : item.getSTART();
        String end_point_name = isZh ? item.getC_DES() : item.getDES();
        bean.setName(name);
        // Each name falls back on its own, because the second if is a separate statement. For
        // example, name "Loop" with an empty start name gives "Loop " followed by the start_point
        // resource text.
        if (StringUtil.isEmpty(start_point_name)){
            start_point_name = String.format("%s %s",name,mContext.getString(R.string.start_point));
        }if (StringUtil.isEmpty(end_point_name)){
            end_point_name = String.format("%s %s",name,mContext.getString(R.string.end_point));
        }
        bean.setStartPointName(start_point_name);
        bean.setEndPointName(end_point_name);
        bean.setUserRoutePlanId(item.getUserRoutePlanId());
        bean.setRouteId(item.getDataId());
        bean.setRoutePlanId(item.getDataId());
        // A data id of "42" reads route_42.txt through the application context, not through
        // mContext.
        String fileName = "route_" + item.getDataId() + ".txt";
        String route = JsonDataUtil.getJson(MyApplication.getApplication(),fileName);
        List<PointBean> pointBeanList = JsonDataUtil.stringToPointList(route);
        // With a null or empty list, the four coordinate fields stay null, but routePlan is still
        // set from that list below.
        if (pointBeanList != null && pointBeanList.size()>0){
            bean.setStartPointLon(pointBeanList.get(0).getLongitude());
            bean.setStartPointLat(pointBeanList.get(0).getLatitude());
            bean.setEndPointLon(pointBeanList.get(pointBeanList.size()-1).getLongitude());
            bean.setEndPointLat(pointBeanList.get(pointBeanList.size()-1).getLatitude());
        }
        // Stores the loaded list re-encoded by fastjson, so routePlan, getPointList and the
        // coordinate fields all come from the same file contents.
        bean.setRoutePlan(JSON.toJSONString(pointBeanList));
        return bean;
    }

    /**
     * The same as EditRouteRowBeanNoType, except that it also sets type, routeCreateType and
     * routeType to "0".
     */
    public static EditRouteRowBean EditRouteRowBean(PlanRouteBean item, Context mContext) {
        EditRouteRowBean bean = new EditRouteRowBean();

        boolean isZh = DeviceUtil.isLunarSetting();
        String name = isZh ? item.getC_NAME() : item.getNAME();
        String start_point_name = isZh ? item.getC_START() : item.getSTART();
        String end_point_name = isZh ? item.getC_DES() : item.getDES();
        bean.setName(name);
        bean.setColor(item.getColor());
        bean.setSelect(item.isSelect());
        bean.setType("0");
        bean.setRouteCreateType("0");
        bean.setRouteCreateId(item.getDataId());
        if (StringUtil.isEmpty(start_point_name)){
            start_point_name = String.format("%s %s",name,mContext.getString(R.string.start_point));
        }if (StringUtil.isEmpty(end_point_name)){
            end_point_name = String.format("%s %s",name,mContext.getString(R.string.end_point));
        }
        bean.setStartPointName(start_point_name);
        bean.setEndPointName(end_point_name);
        bean.setUserRoutePlanId(item.getUserRoutePlanId());
        bean.setRouteId(item.getDataId());
        bean.setRouteType("0");
        bean.setRoutePlanId(item.getDataId());

        // Loads points exactly as the no-type factory does; an id of "7" reads route_7.txt.
        String fileName = "route_" + item.getDataId() + ".txt";
        String route = JsonDataUtil.getJson(MyApplication.getApplication(),fileName);
        List<PointBean> pointBeanList = JsonDataUtil.stringToPointList(route);
        if (pointBeanList != null && pointBeanList.size()>0){
            bean.setStartPointLon(pointBeanList.get(0).getLongitude());
            bean.setStartPointLat(pointBeanList.get(0).getLatitude());
            bean.setEndPointLon(pointBeanList.get(pointBeanList.size()-1).getLongitude());
            bean.setEndPointLat(pointBeanList.get(pointBeanList.size()-1).getLatitude());
        }
        bean.setRoutePlan(JSON.toJSONString(pointBeanList));
        return bean;
    }

    /**
     * Returns the last point, or null when there are no points. Each getPointList call parses
     * routePlan anew, so the returned object is a fresh copy, and editing it does not change this
     * bean.
     */
    public PointBean getEndPoint() {
        if (getPointList() != null && getPointList().size()>0){
            return getPointList().get(getPointList().size()-1);
        }else{
            return null;
        }
    }

    /**
     * Returns null when StringUtil.isEmpty reports routePlan empty. Otherwise it returns a newly
     * parsed list on every call, and JSON errors from fastjson propagate to the caller.
     */
    public List<PointBean> getPointList() {
        if (StringUtil.isEmpty(routePlan))return null;
        return JSON.parseArray(routePlan,PointBean.class);
    }

    /**
     * Returns the first point, or null when there are no points. Like getEndPoint, the result is a
     * fresh parse and is not linked to routePlan.
     */
    public PointBean getStartPoint() {
        if (getPointList() != null && getPointList().size()>0){
            return getPointList().get(0);
        }else{
            return null;
        }
    }

    /**
     * Sums the distances between consecutive points, so A, B, C gives d(A,B) + d(B,C). One point
     * gives 0, as does an empty or null plan. It needs numeric coordinate strings, because
     * parseDouble throws on anything else.
     */
    public float getTripLineLength() {
        float len = 0;
        Point prevPoint = null;
        List<PointBean> pointList = getPointList();
        if (pointList == null) return len;
        for (int i = 0; i < pointList.size(); i++) {
            // Point.fromLngLat takes longitude first, so the longitude string goes in as the first
            // argument.
            Point point = Point.fromLngLat(Double.parseDouble(getPointList().get(i).getLongitude()), Double.parseDouble(getPointList().get(i).getLatitude()));
            if (i > 0) {
                // prevPoint is always set by the time i > 0, because the first point only seeds
                // it. Each step's distance is added and then narrowed to float.
                len = (float) (len + LocationUtils.distanceTo(prevPoint, point));
            }
            prevPoint = point;
        }
        return len;
    }

    /**
     * Replaces the whole plan; the start and end coordinate and name fields are left as they were.
     */
    public void setPointBeanRoutePlan(List<PointBean> pointList) {
        this.routePlan = JSON.toJSONString(pointList);
    }

    public void setRoutePlan(String routePlan) {
        this.routePlan = routePlan;
    }

    /**
     * Converts Mapbox points by string concatenation. For example, a point at longitude 116.4 and
     * latitude 39.9 becomes a PointBean with "116.4" and "39.9". A null list throws
     * NullPointerException in the for-each loop.
     */
    public void setRoutePlan(List<Point> pointList) {
        List<PointBean> pointBeanList = new ArrayList<>();
        for (Point pt : pointList) {
            PointBean bean = new PointBean();
            bean.setLongitude(pt.longitude()+"");
            bean.setLatitude(pt.latitude()+"");
            pointBeanList.add(bean);
        }
        this.routePlan = JSON.toJSONString(pointBeanList);
    }

    public String getColor() {
        return color;
    }

    public String getEndPointLat() {
        return endPointLat;
    }

    public String getEndPointLon() {
        return endPointLon;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public String getId() {
        return id;
    }

    public float getMeaLen() {
        return meaLen;
    }

    public String getName() {
        return name;
    }

    public String getRouteCreateId() {
        return routeCreateId;
    }

    public String getRouteCreateType() {
        return routeCreateType;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRoutePlan() {
        return routePlan;
    }

    public String getRoutePlanId() {
        return routePlanId;
    }

    public String getRoutePlanIds() {
        return routePlanIds;
    }

    public String getRouteType() {
        return routeType;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getStartPointLat() {
        return startPointLat;
    }

    public String getStartPointLon() {
        return startPointLon;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public String getType() {
        return type;
    }

    public String getUserRoutePlanId() {
        return userRoutePlanId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndPointLat(String endPointLat) {
        this.endPointLat = endPointLat;
    }

    public void setEndPointLon(String endPointLon) {
        this.endPointLon = endPointLon;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeaLen(float meaLen) {
        this.meaLen = meaLen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRouteCreateId(String routeCreateId) {
        this.routeCreateId = routeCreateId;
    }

    public void setRouteCreateType(String routeCreateType) {
        this.routeCreateType = routeCreateType;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRoutePlanId(String routePlanId) {
        this.routePlanId = routePlanId;
    }

    public void setRoutePlanIds(String routePlanIds) {
        this.routePlanIds = routePlanIds;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * Writes the public isSelect field directly.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setStartPointLat(String startPointLat) {
        this.startPointLat = startPointLat;
    }

    public void setStartPointLon(String startPointLon) {
        this.startPointLon = startPointLon;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRoutePlanId(String userRoutePlanId) {
        this.userRoutePlanId = userRoutePlanId;
    }

    @Override
    public String toString() {
        // Prints the full routePlan JSON, so the output grows with the number of points.
        return "EditRouteRowBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", routePlan='" + routePlan + '\'' +
                ", startPointName='" + startPointName + '\'' +
                ", endPointName='" + endPointName + '\'' +
                ", color='" + color + '\'' +
                ", selectedColor='" + selectedColor + '\'' +
                ", isSelect=" + isSelect +
                ", routePlanId='" + routePlanId + '\'' +
                ", routePlanIds='" + routePlanIds + '\'' +
                ", routeCreateId='" + routeCreateId + '\'' +
                ", routeCreateType='" + routeCreateType + '\'' +
                ", routeName='" + routeName + '\'' +
                ", routeId='" + routeId + '\'' +
                ", routeType='" + routeType + '\'' +
                ", userRoutePlanId='" + userRoutePlanId + '\'' +
                ", endPointLat='" + endPointLat + '\'' +
                ", endPointLon='" + endPointLon + '\'' +
                ", startPointLat='" + startPointLat + '\'' +
                ", startPointLon='" + startPointLon + '\'' +
                ", meaLen=" + meaLen +
                '}';
    }
}
