/*
 * Holds a current price, a last-week price, a percentage change and the origin and destination hub
 * ids; nothing here computes the change from the two prices.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class PriceNfiDto {

  private Integer currentPrice;
  private Integer lastWeekPrice;
  private Double percentageChange;
  private Long originHubId;
  private Long destinationHubId;
}
