/*
 * Enumerates user role types, each holding a fixed readable description passed to its constructor
 * and read back through getDescription.
 */
package com.dortavik.retail.pricing.engine.client.enums.nfi;

public enum UserRoleType {
  DEMAND("Transport contractor"),
  SUPPLY("Fleet owner"),
  CORPORATE_DEMAND("Corporate customer looking to ship goods"),
  BROKER("Freight broker/agent"),
  ACADEMIC("Teacher/student"),
  CONSULTANT("Consultant/advisor"),
  RESEARCH("Researcher/analyst/writer/journalist");

  private final String description;

  public String getDescription() {
    return this.description;
  }

  /**
   * Enum constructors are implicitly private, so only the constants above exist.
   */
  UserRoleType(final String description) {
    this.description = description;
  }
}
