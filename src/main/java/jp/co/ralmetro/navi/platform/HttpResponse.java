/*
 * Holds the result of an HTTP exchange: the response code, a status-line marker, and the response
 * headers kept in Property. Package-private setters fill it. getCorrectInputStream wraps the body
 * stream in gzip decoding when the stored Content-Encoding is gzip. getResponseHeadertoByteArray
 * renders the headers as one NUL-terminated US-ASCII block through buildResHeader. Failures are
 * logged through m_httpc_debug_logger with a numeric ID before a new exception is thrown.
 */
package jp.co.ralmetro.navi.platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Httpレスポンスクラス
 *
 **/

public class HttpResponse extends Property {
    /**
     * 0 until setResponseCode is called.
     */
    private int m_res_code = 0; // レスポンスコード
    private String m_status_line = null;    // ステータスライン

    /**
     * <HTML>
     * <BODY>
     * Httpレスポンスクラスのコンストラクタです。
     * </BODY>
     * </HTML> 
     */
    HttpResponse() {
        // Starts with an empty concurrent header map rather than HttpRequest's defaults, so
        // buildResHeader has a map even before any headers are stored.
        setHeaderStringMap(new ConcurrentHashMap<String, String>());
        return;
    }
    
    /**
     * <HTML>
     * <BODY>
     * Responseヘッダを構築します。
     * </BODY>
     * </HTML> 
     * 
     * @return responseヘッダ(ヘッダが無い場合はnull)
     */
    private String buildResHeader() {
        Map<String, String> headers = getHeaders();
        StringBuilder sb = null;
        String res_header = null;
        // A null map is an error here, unlike an empty map, which makes the method return null.
        if(null == headers) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(58,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            throw new IllegalStateException("buildResHeader member is null\n");
        }
        
        try {
            sb = new StringBuilder();
            // Each entry becomes "key: value\r\n" in the map's iteration order, and a blank line
            // plus a NUL character close the block. For example, one entry Content-Type with
            // text/html gives "Content-Type: text/html\r\n\r\n\0".
            for (String key : headers.keySet()) {
                sb.append(key);
                sb.append(": ");
                sb.append(headers.get(key));
                sb.append("\r\n");
            }
            sb.append("\r\n").append("\0");
        }catch(RuntimeException runtime_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(56,
                                    HttpsClientDebugLogger.LogLevel.ERROR_OS,
                                    DebugLogger.getExceptionID(runtime_ex), 
                                    0L, 
                                    0L, 
                                    0L);
            // The new exception carries no cause, and getResponseHeadertoByteArray catches and
            // wraps it again.
            throw new RuntimeException("buildResHeader fail\n");
            
        }catch(OutOfMemoryError oom_error) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(57,
                                        HttpsClientDebugLogger.LogLevel.ERROR_OS, 
                                        0L, 
                                        0L,
                                        0L, 
                                        0L);
            throw new OutOfMemoryError("buildResHeader out of memory");
        }
        
