/*
 * Samples CPU tick counters from /proc/stat and memory figures from /proc/meminfo and the Java and
 * native heaps. It either pushes them to a DebugInfoView or appends them as CSV rows to
 * mem_info.csv. One Handler drives three independent loops, CPU display, memory display and memory
 * report, each keyed by its own message type. Each activation method takes one immediate sample,
 * removes any pending message of that type and posts a delayed one. The handler then reposts after
 * every sample until the matching stop method removes it. CPU rates come from differences against
 * the previous sample, kept in static fields shared by every instance.
 */
package jp.co.ralmetro.navi.platform;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import jp.co.ralmetro.navi.platform.utils.TextUtils;

public class NaviGetSysinfo {

    private static final String TAG = NaviGetSysinfo.class.getSimpleName();

    private static final int MESSAGE_DRAW_CPUUSAGE = 1;
    private static final int DRAW_INTERVAL = 1000;//ms
    /**
     * Previous CPU sample, stored as raw tick counts and wall-clock milliseconds, so each new
     * sample can be turned into a per-second rate.
     */
    private static double old_use;
    private static long old_time;
    private static double old_sys;
    private static double old_usr;
    private static double old_nice;
    private static double old_idle;

    private static final int MESSAGE_DRAW_MEMINFO = 2;
    private static final int MESSAGE_DRAW_MEMREPORT = 3;
    private static final int MEMORY_INFO_DISP = 0;
    private static final int MEMORY_INFO_REPORT = 1;
    private static final int FILE_WRITE_INTERVAL = (60 * 1000);//ms

    private final DebugInfoView mDebugInfoView;
    private PrintStream mMemPrint = null;

    public NaviGetSysinfo(DebugInfoView debugInfoView) {
        mDebugInfoView = debugInfoView;
    }

