/*
 * Feeds session events straight to the listener over a fresh data service and checks the resulting
 * session count.
 */
package com.misaria.servlet.monitor.session.listener.impl;

import com.misaria.servlet.monitor.data.impl.ServletMonitorDataServiceImpl;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import javax.servlet.http.HttpSessionEvent;

import static org.assertj.core.api.Assertions.assertThat;

class SessionMonitorHttpSessionListenerImplTest {

    @Test
    void destroyedSessionLowersTheCount() {
        ServletMonitorDataServiceImpl servletMonitorDataService = new ServletMonitorDataServiceImpl();
        SessionMonitorHttpSessionListenerImpl listener = new SessionMonitorHttpSessionListenerImpl(servletMonitorDataService);
        HttpSessionEvent httpSessionEvent = new HttpSessionEvent(new MockHttpSession());
        listener.sessionCreated(httpSessionEvent);
        listener.sessionCreated(httpSessionEvent);
        // Two creations and then one destruction take the count from 0 to 1 to 2 and back to 1.
        // The same event object is reused, so the count follows events rather than distinct
        // sessions.
        listener.sessionDestroyed(httpSessionEvent);
        assertThat(servletMonitorDataService.getActiveSessionsCount()).isEqualTo(1L);
    }
}
