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
  public void register(String url, String user, String password,
      String source) {
    // do nothing in dummy implementation
  }

  @Override
  public PriceResponseDto getPrice(PriceRequestDto priceRequestDto) {
    return null;
  }

  @Override
  public BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto) {
    return null;
  }
}
