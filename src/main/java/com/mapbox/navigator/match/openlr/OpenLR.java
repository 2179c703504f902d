/*
 * Value object pairing a Base64 OpenLR location string with its encoding standard in final fields;
 * equality, hashing and text output all use both fields.
 */
package com.mapbox.navigator.match.openlr;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An OpenLR location reference.
 * <br>
 * <br>
 * {@link #base64Encoded} - the OpenLR location encoded in Base64.
 * <br>
 * {@link #standard} - the OpenLR standard of the encoding.
 * <br>
 * */
public class OpenLR implements Serializable {

  @NonNull
  private final String base64Encoded;

  @NonNull
  private final Standard standard;

  public OpenLR(@NonNull String base64Encoded, @NonNull Standard standard) {
    this.base64Encoded = base64Encoded;
    this.standard = standard;
  }

  /**
   * Equal only to an object of the exact same runtime class whose string and standard both match,
   * so a subclass instance never equals a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OpenLR openLR = (OpenLR) o;
    if (!Objects.equals(base64Encoded, openLR.base64Encoded)) return false;
    if (!Objects.equals(standard, openLR.standard)) return false;
    return true;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append("base64Encoded: "); sb.append(base64Encoded); sb.append(", ");
    // The standard is rendered through RecordUtils.fieldToString rather than appended directly.
    sb.append("standard: "); sb.append(RecordUtils.fieldToString(standard));
    sb.append("]");
    return sb.toString();
  }

  @NonNull
  public String getBase64Encoded() {
    return base64Encoded;
  }

  @NonNull
  public Standard getStandard() {
    return standard;
  }

  /**
   * Hashes the same two fields that equals compares, so equal objects get identical hash codes.
   */
  public int hashCode() {
    return Objects.hash(base64Encoded, standard);
  }

}
