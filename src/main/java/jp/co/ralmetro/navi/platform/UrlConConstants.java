/*
 * Holds the constants shared by the URL connection code: HTTP status codes, header names and their
 * values, result codes, handle-ID and port ranges, timeout bounds, and buffer and retry limits.
 */
package jp.co.ralmetro.navi.platform;

public class UrlConConstants {
    /**
     * These are standard HTTP status codes: 301, 302, 303 and 307 are redirects, 300 is Multiple
     * Choices, 305 is Use Proxy, 200 is OK and 500 is a server error.
     */
    public static final int HTTP_FOUND = 302;
    /**
     * HTTP/1.1 ends each header line with CR LF.
     */
    public static final String HTTP_HEADER_TERM = "\r\n";
    public static final int HTTP_MOVED = 301;
    public static final String HTTP_SET_COOKIE = "Set-Cookie";

    public static native int jc1();

    public static native int jc2();

    public static native int jc3();

    public static final String TAG = "URL_CON";
    public static final int BRAND_OEM = 1;
    /**
     * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value, so valid handle IDs run from
     * HANDLE_ID_MIN (1) to this value, and HANDLE_ID_NONE (0) lies outside that range.
     */
    public static final long HANDLE_ID_MAX = 4294967295L;
    public static final int MIN_TIMEOUT_VALUE = 0;
    public static final int PORT_MIN_SIZE = 0;
    /**
     * Success is 0 and the other results are negative: -1 for failure and -2 for a transfer still
     * in progress.
     */
    public static final int RESULT_NG = -1;
    public static final String HCM_CONF_PASS = "/sdcard/hcm.conf";
    public static final int RESULT_OK = 0;
    public static final long HANDLE_ID_MIN = 1;
    public static final int MAX_TIMEOUT_VALUE = Integer.MAX_VALUE;
    public static final int SIZE_IS_EMPTY = 0;
    public static final int HTTP_USEPROXY = 305;
    public static final int HTTP_ERROR = 500;
    public static final int PORT_NUM_SPECIFI_NONE = -1;
    public static final int COMMU_STATUS_TRANSFERING = 1;
    public static final String STACK_TRACE = "STACK_TRACE";
    public static final String HTTP_PROXY_AUTH = "Proxy-Authorization";
    public static final String HTTP_GZIP = "gzip";
    public static final String HTTP_BASIC_AUTH = "Basic ";
    public static final String HTTP_ACCEPT_ENCODING = "Accept-Encoding";
    public static final int HTTP_SEEOTHER = 303;
    public static final String HTTP_API_KEY = "X-Api-Key";
    public static final long HANDLE_ID_NONE = 0;
    public static final int GET_USERAUTHORIZATION_RETRY_INTERVAL = 200;
    public static final int DEFAULT_TIMEOUT_VALUE = 180;
    public static final String HTTP_LOCATION = "Location";
    public static final int REDIRECT_LIMIT = 5;
    public static final String HTTP_ACCEPT = "Accept";
    /**
     * 65535 is the top of the 16-bit TCP port range, and PORT_NUM_SPECIFI_NONE (-1) falls below
     * PORT_MIN_SIZE, so it cannot clash with a real port.
     */
    public static final int PORT_MAX_SIZE = 65535;
    public static final int COMMU_STATUS_IDLE = 0;
    /**
     * 1048576 is 1024 * 1024 bytes, which is 1 MiB.
     */
    public static final int ONCE_RECV_BUF_MAX = 1048576;
    public static final int HTTP_TEMP = 307;
    /**
     * 401 is the HTTP Unauthorized status; here it is named as a session expiry.
     */
    public static final int HTTP_SESSION_EXPIRE = 401;
    public static final String HTTP_SESSION_ID = "X-Session-Id";
    public static final String HTTP_IDENTITY = "identity";
    public static final int HTTP_OK = 200;
    public static final String HTTP_ERROR_STATUS_LINE = "HTTP/1.1 500 Internal Server Error";
    public static final String HTTP_CONTENT_ENCODING = "Content-Encoding";
    public static final int RESULT_TRANSMITTING = -2;
    public static final int HTTP_MULTIPLE = 300;
    public static final String HTTP_CONTENT_LENGTH = "Content-Length";
}
