/*
 * Sends one GET request through HttpURLConnection and hands back its buffered response stream. The
 * connection and stream are kept in fields so getStatusCode and close can reach them later.
 * Callers build the client with a user agent, call get, read the stream, optionally call
 * getStatusCode, then call close to release both. Query parameters are appended to the URL with
 * their values URL-encoded. get makes a single attempt and does not consult the stored retry
 * handler.
 */
package jp.quatenex.common.android.notice.commons;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jp.quatenex.common.android.notice.LineNoticeConfig;

public class CustomSimpleHttpClient implements Closeable {

    private static final LogObject log = new LogObject("CustomSimpleHttpClient");
    private static final String USER_AGENT = "User-Agent";
	
	/**
	 * Read timeout in milliseconds (20 seconds), while the connect timeout comes from
	 * LineNoticeConfig.
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 20000;
    private URL url;
    private String userAgent;
    private InputStream inputStream;
    private HttpURLConnection httpURLConnection;
    private HttpRequestRetryHandler httpRequestRetryHandler = null;

    public CustomSimpleHttpClient(String userAgent) {
		this.userAgent = userAgent;
        log.info("user-agent:" + userAgent);
	}

	protected static String makeUrl(String sUrl, List<NameValuePair> httpParameter) {
		boolean isAnd = sUrl.indexOf('?') > 0 ? true : false;
		int len = httpParameter.size();
		// The initial capacity allows about 30 characters per pair, and the builder grows if more
		// are needed.
		StringBuilder sb = new StringBuilder(sUrl.length() + len * 30);
		sb.append(sUrl);
		for (int i = 0; i < len; i++) {
			NameValuePair item = httpParameter.get(i);
			if (isAnd == false) {
				sb.append('?');
				isAnd = true;
			} else {
				sb.append('&');
			}
			sb.append(item.getName());
			sb.append('=');
			sb.append(EscapeUtils.encodeUrl(item.getValue()));
		}
		return sb.toString();
	}
	
    @Override
    public void close() throws IOException {
        // The stream and the connection are released in separate try blocks, and their errors are
        // swallowed, so a failure closing the stream still lets the connection disconnect. Nulling
        // the fields makes a second close do nothing.
        if (this.inputStream != null) {
            try {
                log.info("close inputstream");
                this.inputStream.close();
            } catch (Exception e) {
                String message = "CustomSimpleHttpClient close e:" + e;
            } finally {
                this.inputStream = null;
            }
            this.inputStream = null;
        }

        if (this.httpURLConnection != null) {
            try {
                log.info("connection disconnect");
                this.httpURLConnection.disconnect();
            } catch (Exception e) {
                String message = "CustomSimpleHttpClient close e1:" + e;
            } finally {
                this.httpURLConnection = null;
            }
        }
    }

    /**
     * Each call replaces url, httpURLConnection and inputStream, so close releases only the most
     * recent pair.
     */
    public InputStream get(String sUrl, List<NameValuePair> httpParameterlist) throws Exception {
        log.info("get before make url:" + sUrl);
        sUrl = makeUrl(sUrl, httpParameterlist);
        log.info("get after make url:" + sUrl);
        this.url = new URL(sUrl);
        this.httpURLConnection = (HttpURLConnection) url.openConnection();

        this.httpURLConnection.setRequestMethod("GET");
        this.httpURLConnection.setConnectTimeout(LineNoticeConfig.getConnectionTimeout());
        this.httpURLConnection.setReadTimeout(DEFAULT_SOCKET_TIMEOUT);
        
        // Set User-Agent
        if (StringUtils.isEmpty(this.userAgent)) {
        	// If user-agent is empty. Use default
        	this.userAgent = HttpURLConnection.getDefaultRequestProperty(USER_AGENT);
        }
        // An empty agent was replaced above by the JVM default User-Agent property, which may
        // itself be null. The header is set only when a non-empty value results.
        if (!StringUtils.isEmpty(this.userAgent)) {
        	this.httpURLConnection.setRequestProperty(USER_AGENT, this.userAgent);
        }
        
        // 確認 user-agent
        if(LineNoticeConfig.isDebug()) {        	
        	log.info("get confirm user-agent:" + this.httpURLConnection.getRequestProperty(USER_AGENT));
        }
        
        // Opening the input stream sends the request. A status of 400 or above makes
        // getInputStream throw, and the exception propagates while the connection field stays set
        // for getStatusCode and close.
        this.inputStream = new BufferedInputStream(this.httpURLConnection.getInputStream());

        return this.inputStream;
    }

    public HttpRequestRetryHandler getHttpRequestRetryHandler() {
		return httpRequestRetryHandler;
	}

    public int getStatusCode() {
        // Stays -1 when get has not opened a connection or when reading the status fails with an
        // IOException.
        int statusCode = -1;
        
        try {
            if (this.httpURLConnection != null) {
                statusCode = this.httpURLConnection.getResponseCode();
            }
        } catch (IOException e) {
        }
        
        log.info("get status code:" + statusCode);
        
        return statusCode;
    }

    public void setHttpRequestRetryHandler(HttpRequestRetryHandler httpRequestRetryHandler) {
		this.httpRequestRetryHandler = httpRequestRetryHandler;
	}
}
