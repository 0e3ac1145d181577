/*
 * Lists two field names: the freight index and the average fuel rate.
 */
package com.dortavik.retail.pricing.engine.client.enums.nfi;

public enum FreightIndexDataField {

  FREIGHT_INDEX,
  AVG_FUEL_RATE
}
