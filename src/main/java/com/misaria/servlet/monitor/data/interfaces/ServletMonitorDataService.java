/*
 * Declares the shared monitor counters: request and session counts that callers raise and lower,
 * and a max thread count set directly.
 */
package com.misaria.servlet.monitor.data.interfaces;

public interface ServletMonitorDataService {
    Long getActiveRequestsCount();

    void incrementActiveRequestsCount();

    void decrementActiveRequestsCount();

    Long getActiveSessionsCount();

    void incrementActiveSessionsCount();

    void decrementActiveSessionsCount();

    Long getMaxThreadsCount();

    void setMaxThreadsCount(Long maxThreadsCount);
}
