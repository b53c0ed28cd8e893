/*
 * When StorageManager returns a debug log directory, the constructor starts a background thread.
 * It runs logcat -c and waits for it, then starts logcat writing to Logcat_yyyyMMddHHmmss.log in
 * that directory. stopLogcatProcess sets a stop flag and destroys the process on another thread.
 * Both threads lock the instance, so a stop that arrives before the start finishes destroys the
 * new process as soon as it exists. The flag is never cleared, so one instance captures at most
 * once.
 */
package jp.co.ralmetro.navi.platform;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.ralmetro.navi.platform.utils.TextUtils;

public final class LogManager {

    /// Logcatプロセス
    @Nullable
    private Process mLogcatProcess = null;

    /// Logcatファイルの保存先
    @Nullable
    private File mLogcatDirPath = null;

    /// Logcatプロセスの停止が要求されたか
    private boolean mStopRequested = false;


    public LogManager() {
        final String logDirPath = StorageManager.getInstance().getDebugLogPath();
        // A null or empty path leaves both fields null, so nothing is started.
        if (!TextUtils.isNullOrEmpty(logDirPath)){
            mLogcatDirPath = new File(logDirPath + "/");
            startLogcatProcess();
        }
    }

    /**
     * Logcatプロセスを始動する
     */
    private void startLogcatProcess(){
        if (mLogcatDirPath == null){
            return;
        }
        if (mLogcatProcess != null){
            return;
        }
        new Thread(new Runnable(){

            @Override
            public void run() {
                //日付を取得し、ファイル保存先のパスを設定しておく
                final String DATE_FORMAT = "yyyyMMddHHmmss";
                final Date date = new Date();
                final String filename = String.format("Logcat_%s.log", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date));

                try {
                    // Waiting for the clear to finish first means the file holds only entries
                    // logged after capture began.
                    new ProcessBuilder("logcat", "-c").directory(mLogcatDirPath).start().waitFor();
                    // The file name is relative, so the working directory set here decides where
                    // it lands; -v time prefixes each line with its time.
                    final Process process = new ProcessBuilder("logcat", "-f", filename, "-v", "time").directory(mLogcatDirPath).start();
                    synchronized (LogManager.this) {
                        if (mStopRequested) {
                            process.destroy();
                        } else {
                            mLogcatProcess = process;
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    mLogcatProcess = null;
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that waitFor cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
    }

    /**
     * Logcatプロセスを停止する
     */
    public final void stopLogcatProcess(){
        new Thread(new Runnable(){

            @Override
            public void run() {
                synchronized (LogManager.this) {
                    mStopRequested = true;
                    if ( mLogcatProcess != null ) {
                        mLogcatProcess.destroy();
                        mLogcatProcess = null;
                    }
                }
            }
        }).start();

    }
}
