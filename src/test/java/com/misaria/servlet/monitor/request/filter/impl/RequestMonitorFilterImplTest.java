/*
 * Checks that the request filter restores the active-request count when the chain fails.
 */
package com.misaria.servlet.monitor.request.filter.impl;

import com.misaria.servlet.monitor.data.impl.ServletMonitorDataServiceImpl;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import javax.servlet.ServletException;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class RequestMonitorFilterImplTest {

    @Test
    void failedRequestStillLowersTheCount() {
        ServletMonitorDataServiceImpl servletMonitorDataService = new ServletMonitorDataServiceImpl();
        assertThatThrownBy(() -> new RequestMonitorFilterImpl(servletMonitorDataService).doFilter(
                new MockHttpServletRequest(), new MockHttpServletResponse(), (request, response) -> {
                    // The chain throws, so the filter's finally block has to undo its increment:
                    // the count goes 0 before, 1 during, and back to 0 after.
                    throw new ServletException("failed");
                })).isInstanceOf(ServletException.class);
        assertThat(servletMonitorDataService.getActiveRequestsCount()).isEqualTo(0L);
    }
}
