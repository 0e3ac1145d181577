/*
 * Checks the values PriceResponseDto derives from its sections, and the copy and lookup rules of
 * SectionPriceDto and VASChargeAttributeEnum, with no server involved.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import static org.assertj.core.api.Assertions.assertThat;

import com.dortavik.retail.pricing.engine.client.enums.LanePriceType;
import com.dortavik.retail.pricing.engine.client.enums.VASChargeAttributeEnum;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.junit.jupiter.api.Test;

class PricingDtoRulesTest {

  /**
   * Builds a bare section; a null dry-run price stays null in the field and reads as 0 through the
   * getters.
   */
  private static SectionPriceDto section(int number, int basePrice, Integer startDryRun, Integer endDryRun) {
    return SectionPriceDto.builder().sectionNumber(number).basePrice(basePrice)
        .startDryRunPrice(startDryRun).endDryRunPrice(endDryRun).build();
  }

  @Test
  void totalsOfAPrice() {
    PriceResponseDto price = new PriceResponseDto();
    // Worked case: the base prices sum to 1000+2000+500=3500. The origin dry run is the first
    // section's start price, 50, and the destination dry run is the last section's end price, 90.
    // The transit dry runs are the later sections' start prices, 30 and 0 for null. The total
    // counts the 30 twice, giving 3500+50+90+60=3700.
    price.setSectionPriceDtos(List.of(section(0, 1000, 50, 70), section(1, 2000, 30, null), section(2, 500, null, 90)));

    assertThat(price.getTotalBasePrice()).isEqualTo(3500);
    assertThat(price.getOriginDryRunPrice()).isEqualTo(50);
    assertThat(price.getDestinationDryRunPrice()).isEqualTo(90);
    assertThat(price.getTransitDryRunPrices()).containsExactly(30, 0);
    assertThat(price.getTotalPrice()).isEqualTo(3500 + 50 + 90 + 2 * 30);

    // A discount of 400 lowers the total base price to 3100; setting it back to null restores
    // 3500, so null counts as no discount.
    price.setDiscount(400);
    assertThat(price.getTotalBasePrice()).isEqualTo(3100);
    price.setDiscount(null);
    assertThat(price.getTotalBasePrice()).isEqualTo(3500);
  }

  @Test
  void aPriceWithoutSectionsTotalsNothingAndSerializes() throws Exception {
    PriceResponseDto price = new PriceResponseDto();

    // With no sections the total is 0 and the transit list is empty, and Jackson still writes
    // totalPrice as a property.
    assertThat(price.getTotalPrice()).isZero();
    assertThat(price.getTransitDryRunPrices()).isEmpty();
    assertThat(new ObjectMapper().writeValueAsString(price)).contains("\"totalPrice\":0");
  }

  @Test
  void varianceAndContractualPrice() {
    PriceResponseDto price = new PriceResponseDto();
    // An empty price has variance 0 and is not contractual; with sections, the variance of 15
    // comes from the contractual section, and one CONTRACTUAL section out of two makes the price
    // contractual.
    assertThat(price.getVariance()).isZero();
    assertThat(price.isContractualPrice()).isFalse();

    SectionPriceDto contractual = section(0, 100, null, null);
    contractual.setVariance(15);
    contractual.setLanePriceType(LanePriceType.CONTRACTUAL);
    price.setSectionPriceDtos(List.of(contractual, section(1, 100, null, null)));
    assertThat(price.getVariance()).isEqualTo(15);
    assertThat(price.isContractualPrice()).isTrue();
  }

  @Test
  void copyOfASectionCopiesItsPointsAndHubs() {
    SectionPriceDto section = section(1, 700, 20, 30);
    section.setStart(new TransitPointDto(19.0, 72.8));
    section.setEndHub(new HubDto(5L, "PNQ1", "Pune", 18.5, 73.8));

    SectionPriceDto copy = SectionPriceDto.copyOf(section);

    // Points and hubs must be new objects that are equal field by field; end was never set, so it
    // copies as null.
    assertThat(copy.getStart()).isNotSameAs(section.getStart()).usingRecursiveComparison().isEqualTo(section.getStart());
    assertThat(copy.getEndHub()).isNotSameAs(section.getEndHub()).usingRecursiveComparison().isEqualTo(section.getEndHub());
    assertThat(copy.getEnd()).isNull();
    assertThat(copy.getBasePrice()).isEqualTo(700);
    assertThat(SectionPriceDto.copyOf(null)).isNull();
  }

  @Test
  void vasAttributeByField() {
    // Lookup goes by the field name fuelRate; the constant name FUEL_RATE gives null.
    assertThat(VASChargeAttributeEnum.get("fuelRate")).isEqualTo(VASChargeAttributeEnum.FUEL_RATE);
    assertThat(VASChargeAttributeEnum.get("FUEL_RATE")).isNull();
  }
}
