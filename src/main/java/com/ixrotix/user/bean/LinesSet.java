/*
 * Keeps Mapbox PolylineAnnotation objects in insertion order so the most recently added line can
 * be read back. Adding, removing and clearing all act on the same list that getLines hands out, so
 * changes made through either path are seen by both.
 */
package com.ixrotix.user.bean;

import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;

import java.util.ArrayList;
import java.util.List;

public class LinesSet {

    /**
     * Starts as an empty ArrayList so size checks work before anything is added; setLines swaps in
     * the caller's list, and passing null would make later calls throw NullPointerException.
     */
    private List<PolylineAnnotation> lines = new ArrayList<>();

    /**
     * 获取最后添加的Line
     */
    public PolylineAnnotation getLastLineAnnotation() {
        // Stays null when the list is empty; with three lines added, size is 3 and index 2, the
        // last one added, is returned.
        PolylineAnnotation polylineAnnotation = null;
        if (lines.size() > 0) {
            polylineAnnotation = lines.get(lines.size() - 1);
        }
        return polylineAnnotation;
    }


    public void addLineAnnotation(PolylineAnnotation lineAnnotation) {
        // Duplicates and null are accepted and kept in order.
        this.lines.add(lineAnnotation);
    }

    public void clear() {
        this.lines.clear();
    }

    public List<PolylineAnnotation> getLines() {
        return lines;
    }

    public int getLinesSize() {
        return lines.size();
    }

    public boolean isEmpty() {
        return this.lines.isEmpty();
    }

    public void removeLineAnnotation(PolylineAnnotation lineAnnotation) {
        // List.remove(Object) drops only the first element equal to the argument and leaves the
        // list unchanged if none matches.
        this.lines.remove(lineAnnotation);
    }

    public void setLines(List<PolylineAnnotation> lines) {
        this.lines = lines;
    }
}
