package com.dortavik.retail.management.host;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.scheduling.annotation.Scheduled;

/** An app that takes the management library, as a host would. */
@SpringBootApplication
public class HostApplication implements ReportJob {

  /**
   * The tests use this id, so it must match the listener container id.
   */
  @JmsListener(id = "ordersListener", destination = "orders")
  public void onOrder(String order) {
  }

  /**
   * This job gives the tests a scheduled task whose target is this bean; it runs every 60000 ms,
   * which is one minute.
   */
  @Override
  @Scheduled(fixedRate = 60000)
  public void report() {
  }
}
