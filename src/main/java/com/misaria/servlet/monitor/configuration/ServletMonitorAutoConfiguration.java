/*
 * Builds one monitoring data service from the server settings and shares it, as a singleton bean,
 * with a session listener, a request filter and the notifier the agent reads. The container calls
 * the listener and the filter, which change the counts kept in that service. The notifier reads
 * those counts back, along with an endpoint list taken from every request-mapping handler in the
 * context.
 */
package com.misaria.servlet.monitor.configuration;

import com.misaria.common.notifier.interfaces.springboot.MisaRiaSpringBootNotifier;
import com.misaria.servlet.monitor.data.impl.ServletMonitorDataServiceImpl;
import com.misaria.servlet.monitor.data.interfaces.ServletMonitorDataService;
import com.misaria.servlet.monitor.enpoints.impl.EndpointsListerImpl;
import com.misaria.servlet.monitor.notifier.impl.MisaRiaServletMonitorSpringBootNotifierImpl;
import com.misaria.servlet.monitor.request.filter.impl.RequestMonitorFilterImpl;
import com.misaria.servlet.monitor.session.listener.impl.SessionMonitorHttpSessionListenerImpl;

import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Creates the monitor's parts and joins them to the servlet container and to the agent.
 */
@Configuration
public class ServletMonitorAutoConfiguration {

    @Bean
    public ServletMonitorDataService servletMonitorDataService(ServerProperties serverProperties) {
        ServletMonitorDataService servletMonitorDataService = new ServletMonitorDataServiceImpl();
        // Reads Tomcat's configured maximum worker threads (server.tomcat.threads.max, set to 42
        // in the example test) and widens it to long. The value is read once at startup.
        servletMonitorDataService.setMaxThreadsCount((long) serverProperties.getTomcat().getThreads().getMax());
        return servletMonitorDataService;
    }

    @Bean
    public ServletListenerRegistrationBean<SessionMonitorHttpSessionListenerImpl> sessionMonitorHttpSessionListener(
            ServletMonitorDataService servletMonitorDataService) {
        // Registering through this bean makes the container call the listener when sessions are
        // created and destroyed, with the shared data service in hand.
        return new ServletListenerRegistrationBean<>(new SessionMonitorHttpSessionListenerImpl(servletMonitorDataService));
    }

    @Bean
    public FilterRegistrationBean<RequestMonitorFilterImpl> requestMonitorFilter(
            ServletMonitorDataService servletMonitorDataService) {
        // No URL patterns are given, so Spring Boot maps the filter to every request.
        return new FilterRegistrationBean<>(new RequestMonitorFilterImpl(servletMonitorDataService));
    }

    @Bean
    public MisaRiaSpringBootNotifier misaRiaSpringBootNotifier(ServletMonitorDataService servletMonitorDataService,
            RequestMappingHandlerMapping[] requestMappingHandlerMappings) {
        // Spring injects every RequestMappingHandlerMapping bean into the array, so endpoints from
        // all of them are listed.
        return new MisaRiaServletMonitorSpringBootNotifierImpl(servletMonitorDataService,
                new EndpointsListerImpl(requestMappingHandlerMappings));
    }
}
