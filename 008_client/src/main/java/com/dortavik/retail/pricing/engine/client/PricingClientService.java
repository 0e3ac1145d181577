package com.dortavik.retail.pricing.engine.client;

import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PreOrderUpdateDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.VASChargesResponseDto;
import com.dortavik.retail.pricing.engine.client.exception.PricingClientException;
import com.vyom.athena.base.dto.BaseResponseDTO;
import com.vyom.athena.base.enums.RequestSourceEnum;

import java.util.Map;

public interface PricingClientService {

    void register(String baseUrl, String user, String password, String source);

    PriceResponseDto getPrice(PriceRequestDto priceRequestDto) throws PricingClientException;

    PriceResponseDto getPrice(PriceRequestDto priceRequestDto, RequestSourceEnum requestSourceEnum) throws PricingClientException;

    BaseResponseDTO removePreOrder(PreOrderUpdateDto preOrderUpdateDto) throws PricingClientException;

    BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto) throws PricingClientException;

    VASChargesResponseDto getVASCharges(Map<String, Object> queryParams, Long companyId)
        throws PricingClientException;
}
