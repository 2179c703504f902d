/*
 * Immutable value holding one optional timeout in seconds; equality, hashing and printing all
 * depend on that single field alone.
 */
package com.mapbox.navigator;

import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.Objects;

public class GetRouteOptions implements Serializable {
  /**
   * Null means no timeout was supplied; Objects.equals treats two nulls as equal, so two instances
   * without a timeout compare equal.
   */
  @Nullable
  private final Long timeoutSeconds;

  public GetRouteOptions(@Nullable Long timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GetRouteOptions getRouteOptions = (GetRouteOptions) o;
    if (!Objects.equals(timeoutSeconds, getRouteOptions.timeoutSeconds)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Wraps the RecordUtils rendering of the timeout in the text "[timeoutSeconds: " and a closing
    // bracket.
    return PermissionLogEnum_IA.newStringBuilder("[timeoutSeconds: ").append(RecordUtils.fieldToString(timeoutSeconds)).append("]").toString();
  }

  @Nullable
  public Long getTimeoutSeconds() {
    return timeoutSeconds;
  }

  @Override
  public int hashCode() {
    return Objects.hash(timeoutSeconds);
  }
}
