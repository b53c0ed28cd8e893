/*
 * Robolectric tests of the engine's HTTP value classes. They check how ResponseFactory turns a
 * status and a header map into an HttpResponse with a byte-array header block, and how
 * HttpRequest's copy constructor and cleanUp treat headers and body.
 */
package jp.co.ralmetro.navi.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Headers and body as the engine's HTTP transport hands them back to native code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpPropertyTest {

    @Test
    public void responseHeaderBlockTakesConnectionHeaders() {
        // HttpURLConnection.getHeaderFields: the status line under a null key, repeated headers as lists
        Map<String, List<String>> fields = new HashMap<>();
        // The null-keyed status line must not appear in the header block, as the expected bytes
        // show.
        fields.put(null, Collections.singletonList("HTTP/1.1 200 OK"));
        fields.put("Cache-Control", Arrays.asList("no-cache", "no-store"));
        HttpResponse response = (HttpResponse) ResponseFactory.createResponse(200, "OK", fields);

        // Repeated values join with a comma and a space, each line ends in CRLF, an empty CRLF
        // line ends the block, and one NUL byte follows.
        assertArrayEquals("Cache-Control: no-cache, no-store\r\n\r\n\0".getBytes(StandardCharsets.US_ASCII),
                response.getResponseHeadertoByteArray());
    }

    @Test
    public void responseWithoutHeadersHasNoHeaderBlock() {
        HttpResponse response = (HttpResponse) ResponseFactory.createResponse(204, "No Content");
        // Without a header map the block is null, not an empty array.
        assertNull(response.getResponseHeadertoByteArray());
    }

    @Test
    public void requestCopyKeepsHeadersAndBody() {
        HttpRequest original = new HttpRequest();
        original.setHeader("X-Test", "1");
        original.setBody(new byte[] {1, 2, 3});

        HttpRequest copy = new HttpRequest(original);
        // A lower-case name finds X-Test, so header lookup ignores case.
        assertEquals("1", copy.getHeaderValue("x-test"));
        // The original never set Content-Encoding, yet the copy reports gzip.
        assertEquals("gzip", copy.getHeaderValue("Content-Encoding"));
        assertArrayEquals(new byte[] {1, 2, 3}, copy.getBody());

        copy.cleanUp();
        assertNull(copy.getBody());
        assertNull(copy.getHeaderValue("X-Test"));
    }
}
