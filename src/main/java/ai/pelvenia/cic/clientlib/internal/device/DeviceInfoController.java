/*
 * Answers device state queries. Most getters ask an Android system service or setting each time
 * they are called. Battery level, charging and torch state are instead cached from a sticky
 * broadcast receiver and a torch callback, which are registered only between start and stop. Until
 * the first start (and, below Marshmallow, always for the torch) those cached values stay at -1,
 * false and false. start and stop are synchronized and guarded by started, so repeated or
 * unmatched calls do nothing. Volume queries refer to the music stream.
 */
package ai.pelvenia.cic.clientlib.internal.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device states that the DeviceControl contexts report: volume, battery, radios,
 * location, power saving, flashlight, screen brightness and microphone.
 */
public class DeviceInfoController {
    private static final int MIN_SCREEN_BRIGHTNESS = 0;
    private static final int MAX_SCREEN_BRIGHTNESS = 255;

    public enum SoundMode {
        NORMAL,
        VIBRATE,
        SILENT
    }

    @NonNull private final Context context;
    private final boolean enableFlashLightFeatureUnderMarshmallow;
    @NonNull private final AudioManager audioManager;

    /**
     * -1 means unknown: no battery intent has been read yet, or it had no usable level or scale.
     * It is volatile because the receiver writes it on the main thread while getters may read it
     * from other threads.
     */
    private volatile int batteryValue = -1;
    private volatile boolean batteryCharging;
    private volatile boolean flashLightEnabled;
    private boolean started;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBattery(intent);
        }
    };

    /**
     * TorchCallback exists only from Marshmallow, so below it the field is null and start and stop
     * skip registration.
     */
    private final CameraManager.TorchCallback torchCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null
            : new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(@NonNull String cameraId, boolean enabled) {
            // Called per camera with a flash; with several such cameras, the last report wins.
            flashLightEnabled = enabled;
        }
    };

    public DeviceInfoController(@NonNull Context context, boolean enableFlashLightFeatureUnderMarshmallow) {
        // Keeps the application context when one is available, so the registered receiver and
        // callback are not tied to a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.enableFlashLightFeatureUnderMarshmallow = enableFlashLightFeatureUnderMarshmallow;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last broadcast and the
        // battery values are filled at once rather than on the next change; updateBattery ignores
        // a null return.
        updateBattery(context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (torchCallback != null && cameraManager != null) {
            // A null handler delivers torch callbacks on the looper of the thread that calls
            // start.
            cameraManager.registerTorchCallback(torchCallback, null);
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        // Unregistering a receiver that is not registered throws, which the started check
        // prevents.
        context.unregisterReceiver(batteryReceiver);
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (torchCallback != null && cameraManager != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
    }

    private void updateBattery(Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Percent of scale with integer division: level 45 and scale 50 give 90, and level 2 and
        // scale 3 give 66. A missing level or a non-positive scale gives -1.
        batteryValue = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; any other status, including a missing one, is false.
        batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMinVolume() {
        // getStreamMinVolume exists only from Pie; on earlier versions the minimum is taken as 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public boolean isMute() {
        // Muted when the stream's mute flag is set (checked only from Marshmallow) or its volume
        // is 0.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
                || getVolume() == 0;
    }

    @NonNull
    public SoundMode getSoundMode() {
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                return SoundMode.VIBRATE;
            case AudioManager.RINGER_MODE_SILENT:
                return SoundMode.SILENT;
            default:
                return SoundMode.NORMAL;
        }
    }

    public boolean isMicrophoneMute() {
        return audioManager.isMicrophoneMute();
    }

    public int getBatteryValue() {
        return batteryValue;
    }

    public boolean isBatteryCharging() {
        return batteryCharging;
    }

    public boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * The connected Wi-Fi network, if any.
     */
    @NonNull
    public List<WifiInfo> getAvailableWifiInfoList() {
        List<WifiInfo> list = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // A network id of -1 means no configured network is connected, so the list holds at
            // most the one current connection.
            if (info != null && info.getNetworkId() != -1) {
                list.add(info);
            }
        }
        return list;
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothA2dpOn() {
        return audioManager.isBluetoothA2dpOn();
    }

    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isAirplaneModeOn() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public boolean isCellularAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // No mobile network info, as on devices without a cellular radio, reads as unavailable.
        return info != null && info.isAvailable();
    }

    public boolean isEnergySavingMode() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /**
     * A camera flash exists, and (below Marshmallow) the app enabled the feature.
     */
    public boolean isSupportFlashLight() {
        boolean hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Marshmallow no torch callback tracks the flash, so support also needs the
            // app's opt-in flag.
            return hasFlash && enableFlashLightFeatureUnderMarshmallow;
        }
        return hasFlash;
    }

    public boolean isFlashLightEnabled() {
        return flashLightEnabled;
    }

    public boolean isScreenBrightnessAdjustable() {
        // Below Marshmallow there is no runtime check for writing system settings, so brightness
        // is assumed adjustable; from Marshmallow, Settings.System.canWrite decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public int getScreenBrightness() {
        // Falls back to 127, half of 255 by integer division, when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_SCREEN_BRIGHTNESS / 2);
    }

    public int getMinScreenBrightness() {
        return MIN_SCREEN_BRIGHTNESS;
    }

    public int getMaxScreenBrightness() {
        return MAX_SCREEN_BRIGHTNESS;
    }
}
