/*
 * Exposes an actuator endpoint that lets a running branch claim, release and inspect JMS listener
 * containers. Ownership lives in ListenerConfigRepo, keyed by container id, and the owner value is
 * this instance's git.branch name. Claiming starts the container and then records the owner.
 * Releasing only deletes the record and leaves the container running. A scheduled sync reads all
 * ownerships, starts each container that is free or owned by this branch, and stops the rest, so a
 * container claimed elsewhere stops here within one sync period. The status read combines each
 * container's running state from the registry with its owner from the repo.
 */
package com.dortavik.retail.management.listener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.ToString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.endpoint.annotation.DeleteOperation;
import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;
import org.springframework.boot.actuate.endpoint.annotation.Selector;
import org.springframework.boot.actuate.endpoint.annotation.WriteOperation;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Profile;
import org.springframework.jms.config.JmsListenerEndpointRegistry;
import org.springframework.jms.listener.MessageListenerContainer;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Endpoint(id = "listeners")
@Profile({"dev", "local", "stg"})
@ConditionalOnProperty(
    value = "dortavik-retail-management.listener.enabled",
    havingValue = "true")
public class ListenersEndpoint {

  private static final Logger log = LoggerFactory.getLogger(ListenersEndpoint.class);
  private final ListenerConfigRepo listenerConfigRepo;
  private final JmsListenerEndpointRegistry jmsListenerEndpointRegistry;
  // Owner value this instance writes and treats as its own; two instances with the same branch
  // name count as the same owner.
  @Value("${git.branch}")
  private String branchName;

  @WriteOperation
  public ListenerStatusResponse own(@Selector String listenerId) {

    // A missing record becomes null, which listenerHasNoOwner treats as free.
    String currentOwner = listenerConfigRepo.getOwner(listenerId).orElse(null);

    // The claim goes ahead only if the listener is free or already owned by this branch; re-owning
    // your own listener just starts it if stopped and saves the same owner again.
    if (!listenerHasNoOwner(currentOwner) && !amIOwner(currentOwner)) {
      return new ListenerStatusResponse(
          String.format("Some other branch '%s' owns the listener '%s'", currentOwner, listenerId));
    }

    // The container is started before the owner is saved, so an id with no container never gets an
    // ownership record.
    boolean listenerEnabled = enableListener(listenerId);

    if (!listenerEnabled) {
      return new ListenerStatusResponse(
          String.format("Failed to own listener '%s'. ID seems to be invalid.", listenerId));
    }
    listenerConfigRepo.saveOwner(listenerId, branchName);

    return new ListenerStatusResponse(
        String.format("Branch '%s' now owns the listener '%s'", branchName, listenerId));
  }

  private boolean amIOwner(String currentOwner) {
    // Calling equals on branchName means a null owner gives false, so a free listener is never
    // reported as owned by this branch.
    return branchName.equals(currentOwner);
  }

  @DeleteOperation
  public ListenerStatusResponse disown(@Selector String listenerId) {

    String currentOwner = listenerConfigRepo.getOwner(listenerId).orElse(null);

    // A free listener also fails this check, so disowning it answers with owner 'null' and changes
    // nothing.
    if (!amIOwner(currentOwner)) {
      return new ListenerStatusResponse(
          String.format(
              "Cannot disown listener '%s' owned by '%s'", listenerId, currentOwner));
    }

    // Only the record is deleted; the container keeps running, and the next sync sees it as free
    // and leaves it started.
    listenerConfigRepo.removeOwner(listenerId);

    return new ListenerStatusResponse(String.format("Listener '%s' is free now", listenerId));
  }

  @DeleteOperation
  public ListenerStatusResponse disownAll() {

    Map<String, String> ownerMap = listenerConfigRepo.getAllOwnerships();

    List<String> disownedListeners = new ArrayList<>();

    // Only entries whose owner equals this branch are removed; the reply lists their ids, for
    // example "Listeners [] are free now" when none matched.
    ownerMap.forEach(
        (listenerId, owner) -> {
          if (amIOwner(owner)) {
            listenerConfigRepo.removeOwner(listenerId);
            disownedListeners.add(listenerId);
          }
        });

    return new ListenerStatusResponse(
            String.format("Listeners %s are free now", disownedListeners));
  }

