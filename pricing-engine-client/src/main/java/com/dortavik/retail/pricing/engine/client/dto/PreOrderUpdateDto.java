/*
 * Carries a pre-order's reference plus either the order it became, given as an id or a metadata
 * id, or a drop reason.
 */
package com.dortavik.retail.pricing.engine.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class PreOrderUpdateDto {

    private String priceRefNo;
    private String orderId;
    private Long orderMetadataId;
    private String dropReason;

}
