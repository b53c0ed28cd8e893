/*
 * Has the same call shapes as Log, but every log method is empty, so calls are discarded;
 * setDispFlg only records a flag.
 */
package jp.co.ralmetro.navi.platform;

/**
 * ログ出力は無効化されている
 */
public final class LogDisp {
	public static void setDispFlg(boolean flg) {
		mDispFlg = flg;
	}

	public static void e(String tag, String log) {
	}

	public static void e(String tag, String log, Throwable tr) {
	}

	public static void w(String tag, String log) {
	}

	public static void w(String tag, String log, Throwable tr) {
	}

	public static void i(String tag, String log) {
	}

	public static void d(String tag, String log) {
	}

	public static void d(String tag, String log, Throwable tr) {
	}

	// 表示フラグ
	private static boolean mDispFlg;
}