  @ReadOperation
  public ListenerStatusResponse getStatuses() {
    // The reply covers only containers in the registry; an owner record for an id with no
    // container does not show up.
    Set<String> containerIds = jmsListenerEndpointRegistry.getListenerContainerIds();

    List<ListenerInfo> listenerStatuses = new ArrayList<>();
    Map<String, ListenerStatus> statuses =
        containerIds.stream()
            .collect(
                Collectors.toMap(
                    Function.identity(),
                    id ->
                        jmsListenerEndpointRegistry.getListenerContainer(id).isRunning()
                            ? ListenerStatus.ENABLED
                            : ListenerStatus.DISABLED));

    Map<String, String> ownerMap = listenerConfigRepo.getAllOwnerships();
    statuses.forEach(
        (containerId, status) ->
            listenerStatuses.add(new ListenerInfo(containerId, status, ownerMap.get(containerId))));

    return new ListenerStatusResponse(listenerStatuses);
  }

  private boolean enableListener(String containerId) {
    // Returns false only when the registry has no container for the id; a container that is
    // already running counts as success and is not restarted.
    MessageListenerContainer listenerContainer =
        jmsListenerEndpointRegistry.getListenerContainer(containerId);

    if (listenerContainer == null) {
      return false;
    }
    if (!listenerContainer.isRunning()) {
      listenerContainer.start();
    }
    return true;
  }

  private void disableListener(String containerId) {
    // Unknown ids and already stopped containers are skipped without notice.
    MessageListenerContainer listenerContainer =
        jmsListenerEndpointRegistry.getListenerContainer(containerId);

    if (listenerContainer != null && listenerContainer.isRunning()) {
      listenerContainer.stop();
    }
  }

  // Runs at the configured fixed rate, by default every five minutes (PT5M), and always applies
  // the repo's view, undoing any manual start or stop in between.
  @Scheduled(fixedRateString = "${dortavik-retail-management.listener.status-sync-rate:PT5M}")
  public void syncListenersFromConfig() {
    log.info("Syncing listener status from config in branch {}", branchName);

    Map<String, String> allOwnerships = listenerConfigRepo.getAllOwnerships();

    Set<String> listenerIds = jmsListenerEndpointRegistry.getListenerContainerIds();
    Set<String> enabledListeners = new HashSet<>();
    Set<String> disabledListeners = new HashSet<>();
    for (String listenerId : listenerIds) {
      String ownerBranch = allOwnerships.get(listenerId);
      // Example: with owners {a: this branch, b: another branch} and containers a, b and c,
      // containers a and c are started and b is stopped.
      if (listenerHasNoOwner(ownerBranch) || amIOwner(ownerBranch)) {
        enableListener(listenerId);
        enabledListeners.add(listenerId);
      } else {
        disableListener(listenerId);
        disabledListeners.add(listenerId);
      }
    }
    log.info("Enabled listeners {}", enabledListeners);
    log.info("Disabled listeners {}", disabledListeners);
    log.info("Done syncing listener status from config");
  }

  private boolean listenerHasNoOwner(String ownerBranch) {
    // Only a missing record counts as free; any stored owner value, even one matching no running
    // branch, blocks other branches.
    return ownerBranch == null;
  }

  // Spring injects both collaborators through this constructor; branchName is filled in afterwards
  // by field injection.
  public ListenersEndpoint(
          final ListenerConfigRepo listenerConfigRepo,
          final JmsListenerEndpointRegistry jmsListenerEndpointRegistry) {
    this.listenerConfigRepo = listenerConfigRepo;
    this.jmsListenerEndpointRegistry = jmsListenerEndpointRegistry;
  }

  /**
   * And this class is used to hold the overall status of listener which includes listener id,
   * listener status and owner branch for listener.
   */
  public static class ListenerInfo {
    private final String id;
    private final ListenerStatus status;
    /**
     * Null when no branch owns the listener.
     */
    private final String owner;

    public String getId() {
      return id;
    }

    public ListenerStatus getStatus() {
      return status;
    }

    public String getOwner() {
      return owner;
    }

    public ListenerInfo(final String id, final ListenerStatus status, final String owner) {
      this.id = id;
      this.status = status;
      this.owner = owner;
    }
  }

  /**
   * And this class is used to hold all listener's overall status.
   *
   */
  @Getter
  @ToString
  public static class ListenerStatusResponse {
    private String message;
    private List<ListenerInfo> statuses;

    /**
     * A message-only reply leaves statuses null, and a list-only reply leaves message null.
     */
    public ListenerStatusResponse(String message) {
      this.message = message;
    }

    public ListenerStatusResponse(List<ListenerInfo> statuses) {
      this.statuses = statuses;
    }

    public ListenerStatusResponse(final String message, final List<ListenerInfo> statuses) {
      this.message = message;
      this.statuses = statuses;
    }
  }

  /** It holds enabled and disabled status of a listener. */
  public enum ListenerStatus {
    ENABLED,
    DISABLED
  }
}
