package com.dortavik.retail.pricing.engine.client.dto;

public class SectionPriceDto {

  private int sectionNumber;

  private TransitPointDto start;

  private TransitPointDto end;

  private HubDto startHub;

  private HubDto endHub;

  private Integer basePrice;

  private Integer startDryRunDistance;

  private Integer startDryRunPrice;

  private Integer endDryRunDistance; //destination

  private Integer endDryRunPrice;

  public int getSectionNumber() {
    return sectionNumber;
  }

  public TransitPointDto getStart() {
    return start;
  }

  public TransitPointDto getEnd() {
    return end;
  }

  public HubDto getStartHub() {
    return startHub;
  }

  public HubDto getEndHub() {
    return endHub;
  }

  public Integer getBasePrice() {
    return basePrice;
  }

  public Integer getStartDryRunDistance() {
    return startDryRunDistance;
  }

  public Integer getStartDryRunPrice() {
    return startDryRunPrice;
  }

  public Integer getEndDryRunDistance() {
    return endDryRunDistance;
  }

  public Integer getEndDryRunPrice() {
    return endDryRunPrice;
  }

  public void setSectionNumber(final int sectionNumber) {
    this.sectionNumber = sectionNumber;
  }

  public void setStart(final TransitPointDto start) {
    this.start = start;
  }

  public void setEnd(final TransitPointDto end) {
    this.end = end;
  }

  public void setStartHub(final HubDto startHub) {
    this.startHub = startHub;
  }

  public void setEndHub(final HubDto endHub) {
    this.endHub = endHub;
  }

  public void setBasePrice(final Integer basePrice) {
    this.basePrice = basePrice;
  }

  public void setStartDryRunDistance(final Integer startDryRunDistance) {
    this.startDryRunDistance = startDryRunDistance;
  }

  public void setStartDryRunPrice(final Integer startDryRunPrice) {
    this.startDryRunPrice = startDryRunPrice;
  }

  public void setEndDryRunDistance(final Integer endDryRunDistance) {
    this.endDryRunDistance = endDryRunDistance;
  }

  public void setEndDryRunPrice(final Integer endDryRunPrice) {
    this.endDryRunPrice = endDryRunPrice;
  }
}
