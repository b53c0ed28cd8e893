/*
 * Shows debug overlays on the fragment's activity: memory, CPU, battery, location and log-playback
 * state, each in its own TextView. The constructor creates NaviGetSysinfo and NaviGetBatteryInfo
 * with this view as their target. It then starts periodic collection only for the items enabled in
 * the debug settings, and hides the views of disabled ones. Collected values arrive through the
 * update methods. Each update re-reads its setting, so turning an item off hides its view at the
 * next update. Views are looked up by ID on every call, and an update returns without effect when
 * its view is not in the activity's hierarchy.
 */
package jp.co.ralmetro.navi.platform;

import android.location.Location;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

/**
 * デバッグ用の情報を表示する用のView.
 */
public class DebugInfoView {

    private static final String TAG = "DebugInfoView";

    /**
     * Supplies the activity used for view lookup, inflation and settings. The update methods wrap
     * getActivity() in requireNonNull, so calling them while detached throws NullPointerException.
     */
    private final Fragment mNaviFragment;
    /**
     * Created once in the constructor and reused by resetUpdateInfoActivation and stopSysinfo.
     */
    private NaviGetSysinfo mSysinfo = null;
    private NaviGetBatteryInfo mBatteryInfo = null;

    /**
     * コンストラクタ.
     *
     * @param fragment フラグメント
     */
    public DebugInfoView(Fragment fragment) {
        mNaviFragment = fragment;
        // 初期化処理
        mSysinfo = new NaviGetSysinfo(this);
        // Passes the fragment's current activity, which is null if the fragment is not yet
        // attached.
        mBatteryInfo = new NaviGetBatteryInfo(mNaviFragment.getActivity(), this);
        // Runs after both collectors exist, because it starts them.
        resetUpdateInfoActivation();
    }

