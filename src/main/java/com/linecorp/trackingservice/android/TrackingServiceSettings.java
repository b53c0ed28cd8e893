/*
 * Parses settings JSON into fixed values: a timestamp, a flush size, interval and enabled flag,
 * and sets of excluded event names for the log, trace and x kinds. Every value has a default, so a
 * missing or malformed section gives defaults rather than an error. Numbers are clamped into
 * range.
 */
package com.linecorp.trackingservice.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Settings parsed from a JSON string of the form:
 *
 * """
 * {
 *     'timestamp' : 1394424044000,
 *
 *     'flush' : {
 *         'size' : 10,      // events count, 1-200 (default=1)
 *         'interval' : 30,  // seconds, 0-86400 (default=0)
 *         'enabled' : true, // default=true
 *     }
 *
 *     'excludes' : {
 *         'log'   : ["S", "B"],
 *         'trace' : ["Y", "J"],
 *         'x'     : ["2", "3"],
 *     }
 * }
 * """
 *
 */
class TrackingServiceSettings {
    public TrackingServiceSettings() {
        this(null);
    }

    public TrackingServiceSettings(String jsonString/*can be null*/) {
        JSONObject root;
        try {
            // If parsing throws, as with malformed text, root becomes an empty object and every
            // field takes its default.
            root = new JSONObject(jsonString);
        } catch(Exception e) {
            root = new JSONObject();
        }

        this.timestamp = root.optLong("timestamp", 0);

        // flush
        final JSONObject json_flush = root.optJSONObject("flush");
        // A missing or non-object "flush" is replaced by an empty object, so the opt calls below
        // return their defaults.
        final JSONObject flush      = (json_flush != null) ? json_flush : new JSONObject();
        // Values are clamped after reading: a size of 0 becomes 1 and 500 becomes 200; an interval
        // of -5 becomes 0 and 100000 becomes 86400.
        this.flushSize          = Math.min(200,   Math.max(1, flush.optInt("size", 1)));
        this.flushIntervalSec   = Math.min(86400, Math.max(0, flush.optInt("interval", 0)));
        this.flushEnabled       = flush.optBoolean("enabled", true);

        // excludes
        final JSONObject json_excludes = root.optJSONObject("excludes");
        final JSONObject excludes      = (json_excludes != null) ? json_excludes : new JSONObject();
        // Each kind is parsed on its own, so one bad array leaves the other two intact.
        this.excludeLog = parseExcludes(excludes.optJSONArray("log"));
        this.excludeTrace = parseExcludes(excludes.optJSONArray("trace"));
        this.excludeX = parseExcludes(excludes.optJSONArray("x"));
    }

    public Set<String> getExcludeLog() {
        return excludeLog;
    }
    public Set<String> getExcludeTrace() {
        return excludeTrace;
    }
    public Set<String> getExcludeX() {
        return excludeX;
    }
    public int getFlushIntervalSec() {
        return flushIntervalSec;
    }
    public int getFlushSize() {
        return flushSize;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public Boolean isFlushEnabled() {
        return flushEnabled;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        return String.format(Locale.ENGLISH,
                             "TrackingServiceSettings={ timestamp=%d size=%d, interval=%d, enabled=%s, excludes={log=%s, trace=%s, x=%s}}",
                             timestamp,
                             flushSize,
                             flushIntervalSec,
                             Boolean.toString(flushEnabled),
                             excludeLog.toString(),
                             excludeTrace.toString(),
                             excludeX.toString());
    }

    /**
     * Copies each array entry as a string into a HashSet, so duplicates collapse and order is
     * lost, then wraps it unmodifiable. A null array or any exception gives the empty set.
     */
    private Set<String> parseExcludes(JSONArray json) {
        try {
            if (json != null) {
                List<String> events = new ArrayList<>();
                for (int i = 0; i < json.length(); ++i) {
                    events.add(json.optString(i));
                }
                return Collections.unmodifiableSet(new HashSet<>(events));
            }
        } catch(Exception e) {
        }
        return Collections.emptySet();
    }

    private final long timestamp;
    private final int flushSize;
    private final int flushIntervalSec;
    private final boolean flushEnabled;

    private final Set<String> excludeLog;
    private final Set<String> excludeTrace;
    private final Set<String> excludeX;
}
