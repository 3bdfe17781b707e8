/*
 * Stand-in for the reporting agent's interface: the agent is outside code that no registry serves.
 * It declares only the methods the agent calls to read the monitor's figures.
 */
package com.misaria.common.notifier.interfaces.springboot;

import java.util.Set;

public interface MisaRiaSpringBootNotifier {
    long getActiveThreads();

    long getActiveSessions();

    long getMaxAvailableThreads();

    Set<String> getRemotelyURLSet();
}
