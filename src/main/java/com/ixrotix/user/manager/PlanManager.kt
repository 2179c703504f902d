/*
 * Keeps the built-in route catalogue, the user's selected routes and the map feature lists
 * (hospitals, AEDs, police and helpline stations) in one lazily created singleton. The constructor
 * reads route_list.txt on the calling thread and fills each route's display names and start/end
 * coordinates from its own point file. It then starts four background threads for the feature
 * lists and loads selectedList from DbManger. addOrRemoveSelectedRoute and the clear methods keep
 * selectedList, the database and the event bus refresh in step. The colour helpers hand out
 * palette pairs in a cycle, reusing a group's colour when one of its routes is already selected.
 */
package com.ixrotix.user.manager

import android.util.Log

import com.alibaba.fastjson.JSON
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.ixrotix.user.R
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.PlanRouteBean
import com.ixrotix.user.bean.PlanRouteColor
import com.ixrotix.user.bean.PlanRouteGroupBean
import com.ixrotix.user.bean.PointBean
import com.ixrotix.user.bean.TripBean
import com.ixrotix.user.bean.aedBean.AedBean
import com.ixrotix.user.bean.aedBean.AedData
import com.ixrotix.user.helper.DbManger
import com.ixrotix.user.util.DecimalDigitsUtil
import com.ixrotix.user.util.DeviceUtil
import com.ixrotix.user.util.EventHandler
import com.ixrotix.user.util.GPXParserUtil
import com.ixrotix.user.util.JsonDataUtil
import com.ixrotix.user.util.SPUtil
import com.ixrotix.user.util.StringUtil

import java.util.concurrent.CopyOnWriteArrayList
import java.util.stream.Collectors

class PlanManager {

