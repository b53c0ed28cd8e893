package com.linecorp.clovaauto.common.data;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004R\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/linecorp/clovaauto/common/data/RouteFinishedServiceData;", "", "routeFinishedReason", "Lcom/linecorp/clovaauto/common/data/RouteFinishedReason;", "(Lcom/linecorp/clovaauto/common/data/RouteFinishedReason;)V", "reason", "", "getReason", "()Ljava/lang/String;", "common_release"}, k = 1, mv = {1, 1, 16})
public final class RouteFinishedServiceData {
    private final String reason;

    public RouteFinishedServiceData(RouteFinishedReason routeFinishedReason) {
        this.reason = routeFinishedReason != null ? routeFinishedReason.rawString() : null;
    }

    public final String getReason() {
        return this.reason;
    }
}
