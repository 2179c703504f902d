/*
 * Holds one route plan: start and end names and coordinates as strings, display colors, a
 * selection flag, and the route's points in two linked forms, a JSON string in routePlan and a
 * parsed PointBean list. Each of the two getters fills its own form from the other when its own is
 * missing, using fastjson, so a bean built with only one form can still return both. Once a form
 * holds a value it is not recomputed, so changing one form later leaves the other stale. The copy
 * constructor reads through these getters, so copying can parse or serialize on the source bean as
 * a side effect. EditRouteBean builds a bean from an edit row and takes the end coordinates from
 * the first and last parsed points.
 */
package com.ixrotix.user.bean;

import com.alibaba.fastjson.JSON;
import com.ixrotix.user.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PlanRouteBean implements Serializable {
    private String startPointLon;
    private String startPointLat;
    private String endPointLon;
    private String endPointLat;
    private String startPointName;
    private String endPointName;
    private String routePlanType;
    private String routePlan; // 路线原始规划点数据

    private String color;
    private String selectedColor;
    /**
     * Public field that also has isSelect()/setSelect accessors; the copy constructor reads it
     * directly.
     */
    public boolean isSelect; // 是否被选中
    private String NAME;
    private String columnId;

    // 用户规划路线Id
    private String userRoutePlanId;

    /**
     * Parsed form of routePlan, cached by getPointBeanList or set directly through
     * setPointBeanList.
     */
    private List<PointBean> pointBeanList;

    /**
     * Parses only while the list is null and routePlan is non-empty, then caches the result, so
     * later setRoutePlan calls no longer change what this returns. Returns null when both forms
     * are absent; a routePlan of "[]" caches an empty list.
     */
    public List<PointBean> getPointBeanList() {
        if (pointBeanList == null && !StringUtil.isEmpty(routePlan)) {
            pointBeanList = JSON.parseArray(routePlan, PointBean.class);
        }
        return pointBeanList;
    }

    /**
     * Serializes the list only when routePlan is empty and the list has at least one point; with
     * an empty list the null or empty routePlan is returned unchanged.
     */
    public String getRoutePlan() {
        if (StringUtil.isEmpty(routePlan) && pointBeanList != null && pointBeanList.size() > 0) {
            routePlan = JSON.toJSONString(pointBeanList);
        }
        return routePlan;
    }


    /**
     * Copies field by field, and the copy shares the source's PointBean list object because
     * getPointBeanList returns the field itself. Calling getRoutePlan before getPointBeanList
     * means that if the source had either form non-empty, both the source and the copy end up with
     * both forms filled. A null source throws NullPointerException.
     */
    public PlanRouteBean(PlanRouteBean externalBean) {
        this.dataId = externalBean.getDataId();
        this.C_NAME = externalBean.getC_NAME();
        this.type = externalBean.getType();
        this.TRAIL_ID = externalBean.TRAIL_ID;
        this.MEA_LEN = externalBean.getMEA_LEN();
        this.C_START = externalBean.getC_START();
        this.C_DES = externalBean.getC_DES();
        this.START = externalBean.getSTART();
        this.DES = externalBean.getDES();
        this.color = externalBean.getColor();
        this.selectedColor = externalBean.getSelectedColor();
        this.isSelect = externalBean.isSelect;
        this.NAME = externalBean.getNAME();
        this.columnId = externalBean.getColumnId();
        this.startPointName = externalBean.getStartPointName();
        this.startPointLon = externalBean.getStartPointLon();
        this.startPointLat = externalBean.getStartPointLat();
        this.endPointLon = externalBean.getEndPointLon();
        this.endPointLat = externalBean.getEndPointLat();
        this.endPointName = externalBean.getEndPointName();
        this.routePlanType = externalBean.getRoutePlanType();
        this.routePlan = externalBean.getRoutePlan();
        this.userRoutePlanId = externalBean.getUserRoutePlanId();
        this.pointBeanList = externalBean.getPointBeanList();
    }
    /**
     * Leaves every field null and isSelect false; EditRouteBean starts from this.
     */
    public PlanRouteBean() {

    }

    /**
     * The row's name goes into both C_NAME and NAME, its color into both color and selectedColor,
     * and its type into routePlanType rather than type. Each endpoint name is written to three
     * fields. The routePlan text is parsed straight into pointBeanList and the routePlan field
     * stays unset, so a later getRoutePlan rebuilds it from the list.
     */
    public static PlanRouteBean EditRouteBean(EditRouteRowBean bean) {
        PlanRouteBean getPlanRouteBean = new PlanRouteBean();
        getPlanRouteBean.setDataId(bean.getId());
        getPlanRouteBean.setC_NAME(bean.getName());
        getPlanRouteBean.setNAME(bean.getName());
        getPlanRouteBean.setColor(bean.getColor());
        getPlanRouteBean.setSelectedColor(bean.getColor());
        getPlanRouteBean.setSelect(bean.isSelect());
        getPlanRouteBean.setRoutePlanType(bean.getType());
        getPlanRouteBean.setC_START(bean.getStartPointName());
        getPlanRouteBean.setC_DES(bean.getEndPointName());
        getPlanRouteBean.setSTART(bean.getStartPointName());
        getPlanRouteBean.setDES(bean.getEndPointName());

        getPlanRouteBean.setEndPointName(bean.getEndPointName());
        getPlanRouteBean.setStartPointName(bean.getStartPointName());
        getPlanRouteBean.setUserRoutePlanId(bean.getUserRoutePlanId());
        if (!StringUtil.isEmpty(bean.getRoutePlan())){
            List<PointBean> pointBeanList = JSON.parseArray(bean.getRoutePlan(),PointBean.class);
            getPlanRouteBean.setPointBeanList(pointBeanList);

            // Only a non-empty list sets coordinates. For three points, start comes from index 0
            // and end from index 2. A single point gives equal start and end. An empty or missing
            // routePlan leaves all four coordinates null.
            if (pointBeanList != null && pointBeanList.size() > 0){
                getPlanRouteBean.setStartPointLon(pointBeanList.get(0).getLongitude());
                getPlanRouteBean.setStartPointLat(pointBeanList.get(0).getLatitude());
                getPlanRouteBean.setEndPointLon(pointBeanList.get(pointBeanList.size() - 1).getLongitude());
                getPlanRouteBean.setEndPointLat(pointBeanList.get(pointBeanList.size() - 1).getLatitude());
            }
        }
        return getPlanRouteBean;
    }


    public String getC_DES() {
        return C_DES;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public String getC_START() {
        return C_START;
    }

    public String getColor() {
        return color;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getDES() {
        return DES;
    }

    public String getDataId() {
        return dataId;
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

    public String getMEA_LEN() {
        return MEA_LEN;
    }


    public String getNAME() {
        return NAME;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public String getSTART() {
        return START;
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

    public String getTRAIL_ID() {
        return TRAIL_ID;
    }

    public String getType() {
        return type;
    }

    public String getUserRoutePlanId() {
        return userRoutePlanId;
    }

    /**
     * Declared among the accessors. EditRouteBean fills START/DES and C_START/C_DES with the same
     * names but never sets type or TRAIL_ID; only the copy constructor and setters do.
     */
    private String type;
    private String TRAIL_ID;
    private String C_START;
    private String C_DES;
    private String START;
    private String DES;

    public boolean isSelect() {
        return isSelect;
    }

    private String MEA_LEN;
    private String dataId;
    private String C_NAME;

    public void setC_DES(String C_DES) {
        this.C_DES = C_DES;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public void setC_START(String C_START) {
        this.C_START = C_START;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setDES(String DES) {
        this.DES = DES;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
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

    public void setMEA_LEN(String MEA_LEN) {
        this.MEA_LEN = MEA_LEN;
    }


    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Does not clear routePlan, so a routePlan already present is still what getRoutePlan returns.
     */
    public void setPointBeanList(List<PointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    /**
     * Does not clear pointBeanList, so once a list is cached getPointBeanList keeps returning it.
     */
    public void setRoutePlan(String routePlan) {
        this.routePlan = routePlan;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    public void setSTART(String START) {
        this.START = START;
    }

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

    public void setTRAIL_ID(String TRAIL_ID) {
        this.TRAIL_ID = TRAIL_ID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRoutePlanId(String userRoutePlanId) {
        this.userRoutePlanId = userRoutePlanId;
    }




}
