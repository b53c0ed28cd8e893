/*
 * Marks the app pausing. It adds no fields, serializes under type code P, and isImmediately
 * returns false for it.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseEvent extends Event {
    public static final Type type = Type.PAUSE;

    public PauseEvent(TrackingServiceContext context) {
        super(type, context);
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject();
        return json;
    }
}
