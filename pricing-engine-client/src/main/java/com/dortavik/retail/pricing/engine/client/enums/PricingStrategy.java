/*
 * Lists two constants, YIELD_METRIC and LANE_PRICING, without fields or methods.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum PricingStrategy {
  YIELD_METRIC, LANE_PRICING
}
