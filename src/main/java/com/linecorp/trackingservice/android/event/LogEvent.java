/*
 * A named log event with type code L. Its fields and JSON come from LogBaseEvent; the shorter
 * constructor passes null extras, so no extra object is written.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import java.util.Map;

public class LogEvent extends LogBaseEvent {
    private static final Type logType = Type.LOG;

    public LogEvent(final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams) {
        this(context, eventName, eventParams, null);
    }

    public LogEvent(final TrackingServiceContext context, final String eventName, final Map<String, String> eventParams, final Map<String, String> extraParams) {
        super(logType, context, eventName, eventParams, extraParams);
    }
}
