package com.dortavik.retail.management.host;

/** The interface of the host's report job; under the scheduler path, HostApplication is found through both types. */
public interface ReportJob {

  /**
   * The scan finds HostApplication both as itself and through this interface, but there is still
   * only one bean name.
   */
  void report();
}
