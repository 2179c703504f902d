// Stand-in for the Mapbox Java SDK 6.x Directions API the app calls (not served by any registry; the
// 5.8.0 on the class path has another API): DirectionsCriteria, the
// routing profiles.
package com.mapbox.api.directions.v5;

public final class DirectionsCriteria {

    public static final String PROFILE_WALKING = "walking";

    private DirectionsCriteria() {
    }
}
