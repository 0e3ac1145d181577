/*
 * A point given by latitude and longitude, either of which may be null; copyOf returns null for
 * null and otherwise a new point with the same two values.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class TransitPointDto {
  private Double latitude;
  private Double longitude;

  public static TransitPointDto copyOf(TransitPointDto transitPointDto) {
    if (transitPointDto == null) {
      return null;
    }
    return new TransitPointDto(transitPointDto.getLatitude(), transitPointDto.getLongitude());
  }
}
