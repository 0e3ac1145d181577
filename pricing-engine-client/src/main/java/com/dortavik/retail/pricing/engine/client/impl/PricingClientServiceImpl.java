/*
 * Implements the pricing client by building a URL from the registered base address, the /api
 * prefix and an endpoint path, then handing the body or query map, a fresh credential header map,
 * the response class and INITIALS to the injected transport service. register stores the shared
 * connection settings in mutable fields, so it must run before any request. Each
 * TransportException is rethrown as a PricingClientException carrying the same message and the
 * original as cause.
 */
package com.dortavik.retail.pricing.engine.client.impl;

import com.dortavik.retail.pricing.engine.client.PricingClientService;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PreOrderUpdateDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.VASChargesResponseDto;
import com.dortavik.retail.pricing.engine.client.exception.PricingClientException;
import com.vyom.athena.base.dto.BaseResponseDTO;
import com.vyom.athena.base.enums.RequestSourceEnum;
import com.vyom.athena.base.exception.TransportException;
import com.vyom.athena.base.service.TransportService;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class PricingClientServiceImpl implements PricingClientService {

  /**
   * Set once by the constructor; every request in this class goes through it.
   */
  private final TransportService transportService;
  private static final String OMS_AU = "oms_au";
  private static final String OMS_AP = "oms_ap";
  private static final String OMS_S = "oms_s";

  /**
   * Passed as the last argument of every transport call, unchanged.
   */
  private static final String INITIALS = "api.pricing.engine.";

  private static final String BASE_URL_PREFIX = "/api";

  /**
   * Header key for the caller's request source, added only by the two-argument getPrice.
   */
  public static final String REQUEST_SOURCE = "s";
  public static final String PRICE_REF_NO= "priceRefNo";

  /**
   * Null until register runs; string concatenation then yields a URL beginning with "null", for
   * example "null/api/pricing/demand".
   */
  private String baseUrl;

  private String user;

  private String password;

  private String source;

  /**
   * Replaces all four settings; later calls see them because URLs and headers are built per
   * request.
   */
  @Override
  public void register(String url, String user, String password, String source) {
    this.baseUrl = url;
    this.user = user;
    this.password = password;
    this.source = source;
  }

  @Override
  public PriceResponseDto getPrice(PriceRequestDto priceRequestDto) throws PricingClientException{
    String url = baseUrl + BASE_URL_PREFIX + "/pricing/demand";
    try {
      return transportService.executePost(url, priceRequestDto, getHeaders(),
          PriceResponseDto.class, INITIALS);
    } catch (TransportException e) {
      // Only TransportException is wrapped here; other runtime exceptions from the transport pass
      // through unchanged.
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  @Override
  public PriceResponseDto getPrice(PriceRequestDto priceRequestDto,
      RequestSourceEnum requestSourceEnum) throws PricingClientException {
    String url = baseUrl + BASE_URL_PREFIX + "/pricing/demand";
    Map<String, String> headers = getHeaders();
    // getHeaders returns a new map, so this header reaches only this request; a null
    // requestSourceEnum throws NullPointerException before anything is sent.
    headers.put(REQUEST_SOURCE, requestSourceEnum.name());
    try {
      return transportService.executePost(url, priceRequestDto, headers,
          PriceResponseDto.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  @Override
  public BaseResponseDTO removePreOrder(PreOrderUpdateDto preOrderUpdateDto) throws PricingClientException{
    String url = baseUrl + BASE_URL_PREFIX + "/pre-order/convert";
    try {
      return transportService.executePut(url, preOrderUpdateDto, getHeaders(),
          BaseResponseDTO.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  @Override
  public BaseResponseDTO removePreOrder(final String priceRefNo) throws PricingClientException {
    // The reference number travels as the request body; the path stays fixed.
    String url = baseUrl + BASE_URL_PREFIX + "/pre-order/";
    try {
      return transportService.executePut(url, priceRefNo, getHeaders(), BaseResponseDTO.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  @Override
  public BaseResponseDTO addDropReason(PreOrderUpdateDto preOrderUpdateDto) throws PricingClientException{
    String url = baseUrl + BASE_URL_PREFIX + "/pre-order/drop/reason";
    try {
      return transportService.executePut(url, preOrderUpdateDto, getHeaders(),
          BaseResponseDTO.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  @Override
  public BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto)
      throws PricingClientException {
    String url = baseUrl + BASE_URL_PREFIX + "/pricing/demand/batch";
    try {
      return transportService.executePost(url, batchPriceRequestDto, getHeaders(),
          BatchPriceResponseDto.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  /***
   * This API returns all VAS charges company id specific
   * @param vasChargesRequestParams
   * @param companyId
   * @return VASChargesResponseDto consisting all the VASChargesDto
   * @throws PricingClientException
   */
  @Override
  public VASChargesResponseDto getVASCharges(Map<String, Object> vasChargesRequestParams, Long companyId) throws PricingClientException {
    // companyId is appended as text: 42 gives "/api/price/vas/42", null gives
    // "/api/price/vas/null".
    String url = baseUrl + BASE_URL_PREFIX + "/price/vas/" + companyId;
    Map<String, String> queryParams = new HashMap<>();
    // Each value becomes its String.valueOf form, so 12.5 becomes "12.5" and null becomes "null";
    // a null map throws NullPointerException.
    vasChargesRequestParams.forEach((k,v) -> queryParams.put(k, String.valueOf(v)));
    try {
      return transportService.executeGet(url, queryParams, getHeaders(), VASChargesResponseDto.class, INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e.getMessage(), e);
    }
  }

  // Credentials set via register(), sent as headers with every request.
  private Map<String, String> getHeaders() {
    // A new map per call, so extra headers never leak between requests; unset fields are stored as
    // null values.
    Map<String, String> headers = new HashMap<>();
    headers.put(OMS_AU, this.user);
    headers.put(OMS_AP, this.password);
    headers.put(OMS_S, this.source);
    return headers;
  }

  /**
   * Constructor injection fills the final field; URL and credentials still need register.
   */
  @Autowired
  public PricingClientServiceImpl(final TransportService transportService) {
    this.transportService = transportService;
  }
}
