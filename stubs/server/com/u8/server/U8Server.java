// Stand-in for the U8 SDK's server, on the JDK's HTTP server, at the address of U8_SERVER_URL in
// src/main/assets/developer_config.properties. It checks appID and sign, keeps devices, users,
// roles and orders in memory, and reads test accounts and the ad config from u8_server_data.properties.
package com.u8.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class U8Server {

    public static final String DEVELOPER_CONFIG = "src/main/assets/developer_config.properties";

    private static U8Server running;

    private final Properties config = new Properties();
    private final Properties data = new Properties();
    private final AtomicLong ids = new AtomicLong(10000);

    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    public final Map<String, Long> users = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    /**
     * The one server of this JVM, started on first use.
     */
    public static synchronized U8Server start() throws IOException {
        if (running == null) {
            running = new U8Server();
        }
        return running;
    }

    private U8Server() throws IOException {
        try (InputStream in = new FileInputStream(DEVELOPER_CONFIG)) {
            config.load(in);
        }
        try (InputStream in = U8Server.class.getClassLoader().getResourceAsStream("u8_server_data.properties")) {
            data.load(in);
        }
        URI uri = URI.create(config.getProperty("U8_SERVER_URL"));
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/inner/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object result;
            if (!config.getProperty("U8_APPID").equals(params.get("appID"))) {
                result = "unknown appID";
            } else if (!sign(params).equals(params.get("sign"))) {
                result = "sign invalid";
            } else {
                result = answer(exchange.getRequestURI().getPath(), params);
            }
            if (result instanceof String) {
                reply = new JSONObject().put("code", 1).put("msg", result).toString();
            } else {
                reply = new JSONObject().put("code", 0).put("msg", "ok").put("data", result).toString();
            }
        } catch (Exception e) {
            reply = "{\"code\":1,\"msg\":\"server error\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The reply's data, or a String saying why the request failed.
     */
    private Object answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/inner/device/init":
                if (p.get("deviceID") == null) return "deviceID required";
                devices.put(p.get("deviceID"), p);
                return new JSONObject();
            case "/inner/device/update":
                if (!devices.containsKey(p.get("deviceID"))) return "unknown device";
                devices.put(p.get("deviceID"), p);
                return new JSONObject();
            case "/inner/user/login": {
                String uid = new JSONObject(p.getOrDefault("extension", "{}")).optString("uid");
                if (uid.isEmpty()) return "channel uid missing";
                long userID = users.computeIfAbsent(uid, k -> ids.incrementAndGet());
                return new JSONObject().put("userID", userID).put("sdkUserID", uid)
                        .put("username", "u8_" + userID).put("sdkUsername", uid)
                        .put("token", UUID.randomUUID().toString()).put("extension", p.get("extension"));
            }
            case "/inner/role/upload":
                if (!isUser(p.get("uid"))) return "unknown user";
                roles.put(p.get("roleID"), p);
                return new JSONObject();
            case "/inner/order/create": {
                if (!isUser(p.get("uid"))) return "unknown user";
                String orderID = String.valueOf(ids.incrementAndGet());
                orders.put(orderID, p);
                return new JSONObject().put("orderID", orderID)
                        .put("extension", p.getOrDefault("extra", "")).put("productID", p.get("productID"));
            }
            case "/inner/order/query":
                if (!orders.containsKey(p.get("orderID"))) return "unknown order";
                return new JSONObject().put("status", 0);
            case "/inner/ad/config":
                return new JSONObject().put("config", data.getProperty("ad.config"));
            case "/inner/user/test/login": {
                String account = data.getProperty("testuser." + p.get("name"));
                if (account == null || !account.split(",")[0].equals(p.get("password"))) return "wrong name or password";
                return new JSONObject().put("userId", account.split(",")[1]);
            }
            case "/inner/user/test/pay":
                if (!orders.containsKey(p.get("orderID"))) return "unknown order";
                return new JSONObject();
            default:
                return "unknown api " + path;
        }
    }

    private boolean isUser(String uid) {
        return uid != null && uid.matches("\\d+") && users.containsValue(Long.valueOf(uid));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * MD5 of the sorted "k=v" pairs but sign, joined by "&", with the app key appended.
     */
    private String sign(Map<String, String> params) throws Exception {
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        text.append(config.getProperty("U8_APPKEY"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
