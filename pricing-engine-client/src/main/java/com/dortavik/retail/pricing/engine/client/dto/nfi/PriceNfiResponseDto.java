/*
 * Returns a list of PriceNfiDto entries inside the shared BaseResponseDTO envelope.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;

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
public class PriceNfiResponseDto extends BaseResponseDTO {

  /**
   * This field has no access modifier, so it is package-private; Lombok still generates a public
   * getter and setter for it.
   */
  List<PriceNfiDto> priceNfiDtos;
}
