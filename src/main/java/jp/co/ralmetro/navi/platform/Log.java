package jp.co.ralmetro.navi.platform;

/**
 * ログ
 *
 */
public final class Log {
	/// ログタグ
	static final String LOG_TAG = "presenter";

	/**
	 * Every level is a compile-time false, so each method below is a no-op and its branch is
	 * dropped by javac. Setting a flag to true routes that level to logcat. Output always uses
	 * LOG_TAG, and the caller's tag goes into the message.
	 */
	static final boolean ERROR_LOG_ON = false;
	static final boolean WORN_LOG_ON  = false;
	static final boolean INFO_LOG_ON  = false;
	static final boolean DEBUG_LOG_ON = false;
	static final boolean TRACE_LOG_ON = false;

	/**
	 * エラーログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void e(String tag, String log) {
		if (ERROR_LOG_ON)
			android.util.Log.e(LOG_TAG, format(tag, log));
	}

	/**
	 * エラーログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 * @param tr 例外
	 */
	public static void e(String tag, String log, Throwable tr) {
		if (ERROR_LOG_ON)
			android.util.Log.e(LOG_TAG, format(tag, log), tr);
	}

	/**
	 * 警告ログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void w(String tag, String log) {
		if (WORN_LOG_ON)
			android.util.Log.w(LOG_TAG, format(tag, log));
	}

	/**
	 * 警告ログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 * @param tr 例外
	 */
	public static void w(String tag, String log, Throwable tr) {
		if (WORN_LOG_ON)
			android.util.Log.w(LOG_TAG, format(tag, log), tr);
	}

	/**
	 * 情報ログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void i(String tag, String log) {
		if (INFO_LOG_ON)
			android.util.Log.i(LOG_TAG, format(tag, log));
	}

	/**
	 * デバッグログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void d(String tag, String log) {
		if (DEBUG_LOG_ON)
			android.util.Log.d(LOG_TAG, format(tag, log));
	}

	/**
	 * デバッグログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 * @param tr 例外
	 */
	public static void d(String tag, String log, Throwable tr) {
		if (DEBUG_LOG_ON)
			android.util.Log.d(LOG_TAG, format(tag, log), tr);
	}

	/**
	 * 関数開始ログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void traceIn(String tag, String log) {
		// Trace entry and exit go to the debug level, marked with a prefix.
		if (TRACE_LOG_ON)
			android.util.Log.d(LOG_TAG, "<TraceIn> " + format(tag, log));
	}

	/**
	 * 関数終了ログ出力
	 *
	 * @param tag ログタグ
	 * @param log ログ
	 */
	public static void traceOut(String tag, String log) {
		if (TRACE_LOG_ON)
			android.util.Log.d(LOG_TAG, "<TracOut> " + format(tag, log));
	}

	/**
	 * ログ文字列にフォーマット
	 */
	private static String format(String tag, String log) {
		// For example, tag "Map" and log "start" give "[Map] start".
		return String.format("[%s] %s" , tag, log);
	}
}
