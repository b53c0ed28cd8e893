/*
 * Holds the headers and body of an HTTP request or response. The headers live in a
 * ConcurrentHashMap. setHeaderStringMap and the list-map setHeader replace that map whole, and the
 * single-pair setHeader creates it on first use. getHeaderValue looks names up without regard to
 * case. The body array is kept as given, and cleanUpBody drops it.
 */
package jp.co.ralmetro.navi.platform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Httpリクエスト/レスポンス共通のプロパティ (ヘッダとボディ)
 */
public class Property {
    protected final HttpsClientDebugLogger m_httpc_debug_logger = new HttpsClientDebugLogger();
    /**
     * Stays null until a setter runs, so getHeaders can return null.
     */
    private ConcurrentHashMap<String, String> m_headers = null;
    private byte[] m_body = null;

    public Map<String, String> getHeaders() {
        return m_headers;
    }

    public void setHeaderStringMap(Map<String, String> headers) {
        // ConcurrentHashMap rejects null keys and values, so a source map holding any null throws
        // NullPointerException here.
        m_headers = new ConcurrentHashMap<String, String>(headers);
    }

    public void setHeader(String key, String value) {
        // Null pairs are skipped because the concurrent map cannot hold them.
        if (null == key || null == value) {
            return;
        }
        if (null == m_headers) {
            m_headers = new ConcurrentHashMap<String, String>();
        }
        m_headers.put(key, value);
    }

    /**
     * Takes headers as HttpURLConnection gives them; several values of one key are joined with ", ".
     * The status line (null key) is not a header.
     */
    public void setHeader(Map<String, List<String>> headers) {
        ConcurrentHashMap<String, String> str_map = new ConcurrentHashMap<String, String>();
        if (null != headers) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (null == entry.getKey() || null == entry.getValue()) {
                    continue;
                }
                // For example, "Set-Cookie" with ["a=1", "b=2"] is stored as "a=1, b=2".
                str_map.put(entry.getKey(), String.join(", ", entry.getValue()));
            }
        }
        // Drops any headers added earlier through setHeader(key, value). A null argument leaves an
        // empty map.
        m_headers = str_map;
    }

    /** Header names are compared case-insensitively. */
    public String getHeaderValue(String key) {
        if (null == m_headers || null == key) {
            return null;
        }
        // This is a linear scan. If two keys differ only in case, whichever the iteration reaches
        // first wins.
        for (Map.Entry<String, String> entry : m_headers.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public byte[] getBody() {
        return m_body;
    }

    public void setBody(byte[] body) {
        m_body = body;
    }

    public void cleanUpBody() {
        m_body = null;
    }
}
