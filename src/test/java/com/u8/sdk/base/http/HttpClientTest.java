/*
 * Tests the HTTP clients against a local HttpServer that echoes each request's method, raw query,
 * Content-Type and body as one reply, and answers 500 on /fail. A Result future turns the listener
 * callbacks into a value a test can wait on: the reply body, or null on failure. The tests cover
 * GET with appended encoded params, POST of form, string and byte-range entities, and failures
 * from a bad status or from a port with no server.
 */
package com.u8.sdk.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.base.http.entity.ByteArrayEntity;
import com.u8.sdk.base.http.entity.StringEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Requests against an echo server on 127.0.0.1: it answers "METHOD query|content type|body",
 * and 500 on /fail.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The raw query shows the encoding as sent. An absent query or Content-Type prints as
            // "null", which the expected replies depend on.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + "|"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "|" + body).getBytes(StandardCharsets.UTF_8);
            // /fail gets status 500 with the same echo body, so only the status decides the
            // failure.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Completes with the body, or null on onFail. */
    private static class Result extends CompletableFuture<String> implements IHttpClientListener {
        @Override
        public void onFail() {
            // null marks onFail, so failure tests assert null.
            complete(null);
        }

        @Override
        public void onSuccess(String result) {
            complete(result);
        }

        String await() throws Exception {
            return get(10, TimeUnit.SECONDS);
        }
    }

    private static Map<String, String> params() {
        // A LinkedHashMap keeps insertion order, so the encoded params always read name then city.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", "a b");
        params.put("city", "上海");
        return params;
    }

    @Test
    public void getAppendsEncodedParams() throws Exception {
        Result plain = new Result();
        HttpClient.getInstance().get(url + "/x?v=1", params(), plain);
        // The existing "v=1" query is kept and the params follow after "&". The space in "a b"
        // becomes "+", and the city is sent as its UTF-8 bytes, percent-encoded.
        assertEquals("GET v=1&name=a+b&city=%E4%B8%8A%E6%B5%B7|null|", plain.await());

        Result noParams = new Result();
        new DefaultHttpClient().get(url + "/x", noParams);
        // With no params and no entity there is neither a query nor a Content-Type.
        assertEquals("GET null|null|", noParams.await());
    }

    @Test
    public void postSendsFormStringAndBytes() throws Exception {
        Result form = new Result();
        HttpClient.getInstance().post(url, params(), form);
        // Form posts send the params in the body with a form Content-Type and UTF-8 charset.
        assertEquals("POST null|application/x-www-form-urlencoded; charset=UTF-8|name=a+b&city=%E4%B8%8A%E6%B5%B7", form.await());

        Result string = new Result();
        // A StringEntity is sent as text/plain UTF-8, with the non-ASCII character intact.
        new DefaultHttpClient().post(url, new StringEntity("{\"k\":\"值\"}"), string);
        assertEquals("POST null|text/plain; charset=UTF-8|{\"k\":\"值\"}", string.await());

        Result bytes = new Result();
        new AsyncHttpClient(Executors.newSingleThreadExecutor())
                .post(url, new ByteArrayEntity("xxa=1yy".getBytes(StandardCharsets.UTF_8), 2, 3, "application/octet-stream"), bytes);
        assertEquals("POST null|application/octet-stream|a=1", bytes.await());
    }

    @Test
    public void failingStatusOrNoServerReachesOnFail() throws Exception {
        Result status = new Result();
        // A 500 status reaches onFail for POST as well as GET.
        HttpClient.getInstance().post(url + "/fail", params(), status);
        assertNull(status.await());

        Result get = new Result();
        new DefaultHttpClient().get(url + "/fail", get);
        assertNull(get.await());

        Result refused = new Result();
        // Nothing answers on port 1, so the failed connection also ends in onFail.
        new DefaultHttpClient().post("http://127.0.0.1:1/", refused);
        assertNull(refused.await());
    }
}
