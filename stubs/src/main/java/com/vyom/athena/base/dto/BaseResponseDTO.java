// Stand-in for the maker's base library (com.vyom.athena.base), which no registry serves.
package com.vyom.athena.base.dto;

import lombok.Getter;
import lombok.Setter;

/** What the server said of a call: a status and a message. */
@Getter
@Setter
public class BaseResponseDTO {
  private String status;
  private String message;
}
