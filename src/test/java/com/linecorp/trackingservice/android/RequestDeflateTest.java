/*
 * Tests two parts of the tracking client. First, a network request deflates its body only from
 * 4096 bytes up; it marks that with a Content-Encoding header, and the result must inflate back to
 * the same bytes. Second, an EventDispatcher stopped and restarted while its worker is stuck
 * inside a delivery must still deliver one event at a time, in offer order. A subclass of
 * EventDelivery counts the deliveries running at once and records the highest count. It also
 * blocks on the first event until the test releases it.
 */
package com.linecorp.trackingservice.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.linecorp.trackingservice.android.event.ActivityEvent;
import com.linecorp.trackingservice.android.event.Event;
import com.linecorp.trackingservice.android.network.HttpURLConnectionClient;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.InflaterInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestDeflateTest {

    /**
     * The body is size repeated 'a' bytes; such a body compresses well, so a deflated one is
     * always shorter. The request is made with no headers.
     */
    private static TrackingServiceNetworkRequest request(int size) {
        byte[] body = new byte[size];
        Arrays.fill(body, (byte) 'a');
        return new TrackingServiceNetworkRequest("http://localhost", "/event", null, body);
    }

    @Test
    public void bodiesFrom4KbAreDeflatedAndMarked() throws Exception {
        // 4095 bytes is one under the threshold, so deflate() leaves the length and the headers as
        // they were.
        TrackingServiceNetworkRequest small = request(4095);
        small.deflate();
        assertEquals(4095, small.getBody().length);
        assertFalse(small.getHeaderFields().containsKey("Content-Encoding"));

        TrackingServiceNetworkRequest large = request(4096);
        // The bytes are copied first so that the comparison below holds whether deflate() replaces
        // the array or rewrites it in place.
        byte[] original = large.getBody().clone();
        large.deflate();
        assertEquals("deflate", large.getHeaderFields().get("Content-Encoding"));
        assertTrue(large.getBody().length < 4096);
        ByteArrayOutputStream inflated = new ByteArrayOutputStream();
        // A default InflaterInputStream expects zlib-wrapped data, so this also checks the format
        // deflate() wrote.
        InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(large.getBody()));
        byte[] buffer = new byte[1024];
        // read() returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) inflated.write(buffer, 0, n);
        assertArrayEquals(original, inflated.toByteArray());
    }

    @Test
    public void restartWhileDispatchingKeepsOneWorkerAndTheOrder() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch firstInDelivery = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger inDelivery = new AtomicInteger();
        final AtomicInteger mostAtOnce = new AtomicInteger();
        final List<String> delivered = Collections.synchronizedList(new ArrayList<String>());
        EventDelivery delivery = new EventDelivery(app, "http://localhost", "/event", new HttpURLConnectionClient()) {
            @Override
            public void offer(Event event) {
                // Raises mostAtOnce to the current number of deliveries in progress; a value of 2
                // would mean two workers ran offer() together.
                mostAtOnce.accumulateAndGet(inDelivery.incrementAndGet(), Math::max);
                String name = ((ActivityEvent) event).activity;
                if (name.equals("first")) {
                    firstInDelivery.countDown();
                    // A slow step that, like the advertising id lookup, does not give up on interrupt.
                    while (true) {
                        // Swallowing the interrupt and waiting again means stop() cannot end this
                        // delivery early; the old worker stays busy until release is counted down.
                        try { release.await(); break; } catch (InterruptedException ignored) { }
                    }
                }
                delivered.add(name);
                inDelivery.decrementAndGet();
            }
        };
        EventDispatcher dispatcher = new EventDispatcher(app, delivery);
        dispatcher.start();
        dispatcher.offer(new ActivityEvent(TrackingServiceContext.getInstance(), "first"));
        // Waits up to 5 s until the worker is inside offer() with "first", so the stop and start
        // below really happen mid-delivery.
        assertTrue(firstInDelivery.await(5, TimeUnit.SECONDS));
        // The app pauses and resumes while the first event is still being dispatched.
        dispatcher.stop();
        dispatcher.start();
        dispatcher.offer(new ActivityEvent(TrackingServiceContext.getInstance(), "second"));
        // Gives a second worker, if one were started, 300 ms to deliver "second" ahead of the
        // still-blocked "first".
        Thread.sleep(300);
        release.countDown();
        // Polls up to 50 × 100 ms, that is 5 s, for both events to be delivered.
        for (int i = 0; i < 50 && delivered.size() < 2; i++) Thread.sleep(100);
        dispatcher.stop();
        assertEquals(Arrays.asList("first", "second"), delivered);
        // Only one delivery was ever in progress at a time.
        assertEquals(1, mostAtOnce.get());
    }
}
