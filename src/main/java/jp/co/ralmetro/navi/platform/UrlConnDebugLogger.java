/*
 * Writes per-connection debug logs through the DebugLogger base class into a URL_CON folder under
 * the storage manager's debug log path. The static initializer fixes that folder once at class
 * load, and if no debug path exists it forces output mode off. isDebugMode resolves the mode
 * lazily, once, for every instance, turning it on only when DiagLogController reports both HTTP
 * client and HTTP body logging as enabled. Each instance carries the handle ID of its
 * ResponseCallback, which appears in its file name and in its log lines. writeDataLog wraps a byte
 * payload in start and end marker lines and passes the joined bytes to writeLog.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

class UrlConnDebugLogger extends DebugLogger {

    /**
     * This is null when the storage manager gives no debug path.
     */
    private static String LOG_DIR_PASS;
    private static final String LOG_FILEWRITE_DATEFORMAT = "yyyy.MM.dd 'at' HH:mm:ss:SSS z";
    private static final Charset m_charset = StandardCharsets.UTF_8;
    /**
     * The mode is -1 while unresolved, 0 when off and 1 when on, and one value is shared by all
     * instances.
     */
    private static int m_debug_log_mode;
    private String m_file_name;
    private long m_handle_id;

    static {
        // Starting unresolved makes the first isDebugMode call ask DiagLogController.
        m_debug_log_mode = -1;
        String debug_log_path = StorageManager.getInstance().getDebugLogPath();
        if (debug_log_path != null) {
            LOG_DIR_PASS = debug_log_path + "/URL_CON";
            if (Log.isLoggable(UrlConConstants.TAG, 3)) {
            }
        } else {
            LOG_DIR_PASS = null;
            // With no folder to write to, the mode is fixed at 0, so isDebugMode never queries
            // DiagLogController.
            m_debug_log_mode = 0;
        }
    }

    public UrlConnDebugLogger() {
        m_file_name = null;
    }

    /**
     * If the callback is null, m_handle_id keeps its default of 0.
     */
    public UrlConnDebugLogger(ResponseCallback callback) {
        m_file_name = null;
        if (callback != null) {
            m_handle_id = callback.getHandleID();
        }
    }

    public static int isDebugMode() {
        // This is double-checked locking: the outer test skips the lock once the mode is resolved,
        // and the inner test stops a second waiting thread from resolving it again.
        if (-1 == m_debug_log_mode) {
            synchronized (m_lock) {
                if (-1 == m_debug_log_mode) {
                    try {
                        DiagLogController instance = DiagLogController.getInstance();
                        if (instance.getHttpClientState()
                            && instance.getHttpBodyState()) {
                            m_debug_log_mode = 1;
                        } else {
                            m_debug_log_mode = 0;
                        }
                    } catch (RuntimeException e) {
                        m_debug_log_mode = 0;
                    }
                }
            }
        }
        if (Log.isLoggable(UrlConConstants.TAG, 3)) {
            String.valueOf(m_debug_log_mode);
        }
        return m_debug_log_mode;
    }

    @Override
    protected String getDirName() {
        return LOG_DIR_PASS;
    }

    @Override
    protected String getFileName() {
        // The name is built once and cached, so every write from this instance goes to one file,
        // named as a MMddHHmmssSSS timestamp followed by, for example, "_HandleID_7.log".
        if (m_file_name == null) {
            StringBuilder append = new StringBuilder()
                    .append(createCurrentDate("MMddHHmmssSSS", Locale.JAPAN))
                    .append("_HandleID_")
                    .append(String.valueOf(m_handle_id))
                    .append(".log");
            m_file_name = append.toString();
        }
        return m_file_name;
    }

    @Override
    public int isOutputMode() {
        return isDebugMode();
    }

    public void writeDataLog(String log_data_name, byte[] data) {
        try {
            // Null arguments throw here, and the catch below swallows the exception, so the call
            // does nothing.
            if (log_data_name == null || data == null) {
                throw new IllegalArgumentException("writeDataLog param is null\n");
            } else if (1 == isDebugMode()) {
                ArrayList list = new ArrayList();
                String current_date = createCurrentDate("yyyy.MM.dd 'at' HH:mm:ss:SSS z", Locale.JAPAN);
                list.add(("HandleID :" + String.valueOf(m_handle_id) + " " + log_data_name + " LogStart Date = " + current_date + "\n\n").getBytes(m_charset));
                list.add(data);
                list.add("\n\n".getBytes(m_charset));
                current_date = createCurrentDate("yyyy.MM.dd 'at' HH:mm:ss:SSS z", Locale.JAPAN);
                list.add(("HandleID :" + String.valueOf(m_handle_id) + " " + log_data_name + " LogEnd Date = " + current_date + "\n\n").getBytes(m_charset));
                // The total is the sum of the four pieces; for example, a 40-byte start line, 100
                // data bytes, the 2-byte separator and a 38-byte end line give 180 bytes.
                int log_len = 0;
                for (int num = 0; num < list.size(); num++) {
                    log_len = log_len + ((byte[]) list.get(num)).length;
                }
                byte[] byte_data = null;
                if (log_len > 0) {
                    byte_data = new byte[log_len];
                    int dst_pos = 0;
                    for (int i = 0; i < list.size(); i++) {
                        byte[] temp_byte_data = (byte[]) list.get(i);
                        System.arraycopy(temp_byte_data, 0, byte_data, dst_pos, temp_byte_data.length);
                        dst_pos += temp_byte_data.length;
                    }
                }
                writeLog(byte_data);
            }
        } catch (RuntimeException e2) {
            e2.getMessage();
            String.valueOf(m_handle_id);
        }
    }

    public void writeHeaderLog(String log_header_name, String log_header_top, Map<String, String> header) {
        try {
            // The body runs only in mode 1 with all three arguments non-null; it iterates the
            // header keys, reads each value, and swallows any runtime failure.
            if (1 == isDebugMode() && log_header_name != null && log_header_top != null && header != null) {
                String.valueOf(m_handle_id);
                for (String key : header.keySet()) {
                    header.get(key);
                }
                String.valueOf(m_handle_id);
            }
        } catch (RuntimeException e) {
            e.getMessage();
        }
        if (Log.isLoggable(UrlConConstants.TAG, 3)) {
        }
    }
}
