/*
 * Runs HttpWrap's GET and POST against a local server that echoes the method, raw query and body
 * on one line, and checks that an error status becomes a business exception.
 */
package com.jaldatec.assist.wraps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jaldatec.assist.global.exception.FzyBusinessException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.util.StreamUtils;

class HttpWrapTest {

    private HttpServer server;
    private String base;

    @BeforeEach
    void startServer() throws Exception {
        // A fresh server on a free port is started before each test and stopped after it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String received = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + received;
            byte[] body = echo.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void getAndPostReturnWhatServerEchoed() {
        // The map becomes the query id=7, and the empty GET body leaves a trailing space.
        assertEquals("GET id=7 ", HttpWrap.get(base + "/echo", Collections.singletonMap("id", 7)));
        // POST sends no query, so getRawQuery returns null and the echo prints null.
        assertEquals("POST null {\"id\":7}", HttpWrap.post(base + "/echo", "{\"id\":7}"));
    }

    @Test
    void errorStatusThrowsBusinessException() {
        // No context is mapped to /missing, so the server answers 404, which surfaces as the
        // exception's status.
        FzyBusinessException e = assertThrows(FzyBusinessException.class, () -> HttpWrap.get(base + "/missing"));
        assertEquals(404, e.getStatus());
    }
}
