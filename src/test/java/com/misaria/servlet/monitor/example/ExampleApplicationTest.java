/*
 * Drives the example app over real HTTP on a random port and checks the figures /monitor reports
 * against the requests just made.
 */
package com.misaria.servlet.monitor.example;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"server.tomcat.threads.max=42", "spring.mvc.pathmatch.matching-strategy=path_pattern_parser"})
class ExampleApplicationTest {
    @Autowired
    private TestRestTemplate testRestTemplate;

    @Test
    void monitorReportsRequestsSessionsMaxThreadsAndEndpoints() {
        // Keeps only the name=value part of the first Set-Cookie header, dropping its attributes,
        // so it can be sent back as a Cookie header.
        String cookie = testRestTemplate.getForEntity("/users/1", String.class)
                .getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0];
        testRestTemplate.getForEntity("/users/2", String.class);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add(HttpHeaders.COOKIE, cookie);
        // Reuses the first session. Sessions come from /users/1 and /users/2, /users/3 adds none,
        // and /missing asks for none, which gives the 2 expected below.
        testRestTemplate.exchange("/users/3", HttpMethod.GET, new HttpEntity<>(httpHeaders), String.class);
        testRestTemplate.getForEntity("/missing", String.class);

        Map<?, ?> monitor = testRestTemplate.getForObject("/monitor", Map.class);

        // The earlier requests have finished, leaving only the /monitor request itself inside the
        // filter.
        assertThat(monitor.get("activeThreads")).isEqualTo(1);
        assertThat(monitor.get("activeSessions")).isEqualTo(2);
        assertThat(monitor.get("maxAvailableThreads")).isEqualTo(42);
        assertThat((Iterable<Object>) monitor.get("remotelyURLSet")).contains("GET|/users/{id}", "GET|/monitor", "POST|/error");
    }
}
