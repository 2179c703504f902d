/*
 * Keeps an ordered list of map annotation views used as waypoints, appending non-null views and
 * giving first, last, count and removal access to that list.
 */
package com.ixrotix.user.bean;

import com.ixrotix.user.view.UserMapAnnotationView;

import java.util.ArrayList;
import java.util.List;

public class WaypointsSet {
   private List<UserMapAnnotationView> waypoints = new ArrayList<>();

    public UserMapAnnotationView getFirstAnnotation() {
        // Returns null rather than throwing when the list is empty; getLastAnnotation does the
        // same.
        return waypoints.size()>0?waypoints.get(0):null;
    }

    public UserMapAnnotationView getLastAnnotation() {
        return waypoints.size()>0?waypoints.get(waypoints.size()-1):null;
    }

    public void addAnnotation(UserMapAnnotationView annotationView) {
        // Null views are dropped silently, so the list never holds null through this method.
        if(annotationView==null) return;
        waypoints.add(annotationView);
    }

    public void clear(){
        waypoints.clear();
    }

    /**
     * Returns the live list, so changes the caller makes to it affect this set directly.
     */
    public List<UserMapAnnotationView> getWaypoints() {
        return waypoints;
    }

    public int getWaypointsSize() {
        return waypoints.size();
    }

    public boolean isEmpty() {
        return waypoints.isEmpty();
    }

    public void removePointAnnotation(UserMapAnnotationView view) {
        // List.remove(Object) drops only the first element equal to view and leaves the list
        // unchanged if none is found.
        waypoints.remove(view);
    }

    /**
     * The given list is kept as the same reference, not copied; passing null makes every other
     * method throw NullPointerException.
     */
    public void setWaypoints(List<UserMapAnnotationView> waypoints) {
        this.waypoints = waypoints;
    }
}
