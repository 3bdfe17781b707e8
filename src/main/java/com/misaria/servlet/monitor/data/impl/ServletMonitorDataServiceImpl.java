/*
 * Keeps shared monitor counters in atomic longs: request and session counts that callers raise and
 * lower, and a max thread count that callers set outright. Each change is a single atomic
 * operation, so concurrent request and session threads do not lose updates.
 */
package com.misaria.servlet.monitor.data.impl;

import com.misaria.servlet.monitor.data.interfaces.ServletMonitorDataService;

import java.util.concurrent.atomic.AtomicLong;

public class ServletMonitorDataServiceImpl implements ServletMonitorDataService {
    private volatile AtomicLong activeRequestsCount = new AtomicLong(0);
    private volatile AtomicLong activeSessionsCount = new AtomicLong(0);
    /**
     * Holds -1 until setMaxThreadsCount is first called.
     */
    private volatile AtomicLong maxThreadsCount = new AtomicLong(-1);

    @Override
    public Long getActiveRequestsCount() {
        return activeRequestsCount.get();
    }

    @Override
    public void incrementActiveRequestsCount() {
        activeRequestsCount.incrementAndGet();
    }

    @Override
    public void decrementActiveRequestsCount() {
        activeRequestsCount.decrementAndGet();
    }

    @Override
    public Long getActiveSessionsCount() {
        return activeSessionsCount.get();
    }

    @Override
    public void incrementActiveSessionsCount() {
        activeSessionsCount.incrementAndGet();
    }

    @Override
    public void decrementActiveSessionsCount() {
        activeSessionsCount.decrementAndGet();
    }

    @Override
    public Long getMaxThreadsCount() {
        return maxThreadsCount.get();
    }

    @Override
    public void setMaxThreadsCount(Long maxThreadsCount) {
        // Writes into the existing AtomicLong instead of replacing it; a null argument throws on
        // unboxing.
        this.maxThreadsCount.set(maxThreadsCount);
    }
}
