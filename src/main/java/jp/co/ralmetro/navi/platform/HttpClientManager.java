/*
 * Singleton that hands out numeric handles for HTTPS client objects and forwards every per-handle
 * call to the client stored under that handle. createHandle builds a request object, wraps it in
 * an HttpsClient and stores it in a concurrent table under an ID from a synchronized counter. The
 * setters look the client up and, while holding the client's monitor, change its request only if
 * its communication status is 0. reqHandleSendRequest and cancelHandleSendRequest start
 * asynchronous work with callback objects that carry the caller's byte array. Errors are logged
 * and turned into int codes instead of being thrown, and the expected order is createHandle,
 * setters, send or cancel, then deleteHandle.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClientManager {
	/**
	 * Created during class initialization. The constructor calls the native SetInstance, so that
	 * native method must be linkable when this class is first used, or initialization fails.
	 */
	private final static HttpClientManager m_url_conn_manager = new HttpClientManager();

	/**
	 * インスタンス保存テーブル
	 */
	private final ConcurrentHashMap<Long,HttpsClient> m_https_client_table = new ConcurrentHashMap<Long,HttpsClient>();
	/**
	 * ハンドルID管理変数
	 */
	private long m_handle_counter = 1; // ADDR を 0 にしないため1オリジン
	/**
	 * キャッシュ可能なスレッドプール
	 */
	private final ExecutorService m_cached_thread_pool = Executors.newCachedThreadPool();
	/**
	 * 仕向け地情報
	 */
	private int m_brand = 1;

	/**
	 * Shared by all error paths. The first argument of each writeBinaryLog call is a distinct
	 * number for its call site, so a log entry identifies the method and branch that failed.
	 */
	private final HttpsClientDebugLogger m_httpc_debug_logger = new HttpsClientDebugLogger();

	/**
	 * インスタンス作成、native側にインスタンス登録
	 */
	private HttpClientManager() {
		// Registers this single instance with the native side once, when the static field is
		// initialized.
		SetInstance();
	}

	/**
	 * ハンドルIDカウンタのインクリメント
	 * @return ハンドルID
	 */
    private synchronized long createHandleID() {
    	// Returns the current value and advances the counter afterwards, e.g. a counter of 5
    	// returns 5 and leaves 6.
    	final long tmp = m_handle_counter;
    	// At the upper bound the bound itself is still returned, and the counter restarts at 1
    	// instead of 0, e.g. 0xFFFFFFFF (4294967295) is returned and the next call yields 1. Zero
    	// is never issued, so createHandle can use 0 to mean failure.
    	if(0x00000000FFFFFFFFL <= m_handle_counter){
    		m_handle_counter = 1; //0リセット禁止
    	}else{
    		++m_handle_counter;
    	}
    	if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += tmp;
    	}
    	return tmp;
    }

    /**
     * インスタンスの取得
     * @return m_url_conn_manager
     */
	public static HttpClientManager getInstance() {
		return m_url_conn_manager;
	}

	/**
	 * HttpsClient用のハンドルIDを割り振る
	 * @return ハンドルID(失敗時は0)
	 */
	public long createHandle() {
		// The ID is taken before the client is built, so a failed construction still uses up one
		// counter value.
		long handle_id = createHandleID();
		HttpsClient https_client;

		try {
			final HttpRequest request;

			// createHttpRequest reports any failure as a RuntimeException, which the catch below
			// turns into a return value of 0.
			request = createHttpRequest();
			https_client = new HttpsClient(request);
			// The client becomes reachable by every other method only after this put; nothing is
			// stored if construction failed.
			m_https_client_table.put(Long.valueOf(handle_id), https_client);
		} catch(RuntimeException e) {
			e.getMessage();
			// Records the ID that was abandoned together with the exception's ID.
			m_httpc_debug_logger.writeBinaryLog(0, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
			handle_id = 0;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += handle_id;
    	}
		return handle_id;
	}

	/**
	 * 中身を生成して返却する
	 * @return HttpRequest
	 */
	public HttpRequest createHttpRequest() {
		// Any RuntimeException from a constructor is logged and replaced by a new RuntimeException
		// with a fixed message, so callers lose the original exception.
		try {
			// 仕向け地によって生成するリクエストを切り替える
			if( 1 == m_brand ){
				return new HttpRequestWithSession();
			}else{
				return new HttpRequest();
			}
		} catch (RuntimeException e ) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(112, HttpsClientDebugLogger.LogLevel.ERROR_OUT, DebugLogger.getExceptionID(e), 0, 0, 0);
			throw new RuntimeException("createHttpRequest is runtime error\n");
		}
	}

	/**
	 *  インスタンス保存テーブルから指定ハンドルIDのインスタンスを削除
	 *
	 * @param handle_id インスタンス保存テーブルの該当ハンドルID
	 * @return 削除処理の成否(0=成功, -1=削除対象なし, またはその他理由にて処理失敗)
	 */
	public int deleteHandle(long handle_id) {
		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += handle_id;
		}

		// Stays -1 both when no client is stored under the ID and when the removal or cleanup
		// throws.
		int result = -1;

		try {
			final Long key = Long.valueOf(handle_id);

			// Removing before cleanUp means later lookups of this ID find nothing; a second delete
			// of the same ID returns -1. If cleanUp throws, the client is already gone from the
			// table, yet the result stays -1.
			final HttpsClient https_client = m_https_client_table.remove(key);
			if(https_client != null) {
				https_client.cleanUp();
				result = 0;
			}
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(1, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += result;
		}
		return result;
	}

	/**
	 * インスタンス保存テーブルから指定ハンドルIDのインスタンスを取得(通信インスタンス取得用)
	 * @param handle_id インスタンス保存テーブルの該当ハンドルID
	 * @return コネクションインスタンス
	 */
	public HttpsClient getHandleInstance(long handle_id) {
		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += handle_id;
    	}

		HttpsClient result = null;

		try {
			final Long key = Long.valueOf(handle_id);
			// Returns null for an unknown ID. Only OutOfMemoryError is caught here, so a
			// RuntimeException would reach the caller.
			result = m_https_client_table.get(key);
		} catch(OutOfMemoryError e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(2, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, 0, 0, 0);
			result = null;
		}
		Log.isLoggable("URL_CON", Log.DEBUG);
		return result;
	}

	/**
	 * 通信状態取得引数 ハンドルから通信状態の取得
	 * @param handle_id
	 * @return 通信状態
	 */
	public int getHandleStatus(long handle_id) {
		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += handle_id;
    	}

		// -1 for an unknown ID or a failed lookup; otherwise whatever status the client reports.
		// The setters accept changes only at status 0.
		int result = -1;

		try {
			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				result = https_client.getCommunicationStatus();
			}
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(33, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
        	String tempStr = "";
        	tempStr += result;
    	}
		return result;
	}

	/**
	 * HTTPメソッドを設定する
	 *
	 * @param handle_id
	 * @param method
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandleMethod(long handle_id, String method) {

		int result = -1;

		try {
			// A null method is rejected before the table lookup, so it returns -1 even for a valid
			// handle.
			if(method == null) {
				m_httpc_debug_logger.writeBinaryLog(20, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				return result;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				// Holding the client's monitor makes the status check and the change one step with
				// respect to the other setters, which lock the same object.
				synchronized(https_client) {
					if(https_client.getCommunicationStatus() != 0) {
						m_httpc_debug_logger.writeBinaryLog(118, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
						// Caught below and turned into -2, so a busy client leaves two log
						// entries: site 118 without the handle, then site 21 with it.
						throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
					}
					https_client.getHttpRequest().setMethod(method);
					result = 0;
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(19, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(21, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(22, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * URLを設定する
	 *
	 * @param handle_id
	 * @param url
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandleUrl(long handle_id, String url) {

		int result = -1;

		try {
			if(url == null) {
				m_httpc_debug_logger.writeBinaryLog(24, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				return result;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				synchronized(https_client) {
					if(https_client.getCommunicationStatus() != 0) {
						m_httpc_debug_logger.writeBinaryLog(119, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
						throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
					}
					// Only the stored URL string changes here; nothing is connected yet.
					https_client.getHttpRequest().setURL(url);
					result = 0;
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(23, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(25, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(26, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * ポート番号を設定する
	 *
	 * @param handle_id
	 * @param num
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandlePortNum(long handle_id, long num) {

		int result = -1;

		try {
			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
                String tempStr = "";
                tempStr += handle_id;
                tempStr = "";
                tempStr += num;
			}

			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				synchronized(https_client) {
					if(https_client.getCommunicationStatus() != 0) {
						m_httpc_debug_logger.writeBinaryLog(120, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
						throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
					}
					https_client.getHttpRequest().setPortNum(num);
				}
				// Set after the monitor is released; a throw inside the block skips it, so the
				// behaviour matches the other setters.
				result = 0;
			} else {
				m_httpc_debug_logger.writeBinaryLog(27, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(28, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			// The requested port number is also logged, so the failing value can be seen.
			m_httpc_debug_logger.writeBinaryLog(29, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, num, DebugLogger.getExceptionID(e), 0);
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * 送信要求開始
	 *
	 * @param handle_id
	 * @param addr
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int reqHandleSendRequest(long handle_id, byte[] addr) {
		// Starts at 0 and is lowered only on a failure path, so 0 means the asynchronous send was
		// started, not that it finished.
		int result = 0;

		try {
			if(addr == null) {
				m_httpc_debug_logger.writeBinaryLog(12, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				return result = -1;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key = Long.valueOf(handle_id);
			// The callback is built before the lookup and receives the handle, this manager and
			// the caller's addr array, so the later result can be matched to the caller.
			final ResponseCallback callback = new ResponseCallback(handle_id, this, addr);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				// There is no status check here, unlike the setters; an IllegalStateException
				// thrown by asyncSendRequest is reported as -2.
				https_client.asyncSendRequest(m_cached_thread_pool, callback);
			} else {
				m_httpc_debug_logger.writeBinaryLog(11, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				result = -1;
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(13, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
			result = -2; // 状態異常の場合
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(14, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
			result = -1;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * 送信要求データをセットする
	 *
	 * @param handle_id
	 * @param addr
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandleReqBody(long handle_id, byte[] addr) {
		// Here addr is the request body itself, stored as given through setBody.
		int result = 0;

		try {
			if(addr == null) {
				m_httpc_debug_logger.writeBinaryLog(8, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				return result = -1;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				synchronized(https_client) {
					if(https_client.getCommunicationStatus() != 0) {
						m_httpc_debug_logger.writeBinaryLog(117, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
						throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
					}
					// Allowed only at status 0, so a body cannot be replaced while a request on
					// this client is in progress.
					https_client.getHttpRequest().setBody(addr);
					result = 0;
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(7, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				result = -1;
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(9, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(10, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
			result = -1;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * ヘッダー設定
	 *
	 * @param handle_id
	 * @param key
	 * @param value
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandleReqHeader(final long handle_id, final String key, final String value) {
		int result = 0;

		try {
			if(key == null || value == null) {
				// Logs chkNull of key and of value, so the entry shows which of the two arguments
				// was null.
				m_httpc_debug_logger.writeBinaryLog(4, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, DebugLogger.chkNull(key), DebugLogger.chkNull(value), 0);
				return result = -1;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key_addr = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key_addr);
			if(https_client != null) {
				synchronized(https_client) {
					if(https_client.getCommunicationStatus() != 0) {
						m_httpc_debug_logger.writeBinaryLog(116, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
						throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
					}
					// Runs under the client's monitor, so a header is never added between another
					// thread's status check and its change.
					https_client.getHttpRequest().setHeader(key, value);
					result = 0;
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(3, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				result = -1;
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(5, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(6, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
			result = -1;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * タイムアウト設定
	 *
	 * @param handle_id
	 * @param value
	 * @return 0=成功, -1=失敗, -2=状態異常
	 */
	public int setHandleTotalTimeout(long handle_id, long value) {
		int result = 0;

		try {
			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
	        	String tempStr = "";
	        	tempStr += handle_id;
	            tempStr = "";
	            tempStr += value;
	    	}

			final Long key = Long.valueOf(handle_id);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				synchronized(https_client) {
					// Unlike the other setters, this sets the timeout whatever the communication
					// status is. Only an IllegalStateException from setTotalTimeout itself yields
					// -2.
					https_client.setTotalTimeout(value);
				}
			} else {
				m_httpc_debug_logger.writeBinaryLog(30, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				result = -1;
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -2; // 状態異常の場合
			m_httpc_debug_logger.writeBinaryLog(31, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			// The requested timeout value is logged along with the handle and the exception ID.
			m_httpc_debug_logger.writeBinaryLog(32, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, value, DebugLogger.getExceptionID(e), 0);
			result = -1;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * キャンセル要求
	 *
	 * @param handle_id
	 * @param addr
	 * @return 0=成功, -1=失敗
	 */
	public int cancelHandleSendRequest(long handle_id, byte[] addr) {
		// Only 0 or -1 is returned: even an IllegalStateException below is reported as -1, unlike
		// in the setters.
		int result = 0;

		try {
			if(addr == null) {
				m_httpc_debug_logger.writeBinaryLog(16, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				return result = -1;
			}

			if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
				String tempStr = "";
				tempStr += handle_id;
			}

			final Long key =  Long.valueOf(handle_id);
			// Like the send callback, it carries the handle, this manager and addr, so the later
			// cancel result can be matched to the caller.
			final CancelCallback callback = new CancelCallback(handle_id, this, addr);
			final HttpsClient https_client = m_https_client_table.get(key);
			if(https_client != null) {
				// No thread pool is passed, unlike asyncSendRequest, and no status check is made
				// here; a result of 0 means the cancel was requested, not that it finished.
				https_client.asyncCancelSendRequest(callback);
			} else {
				m_httpc_debug_logger.writeBinaryLog(15, HttpsClientDebugLogger.LogLevel.ERROR_OUT, handle_id, 0, 0, 0);
				result = -1;
			}
		} catch(IllegalStateException e) {
			e.getMessage();
			result = -1;
			m_httpc_debug_logger.writeBinaryLog(17, HttpsClientDebugLogger.LogLevel.ERROR_IN, handle_id, 0, 0, 0);
		} catch(RuntimeException e) {
			e.getMessage();
			m_httpc_debug_logger.writeBinaryLog(18, HttpsClientDebugLogger.LogLevel.ERROR_OS, handle_id, DebugLogger.getExceptionID(e), 0, 0);
			result = -1;
		}

		if( Log.isLoggable("URL_CON", Log.DEBUG) ) {
			String tempStr = "";
			tempStr += result;
		}
		return result;
	}

	/**
	 * 通信インスタンスをnative側へ登録
	 */
	public native void		SetInstance();
	/**
	 * レスポンス結果をnative側へ通知する
	 *
	 * @param addr
	 * @param status
	 * @param err_code
	 * @param headers
	 * @param h_len
	 * @param body
	 * @param b_len
	 */
	public native void 		ResponseCallback(byte [] addr, long status, long err_code, byte [] headers, long h_len, byte [] body, long b_len);

	/**
	 * キャンセル結果をnative側へ通知する
	 *
	 * @param addr
	 * @param result
	 * @param err_code
	 */
	public native void 		CancelCallback(byte [] addr, long result, long err_code);
}
