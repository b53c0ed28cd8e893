// Local server program (test class path): request and reply helpers shared by the local servers.
package localservers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

final class Http {
    private Http() {
    }

    /** The request body, inflated when sent with Content-Encoding deflate or gzip. */
    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if ("gzip".equalsIgnoreCase(enc)) {
            in = new GZIPInputStream(in);
        } else if ("deflate".equalsIgnoreCase(enc)) {
            byte[] raw = readAll(in);
            // zlib-wrapped or raw deflate: try the first, fall back to the second
            try {
                return readAll(new InflaterInputStream(new java.io.ByteArrayInputStream(raw)));
            } catch (IOException e) {
                return readAll(new InflaterInputStream(new java.io.ByteArrayInputStream(raw), new Inflater(true)));
            }
        }
        return readAll(in);
    }

    static String bodyText(HttpExchange ex) throws IOException {
        return new String(body(ex), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Parses a JSON text; empty or bad text gives an empty object. */
    static JsonObject json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Query (or form) parameters, decoded. */
    static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static Map<String, String> query(HttpExchange ex) {
        return params(ex.getRequestURI().getRawQuery());
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static void json(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, int code, String html) throws IOException {
        send(ex, code, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void empty(HttpExchange ex, int code) throws IOException {
        send(ex, code, null, null);
    }

    /** The Bearer (or other type) token of the Authorization header, or null. */
    static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        int sp = auth.indexOf(' ');
        return sp < 0 ? auth.trim() : auth.substring(sp + 1).trim();
    }

    /** Reads a data file shipped beside these classes. */
    static String resource(String name) {
        try (InputStream in = Http.class.getResourceAsStream("/localservers/data/" + name)) {
            if (in == null) throw new IllegalStateException("no data file " + name);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
