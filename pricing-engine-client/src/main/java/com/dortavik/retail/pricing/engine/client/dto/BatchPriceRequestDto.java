/*
 * Holds a batch of price requests sent together as one payload, kept in one list field with a
 * plain getter and setter.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

public class BatchPriceRequestDto {

  @Size(min = 1)
  private List<@Valid PriceRequestDto> priceRequestDtos;

  public List<PriceRequestDto> getPriceRequestDtos() {
    return priceRequestDtos;
  }

  public void setPriceRequestDtos(final List<PriceRequestDto> priceRequestDtos) {
    this.priceRequestDtos = priceRequestDtos;
  }
}
