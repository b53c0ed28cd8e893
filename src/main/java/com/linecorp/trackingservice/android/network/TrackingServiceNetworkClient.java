package com.linecorp.trackingservice.android.network;

import java.nio.charset.Charset;

/**
 * Sends a request to the tracking server. 'null' in TrackingService.init means HttpURLConnectionClient.
 */
public interface TrackingServiceNetworkClient {
    Charset CHARSET = Charset.forName("utf-8");

    TrackingServiceNetworkResponse post(TrackingServiceNetworkRequest httpRequest) throws Exception;
}