    /**
     * Each branch samples and then reposts the same message type, so a loop continues until
     * removeMessages for that type is called; the report loop uses the one-minute interval, the
     * others one second.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final int type = msg.what;

            if (MESSAGE_DRAW_CPUUSAGE == type) {
                get_calc_usage();
                handler.sendEmptyMessageDelayed(MESSAGE_DRAW_CPUUSAGE, DRAW_INTERVAL);
            } else if (MESSAGE_DRAW_MEMINFO == type) {
                get_memory_info(MEMORY_INFO_DISP);
                handler.sendEmptyMessageDelayed(MESSAGE_DRAW_MEMINFO, DRAW_INTERVAL);
            } else if (MESSAGE_DRAW_MEMREPORT == type) {
                get_memory_info(MEMORY_INFO_REPORT);
                handler.sendEmptyMessageDelayed(MESSAGE_DRAW_MEMREPORT, FILE_WRITE_INTERVAL);
            }

            return true;
        }
    });

    // CPU使用率計算
    private void get_calc_usage() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/stat");

            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(file.getPath()),
                            StandardCharsets.UTF_8));

            String buf = reader.readLine();
            //noinspection ConstantConditions
            if (TextUtils.isNullOrEmpty(buf)) {
                return;
            }

            // Only the first line is used, expected to be the aggregate cpu line whose first token
            // is the label, so the counters start at index 1.
            String[] read_array = buf.trim().split("\\s+");

            // Fields 1 to 4 of the aggregate cpu line are user, nice, system and idle ticks. They
            // are parsed as long, since they can exceed int range.
            long usr_int = Long.parseLong(read_array[1]);
            long nice_int = Long.parseLong(read_array[2]);
            long sys_int = Long.parseLong(read_array[3]);
            long idle_int = Long.parseLong(read_array[4]);

            // The reader is closed here and again in finally; a second close of the same reader is
            // harmless.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long cur_time = System.currentTimeMillis();
            double cur_use = usr_int + nice_int + sys_int;

            // Delta ticks divided by elapsed milliseconds, times 1000, gives ticks per second; for
            // example, 150 busy ticks over 1000 ms yields 150. On the very first call the old
            // values are zero, which is why updateCpuUsageActivation samples once before
            // scheduling.
            double cur_usage = ((cur_use - old_use) / (cur_time - old_time)) * 1000;
            double cur_sys = (sys_int - old_sys) / (cur_time - old_time) * 1000;
            double cur_usr = (usr_int - old_usr) / (cur_time - old_time) * 1000;
            double cur_nice = (nice_int - old_nice) / (cur_time - old_time) * 1000;
            double cur_idle = (idle_int - old_idle) / (cur_time - old_time) * 1000;

            old_sys = sys_int;
            old_usr = usr_int;
            old_nice = nice_int;
            old_idle = idle_int;
            old_use = cur_use;
            old_time = cur_time;

            if (null != mDebugInfoView) {
                mDebugInfoView.updateCpuUsage(cur_usage, cur_sys, cur_usr, cur_nice, cur_idle);
            }

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // メモリ使用率
    private void get_memory_info(int dispFlg) {
        BufferedReader reader = null;
        try {
            File file;

            int total_byte = 0;
            double total_mem = 0;
            double free_mem = 0;

            file = new File("/proc/meminfo");

            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(file.getPath()),
                            StandardCharsets.UTF_8));


            // Assumes the first two meminfo lines are total and free memory in kB; dividing by
            // 1024 turns 2048000 kB into 2000.0 MB.
            String totalStr = reader.readLine();            //INDEX:1単位MB に変換
            //noinspection ConstantConditions
            if (TextUtils.isNullOrEmpty(totalStr)) {
                return;
            } else {
                String[] read_array = totalStr.split("\\s+");
                total_byte = Integer.parseInt(read_array[1]);
                total_mem = total_byte / 1024.0;
            }

            String freeStr = reader.readLine();            //INDEX: 1単位MB に変換
            if (TextUtils.isNullOrEmpty(freeStr)) {
                return;
            } else {
                String[] read_array = freeStr.split("\\s+");
                int use_byte = Integer.parseInt(read_array[1]);
                free_mem = use_byte / 1024.0;
            }

            if (null != reader) {
                try {
                    reader.close();
                    // Nulling the reader stops the finally block from closing it a second time.
                    reader = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Runtime rt = Runtime.getRuntime();
            // Heap figures arrive in bytes and are divided by 1024 squared to give MB.
            double javaTotalMem = rt.totalMemory() / (1024.0 * 1024.0);
            double javaFreeMem = rt.freeMemory() / (1024.0 * 1024.0);
            double nativeTotalMem = Debug.getNativeHeapSize() / (1024.0 * 1024.0);
            double nativeAllocationMem = Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0);
            double nativeFreeMem = Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0);

            // dispFlg selects the destination: the on-screen view for MEMORY_INFO_DISP, and the
            // CSV file for any other value.
            if (MEMORY_INFO_DISP == dispFlg) {
                if (null != mDebugInfoView) {
                    mDebugInfoView.updateMemInfo(total_mem, free_mem, javaTotalMem, javaFreeMem, nativeTotalMem, nativeAllocationMem, nativeFreeMem);
                }
            } else {
                writeMemLog(mMemPrint, total_mem, free_mem);
            }

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void stopMemoryReport() {
        handler.removeMessages(MESSAGE_DRAW_MEMREPORT);
    }

    public void stopMemoryInfo() {
        handler.removeMessages(MESSAGE_DRAW_MEMINFO);
    }

    public void stopCpuUsage() {
        handler.removeMessages(MESSAGE_DRAW_CPUUSAGE);
    }

    private void closeWriteMemLogFile() {
        if (null != mMemPrint) {
            mMemPrint.close();
            mMemPrint = null;
        }
    }

    /**
     * Opens the file for appending with auto-flush, then writes a comment header with time,
     * interval, app version, device and OS. It finishes with the CSV column titles, so every call
     * adds a new header block to an existing file. Returns null when the file is null or cannot be
     * opened.
     */
    private PrintStream createPrintStream(File file) {
        final PrintStream printStream;

        if (null == file) {
            return null;
        }

        if (!file.exists()) {
            try {
                printStream = new PrintStream(
                        new FileOutputStream(file.getPath(), true),
                        true,
                        "UTF-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                printStream = new PrintStream(
                        new FileOutputStream(file.getPath(), true),
                        true,
                        "UTF-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        printStream.println("# " + new Date().toString());

        {
            StringBuilder sb = new StringBuilder();
            sb.append("# interval : ");
            // 60000 ms divided by 60000 prints an interval of 1.
            sb.append(FILE_WRITE_INTERVAL / 60000);
            sb.append(" minute");
            printStream.println(sb.toString());
        }

        printStream.println("# App Version : 1.3.10615");
        printStream.println("# MODEL : " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        printStream.println("# OS Version : " + Build.VERSION.RELEASE);
        printStream.print("#");
        printStream.println();
        printStream.print("\"Total Memory(MB)\",\"Use Memory(MB)\",\"Free Memory(MB)\",");
        printStream.println();
        printStream.flush();

        return printStream;
    }

    /**
     * The first direct call records the baseline counters in the static fields; removing pending
     * messages before posting prevents two CPU loops from running at once.
     */
    public void updateCpuUsageActivation() {
        // 先に一回呼んで計算に必要なデフォルト値を取得
        get_calc_usage();

        // Handlerにそこそこの間隔で呼んでもらうようにしている
        stopCpuUsage();
        handler.sendEmptyMessageDelayed(MESSAGE_DRAW_CPUUSAGE, DRAW_INTERVAL);
    }

    public void updateMemoryInfoActivation() {
        // 先に一回取得しておく
        get_memory_info(MEMORY_INFO_DISP);

        // Handlerにそこそこの間隔で呼んでもらうようにしている
        stopMemoryInfo();
        handler.sendEmptyMessageDelayed(MESSAGE_DRAW_MEMINFO, DRAW_INTERVAL);
    }

    /**
     * The file is opened before the first sample so that sample can already be written as a row;
     * if opening fails, rows are silently dropped by writeMemLog.
     */
    public void updateMemoryReportActivation() {
        openWriteMemLogFile();

        // 先に一回取得しておく
        get_memory_info(MEMORY_INFO_REPORT);

        stopMemoryReport();
        handler.sendEmptyMessageDelayed(MESSAGE_DRAW_MEMREPORT, FILE_WRITE_INTERVAL);
    }

    /**
     * Opens at most once while mMemPrint is set; a null storage path leaves it null.
     */
    private void openWriteMemLogFile() {
        if (null == mMemPrint) {
            String fileName = StorageManager.getInstance().getMemLogPathForWriting();
            if (null == fileName) {
                return;
            }

            final File file = new File(fileName + "/mem_info.csv");
            mMemPrint = createPrintStream(file);
        }
    }

    /**
     * Writes total, used (total minus free) and free; for example, 2000 and 500 become 2000, 1500
     * and 500, with a trailing comma matching the header line.
     */
    private void writeMemLog(PrintStream printStream, double totalMem, double freeMem) {
        if (null == printStream) {
            return;
        }
        printStream.printf("%f,%f,%f,", totalMem, totalMem - freeMem, freeMem);
        printStream.println();
        printStream.flush();
    }

}
