/*
 * Appends an HMAC-SHA1 signature to a URL. signWithTimestamp uses the current time plus an offset
 * as msgpad. buildSignedUrl signs the URL's first 255 characters followed by msgpad, then appends
 * msgpad and the URL-encoded digest as query parameters. createMac prepares the keyed Mac that
 * these calls share.
 */
package net.alveto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import c.f.a.b.ByteEncoder;

/**
 * URL requester signing 처리
 *
 */
public class RequestSigner
{
    /**
     * 시그닝 처리.
     * Mac 인스턴스는 key 설정이 끝난 상태이다.
     *
     * @param signingMac  키 설정이 끝난 Mac 인스턴스
     * @param signingArgs 서명 대상 텍스트
     */
    public static String sign(Mac signingMac, String signingArgs) {
        byte[] bytData;
        // A Mac keeps internal state between calls, so doFinal calls on one shared instance are
        // serialized on it, and each doFinal resets the Mac for the next use.
        synchronized (signingMac) {
            bytData = signingMac.doFinal(signingArgs.getBytes());
        }
        return ByteEncoder.encode(bytData);
    }

    public static Mac createMac(String signingKey) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec key = new SecretKeySpec(signingKey.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(key);
        return mac;
    }

    public static String concatTruncated(String text, String suffix) {
        // Keeps at most 255 characters of text: a 300-character URL contributes its first 255 and
        // a 40-character URL all 40, and the suffix always follows in full.
        int min = Math.min(0xFF, text.length());
        String truncated = text.substring(0, min);
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        builder.append(truncated);
        builder.append(suffix);
        return builder.toString();
    }

    public static String signWithTimestamp(Mac mac, String url, long offset) throws Exception {
        // The offset is added to local milliseconds, so an offset of 1000 makes msgpad one second
        // ahead of the device clock.
        long timestampInMillis = Calendar.getInstance().getTimeInMillis();
        String msgPad = String.valueOf(timestampInMillis + offset);
        return buildSignedUrl(mac, url, msgPad);
    }

    private static String buildSignedUrl(Mac mac, String url, String msgPad) throws UnsupportedEncodingException {
        String md = sign(mac, concatTruncated(url, msgPad));
        // URL-encodes the digest so that reserved characters in ByteEncoder's output survive as a
        // query value.
        String encodedMd = URLEncoder.encode(md, "utf-8");
        StringBuilder signedUrl = new StringBuilder();
        signedUrl.setLength(0);
        signedUrl.append(url);
        // A URL that already has a query gets '&' and one without gets '?', so /a?x=1 becomes
        // /a?x=1&msgpad=…&md=….
        if (url.contains("?")) {
            signedUrl.append("&");
        } else {
            signedUrl.append("?");
        }
        signedUrl.append("msgpad=").append(msgPad).append("&").append("md=").append(encodedMd);
        return signedUrl.toString();
    }
}
