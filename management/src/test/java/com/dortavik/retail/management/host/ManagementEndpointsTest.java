/*
 * Boots the host application on a random port with listener and scheduler management turned on and
 * the listeners and schedulers actuator endpoints exposed. It then drives those endpoints over
 * HTTP and checks three things: the ownership table, the ordersListener JMS container and the
 * scheduled tasks. Ownerships are cleared before each test through the same repository the
 * endpoints use, so every test starts from an empty table. The scheduler tests rely on the
 * scheduler path pointing at this test package.
 */
package com.dortavik.retail.management.host;

import static org.assertj.core.api.Assertions.assertThat;

import com.dortavik.retail.management.listener.ListenerConfigRepo;
import com.dortavik.retail.management.listener.ListenersEndpoint;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jms.config.JmsListenerEndpointRegistry;
import org.springframework.jms.listener.MessageListenerContainer;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.test.context.ActiveProfiles;

/**
 * git.branch=main is the branch that the endpoint messages below name as this instance's own.
 */
@SpringBootTest(
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = {
        "git.branch=main",
        "dortavik-retail-management.listener.enabled=true",
        "dortavik-retail-management.listener.status-sync-rate=PT1H",
        "dortavik-retail-management.scheduler.enabled=true",
        "dortavik-retail-management.scheduler.path=com.dortavik.retail.management.host",
        "management.endpoints.web.exposure.include=listeners,schedulers"
    })
@ActiveProfiles("local")
class ManagementEndpointsTest {

  private static final String LISTENER = "ordersListener";

  @Autowired
  private TestRestTemplate restTemplate;
  @Autowired
  private ListenerConfigRepo listenerConfigRepo;
  @Autowired
  private ListenersEndpoint listenersEndpoint;
  @Autowired
  private JmsListenerEndpointRegistry jmsListenerEndpointRegistry;
  @Autowired
  private ScheduledAnnotationBeanPostProcessor scheduledAnnotationBeanPostProcessor;
  @Autowired
  private HostApplication hostApplication;

  @BeforeEach
  void freeEveryListener() {
    // Deletes every row so that an owner saved by an earlier test cannot change who owns
    // ordersListener here.
    listenerConfigRepo.getAllOwnerships().keySet().forEach(listenerConfigRepo::removeOwner);
  }

  // Sends an empty request typed as JSON to /actuator/<path> and reads the reply body as a Map, so
  // tests compare fields such as message and statuses directly; TestRestTemplate returns error
  // bodies rather than throwing.
  private Map<?, ?> call(HttpMethod method, String path) {
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    return restTemplate.exchange("/actuator/" + path, method, new HttpEntity<>(headers), Map.class).getBody();
  }

  private MessageListenerContainer container() {
    return jmsListenerEndpointRegistry.getListenerContainer(LISTENER);
  }

  @Test
  void listenerStatusesShowTheOwner() {
    listenerConfigRepo.saveOwner(LISTENER, "feature-x");

    // The statuses list holds one entry per listener, here only ordersListener, with the owner
    // read from the table.
    assertThat(call(HttpMethod.GET, "listeners").get("statuses"))
        .isEqualTo(List.of(Map.of("id", LISTENER, "status", "ENABLED", "owner", "feature-x")));
  }

  @Test
  void owningAListenerRecordsThisBranchAndStartsIt() {
    // Stopping the container first lets the isRunning check below show that owning started it.
    container().stop();

    assertThat(call(HttpMethod.POST, "listeners/" + LISTENER).get("message"))
        .isEqualTo("Branch 'main' now owns the listener 'ordersListener'");
    assertThat(listenerConfigRepo.getOwner(LISTENER)).contains("main");
    assertThat(container().isRunning()).isTrue();
  }

  @Test
  void owningIsRefusedWhenAnotherBranchOwnsItOrTheIdIsUnknown() {
    listenerConfigRepo.saveOwner(LISTENER, "feature-x");

    assertThat(call(HttpMethod.POST, "listeners/" + LISTENER).get("message"))
        .isEqualTo("Some other branch 'feature-x' owns the listener 'ordersListener'");
    // An id with no registered container is refused and leaves no row behind.
    assertThat(call(HttpMethod.POST, "listeners/unknown").get("message"))
        .isEqualTo("Failed to own listener 'unknown'. ID seems to be invalid.");
    assertThat(listenerConfigRepo.getOwner(LISTENER)).contains("feature-x");
    assertThat(listenerConfigRepo.getOwner("unknown")).isEmpty();
  }

