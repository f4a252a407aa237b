/*
 * Serves a UTF-8 JSON body from a local HttpServer on a free loopback port and checks
 * HttpTools.getContent against it. The body holds 1000 copies of a character that takes three
 * bytes in UTF-8. The first test expects the body back whole and unaltered. The second expects an
 * IOException for a path that no context handles.
 */
package com.example.administrator.hgck_watch.Tools;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpToolsTest {

    private HttpServer server;
    private String base;
    private String body;

    @Before
    public void setUp() throws IOException {
        // Longer than the read buffer, with characters of several bytes across its edges.
        StringBuilder text = new StringBuilder("{\"city\":\"北京\",\"wea\":\"");
        for (int i = 0; i < 1000; i++) {
            text.append("晴");
        }
        body = text.append("\"}").toString();
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count, over 3000 because each 晴 takes three bytes, not
            // the character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void returnsTheWholeBodyAsText() throws IOException {
        assertEquals(body, HttpTools.getContent(base + "/api/?version=v6&cityid=101010100"));
    }

    @Test(expected = IOException.class)
    public void anErrorStatusThrows() throws IOException {
        // No context matches "/missing", so the server answers 404.
        HttpTools.getContent(base + "/missing");
    }
}
