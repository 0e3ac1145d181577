/*
 * Describes a hub by id, code, city and coordinates; Lombok generates the accessors and both
 * constructors, and copyOf builds a separate copy field by field.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class HubDto {

  /**
   * Only the id is constrained, so validation rejects a hub without one.
   */
  @NotNull
  private Long id;

  private String hubCode;

  private String city;

  private Double latitude;

  private Double longitude;

  /**
   * Returns null for null input; the copy shares the immutable String and boxed values, so setting
   * a field on one object leaves the other unchanged.
   */
  public static HubDto copyOf(HubDto hubDto) {
    if (hubDto == null) {
      return null;
    }
    return new HubDto(hubDto.getId(), hubDto.getHubCode(), hubDto.getCity(), hubDto.getLatitude(),
        hubDto.getLongitude());
  }
}
