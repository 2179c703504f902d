/*
 * Immutable pair of message options and profilelong type options, both passed in at construction
 * and exposed through getters. Equality, hashing and printing all use the two fields, so instances
 * built from equal parts are interchangeable in sets and as map keys.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.Objects;

public class Profilelong implements Serializable {
  /**
   * Non-null by annotation only: the constructor performs no check, so a null passed in is stored
   * and still compared by Objects.equals without error.
   */
  @NonNull
  private final AdasisConfigMessageOptions options;
  @NonNull
  private final AdasisConfigProfilelongTypeOptions types;

  public Profilelong(@NonNull AdasisConfigMessageOptions options,
      @NonNull AdasisConfigProfilelongTypeOptions types) {
    this.options = options;
    this.types = types;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Profilelong profilelong = (Profilelong) o;
    // Options are compared before types; the first mismatch returns false and the rest is skipped.
    if (!Objects.equals(options, profilelong.options)) {
      return false;
    }
    if (!Objects.equals(types, profilelong.types)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Renders as "[options: ..., types: ...]", each field formatted through
    // RecordUtils.fieldToString.
    return PermissionLogEnum_IA.newStringBuilder("[options: ")
            .append(RecordUtils.fieldToString(options))
            .append(", ")
            .append("types: ")
            .append(RecordUtils.fieldToString(types))
            .append("]")
            .toString();
  }

  @NonNull
  public AdasisConfigMessageOptions getOptions() {
    return options;
  }

  @NonNull
  public AdasisConfigProfilelongTypeOptions getTypes() {
    return types;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, keeping hashCode consistent with equals.
    return Objects.hash(options, types);
  }
}
