package com.dortavik.retail.pricing.engine.client.impl;

import com.dortavik.retail.pricing.engine.client.PricingClientService;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;

import org.springframework.stereotype.Service;

@Service
public class PricingClientServiceImpl implements PricingClientService {

  @Override
  public PriceResponseDto getPrice(final PriceRequestDto priceRequestDto) {
    return null;
  }

  @Override
  public BatchPriceResponseDto getPrice(final BatchPriceRequestDto batchPriceRequestDto) {
    return null;
  }
}
