/*
 * Turns fused-provider location fixes into local broadcasts and keeps a foreground notification up
 * while no client is bound. In onCreate the service builds the callback, the request and the
 * notification channel. Bound clients then call requestLocationUpdates, and each fix goes through
 * onNewLocation. There its bearing is normalized, a row may be appended to a CSV log, and the fix
 * is broadcast to the app. onUnbind promotes the service to the foreground unless a stop was
 * requested, and onBind/onRebind demote it. When a debug setting enables it, a LocationLogPlayer
 * replaces the live updates; mLogPlayer being non-null is what switches live requesting and CSV
 * writing off.
 */
package jp.co.ralmetro.navi.platform;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

public class LocationUpdatesService extends Service {

    private static final String PACKAGE_NAME = "jp.co.aisin_aw.locationupdatesforegroundservice";
    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * A 300 ms interval with the fastest interval set to the same value means fixes arrive no more
     * often than every 300 ms, even if other apps request faster updates.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 300;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS;
    /**
     * Receivers must register for this exact action, and read the Location from EXTRA_LOCATION.
     */
    static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    /**
     * onStartCommand reads this extra; when it is true, the whole service is torn down instead of
     * started.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
    private final IBinder mBinder = new LocalBinder();
    private NotificationManager mNotificationManager = null;
    /**
     * A smallest displacement of zero delivers every fix, even when the device has not moved.
     */
    private static final float GPS_RECEIVE_INTERVAL_METER = 0;
    /**
     * The channel created in onCreate and the builder in getNotification must use this same id, or
     * the notification has no channel on Android O and later.
     */
    private static final String CHANNEL_ID = "channel_01";
    /**
     * The same id is used by startForeground, notify and cancel, so each replaces or removes the
     * one ongoing notification.
     */
    private static final int NOTIFICATION_ID = 12345678;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Non-null only between onCreate and onDestroy; requestLocationUpdates returns early while it
     * is null.
     */
    private LocationCallback mLocationCallback = null;
    /**
     * Latest fix, written by the last-location task, by onNewLocation and, in onUnbind, from the
     * log player.
     */
    private Location mLocation;
    private Handler mServiceHandler = null;
    /**
     * True from startForeground in onUnbind until a bind, rebind or stop; onNewLocation only
     * refreshes the notification while it is true.
     */
    private boolean mbForegroundRunning;
    /**
     * Set by the stop methods and cleared by a successful requestLocationUpdates; while true,
     * onUnbind does not go foreground.
     */
    private boolean mbStopService;
    private static LocationUpdatesService mLocationUpService;
    /**
     * Open CSV log or null; setLogging is what opens and closes it.
     */
    private PrintStream mLocationPrint = null;
    /**
     * Non-null while replay is active; requestLocationUpdates then does nothing and onNewLocation
     * skips CSV writing.
     */
    private LocationLogPlayer mLogPlayer = null;

    /**
     * Each construction replaces the static instance that getInstance returns.
     */
    public LocationUpdatesService() {
        mLocationUpService = this;
        mbForegroundRunning = false;
        mbStopService = false;
    }

    /**
     * Nulling the field lets openWriteLocationLogFile open a fresh stream later, and a second call
     * does nothing.
     */
    private void closeWriteLocationLogFile() {
        if (mLocationPrint != null) {
            mLocationPrint.close();
            mLocationPrint = null;
        }
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // 100: high accuracy priority
        mLocationRequest.setPriority(100);
        mLocationRequest.setSmallestDisplacement(GPS_RECEIVE_INTERVAL_METER);
    }

