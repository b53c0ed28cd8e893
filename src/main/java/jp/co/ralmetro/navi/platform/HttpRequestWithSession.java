/*
 * Adds session-based authorization to HttpRequest. Before each connection is built,
 * setAuthorization gets a UserAuthorizationObject from the native ja1 call and sends its API key
 * and session ID as the X-Api-Key and X-Session-Id headers. A failed attempt is retried every 200
 * ms, and each wait is charged to the inherited time budget until checkTimeout reports expiry.
 * After an authorization failure, dealUnauthorization passes the held object to the native
 * notifySessionExpired, fetches a new one and returns true so the caller retries. One static lock
 * serializes both native calls across all instances.
 */
package jp.co.ralmetro.navi.platform;

import java.io.IOException;

/**
 * セッション必須の認証系通信クラス
 *
 **/
public class HttpRequestWithSession extends HttpRequest {

    // 認証情報の取得・破棄を排他するためのロック
    private static final Object m_lock = new Object();

    // ユーザ認証オブジェクト
    private UserAuthorizationObject m_user_authorization = null;
    
    
    /**
     * Plain holder for an API key, a session ID and a result code; getUserAuthorization compares
     * the code with UrlConConstants.jc1() to decide whether the other two may be used.
     */
    private static class UserAuthorizationObject {
        private String m_api_key = null;
        private String m_session_id = null;
        private int m_return = 0;
        
        
        /**
         * <HTML>
         * <BODY>
         * コールバック用コンストラクタです。
         * </BODY>
         * </HTML>
         */
        UserAuthorizationObject() {
            return;
        }

        
        /**
        * <HTML>
        * <BODY>
        * 戻り値を取得します。
        * </BODY>
        * </HTML>
        * 
        * @return 戻り値
        */
        public int getReturnValue() {
            return m_return;
        }

        
        /**
        * <HTML>
        * <BODY>
        * APIキーを取得します。
        * </BODY>
        * </HTML>
        * 
        * @return APIキー
        */
        public String getApiKey() {
            return m_api_key;
        }
        

