/*
 * Immutable pair of strings naming a dataset and its version. Equality and hashing need both
 * strings to match, so the same version string under a different dataset is a different value, and
 * toString prints the two fields in the same order.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.common.ConfigurationOptions$$ExternalSyntheticOutline0;
import com.mapbox.maps.ImageContent$$ExternalSyntheticOutline0;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.Objects;

public class RoadGraphVersionInfo implements Serializable {
  /**
   * Both strings are non-null by annotation only; the constructor stores them without any check.
   */
  @NonNull
  private final String dataset;
  @NonNull
  private final String version;

  public RoadGraphVersionInfo(@NonNull String dataset, @NonNull String version) {
    this.dataset = dataset;
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RoadGraphVersionInfo roadGraphVersionInfo = (RoadGraphVersionInfo) o;
    // The dataset is compared first, then the version; either mismatch makes the two values
    // unequal.
    if (!Objects.equals(dataset, roadGraphVersionInfo.dataset)) {
      return false;
    }
    if (!Objects.equals(version, roadGraphVersionInfo.version)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // The builder is started with the dataset label, then the m call receives the dataset value
    // and the version label.
    StringBuilder builder = PermissionLogEnum_IA.newStringBuilder("[dataset: ");
    ConfigurationOptions$$ExternalSyntheticOutline0.m(dataset, builder, ", version: ");
    // The final m call takes the version, the builder and the closing bracket, and its return
    // value is the method's result.
    return ImageContent$$ExternalSyntheticOutline0.m(version, builder, "]");
  }

  @NonNull
  public String getDataset() {
    return dataset;
  }

  @NonNull
  public String getVersion() {
    return version;
  }

  @Override
  public int hashCode() {
    // Hashes dataset and version together, consistent with the two-field equals.
    return Objects.hash(dataset, version);
  }
}
