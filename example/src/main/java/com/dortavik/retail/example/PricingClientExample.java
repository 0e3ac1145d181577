/*
 * Prices one route from command-line arguments. It registers a pricing client with the base URL,
 * user, password and source, then requests a price from origin to destination. It prints the
 * reference number, each section's distance and base price, and the total.
 */
package com.dortavik.retail.example;

import com.dortavik.retail.pricing.engine.client.PricingClientService;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.SectionPriceDto;
import com.dortavik.retail.pricing.engine.client.dto.TransitPointDto;
import com.dortavik.retail.pricing.engine.client.exception.PricingClientException;
import com.dortavik.retail.pricing.engine.client.impl.PricingClientServiceImpl;
import com.vyom.athena.base.service.TransportService;

/**
 * Prices a route. Arguments: baseUrl user password source originLatitude originLongitude
 * destinationLatitude destinationLongitude.
 */
public class PricingClientExample {

  /**
   * Needs at least eight arguments; fewer fail on array indexing, and non-numeric coordinates fail
   * in Double.valueOf.
   */
  public static void main(String[] args) throws PricingClientException {
    PricingClientService pricingClientService = new PricingClientServiceImpl(new TransportService());
    pricingClientService.register(args[0], args[1], args[2], args[3]);
    // Each TransitPointDto takes latitude then longitude, matching the argument order.
    PriceResponseDto price = pricingClientService.getPrice(PriceRequestDto.builder()
        .origin(new TransitPointDto(Double.valueOf(args[4]), Double.valueOf(args[5])))
        .destination(new TransitPointDto(Double.valueOf(args[6]), Double.valueOf(args[7])))
        .build());
    System.out.println("refNo: " + price.getRefNo());
    for (SectionPriceDto section : price.getSectionPriceDtos()) {
      // %.1f rounds the distance to one decimal, so 12.36 prints as 12.4.
      System.out.printf("section %d: %.1f km, base price %d%n",
          section.getSectionNumber(), section.getTotalDistance(), section.getBasePrice());
    }
    System.out.println("totalPrice: " + price.getTotalPrice());
  }
}
