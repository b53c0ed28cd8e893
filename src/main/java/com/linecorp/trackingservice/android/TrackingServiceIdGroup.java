package com.linecorp.trackingservice.android;

/**
 * The identifiers the tracking service sends with every event.
 */
public class TrackingServiceIdGroup {
    public final String clientId;
    public final String deviceId;
    public final String serviceId;

    public TrackingServiceIdGroup(String clientId, String deviceId, String serviceId) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
    }
}
