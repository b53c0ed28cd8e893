/*
 * Base for tracking events. The constructor snapshots time and context data, and subclasses supply
 * their own fields through buildJson. serialize merges those fields with the type code, timing,
 * identifier and version info and a seq number, then returns UTF-8 JSON bytes. Subclasses can
 * override getSequenceCounter to number their events on a separate counter.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;
import com.linecorp.trackingservice.android.model.DeviceInfo;
import com.linecorp.trackingservice.android.model.IdentifierInfo;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Event {
    /**
     * Each code is the one-letter value written under "type" in the serialized JSON.
     */
    public static enum Type {
        START("S"),
        RESUME("R"),
        PAUSE("P"),
        ACTIVITY("A"),
        CHANGE_USER("C"),
        LOG("L"),
        TRACE("T"),
        ANONYMOUS("X");

        Type(final String code) {
            this.code = code;
        }

        public final String code;
    }

    public static final Charset CHARSET = Charset.forName("utf-8");

    public final Type type;
    public final long timestamp;
    public final long startTime;
    public final long sessionTime;
    public final IdentifierInfo identifierInfo;
    public final DeviceInfo deviceInfo;
    /**
     * -1 until the first successful serialize assigns a number from getSequenceCounter.
     */
    protected int sequence;

    private static final AtomicInteger sequenceCounter = new AtomicInteger();

    protected Event(final Type type, TrackingServiceContext context) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
        // Falls back to this event's own timestamp when the context has no positive start time.
        this.startTime = context.startTime > 0 ? context.startTime : this.timestamp;
        this.sessionTime = context.sessionTime;
        this.identifierInfo = context.identifierInfo;
        this.deviceInfo = context.deviceInfo;
        this.sequence = -1;
    }

    protected AtomicInteger getSequenceCounter() {
        return sequenceCounter;
    }

    /**
     * Returns true for every type except START and PAUSE.
     */
    public boolean isImmediately() {
        switch (type) {
            case RESUME:
            case ACTIVITY:
            case CHANGE_USER:
            case LOG:
            case TRACE:
            case ANONYMOUS:
                return true;
            default:
                return false;
        }
    }

    public synchronized byte[] serialize() {
        boolean sequenceAssigned = false;
        JSONObject json;
        try {
            json = buildJson();
            json.put("type", type.code);
            json.put("timestamp", timestamp);
            json.put("startTime", startTime);
            json.put("sessionTime", sessionTime);

            final Map<String, String> infoMap = identifierInfo.getIdentifierInfo();

            // Version info is merged into the identifier map, so a version key overwrites an
            // identifier key of the same name.
            infoMap.putAll(deviceInfo.getVersionInfo());

            for (final Map.Entry<String, String> entry : infoMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

            // Assigned once only, so repeated serialize calls keep the same seq. synchronized
            // stops two threads from both assigning it.
            if (sequence < 0) {
                sequence = getSequenceCounter().incrementAndGet();
                sequenceAssigned = true;
            }
            json.put("seq", sequence);
        } catch (JSONException e) {
            // Undoes this call's increment when building the JSON fails, and returns null.
            if (sequenceAssigned) {
                getSequenceCounter().decrementAndGet();
            }
            return null;
        }

        return json.toString().getBytes(CHARSET);
    }

    protected abstract JSONObject buildJson() throws JSONException;
}
