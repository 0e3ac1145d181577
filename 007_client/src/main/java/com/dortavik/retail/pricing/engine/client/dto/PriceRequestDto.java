package com.dortavik.retail.pricing.engine.client.dto;

import com.dortavik.retail.pricing.engine.client.enums.BusinessType;
import com.vyom.athena.base.enums.VehicleTypeEnum;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class PriceRequestDto {

  @NotNull
  TransitPointDto origin;

  @NotNull
  TransitPointDto destination;

  @NotNull
  BusinessType businessType;

  @NotNull
  VehicleTypeEnum vehicleType;

  @NotNull
  private Integer vehicleLength;

  private Long demandUserId;
  private Long supplyUserId;
  private List<TransitPointDto> transitPoints;
}
