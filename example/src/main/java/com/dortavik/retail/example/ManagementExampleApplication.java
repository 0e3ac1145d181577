package com.dortavik.retail.example;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.scheduling.annotation.Scheduled;

/** A host of the management library: one JMS listener and one scheduled job for its endpoints to manage. */
@SpringBootApplication
public class ManagementExampleApplication {

  private static final Logger log = LoggerFactory.getLogger(ManagementExampleApplication.class);

  public static void main(String[] args) {
    SpringApplication.run(ManagementExampleApplication.class, args);
  }

  @JmsListener(id = "orderListener", destination = "example.orders")
  public void onOrder(String order) {
    log.info("Received order {}", order);
  }

  @Scheduled(fixedRate = 10000)
  public void report() {
    log.info("Scheduled report ran");
  }
}
