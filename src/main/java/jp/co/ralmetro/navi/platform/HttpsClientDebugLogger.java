/*
 * Writes fixed-size binary debug records for the HTTP client into files under a URL_CON folder of
 * the storage debug-log path. Whether to write is decided once, lazily, from DiagLogController,
 * and writing stays off for good when there is no log path. Only levels at or above ERROR_OUT are
 * written. Each record packs the local time, an ID, the level and four long parameters into 46
 * bytes and is passed to the inherited writeLog, while getFileName picks a new file name once 100
 * records have been counted. The names and counters are static, so every instance shares one file
 * sequence.
 */
package jp.co.ralmetro.navi.platform;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Locale;

/**
 * <HTML>
 * <BODY>
 * URL_CON用のロガークラスです。
 * </BODY>
 * </HTML> 
 * 
 */

class HttpsClientDebugLogger extends DebugLogger {
    /**
     * Sum of the field sizes below: 2+1+1+1+1+1+2 bytes of time, 4 of ID, 1 of level and four
     * parameters of 8 bytes each, which makes 46.
     */
    private static final int LOG_SIZE = 46;
    
    private final static int LOG_MIN_SIZE = 1;
    private final static int LOG_YEAR_SIZE = 2;
    private final static int LOG_MONTH_SIZE = 1;
    private final static int LOG_DATE_SIZE = 1;
    private final static int LOG_HOUR_SIZE = 1;
    private final static int LOG_SECOND_SIZE = 1;
    private final static int LOG_MSECOND_SIZE = 2;
    private final static int LOG_ID_SIZE = 4;
    private final static int LOG_LEVEL_SIZE = 1;
    private final static int LOG_PARAM_SIZE = 8;
    private final static int LOG_MAX_NUM = 100;

    /**
     * This is ERROR_OUT's value 2, so ERROR_OUT and ERROR_CENTER are written while ERROR_OS and
     * ERROR_IN are dropped.
     */
    private static final int m_output_level = LogLevel.ERROR_OUT.getValue();
    private static String LOG_DIR_PASS;
    
    private static String m_file_name = null;
    private static int m_file_id=0;
    
    /**
     * Records counted since the current file name was chosen; getFileName resets it to 0 when it
     * rotates.
     */
    private static int m_log_num = 0;
    /**
     * -1 means not yet decided, 1 means output on and 0 output off; once set, it is never reset.
     */
    private static int m_debug_log_mode = -1;
    

    static {
        final String path = StorageManager.getInstance().getDebugLogPath(); 
        // A null path forces mode 0, so isOutputMode returns 0 without asking DiagLogController;
        // otherwise records go under the path plus "/URL_CON".
        if (null != path) {
            LOG_DIR_PASS = path+"/"+"URL_CON";
        }else{
            LOG_DIR_PASS = null;
            m_debug_log_mode = 0;
        }
    }

    
    /**
     * A level's value is written into the record's level byte and compared with m_output_level.
     */
    public enum LogLevel {
        ERROR_OS(0),
        ERROR_IN(1),
        ERROR_OUT(2),
        ERROR_CENTER(3);
        
        private int value = 0;

