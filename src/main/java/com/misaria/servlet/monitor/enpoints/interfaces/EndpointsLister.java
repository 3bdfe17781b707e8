/*
 * Supplies a list of endpoints, each an HTTP method and URL pattern.
 */
package com.misaria.servlet.monitor.enpoints.interfaces;

import com.misaria.servlet.monitor.enpoints.common.EndpointCommon;

import java.util.List;

public interface EndpointsLister {
    List<EndpointCommon> getEndpoints();
}
