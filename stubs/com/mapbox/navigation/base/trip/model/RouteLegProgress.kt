// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): RouteLegProgress.
// The app only names it, as an argument passed on to a compiler-generated member of
// ArrivalProgressObserver, which no library offers.
package com.mapbox.navigation.base.trip.model

class RouteLegProgress
