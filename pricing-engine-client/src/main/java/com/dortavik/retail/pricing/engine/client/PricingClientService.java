/*
 * Declares the pricing client's operations: a register call that takes a base URL, a user, a
 * password and a source, and then calls for a single price, a batch price, pre-order removal,
 * adding a drop reason and fetching VAS charges. Each call except register declares
 * PricingClientException for failures.
 */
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

    /**
     * Takes connection details and credentials as plain strings; it returns nothing and declares
     * no checked exception.
     */
    void register(String baseUrl, String user, String password, String source);

    // get price for single section/origin - destination
    PriceResponseDto getPrice(PriceRequestDto priceRequestDto) throws PricingClientException;

    /**
     * Same as the single-argument getPrice, with an added request-source value passed alongside
     * the request.
     */
    PriceResponseDto getPrice(PriceRequestDto priceRequestDto, RequestSourceEnum requestSource)
        throws PricingClientException;

    BaseResponseDTO removePreOrder(PreOrderUpdateDto preOrderUpdateDto) throws PricingClientException;

    /**
     * Overload of removePreOrder that takes only a price reference number instead of a full
     * PreOrderUpdateDto.
     */
    BaseResponseDTO removePreOrder(String priceRefNo) throws PricingClientException;

    BaseResponseDTO addDropReason(PreOrderUpdateDto preOrderUpdateDto) throws PricingClientException;

    // get price for batch
    BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto) throws PricingClientException;

    /**
     * The request parameters are an untyped map, so key names and value types are not checked at
     * compile time.
     */
    VASChargesResponseDto getVASCharges(Map<String, Object> vasChargesRequestParams, Long companyId) throws PricingClientException;
}
