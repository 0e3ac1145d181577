/*
 * Request payload carrying a phone number and a UserRoleType, extending the shared BaseRequestDTO,
 * for an NFI user survey call.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.dortavik.retail.pricing.engine.client.enums.nfi.UserRoleType;
import com.vyom.athena.base.dto.BaseRequestDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class NfiUserSurveyRequestDto extends BaseRequestDTO {
  private String phoneNumber;
  private UserRoleType userRoleType;
}
