/*
 * Builds a flat list of HTTP method and URL pattern pairs from the Spring MVC request mapping
 * handlers it is given. It walks each handler's mapped methods and pairs every pattern with every
 * method that mapping accepts, building a new list on each call.
 */
package com.misaria.servlet.monitor.enpoints.impl;

import com.misaria.servlet.monitor.enpoints.common.EndpointCommon;
import com.misaria.servlet.monitor.enpoints.interfaces.EndpointsLister;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class EndpointsListerImpl implements EndpointsLister {
    /**
     * Kept as the array passed in, without a copy; a null array makes getEndpoints throw.
     */
    private RequestMappingHandlerMapping[] handlerMappings;

    public EndpointsListerImpl(RequestMappingHandlerMapping[] handlerMappings) {
        this.handlerMappings = handlerMappings;
    }

    @Override
    public List<EndpointCommon> getEndpoints() {
        // A new list per call, so a caller may change it without affecting later calls.
        List<EndpointCommon> result = new ArrayList<>();
        for (RequestMappingHandlerMapping handlerMapping : handlerMappings) {
            Map<RequestMappingInfo, HandlerMethod> handlerMethods = handlerMapping.getHandlerMethods();
            // A handler that returns no method map is skipped instead of failing the whole
            // listing.
            if (handlerMethods != null) {
                for (Map.Entry<RequestMappingInfo, HandlerMethod> entry : handlerMethods.entrySet()) {
                    for (String urlPattern : entry.getKey().getPatternValues()) {
                        // The method set comes from the same mapping key as the patterns, so every
                        // pattern shares one set of methods.
                        for (RequestMethod requestMethod : entry.getKey().getMethodsCondition().getMethods().isEmpty()
                                ? EnumSet.allOf(RequestMethod.class) : entry.getKey().getMethodsCondition().getMethods()) {
                            // Adds one entry per pattern and method pair, so two patterns with GET
                            // and POST give four entries. A mapping that declares no method accepts
                            // every method and lists each.
                            result.add(new EndpointCommon(requestMethod.name(), urlPattern));
                        }
                    }
                }
            }
        }
        // Duplicates are kept: the same method and pattern from two handler mappings appear twice
        // here.
        return result;
    }
}
