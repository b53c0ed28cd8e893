package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLConfigration
 */
class SSLConfigration {
	/**
	 * scheme name for https
	 */
	private final static String HTTPS_SCHEME = "https";
	/**
	 * lead index of the scheme
	 */
	private final static int LEAD_INDEX = 0;
	/**
	 * m_httpc_debug_logger
	 */
	private final HttpsClientDebugLogger m_httpc_debug_logger = new HttpsClientDebugLogger();

	public SSLConfigration(){}

	/**
	 * Generate a Hostname verifier.
	 *
	 * @return The Hostname verifier.
	 */
	public HostnameVerifier createHostnameVerifer(final String url) {
		// The verifier ignores url and leaves every decision to the platform default verifier,
		// looked up again on each call.
		HostnameVerifier hostnameVerifier = null;

		// Use HostnameVerifier class.
		hostnameVerifier = new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				// Verify the host name as the platform does.
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
			}
		};

		return hostnameVerifier;
	}

	/**
	 * Get a SSL socket factory.
	 */
	public SSLSocketFactory createSSLSocketFactory(String url) throws IOException {
		SSLSocketFactory ssl_socket_factory = null;

		SSLContext ssl_context;
		try {
			// Null key managers mean no client certificate is offered; a null SecureRandom selects
			// the default source.
			ssl_context = SSLContext.getInstance("TLS");
			// The platform's default trust managers verify the server certificate.
			ssl_context.init(null, null, null);
			ssl_socket_factory = ssl_context.getSocketFactory();

			if (Log.isLoggable("URL_CON", Log.DEBUG)) {
				Log.d("URL_CON", "ssl_socket_factory"
						+ ssl_socket_factory);
				Log.d("URL_CON", "ssl_context " + ssl_context);
				Log.d("URL_CON", "ssl_context.getProtocol() "
						+ ssl_context.getProtocol());
			}
		} catch (NoSuchAlgorithmException e) {
			// Both setup failures surface as IOException, so callers handle a single checked type.
			m_httpc_debug_logger.writeBinaryLog(102,
					HttpsClientDebugLogger.LogLevel.ERROR_OUT, 0, 0, 0, 0);
			throw new IOException("createSSLSocketFactory SSLContext.getInstance error \n");
		} catch (KeyManagementException e) {
			m_httpc_debug_logger.writeBinaryLog(103,
					HttpsClientDebugLogger.LogLevel.ERROR_OUT, 0, 0, 0, 0);
			throw new IOException("createSSLSocketFactory ssl_context.init error\n");
		}

		return ssl_socket_factory;
	}
	
	/**
	 * Check whether the url needs the SSL setting.
	 *
	 * @return isNeed  true:need ,false:no need.
	 */
	public boolean isNeedSSLSetting(String url) {
		// A null url is logged and rejected before any matching.
		if (null == url) {
			m_httpc_debug_logger.writeBinaryLog(101,
					HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
			throw new IllegalArgumentException(
					"isNeedSSLSetting url is null\n");
		}

		
		if(Log.isLoggable("URL_CON", Log.DEBUG)) {
			Log.d("URL_CON", "isNeedSSLSetting " + url);
		}

		boolean ret = false;

		// Check whether the url starts with the https scheme.
		if (0 == url.indexOf(HTTPS_SCHEME, LEAD_INDEX)) {
			ret = true;
		}

		if(Log.isLoggable("URL_CON", Log.DEBUG)) {
			Log.d("URL_CON", "isNeedSSLSetting:" + ret);
		}

		return ret;
	}
}
