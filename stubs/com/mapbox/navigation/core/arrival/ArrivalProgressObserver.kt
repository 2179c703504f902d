// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// ArrivalProgressObserver. The app only names it, in a branch that calls one of its compiler-generated
// members, which no library offers.
package com.mapbox.navigation.core.arrival

class ArrivalProgressObserver
