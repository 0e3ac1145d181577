/*
 * Exposes an actuator endpoint that switches the @Scheduled methods of selected beans off and on
 * at runtime. Once the application is ready, init scans the package named by the scheduler.path
 * property, collects the bean names of every type found, and marks each one ENABLED. That map is
 * the only record of which beans are on or off. Disabling has ScheduledAnnotationBeanPostProcessor
 * cancel the bean's scheduled tasks as if the bean were being destroyed. Enabling runs its
 * post-initialization step again so the tasks are registered anew.
 */
package com.dortavik.retail.management.scheduling;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.ToString;
import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.endpoint.annotation.DeleteOperation;
import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;
import org.springframework.boot.actuate.endpoint.annotation.Selector;
import org.springframework.boot.actuate.endpoint.annotation.WriteOperation;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Profile;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
@Endpoint(id = "schedulers")
@Profile({"dev", "local", "stg"})
@ConditionalOnProperty(
    value = "dortavik-retail-management.scheduler.enabled",
    havingValue = "true")
public class SchedulersEndpoint {

  private static final Logger log = LoggerFactory.getLogger(SchedulersEndpoint.class);
  private final ApplicationContext applicationContext;
  private final ScheduledAnnotationBeanPostProcessor scheduledAnnotationBeanPostProcessor;
  // Empty until init runs, so before the application is ready every enable or disable call answers
  // "not found".
  private Map<String, SchedulerStatus> schedulerStatuses = Collections.emptyMap();

  @Value("${dortavik-retail-management.scheduler.path}")
  private String schedulerPath;

  @EventListener(ApplicationReadyEvent.class)
  public void init() {
    // SubTypesScanner(false) keeps Object as a recorded supertype, so getSubTypesOf(Object.class)
    // returns every class found under the package.
    Reflections reflections = new Reflections(schedulerPath, new SubTypesScanner(false));
    // A scanned type can match no bean names or several, so the names are flattened into one
    // stream.
    schedulerStatuses =
        reflections
            .getSubTypesOf(Object.class)
            .stream()
            .map(applicationContext::getBeanNamesForType)
            .flatMap(Stream::of)
            .distinct()
            .collect(Collectors.toMap(Function.identity(), beanName -> SchedulerStatus.ENABLED));
  }

  @ReadOperation
  public SchedulerStatusResponse getSchedulerStatus() {
    return new SchedulerStatusResponse(schedulerStatuses);
  }

  @DeleteOperation
  public SchedulerStatusResponse disableScheduler(@Selector String beanName) {

    // The name must have come from the scan and still be a bean in the context; either check
    // failing gives the same "not found" reply.
    if (!schedulerStatuses.containsKey(beanName) || !applicationContext.containsBean(beanName)) {
      return new SchedulerStatusResponse("Scheduler Bean not found with name " + beanName);
    }
    if (schedulerStatuses.get(beanName) == SchedulerStatus.ENABLED) {
      Object bean = applicationContext.getBean(beanName);
      // This cancels the scheduled tasks tied to this bean while the bean itself stays in the
      // context.
      scheduledAnnotationBeanPostProcessor.postProcessBeforeDestruction(bean, beanName);
      schedulerStatuses.put(beanName, SchedulerStatus.DISABLED);
      return new SchedulerStatusResponse(
          "Disabled scheduled jobs defined in bean " + beanName, schedulerStatuses);
    } else {
      return new SchedulerStatusResponse("Scheduler bean: " + beanName + " is already disabled");
    }
  }

  @WriteOperation
  public SchedulerStatusResponse enableScheduler(@Selector String beanName) {
    if (!schedulerStatuses.containsKey(beanName) || !applicationContext.containsBean(beanName)) {
      return new SchedulerStatusResponse("Scheduler Bean not found with name " + beanName);
    }
    // Checking the status first keeps a second enable from running the registration again for a
    // bean whose tasks are already scheduled.
    if (schedulerStatuses.get(beanName) == SchedulerStatus.DISABLED) {
      Object bean = applicationContext.getBean(beanName);
      // Running the post-initialization step again finds the bean's @Scheduled methods and
      // schedules them again.
      scheduledAnnotationBeanPostProcessor.postProcessAfterInitialization(bean, beanName);
      schedulerStatuses.put(beanName, SchedulerStatus.ENABLED);
      return new SchedulerStatusResponse(
          "Enabled scheduled jobs defined in bean " + beanName, schedulerStatuses);
    } else {
      return new SchedulerStatusResponse("Scheduler bean: " + beanName + " is already enabled");
    }
  }

  public SchedulersEndpoint(
          final ApplicationContext applicationContext,
          final ScheduledAnnotationBeanPostProcessor scheduledAnnotationBeanPostProcessor) {
    this.applicationContext = applicationContext;
    this.scheduledAnnotationBeanPostProcessor = scheduledAnnotationBeanPostProcessor;
  }

  /**
   * And this class is used to hold all scheduler statuses.
   *
   */
  @Getter
  @ToString
  public static class SchedulerStatusResponse {
    private String message;
    private Map<String, SchedulerStatus> statuses;

    /**
     * A message-only reply leaves statuses null; the other constructors carry the full status map.
     */
    public SchedulerStatusResponse(String message) {
      this.message = message;
    }

    public SchedulerStatusResponse(Map<String, SchedulerStatus> statuses) {
      this.statuses = statuses;
    }

    public SchedulerStatusResponse(final String message, final Map<String, SchedulerStatus> statuses) {
      this.message = message;
      this.statuses = statuses;
    }
  }

  /** It holds enabled and disabled status of a scheduler bean. */
  public enum SchedulerStatus {
    ENABLED,
    DISABLED
  }
}
