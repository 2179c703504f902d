/*
 * Immutable road description made of required text plus an optional image base URL and an optional
 * shield. All three fields take part in equals and hashCode, and toString lists them in
 * declaration order, so two roads differing only in shield are distinct values.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.ConfigurationOptions$$ExternalSyntheticOutline0;
import com.ixrotix.user.bean.enums.PermissionLogEnum_IA;

import java.io.Serializable;
import java.util.Objects;

public class Road implements Serializable {
  @NonNull
  private final String text;
  /**
   * Null when no image base URL is given; two nulls compare equal, and a null never equals a
   * non-null URL.
   */
  @Nullable
  private final String imageBaseUrl;
  @Nullable
  private final Shield shield;

  public Road(@NonNull String text, @Nullable String imageBaseUrl,
      @Nullable Shield shield) {
    this.text = text;
    this.imageBaseUrl = imageBaseUrl;
    this.shield = shield;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Fields are checked in order text, imageBaseUrl, shield, returning false at the first one
    // that differs.
    Road road = (Road) o;
    if (!Objects.equals(text, road.text)) {
      return false;
    }
    if (!Objects.equals(imageBaseUrl, road.imageBaseUrl)) {
      return false;
    }
    if (!Objects.equals(shield, road.shield)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // The builder opens with the text label; each following m call takes a string field together
    // with the label for the next field.
    StringBuilder builder = PermissionLogEnum_IA.newStringBuilder("[text: ");
    ConfigurationOptions$$ExternalSyntheticOutline0.m(text, builder, ", imageBaseUrl: ");
    ConfigurationOptions$$ExternalSyntheticOutline0.m(imageBaseUrl, builder, ", shield: ");
    // The shield is appended last through RecordUtils, followed by the closing bracket.
    return builder.append(RecordUtils.fieldToString(shield)).append("]").toString();
  }

  @Nullable
  public String getImageBaseUrl() {
    return imageBaseUrl;
  }

  @Nullable
  public Shield getShield() {
    return shield;
  }

  @NonNull
  public String getText() {
    return text;
  }

  @Override
  public int hashCode() {
    // Hashes all three fields, with nulls allowed for the two optional ones, matching what equals
    // compares.
    return Objects.hash(text, imageBaseUrl, shield);
  }
}
