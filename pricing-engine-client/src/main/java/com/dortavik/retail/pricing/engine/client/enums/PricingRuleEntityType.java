/*
 * Enumerates entity types for pricing rules; VAS is the only constant.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum PricingRuleEntityType {
    VAS;
}
