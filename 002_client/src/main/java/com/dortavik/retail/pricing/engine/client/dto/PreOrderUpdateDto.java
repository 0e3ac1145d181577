package com.dortavik.retail.pricing.engine.client.dto;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PreOrderUpdateDto {
  private String priceRefNo;
  private String orderId;
  private String dropReason;

  @Builder
  public PreOrderUpdateDto(final String priceRefNo, final String orderId, final String dropReason) {
    this.priceRefNo = priceRefNo;
    this.orderId = orderId;
    this.dropReason = dropReason;
  }

  public PreOrderUpdateDto() {
  }
}
