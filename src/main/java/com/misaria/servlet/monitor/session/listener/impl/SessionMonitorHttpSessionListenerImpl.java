/*
 * Keeps the shared active session count in step with the servlet container, raising it when a
 * session is created and lowering it when one is destroyed. It only sees sessions once it is
 * registered with the container as a listener.
 */
package com.misaria.servlet.monitor.session.listener.impl;

import com.misaria.servlet.monitor.data.interfaces.ServletMonitorDataService;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionMonitorHttpSessionListenerImpl implements HttpSessionListener {
    private final ServletMonitorDataService servletMonitorDataService;

    public SessionMonitorHttpSessionListenerImpl(ServletMonitorDataService servletMonitorDataService) {
        this.servletMonitorDataService = servletMonitorDataService;
    }

    public void sessionCreated(HttpSessionEvent se) {
        servletMonitorDataService.incrementActiveSessionsCount();
    }

    public void sessionDestroyed(HttpSessionEvent se) {
        servletMonitorDataService.decrementActiveSessionsCount();
    }
}
