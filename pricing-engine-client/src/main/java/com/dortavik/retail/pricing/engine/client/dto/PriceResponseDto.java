/*
 * Holds a priced route as a list of per-section prices and derives the totals from them on each
 * call rather than storing them. Sections are located by number: section 0 supplies the origin dry
 * run, the section numbered size minus one supplies the destination dry run, and every nonzero
 * section counts as transit. A null section list is treated as empty, so every derived value falls
 * back to 0, an empty list or false.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dortavik.retail.pricing.engine.client.enums.LanePriceType;
import com.dortavik.retail.pricing.engine.client.enums.PricingStrategy;
import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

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
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceResponseDto extends BaseResponseDTO {

  @Field("REFERENCE_NUMBER")
  private String refNo;

  @Field("PRICING_STRATEGY")
  private PricingStrategy pricingStrategy;

  @Field("SECTION_PRICE_LIST")
  private List<SectionPriceDto> sectionPriceDtos;

  @Field("DISCOUNT")
  @JsonProperty("discount")
  private Integer discount = 0;

  @Field("TOTAL_BASE_PRICE")
  @JsonProperty("totalBasePrice")
  public Integer getTotalBasePrice() {
    List<SectionPriceDto> sectionPriceDtos = Optional.ofNullable(this.sectionPriceDtos).orElse(Collections.emptyList());
    // Example: base prices 100, 200 and 300 with discount 50 give 600 - 50 = 550.
    if (getDiscount() != null) {
      return sectionPriceDtos.stream()
      .mapToInt(SectionPriceDto::getBasePrice).sum() - getDiscount();
    }
    return sectionPriceDtos.stream()
        .mapToInt(SectionPriceDto::getBasePrice).sum();
  }

  @Field("ORIGIN_DRY_RUN_PRICE")
  @JsonProperty("originDryRunPrice")
  public Integer getOriginDryRunPrice() {
    List<SectionPriceDto> sectionPriceDtos = Optional.ofNullable(this.sectionPriceDtos).orElse(Collections.emptyList());
    // Returns 0 if no section is numbered 0 or if that section's start dry-run price is null,
    // because Optional.map turns a null result into empty.
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() == 0)
        .findFirst().map(SectionPriceDto::getStartDryRunPrice).orElse(0);
  }

  // The destination dry run is taken from the last section
  @Field("DESTINATION_DRY_RUN_PRICE")
  @JsonProperty("destinationDryRunPrice")
  public Integer getDestinationDryRunPrice() {
    List<SectionPriceDto> sectionPriceDtos = Optional.ofNullable(this.sectionPriceDtos).orElse(Collections.emptyList());
    // Assumes sections are numbered 0 to n-1. With three sections it looks for number 2. If
    // numbering starts at 1, it picks the second-to-last section instead.
    return sectionPriceDtos.stream()
        .filter(
            sectionPriceDto -> (sectionPriceDto.getSectionNumber() == sectionPriceDtos.size() - 1))
        .findFirst().map(SectionPriceDto::getEndDryRunPrice).orElse(0);
  }

  @Field("TRANSIT_DRY_RUN_PRICES")
  @JsonProperty("transitDryRunPrices")
  public List<Integer> getTransitDryRunPrices() {
    List<SectionPriceDto> sectionPriceDtos = Optional.ofNullable(this.sectionPriceDtos).orElse(Collections.emptyList());
    // Unlike getTotalTransitDryRunPrice, null start prices are kept in this list.
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() != 0)
        .map(SectionPriceDto::getStartDryRunPrice).collect(Collectors.toList());
  }

  @Field("TOTAL_TRANSIT_DRY_RUN_PRICE")
  @JsonProperty("totalTransitDryRunPrice")
  public Integer getTotalTransitDryRunPrice() {
    List<SectionPriceDto> sectionPriceDtos = Optional.ofNullable(this.sectionPriceDtos).orElse(Collections.emptyList());
    return sectionPriceDtos.stream()
        .filter(sectionPriceDto -> sectionPriceDto.getSectionNumber() != 0)
        .filter(sectionPriceDto -> sectionPriceDto.getStartDryRunPrice() != null)
        .mapToInt(SectionPriceDto::getStartDryRunPrice).sum();

  }

  // Transit dry-run prices are counted twice
  @Field("TOTAL_PRICE")
  @JsonProperty("totalPrice")
  public Integer getTotalPrice() {
    // Example: base 550, origin 10, destination 20 and transit 5 + 7 = 12 give 550 + 10 + 20 + 24
    // = 604.
    return getTotalBasePrice() + getOriginDryRunPrice() + getDestinationDryRunPrice()
        + 2 * getTotalTransitDryRunPrice();
  }

  @JsonProperty("variance")
  @Field("VARIANCE")
  public Integer getVariance() {
    // Sections with a null variance are skipped, so an empty or all-null list sums to 0.
    return Optional.ofNullable(sectionPriceDtos).orElse(Collections.emptyList())
        .stream()
        .filter(sectionPriceDto -> sectionPriceDto.getVariance() != null)
        .mapToInt(SectionPriceDto::getVariance)
        .sum();
  }

  /**
   * True if at least one section has the CONTRACTUAL lane price type. Null types are dropped
   * first, so a null or empty list gives false.
   */
  public boolean isContractualPrice() {
    return Optional.ofNullable(sectionPriceDtos).orElse(Collections.emptyList()).stream()
        .map(SectionPriceDto::getLanePriceType).filter(Objects::nonNull)
        .anyMatch(LanePriceType.CONTRACTUAL::equals);
  }

  /**
   * Lombok generates no getter or setter where a hand-written one with the same name already
   * exists, so these methods take precedence.
   */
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
