/*
 * Records that an activity was shown. The activity name is the only event-specific field, and
 * Event.serialize adds the shared fields under type code A.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEvent extends Event {

    private static final Type activityType = Type.ACTIVITY;

    public final String activity;

    public ActivityEvent(final TrackingServiceContext context, final String activityName) {
        super(activityType, context);
        // Unlike LogBaseEvent, a null name is not replaced and throws NullPointerException.
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        this.activity = activityName.trim().toLowerCase(Locale.ENGLISH);
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("activity", activity);
        return json;
    }
}
