package com.dortavik.retail.pricing.engine.client.dto;

import com.dortavik.retail.pricing.engine.client.enums.PricingStrategy;
import com.vyom.athena.base.dto.response.BaseDto;

import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import org.springframework.data.mongodb.core.mapping.Field;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Builder
@Setter
public class SectionPriceDto implements BaseDto {
  private PricingStrategy pricingStrategy;
  @Field("SECTION_NUMBER")
  private int sectionNumber;
  @Field("START")
  private TransitPointDto start;
  @Field("END")
  private TransitPointDto end;
  @Field("START_HUB")
  private HubDto startHub;
  @Field("END_HUB")
  private HubDto endHub;
  @Field("BASE_PRICE")
  private Integer basePrice;
  @Field("START_DRY_RUN_DISTANCE")
  private Double startDryRunDistance;
  @Field("START_DRY_RUN_PRICE")
  private Integer startDryRunPrice;
  @Field("END_DRY_RUN_DISTANCE")
  private Double endDryRunDistance;
  @Field("END_DRY_RUN_PRICE")
  private Integer endDryRunPrice;
  private Double totalDistance;

  public Integer getStartDryRunPrice() {

    return Optional.ofNullable(startDryRunPrice).orElse(0);
  }

  public Integer getEndDryRunPrice() {

    return Optional.ofNullable(endDryRunPrice).orElse(0);
  }

  public Double getStartDryRunDistance() {

    return Optional.ofNullable(startDryRunDistance).orElse(0D);
  }

  public Double endDryRunDistance() {

    return Optional.ofNullable(endDryRunDistance).orElse(0D);
  }

  public static SectionPriceDto copyOf(SectionPriceDto sectionPriceDto) {
    return SectionPriceDto.builder().sectionNumber(sectionPriceDto.getSectionNumber())
        .start(TransitPointDto.copyOf(sectionPriceDto.getStart()))
        .end(TransitPointDto.copyOf(sectionPriceDto.getEnd()))
        .startHub(HubDto.copyOf(sectionPriceDto.getStartHub()))
        .endHub(HubDto.copyOf(sectionPriceDto.getEndHub())).basePrice(sectionPriceDto.getBasePrice())
        .startDryRunDistance(sectionPriceDto.getStartDryRunDistance())
        .startDryRunPrice(sectionPriceDto.getStartDryRunPrice())
        .endDryRunDistance(sectionPriceDto.getEndDryRunDistance())
        .endDryRunPrice(sectionPriceDto.getEndDryRunPrice()).build();
  }
}
