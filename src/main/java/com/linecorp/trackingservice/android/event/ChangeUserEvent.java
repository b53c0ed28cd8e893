/*
 * Marks a user change. It adds no fields of its own, so serialize emits only Event's shared fields
 * under type code C.
 */
package com.linecorp.trackingservice.android.event;

import com.linecorp.trackingservice.android.TrackingServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserEvent extends Event {
    private static final Type changeUserType = Type.CHANGE_USER;

    public ChangeUserEvent(TrackingServiceContext context) {
        super(changeUserType, context);
    }

    @Override
    protected JSONObject buildJson() throws JSONException {
        final JSONObject json = new JSONObject();
        return json;
    }

}