  @Test
  void disowningFreesOnlyAListenerThisBranchOwns() {
    listenerConfigRepo.saveOwner(LISTENER, "feature-x");
    // Disowning is refused while another branch owns the listener; only once the row names main
    // does DELETE remove it.
    assertThat(call(HttpMethod.DELETE, "listeners/" + LISTENER).get("message"))
        .isEqualTo("Cannot disown listener 'ordersListener' owned by 'feature-x'");

    listenerConfigRepo.saveOwner(LISTENER, "main");
    assertThat(call(HttpMethod.DELETE, "listeners/" + LISTENER).get("message"))
        .isEqualTo("Listener 'ordersListener' is free now");
    assertThat(listenerConfigRepo.getOwner(LISTENER)).isEmpty();
  }

  @Test
  void disowningAllFreesEveryListenerOfThisBranch() {
    listenerConfigRepo.saveOwner(LISTENER, "main");
    listenerConfigRepo.saveOwner("invoicesListener", "feature-x");

    // DELETE without an id frees only the rows owned by main; the feature-x row survives even
    // though no container has that id here.
    assertThat(call(HttpMethod.DELETE, "listeners").get("message")).isEqualTo("Listeners [ordersListener] are free now");
    assertThat(listenerConfigRepo.getAllOwnerships()).isEqualTo(Map.of("invoicesListener", "feature-x"));
  }

  @Test
  void syncStopsAListenerAnotherBranchOwnsAndStartsAFreeOne() {
    listenerConfigRepo.saveOwner(LISTENER, "feature-x");
    // Calls the sync directly; a row naming another branch stops the container, and once the row
    // is gone the sync starts it again.
    listenersEndpoint.syncListenersFromConfig();
    assertThat(container().isRunning()).isFalse();

    listenerConfigRepo.removeOwner(LISTENER);
    listenersEndpoint.syncListenersFromConfig();
    assertThat(container().isRunning()).isTrue();
  }

  private boolean hostJobsScheduled() {
    // True when any scheduled task runs a method on the HostApplication bean; the cast holds for
    // tasks registered from @Scheduled methods, whose runnable is a ScheduledMethodRunnable.
    return scheduledAnnotationBeanPostProcessor.getScheduledTasks().stream()
        .anyMatch(task -> ((ScheduledMethodRunnable) task.getTask().getRunnable()).getTarget() == hostApplication);
  }

  @Test
  void schedulerStatusesListTheBeansUnderThePath() {
    // Beans under the scheduler path are keyed by bean name; the exact-map check shows
    // HostApplication appears once even though it is also a ReportJob.
    assertThat(call(HttpMethod.GET, "schedulers").get("statuses")).isEqualTo(Map.of("hostApplication", "ENABLED"));
  }

  @Test
  void disablingAndEnablingASchedulerStopsAndRestartsItsJobs() {
    // Each call is made twice, so the second must give the already-disabled or already-enabled
    // message.
    assertThat(call(HttpMethod.DELETE, "schedulers/hostApplication").get("message"))
        .isEqualTo("Disabled scheduled jobs defined in bean hostApplication");
    assertThat(hostJobsScheduled()).isFalse();
    assertThat(call(HttpMethod.DELETE, "schedulers/hostApplication").get("message"))
        .isEqualTo("Scheduler bean: hostApplication is already disabled");

    assertThat(call(HttpMethod.POST, "schedulers/hostApplication").get("message"))
        .isEqualTo("Enabled scheduled jobs defined in bean hostApplication");
    assertThat(hostJobsScheduled()).isTrue();
    assertThat(call(HttpMethod.POST, "schedulers/hostApplication").get("message"))
        .isEqualTo("Scheduler bean: hostApplication is already enabled");
  }

  @Test
  void anUnknownSchedulerBeanIsRefused() {
    assertThat(call(HttpMethod.DELETE, "schedulers/ghost").get("message"))
        .isEqualTo("Scheduler Bean not found with name ghost");
  }
}
