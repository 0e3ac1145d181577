/*
 * Pairs each rule constant with a camel-case field name string, which is set once by the
 * constructor and read through getFieldName.
 */
package com.dortavik.retail.pricing.engine.client.enums;

public enum RuleName {
    DETENTION_CHARGES("detentionCharges"),
    TARPAULIN_CHARGES("tarpaulinCharges"),
    MULTIPLE_PICKUP_AND_DELIVERY_CHARGE("multiPickupDeliveryCharge");
    private String fieldName;
    RuleName(final String fieldName){
        this.fieldName = fieldName;
    }

    public String getFieldName(){
        return fieldName;
    }
}
