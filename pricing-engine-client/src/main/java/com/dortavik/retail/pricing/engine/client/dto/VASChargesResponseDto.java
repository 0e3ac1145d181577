/*
 * Adds a list of VAS charges to the fields of the base response type.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VASChargesResponseDto extends BaseResponseDTO {
  private List<VASChargesDto> vasChargesDtos;
}
