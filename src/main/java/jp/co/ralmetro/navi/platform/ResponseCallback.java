/*
 * Passes the result of one HTTP exchange back to the native layer. Each instance binds a
 * connection handle, the HttpClientManager to notify and its own copy of a native callback
 * address. call(Object) turns an HttpResponse into header bytes, body bytes and their lengths,
 * then calls HttpClientManager.ResponseCallback. Any other argument, null included, goes to
 * call(), which reports status 500 with no headers or body. When no manager was supplied, a binary
 * error log entry is written instead: 34 on the error path, 35 on the response path.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Arrays;

/**
 * ResponseCallback : Set ResponseCallback
 */
class ResponseCallback extends Callback {

	/**
	 * HttpsClientDebugLogger
	 */
	HttpsClientDebugLogger m_httpc_debug_logger = new HttpsClientDebugLogger();
	/**
	 * HTTP connection ID
	 */
	private final long m_handle_id;
	/**
	 * Callback location.
	 */
	private final HttpClientManager m_call_target;
	/**
	 * Callback address.
	 */
	private final byte[] m_jni_response_callback_addr;

	/**
	 * The address array is copied, so later changes to the caller's array do not affect the
	 * notification; a null array throws when its length is read.
	 */
	public ResponseCallback(long handle_id,
			HttpClientManager call_target, byte[] jni_response_callback_addr) {
		if (Log.isLoggable("URL_CON", Log.DEBUG)) {
			Log.d("URL_CON", "ResponseCallback start:handle=" + handle_id);
		}
		m_handle_id = handle_id;
		m_call_target = call_target;
		m_jni_response_callback_addr = Arrays.copyOf(jni_response_callback_addr,
				jni_response_callback_addr.length);
	}

	/**
	 * Notify a Response message to jni.
	 *
	 */
	@Override
	void call() {
		if (Log.isLoggable("URL_CON", Log.DEBUG)) {
			Log.d("URL_CON", "ResponseCallback call start:handle="
					+ m_handle_id);
		}

		// The error path reports HTTP 500 with null header and body arrays and zero lengths.
		if (null != m_call_target) {

			// Notify a Response object to caller(will be jni).
			m_call_target.ResponseCallback(m_jni_response_callback_addr,
					m_handle_id, HttpURLConnection.HTTP_INTERNAL_ERROR, null,
					0, null, 0);

			if (Log.isLoggable("URL_CON", Log.DEBUG)) {
				Log.d("URL_CON",
						"ResponseCallback call end:handle=" + m_handle_id);
			}
		} else {
			m_httpc_debug_logger.writeBinaryLog(34,
					HttpsClientDebugLogger.LogLevel.ERROR_IN, m_handle_id, 0, 0, 0);
		}

		return;
	}

	/**
	 * Notify a Response message to jni.
	 *
	 * @param o if response_error :in runtime_error / error_code /content_exception
	 */
	@Override
	void call(Object o) {
		// instanceof is false for null, so a null argument takes the error path.
		if (o instanceof HttpResponse) {
			HttpResponse response = (HttpResponse) o;
			if (Log.isLoggable("URL_CON", Log.DEBUG)) {
				Log.d("URL_CON", "ResponseCallback conn "
						+ " handleid=" + m_handle_id  + " code="
						+ response.getResponseCode());
			}

			byte[] header_list = response.getResponseHeadertoByteArray();
			byte[] body = response.getBody();
			// Lengths start at 0, so a missing header list or body is passed on as a null array
			// with length 0.
			int header_list_length = 0;
			int body_length = 0;
			if (header_list != null) {
				header_list_length = header_list.length;
			}
			if (body != null) {
				body_length = body.length;
			}

			if (Log.isLoggable("URL_CON", Log.DEBUG)) {
				Log.d("URL_CON", "ResponseCallback conn "
						+ " handleid=" + m_handle_id + " header_list_length="
						+ header_list_length);
				Log.d("URL_CON", "ResponseCallback conn "
						+ " handleid=" + m_handle_id + " body_length=" + body_length);
			}
			// The response's own status code is passed on unchanged, so 404, for example, reaches
			// the manager as 404, not 500.
			if (null != m_call_target) {
				// Notify a Response object to caller(will be jni).
				m_call_target.ResponseCallback(
						m_jni_response_callback_addr,
						m_handle_id, response.getResponseCode(), header_list,
						header_list_length, body, body_length);

				if (Log.isLoggable("URL_CON", Log.DEBUG)) {
					Log.d("URL_CON", "ResponseCallback conn "
							+ " handleid=" + m_handle_id);
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(35,
						HttpsClientDebugLogger.LogLevel.ERROR_IN, m_handle_id, 0, 0, 0);
			}
		} else {
			// In error case.
			call();
		}

		return;
	}

	/**
	 * Get the http-connection's id.
	 *
	 * @return http-connection's id.
	 */
	public long getHandleID() {
		// This is the same handle sent with every notification from this instance.
		return m_handle_id;
	}
}
