/*
 * Reads and writes listener ownership as rows of listener_id to owner_branch through JdbcTemplate,
 * keeping no state of its own; the bean is created only when
 * dortavik-retail-management.listener.enabled is true.
 */
package com.dortavik.retail.management.listener;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/** Listener ownership in the table listener_config (schema.sql), shared by every instance of the app. */
@Repository
@ConditionalOnProperty(
    value = "dortavik-retail-management.listener.enabled",
    havingValue = "true")
public class JdbcListenerConfigRepo implements ListenerConfigRepo {

  private final JdbcTemplate jdbcTemplate;

  @Override
  public Optional<String> getOwner(String listenerId) {
    // Gives the first matching owner, or empty when no row exists, because queryForList returns an
    // empty list on zero rows instead of throwing.
    return jdbcTemplate
        .queryForList("SELECT owner_branch FROM listener_config WHERE listener_id = ?", String.class, listenerId)
        .stream()
        .findFirst();
  }

  @Override
  public void saveOwner(String listenerId, String owner) {
    // An update count of 0 means there is no row for this id yet, so the insert creates one; an
    // existing row is overwritten, not duplicated.
    if (jdbcTemplate.update(
        "UPDATE listener_config SET owner_branch = ? WHERE listener_id = ?", owner, listenerId) == 0) {
      jdbcTemplate.update(
          "INSERT INTO listener_config (listener_id, owner_branch) VALUES (?, ?)", listenerId, owner);
    }
  }

  @Override
  public void removeOwner(String listenerId) {
    jdbcTemplate.update("DELETE FROM listener_config WHERE listener_id = ?", listenerId);
  }

  @Override
  public Map<String, String> getAllOwnerships() {
    Map<String, String> ownerships = new HashMap<>();
    // Builds a new HashMap on each call, filled row by row; an empty table gives an empty map.
    jdbcTemplate.query("SELECT listener_id, owner_branch FROM listener_config",
        row -> {
          ownerships.put(row.getString("listener_id"), row.getString("owner_branch"));
        });
    return ownerships;
  }

  public JdbcListenerConfigRepo(final JdbcTemplate jdbcTemplate) {
    this.jdbcTemplate = jdbcTemplate;
  }
}
