/*
 * Cancels one HTTP request when run as a deferred callback. It keeps the request's handle ID, the
 * manager to call, and its own copy of a byte-encoded native cancel-callback pointer. Both call
 * variants pass these to HttpClientManager.CancelCallback with a final argument of 0. call(Object)
 * ignores its argument.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.util.Arrays;

/**
 * HTTP通信キャンセル用コールバッククラス.
 */
class CancelCallback extends Callback {
    /**
     * コンストラクタ.
     *
     * @param handle_id    HTTPリクエストハンドルに紐づくID
     * @param target       キャンセルコールバック呼び出し先
     * @param callback_ptr 呼び出し先に渡すキャンセルコールバックポインタ
     */
    public CancelCallback(long handle_id, HttpClientManager target, byte[] callback_ptr) {
        m_handle_id = handle_id;
        m_call_target = target;
        // Copying means later writes to the caller's array cannot change the stored pointer; a
        // null array throws NullPointerException here.
        m_jni_cancel_callback_addr = Arrays.copyOf(callback_ptr, callback_ptr.length);
    }

    /**
     * コールバッック.
     */
    @Override
    void call() {
        if (Log.isLoggable("URL_CON", Log.DEBUG)) {
            String.valueOf(m_handle_id);
        }

        // キャンセル処理を開始する
        m_call_target.CancelCallback(m_jni_cancel_callback_addr, m_handle_id, 0);

        Log.isLoggable("URL_CON", Log.DEBUG);
    }

    /**
     * コールバッック.
     *
     * @param object 未使用
     */
    @Override
    void call(Object object) {

        if (Log.isLoggable("URL_CON", Log.DEBUG)) {
            String.valueOf(m_handle_id);
        }
        // キャンセル処理を開始する
        m_call_target.CancelCallback(m_jni_cancel_callback_addr, m_handle_id, 0);

        Log.isLoggable("URL_CON", Log.DEBUG);

    }


    private final byte[] m_jni_cancel_callback_addr;
    private final long m_handle_id;
    private final HttpClientManager m_call_target;
}
