/*
 * Checked exception that wraps a cause, so callers must catch or declare it.
 */
package com.dortavik.retail.pricing.engine.client.exception;

public class PricingClientException extends Exception {

  public PricingClientException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * The detail message becomes the cause's toString, or null when the cause is null.
   */
  public PricingClientException(Throwable cause) {
    super(cause);
  }
}
