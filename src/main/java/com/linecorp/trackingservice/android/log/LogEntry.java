/*
 * Holds one log record, stamped with the creation time in milliseconds, and turns it into UTF-8
 * JSON bytes that Logger wraps into an Entry for storage.
 */
package com.linecorp.trackingservice.android.log;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

class LogEntry {
    public final Charset CHARSET = Charset.forName("utf-8");
    private final String errorCode;
    private final String message;
    private final String location;
    private final long timestamp;

    public LogEntry(String errorCode, String message, String location) {
        this.timestamp = System.currentTimeMillis();
        this.errorCode = errorCode;
        this.message = message;
        this.location = location;
    }

    /**
     * Builds an object with the keys timestamp, errorCode, message and location. With org.json, a
     * null value removes its key, so a null location is simply left out. A JSONException gives
     * null, and Logger's worker then drops the record.
     */
    public byte[] serialize() {
        JSONObject jso = null;
        try {
            jso = new JSONObject();
            jso.put("timestamp", this.timestamp);
            jso.put("errorCode", this.errorCode);
            jso.put("message", this.message);
            jso.put("location", this.location);
        } catch (JSONException e) {
            return null;
        }
        return jso.toString().getBytes(CHARSET);
    }
}
