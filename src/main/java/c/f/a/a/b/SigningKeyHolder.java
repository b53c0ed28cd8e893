package c.f.a.a.b;

import net.alveto.RequestSigner;
import c.f.a.b.KeySource;

import java.util.concurrent.Executors;

import javax.crypto.Mac;

/**
 * HMAC+SHA1 방식 시그니처 생성 클래스.
 */

public class SigningKeyHolder {
    private static final Object lock = new Object();
    private static Mac mac;
    /**
     * Milliseconds added to the local clock before signing; zero signs with local time.
     */
    static long timeOffset;

    static {
        Executors.newFixedThreadPool(2);
    }

    /**
     * 기본 시그니쳐 키를 얻기위하여, 키 파일을 로드함.
     */
    public static void loadDefaultKey() throws Exception {
        loadKey(KeySource.FILE, "/NHNAPIGatewayKey.properties");
    }

    /**
     * 시그니쳐 키 설정. 다중 thread 환경에서도 안전하게 단 한번만 처리.
     *
     * @param key      키 타입
     * @param resource 키를 얻을 수 있는 리소스
     * @throws Exception 읽기 실패
     */
    public static void loadKey(KeySource key, String resource) throws Exception {
        // The first successful load wins. Later calls, even with another key or resource, keep the
        // existing Mac.
        synchronized (lock) {
            if (mac == null) {
                mac = key.loadMac(resource);
            }
        }
    }

    /**
     * 시그니처 생성, timestamp 현재 시각값.
     *
     * @param url 시그니처 대상 URL(msgpad 및 md 값은 포함하지 않는다.)
     * @return 시그니쳐된 URL, 실패할경우 exception
     * @throws Exception 시그니쳐 실패
     */
    public static String signUrl(String url) throws Exception {
        // Loads the default key on first use. The lock in loadKey stops concurrent first calls
        // from loading twice.
        if (mac == null) loadDefaultKey();
        return RequestSigner.signWithTimestamp(mac, url, timeOffset);
    }
}
