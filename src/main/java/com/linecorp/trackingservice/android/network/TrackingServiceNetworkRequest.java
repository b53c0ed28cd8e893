package com.linecorp.trackingservice.android.network;

import com.linecorp.trackingservice.android.util.CompressionUtils;
import com.linecorp.trackingservice.android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes one POST to host plus path: the headers, a byte body and the timeouts. The body can
 * come from a form-encoded map, a string or raw bytes, and all three paths end in the byte
 * constructor. deflate compresses large bodies and sets the matching header before
 * HttpURLConnectionClient sends the request.
 */
public class TrackingServiceNetworkRequest {
    private static final String logTag = TrackingServiceNetworkRequest.class.getSimpleName();
    public static final Charset CHARSET = Charset.forName("utf-8");

    private final String urlHost;
    private final String urlPath;
    private final Map<String, String> headerFields;

    private byte[] body;
    /**
     * Connect timeout 30 s, read timeout 10 s, and compression for bodies of 4,096 bytes or more,
     * all in milliseconds or bytes. Only the timeouts have setters.
     */
    private int connectTimeout = 30 * 1000;
    private int requestTimeout = 10 * 1000;
    private int deflateThreshold = 1024 * 4;

    public TrackingServiceNetworkRequest(String urlHost, String urlPath, Map<String, String> headerFields, Map<String, String> keyValues) {
        this(urlHost, urlPath, headerFields, encodeParams(keyValues));
    }

    /**
     * Keys and values are URL-encoded, and a trailing "&" is always added. For example, {a=1, b=2}
     * becomes "a=1&b=2&", in map iteration order. A null map gives a null body.
     */
    private static byte[] encodeParams(Map<String, String> keyValues) {
        if (keyValues == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(256);
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            sb.append(urlEncode(entry.getKey()) + "=" + urlEncode(entry.getValue()) + "&");
        }
        return sb.toString().getBytes(CHARSET);
    }

    /**
     * A null key or value becomes the text "null" through String.valueOf. URLEncoder encodes
     * spaces as "+".
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), CHARSET.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null string stays a null body; otherwise the string is encoded as UTF-8.
     */
    public TrackingServiceNetworkRequest(String urlHost, String urlPath, Map<String, String> headerFields, String body) {
        this(urlHost, urlPath, headerFields, (body != null ? body.getBytes(CHARSET) : null));
    }

    /**
     * A supplied header map is kept and changed in place: the default Content-Type and, after
     * deflate, Content-Encoding are written into the caller's map.
     */
    public TrackingServiceNetworkRequest(String urlHost, String urlPath, Map<String, String> headerFields, byte[] body) {
        if (urlHost == null) throw new NullPointerException("urlHost");
        if (urlPath == null) throw new NullPointerException("urlPath");
        this.urlHost = urlHost;
        this.urlPath = urlPath;
        if (headerFields == null) {
            headerFields = new HashMap<String, String>();
        }
        // CHARSET.name() is "UTF-8", so the default value is "charset=utf-8". Any caller value,
        // even null, is kept as it is.
        if (!headerFields.containsKey("Content-Type")) {
            headerFields.put("Content-Type", "charset=" + CHARSET.name().toLowerCase());
        }
        this.headerFields = headerFields;
        this.body = body;
    }

    /**
     * A body of 4,095 bytes or fewer is sent unchanged, while 4,096 bytes or more is compressed.
     * If compression throws, the body and headers stay as they were, so header and body never
     * disagree.
     */
    public void deflate() throws IOException {
        if (body == null || body.length < deflateThreshold) {
            return;
        }

        try {
            body = CompressionUtils.deflate(body);
            headerFields.put("Content-Encoding", "deflate");
        } catch (Exception ignore) {
        }
    }

    public byte[] getBody() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaderFields() {
        return headerFields;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * The URL is the two parts joined directly, with no separator added. A malformed result gives
     * null instead of an exception.
     */
    public URL getUrl() {
        try {
            return new URL(getUrlString());
        } catch (Exception e) {
            return null;
        }
    }

    public String getUrlHost() {
        return urlHost;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getUrlString() {
        return urlHost + urlPath;
    }

    /**
     * A missing header makes get return null. The resulting exception is caught and logged, and
     * the method returns false.
     */
    public boolean isAnonymous() {
        try {
            return headerFields.get("X-LINE-TS-TYPE").equalsIgnoreCase("ANONYMOUS");
        } catch (Exception e) {
            Log.e(logTag, "failed to isAnonymous() : ", e);
        }
        return false;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("HttpRequest{");
        sb.append("url=");
        sb.append(getUrlString());
        sb.append(", headerFields=");
        sb.append(headerFields);
        sb.append(", body.length=");
        sb.append(body != null ? body.length : 0);
        sb.append('}');
        return sb.toString();
    }


}