        // An empty map leaves only the terminator "\r\n\0", which the next check reports as null
        // rather than as an empty block.
        res_header = sb.toString();
        // ヘッダが1件も無い場合はnullを返却
        if(0 == res_header.compareToIgnoreCase("\r\n\0")) {
            return null;
        }
        return res_header;
    }

    /**
     * <HTML>
     * <BODY>
     * 指定された入力ストリームを状況に合わせて返却します。
     * </BODY>
     * </HTML> 
     * 
     * @param in InputStream
     * @return  Content-Encodingがgzipの場合はinを包んだGZIPInputStream、
     *          それ以外はin
     * @throws IOException
     */
    InputStream getCorrectInputStream(final InputStream in) throws IOException {
        // Content-Encodingがgzipであれば、GZIPInputStreamに変換する。
        // それ以外はそのまま返す。
        InputStream correct_in = in;
        GZIPInputStream gzip_in = null;
        String content_encoding = null;
        if(null == in) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(62,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            throw new IllegalArgumentException("getCorrectInputStream out is null\n");
        }
        
        // Decoding follows the stored response Content-Encoding, matched without regard to case;
        // for any other value, or no header, in is returned unchanged.
        content_encoding = getHeaderValue("Content-Encoding");
        if(null != content_encoding && 0 == content_encoding.compareToIgnoreCase("gzip")) {
            try {
                // The GZIPInputStream constructor reads the gzip header from in immediately, so it
                // can block, and a body that is empty or not gzip fails here with an IOException.
                gzip_in = new GZIPInputStream(in);
                correct_in = gzip_in;
            }
            catch(IOException io_ex) {
                /* 処理中断 */
                m_httpc_debug_logger.writeBinaryLog(61,
                                        HttpsClientDebugLogger.LogLevel.ERROR_OS,
                                        DebugLogger.getExceptionID(io_ex), 
                                        0L, 
                                        0L, 
                                        0L);
                
                throw new IOException("getCorrectInputSteam stream create error\n");
            }
        }
        
        return correct_in;
    }

    /**
     * <HTML>
     * <BODY>
     * レスポンスコード番号を取得します。
     * </BODY>
     * </HTML> 
     * 
     * @return 番号
     */
    public int getResponseCode() {
        return m_res_code;
    }

    /**
     * <HTML>
     * <BODY>
     * Responseヘッダをbyte配列で返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return byte[]
     * @throws RuntimeException
     */
    public byte[] getResponseHeadertoByteArray() {
        String str = null;
        byte[] result = null;
    
        try {
            str = buildResHeader();
    
            if(null != str) {
                // US-ASCII turns any non-ASCII character into '?' and gives one byte per
                // character, including the final NUL.
                result = str.getBytes(StandardCharsets.US_ASCII);
            }
        
        }catch(RuntimeException runtime_ex) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(59,
                                    HttpsClientDebugLogger.LogLevel.ERROR_IN,
                                    DebugLogger.getExceptionID(runtime_ex), 
                                    0L, 
                                    0L, 
                                    0L);
            // This also catches the IllegalStateException for a null header map, so callers see
            // only a RuntimeException; when there are no headers, null is returned, not thrown.
            throw new RuntimeException("getResponseHeadertoByteArray runtime error\n");
            
        }catch(OutOfMemoryError oom_error) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(60,
                                        HttpsClientDebugLogger.LogLevel.ERROR_OS, 
                                        0L, 
                                        0L,
                                        0L, 
                                        0L);

            // An OutOfMemoryError becomes a RuntimeException here, while buildResHeader rethrows
            // it as an error.
            throw new RuntimeException("getResponseHeadertoByteArray out of memory error\n");
        }

        return result;
    }
    
    /**
     * <HTML>
     * <BODY>
     * 保持しているステータスを返却します。
     * </BODY>
     * </HTML> 
     * 
     * @return ステータス
     */
    String getStatusLine() {
        // null until setStatusLine runs, and then the empty string.
        return m_status_line;
    }
    
    /**
     * <HTML>
     * <BODY>
     * レスポンスコードを設定します。
     * </BODY>
     * </HTML> 
     * 
     * @param res_code レスポンスコード
     */
    void setResponseCode(int res_code) {
        m_res_code = res_code;
        return;
    }
    
    /**
     * <HTML>
     * <BODY>
     * ステータスを設定します。
     * 引数はnullチェックのみに使用し、ステータスは空文字で保持します。
     * </BODY>
     * </HTML> 
     * 
     * @param status_line ステータス
     * @throws IllegalArgumentException
     */
    void setStatusLine(final String status_line) {
        if(null == status_line) {
            /* 処理中断 */
            m_httpc_debug_logger.writeBinaryLog(55,
                    HttpsClientDebugLogger.LogLevel.ERROR_IN, 
                    0L,
                    0L, 
                    0L, 
                    0L);
            
            throw new IllegalArgumentException("setStatusLine status_line is null\n");
        }
        
        m_status_line = "";
        return;
    }
}
