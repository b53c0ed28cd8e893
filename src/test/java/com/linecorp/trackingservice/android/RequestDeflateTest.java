package com.linecorp.trackingservice.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.linecorp.trackingservice.android.network.TrackingServiceNetworkRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;

import org.junit.Test;

public class RequestDeflateTest {

    private static TrackingServiceNetworkRequest request(int size) {
        byte[] body = new byte[size];
        Arrays.fill(body, (byte) 'a');
        return new TrackingServiceNetworkRequest("http://localhost", "/event", null, body);
    }

    @Test
    public void bodiesFrom4KbAreDeflatedAndMarked() throws Exception {
        TrackingServiceNetworkRequest small = request(4095);
        small.deflate();
        assertEquals(4095, small.getBody().length);
        assertFalse(small.getHeaderFields().containsKey("Content-Encoding"));

        TrackingServiceNetworkRequest large = request(4096);
        byte[] original = large.getBody().clone();
        large.deflate();
        assertEquals("deflate", large.getHeaderFields().get("Content-Encoding"));
        assertTrue(large.getBody().length < 4096);
        ByteArrayOutputStream inflated = new ByteArrayOutputStream();
        InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(large.getBody()));
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) inflated.write(buffer, 0, n);
        assertArrayEquals(original, inflated.toByteArray());
    }
}
