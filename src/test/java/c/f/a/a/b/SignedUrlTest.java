/*
 * Checks the URL signing helper against an HMAC-SHA1 computed in the test. After a key is loaded,
 * signUrl appends a msgpad number and an md value. The test recomputes HMAC-SHA1 over the signed
 * part of the URL followed by msgpad, Base64-encodes it without line wrapping, and compares the
 * result with md after URL-decoding. The first test also sends the signed URL to the local
 * command-list server; the second covers a URL over 255 characters that already has a query.
 */
package c.f.a.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import c.f.a.b.KeySource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localservers.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignedUrlTest {

    @Test
    public void commandListUrlIsSignedWithTheLoadedKey() throws Exception {
        // As the app's start does: the placeholder key given as the key itself.
        SigningKeyHolder.loadKey(KeySource.KEY, "YOUR_SECRET_KEY");
        String url = LocalServers.start().commandListBaseUrl() + "pelvenia-app-jp/pelvenia-app-jp/getTitle";

        String signed = SigningKeyHolder.signUrl(url);

        // A URL with no query gets ?msgpad=; msgpad is one or more digits, and md is the rest,
        // still URL-encoded.
        Matcher m = Pattern.compile(Pattern.quote(url) + "\\?msgpad=(\\d+)&md=(.+)").matcher(signed);
        assertTrue(signed, m.matches());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_SECRET_KEY".getBytes(), "HmacSHA1"));
        // The MAC input is the unsigned URL with msgpad's digits appended directly, with no
        // separator.
        String expected = Base64.encodeToString(mac.doFinal((url + m.group(1)).getBytes()), Base64.NO_WRAP);
        assertEquals(expected, URLDecoder.decode(m.group(2), "utf-8"));
        // The command-list server takes the signed URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(signed).openConnection();
        // A 200 from the local command-list server shows it accepts this signature.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void longUrlSignsItsFirst255CharactersAndJoinsItsQuery() throws Exception {
        SigningKeyHolder.loadKey(KeySource.KEY, "YOUR_SECRET_KEY");
        StringBuilder url = new StringBuilder("http://localhost/pelvenia-app-jp/pelvenia-app-jp/getCommands?ids=");
        while (url.length() < 300) url.append("category,");

        String signed = SigningKeyHolder.signUrl(url.toString());

        // With a query already present the parameters are joined with & instead of ?.
        Matcher m = Pattern.compile(Pattern.quote(url.toString()) + "&msgpad=(\\d+)&md=(.+)").matcher(signed);
        assertTrue(signed, m.matches());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_SECRET_KEY".getBytes(), "HmacSHA1"));
        // Only the first 255 of the 308 characters go into the MAC, followed by msgpad; the
        // remaining 53 are sent but not signed.
        String expected = Base64.encodeToString(mac.doFinal((url.substring(0, 255) + m.group(1)).getBytes()), Base64.NO_WRAP);
        assertEquals(expected, URLDecoder.decode(m.group(2), "utf-8"));
    }
}
