/*
 * A hub paired with its distance, either of which may be null.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HubDistanceDto {
  private HubDto hub;
  private Double distance;
}
