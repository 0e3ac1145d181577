/*
 * Holds one priced section of a route, from a start point to an end point, with its hubs,
 * distances, prices, variance and lane type, each mapped by @Field to an upper-case MongoDB field
 * name. The getters for the two dry-run prices and for the start dry-run distance turn null into
 * zero, so sums over sections never meet null there. copyOf rebuilds a section from those getters
 * and copies points and hubs through their own copyOf.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.retail.pricing.engine.client.enums.LanePriceType;
import com.dortavik.retail.pricing.engine.client.enums.PricingStrategy;
import com.vyom.athena.base.dto.response.BaseDto;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.data.mongodb.core.mapping.Field;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SectionPriceDto implements BaseDto {

  @Field("PRICING_STRATEGY")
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

  @Field("TOTAL_DISTANCE")
  private Double totalDistance;

  @Field("VARIANCE")
  private Integer variance;

  @Field("PRICE_ID")
  private Long priceId;

  @Field("LANE_PRICE_TYPE")
  private LanePriceType lanePriceType;

  @JsonIgnore
  @Field("ELIGIBLE_ORIGIN_HUBS")
  private List<HubDistanceDto> eligibleOriginHubs;

  @JsonIgnore
  @Field("ELIGIBLE_DESTINATION_HUBS")
  private List<HubDistanceDto> eligibleDestinationHubs;

  @JsonIgnore
  @Field("CUTOFF_DISTANCE")
  private Double cutOffDistance;

  /**
   * A null price reads as 0, so a section with no dry run adds nothing to a sum; the field itself
   * stays null, because the setter stores whatever it is given.
   */
  public Integer getStartDryRunPrice() {
    return  Optional.ofNullable(startDryRunPrice).orElse(0);
  }

  public Integer getEndDryRunPrice() {
    return Optional.ofNullable(endDryRunPrice).orElse(0);
  }

  public Double getStartDryRunDistance() {
    return Optional.ofNullable(startDryRunDistance).orElse(0.0);
  }

  /**
   * This method lacks the get prefix, so Lombok still generates getEndDryRunDistance, which
   * returns the raw field including null; copyOf calls that generated getter.
   */
  public Double endDryRunDistance() {
    return Optional.ofNullable(endDryRunDistance).orElse(0.0);
  }

  public int getSectionNumber() {
    return sectionNumber;
  }

  public TransitPointDto getStart() {
    return start;
  }

  public TransitPointDto getEnd() {
    return end;
  }

  public HubDto getStartHub() {
    return startHub;
  }

  public HubDto getEndHub() {
    return endHub;
  }

  public Integer getBasePrice() {
    return basePrice;
  }

  public void setSectionNumber(final int sectionNumber) {
    this.sectionNumber = sectionNumber;
  }

  public void setStart(final TransitPointDto start) {
    this.start = start;
  }

  public void setEnd(final TransitPointDto end) {
    this.end = end;
  }

  public void setStartHub(final HubDto startHub) {
    this.startHub = startHub;
  }

  public void setEndHub(final HubDto endHub) {
    this.endHub = endHub;
  }

  public void setBasePrice(final Integer basePrice) {
    this.basePrice = basePrice;
  }

  public void setStartDryRunPrice(final Integer startDryRunPrice) {
    this.startDryRunPrice = startDryRunPrice;
  }

  public void setEndDryRunPrice(final Integer endDryRunPrice) {
    this.endDryRunPrice = endDryRunPrice;
  }

  /**
   * Returns null for null input. Points and hubs become new objects. priceId, lanePriceType, both
   * eligible hub lists and cutOffDistance are not set, so they stay null in the copy. Values read
   * through the null-to-zero getters change: a section whose startDryRunPrice is null copies with
   * startDryRunPrice 0.
   */
  public static SectionPriceDto copyOf(SectionPriceDto sectionPriceDto) {
    if (sectionPriceDto == null) {
      return null;
    }
    return builder()
        .pricingStrategy(sectionPriceDto.getPricingStrategy())
        .sectionNumber(sectionPriceDto.getSectionNumber())
        .start(TransitPointDto.copyOf(sectionPriceDto.getStart()))
        .end(TransitPointDto.copyOf(sectionPriceDto.getEnd()))
        .startHub(HubDto.copyOf(sectionPriceDto.getStartHub()))
        .endHub(HubDto.copyOf(sectionPriceDto.getEndHub()))
        .basePrice(sectionPriceDto.getBasePrice())
        .startDryRunDistance(sectionPriceDto.getStartDryRunDistance())
        .startDryRunPrice(sectionPriceDto.getStartDryRunPrice())
        .endDryRunDistance(sectionPriceDto.getEndDryRunDistance())
        .endDryRunPrice(sectionPriceDto.getEndDryRunPrice())
        .totalDistance(sectionPriceDto.getTotalDistance())
        .variance(sectionPriceDto.getVariance())
        .build();
  }
}
