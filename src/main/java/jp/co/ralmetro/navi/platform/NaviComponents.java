/*
 * Bridges the Android activity and process lifecycle to the native navigation libraries: it owns
 * the connection to LocationUpdatesService and forwards each location fix to native code. A single
 * eager instance holds the shared state, which is the context from setContext (needed before the
 * other calls), the bound service, and flags for receiver registration, native GPS readiness, log
 * playback and first connection. onCreate builds the receiver, onStart starts and binds the
 * service, and onResume registers the receiver. The service connection callback then starts live
 * updates or log playback. onPause and onResume report background and foreground to native code,
 * and onDestroy unbinds, unregisters and drops references.
 */
package jp.co.ralmetro.navi.platform;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

/**
 * ナビコンポーネント
 */
public class NaviComponents {
    private static final String TAG = "NaviComponents";

    /**
     * Set by setContext and cleared by onDestroy; the lifecycle listener skips its work while this
     * is null.
     */
    private Context mContext;

    private static final int REQUEST_FINE_LOCATION = 2;
    private static final String[] PERMISSIONS_FINE_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int PERMISSION_ERROR_CODE = 1;
    private static Location mOldLocation = null;
    private static final NaviComponents mInstance = new NaviComponents();
    /**
     * Last reported bearing, reused for fixes without one; it starts at 0 and is static, so it
     * outlives any single activity.
     */
    private static float mPreviousDir = 0;
    private DebugInfoView mDebugInfoView = null;
    private TTSController mTTSController = null;
    private AlertDialog mAlertDialog = null;
    private MyReceiver myReceiver = null;
    private LocationUpdatesService mGPSLocationService = null;
    /**
     * Result of the latest bindService call; it is cleared on each unbind so that unbindService is
     * never repeated on the same connection.
     */
    private boolean mBound = false;
    /**
     * Set once the service connection is made; until then, and after a disconnect, MyReceiver
     * drops every broadcast.
     */
    private boolean mbNativeGpsInit = false;
    /**
     * True while MyReceiver is registered with LocalBroadcastManager; onResume registers only
     * while this is false.
     */
    private boolean mbRegistReceiver = false;
    /**
     * True while the service replays a location log, which keeps live updates from being
     * requested.
     */
    private boolean mbLogPlaying = false;
    /**
     * Read through getLocationBackgroundEnable; when true, going to the background unbinds the
     * service instead of stopping updates.
     */
    private boolean mGuide = false;
    /**
     * Set by onApplicationCreated; when true, the process lifecycle listener handles background
     * transitions and onStop skips them.
     */
    private boolean mbAppLifecycleObserv = false;


    static {
        // Loaded when the class is first used, before any native method of this class can run.
        System.loadLibrary("presenter");
        System.loadLibrary("platform");
    }


    /**
     * private コンストラクタ
     */
    private NaviComponents() {
    }

    // -----------------------------------------------------------------------------------------
    // Interface
    // ------------------------------------------------------------------------------------------

    /**
     *
     * インスタンス取得
     *
     */

    public static NaviComponents getInstance() {
        return mInstance;
    }

    /**
     * コンテキストを設定する
     */

    public void setContext(final Context context) {
        // Must run before the lifecycle methods, since the service, receiver and preference calls
        // use mContext; the network manager is created only on the first call.
        mContext = context;

        InitParam.getInstance().setContext(mContext);
        DiagLogController.initialize(context);

        if (mNetworkStatusManager == null) {
            mNetworkStatusManager = new NetworkStatusManager(context);
        }
        DeviceInfoGetter.getInstance().initialize(mContext);
    }

    /**
     *
     * 初期化
     * @return
     *
     */

    public int initDevices() {
        // storage permission
        checkStoragePermission();
        // gps permission
        checkFineLocationPermission();
        // Sound
        NaviSoundManager naviSoundManager = NaviSoundManager.getInstance();
        // PCM
        NaviPCMPlayer naviPCMPlayer = NaviPCMPlayer.getInstance();
        // HTTP
        HttpClientManager httpClientManager = HttpClientManager.getInstance();
        // InitParam サーバーアドレス
        InitParam.getInstance();
        // Returns 0 whatever the two checks report; the getInstance calls only make sure those
        // singletons exist.
        return 0;
    }


    /**
     *
     * GPS locationサービス利用許可の確認
     * @return GPS 利用可能( 0) または 利用不可(-1)
     *
     */

