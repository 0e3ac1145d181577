/*
 * Lists the two numeric kinds a charge attribute's value can take.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum DataType {
    INTEGER,
    DOUBLE;
}
