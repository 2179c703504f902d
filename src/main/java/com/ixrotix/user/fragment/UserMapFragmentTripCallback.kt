/*
 * Serves two unrelated callback interfaces through one pair of untyped fields, so their meaning
 * depends on which method is called. For the boundary dialog, first must be a
 * UserMapFragmentStartTripPermissionCallback and second an optional EditRouteRowBean. For trip
 * session reset, first must be a ReplayRouteSession and second its MapboxNavigation. Any other
 * pairing throws ClassCastException.
 */
package com.ixrotix.user.fragment

import android.content.Context
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.common.LoggingLevel
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.TripSessionResetCallback
import com.mapbox.navigation.core.replay.route.ReplayRouteSession
import com.mapbox.navigation.core.replay.route.`ReplayRouteSession$pushRealLocation$1`
import com.mapbox.navigation.utils.internal.accepts
import com.mapbox.navigation.utils.internal.logLevel
import com.mapbox.navigation.utils.internal.logW
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.manager.BoundaryCheckDialogManager

class UserMapFragmentTripCallback(val first: Any, val second: Any?) : TripSessionResetCallback,
    BoundaryCheckDialogManager.CallbackListener {

    /**
     * A null bean skips the trip type dialog, but the plan redraw and the cache UI update still
     * run.
     */
    override fun execute() {
        (first as UserMapFragmentStartTripPermissionCallback).let {
            (second as EditRouteRowBean?)?.let { bean ->
                it.userMapFragment.showStartTripTypeDialog(bean, true)
            }
            // With a selected column list, the plan line and circle are drawn with false; without
            // one, both are cleared.
            if (it.userMapFragment.planManager.getSelectedColumnList() != null) {
                it.userMapFragment.addPlanLineAndCircle(false)
            } else {
                it.userMapFragment.clearPlanLine()
                it.userMapFragment.clearCircle()
            }
            it.userMapFragment.updateTripCacheUI()
        }
    }

    override fun onTripSessionReset() {
        val session = first as ReplayRouteSession;
        val navigation = second as MapboxNavigation;
        // Location reset is opt-in through the session options. When it is off, replay restarts
        // without touching the location engine.
        if (session.options.locationResetEnabled) {
            val context: Context  = navigation.navigationOptions.applicationContext
            if (PermissionsManager.areLocationPermissionsGranted(context)) {
                // The last location is fetched asynchronously and delivered to the session through
                // the callback object built from it.
                LocationEngineProvider.getBestLocationEngine(context.getApplicationContext())
                    .getLastLocation(`ReplayRouteSession$pushRealLocation$1`(session))
            } else if (logLevel().accepts(LoggingLevel.WARNING)) {
                // Missing permissions only produce a warning, and only when the log level accepts
                // WARNING.
                logW(
                    "Location permissions have not been accepted. If this is intentional, disable this warning with ReplayRouteSessionOptions.locationResetEnabled.",
                    "MapboxReplayRouteTripSession"
                )
            }
        }
        // play runs whatever the option or permission outcome, so replay always resumes after a
        // reset.
        navigation.mapboxReplayer.play()
    }
}
