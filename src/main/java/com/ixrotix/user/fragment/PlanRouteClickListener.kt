/*
 * Turns a tap on a planned-route polyline into an EditRouteRowBean and opens a
 * PlanPathCardDialogFragment for it. The route details come from the annotation's JSON data, whose
 * keys match those written by RoutePlanJsonElement.deepCopy. The card's button listener is a
 * PlanPathStartListener holding this listener, so later steps reach the map fragment and
 * planRouteBean through it.
 */
package com.ixrotix.user.fragment

import com.google.gson.JsonObject
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.PlanRouteBean
import com.ixrotix.user.view.PlanPathCardDialogFragment

class PlanRouteClickListener(
    val mapFragment: UserMapFragment,
    val planRouteBean: PlanRouteBean
) : OnPolylineAnnotationClickListener {
    override fun onAnnotationClick(annotation: PolylineAnnotation): Boolean {
        // data must be non-null and deepCopy must yield a JsonObject, or this line throws. If any
        // key read below is missing, its asString call throws.
        val data = annotation.data!!.deepCopy() as JsonObject
        val routeCreateType = data["routeCreateType"].asString
        val routeCreateId = data["routeCreateId"].asString
        val routePlanName = data["routePlanName"].asString
        val startPointLon = data["startPointLon"].asString
        val startPointLat = data["startPointLat"].asString
        val startPointName = data["startPointName"].asString
        val endPointLon = data["endPointLon"].asString
        val endPointLat = data["endPointLat"].asString
        val endPointName = data["endPointName"].asString
        val color = data["color"].asString
        val selectedColor = data["selectedColor"].asString
        val routePlanText = data["routePlanText"].asString
        mapFragment.selectPathLineAnnotation(annotation.id)
        val bean = EditRouteRowBean()
        // Several bean fields get the same value: routeCreateId fills all four id fields, the plan
        // name fills both name fields, and routeCreateType fills both type fields.
        bean.apply {
            this.routeCreateType = routeCreateType
            this.routeType = routeCreateType
            this.routeCreateId = routeCreateId
            this.routeId = routeCreateId
            this.userRoutePlanId = routeCreateId
            this.routePlanId = routeCreateId
            this.routeName = routePlanName
            this.name = routePlanName
            this.startPointName = startPointName
            this.endPointName = endPointName
            this.startPointLon = startPointLon
            this.startPointLat = startPointLat
            this.endPointLon = endPointLon
            this.endPointLat = endPointLat
            this.color = color
            this.selectedColor = selectedColor
            this.routePlan = routePlanText
        }


        val fragmentManager = mapFragment.childFragmentManager
        val plaPathCardDialog = PlanPathCardDialogFragment(bean)
        if (!plaPathCardDialog.isAdded) {
            // showNow commits at once, so the listener is set on a card that is already attached.
            plaPathCardDialog.showNow(fragmentManager, "planPathCardDialogFragment")
            plaPathCardDialog.setPlanPathCardOnStartHikingClickListener(
                PlanPathStartListener(
                    this,
                    plaPathCardDialog
                )
            )
        }

        // Returning true marks the click as handled.
        return true
    }
}
