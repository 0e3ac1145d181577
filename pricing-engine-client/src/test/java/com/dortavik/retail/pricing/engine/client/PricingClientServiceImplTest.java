/*
 * Runs PricingClientServiceImpl against a PricingEngineServer on a loopback port. The server is
 * started once for the class and stopped after it, and the client registers again before every
 * test. The tests cover single and batch pricing, converting, removing and dropping pre-orders,
 * and VAS charges by company. They also check that HTTP failures reach the caller as
 * PricingClientException with the status code in the message.
 */
package com.dortavik.retail.pricing.engine.client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PreOrderUpdateDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.SectionPriceDto;
import com.dortavik.retail.pricing.engine.client.dto.TransitPointDto;
import com.dortavik.retail.pricing.engine.client.dto.VASChargesDto;
import com.dortavik.retail.pricing.engine.client.enums.VASChargeAttributeEnum;
import com.dortavik.retail.pricing.engine.client.exception.PricingClientException;
import com.dortavik.retail.pricing.engine.client.impl.PricingClientServiceImpl;
import com.dortavik.retail.pricing.engine.server.PricingEngineServer;
import com.vyom.athena.base.enums.RequestSourceEnum;
import com.vyom.athena.base.service.TransportService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PricingClientServiceImplTest {

  /**
   * The Mumbai to Pune leg measures about 120 km, which pricesARouteBySectionDistance checks with
   * its 119 to 121 range.
   */
  private static final TransitPointDto MUMBAI = new TransitPointDto(19.076, 72.8777);
  private static final TransitPointDto PUNE = new TransitPointDto(18.5204, 73.8567);
  private static final TransitPointDto NASHIK = new TransitPointDto(19.9975, 73.7898);

  private static PricingEngineServer server;
  private static String baseUrl;
  private final PricingClientService pricingClientService = new PricingClientServiceImpl(new TransportService());

  @BeforeAll
  static void startServer() throws Exception {
    // Port 0 lets the system pick a free port, read back through getPort; the user and password
    // must match what register sends.
    server = new PricingEngineServer(0, "oms", "secret");
    server.start();
    baseUrl = "http://127.0.0.1:" + server.getPort();
  }

  @AfterAll
  static void stopServer() {
    server.stop();
  }

  @BeforeEach
  void register() {
    // Registering before every test resets the credentials, because the failure test switches to a
    // wrong password.
    pricingClientService.register(baseUrl, "oms", "secret", "OMS");
  }

  /**
   * Builds a request with points only; the varargs become the transit list in order, and no
   * varargs give an empty list.
   */
  private static PriceRequestDto route(TransitPointDto origin, TransitPointDto destination, TransitPointDto... transit) {
    return PriceRequestDto.builder().origin(origin).destination(destination).transitPoints(List.of(transit)).build();
  }

  @Test
  void pricesARouteBySectionDistance() throws Exception {
    PriceResponseDto price = pricingClientService.getPrice(route(MUMBAI, PUNE));

    assertThat(price.getRefNo()).startsWith("PR-");
    SectionPriceDto section = price.getSectionPriceDtos().get(0);
    // Worked case: about 120 km at 42 per km gives a base price near 5040, and with one section
    // and no dry-run prices the total equals that base price.
    assertThat(section.getTotalDistance()).isBetween(119.0, 121.0);
    assertThat(section.getStart().getLatitude()).isEqualTo(19.076);
    assertThat(section.getBasePrice()).isEqualTo((int) Math.round(section.getTotalDistance() * 42));
    assertThat(price.getTotalPrice()).isEqualTo(section.getBasePrice());
  }

  @Test
  void priceWithSourceKeepsTheSourceOnThePreOrder() throws Exception {
    // Nashik to Pune via Mumbai gives two sections, numbered 0 and 1; the APP source given here is
    // echoed when the pre-order is converted.
    PriceResponseDto price = pricingClientService.getPrice(route(NASHIK, PUNE, MUMBAI), RequestSourceEnum.APP);

    assertThat(price.getSectionPriceDtos()).extracting(SectionPriceDto::getSectionNumber).containsExactly(0, 1);
    assertThat(pricingClientService.removePreOrder(
        PreOrderUpdateDto.builder().priceRefNo(price.getRefNo()).orderId("ORD-9").build()).getMessage())
        .isEqualTo("Pre-order " + price.getRefNo() + " from source APP converted to order ORD-9");
  }

  @Test
  void pricesABatchInOrder() throws Exception {
    BatchPriceRequestDto batch = new BatchPriceRequestDto();
    // The second route, Mumbai to Pune via Nashik, has two sections; responses come back in
    // request order, each with its own reference number.
    batch.setPriceRequestDtos(List.of(route(MUMBAI, PUNE), route(MUMBAI, PUNE, NASHIK)));

    BatchPriceResponseDto prices = pricingClientService.getPrice(batch);

    assertThat(prices.getPriceResponseDtos()).extracting(p -> p.getSectionPriceDtos().size()).containsExactly(1, 2);
    assertThat(prices.getPriceResponseDtos().get(0).getRefNo())
        .isNotEqualTo(prices.getPriceResponseDtos().get(1).getRefNo());
  }

  @Test
  void convertingAPreOrderClosesIt() throws Exception {
    // Only orderMetadataId is set, so the conversion message names 77; removing the same reference
    // again fails because the first call closed it.
    PreOrderUpdateDto update = PreOrderUpdateDto.builder()
        .priceRefNo(pricingClientService.getPrice(route(MUMBAI, PUNE)).getRefNo()).orderMetadataId(77L).build();

    assertThat(pricingClientService.removePreOrder(update).getMessage()).endsWith("converted to order 77");
    assertThatThrownBy(() -> pricingClientService.removePreOrder(update)).isInstanceOf(PricingClientException.class);
  }

  @Test
  void removesAPreOrderByReference() throws Exception {
    String refNo = pricingClientService.getPrice(route(MUMBAI, PUNE)).getRefNo();

    // The String overload removes a pre-order by its reference alone.
    assertThat(pricingClientService.removePreOrder(refNo).getMessage()).isEqualTo("Pre-order " + refNo + " removed");
  }

  @Test
  void recordsADropReason() throws Exception {
    String refNo = pricingClientService.getPrice(route(MUMBAI, PUNE)).getRefNo();

    assertThat(pricingClientService.addDropReason(
        PreOrderUpdateDto.builder().priceRefNo(refNo).dropReason("too dear").build()).getStatus())
        .isEqualTo("SUCCESS");
  }

  @Test
  void getsTheVasChargesOfACompany() throws Exception {
    // Company 101 must have CREDIT_PERIOD and FUEL_RATE charges; FUEL_RATE must come back as the
    // Double 96.5, since an Integer would not equal it.
    List<VASChargesDto> charges =
        pricingClientService.getVASCharges(Map.of("vehicle", "open truck"), 101L).getVasChargesDtos();

    assertThat(charges).extracting(VASChargesDto::getAttribute)
        .contains(VASChargeAttributeEnum.CREDIT_PERIOD, VASChargeAttributeEnum.FUEL_RATE);
    assertThat(charges).filteredOn(c -> c.getAttribute() == VASChargeAttributeEnum.FUEL_RATE)
        .extracting(VASChargesDto::getValue).containsExactly(96.5);
  }

  @Test
  void everyFailureReachesTheCallerAsPricingClientException() {
    // Each call meets a different failure: an unknown reference and an unknown company give 404, a
    // request missing its destination gives 400, and a wrong password gives 401.
    assertThatThrownBy(() -> pricingClientService.removePreOrder("PR-unknown"))
        .isInstanceOf(PricingClientException.class).hasMessageContaining("404");
    assertThatThrownBy(() -> pricingClientService.getVASCharges(Map.of(), 999L))
        .isInstanceOf(PricingClientException.class).hasMessageContaining("404");
    assertThatThrownBy(() -> pricingClientService.getPrice(PriceRequestDto.builder().origin(MUMBAI).build()))
        .isInstanceOf(PricingClientException.class).hasMessageContaining("400");
    // Changes the stored credentials for the rest of this test only; the register call in
    // @BeforeEach restores them for the next test.
    pricingClientService.register(baseUrl, "oms", "wrong", "OMS");
    assertThatThrownBy(() -> pricingClientService.getPrice(route(MUMBAI, PUNE)))
        .isInstanceOf(PricingClientException.class).hasMessageContaining("401");
  }
}
