/*
 * Builds the notifier directly over two hand-filled handler mappings. It checks that the endpoint
 * set joins method and pattern with a bar, and that a pair repeated across mappings appears once.
 */
package com.misaria.servlet.monitor.notifier.impl;

import com.misaria.servlet.monitor.data.impl.ServletMonitorDataServiceImpl;
import com.misaria.servlet.monitor.enpoints.impl.EndpointsListerImpl;
import org.junit.jupiter.api.Test;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import java.util.Arrays;
import java.util.HashSet;

import static org.assertj.core.api.Assertions.assertThat;

class MisaRiaServletMonitorSpringBootNotifierImplTest {

    @Test
    void listsEachMethodAndPatternPairOnceAcrossMappings() throws Exception {
        RequestMappingHandlerMapping first = new RequestMappingHandlerMapping();
        // Two paths times two methods give four pairs. Object's toString serves as the handler
        // method, which registration accepts because no request is dispatched.
        first.registerMapping(RequestMappingInfo.paths("/users", "/users/{id}")
                .methods(RequestMethod.GET, RequestMethod.POST).build(), this, Object.class.getMethod("toString"));
        RequestMappingHandlerMapping second = new RequestMappingHandlerMapping();
        second.registerMapping(RequestMappingInfo.paths("/users").methods(RequestMethod.GET).build(),
                this, Object.class.getMethod("hashCode"));

        MisaRiaServletMonitorSpringBootNotifierImpl notifier = new MisaRiaServletMonitorSpringBootNotifierImpl(
                new ServletMonitorDataServiceImpl(),
                new EndpointsListerImpl(new RequestMappingHandlerMapping[]{first, second}));

        // The second mapping repeats GET|/users, and set equality shows the result has exactly
        // four entries.
        assertThat(notifier.getRemotelyURLSet()).isEqualTo(new HashSet<>(Arrays.asList(
                "GET|/users", "POST|/users", "GET|/users/{id}", "POST|/users/{id}")));
    }
}
