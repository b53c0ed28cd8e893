package jp.co.ralmetro.hmi.util;

public final class Log {
	// Set log tag.
	static final String LOG_TAG = "hmi";
	// Set ERROR level log Enabled/Disabled
	static final boolean ERROR_LOG_ON = false;
	// Set WORN level log Enabled/Disabled
	static final boolean WORN_LOG_ON = false;
	// Set INFO level log Enabled/Disabled
	static final boolean INFO_LOG_ON = false;
	// Set DEBUG level log Enabled/Disabled
	static final boolean DEBUG_LOG_ON = false;

	// Set TRACE level log Enabled/Disabled
	static final boolean TRACE_LOG_ON = false;

	/**
	 * Error level log output
	 * [Argument] 
	 * String tag ： log tag
	 * String comment ： text of log
	 */
	public static void e(String tag, String comment) {
		// The level flags are compile-time constants, so while they are false the body is dropped.
		// Callers still build their message string before the call.
		if (ERROR_LOG_ON) {
			// The message gets the "[hmi]" prefix, and the caller's tag is passed through
			// unchanged.
			android.util.Log.e(tag, "[" + LOG_TAG + "]" + comment);
		}
	}

	/**
	 * Error level log output
	 * [Argument] 
	 * String tag ： log tag 
	 * String comment ： text of log 
	 * Throwable tr ： exception 
	 */
	public static void e(String tag, String comment, Throwable tr) {
		if (ERROR_LOG_ON) {
			// tr goes to android.util.Log, which adds its stack trace to the entry.
			android.util.Log.e(tag, "[" + LOG_TAG + "]" + comment, tr);
		}
	}

	/**
	 * Warn level log output
	 * [Arguments] 
	 * String tag ：log tag 
	 * String comment ：text of log 
	 */
	public static void w(String tag, String comment) {
		if (WORN_LOG_ON) {
			android.util.Log.w(tag, "[" + LOG_TAG + "]" + comment);
		}
	}

	/**
	 * Warn level log output
	 * [Argument] 
	 * String tag ： log tag 
	 * String comment ： text of log 
	 * Throwable tr ： exception 
	 */
	public static void w(String tag, String comment, Throwable tr) {
		if (WORN_LOG_ON) {
			android.util.Log.w(tag, "[" + LOG_TAG + "]" + comment, tr);
		}
	}

	/**
	 * Info level log output
	 * [Argument] 
	 * String tag ： log tag 
	 * String comment ： text of log 
	 */
	public static void i(String tag, String comment) {
		if (INFO_LOG_ON) {
			android.util.Log.i(tag, "[" + LOG_TAG + "]" + comment);
		}
	}

	/**
	 * Debug level log output 
	 * [Argument] 
	 * String tag ： log tag
	 * String comment ： text of log 
	 */
	public static void d(String tag, String comment) {
		if (DEBUG_LOG_ON) {
			android.util.Log.d(tag, "[" + LOG_TAG + "]" + comment);
		}
	}

	/**
	 * Debug level log output 
	 * [Argument] 
	 * String tag ： log tag 
	 * String comment ： text of log 
	 * Throwable tr ： exception 
	 */
	public static void d(String tag, String comment, Throwable tr) {
		if (DEBUG_LOG_ON) {
			android.util.Log.d(tag, "[" + LOG_TAG + "]" + comment, tr);
		}
	}

	/**
	 * Debug log method incoming.
	 * Call this method at the start of a method with the debugging tag('TAG')
	 * as the first argument and the method name as the second argument(KEY).
	 * e.g.) public void	onCreate(Bundle savedInstanceState){ 
	 * Log.traceIn(TAG,"onCreate"); 
	 * }
	 * 
	 * @param tag
	 *            ：Debug tag
	 * @param key
	 *            ：Debug Content on the MethodName
	 */
	public static void traceIn(String tag, String key) {
		if (TRACE_LOG_ON) {
			// This goes through d, so it prints only when both TRACE_LOG_ON and DEBUG_LOG_ON are
			// true. Example: key "onCreate" logs "onCreate#Enter".
			d(tag, key + "#Enter");
		}
	}

	/**
	 * Debug method exit log.
	 * Call this method at the end of a method with the debugging tag('TAG')
	 * as the first argument and the method name as the second argument(KEY).
	 * e.g.) 
	 * public void	onCreate(Bundle savedInstanceState){
	 * try{
	 * Log.traceIn（TAG,"onCreate"）; ...
	 * }
	 * finally{
	 * Log.traceOut（TAG,"onCreate"）; }
	 * }
	 * 
	 * @param tag
	 *            ：Debug tag
	 * @param key
	 *            ：Debug Content on the MethodName
	 */
	public static void traceOut(String tag, String key) {
		if (TRACE_LOG_ON) {
			// Here the marker comes first, so key "onCreate" logs "#ExitonCreate". Like traceIn,
			// it also needs DEBUG_LOG_ON.
			d(tag, "#Exit" + key);
		}
	}
}
