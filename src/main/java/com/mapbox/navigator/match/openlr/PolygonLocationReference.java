package com.mapbox.navigator.match.openlr;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.geojson.Point;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * {@link PolygonLocationReference} describes an area by its corners.
 * <br>
 * <br>
 * {@link #corners} - a list of {@link Point} objects representing the corners
 * of this area.
 * <br>
 * */
public class PolygonLocationReference implements Serializable  {

  @NonNull
  private final List<Point> corners;

  /**
   * The caller's list is kept by reference, so later changes to it show up in corners, equals and
   * hashCode.
   */
  public PolygonLocationReference(@NonNull List<Point> corners) {
    this.corners = corners;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PolygonLocationReference polygonLocationReference = (PolygonLocationReference) o;
    // List equality depends on order, so the same corners in a different order make two references
    // unequal.
    if (!Objects.equals(corners, polygonLocationReference.corners)) return false;
    return true;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append("corners: "); sb.append(RecordUtils.fieldToString(corners));
    sb.append("]");
    return sb.toString();
  }

  @NonNull
  public List<Point> getCorners() {
    return corners;
  }

  public int hashCode() {
    return Objects.hash(corners);
  }

}
