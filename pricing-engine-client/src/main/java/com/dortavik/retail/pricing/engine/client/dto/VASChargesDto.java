package com.dortavik.retail.pricing.engine.client.dto;

import com.dortavik.retail.pricing.engine.client.enums.VASChargeAttributeEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * One VAS charge attribute with its value.
 */
@Getter
@Setter
public class VASChargesDto {
  private VASChargeAttributeEnum attribute;
  // an Integer or a Double, as the attribute's DataType gives
  private Number value;
}