        /**
        * <HTML>
        * <BODY>
        * セッションIDを取得します。
        * </BODY>
        * </HTML>
        * 
        * @return セッションID
        */
        public String getSessionID() {
            return m_session_id;
        }

        
        /**
        * <HTML>
        * <BODY>
        * APIキーを設定します。
        * </BODY>
        * </HTML>
        * 
        * @param api_key APIキー
        */
        public void setApiKey(final String api_key) {
            m_api_key = api_key;
            
            return;    
        }

        
        /**
        * <HTML>
        * <BODY>
        * 戻り値を設定します。
        * </BODY>
        * </HTML>
        * 
        * @param ret 戻り値
        */
        public void setReturnValue(final int ret) {
            m_return = ret;
            
            return;    
        }

        
        /**
        * <HTML>
        * <BODY>
        * セッションIDを設定します。
        * </BODY>
        * </HTML>
        * 
        * @param session_id セッションID
        */
        public void setSessionID(final String session_id) {
            m_session_id = session_id;
            
            return;    
        }

    }
    
    
    /**
     * <HTML>
     * <BODY>
     * HTTPリクエストにセッションIDとAPIキーを設定します。
     * </BODY>
     * </HTML> 
     * 
     * @throws IOException
     */
    @Override
    protected void setAuthorization() throws IOException {
        // getUserAuthorization either leaves a result with the accepted code in
        // m_user_authorization or throws, so the getters below are reached only with an accepted
        // result.
        try {
            // 認証情報取得
            getUserAuthorization();
            // APIキーのセット
            setHeader("X-Api-Key", m_user_authorization.getApiKey());
            // セッションIDのセット
            setHeader("X-Session-Id", m_user_authorization.getSessionID());
        }catch (IOException connect_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(109,
                    HttpsClientDebugLogger.LogLevel.ERROR_OUT, 
                    DebugLogger.getExceptionID(connect_ex),
                    0L, 
                    0L, 
                    0L);
            
            throw new IOException("setAuthorization IOException error\n");
        }
        return;
    }
    
    
    /**
     * <HTML>
     * <BODY>
     * ユーザ認証情報を取得します。
     * 取得できるまでタイムアウトするまで再試行します。
     * </BODY>
     * </HTML> 
     * 
     * @throws IOException
     */
    private void getUserAuthorization() throws IOException {
        int get_user_authorization; // 認証結果
        long sleep_time = 200L;    // スリープする時間
        
        while(true) {
            synchronized(m_lock) {
                // Each attempt replaces m_user_authorization with the newest result; the lock
                // covers only the native call.
                m_user_authorization = ja1();
            }
            
            // The code is read outside the lock; any code other than UrlConConstants.jc1() leads
            // to a 200 ms charge and a wait before the next call.
            get_user_authorization = m_user_authorization.getReturnValue();
            if(get_user_authorization == UrlConConstants.jc1()) {
                break;
            }
            
            // Time is charged before the timeout check and before the sleep, so the attempt that
            // uses up the budget throws without a final wait. With a 1 second timeout and zero
            // time so far, attempts 1 to 5 fail, m_time_value goes 200, 400, 600, 800, 1000, and
            // the fifth attempt throws after four sleeps.
            addTimeValue((int)sleep_time);
            
            boolean is_timeout = checkTimeout();
    
            if(true == is_timeout) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(110,
                        HttpsClientDebugLogger.LogLevel.ERROR_OUT, 
                        0L,
                        0L, 
                        0L, 
                        0L);
                        
                throw new IOException("getUserAuthorization IOException error\n");
            }
            
            try {
                // An interrupted sleep is logged and the retry loop stops.
                Thread.sleep(sleep_time);
            }catch (InterruptedException interruptedex) {
                m_httpc_debug_logger.writeBinaryLog(114,
                                            HttpsClientDebugLogger.LogLevel.ERROR_OS,
                                            DebugLogger.getExceptionID(interruptedex), 
                                            0L, 
                                            0L, 
                                            0L);
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up still sees the interruption.
                Thread.currentThread().interrupt();
                throw new IOException("getUserAuthorization IOException error\n");
            }
        }
        return;    
    }
    

    /**
    * <HTML>
    * <BODY>
    * ユーザ認証情報を要求します。
    * </BODY>
    * </HTML>
    * 
    * @return ユーザ認証情報
    */
    public native UserAuthorizationObject ja1();

    /**
    * <HTML>
    * <BODY>
    * セッション期限切れを通知します。
    * </BODY>
    * </HTML>
    * 
    * @param user_info ユーザ認証情報
    */
    public native void notifySessionExpired(final UserAuthorizationObject user_info);


    /**
    * <HTML>
    * <BODY>
    * セッションエラーを受けて再認証処理を行います。
    * </BODY>
    * </HTML>
    *
    * @return <HTML>true:再トライする,false:再トライしない)</HTML>
    */
    @Override
    public boolean dealUnauthorization() throws IOException {

        try {
            // セッションクリア
            if(null != m_user_authorization) {
                // The object is reported only when one is held, and under the same lock as ja1.
                synchronized(m_lock) {
                    notifySessionExpired(m_user_authorization);
                }
                m_user_authorization = null;
            }

            try {
                // The 200 ms pause is charged to the same budget as the retry loop, and the charge
                // stands even if the sleep is interrupted.
                addTimeValue(200);
                Thread.sleep(200L);
            }catch (InterruptedException interruptedex) {
                //処理中断
                m_httpc_debug_logger.writeBinaryLog(111,
                                            HttpsClientDebugLogger.LogLevel.ERROR_OUT,
                                            DebugLogger.getExceptionID(interruptedex), 
                                            0L, 
                                            0L, 
                                            0L);
                // An interrupted pause here does not stop re-authorization. Because the flag is
                // restored, the first Thread.sleep in getUserAuthorization throws at once if the
                // first attempt fails.
                Thread.currentThread().interrupt();
            }
            // 再認証
            getUserAuthorization();
    
        }catch (IOException unauthoriz_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(111,
                    HttpsClientDebugLogger.LogLevel.ERROR_OUT,
                    DebugLogger.getExceptionID(unauthoriz_ex), 
                    0L,
                    0L, 
                    0L);
             throw new IOException("dealUnauthorization IOException error\n");
        }
    
        // true asks the caller to retry with the new session; this override never returns false,
        // it throws instead.
        return true;
    }
}
