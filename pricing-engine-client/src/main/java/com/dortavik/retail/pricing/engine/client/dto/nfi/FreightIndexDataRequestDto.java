/*
 * Carries the field, year, month and value for one freight index data entry, without the id or
 * creator that FreightIndexDataDto also holds.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.dortavik.retail.pricing.engine.client.enums.nfi.FreightIndexDataField;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FreightIndexDataRequestDto {
  private FreightIndexDataField field;
  private Integer year;
  private Integer month;
  private Double value;
}
