/*
 * Small HTTP helpers: encode a parameter map as a form string, read a response stream fully as
 * UTF-8 text, and set the process-wide default TLS socket factory.
 */
package com.u8.sdk.base.http.utils;

import com.u8.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtils {

    /**
     * URL-encoded "k=v&..."; null for a null or empty map.
     */
    public static String format(Map<String, String> params, String charset) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Keys and values are each encoded, so {name: "a b"} gives "name=a+b"; pair order
                // follows the map's iteration order.
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append("=")
                        .append(URLEncoder.encode(entry.getValue(), charset));
            }
            return sb.toString();
        } catch (IOException e) {
            // An unknown charset name raises UnsupportedEncodingException, which is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The whole body as UTF-8 text.
     */
    public static String parseHttpResponse(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // After a full read the stream is closed here, so callers must not reuse it.
        is.close();
        return out.toString("UTF-8");
    }

    /**
     * Uses the platform's default TLS context for https connections.
     */
    public static void appendDefaultSSLConfig() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments pick the platform's default key managers, trust managers and random
            // source. The factory then applies to every HttpsURLConnection made afterwards.
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            Log.e("U8SDK", "ssl config failed", e);
        }
    }
}
