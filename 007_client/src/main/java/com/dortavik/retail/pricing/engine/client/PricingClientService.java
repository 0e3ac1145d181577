package com.dortavik.retail.pricing.engine.client;

import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;

public interface PricingClientService {

  void register(final String pricingEngineUrl, final String pricingEngineUserId,
      final String pricingEngineUserName, final String appName);

  PriceResponseDto getPrice(final PriceRequestDto request);

  BatchPriceResponseDto getPrice(final BatchPriceRequestDto request);

}
