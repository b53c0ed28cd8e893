/*
 * Holds user and device identifiers and the advertising-id settings, and turns them into a request
 * map. Once advertising-id tracking is disabled, the id is cleared, the limit flag is forced to
 * true, and both setters are ignored.
 */
package com.linecorp.trackingservice.android.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class IdentifierInfo {
    public String mid;
    public String userId;
    public String terminalId;
    public String advertisingId;
    public Boolean limitAdTrackingEnabled = false;
    public Boolean disableAdvertisingIdTracking = false;

    /**
     * Passing false only lifts the block on the setters. It does not bring back the cleared id or
     * reset the limit flag.
     */
    public void disableAdvertisingIdTracking(boolean disable) {
        disableAdvertisingIdTracking = disable;
        if (disable) {
            advertisingId = null;
            limitAdTrackingEnabled = true;
        }
    }

    /**
     * Always has the four id keys, with null values where unset. "ad_limit" is added only when the
     * flag is true, so a false flag leaves the key out instead of sending false.
     */
    public Map<String, String> getIdentifierInfo() {
        // raw map: "ad_limit" holds a Boolean value
        final Map result = new LinkedHashMap();
        result.put("tmid", mid);
        result.put("tuid", userId);
        result.put("ttid", terminalId);
        result.put("taid", advertisingId);
        if (limitAdTrackingEnabled) {
            result.put("ad_limit", limitAdTrackingEnabled);
        }
        return result;
    }

    /**
     * Ignored while tracking is disabled, so a disabled instance keeps a null id.
     */
    public void setAdvertisingId(String advertisingId) {
        if (disableAdvertisingIdTracking) {
            return;
        }
        this.advertisingId = advertisingId;
    }

    public void setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
        if (disableAdvertisingIdTracking) {
            return;
        }
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }
}