    /**
     * 更新が許可されている情報に合わせて情報更新処理を起動する.
     */
    private void resetUpdateInfoActivation() {
        // Without a fragment there is no activity to read settings from, so nothing is started.
        if (mNaviFragment == null) {
            return;
        }
        //デバッグ設定関連のクラス
        PlatformDebugDiagFragment diagFragment = new PlatformDebugDiagFragment();

        // メモリ表示設定が有効の場合
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_memory)) {
            // メモリを定期的に取得するための処理を開始する
            mSysinfo.updateMemoryInfoActivation();
        } else {
            // メモリを表示しない場合うちに、メモリを表示しているViewを見えなくする
            TextView memoryInfo = mNaviFragment.getActivity().findViewById(R.id.textView_displayinfo_memory);
            // Disabled items are hidden at once, before any data arrives; the view may be absent,
            // hence the null check.
            if (memoryInfo != null) {
                memoryInfo.setVisibility(View.GONE);
            }
        }
        // メモリログ出力設定が有効の場合
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_mem_debuglog)) {
            // メモリを定期的にログ出力するための処理を開始する
            mSysinfo.updateMemoryReportActivation();
        }

        // CPUの表示設定が有効の場合
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_cpu)) {
            // CPUを定期的に取得するための処理を開始する
            mSysinfo.updateCpuUsageActivation();
        } else {
            // CPUを表示しない場合うちに、CPUを表示しているViewを見えなくする
            TextView cpuInfo = mNaviFragment.getActivity().findViewById(R.id.textView_displayinfo_cpu);
            if (cpuInfo != null) {
                cpuInfo.setVisibility(View.GONE);
            }
        }

        // バッテリ表示設定が有効の場合
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_battery)) {
            // バッテリーの情報を定期的に更新するための処理を開始する
            mBatteryInfo.updateBatteryInfoActivation();
        } else {
            // バッテリーを表示しない場合うちに、バッテリーを表示しているViewを見えなくする
            TextView batteryInfo = mNaviFragment.getActivity().findViewById(R.id.textView_displayinfo_battery);
            if (batteryInfo != null) {
                batteryInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 情報を表示するレイアウトを生成し、有効な場所に設置する。
     *
     * @param frameLayout 基点となるFrameLayout
     * @param rootView    親
     */
    public void createDebugInfoView(FrameLayout frameLayout, ViewGroup rootView) {
        //LayoutInflaterを宣言
        LayoutInflater layoutInflater = mNaviFragment.getActivity().getLayoutInflater();
        //レイアウトからViewを作成
        View debugSettingView = layoutInflater.inflate(R.layout.debug_setting_frame, rootView, false);
        // Only frameLayout receives the view; rootView just supplies layout parameters, since
        // attachToRoot is false.
        frameLayout.addView(debugSettingView);
    }

    /**
     * 再生状態を表示する.
     *
     * @param logPlaying 再生しているか否か
     */
    public void setLogPlayState(boolean logPlaying) {
        // Visibility follows the flag directly; unlike the other update methods, no debug setting
        // is consulted.
        TextView textView = Objects.requireNonNull(mNaviFragment.getActivity()).findViewById(R.id.textView_location_play_displayed);
        if (textView != null) {
            if (logPlaying) {
                // 表示する
                textView.setVisibility(View.VISIBLE);
            } else {
                // 表示しない
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * sysinfo取得処理を終了する.
     */
    public void stopSysinfo() {
        // Stops CPU and memory collection only; the battery collector is a separate object and is
        // not touched here.
        if (mSysinfo != null) {
            mSysinfo.stopCpuUsage();
            mSysinfo.stopMemoryInfo();
        }
    }

    /**
     * バッテリー情報を更新する.
     *
     * @param endBattery 1hあたりのバッテリー消費量(%)
     */
    public void updateBatteryInfo(double endBattery) {
        // Returns quietly if the battery view is not in the hierarchy.
        TextView displayText = Objects.requireNonNull(mNaviFragment.getActivity()).findViewById(R.id.textView_displayinfo_battery);
        if (displayText == null) {
            return;
        }
        //デバッグ設定関連のクラス
        PlatformDebugDiagFragment diagFragment = new PlatformDebugDiagFragment();
        // The setting is checked on each call, so a change takes effect at the next update without
        // restarting collection.
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_battery)) {
            displayText.setVisibility(View.VISIBLE);
            // Printed with Double's default formatting, e.g. 3.5 gives "3.5%" and 12.0 gives
            // "12.0%", with no rounding.
            displayText.setText("\nバッテリー消費量\n1hあたりの消費量 : " + endBattery + "%\n");
            displayText.invalidate();
        } else {
            // 表示しない
            displayText.setVisibility(View.GONE);
        }
    }

    /**
     * CPU情報をDebug表示する.
     *
     * @param cpu    全体
     * @param system システム
     * @param user   ユーザー
     * @param nice   nice
     * @param idle   アイドル
     */
    public void updateCpuUsage(double cpu, double system, double user, double nice, double idle) {
        // Returns quietly if the CPU view is not in the hierarchy.
        TextView textView = Objects.requireNonNull(mNaviFragment.getActivity()).findViewById(R.id.textView_displayinfo_cpu);
        if (textView == null) {
            return;
        }
        //デバッグ設定関連のクラス
        PlatformDebugDiagFragment diagFragment = new PlatformDebugDiagFragment();

        // Same per-call setting check as the battery update.
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_cpu)) {
            textView.setVisibility(View.VISIBLE);

            // One decimal place with a leading zero, e.g. 12.34 becomes "12.3" and 0.06 becomes
            // "0.1".
            DecimalFormat format = new DecimalFormat("0.0");
            // Prints the five values as given; nothing here checks that they add up to 100.
            String setString = "\nCPU負荷状況\n" + "CPU: " + format.format(cpu) + "%\n" + "System: " + format.format(system) + "%\n" + "User: " + format.format(user) + "%\n" + "Nice: " + format.format(nice) + "%\n" + "Idle: " + format.format(idle) + "%\n";
            textView.setText(setString);
            textView.invalidate();
        } else {
            // 表示しない
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * ロケーションの情報を表示する.
     *
     * @param location ロケーション
     */
    public void updateLocationData(Location location) {
        // Returns quietly if the location view is not in the hierarchy; a null location is not
        // checked and throws once the setting is enabled.
        TextView textView = Objects.requireNonNull(mNaviFragment.getActivity()).findViewById(R.id.textView_displayinfo_location);
        if (textView == null) {
            return;
        }

        //デバッグ設定関連のクラス
        PlatformDebugDiagFragment diagFragment = new PlatformDebugDiagFragment();

        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_location)) {
            // 表示する
            textView.setVisibility(View.VISIBLE);

            // getTime is milliseconds since the epoch and is formatted in local time; the cast is
            // needed because DateFormat.format returns a CharSequence.
            String time = (String) DateFormat.format("yyyy/MM/dd kk:mm:ss", location.getTime());
            // Values are printed unrounded in Location's units: degrees for latitude, longitude
            // and bearing, meters for accuracy, meters per second for speed.
            String setString = "\n位置情報\n" + "緯度: " + location.getLatitude() + "\n" + "経度: " + location.getLongitude() + "\n" + "精度: " + location.getAccuracy() + "\n" + "方角: " + location.getBearing() + "\n" + "速度: " + location.getSpeed() + "\n" + "時間: " + time + "\n" + "Prov: " + location.getProvider() + "\n";
            textView.setText(setString);
            textView.invalidate();
        } else {
            // 表示しない
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * メモリの情報を表示する.
     *
     * @param meminfoTotal meminfoのTotal
     * @param meminfoFree  meminfoのfree
     * @param vmmemtotal   vmmemtotal
     * @param vmmemfree    vmmemfree
     * @param heaptotal    heap
     * @param heapUsed     heap使用量
     * @param heapFree     heap空き
     */
    public void updateMemInfo(double meminfoTotal, double meminfoFree, double vmmemtotal, double vmmemfree, double heaptotal, double heapUsed, double heapFree) {
        // Returns quietly if the memory view is not in the hierarchy.
        TextView textView = Objects.requireNonNull(mNaviFragment.getActivity()).findViewById(R.id.textView_displayinfo_memory);
        if (textView == null) {
            return;
        }
        //デバッグ設定関連のクラス
        PlatformDebugDiagFragment diagFragment = new PlatformDebugDiagFragment();

        // Same per-call setting check as the other updates.
        if (diagFragment.isDebugSettingValue(mNaviFragment.getActivity(), R.string.key_debugsetting_displayinfo_memory)) {
            // 表示する
            textView.setVisibility(View.VISIBLE);

            // 表示するメモリの情報
            DecimalFormat format = new DecimalFormat("0.0");
            // Used amounts for meminfo and VM memory are derived as total minus free, e.g. total
            // 3800.0 and free 1200.0 print "Use: 2600.0 MB". Heap used and free are printed as
            // passed in, and every value is labeled MB without conversion.
            String setString = "\nメモリー使用率\n" + "meminfo Total: " + format.format(meminfoTotal) + " MB\n" + "(Use: " + format.format(meminfoTotal - meminfoFree) + " MB, Free: " + format.format(meminfoFree) + " MB)\n" + "VMMem Total: " + format.format(vmmemtotal) + " MB\n" + "(Use: " + format.format(vmmemtotal - vmmemfree) + " MB, Free: " + format.format(vmmemfree) + " MB)\n" + "HEAP Total: " + format.format(heaptotal) + " MB\n" + "(Use: " + format.format(heapUsed) + " MB, Free: " + format.format(heapFree) + " MB)\n";
            textView.setText(setString);
            textView.invalidate();
        } else {
            // 表示しない
            textView.setVisibility(View.GONE);
        }
    }


}
