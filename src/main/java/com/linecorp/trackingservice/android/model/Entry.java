/*
 * Wraps one stored record as a JSON string with a timestamp and a database row id, and rejects
 * data that is empty or larger than 100 KB. Logger creates entries from serialized LogEntry bytes,
 * and toJSONArray turns a stored list into the array sent to the server, marking entries that fail
 * to parse as dirty so they are skipped.
 */
package com.linecorp.trackingservice.android.model;

import com.linecorp.trackingservice.android.util.Log;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Entry {
    private static final String logTag = "TrackingService." + Entry.class.getSimpleName();
    public static final Charset CHARSET = Charset.forName("utf-8");
    /**
     * 102,400. create(byte[]) compares it with the byte length, and create(long, String, long)
     * with the byte length of the data encoded in CHARSET.
     */
    public static final int MAX_ENTRY_DATA_SIZE = 1024 * 100;
    public final long timestamp;
    /**
     * Volatile and mutable. It is -1 until the entry has a row; isInserted checks for a value
     * above -1.
     */
    public volatile long entryId;

    private final String json;
    /**
     * Set only by toJSONArray and never cleared, so a bad entry stays excluded from every later
     * array.
     */
    private volatile boolean dirty = false;

    private Entry(long timestamp, String json, long entryId) {
        this.entryId = entryId;
        this.json = json;
        this.timestamp = timestamp;
    }

    /**
     * The size check uses the raw byte length before decoding. The entry gets the current time and
     * id -1, so it counts as not inserted.
     */
    public static Entry create(byte[] bytes) {
        if (bytes == null) {
            Log.d(logTag, "bytes is null.");
            return null;
        }
        if (bytes.length > MAX_ENTRY_DATA_SIZE) {
            Log.d(logTag, "bytes is too long.");
            return null;
        }
        return create(System.currentTimeMillis(), new String(bytes, CHARSET), -1);
    }

    /**
     * Each entry is parsed again from its string. An empty object "{}" or a parse failure marks
     * the entry dirty and leaves it out. For example, three entries where one holds "{}" give an
     * array of two.
     */
    public static JSONArray toJSONArray(List<Entry> entries) {
        JSONArray result = new JSONArray();
        for (Entry entry : entries) {
            if (entry.dirty) {
                continue;
            }
            String bytesString = entry.jsonString();
            try {
                JSONObject entryObj = new JSONObject(bytesString);
                if (entryObj.length() > 0) {
                    result.put(entryObj);
                } else {
                    // ignore it.
                    entry.dirty = true;
                    Log.e(logTag, "entry object is invalid.");
                    continue;
                }
            } catch (Exception e) {
                // ignore bad json.
                entry.dirty = true;
                Log.w(logTag, "invalid bytes of event received. ignore it.", e);
                continue;
            }
        }
        Log.d(logTag, "toJSONArray : " + result.length());
        return result;
    }

    public String dataString() {
        return json;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isInserted() {
        return this.entryId > -1;
    }

    public String jsonString() {
        return json;
    }

    /**
     * Null or empty data gives null. Otherwise the data is measured in UTF-8 bytes, not
     * characters: a 60,000-character string of 2-byte characters is 120,000 bytes and is rejected.
     */
    public static Entry create(long timestamp, String data, long entryId) {
        if (data == null || data.isEmpty()) {
            Log.d(logTag, "data is empty.");
            return null;
        }
        if (data.getBytes(CHARSET).length > MAX_ENTRY_DATA_SIZE) {
            Log.d(logTag, "bytes is too long.");
            return null;
        }
        return new Entry(timestamp, data, entryId);
    }

}
