package com.dortavik.retail.management.host;

/** The host's report job by its interface: the scheduler path holds it beside HostApplication. */
public interface ReportJob {

  void report();
}
