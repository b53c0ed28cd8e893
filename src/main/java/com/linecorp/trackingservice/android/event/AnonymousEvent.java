/*
 * Builds anonymous named events that carry the context's session id but no identifier info. Its
 * serialize replaces Event's version: it writes sessionId instead of sessionTime, adds version
 * info and the platform name, and takes seq from its own counter.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousEvent extends LogBaseEvent {
    private static final Type anonymousType = Type.ANONYMOUS;
    /**
     * Separate from Event's shared counter, so anonymous seq numbers run on their own.
     */
    private static final AtomicInteger anonymousSequence = new AtomicInteger();

    public final String sessionId;

    public AnonymousEvent(final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams) {
        this(context, eventName, eventParams, null);
    }

    public AnonymousEvent(final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams, final Map<String, String> extraParams) {
        super(anonymousType, context, eventName, eventParams, extraParams);
        // The session id is read once here, so it reflects the context at the moment of
        // construction.
        this.sessionId = context.sessionId;
    }

    @Override
    protected AtomicInteger getSequenceCounter() {
        return anonymousSequence;
    }

    @Override
    public synchronized byte[] serialize() {
        boolean sequenceAssigned = false;
        final JSONObject json;
        try {
            json = buildJson();
            json.put("type", anonymousType.code);
            json.put("timestamp", timestamp);
            json.put("startTime", startTime);
            json.put("sessionId", sessionId);

            final Map<String, String> versionInfo = deviceInfo.getVersionInfo();
            for (final Map.Entry<String, String> entry : versionInfo.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

            // The seq number is assigned on the first successful serialize and reused on later
            // calls, so reserializing keeps the same number. A JSON failure undoes the increment.
            if (sequence < 0) {
                sequence = getSequenceCounter().incrementAndGet();
                sequenceAssigned = true;
            }
            json.put("seq", sequence);

            json.put("pName", deviceInfo.platformName);
        } catch (JSONException e) {
            if (sequenceAssigned) {
                getSequenceCounter().decrementAndGet();
            }
            return null;
        }
        return json.toString().getBytes(CHARSET);
    }
}
