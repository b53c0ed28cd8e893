/*
 * Shared base for named events with optional string parameters and extras. It normalises the event
 * name and builds JSON with eventName, eventParams and extra, leaving the shared fields and seq to
 * Event.serialize.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class LogBaseEvent extends Event {
    public final String eventName;
    private final Map<String, String> params;
    private final Map<String, String> extras;

    protected LogBaseEvent(final Type type, final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams) {
        this(type, context, eventName, eventParams, null);
    }

    protected LogBaseEvent(final Type type, final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams, final Map<String, String> extraParams) {
        super(type, context);
        // A null name becomes an empty string; any other name is trimmed and lowercased with
        // English rules.
        this.eventName = eventName == null ? "" : eventName.trim().toLowerCase(Locale.ENGLISH);
        // The maps are kept as given, not copied, and are read only when buildJson runs.
        this.params = eventParams;
        this.extras = extraParams;
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("eventName", eventName);
        // Null or empty maps are left out entirely rather than written as empty objects.
        if (params != null && !params.isEmpty()) {
            json.put("eventParams", new JSONObject(params));
        }
        if (extras != null && !extras.isEmpty()) {
            json.put("extra", new JSONObject(extras));
        }
        return json;
    }
}
