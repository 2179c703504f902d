/*
 * Immutable single-flag value recording whether a railway crossing applies, with equality, hashing
 * and printing all based on that one boolean.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.Objects;

public class RailwayCrossingInfo implements Serializable {
  private final boolean isRailwayCrossing;

  public RailwayCrossingInfo(boolean isRailwayCrossing) {
    this.isRailwayCrossing = isRailwayCrossing;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RailwayCrossingInfo railwayCrossingInfo = (RailwayCrossingInfo) o;
    // A primitive comparison is enough here because the field cannot be null.
    if (isRailwayCrossing != railwayCrossingInfo.isRailwayCrossing) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the boolean, so there are only two possible hash values, one for each
    // flag setting.
    return Objects.hash(isRailwayCrossing);
  }

  @Override
  public String toString() {
    // Gives "[isRailwayCrossing: ...]" using the RecordUtils rendering of the boolean.
    return PermissionLogEnum_IA.newStringBuilder("[isRailwayCrossing: ")
            .append(RecordUtils.fieldToString(isRailwayCrossing)).append("]").toString();
  }

  public boolean getIsRailwayCrossing() {
    return isRailwayCrossing;
  }
}
