package com.dortavik.retail.pricing.engine.client;

import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;

public interface PricingClientService {

  // get price for single section/origin - destination
  PriceResponseDto getPrice (PriceRequestDto priceRequestDto);


 // get price for batch
  BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto);

}
