/*
 * Tracks battery level changes through the ACTION_BATTERY_CHANGED broadcast and shows an hourly
 * rate on the debug info view. When the battery display debug setting is on, it also appends each
 * change as a CSV row to a log file. The first broadcast only sets the baseline level and time;
 * each later change computes the rate from the seconds since the previous change.
 * updateBatteryInfoActivation starts tracking, and stopBatteryInfo ends it and closes the log
 * file, so the two are called in pairs.
 */
package jp.co.ralmetro.navi.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

public class NaviGetBatteryInfo {
    private static final String TAG = "NaviGetBatteryInfo";
    private final DebugInfoView mDebugInfoView;
    /**
     * Shown on the first broadcast, before any rate can be computed.
     */
    private static final double initialBatteryValue = 0.0;
    private final BroadcastReceiver mReceiver;
    private static final int millisec = 1000;
    /**
     * Time of the last measured change, in whole seconds since the epoch.
     */
    private int oldTime = 0;
    /**
     * 0 means no baseline is held yet, so a reported level of 0 is also handled as a first
     * broadcast.
     */
    private int oldBatteryLevel = 0;
    private int differenceTime = 0;
    private double lostBattery = 0.0;
    private final IntentFilter intentFilter;
    /**
     * Opened on the first logged change and closed by stopBatteryInfo.
     */
    private PrintStream mPrintStream = null;
    private final Context context;

    /**
     * バッテリー情報ログ出力ファイル クローズ.
     */
    private void closeWriteBatteryLogFile() {
        if (mPrintStream != null) {
            mPrintStream.close();
            mPrintStream = null;
        }
    }

    /**
     * バッテリー情報ログ出力用PrintStream生成.
     */
    private PrintStream createPrintStream(File file) {
        PrintStream printStream = null;

        if (file != null) {
            // A header row is written only when the file is new; an existing file is appended to
            // as it is, so earlier rows are kept.
            if (!file.exists()) {
                try {
                    // Append mode with autoflush; both branches return null if the file cannot be
                    // opened.
                    printStream = new PrintStream(new FileOutputStream(file.getPath(), true),
                            true, "UTF-8");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

                // 1行目のタイトル行を出力
                printStream.print("\"ElapsedTime(sec)\",\"LostBattery/h(%)\",\"BatteryLevel(%)\",");
                printStream.println();
                printStream.flush();
            } else {
                try {
                    printStream = new PrintStream(new FileOutputStream(file.getPath(), true), true,
                            "UTF-8");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return printStream;
    }

    /**
     * コンストラクタ
     */
    public NaviGetBatteryInfo(Context context, DebugInfoView debugInfoView) {
        this.context = context;
        this.mDebugInfoView = debugInfoView;
        this.intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        this.mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 when the intent carries no level extra.
                int batteryLevel = intent.getIntExtra("level", -1);

                if (oldBatteryLevel == 0) {
                    // 初回受信時は基準値を保持
                    oldBatteryLevel = batteryLevel;
                    oldTime = (int) (System.currentTimeMillis() / millisec);
                    mDebugInfoView.updateBatteryInfo(initialBatteryValue);
                    return;
                } else if (oldBatteryLevel == batteryLevel) {
                    // Broadcasts with an unchanged level, such as temperature or voltage updates,
                    // are ignored.
                    return;
                }

                PlatformDebugDiagFragment  debugDiagFragment = new PlatformDebugDiagFragment();

                if (debugDiagFragment.isDebugSettingValue(context, R.string.key_debugsetting_displayinfo_battery)) {
                    // oldBatteryLevel advances below whether or not the setting is on, but oldTime
                    // advances only inside powerConsumptionOfPerHour.
                    powerConsumptionOfPerHour();

                    // ログファイルが開かれていない場合、ログファイルオープン
                    if (mPrintStream == null) {
                        // If no path is available, mPrintStream stays null and writeBatteryLog
                        // skips the row; opening is tried again on the next change.
                        openWriteBatteryLogFile();
                    }
                    // ログ出力処理
                    writeBatteryLog(mPrintStream, differenceTime, lostBattery, batteryLevel);
                }
                oldBatteryLevel = batteryLevel;
            }
        };
    }

    /**
    *
     * Toast表示
     *
     * @param context
     * @param msg
     *
     */

    public static void dispToast(final Context context, final String msg) {


        // Static, so it needs no instance; it shows a long toast.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);

        toast.show();
    }

    /**
     * バッテリー情報ログファイルオープン処理
     *
     */

    private void openWriteBatteryLogFile() {
        StorageManager storage = StorageManager.getInstance();

        if (mPrintStream == null) {
            String filename = storage.getBatteryLogPathForWriting();

            // ログファイル名取得NG→ログ出力を行わない
            if (filename == null) {
                return;
            }

            File file = new File(filename);
            mPrintStream = createPrintStream(file);
        }
    }

    /**
     * 時間あたりのバッテリー残量・消費量計算
     *
     */
    private void powerConsumptionOfPerHour() {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        differenceTime = nowTime - oldTime;

        // The rate is 3600 divided by the seconds since the previous change. For example, 180 s
        // gives 3600 / 180 = 20.0, which is then rounded half-up to two decimals.
        double perHour = ((double) 60 * 60) / ((double) (nowTime - oldTime));

        lostBattery = new BigDecimal(perHour).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 1時間あたりの消費電力を更新
        mDebugInfoView.updateBatteryInfo(lostBattery);

        // The next interval is measured from this change.
        oldTime = nowTime;
    }

    /**
     * バッテリー情報ログファイル出力処理
     *
     * @param fpout           出力ストリーム
     * @param elapsedTime     経過時間
     * @param lostBattery     1時間あたりの損失電力
     * @param batteryLevel    電池残量%
     */
    private void writeBatteryLog(PrintStream fpout, int elapsedTime, double lostBattery,
                                    int batteryLevel) {
        if (fpout != null) {
            // Writes a row such as 180,20.0,85, whose trailing comma matches the header row; it is
            // flushed at once.
            fpout.printf("%d,%s,%d,", elapsedTime, String.valueOf(lostBattery), batteryLevel);
            fpout.println();
            fpout.flush();
        }
    }

    /**
     * バッテリー情報取得開始処理
     */
    public void updateBatteryInfoActivation() {
        // レシーバーの登録
        this.context.registerReceiver(this.mReceiver, this.intentFilter);
    }

    /**
     * バッテリー情報取得終了処理
     */
    public void stopBatteryInfo() {
        // レシーバーの解除
        this.context.unregisterReceiver(this.mReceiver);
        // Closing after unregistering means no later broadcast can write to the stream.
        closeWriteBatteryLogFile();
    }
}
