package com.dortavik.retail.pricing.engine.client.impl;

import com.dortavik.retail.pricing.engine.client.PricingClientService;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.BatchPriceResponseDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceRequestDto;
import com.dortavik.retail.pricing.engine.client.dto.PriceResponseDto;
import com.dortavik.retail.pricing.engine.client.exception.PricingClientException;
import com.vyom.athena.base.exception.TransportException;
import com.vyom.athena.base.service.TransportService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PricingClientServiceImpl implements PricingClientService {

  private static final Logger log =
      LoggerFactory.getLogger(PricingClientServiceImpl.class);

  private final TransportService transportService;

  private static final String OMS_AU = "oms_au";
  private static final String OMS_AP = "oms_ap";
  private static final String OMS_S = "oms_s";
  private static final String INITIALS = "api.pricing.engine.";

  private static final String BASE_URL_PREFIX = "/api";

  private String baseUrl;
  private String user;
  private String password;
  private String source;


  @Override
  public void register(String url, String user, String password, String source) {

    this.baseUrl = url;
    this.user = user;
    this.password = password;
    this.source = source;

  }

  @Override
  public PriceResponseDto getPrice(PriceRequestDto priceRequestDto) throws PricingClientException {

    String url = baseUrl + BASE_URL_PREFIX + "";

    try {
      return transportService
          .executePost(url, priceRequestDto, getHeaders(), PriceResponseDto.class,
              INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e);
    }

  }

  @Override
  public BatchPriceResponseDto getPrice(BatchPriceRequestDto batchPriceRequestDto)
      throws PricingClientException {
    String url = baseUrl + BASE_URL_PREFIX + "";
    try {
      return transportService
          .executePost(url, batchPriceRequestDto, getHeaders(), BatchPriceResponseDto.class,
              INITIALS);
    } catch (TransportException e) {
      throw new PricingClientException(e);
    }
  }


  // Credentials set via register(), sent as headers with every request.
  private Map<String, String> getHeaders() {

    Map<String, String> map = new HashMap<>();

    map.put(OMS_AU, user);
    map.put(OMS_AP, password);
    map.put(OMS_S, source);

    return map;
  }


  @Autowired
  public PricingClientServiceImpl(final TransportService transportService) {
    this.transportService = transportService;
  }


}
