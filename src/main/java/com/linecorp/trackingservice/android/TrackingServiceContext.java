/*
 * A process-wide holder of the identifiers, device info, session id and times that events are
 * built from. The single instance is created eagerly, filled once by init, then changed in place:
 * resume renews the session, the first start sets startTime, and TrackingService's setters edit
 * identifierInfo. The public fields are shared without locking.
 */
package com.linecorp.trackingservice.android;

import com.linecorp.trackingservice.android.model.DeviceInfo;
import com.linecorp.trackingservice.android.model.IdentifierInfo;
import com.linecorp.trackingservice.android.util.DeviceUtils;
import com.linecorp.trackingservice.android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TrackingServiceContext provides the ID information for tracking service.
 *
 */
public class TrackingServiceContext {
    public String clientId;
    public String deviceId;
    public String sessionId;
    public DeviceInfo deviceInfo;
    public final IdentifierInfo identifierInfo;

    public String serviceId;        // the unique identifier for the service
    public long sessionTime     = 0; // "current session" is "current time" - sessionTime
    public long startTime       = 0; // app start time, 0 means "not started"

    /**
     * Limits enforced by TrackingService: serviceId length in init, event name length in the log
     * methods, and the toString length of trace parameters.
     */
    public static final int SERVICEID_MAX_LENGTH = 30;
    public static final int EVENTNAME_MAX_LENGTH = 80;
    public static final int EVENT_PARAMS_MAX_LENGTH = 2048;

    private TrackingServiceContext() {
        this.identifierInfo = new IdentifierInfo();
    }

    private static final String logTag = TrackingServiceContext.class.getSimpleName();
    /**
     * Created at class load, so getInstance never returns null and works before init.
     */
    private static final TrackingServiceContext sharedInstance = new TrackingServiceContext();

    public static TrackingServiceContext getInstance() {
        return sharedInstance;
    }

    /**
     * dump debugging information to LogCat (level:debug).
     */
    public void dumpContextInfo() {
        try {
            // LinkedHashMap keeps insertion order, so ids print first. Before init deviceInfo is
            // null, putAll throws, and the empty catch swallows it, so nothing is logged.
            Map<String, String> info = new LinkedHashMap<>();
            info.put("deviceId",    deviceId);
            info.put("clientId",    clientId);
            info.put("serviceId",   serviceId);
            info.put("startTime",   String.valueOf(startTime));
            info.put("sessionTime", String.valueOf(sessionTime));
            info.putAll(deviceInfo.getDeviceInfo());
            info.putAll(identifierInfo.getIdentifierInfo());

            Log.d(logTag, "----------- TrackingService Info -----------");
            for (Map.Entry<String, String> e : info.entrySet()) {
                // %-15s left-aligns each key in 15 characters so the values line up.
                Log.d(logTag, String.format("%-15s : %s", e.getKey(), e.getValue()));
            }
        } catch (Exception e) {
        }
    }

    public void init(
            String clientId,
            String deviceId,
            String serviceId,
            DeviceInfo deviceInfo) {
        // Once all four fields are set, later calls are ignored, so the first complete values stay
        // for the life of the process.
        if (validate()) {
            Log.d(logTag, "tracking service context is already initialized");
            return;
        }

        this.clientId = clientId;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
        this.deviceInfo = deviceInfo;
    }

    public boolean isStarted() {
        // startTime stays 0 until the first start event stamps it.
        return this.startTime > 0;
    }

    public void resetSessionTime() {
        this.sessionTime = System.currentTimeMillis();
    }

    public void updateSessionId() {
        this.sessionId = DeviceUtils.getUUID();
    }

    public boolean validate() {
        return (deviceId != null)
                && (clientId != null)
                && (serviceId != null)
                && (deviceInfo != null);
    }
}
