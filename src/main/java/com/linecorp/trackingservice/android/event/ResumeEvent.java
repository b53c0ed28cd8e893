/*
 * Marks the app resuming. It adds no fields, serializes under type code R, and isImmediately
 * returns true for it.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeEvent extends Event {
    public static final Type type = Type.RESUME;

    public ResumeEvent(TrackingServiceContext context) {
        super(type, context);
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject();
        return json;
    }

}
