/*
 * Carries a user-entered integer price and a price reference number, built through the Lombok
 * builder, the empty constructor or the all-arguments constructor.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.vyom.athena.base.dto.BaseRequestDTO;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UserEnteredPriceRequestDto extends BaseRequestDTO {
  @Getter @Setter private Integer price;
  @Getter @Setter private String priceReferenceNo;
}