    private int checkFineLocationPermission() {
        // Runtime grants apply only from API 23; on older versions the manifest grant is enough,
        // so only the service binding is checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return -1;
            }
        }
        // Returns 0 only when permission is held and the service is bound and connected, which
        // lets callers use mGPSLocationService directly.
        if (!mBound || mGPSLocationService == null) {
            return -1;
        }

        return 0;
    }

    /**
     *
     * ストレージアクセス許可を確認
     * @return Storage Read/Write 使用可能( 0) または 使用許可されていない( -1)
     *
     */

    private int checkStoragePermission() {
        if (!StorageManager.getInstance().checkStorage(mContext)) {
            return -1;
        }
        return 0;
    }

    /**
     * 終了処理
     */
    private void endingLocationService()
    {
        // Service teardown runs only while a receiver exists, so a second call after myReceiver is
        // nulled only clears the native flag.
        try {
            if( null != myReceiver ) {
                if (null != mGPSLocationService) {
                    mGPSLocationService.removeLocationUpdates();
                }

                if (mBound) {
                    // Guarded by mBound because unbinding a connection that is not bound throws
                    // IllegalArgumentException.
                    mContext.unbindService(mServiceConnection);
                    mBound = false;
                }
                if( mbRegistReceiver ) {
                    LocalBroadcastManager.getInstance(mContext)
                            .unregisterReceiver(myReceiver);
                    mbRegistReceiver = false;
                }

                myReceiver = null;
            }

            if( mbNativeGpsInit ) {
                mbNativeGpsInit = false;
            }
        }
        catch( Exception e ) {
            // A failure in one step skips the remaining steps of the try block and is only
            // printed.
            e.printStackTrace();
        }
    }

    private NetworkStatusManager mNetworkStatusManager = null;

    /**
     *
     * 最新の GPSデータをネイティブへ送信
     *
     */

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Fixes that arrive before the service connection is made, or after it is lost, are
            // dropped.
            if( false == mbNativeGpsInit ) {
                return;
            }


            Location location = intent.getParcelableExtra("jp.co.aisin_aw.locationupdatesforegroundservice.location");
            double dLatitude;
            double dLongitude;
            double dTime;


            if (location != null) {
                float dDir;

                /* 進行方向取得 */
                if( true ==  location.hasBearing() ) {
                    // A fix without a bearing reuses the last reported one, or 0 if none has been
                    // seen yet.
                    dDir = location.getBearing();
                    mPreviousDir = dDir;
                }
                else {
                    dDir = mPreviousDir;
                }

                mOldLocation = location;
                dLatitude  = location.getLatitude();
                dLongitude = location.getLongitude();
                dTime      = location.getTime();

                // Altitude is truncated to whole metres and the flag argument is always 1. The
                // satellite count comes from the "satellites" extra: 0 if that key is absent, or
                // 10 when the fix has no extras at all.
                nativeGpsReceived(location.getLatitude(), location.getLongitude(),
                        location.getSpeed(), (int) location.getAltitude(), dDir,
                        location.getAccuracy(), location.getTime(), 1,
                        (null != location.getExtras()) ? location.getExtras().getInt("satellites") : 10);
                // デバック情報画面の場合にGPSデータを引き渡し
                if (mDebugInfoView != null) {
                    // The debug view receives the current playback flag along with each fix.
                    mDebugInfoView.setLogPlayState(mbLogPlaying);
                    mDebugInfoView.updateLocationData(location);
                }
            }
        }
    }

    /*
     * receive GPS infomation, native interface
     */
    public native void nativeGpsReceived(
            double latitude, double longitude, float gpsspeed, int altitude, float dircetion,
            double accuracy, double time, int gpsFlg, int satelitenum );

    /*
     * notify Back or Fore
     */
    public native int nativeNotifyBackFore(int isFore);

    // -----------------------------------------------------------------------------------------
    // lifecycle
    // ------------------------------------------------------------------------------------------


    /**
     * Activity生成時
     */
    public int onActivityCreated( Bundle savedInstanceState )
    {
        // TTS開始
        mTTSController = new TTSController(mContext.getApplicationContext());

        // サウンド再生用コンテキスト取得
        NaviPCMPlayer naviPCMPlayer = NaviPCMPlayer.getInstance();
        // Uses the application context, which outlives the activity.
        naviPCMPlayer.setContext(mContext.getApplicationContext());

        return 0;
    }

    /**
     * アプリ生成時
     */
    public void onApplicationCreated()
    {
        // アプリ移動状態監視
        AppLifecycleListener mAppLifecycleListener = new AppLifecycleListener();
        // Registers for process-wide start and stop, which AppLifecycleListener turns into service
        // rebinding and update control.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleListener);
        // From here on, onStop leaves background handling to the listener.
        mbAppLifecycleObserv = true;
        // Starts with background location off, so moving to the background stops updates instead
        // of unbinding.
        setLocationBackgroundEnable( false );
    }


    /**
     * Configuration変更時
     *
     * @param newConfig {@link Configuration}
     */
    public void onConfigurationChanged(final Configuration newConfig) {

    }

    /**
     * Activity生成時
     *
     * @param savedInstanceState  {@link Bundle}
     */
    public int onCreate(Bundle savedInstanceState) {
        mNaviGetBitmap = NaviGetBitmap.getInstance();

        // Must exist before onResume, which registers this receiver.
        myReceiver = new MyReceiver();

        ZipFileManager zipFileManager = ZipFileManager.getInstance();
        SecureModule secModule = SecureModule.getInstance();
        ServerInfo.getInstance().initialize();
        return 0;
    }

    /**
     * Activity削除時
     */
    public void onDestroy(  ) {
        // Teardown runs before the reset because it needs mContext, which resetLocalVariable sets
        // to null.
        endingLocationService();
        resetLocalVariable();
    }

    /**
     * Activity デタッチ時
     */
    public void onDetach( ) {
        // デタッチに伴い AlertDialogを解除
        if( mAlertDialog != null ) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Activity 停止時
     */
    public void onPause( ) {
        // デバック情報画面の場合システム情報の表示停止
        if (mDebugInfoView != null) {
            mDebugInfoView.stopSysinfo();
        }

        /* ネイティブへバックグランドへの遷移を通知（onPause） */
        nativeNotifyBackFore(1);
    }

    /**
     * 画面再生時
     */
    public void onResume( ) {
        /* GPS位置情報取得用の BroadcastReceiverを登録 */
        if (!mbRegistReceiver) {
            // The first resume only registers the receiver; live updates then start from
            // onServiceConnected once binding completes.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(myReceiver,
                    new IntentFilter("jp.co.aisin_aw.locationupdatesforegroundservice.broadcast"));
            mbRegistReceiver = true;
        }
        else {
            // Log再生動作中の場合、更新開始しない
            if( checkFineLocationPermission() == 0 && !mbLogPlaying && !mbFirst ) {
                // On later resumes, updates restart only with permission and a connected service,
                // no log playback, and the first connection already handled (mbFirst false).
                mGPSLocationService.requestLocationUpdates();
            }
        }

        /* ネイティブへフォアグランドへの遷移を通知（onResume） */
        nativeNotifyBackFore(0);

        /* アプリケーションのマップ情報画面の表示状態を判断 */
        MapInfoViewSwitcher mapInfoViewSwitch = new MapInfoViewSwitcher();
        // The map info view follows the debug-menu preference, which is false when unset.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        boolean mapInfoViewDispState = pref.getBoolean(
            mContext.getString(R.string.diag_menu_map_info_key), false);

        /* アプリケーションのマップ情報画面の表示状態を切替え */
        if (mapInfoViewDispState) {
            mapInfoViewSwitch.switchMapInfoViewState(true);
        } else {
            mapInfoViewSwitch.switchMapInfoViewState(false);
        }
    }

    /**
     * Activity 開始時
     */
    public void onStart( ) {
        /* GPS Service開始 */
        mContext.startService(new Intent(mContext, LocationUpdatesService.class));
        // Flags 0 means the bind does not create the service itself, so startService is called
        // first; mBound records whether the bind call succeeded.
        mBound = mContext.bindService(new Intent(mContext, LocationUpdatesService.class), mServiceConnection,
                0 );
    }

    /**
     * Activity 停止時
     */
    public void onStop( ) {
        // Used only when the process lifecycle listener is not registered; the two branches mirror
        // onAppMoveToBackground.
        if( mbAppLifecycleObserv == false ) {
            if (mBound && getLocationBackgroundEnable() ) {
                /* GPS Unbind */
                mContext.unbindService(mServiceConnection);
                mBound = false;
            }
            else {
                if( mGPSLocationService != null ) {
                    /* GPS 更新停止 */
                    mGPSLocationService.stopLocationUpdates();
                }
            }
        }
        // While still bound, the service's notification is cancelled on every stop.
        if (mBound ) {
            /* GPS Serviceの通知を解除 */
            if( mGPSLocationService != null ) {
                mGPSLocationService.cancelNotification();
            }
        }
    }


    // -----------------------------------------------------------------------------------------
    // 内部処理
    // ------------------------------------------------------------------------------------------
    /**
     * インスタンスの初期化
     */
    private void resetLocalVariable( ) {
        /* DebugInfoView の初期化 */
        if (mDebugInfoView != null) {
            mDebugInfoView = null;
        }
        /* Context の初期化 */
        if (mContext != null) {
            // After this, the AppLifecycleListener callbacks do nothing until setContext is called
            // again.
            mContext = null;
        }
        /* NaviGetBitmap の初期化 */
        if (mNaviGetBitmap != null) {
            mNaviGetBitmap   = null;
        }
        /* TTSController の初期化 */
        if (mTTSController != null) {
            mTTSController   = null;
        }
        if (mAlertDialog != null) {
            mAlertDialog = null;
        }
    }

    private NaviGetBitmap mNaviGetBitmap = null;

    public boolean isLocationLogPlayRunEnabled() {
        PlatformDebugDiagFragment  debugDiagFragment = new PlatformDebugDiagFragment();
        // A new fragment instance is created only to read the debug setting through it.
        return (debugDiagFragment.isDebugSettingValue(mContext, R.string.key_debugsetting_location_play_setting))? true : false;
    }

    /**
     * True until the first service connection. It decides between live updates and log playback,
     * and it keeps onResume from requesting updates before that connection.
     */
    private boolean mbFirst                  = true;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mGPSLocationService = binder.getService();

            if( false == mbNativeGpsInit ) {
                // Enables forwarding in MyReceiver.
                mbNativeGpsInit = true;
            }

            /* 更新開始 */
            if( mbFirst ) {
                // On the first connection, log playback replaces live updates when the debug
                // setting asks for it. mbLogPlaying takes the start result, so a failed start
                // leaves both playback and live updates off.
                if( true == mGPSLocationService.IsLocationLogPlayRunEnabled()
                        && ( false == mbLogPlaying) ) {
                    mbLogPlaying = mGPSLocationService.startLocationLogPlayRun();
                    if( mDebugInfoView != null ) {
                        mDebugInfoView.setLogPlayState(mbLogPlaying);
                    }
                }
                else {
                    mGPSLocationService.requestLocationUpdates();
                }
                mbFirst = false;
            }
            else {
                /* 更新再開 */
                if (false == mbLogPlaying) {
                    // Reconnections resume live updates only when no log is playing.
                    if (mDebugInfoView != null) {
                        mDebugInfoView.setLogPlayState(mbLogPlaying);
                    }
                    mGPSLocationService.requestLocationUpdates();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Playback is ended with stopLocationUpdates, live updates with removeLocationUpdates.
            if( mbLogPlaying ) {
                mGPSLocationService.stopLocationUpdates();
            }
            else {
                mGPSLocationService.removeLocationUpdates();
            }
            mGPSLocationService = null;
            mContext.unbindService(mServiceConnection);
            mBound = false;
            // ネイティブGPS初期化状態を解除
            if( mbNativeGpsInit ) {
                mbNativeGpsInit = false;
            }
        }
    };

    public boolean getLocationBackgroundEnable()
    {
        return( mGuide );
    }

    public void setLocationBackgroundEnable( boolean value )
    {
        mGuide = value;
    }


    /**
    アプリ移動監視
     */
    class AppLifecycleListener implements LifecycleObserver {
    
        /**
         * Runs when the whole app goes to the background, not just one activity; it does nothing
         * after onDestroy has cleared mContext.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP )
        public void onAppMoveToBackground() {
            if( mContext != null ) {
                if (mBound && getLocationBackgroundEnable() ) {
                    /* GPS Unbind */
                    mContext.unbindService(mServiceConnection);
                    mBound = false;
                }
                else {
                    /* GPS 更新停止 */
                    if( mGPSLocationService != null ) {
                        mGPSLocationService.stopLocationUpdates();
                    }
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START )
        public void onAppMoveToForeground() {
            // Rebinds only when not bound, for example after a background unbind with background
            // location enabled.
            if( ( mContext != null ) && (mBound == false) ) {
                mContext.startService(new Intent(mContext, LocationUpdatesService.class));
                mBound = mContext.bindService(new Intent(mContext, LocationUpdatesService.class), mServiceConnection,
                        0 );
            }
            if( mGPSLocationService != null ) {
                // Log再生中の場合、更新開始しない
                if (false == mbLogPlaying) {
                    // Live updates restart only when background location is off, the service is
                    // connected and no log is playing.
                    if( !getLocationBackgroundEnable() ) {
                        mGPSLocationService.requestLocationUpdates();
                    }
                }
            }
        }
    }
}
