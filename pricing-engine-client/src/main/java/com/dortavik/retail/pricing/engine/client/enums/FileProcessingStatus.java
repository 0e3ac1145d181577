/*
 * Defines three constants: one in-progress state and two finished outcomes.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum FileProcessingStatus {
  IN_PROGRESS,
  SUCCESS,
  FAIL
}
