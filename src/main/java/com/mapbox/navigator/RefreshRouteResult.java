/*
 * Holds a route together with a list of route alternatives as one value object. Both references
 * are stored exactly as given, and equals, hashCode and toString all use both fields, so the value
 * is only as stable as the list it wraps.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RefreshRouteResult implements Serializable {
  @NonNull
  private final RouteInterface route;
  @NonNull
  private final List<RouteAlternative> alternatives;

  public RefreshRouteResult(@NonNull RouteInterface route,
      @NonNull List<RouteAlternative> alternatives) {
    this.route = route;
    // The list is stored as given, not copied, so later changes made by the caller show through
    // getAlternatives, equals and hashCode.
    this.alternatives = alternatives;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RefreshRouteResult refreshRouteResult = (RefreshRouteResult) o;
    if (!Objects.equals(route, refreshRouteResult.route)) {
      return false;
    }
    // List equality is element-wise and order-sensitive, so the same alternatives in a different
    // order make two results unequal.
    if (!Objects.equals(alternatives, refreshRouteResult.alternatives)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Builds "[route: ..., alternatives: ...]" from the RecordUtils rendering of each field.
    return PermissionLogEnum_IA.newStringBuilder("[route: ")
            .append(RecordUtils.fieldToString(route))
            .append(", ")
            .append("alternatives: ")
            .append(RecordUtils.fieldToString(alternatives))
            .append("]")
            .toString();
  }

  @NonNull
  public List<RouteAlternative> getAlternatives() {
    return alternatives;
  }

  @NonNull
  public RouteInterface getRoute() {
    return route;
  }

  @Override
  public int hashCode() {
    // Combines the same two fields equals uses; a caller mutating the list after the object is
    // placed in a hash set changes this value.
    return Objects.hash(route, alternatives);
  }
}
