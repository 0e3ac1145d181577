/*
 * Defines two constant values, INDUSTRIAL and GREEN, carrying no extra data.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum BusinessType {
  INDUSTRIAL, GREEN
}
