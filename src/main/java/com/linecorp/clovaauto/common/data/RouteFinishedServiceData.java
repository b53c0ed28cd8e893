/*
 * Carries a route-finished reason as its raw string, fixed once at construction.
 */
package com.linecorp.clovaauto.common.data;


public final class RouteFinishedServiceData {
    private final String reason;

    public RouteFinishedServiceData(RouteFinishedReason routeFinishedReason) {
        // A null reason is kept as null instead of failing on rawString().
        this.reason = routeFinishedReason != null ? routeFinishedReason.rawString() : null;
    }

    public final String getReason() {
        return this.reason;
    }
}