    companion object {
        /**
         * Eleven base colours. SELECTED_COLORS holds the same RGB values prefixed with alpha 99 at
         * the same index, so index i of both arrays forms one pair.
         */
        @JvmField
        val COLORS =
            arrayOf("#8DAF92","#D67F2C","#7C6762","#B27AB3","#67BAB4","#CD6363","#51A150","#BB6094","#9D5D46","#479392","#9A4B8D")
        @JvmField
        val SELECTED_COLORS =
            arrayOf("#998DAF92","#99D67F2C","#997C6762","#99B27AB3","#9967BAB4","#99CD6363","#9951A150","#99BB6094","#999D5D46","#99479392","#999A4B8D")

        /**
         * Each locale key maps to three labels with that locale's own label first.
         * getLanguageByKey returns null for any other key.
         */
        @JvmField
        val languageMap = hashMapOf("en_US" to arrayOf("EN","繁","简"),"zh_CN" to arrayOf("简","EN","繁"),"zh_HK" to arrayOf("繁","简","EN"))

        /**
         * Volatile so the double-checked locking in getInstance publishes a fully built manager.
         * The field is a public var, so setting it to null makes the next getInstance construct
         * again and reload every asset.
         */
        @Volatile
        @JvmField
        var instance: PlanManager? = null

        @JvmStatic
        fun getInstance(): PlanManager {
            // The outer check skips locking once built. The inner check stops two threads that
            // both saw null from each running the heavy constructor.
            if (instance == null) {
                synchronized(PlanManager::class.java) {
                    if (instance == null) {
                        instance = PlanManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getLanguageByKey(key: String): Array<String>? {
            return languageMap[key]
        }
    }

    /**
     * Filled once in init. init dereferences it with !!, so a null parse result makes construction
     * throw.
     */
    var allList: List<PlanRouteGroupBean>? = null
    var bean: EditRouteRowBean? = null
    /**
     * Palette index advanced by every randomColor read and reset to 0 only by logoff.
     */
    @JvmField
    var colorCounter = 0
    var gpxBean: GPXParserUtil.GpxBean? = null
    var tripBean: TripBean? = null
    /**
     * Replaced in init by the list DbManger returns. Mutated in place by the add/remove/clear
     * methods and replaced outright by deleteAllPlanRouteBean.
     */
    var selectedList: MutableList<PlanRouteBean> = ArrayList()
    var aedBeanList: List<AedBean> = ArrayList()
        private set
    /**
     * Copy-on-write lists because background threads add to them while other threads may iterate.
     */
    val hospitalFeatureList: MutableList<Feature> = CopyOnWriteArrayList()
    val policeStationFeatureList: MutableList<Feature> = CopyOnWriteArrayList()
    val helplineStationFeatureList: MutableList<Feature> = CopyOnWriteArrayList()
    var addTripSelectedList: MutableList<PlanRouteBean> = ArrayList()

    init {
        SPUtil(MyApplication.getContext())
        val jsonData: String? = JsonDataUtil.getJson(MyApplication.getContext(), "route_list.txt")
        allList = JSON.parseArray(jsonData, PlanRouteGroupBean::class.java)
        for (i in 0 until allList!!.size) {
            val planRouteGroup: PlanRouteGroupBean = allList!![i]
            for (j in 0 until planRouteGroup.sectionData.size) {
                val planRoute: PlanRouteBean = planRouteGroup.sectionData[j]
                // Built-in routes use dataId as userRoutePlanId, since contains and
                // addOrRemoveSelectedRoute match entries by userRoutePlanId.
                planRoute.userRoutePlanId = planRoute.dataId
                // When DeviceUtil.isLunarSetting() is true, the c_ variants of name, start and
                // destination are used, otherwise the plain ones. The setting is read again for
                // every route.
                val isLunar = DeviceUtil.isLunarSetting()
                var name = if (isLunar) planRoute.c_NAME else planRoute.name
                var startName = if (isLunar) planRoute.c_START else planRoute.start
                var endName = if (isLunar) planRoute.c_DES else planRoute.des
                // 判断起点名称是否为空
                if (StringUtil.isEmpty(startName)){
                    // Fallback label built from the route name, e.g. name "A" gives "A " followed
                    // by the start_point string resource.
                    startName = String.format("%s %s",name,MyApplication.getContext().getString(R.string.start_point))
                }
                // 判断终点名称是否为空
                if (StringUtil.isEmpty(endName)){
                    endName = String.format("%s %s",name,MyApplication.getContext().getString(R.string.end_point))
                }
                planRoute.startPointName = startName
                planRoute.endPointName = endName
                // Each route's points live in route_<dataId>.txt, e.g. dataId 12 reads
                // route_12.txt.
                val json: String? = JsonDataUtil.getJson(
                    MyApplication.getApplication(),
                    "route_" + planRoute.dataId + ".txt"
                )
                val pointList: MutableList<PointBean>? = JsonDataUtil.stringToPointList(json)
                // A missing or empty point file leaves the coordinates and routePlan unset, but
                // names and the select flag are still assigned.
                if (pointList != null && pointList.size > 0) {
                    val startPointLon = pointList[0].longitude
                    val startPointLat = pointList[0].latitude
                    val endPointLon = pointList[pointList.size - 1].longitude
                    val endPointLat = pointList[pointList.size - 1].latitude
                    // Coordinates are stored truncated by DecimalDigitsUtil, while
                    // addOrRemoveSelectedRoute later stores untruncated values on the beans it
                    // handles.
                    planRoute.startPointLon = DecimalDigitsUtil.truncateDecimalDigits(startPointLon)
                    planRoute.startPointLat = DecimalDigitsUtil.truncateDecimalDigits(startPointLat)
                    planRoute.endPointLon = DecimalDigitsUtil.truncateDecimalDigits(endPointLon)
                    planRoute.endPointLat = DecimalDigitsUtil.truncateDecimalDigits(endPointLat)
                    planRoute.routePlan = JSON.toJSONString(pointList)
                }
                // Every catalogue route starts unselected, whatever the database holds.
                planRoute.setSelect(false)
            }
        }
        // The whole file is parsed before one addAll, so readers see either no hospitals or all of
        // them. Before the thread finishes the list is empty.
        Thread(Runnable {
            val geoJsonStr: String? = JsonDataUtil.getJson(MyApplication.getContext(), "hkgs_hospitals.geojson")
            val jsonObject = JSON.parseObject(geoJsonStr)
            val jsonArray = jsonObject.getJSONArray("features")
            val features: MutableList<Feature> = ArrayList()
            for (i in 0 until jsonArray.size) {
                val feature: Feature = Feature.fromJson(jsonArray.getString(i))
                features.add(feature)
            }
            hospitalFeatureList.addAll(features)
        }).start()

        Thread(Runnable {
            // Each AED feature must have properties with a "datas" array whose objects carry every
            // key read below. A missing key makes Gson's get return null, and asString then
            // throws, ending this thread with aedBeanList left as it was.
            val geoJsonStr1: String? = JsonDataUtil.getJson(MyApplication.getContext(), "HKGS_Dataset_AED.geojson")
            val jsonObject1 = JSON.parseObject(geoJsonStr1)
            val jsonArray1 = jsonObject1.getJSONArray("features")
            val aedFeatures: MutableList<AedBean> = ArrayList()
            for (i in 0 until jsonArray1.size) {
                val bean = AedBean()
                val feature1 = Feature.fromJson(jsonArray1.getString(i))
                bean.geometry = feature1.geometry()
                bean.type = (feature1.type())
                val datas = feature1.properties()!!
                val copy = datas.deepCopy()
                val asJsonArray = copy.getAsJsonArray("datas")
                val list = ArrayList<AedData>()
                for (element in asJsonArray) {
                    val dataObject = element as JsonObject
                    val data = AedData()
                    data.setAEDRemark(dataObject["AED remark"].asString)
                    data.detailedLocationOfAEDInstalledSC = dataObject["Detailed location of the AED installed SC"].asString
                    data.whetherTheAEDCanBeUsedByAnyone = dataObject["Whether the AED can be used by anyone"].asString
                    data.detailedLocationOfAEDInstalledTC = dataObject["Detailed location of the AED installed TC"].asString
                    data.serviceHourRemark = dataObject["Service Hour Remark"].asString
                    data.personWhoHasAccessToTheAED = dataObject["Person who has access to the AED"].asString
                    data.setAEDName(dataObject["AED Name"].asString)
                    data.setAEDAddressSC(dataObject["AED Address SC"].asString)
                    data.groundLevelCategories = dataObject["Ground level categories"].asString
                    data.setAEDModel(dataObject["AED model"].asString)
                    data.setAEDBrand(dataObject["AED brand"].asString)
                    data.setAEDAddressTC(dataObject["AED Address TC"].asString)
                    data.detailedLocationOfTheAEDInstalled = dataObject["Detailed location of the AED installed"].asString
                    data.setAEDNameTC(dataObject["AED Name TC"].asString)
                    data.setAEDAddress(dataObject["AED Address"].asString)
                    data.setAEDNameSC(dataObject["AED Name SC"].asString)
                    data.personAllowedToOperateTheAED = dataObject["Person allowed to operate the AED"].asString
                    list.add(data)
                }
                bean.dataList = list
                aedFeatures.add(bean)
            }
            // Published by a single assignment after all features are built, so the list is never
            // seen half filled.
            aedBeanList = aedFeatures
        }).start()

        Thread(Runnable {
            val geoJsonStr: String? =
                JsonDataUtil.getJson(MyApplication.getContext(), "hkgs_police_station.json")
            val jsonObject = JSON.parseObject(geoJsonStr)
            val jsonArray = jsonObject.getJSONArray("features")
            val features: MutableList<Feature> = ArrayList()
            for (i in 0 until jsonArray.size) {
                val feature: Feature = Feature.fromJson(jsonArray.getString(i))
                features.add(feature)
            }
            policeStationFeatureList.addAll(features)
        }).start()

        Thread(Runnable {
            val geoJsonStr: String? =
                JsonDataUtil.getJson(MyApplication.getContext(), "hkgs_helpline_station.json")
            val jsonObject = JSON.parseObject(geoJsonStr)
            val jsonArray = jsonObject.getJSONArray("features")
            val features: MutableList<Feature> = ArrayList()
            for (i in 0 until jsonArray.size) {
                val feature: Feature = Feature.fromJson(jsonArray.getString(i))
                features.add(feature)
            }
            helplineStationFeatureList.addAll(features)
        }).start()
        // Runs on the constructing thread right after the four loader threads start, so it does
        // not wait for them.
        selectedList = DbManger.getInstance(MyApplication.getContext()).planRouteBeanList
    }

    @JvmField
    val selectedColumnList = ArrayList<PlanRouteBean>()
    /**
     * Rebuilds the shared selectedColumnList on every call. A list returned earlier is the same
     * object and changes under its holder.
     */
    fun getSelectedColumnList(): List<PlanRouteBean>? {
        if (selectedList == null) return null
        selectedColumnList.clear()
        for (bean in selectedList) {
            // A null or "-1" columnId means the route has no column entry.
            if (bean.columnId != null && bean.columnId != "-1") {
                selectedColumnList.add(bean)
            }
        }
        // While TripManager is creating from catalogue route routeCreateId (type "0"), a
        // placeholder carrying only that route's columnId and the fixed colour #A0BDFF is
        // appended. The search stops at the first group with a usable match.
        if ("0" == TripManager.getInstance().routeCreateType) {
            for (planRouteGroup in allList!!) {
                val bean = planRouteGroup.sectionData.stream().filter { TripManager.getInstance().routeCreateId.equals(it.dataId) }.findFirst().orElse(null)
                if (bean != null && bean.columnId != null && bean.columnId != "-1") {
                    // Marker entry for the route currently being created
                    val columnBean = PlanRouteBean()
                    columnBean.columnId = bean.columnId
                    columnBean.color = "#A0BDFF"
                    selectedColumnList.add(columnBean)
                    break
                }
            }
        }
        return selectedColumnList
    }

    fun addOrRemoveSelectedRoute(bean:PlanRouteBean){
        if (bean.isSelect){
            Log.e("MANAGER","12344555")

            // dataId may list several route files, e.g. "3,7," splits to ["3","7",""]. The
            // trailing empty id is dropped, and the points of route_3.txt then route_7.txt are
            // concatenated.
            val startIds = bean.dataId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val pointList = ArrayList<PointBean>()
            for (i in startIds.indices){
                val fileName = "route_${startIds[i]}.txt"
                val startJson: String? = JsonDataUtil.getJson(MyApplication.getApplication(), fileName)
                val startPointList: MutableList<PointBean>? = JSON.parseArray(startJson, PointBean::class.java)
                if (startPointList != null && startPointList.size>0){
                    pointList.addAll(startPointList)
                }
            }

            // Start comes from the first file's first point and end from the last file's last
            // point. Only non-empty results overwrite the bean's coordinates.
            if (pointList.size > 0){
                bean.startPointLon = pointList[0].longitude
                bean.startPointLat = pointList[0].latitude
                bean.endPointLon = pointList[pointList.size - 1].longitude
                bean.endPointLat = pointList[pointList.size - 1].latitude
                bean.routePlan = JSON.toJSONString(pointList)
                bean.pointBeanList = pointList
            }

            // With nothing selected yet, the duplicate scan is skipped and the bean is added,
            // persisted and announced directly.
            if (selectedList.isEmpty()) {
                selectedList.add(bean)
                DbManger.getInstance(MyApplication.getContext()).addPlanRouteBean(bean)
                EventHandler.sendRefreshPlanManagerDataEventBus(bean)
                return
            }
            var isContain = false
            // A duplicate is the same userRoutePlanId and routePlanType. For a duplicate nothing
            // is persisted and no event fires, though the point data above was already written
            // onto the bean.
            for (planRoutePlanManagerBean in selectedList) {
                if (planRoutePlanManagerBean.userRoutePlanId.equals(bean.userRoutePlanId)&&planRoutePlanManagerBean.routePlanType.equals(bean.routePlanType)) {
                    isContain = true
                    break
                }
            }
            if (!isContain){
                selectedList.add(bean)
                DbManger.getInstance(MyApplication.getContext()).addPlanRouteBean(bean)
                EventHandler.sendRefreshPlanManagerDataEventBus(bean)
            }

        }else{
            Log.e("MANAGER","12344")
            // Removing from an empty list does nothing, including no event.
            if (selectedList.isEmpty()) return
            var contain=false
            var position = -1
            // The loop has no break, so position ends at the last matching entry. Entries with an
            // empty id or type never match.
            for (i in selectedList.indices){
                val selected = selectedList[i].userRoutePlanId
                if (!StringUtil.isEmpty(selected) && selected.equals(bean.userRoutePlanId)
                    &&!StringUtil.isEmpty(selectedList[i].routePlanType) && selectedList[i].routePlanType.equals(bean.routePlanType)
                    ) {
                    contain = true
                    position = i
                }
            }
            if(contain){
                // The database delete gets the caller's bean, while the list removal uses the
                // found index.
                DbManger.getInstance(MyApplication.getContext()).deletePlanRouteBean(bean)
                selectedList.removeAt(position)
                EventHandler.sendRefreshPlanManagerDataEventBus(bean)
            }
        }
    }
    /**
     * Matches by userRoutePlanId alone, ignoring routePlanType, and returns the first hit or null.
     */
    fun contains(planRoutePlanManagerBean: PlanRouteBean): PlanRouteBean? {
        return selectedList.stream()
            .filter { bean ->
                planRoutePlanManagerBean.userRoutePlanId
                    .equals(bean.userRoutePlanId)
            }.findFirst()
            .orElse(null)
    }

    fun contains(edit:EditRouteRowBean): PlanRouteBean? {
        return selectedList.stream().filter { bean -> edit.userRoutePlanId.equals(bean.userRoutePlanId) }.findFirst().orElse(null)
    }

    /**
     * If any selected route's dataId is in the given ids, that route's stored colour pair is
     * reused. Otherwise a new pair comes from randomColor, which advances colorCounter, so an
     * empty id list always yields a new pair.
     */
    fun getRandomColorByGroup(selectedUserRoutePlanIds: MutableList<String>): PlanRouteColor {
        val first = selectedList.stream().filter { selectedUserRoutePlanIds.contains(it.dataId) }.findFirst()
        if (first.isPresent){
            val planRoutePlanManagerBean = first.get()
            val planRouteColor = PlanRouteColor()
            planRouteColor.color = planRoutePlanManagerBean.color
            planRouteColor.selectedColor = planRoutePlanManagerBean.selectedColor
            return planRouteColor
        }
        return this.randomColor
    }

    val randomColor: PlanRouteColor
        get() {
            // Cyclic rather than random, e.g. colorCounter 13 gives 13 % 11 = 2, returning
            // "#7C6762" with "#997C6762", and the counter becomes 14.
            val random = colorCounter % COLORS.size
            val color = COLORS[random]
            val selectedColor = SELECTED_COLORS[random]
            colorCounter++
            val planRouteColor = PlanRouteColor()
            planRouteColor.color = color
            planRouteColor.selectedColor = selectedColor
            return planRouteColor
        }

    /**
     * Collects every dataId of the first catalogue group containing the given id. If no group has
     * it, the list stays empty and a new colour is issued.
     */
    fun getSelectedRandomColorByGroup(selectedUserRoutePlanId: String): PlanRouteColor {
        val selectedUserRoutePlanIds = mutableListOf<String>()
        allList?.let { groups ->
            for (group in groups) {
                val dataIdList = group.sectionData.stream().map(PlanRouteBean::getDataId).collect(Collectors.toList())
                if (dataIdList.contains(selectedUserRoutePlanId)) {
                    selectedUserRoutePlanIds.addAll(dataIdList)
                    break
                }
            }
        }
        return getRandomColorByGroup(selectedUserRoutePlanIds)
    }

    fun clearAllSelectedRouteDataList(userRoutePlanId: MutableList<String>) {
        // A null or empty id list returns before any database call or event.
        if (CollectionUtils.isEmpty(userRoutePlanId)) {
            return
        }
        DbManger.getInstance(MyApplication.getContext()).deleteAllSelectedRouteNotTriping(userRoutePlanId)
        // Removes by userRoutePlanId only, so entries of every routePlanType with those ids leave
        // the in-memory list.
        selectedList.removeIf { userRoutePlanId.contains(it.userRoutePlanId) }
        EventHandler.sendRefreshClearAllSelectedRouteDataList()
    }

    fun deleteAllPlanRouteBean() {
        DbManger.getInstance(MyApplication.getContext()).deleteAllPlanRouteBean()
        // Swaps in a new list instead of clearing, so references to the old list keep its
        // contents. Unlike logoff, colorCounter is kept.
        selectedList = ArrayList()
    }
    /**
     * Clears the database and the existing list in place and restarts the colour cycle at index 0.
     */
    fun logoff() {
        DbManger.getInstance(MyApplication.getContext()).deleteAllPlanRouteBean()
        selectedList.clear()
        colorCounter = 0
    }

}
