/*
 * Acts on the route card opened by PlanRouteClickListener, reaching the map fragment through
 * routeListener. Hiding a route removes its start and end markers, drops it from the selected set
 * and redraws. Starting a hike is refused while a trip runs; otherwise it starts the permission
 * check that continues in TripPermissionListener.
 */
package com.ixrotix.user.fragment

import android.util.Log
import com.ixrotix.user.R
import com.ixrotix.user.activity.BaseActivity
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.PlanRouteBean
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.view.MessageDialog
import com.ixrotix.user.view.PlanPathCardDialogFragment

class PlanPathStartListener(
    val routeListener: PlanRouteClickListener,
    val plaPathCardDialog: PlanPathCardDialogFragment
) : PlanPathCardDialogFragment.PlanPathCardOnStartHikingClickListener {
    override fun deselected() {
        // -1L is passed in place of the annotation id that PlanRouteClickListener passes on click.
        routeListener.mapFragment.selectPathLineAnnotation(-1L)
    }

    override fun hidden(hikingBean: EditRouteRowBean) {
        // Only the select flag, the two ids and the plan type are set, and both ids take
        // routeCreateId. addOrRemoveSelectedRoute receives this bean.
        val bean = PlanRouteBean()
        bean.apply {
            this.isSelect = false
            this.dataId = hikingBean.routeCreateId
            this.userRoutePlanId = hikingBean.routeCreateId
            this.routePlanType = hikingBean.routeCreateType
        }

        Log.e(
            "UserMapFragment",
            routeListener.planRouteBean.userRoutePlanId + ":" + routeListener.planRouteBean.dataId + ":" + routeListener.planRouteBean.getTRAIL_ID()
        )
        Log.e(
            "UserMapFragment",
            hikingBean.routeId + ":" + hikingBean.id + ":" + hikingBean.routePlanId
        )
        Log.e("UserMapFragment", routeListener.mapFragment.pointAnnotationStartList.size.toString() + ":SIZE" )
        Log.e("UserMapFragment",routeListener.mapFragment.pointAnnotationEndList.size.toString() + ":SIZE"  )
        Log.e("UserMapFragment",routeListener.mapFragment.idList.size.toString() + ":SIZE"  )
        // idList, pointAnnotationStartList and pointAnnotationEndList are read with the same
        // index, so they must stay the same length and order. Each match deletes the markers from
        // the manager but leaves the list entries in place.
        for (i in routeListener.mapFragment.idList.indices){
            if (routeListener.mapFragment.idList[i].equals(hikingBean.routeId)){
                Log.e("UserMapFragment", "equals"  )
                routeListener.mapFragment.apply {
                    pointAnnotationManager.delete(pointAnnotationStartList[i])
                    pointAnnotationManager.delete(pointAnnotationEndList[i])
                    Log.e("UserMapFragment", pointAnnotationStartList.size.toString() + ":SIZE" )
                }

            }
        }

        routeListener.mapFragment.planManager.addOrRemoveSelectedRoute(bean)
        routeListener.mapFragment.addPlanLineAndCircle(false)
    }

    override fun startHiking(hikingBean: EditRouteRowBean) {
        routeListener.mapFragment.apply {
            // While a trip is running, the card is closed and a notice is shown whose buttons only
            // dismiss it.
            if (tripManager.isTripping) {
                plaPathCardDialog.dismiss()
                val messageDialog = MessageDialog(mContext)
                messageDialog.setTitle(getString(R.string.sos_tripping_title))
                    .setMessage(getString(R.string.sos_tripping_message))
                    .setPositive(getString(R.string.sos_user_define))
                    .setOnClickBottomListener(TrippingDialogListener(messageDialog))
                    .show()
            } else {
                AppPermissionUtil.checkPermissionForStartTrip(TripPermissionListener(this@PlanPathStartListener, hikingBean),
                    getActivity() as BaseActivity?
                )
            }
        }
    }
}
