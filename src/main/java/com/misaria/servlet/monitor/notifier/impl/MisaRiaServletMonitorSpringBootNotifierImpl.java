/*
 * Reports the servlet monitor's counters and endpoint list through the MisaRia Spring Boot
 * notifier interface. Thread and session figures are read from the shared data service on every
 * call, so each reflects the current count. The endpoint set is rebuilt from the lister each time
 * it is asked for.
 */
package com.misaria.servlet.monitor.notifier.impl;

import com.misaria.common.notifier.interfaces.springboot.MisaRiaSpringBootNotifier;
import com.misaria.servlet.monitor.data.interfaces.ServletMonitorDataService;
import com.misaria.servlet.monitor.enpoints.common.EndpointCommon;
import com.misaria.servlet.monitor.enpoints.interfaces.EndpointsLister;

import java.util.HashSet;
import java.util.Set;

public class MisaRiaServletMonitorSpringBootNotifierImpl implements MisaRiaSpringBootNotifier {
    private final ServletMonitorDataService servletMonitorDataService;
    private final EndpointsLister endpointsLister;

    public MisaRiaServletMonitorSpringBootNotifierImpl(ServletMonitorDataService servletMonitorDataService,
                                                      EndpointsLister endpointsLister) {
        this.servletMonitorDataService = servletMonitorDataService;
        this.endpointsLister = endpointsLister;
    }

    /**
     * Returns the active request count under the active threads name.
     */
    public long getActiveThreads() {
        return servletMonitorDataService.getActiveRequestsCount();
    }

    public long getActiveSessions() {
        return servletMonitorDataService.getActiveSessionsCount();
    }

    /**
     * Returns -1 until something sets the max thread count on the data service.
     */
    public long getMaxAvailableThreads() {
        return servletMonitorDataService.getMaxThreadsCount();
    }

    /**
     * Each entry joins method and pattern with a pipe, for example GET|/items. The set drops the
     * duplicate pairs that the lister can return.
     */
    public Set<String> getRemotelyURLSet() {
        Set<String> endpoints = new HashSet<>();
        for (EndpointCommon endpointCommon : endpointsLister.getEndpoints()) {
            endpoints.add(endpointCommon.getHttpMethod()+"|"+endpointCommon.getUrlPattern());
        }
        return endpoints;
    }
}
