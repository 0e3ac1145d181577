/*
 * Returns a description text for user role types as a map keyed by the role enum.
 */
package com.dortavik.retail.pricing.engine.client.dto.nfi;

import com.dortavik.retail.pricing.engine.client.enums.nfi.UserRoleType;
import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UserRoleTypeResponseDto extends BaseResponseDTO {

  /**
   * Lombok generates the accessors; the map stays null unless a builder, constructor or setter
   * supplies it.
   */
  @Getter
  @Setter
  private Map<UserRoleType, String> userRoleTypeDescriptionMap;

}
