/*
 * Marks a start. Its JSON begins with every entry of the device info map, serialize then adds the
 * shared fields under code S, and isImmediately returns false.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

public class StartEvent extends Event {

    private static final Type startType = Type.START;

    public StartEvent(TrackingServiceContext context) {
        super(startType, context);
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject(deviceInfo.getDeviceInfo());
        return json;
    }
}
