/*
 * Writes the current location into the map header. The position text follows the user's chosen
 * coordinate format, and the altitude label is filled when the fix carries an altitude. Callers
 * compute the MGRS and DMS forms ahead of time and pass them in, so this only formats and sets
 * text.
 */
package com.ixrotix.user.fragment

import android.location.Location
import com.ixrotix.user.bean.enums.CoordinateStatus
import com.ixrotix.user.util.CoordinateUtil
import com.ixrotix.user.util.DecimalDigitsUtil
import mil.nga.mgrs.MGRS

class UserMapFragmentLambda17(val `$userMapFragment`: UserMapFragment, val `$location`: Location, val `$utmWGS84Coord`: MGRS?, val `$dms`: String?) : Runnable {

    override fun run() {
        val `$userMapFragment`: UserMapFragment = this.`$userMapFragment` as UserMapFragment
        val `$location`: Location = this.`$location` as Location
        val `$utmWGS84Coord`: MGRS? = this.`$utmWGS84Coord` as MGRS?
        val `$dms`: String? = this.`$dms` as String?

        if (CoordinateStatus.WGS84 === `$userMapFragment`.userManager.coordinateStatus) {
            // Latitude and longitude are each truncated and joined with ", ".
            `$userMapFragment`.tv_location.setText(
                DecimalDigitsUtil.truncateDecimalDigits(
                    `$location`.latitude) + ", " + DecimalDigitsUtil.truncateDecimalDigits(`$location`.longitude))
        } else if (CoordinateStatus.MGRS === `$userMapFragment`.userManager.coordinateStatus) {
            // The MGRS value must be non-null whenever MGRS is selected, or !! throws.
            `$userMapFragment`.tv_location.setText(CoordinateUtil.mgrsSpacing(`$utmWGS84Coord`!!.toString()).toString())
        } else if (CoordinateStatus.DMS === `$userMapFragment`.userManager.coordinateStatus) {
            `$userMapFragment`.tv_location.setText(`$dms`)
        }
        // A fix without altitude leaves the previous altitude text in place.
        if (`$location`.hasAltitude()) {
            // compareTo treats only +0.0 as equal, so -0.0 falls through to the formatted branch
            // and shows as "-0.0m".
            if (0.0.compareTo(`$location`.altitude) == 0) {
                `$userMapFragment`.tv_asl_title.setText("-")
            } else {
                // One decimal plus "m", for example 123.46 shows as "123.5m".
                `$userMapFragment`.tv_asl_title.setText(String.format("%.1fm", `$location`.altitude))
            }
        }
    }
}
