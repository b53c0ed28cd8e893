/*
 * Holds the result of one POST: either a status code with headers and body, or the exception that
 * stopped the request. The request passed to either constructor is not kept. isSuccess and
 * getStatusString are what Logger uses to decide whether stored logs may be deleted.
 */
package com.linecorp.trackingservice.android.network;

import com.linecorp.trackingservice.android.util.Log;

import java.util.Map;

public class TrackingServiceNetworkResponse {
    private static final String logTag = "TrackingService." + TrackingServiceNetworkResponse.class.getSimpleName();

    private final String body;
    private final Map<String, String> headerFields;
    private final Exception exception;
    private final int statusCode;

    public TrackingServiceNetworkResponse(TrackingServiceNetworkRequest httpRequest, int statusCode, Map<String, String> headerFields, String body) {
        this.statusCode = statusCode;
        this.body = body;
        this.headerFields = headerFields;
        this.exception = null;
    }

    /**
     * Status 0 and null body and headers mark a transport failure; isSuccess checks the exception
     * first.
     */
    public TrackingServiceNetworkResponse(TrackingServiceNetworkRequest httpRequest, Exception e) {
        this.statusCode = 0;
        this.body = null;
        this.headerFields = null;
        this.exception = e;
    }

    /**
     * Any 2xx counts as success. 400 also returns true, after a warning, so the caller treats the
     * batch as delivered and does not send it again. Every other status, such as 500, returns
     * false.
     */
    private boolean checkStatus() {
        if (statusCode < 200 || statusCode >= 300) {
            if (statusCode == 400) {
                Log.w(logTag, "bad request status received. some of event data may corrupted.; statusCode = " + statusCode);
                return true;
            }
            Log.d(logTag, "[HttpError] statusCode = " + statusCode + " responseMessage : " + this.body);
            return false;
        }
        return true;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaderFields() {
        return headerFields;
    }

    /**
     * With an exception this is the exception's toString. Otherwise it is the status and, if
     * present, the body, for example "[HttpError] statusCode = 500, responseBody : oops".
     */
    public String getStatusString() {
        if (exception != null) {
            return exception.toString();
        }
        final StringBuilder builder = new StringBuilder(128);
        builder.append("[HttpError] statusCode = " + statusCode);
        if (body != null) {
            builder.append(", responseBody : " + body);
        }
        return builder.toString();
    }

    public boolean isSuccess() {
        if (exception != null) {
            return false;
        }
        return checkStatus();
    }
}
