package com.misaria.servlet.monitor.enpoints.common;

/**
 * One endpoint: an HTTP method and the URL pattern it is mapped to.
 */
public class EndpointCommon {
    private final String httpMethod;
    private final String urlPattern;

    public EndpointCommon(String httpMethod, String urlPattern) {
        this.httpMethod = httpMethod;
        this.urlPattern = urlPattern;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getUrlPattern() {
        return urlPattern;
    }
}