        private LogLevel(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
    
    /**
     * <HTML>
     * <BODY>
     * パスを取得します。
     * </BODY>
     * </HTML> 
     * 
     * @return パス
     */
    @Override
    protected String getDirName() {
        return LOG_DIR_PASS;
    }

    /**
     * <HTML>
     * <BODY>
     * ファイル名を取得します。
     * </BODY>
     * </HTML> 
     * 
     * @return ファイル名
     */
    @Override
    protected String getFileName() {
        // A new name is chosen only when one is requested: on the first request, or on any request
        // once 100 records have been counted since the last rotation. Names take the form
        // LOG_<m_file_id>_<MMddHHmmssSSS>.log, and m_file_id rises each time so the names stay
        // distinct within the process.
        synchronized (m_lock) {
            
            if(null == m_file_name || 
              LOG_MAX_NUM <= m_log_num) {
                m_file_name = "LOG_" + String.valueOf(m_file_id) +
                            "_" + createCurrentDate("MMddHHmmssSSS", Locale.JAPAN) + ".log";

                m_file_id++;
                m_log_num = 0;
            }
        }
        
        return m_file_name;
    }

    /**
     * <HTML>
     * <BODY>
     * コンストラクタです。
     * </BODY>
     * </HTML> 
     * 
     */
    public HttpsClientDebugLogger() {
    }

    /**
     * <HTML>
     * <BODY>
     * ログ出力状態を取得します。
     * </BODY>
     * </HTML> 
     * 
     * @return 1:出力する,0:出力しない
     */
    @Override
    public int isOutputMode() {
        // The mode is checked again under m_lock, so the controller is asked at most once; a
        // RuntimeException from it counts as output off.
        if(-1 == m_debug_log_mode) {
            synchronized (m_lock) {
                if (-1 == m_debug_log_mode) {
                    try {
                        if (true == DiagLogController.getInstance().getHttpClientState()) {
                            m_debug_log_mode = 1;
                        }else{
                            m_debug_log_mode = 0;
                        }
                    } catch (RuntimeException runtime_ex) {
                        m_debug_log_mode = 0;
                    }
                }
            }
        }
        
        return m_debug_log_mode;
    }
    
    /**
     * <HTML>
     * <BODY>
     * バイナリログを出力します。
     * ログ出力状態が出力する場合で、出力レベル以上のログのみ出力します。
     * </BODY>
     * </HTML>
     *
     * @param id ログID
     * @param level ログレベル
     * @param param1 パラメータ1
     * @param param2 パラメータ2
     * @param param3 パラメータ3
     * @param param4 パラメータ4
     */
    public void writeBinaryLog(final int id,
                               final LogLevel level, 
                               final long param1,
                               final long param2,
                               final long param3,
                               final long param4) {
        // Every RuntimeException, including the one a null level causes, is swallowed, so logging
        // never disturbs the caller.
        try { 
            byte[] log = null;
        
            // 出力チェック
            if (1 == isOutputMode()) {
                if (level.getValue() >= m_output_level) {
                    log = new byte[LOG_SIZE];
                    // All time fields come from one Calendar snapshot, so they describe the same
                    // instant.
                    final Calendar cal = Calendar.getInstance(Locale.JAPAN);
                    int offset = 0;
                    // 時刻設定
                    ByteBuffer buf = ByteBuffer.allocate(LOG_YEAR_SIZE);
                    // ByteBuffer writes big-endian, so the year fills bytes 0 and 1, high byte
                    // first; month, day, hour, minute and second follow in bytes 2 to 6, and
                    // milliseconds in bytes 7 and 8.
                    buf.putShort((short)cal.get(Calendar.YEAR));
                    System.arraycopy(buf.array(), 0, log, offset, LOG_YEAR_SIZE);
                    offset += LOG_YEAR_SIZE;
                    // Calendar.MONTH counts from 0, hence the +1.
                    log[offset] = (byte)(cal.get(Calendar.MONTH)+1);
                    offset += LOG_MONTH_SIZE;
                    log[offset] = (byte)cal.get(Calendar.DATE);
                    offset += LOG_DATE_SIZE;
                    log[offset] = (byte)cal.get(Calendar.HOUR_OF_DAY);
                    offset += LOG_HOUR_SIZE;
                    log[offset] = (byte)cal.get(Calendar.MINUTE);
                    offset += LOG_MIN_SIZE;
                    log[offset] = (byte)cal.get(Calendar.SECOND);
                    offset += LOG_SECOND_SIZE;
                    buf = ByteBuffer.allocate(LOG_MSECOND_SIZE);
                    buf.putShort((short)cal.get(Calendar.MILLISECOND));
                    System.arraycopy(buf.array(), 0, log, offset, LOG_MSECOND_SIZE);
                    offset += LOG_MSECOND_SIZE;
                    // ID設定
                    buf = ByteBuffer.allocate(LOG_ID_SIZE);
                    // The ID fills bytes 9 to 12 and the level byte 13; param1 to param4 then fill
                    // bytes 14 to 45, eight bytes each, big-endian.
                    buf.putInt(id);
                    System.arraycopy(buf.array(), 0, log, offset, LOG_ID_SIZE);    
                    offset += LOG_ID_SIZE;
                    // level設定
                    log[offset] = (byte)level.getValue();
                    offset += LOG_LEVEL_SIZE;
                    // param設定        
                    buf = ByteBuffer.allocate(LOG_PARAM_SIZE);
                    buf.putLong(param1);
                    System.arraycopy(buf.array(), 0, log, offset, LOG_PARAM_SIZE);    
                    offset += LOG_PARAM_SIZE;
                    // param2設定        
                    buf = ByteBuffer.allocate(LOG_PARAM_SIZE);
                    buf.putLong(param2);
                    System.arraycopy(buf.array(), 0, log, offset, LOG_PARAM_SIZE);    
                    offset += LOG_PARAM_SIZE;
                    // param3設定
                    buf = ByteBuffer.allocate(LOG_PARAM_SIZE);
                    buf.putLong(param3);
                    System.arraycopy(buf.array(), 0, log, offset, LOG_PARAM_SIZE);    
                    offset += LOG_PARAM_SIZE;
                    // param4設定        
                    buf = ByteBuffer.allocate(LOG_PARAM_SIZE);
                    buf.putLong(param4);
                    System.arraycopy(buf.array(), 0, log, offset, LOG_PARAM_SIZE);    
                    
                    // ログ出力
                    writeLog(log);
                    // A record is counted only after writeLog returns, under the same lock
                    // getFileName uses to test and reset the counter.
                    synchronized (m_lock) {
                        m_log_num++;
                    }
                }
            }
        } catch(RuntimeException runtime_ex) {
            // ログ出力の失敗は無視する
        }
    }
    
    /**
     * <HTML>
     * <BODY>
     * オンライン出力の場合にログ出力を行う場合に使用します。
     * </BODY>
     * </HTML>
     *
     */
    public void writeBinaryLogOnline(final int id,
                               final LogLevel level, 
                               final long param1,
                               final long param2,
                               final long param3,
                               final long param4) {
        // This goes through the same mode check, which writeBinaryLog repeats, so both methods
        // write the same records.
        try {
            // 出力チェック
            if (1 == isOutputMode()) {
                writeBinaryLog(id, level, param1, param2, param3, param4);
            }
        } catch (RuntimeException runtime_ex) {
            // ログ出力の失敗は無視する
        }
    }
}
