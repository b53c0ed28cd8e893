/*
 * A named trace event with type code T and no extras. It numbers its events on its own counter, so
 * trace seq values run separately from those of other events.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceEvent extends LogBaseEvent {
    private static final Type traceType = Type.TRACE;
    private static final AtomicInteger traceSequence = new AtomicInteger();

    public TraceEvent(TrackingServiceContext context, String eventName, Map<String, String> eventParams) {
        super(traceType, context, eventName, eventParams);
    }

    @Override
    protected AtomicInteger getSequenceCounter() {
        return traceSequence;
    }
}
