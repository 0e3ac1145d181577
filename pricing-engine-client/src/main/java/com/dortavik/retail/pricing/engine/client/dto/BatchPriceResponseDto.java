/*
 * Returns a list of price responses inside a type that extends BaseResponseDTO, so it also carries
 * whatever that base class holds.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;

public class BatchPriceResponseDto extends BaseResponseDTO {

  /**
   * Package-private rather than private, so classes in this package can read or set it without the
   * accessors.
   */
  List<PriceResponseDto> priceResponseDtos;

  public List<PriceResponseDto> getPriceResponseDtos() {
    return priceResponseDtos;
  }

  public void setPriceResponseDtos(final List<PriceResponseDto> priceResponseDtos) {
    this.priceResponseDtos = priceResponseDtos;
  }
}
