/*
 * Describes one route to price: origin, destination, optional transit points, and the business
 * type, vehicle and users it is priced for.
 */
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

  public TransitPointDto getOrigin() {
    return origin;
  }

  public TransitPointDto getDestination() {
    return destination;
  }

  public Long getDemandUserId() {
    return demandUserId;
  }

  public Long getSupplyUserId() {
    return supplyUserId;
  }

  public List<TransitPointDto> getTransitPoints() {
    return transitPoints;
  }

  public void setOrigin(final TransitPointDto origin) {
    this.origin = origin;
  }

  public void setDestination(final TransitPointDto destination) {
    this.destination = destination;
  }

  public void setDemandUserId(final Long demandUserId) {
    this.demandUserId = demandUserId;
  }

  public void setSupplyUserId(final Long supplyUserId) {
    this.supplyUserId = supplyUserId;
  }

  public void setTransitPoints(final List<TransitPointDto> transitPoints) {
    this.transitPoints = transitPoints;
  }
}
