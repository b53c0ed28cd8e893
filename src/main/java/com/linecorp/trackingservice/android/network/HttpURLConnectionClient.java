/*
 * Posts a TrackingServiceNetworkRequest over HttpURLConnection and wraps the outcome in a
 * TrackingServiceNetworkResponse. Any exception while connecting, writing or reading becomes an
 * exception-carrying response instead of being thrown, so callers check isSuccess rather than
 * catching.
 */
package com.linecorp.trackingservice.android.network;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpURLConnectionClient implements TrackingServiceNetworkClient {
    /**
     * Reads the stream as text in the interface's CHARSET. Lines are joined without their line
     * breaks, and an IOException is rethrown unchecked, which post turns into an exception
     * response.
     */
    private String readBody(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is,
                    CHARSET));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (br != null) br.close();
            } catch (IOException ignore) {
            }
        }
        String body = sb.toString();
        return body;
    }

    /**
     * The request's headers, timeouts, URL and body are used as given. The stream, the response
     * stream and the connection are closed in finally in that order, and failures while closing
     * are ignored.
     */
    @Override
    public TrackingServiceNetworkResponse post(TrackingServiceNetworkRequest httpRequest) throws Exception {
        if (httpRequest == null) {
            throw new NullPointerException("httpRequest");
        }

        HttpURLConnection connection = null;
        OutputStream stream = null;
        InputStream responseStream = null;

        try {
            // getUrl returns null for a malformed URL, which throws here and ends in the exception
            // response.
            connection = (HttpURLConnection)httpRequest.getUrl().openConnection();

            connection.setConnectTimeout(httpRequest.getConnectTimeout());
            connection.setReadTimeout(httpRequest.getRequestTimeout());
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            final Map<String, String> headerFields = httpRequest.getHeaderFields();
            for (String key : headerFields.keySet()) {
                connection.setRequestProperty(key, headerFields.get(key));
            }
            final byte[] body = httpRequest.getBody();
            // Fixed-length streaming needs the exact byte count. A null body throws here and also
            // ends in the exception response.
            connection.setFixedLengthStreamingMode(body.length);
            stream = connection.getOutputStream();
            stream.write(body);
            stream.flush();

            final int statusCode = connection.getResponseCode();

            final Map<String, String> responseHeaders = new HashMap<String, String>();
            // Each header's value list is stored as its toString form, for example "[text/html]".
            // The status line can appear under a null key, which HashMap accepts.
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                responseHeaders.put(entry.getKey(), entry.getValue().toString());
            }

            // For status 400 and above the body is read from the error stream. If the chosen
            // stream is null, the body is "".
            final InputStream rawStream = statusCode >= HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getErrorStream() : connection.getInputStream();
            responseStream = rawStream != null ? new BufferedInputStream(rawStream) : null;

            final String responseBody = responseStream != null ? readBody(responseStream) : "";

            return new TrackingServiceNetworkResponse(httpRequest, statusCode, responseHeaders, responseBody);
        } catch (Exception e) {
            return new TrackingServiceNetworkResponse(httpRequest, e);
        } finally {
            try {
                if (stream != null) stream.close();
            } catch (IOException ignore) {
            }

            try {
                if (responseStream != null) responseStream.close();
            } catch (IOException ignore) {
            }

            try {
                if (connection != null) connection.disconnect();
            } catch (Exception ignore) {
            }
        }
    }

}
