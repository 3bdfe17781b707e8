/*
 * Serves a session-opening endpoint and a /monitor endpoint that reads the four figures from the
 * injected notifier, so the integration test has something to measure.
 */
package com.misaria.servlet.monitor.example;

import com.misaria.common.notifier.interfaces.springboot.MisaRiaSpringBootNotifier;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.servlet.http.HttpSession;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host application: /users/{id} opens a session, /monitor shows what the agent reads.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {
    private final MisaRiaSpringBootNotifier misaRiaSpringBootNotifier;

    public ExampleApplication(MisaRiaSpringBootNotifier misaRiaSpringBootNotifier) {
        this.misaRiaSpringBootNotifier = misaRiaSpringBootNotifier;
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @GetMapping("/users/{id}")
    public String user(@PathVariable String id, HttpSession httpSession) {
        return id;
    }

    @GetMapping("/monitor")
    public Map<String, Object> monitor() {
        // LinkedHashMap keeps the keys in insertion order in the JSON body. The figures are read
        // fresh on each call, while the /monitor request itself is still in progress.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("activeThreads", misaRiaSpringBootNotifier.getActiveThreads());
        values.put("activeSessions", misaRiaSpringBootNotifier.getActiveSessions());
        values.put("maxAvailableThreads", misaRiaSpringBootNotifier.getMaxAvailableThreads());
        values.put("remotelyURLSet", misaRiaSpringBootNotifier.getRemotelyURLSet());
        return values;
    }
}
