/*
 * Wraps each filtered request in an increment and a matching decrement of the shared
 * active-request count, so the count equals the requests currently inside the chain.
 */
package com.misaria.servlet.monitor.request.filter.impl;

import com.misaria.servlet.monitor.data.interfaces.ServletMonitorDataService;

import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Counts the requests in progress; a request that fails still lowers the count.
 */
public class RequestMonitorFilterImpl implements Filter {
    private final ServletMonitorDataService servletMonitorDataService;

    public RequestMonitorFilterImpl(ServletMonitorDataService servletMonitorDataService) {
        this.servletMonitorDataService = servletMonitorDataService;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        servletMonitorDataService.incrementActiveRequestsCount();
        try {
            chain.doFilter(request, response);
        } finally {
            // The decrement sits in finally, so an exception from later filters or the handler
            // still lowers the count. Without it, each failure would leave the count one too high.
            servletMonitorDataService.decrementActiveRequestsCount();
        }
    }
}
