/*
 * Gives each VAS charge attribute a numeric data type and a camel-case field name, and keeps a
 * static map for reverse lookup from field name to constant. Two attributes are DOUBLE and the
 * rest are INTEGER. Callers can go from a constant to its name and type through the getters, or
 * from a name string back to the constant through get.
 */
package com.dortavik.retail.pricing.engine.client.enums;

import java.util.HashMap;

public enum VASChargeAttributeEnum {
    CREDIT_PERIOD(DataType.INTEGER, "creditPeriod"),
    LOADING_CHARGE(DataType.INTEGER, "loadingCharge"),
    UNLOADING_CHARGE(DataType.INTEGER, "unloadingCharge"),
    TOLERANCE_TIME(DataType.INTEGER, "toleranceTime"),
    DETENTION_CHARGE(DataType.INTEGER, "detentionCharge"),
    TOLERANCE_BAND_PERCENT(DataType.INTEGER, "toleranceBandPercent"),
    FUEL_COMPONENT_PERCENT(DataType.INTEGER, "fuelComponentPercent"),
    FUEL_RATE(DataType.DOUBLE, "fuelRate"),
    OVERLOADING_FACTOR(DataType.DOUBLE, "overloadingFactor"),
    CANCELLATION_CHARGE(DataType.INTEGER, "cancellationCharge"),
    DOCUMENT_HANDLING_CHARGE(DataType.INTEGER, "documentHandlingCharge"),
    WEIGHBRIDGE_CHARGE(DataType.INTEGER, "weighbridgeCharge"),
    TRACKING_CHARGE(DataType.INTEGER, "trackingCharge"),
    TARPAULIN_CHARGE(DataType.INTEGER, "tarpaulinCharge"),
    PICKUP_DELIVERY_CHARGE(DataType.INTEGER, "pickupDeliveryCharge"),
    PICKUP_DELIVERY_CHARGE_NO_ENTRY(DataType.INTEGER, "pickupDeliveryChargeNoEntry"),
    VEHICLE_WASHING_CHARGE(DataType.INTEGER, "vehicleWashingCharge"),
    LATE_BALANCE_TOLERANCE_TIME(DataType.INTEGER, "lateBalanceToleranceTime"),
    LATE_BALANCE_CHARGE_PER_DAY(DataType.INTEGER, "lateBalanceChargePerDay"),
    LATE_BALANCE_CHARGE_MAX_AMOUNT(DataType.INTEGER, "lateBalanceChargeMaxAmount");

    private DataType datatype;
    private String field;

    /**
     * Keyed by each constant's field string, so each of the twenty names maps to exactly one
     * constant.
     */
    private static HashMap<String, VASChargeAttributeEnum> enumMap;

    static{
        // Filled here rather than in the constructor because enum constants are built before
        // static fields are initialized, so values() is complete at this point.
        enumMap = new HashMap<>();
        for(VASChargeAttributeEnum vasChargeAttributeEnum : values()){
            enumMap.put(vasChargeAttributeEnum.field, vasChargeAttributeEnum);
        }
    }

    VASChargeAttributeEnum(DataType datatype, String field){
        this.datatype = datatype;
        this.field = field;
    }

    /**
     * Exact, case-sensitive match: get("fuelRate") returns FUEL_RATE, while "FuelRate", an unknown
     * name or null returns null.
     */
    public static VASChargeAttributeEnum get(String field){
        return enumMap.get(field);
    }

    public DataType getDatatype() {
        return datatype;
    }

    public String getField() {
        return field;
    }
}
