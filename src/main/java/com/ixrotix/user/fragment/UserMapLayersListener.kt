/*
 * Applies choices made in the layers bottom sheet to a UserMapFragment, storing each one in
 * userManager and then redrawing. Style changes reload the Mapbox style and re-add the app's
 * layers once it has loaded. Each overlay toggle first calls deSelected, then either adds or
 * clears its annotations.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.R
import com.ixrotix.user.view.LayersBottomDialogFragment

class UserMapLayersListener(private val mapFragment: UserMapFragment) : LayersBottomDialogFragment.OnLayersClickListener {
    override fun layersCurrentMapStyle(currentMapStyle: Int) {
        mapFragment.apply {
            this.currentMapStyle = currentMapStyle
            // The index is written to userManager as well as to the fragment, so the two stay
            // equal. The setter (not the public field) also keeps it in MAP_STYLE_INDEX.
            userManager.setMapStyleIndex(this.currentMapStyle)
            // Styles are picked by index into MAP_STYLE. addStyleLayer runs only after the new
            // style has loaded, because loading a style replaces the layers added to the previous
            // one.
            mapboxMap.loadStyleUri(UserMapFragment.MAP_STYLE[this.currentMapStyle]) {
                mapboxMap.getStyle {
                    addStyleLayer()
                }
            }
        }
    }

    override fun selectedUTM(select: Boolean) {
        mapFragment.apply {
            // Toggling moves the index by one: from 2, select true gives 3, and false from 3 gives
            // 2. An index outside MAP_STYLE would throw.
            currentMapStyle = if (select) currentMapStyle + 1 else currentMapStyle - 1
            userManager.setMapStyleIndex(currentMapStyle)
            mapboxMap.loadStyleUri(UserMapFragment.MAP_STYLE[currentMapStyle]) {
                mapboxMap.getStyle {
                    addStyleLayer()
                }
            }
        }
    }

    override fun showAED(select: Boolean) {
        mapFragment.apply {
            deSelected()
            userManager.setShowAed(select)
            // The layer refresh is posted to the view's UI queue. The AED search runs one second
            // later, and only when the layer was turned on.
            tvFinish.post {
                if (!userManager.isShowAed()) {
                    ivLayers.setImageResource(R.drawable.ic_layer)
                }
                addVectorLayers()
            }
            tvFinish.postDelayed({
                if (select) {
                    searchAedStation()
                }
            }, 1000)
        }
    }

    override fun showHelplinesStation(select: Boolean) {
        mapFragment.apply {
            deSelected()
            userManager.setShowHelplinesStation(select)
            if (select) {
                addHelplinesStationViewAnnotation()
            } else {
                clearHelplinesStation()
            }
        }
    }

    override fun showHospital(select: Boolean) {
        mapFragment.apply {
            deSelected()
            userManager.setShowHospital(select)
            if (select) {
                addHospitalViewAnnotation()
            } else {
                clearHospital()
            }
        }
    }

    override fun showPath(select: Boolean) {
        mapFragment.apply {
            deSelected()
            userManager.setShowPath(select)
            if (select) {
                addPlanLineAndCircle(true)
            } else {
                clearPlanLine()
                clearCircle()
                // Start and end markers are deleted in pairs by index, then idList is emptied; the
                // marker lists keep their entries.
                for (i in pointAnnotationStartList.indices) {
                    pointAnnotationManager.delete(pointAnnotationStartList[i])
                    pointAnnotationManager.delete(pointAnnotationEndList[i])
                }
                idList.clear()
            }

        }
    }

    override fun showPoliceStation(select: Boolean) {
        mapFragment.apply {
            deSelected()
            userManager.setShowPoliceStation(select)
            if (select) {
                addPoliceStationViewAnnotation()
            } else {
                clearPoliceStation()
            }
        }
    }

    override fun showWindDirection(select: Boolean) {
        mapFragment.apply {
            deSelected()
            if (select) {
                // Turning wind on fetches once and starts the repeating timer. Turning it off
                // cancels and nulls the timer and its task before clearing the wind annotations.
                getWindDirectionRequest(true)
                initWindDirectionTimer()
            } else {
                windDirectionTimer?.apply {
                    cancel()
                    windDirectionTimer = null
                    windDirectionTimerTask?.cancel()
                    windDirectionTimerTask = null
                }
                userManager.setShowWindDirection(false)
                clearWindDirectionAnnotation()
            }
        }
    }

}