    /**
     * Returns null for a null path or when the file cannot be opened. A new file gets a blank line
     * and a nine-column header. An existing file is opened in append mode and gets only a blank
     * line, which separates sessions.
     */
    private PrintStream createPrintStream(File path) {
        if (path == null) return null;
        if (!path.exists()) {
            PrintStream stream = null;
            try {
                stream = new PrintStream(path);
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            // Each header cell ends with a comma, like the data rows, so the columns line up with
            // writeLocationLog's nine fields.
            stream.println();
            stream.printf("\"localtime(since1970millisec)\",");
            stream.printf("\"latitude(deg)\",\"longitude(deg)\",\"altitude(m)\",\"Accuracy\",\"timestamp(since1970millisec)\",\"speed(mps)\",\"Bearing\",\"Provider\",");
            stream.println();
            stream.flush();
            return stream;
        }
        else {
            PrintStream stream = null;
            try {
                stream = new PrintStream(new FileOutputStream(path.getPath(), true));
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            stream.println();
            stream.flush();
            return stream;
        }
    }

    public static LocationUpdatesService getInstance() {
        if (mLocationUpService == null) {
            mLocationUpService = new LocationUpdatesService();
        }
        return mLocationUpService;
    }

    /**
     * Asynchronous: mLocation changes only when the task succeeds with a non-null result. A
     * missing location permission raises SecurityException, which is ignored, so mLocation stays
     * as it was.
     */
    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLocation = task.getResult();
                    }
                }
            });
        }
        catch (SecurityException unlikely) {
        }
    }

    /**
     * Icon, title and text are looked up by resource name in the app package. A resource with that
     * name overrides the default, and a zero id falls back to the app icon or the bundled default
     * strings. During replay, the notification also times out after the player's log interval, in
     * milliseconds.
     */
    private Notification getNotification() {
        int contentIconId = 0;
        int titleId = 0;
        int contentTextId = 0;
        final Context appContext = this.getApplicationContext();
        contentIconId = this.getResources().getIdentifier("location_notification_content_icon", "mipmap", appContext.getPackageName());
        if (0 == contentIconId) {
            contentIconId = this.getApplicationContext().getApplicationInfo().icon;
        }
        titleId = this.getResources().getIdentifier("location_notification_content_title", "string", appContext.getPackageName());
        if (0 == titleId) {
            titleId = R.string.location_notification_content_title_default;
        }
        contentTextId = this.getResources().getIdentifier("location_notification_content_text", "string", appContext.getPackageName());
        if (0 == contentTextId) {
            contentTextId = R.string.location_notification_content_text_default;
        }
        String contentTextStr = this.getResources().getString(contentTextId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(this.getResources().getString(contentTextId))
                .setContentTitle(this.getResources().getString(titleId))
                .setOngoing(true).setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(contentIconId).setTicker(this.getResources().getString(contentTextId))
                .setWhen(System.currentTimeMillis());
        Notification notifi = builder.build();
        notifi.flags = 0;
        if (null != mLogPlayer) {
            builder.setTimeoutAfter(mLogPlayer.getLogIntervalTime());
        }
        // Building again includes the timeout set on the builder after the first build.
        return builder.build();
    }

    /**
     * A negative bearing is shifted into the 0–360 range, so -30 becomes 330, and a fix without a
     * bearing has it removed. The fix is then logged (unless replaying), sent as a local broadcast
     * and, when in the foreground, the notification is re-posted.
     */
    private void onNewLocation(Location location) {
        mLocation = location;
        boolean bearingFlg = mLocation.hasBearing();
        float bearing = mLocation.getBearing();
        if (bearingFlg) {
            if (0 > bearing) {
                bearing += 360.0f;
                mLocation.setBearing(bearing);
            }
        }
        else {
            mLocation.removeBearing();
        }
        if (null == mLogPlayer) {
            writeLocationLog(mLocationPrint, mLocation);
        }
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, mLocation);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        if (mbForegroundRunning) {
            // Notifying with the same id replaces the ongoing notification and updates its
            // when-time.
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }
    }

    /**
     * Opens at most one stream; if StorageManager gives no path, logging stays off.
     */
    private void openWriteLocationLogFile() {
        if (mLocationPrint == null) {
            String path = StorageManager.getInstance().getLocationLogPathForWriting();
            if (path == null) {
                return;
            }
            mLocationPrint = createPrintStream(new File(path));
        }
    }

    /**
     * Locking on the instance stops an open and a close from interleaving when they come from
     * different threads.
     */
    private void setLogging(boolean logging) {
        synchronized (this) {
            if (logging) {
                openWriteLocationLogFile();
            }
            else {
                closeWriteLocationLogFile();
            }
        }
    }

    /**
     * Each row is the wall-clock time in ms plus eight fields. %f prints six decimals, so a
     * latitude of 35.5 is written as 35.500000. A missing bearing is written as -1, which the
     * 0–360 normalization keeps apart from real values. Each row is flushed, so rows already
     * written stay on disk if the process dies.
     */
    private void writeLocationLog(PrintStream log, Location location) {
        if (location == null) return;
        if (log != null) {
            long currentTime = System.currentTimeMillis();
            log.printf("%d,", currentTime);
            log.printf("%f,%f,%f,%f,%d,%f,%f,%s,",
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAltitude(),
                    location.getAccuracy(),
                    location.getTime(),
                    location.getSpeed(),
                    location.hasBearing() ? location.getBearing() : -1f,
                    location.getProvider()
            );
            log.println();
            log.flush();
        }
    }

    /**
     * False while the debug setting is off. Otherwise it reuses an existing player, or creates one
     * and keeps it only if its log file opens. On success, live updates are removed, so the fused
     * callback stops delivering fixes during replay.
     */
    public boolean IsLocationLogPlayRunEnabled() {
        boolean returnValue = false;
        final Context appContext = this.getApplicationContext();
        PlatformDebugDiagFragment mDiagSetting = new PlatformDebugDiagFragment();
        if (mDiagSetting.isDebugSettingValue(appContext, R.string.key_debugsetting_location_play_setting)) {
            if (null != mLogPlayer) {
                returnValue = true;
            }
            else {
                mLogPlayer = new LocationLogPlayer();
                returnValue = mLogPlayer.openReadLocationLogFile();
                if (!returnValue) {
                    mLogPlayer = null;
                }
                else if (null != mLocationCallback) {
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                }
            }
        }
        return returnValue;
    }

    public boolean IsLocationLogPlayRunning() {
        if (null != mLogPlayer) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Sends an externally supplied fix through the same normalize, log and broadcast path as live
     * fixes.
     */
    public void LogLocationUpdate(Location location) {
        onNewLocation(location);
    }

    public void cancelNotification() {
        if (null != mNotificationManager) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * A bound client takes the service out of the foreground and removes the notification. The
     * binder returns this instance directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        stopForeground(true);
        mbForegroundRunning = false;
        return mBinder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The callback and request are created before any request can be made. A leftover notification
     * with this id is cancelled, so the service starts out of the foreground.
     */
    @Override
    public void onCreate() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the last location of each delivered batch is used.
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        getLastLocation();
        // A dedicated handler thread; onDestroy clears its queue and quits its looper.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int channelNameId = 0;
        final Context appContext = this.getApplicationContext();
        channelNameId = this.getResources().getIdentifier("location_notification_channel_name", "string", appContext.getPackageName());
        if (0 == channelNameId) {
            channelNameId = R.string.location_notification_channel_name_default;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = this.getResources().getString(channelNameId);
            // IMPORTANCE_LOW keeps the ongoing notification silent.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        mNotificationManager.cancel(NOTIFICATION_ID);
        mbForegroundRunning = false;

    }

    /**
     * After cleanup the callback is nulled, so later requestLocationUpdates calls return without
     * registering.
     */
    @Override
    public void onDestroy() {
        mNotificationManager.cancel(NOTIFICATION_ID);
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quit();
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        setLogging(false);
        mLocationCallback = null;
    }

    /**
     * Returning true from onUnbind makes the system call this on the next bind, which again leaves
     * the foreground.
     */
    @Override
    public void onRebind(Intent intent) {

        stopForeground(true);
        mbForegroundRunning = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
        }
        // START_NOT_STICKY: if the system kills the service, it does not recreate it.
        return START_NOT_STICKY;
    }

    /**
     * When the last client unbinds and no stop was requested, the service goes foreground with the
     * notification. If it is already foreground and a player exists, mLocation takes the player's
     * last location first.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (mbForegroundRunning == false && mbStopService == false) {
            if (serviceIsRunningInForeground(this)) {
                if (mLogPlayer != null) {
                    mLocation = mLogPlayer.getLastLocation();
                }
            }
            startForeground(NOTIFICATION_ID, getNotification());
            mbForegroundRunning = true;
        }
        return true;
    }

    /**
     * Full teardown: leave the foreground, cancel the notification, remove updates, stop the
     * service and close the log. mbStopService then keeps onUnbind from promoting it again.
     */
    public void removeLocationUpdates() {
        try {
            stopForeground(true);
            mbForegroundRunning = false;
            mNotificationManager.cancel(NOTIFICATION_ID);
            if (mLocationCallback != null) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);

            }
            stopSelf();
            setLogging(false);
            mbStopService = true;
        }
        catch (SecurityException unlikely) {
        }
    }

    /**
     * Does nothing during replay or outside onCreate..onDestroy. Callbacks run on the calling
     * thread's looper. The CSV log is opened only when the debug logging setting is on. Clearing
     * mbStopService lets the next unbind go foreground again.
     */
    public void requestLocationUpdates() {
        if (mLogPlayer != null) {
            return;
        }
        if (mLocationCallback == null) {
            return;
        }
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            final Context appContext = this.getApplicationContext();
            PlatformDebugDiagFragment mDiagSetting = new PlatformDebugDiagFragment();
            boolean enableGpsLog = mDiagSetting.isDebugSettingValue(appContext, R.string.key_debugsetting_location_logging);
            if (enableGpsLog) {
                setLogging(true);
            }
            mbStopService = false;
        }
        catch (SecurityException | NullPointerException unlikely) {
        }
    }

    /**
     * Matches running services by this class name and returns true only if one is flagged
     * foreground.
     */
    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpdatesService.class.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If there is no player, or playService fails, the player is discarded and live updates
     * resume. The return value tells whether replay started.
     */
    public boolean startLocationLogPlayRun() {
        boolean returnValue = false;
        if (null != mLogPlayer) {
            returnValue = mLogPlayer.playService(this);
        }
        if (false == returnValue) {
            stopLocationLogPlayRun();
            requestLocationUpdates();
        }
        return returnValue;
    }

    /**
     * Dropping the player lets requestLocationUpdates register live updates again.
     */
    public void stopLocationLogPlayRun() {
        if (null != mLogPlayer) {
            mLogPlayer.stop();
            mLogPlayer = null;
        }
    }

    /**
     * Like removeLocationUpdates, but the service keeps running and the CSV log stays open.
     */
    public void stopLocationUpdates() {
        try {
            stopForeground(true);
            mbForegroundRunning = false;
            mNotificationManager.cancel(NOTIFICATION_ID);
            if (mLocationCallback != null) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
            mbStopService = true;
        }
        catch (SecurityException unlikely) {
        }
    }

    /**
     * An in-process binder: clients in the same process get the service object itself through
     * getService.
     */
    public class LocalBinder extends Binder {
        LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }
}
