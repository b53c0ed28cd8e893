package jp.co.ralmetro.navi.platform;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Httpリクエストクラス
 *
 **/
public class HttpRequest extends Property {
    private String m_url = null; // URL
    /**
     * -1 means no override, so the port written in m_url, or the scheme default, is used;
     * setPortNum stores only values from 0 to 65535.
     */
    private long   m_port_num = -1; // ポート番号
    private String m_method = null; // メソッド
    /**
     * Total budget in seconds, 180 by default, compared with m_time_value in checkTimeout.
     */
    private int m_timeout_value = 180;	    // タイムアウト値
    /**
     * Milliseconds charged so far through addTimeValue; neither cleanUp nor any setter resets it,
     * and only the default constructor starts it at zero.
     */
    private int m_time_value = 0;       // 処理時間

    /**
     * <HTML>
     * <BODY>
     * Httpリクエストクラスのコンストラクタです。
     * </BODY>
     * </HTML> 
     */
    public HttpRequest() {
        try {
            // ヘッダ内容格納
            ConcurrentHashMap<String, String> str_map = new ConcurrentHashMap<String, String>();
            // These are the same three defaults that cleanUp restores; the Content-Encoding gzip
            // entry is dropped for requests without a body and makes getCorrectOutputStream
            // compress.
            str_map.put("Accept-Encoding", "gzip");
            str_map.put("Content-Encoding", "gzip");
            str_map.put("Accept", "*/*");
            setHeaderStringMap(str_map);
        } catch (RuntimeException runtime_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(44,
                    HttpsClientDebugLogger.LogLevel.ERROR_OS,
                    DebugLogger.getExceptionID(runtime_ex), 
                    0L,
                    0L, 
                    0L);
            return;
        }
    }
    /**
     * <HTML>
     * <BODY>
     * コピーコンストラクタです。
     * </BODY>
     * </HTML> 
     */
    public HttpRequest(HttpRequest request) {
        /* 引数null判定 */
        if (null != request) {
            // Fields are copied directly, including the elapsed time, so a copy continues the
            // original's time budget instead of starting at zero.
            m_url = request.m_url;
            m_port_num = request.m_port_num;
            m_method = request.m_method;
            m_timeout_value = request.m_timeout_value;
            m_time_value = request.m_time_value;
            
            // Headers and body go through the same setters the public API uses; when request is
            // null none of this runs and, unlike the default constructor, no default headers are
            // installed.
            try {
                if (null != request.getHeaders()) {
                    setHeaderStringMap(request.getHeaders());
                }
                
                if (null != request.getBody()) {
                    setBody(request.getBody());
                }
            } catch(RuntimeException runtime_ex) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(45,
                                        HttpsClientDebugLogger.LogLevel.ERROR_OS,
                                        DebugLogger.getExceptionID(runtime_ex), 
                                        0L, 
                                        0L, 
                                        0L);

            }
        }
    }

    /**
     * <HTML>
     * <BODY>
     * 保持している処理時間に処理時間を加算します。
     * 0以下の値は加算しません。
     * </BODY>
     * </HTML> 
     * 
     * @param time_value 処理時間
     */
    protected void addTimeValue(int time_value) {
        // Zero and negative charges are only logged and never applied, so m_time_value never
        // decreases.
        if (0 >= time_value) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(108,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    time_value, 
                    0L,
                    0L, 
                    0L);
        }else{
            m_time_value += time_value;
        }
        
        return;
    }

    /**
     * <HTML>
     * <BODY>
     * 処理時間がタイムアウト値を超えたかを判定します。
     * </BODY>
     * </HTML> 
     * 
     * @return <HTML>true:タイムアウト,false:タイムアウトではない</HTML>
     */
    protected boolean checkTimeout() {
        // The budget is multiplied in long so a large timeout cannot overflow int. With the
        // default 180 seconds the limit is 180000 ms, which 200 ms charges reach after 900 calls.
        // A timeout of 0 is reached at once, because m_time_value starts at 0.
        boolean isTimeout = false;
        
        // タイムアウト値は秒、処理時間はミリ秒
        if ((m_timeout_value * 1000L) <= m_time_value) {
            isTimeout = true;
        }
        
        return isTimeout;
    }

    /**
     * <HTML>
     * <BODY>
     * Httpリクエストを初期状態にします。
     * </BODY>
     * </HTML> 
     */
    public void cleanUp() {
        // Clears the URL, method, body and port override and restores the default headers; the
        // timeout value and the accumulated time are kept.
        m_url = null;
        m_method = null;
        cleanUpBody();
        m_port_num = -1;
        
        // ヘッダ内容格納
        ConcurrentHashMap<String, String> str_map = new ConcurrentHashMap<String, String>();
        str_map.put("Accept-Encoding", "gzip");
        str_map.put("Content-Encoding", "gzip");
        str_map.put("Accept", "*/*");
        setHeaderStringMap(str_map);
        
        return;
    }
    
    /**
     * <HTML>
     * <BODY>
     * HttpURLConnectionを生成します。
     * </BODY>
     * </HTML> 
     * 
     * @return HttpURLConnection
     * @throws IOException
     */
    HttpURLConnection createHttpUrlConnection() throws IOException {
        HttpURLConnection  connection = null;
        URL url = null;
        String url_str = null;

        try {
            // URLの設定チェック
            if(null == m_url) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(49,
                        HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                        0L,
                        0L, 
                        0L, 
                        0L);
                throw new IllegalStateException("createHttpUrlConnection m_url is null\n");
            }
    
            // ポート番号の設定チェック
            if(-1L != m_port_num) {
                StringBuilder sb = new StringBuilder();
                String su[] = m_url.split("://");
                sb.append(su[0]);
                sb.append("://");
                // The lookahead split keeps the delimiter in the second part, and the limit of 2
                // stops at the first one; "host" alone gives one element, so nothing follows the
                // port.
                su = su[1].split("(?=[/?#])", 2);
                sb.append(su[0].replaceFirst(":[0-9]*$", ""));
                sb.append(":");
                sb.append(m_port_num);
                if(2 <= su.length) {
                    sb.append(su[1]);
                }
                
                url_str = sb.toString();
                
                url = new URL(url_str);
            }else{
                url = new URL(m_url);
            }
            // プロキシ設定
            ProxyConfigration proxy_inst = new ProxyConfigration();
            
            // createProxy is called twice, once for the test and once for the connection; a proxy
            // is used only when isNeedProxy is true and the first result is non-null.
            if (true == proxy_inst.isNeedProxy() && 
                null != proxy_inst.createProxy()) {
                connection = (HttpURLConnection)(url.openConnection(proxy_inst.createProxy()));
            }else{
                connection = (HttpURLConnection)(url.openConnection());
            }
                                
            // 送信方法の設定チェック
            if(null == m_method) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(50,
                        HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                        0L,
                        0L, 
                        0L, 
                        0L);
                            
                throw new IllegalStateException("createHttpUrlConnection m_method is null\n");
            }
            // 送信方法の設定
            connection.setRequestMethod(m_method);

            // ユーザ認証設定
            setAuthorization();
            
            // ヘッダ設定
            Map<String, String> headers = getHeaders();
            // setAuthorization has already run, so headers it adds can be included. Every header
            // is copied except these: null values, Content-Length in any letter case,
            // Content-Encoding: gzip when there is no body, and Content-Encoding: identity at all
            // times. With the defaults and no body, only Accept-Encoding and Accept are sent.
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                /* Content-Length、Body無しでのContent-Encoding: gzip、
                   Content-Encoding: identityは設定しない */
                if (value != null &&
                    0 != "Content-Length".compareToIgnoreCase(key) && 
                    (null != getBody() || 
                     0 != "Content-Encoding".compareToIgnoreCase(key) ||
                     0 != "gzip".compareToIgnoreCase(value)) &&
                     (0 != "Content-Encoding".compareToIgnoreCase(key) ||
                     0 != "identity".compareToIgnoreCase(value))) {
                    
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            
            // Output is enabled only when a body exists; the body is written later through the
            // connection's output stream, which getCorrectOutputStream can wrap.
            if (null != getBody()) {
                connection.setDoOutput(true);
            }
            
            // 自動リダイレクト無効化
            connection.setInstanceFollowRedirects(false);
            
            // キャッシュ無効化
            connection.setUseCaches(false);
            
            return connection;
        }catch (MalformedURLException malformed_url_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(51,
                    HttpsClientDebugLogger.LogLevel.ERROR_OUT, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            // MalformedURLException is an IOException, so it must be caught before the general
            // IOException clause; the new exception carries no cause.
            throw new IOException("createHttpUrlConnection URL format error\n");
        
        }catch (OutOfMemoryError oom_error) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(52,
                    HttpsClientDebugLogger.LogLevel.ERROR_OUT, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            throw new OutOfMemoryError("createHttpUrlConnection out of memory\n");
        
        }catch (IOException connect_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(107,
                    HttpsClientDebugLogger.LogLevel.ERROR_OUT, 
                    DebugLogger.getExceptionID(connect_ex),
                    0L, 
                    0L, 
                    0L);
            
            // This covers IOExceptions from openConnection, the ProtocolException that
            // setRequestMethod throws for a method name it rejects, and IOExceptions from
            // setAuthorization; only the logged exception ID keeps the original.
            throw new IOException("createHttpUrlConnection IOException error\n");
        }
    }
    
     /**
      * Hook called from createHttpUrlConnection before the headers are copied; empty here, so
      * plain requests add no authorization headers.
      */
     protected void setAuthorization() throws IOException {
    }
    
    
    /**
     * <HTML>
     * <BODY>
     * 再認証処理を行います。
     * 必要に応じてサブクラス毎で実装すること。
     * </BODY>
     * </HTML>
     *
     * @return <HTML>true:再トライする,false:再トライしない)</HTML>
     */
    public boolean dealUnauthorization() throws IOException {
        // false tells the caller not to retry after an authorization failure.
        return false;
    }
    
    /**
     * <HTML>
     * <BODY>
     * 指定された出力ストリームを状況に合わせて返却します。
     * </BODY>
     * </HTML> 
     * 
     * @param out OutputStream
     * @return  Content-Encodingがgzipの場合はoutを包んだGZIPOutputStream、
     *          それ以外はout
     * @throws IOException
     */
    OutputStream getCorrectOutputStream(OutputStream out) throws IOException {
        // Content-Encodingがgzipであれば、gzip圧縮するストリームに変換する。
        OutputStream correct_out = out;
        GZIPOutputStream gzip_out = null;
        String accept_encoding = null;
        if(null == out) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(54,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            throw new IllegalArgumentException("getCorrectOutputStream out is null\n");
        }

        // Compression follows the request's own Content-Encoding header, matched without regard to
        // case; any other value, or no header, returns out itself.
        accept_encoding = getHeaderValue("Content-Encoding");
        if(null != accept_encoding && 0 == accept_encoding.compareToIgnoreCase("gzip")) {
            try {
                // The GZIPOutputStream constructor writes the gzip header to out at once, which is
                // why it can throw IOException. The caller must finish or close the returned
                // stream so the gzip trailer is written.
                gzip_out = new GZIPOutputStream(out);
                correct_out = gzip_out;
            }
            catch(IOException io_ex) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(53,
                                        HttpsClientDebugLogger.LogLevel.ERROR_OS,
                                        DebugLogger.getExceptionID(io_ex), 
                                        0L, 
                                        0L, 
                                        0L);

                throw new IOException("getCorrectOutputSteam stream create error\n");
            }
        }
        
        return correct_out;
    }
    
    /**
     * <HTML>
     * <BODY>
     * 保持しているメソッドを返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return メソッド
     */
    public String getMethod() {
        return m_method;
    }

    /**
     * <HTML>
     * <BODY>
     * 保持しているポート番号を返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return ポート番号
     */
    public long getPortNum() {
        return m_port_num;
    }

    /**
     * <HTML>
     * <BODY>
     * 保持している処理時間を返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return 処理時間
     */
    public int getTimeValue() {
        return m_time_value;
    }

    /**
     * <HTML>
     * <BODY>
     * 保持しているURLを返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return URL
     */
    public String getURL() {
        return m_url;
    }

    /**
     * <HTML>
     * <BODY>
     * メソッドを設定します。
     * </BODY>
     * </HTML> 
     * 
     * @param method メソッド
     */
     public void setMethod(final String method) {
        if(null == method) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(47,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            throw new IllegalArgumentException("setMethod method is null\n");
        }
        
        m_method = method;
        
        return;
    }

    /**
     * <HTML>
     * <BODY>
     * ポート番号を設定します。
     * ポート番号に0未満の値が入った場合はIllegalArgumentExceptionをスローします。
     * 65535を超える値は65535に丸めます。
     * </BODY>
     * </HTML> 
     * 
     * @param port_num ポート番号
     */
    public void setPortNum(long port_num) {
        // Values above 65535 are clamped, so 70000 becomes 65535; 0 is accepted and negatives
        // throw. The -1 no-override state can therefore come back only through cleanUp.
        if((0L <= port_num) && (65535L >= port_num)) {
            m_port_num = port_num;
        }else if(65535L < port_num) {
            m_port_num = 65535L;
        }else{
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(48,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    port_num,
                    0L,
                    0L, 
                    0L);
            
            throw new IllegalArgumentException("setPortNum port_num is min than 0\n");
        }
        
        return;
    }
    
    /**
     * <HTML>
     * <BODY>
     * タイムアウト値を設定します。単位は秒です。
     * 値が0未満の場合はデフォルトが設定されます。
     * </BODY>
     * </HTML> 
     * 
     * @param timeout_value タイムアウト値
     */
    public void setTotalTimeout(final int timeout_value) {
        int val = 0;
        val = timeout_value;
        // Negative values fall back to the 180 second default; 0 is kept, and checkTimeout then
        // reports a timeout at once.
        if(0 > val) {
            val = 180;
    
        }else if(Integer.MAX_VALUE < val) {
            val = Integer.MAX_VALUE;
        }
        m_timeout_value = val;
        return;
    }
    
    /**
     * <HTML>
     * <BODY>
     * URLを設定します。
     * </BODY>
     * </HTML> 
     * 
     * @param url URL
     */
    public void setURL(final String url) {
        if(null == url) {
            /* 引数エラー */
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(46,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            throw new IllegalArgumentException("setURL url is null\n");
        }
        
        // Only null is rejected; a badly formed URL shows up later as an IOException from
        // createHttpUrlConnection.
        m_url = url;

        return;
    }

}
