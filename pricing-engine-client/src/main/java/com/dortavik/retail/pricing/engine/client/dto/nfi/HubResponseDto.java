/*
 * Returns a list of HubDto entries inside the shared BaseResponseDTO envelope; the list is not
 * initialized and stays null unless set.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.dortavik.retail.pricing.engine.client.dto.HubDto;
import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;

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
public class HubResponseDto extends BaseResponseDTO {
  private List<HubDto> hubDtos;
}
