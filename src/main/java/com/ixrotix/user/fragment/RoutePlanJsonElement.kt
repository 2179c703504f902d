/*
 * Wraps a PlanRouteBean in a JsonElement whose only behaviour is deepCopy. Each call builds a
 * fresh JsonObject of route fields from the bean, so later edits to the bean show in the next
 * copy.
 */
package com.ixrotix.user.fragment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ixrotix.user.bean.PlanRouteBean

class RoutePlanJsonElement (private val routeBean: PlanRouteBean) : JsonElement() {
    override fun deepCopy(): JsonElement {
        val jsonObject = JsonObject()
        // Some keys differ from the bean names: routePlanType becomes routeCreateType,
        // userRoutePlanId becomes routeCreateId, name becomes routePlanName and routePlan becomes
        // routePlanText.
        jsonObject.addProperty("routeCreateType", routeBean.routePlanType)
        jsonObject.addProperty("routeCreateId", routeBean.userRoutePlanId)
        jsonObject.addProperty("routePlanName", routeBean.name)
        jsonObject.addProperty("startPointLon", routeBean.startPointLon)
        jsonObject.addProperty("startPointLat", routeBean.startPointLat)
        jsonObject.addProperty("startPointName", routeBean.startPointName)
        jsonObject.addProperty("endPointLon", routeBean.endPointLon)
        jsonObject.addProperty("endPointLat", routeBean.endPointLat)
        jsonObject.addProperty("endPointName", routeBean.endPointName)
        jsonObject.addProperty("color", routeBean.color)
        jsonObject.addProperty("selectedColor", routeBean.selectedColor)
        jsonObject.addProperty("routePlanText", routeBean.routePlan)
        return jsonObject
    }
}
