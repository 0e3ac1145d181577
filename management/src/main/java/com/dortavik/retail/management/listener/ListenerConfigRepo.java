/*
 * Records which owner string holds each listener id, with a single lookup, an insert, a removal
 * and a read of the whole map.
 */
package com.dortavik.retail.management.listener;

import java.util.Map;
import java.util.Optional;

public interface ListenerConfigRepo {

  Optional<String> getOwner(String listenerId);

  void saveOwner(String listenerId, String owner);

  void removeOwner(String listenerId);

  Map<String, String> getAllOwnerships();
}
