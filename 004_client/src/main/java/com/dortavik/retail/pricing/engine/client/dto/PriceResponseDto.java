package com.dortavik.retail.pricing.engine.client.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dortavik.retail.pricing.engine.client.enums.PricingStrategy;
import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;
import java.util.stream.Collectors;

public class PriceResponseDto extends BaseResponseDTO {

  private String refNo;

  private PricingStrategy pricingStrategy;

  private List<SectionPriceDto> sectionPriceDtos;


  @JsonProperty("totalBasePrice")
  public Integer getTotalBasePrice() {
    return sectionPriceDtos.stream().mapToInt(SectionPriceDto::getBasePrice).sum();
  }

  @JsonProperty("originDryRunPrice")
  public Integer getOriginDryRunPrice() {
    return sectionPriceDtos.stream().filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() == 0)
        .findFirst()
        .map(SectionPriceDto::getStartDryRunPrice).get();
  }

  @JsonProperty("destinationDryRunPrice")
  public Integer getDestinationDryRunPrice() {
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() == sectionPriceDtos.size()-1)
        .findFirst().map(SectionPriceDto::getEndDryRunPrice).get();
  }

  @JsonProperty("transitDryRunPrices")
  public List<Integer> getTransitDryRunPrices() {
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() != 0)
        .map(SectionPriceDto::getStartDryRunPrice)
        .collect(Collectors.toList());
  }

  @JsonProperty("totalTransitDryRunPrice")
  public Integer getTotalTransitDryRunPrice() {
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() != 0)
        .mapToInt(SectionPriceDto::getStartDryRunPrice).sum();
  }

  @JsonProperty("totalPrice")
  public Integer getTotalPrice() {
    return getTotalBasePrice() + getOriginDryRunPrice() + getDestinationDryRunPrice() + getTotalTransitDryRunPrice();
  }

  public String getRefNo() {
    return refNo;
  }

  public PricingStrategy getPricingStrategy() {
    return pricingStrategy;
  }

  public List<SectionPriceDto> getSectionPriceDtos() {
    return sectionPriceDtos;
  }

  public void setRefNo(final String refNo) {
    this.refNo = refNo;
  }

  public void setPricingStrategy(final PricingStrategy pricingStrategy) {
    this.pricingStrategy = pricingStrategy;
  }

  public void setSectionPriceDtos(final List<SectionPriceDto> sectionPriceDtos) {
    this.sectionPriceDtos = sectionPriceDtos;
  }
}
