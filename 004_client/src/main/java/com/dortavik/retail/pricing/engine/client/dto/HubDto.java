package com.dortavik.retail.pricing.engine.client.dto;

import javax.validation.constraints.NotNull;

public class HubDto {

  @NotNull
  private Long id;

  private String hubCode;

  private String city;

  private Double latitude;

  private Double longitude;
}
