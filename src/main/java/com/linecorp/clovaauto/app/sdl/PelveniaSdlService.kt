/*
 * Runs a long-lived Android service that links the phone to a vehicle head unit over the
 * SmartDeviceLink multiplex transport and keeps navigation and the lock screen in step with the
 * car's HMI level. onStartCommand builds one SdlClient whose PelveniaSdlConnection is wrapped in a
 * Completable with a 10-second timeout and three retries, after which the service stops. The
 * transport listener tracks whether USB is present and, when that changes, raises needRestart and
 * tears the client down. The connection's error and destroy callbacks then either reconnect after
 * half a second or exit. currentHmiLevel is shared state: set it first, then call
 * updateLockScreenStatus, which reads it.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.media.service.NotificationUtil
import com.linecorp.clovaauto.common.data.VehicleLinkType
import app.sdl.client.SdlClient
import com.smartdevicelink.proxy.rpc.enums.AppHMIType
import com.smartdevicelink.proxy.rpc.enums.HMILevel
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import com.smartdevicelink.transport.BaseTransportConfig
import com.smartdevicelink.transport.MultiplexTransportConfig
import com.smartdevicelink.transport.enums.TransportType
import com.smartdevicelink.transport.utl.TransportRecord
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.co.ralmetro.hmi.NaviHmiPauser
import app.ixmezo.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Vector
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

@Suppress("MaxLineLength")
class PelveniaSdlService : Service(), CoroutineScope, PelveniaSdlServiceContract {

    companion object {
        const val DEBUG_SDL_IP_ADDRESS = "DEBUG_SDL_IP_ADDRESS"
        const val XEVO_PLATFORM_SDL_HW_BUTTON_VOICE = 20_000

        private const val APP_ID = "SDL_APP_ID_PLACEHOLDER"

        /** The id of the service in foreground mode which will be shown on notification panel. */
        private const val FOREGROUND_SERVICE_ID = 111

        private const val APP_NAME = "LINE CARNAVI"
    }

    /**
     * Parent job for every coroutine launched from this scope, so cancelling it in onDestroy also
     * drops a pending delayed restart.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    private val compositeDisposable = CompositeDisposable()

    /**
     * Non-null from the moment startClient builds a client until the connection ends or all
     * retries fail; startClient uses it as the guard against a second connection.
     */
    private var client: SdlClient? = null

    /**
     * Holds whether the last transport event included USB; the compareAndSet on it reacts only to
     * changes, so repeated events with the same USB state do nothing.
     */
    private val videoTransportAvailable = AtomicBoolean(false)
    /**
     * Raised when a USB change tears down the client; restartClientOrExitSdlService consumes it to
     * choose between reconnecting and stopping.
     */
    private var needRestart = AtomicBoolean(false)
    override fun getNeedRestartFlag() = needRestart.get()
    override fun setNeedRestartFlag(needRestart: Boolean) = this.needRestart.set(needRestart)

    /**
     * Starts at HMI_NONE and is reset to it on destroy, on transport loss and whenever a
     * connection ends.
     */
    private var currentHmiLevel = HMILevel.HMI_NONE
    override fun getCurrentHmiLevel(): HMILevel {
        return currentHmiLevel
    }

    override fun onBind(intent: Intent): IBinder? {
        return null // Clients cannot bind to this service.
    }

    override fun onCreate() {
        super.onCreate()
        // From API 26 a background-started service must call startForeground promptly, so the
        // notification is posted before any connection work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterForeground()
        }
        PelveniaManager.instance.create(VehicleLinkType.SMART_DEVICE_LINK)
    }

    override fun onDestroy() {
        // Disposing the connection subscription first keeps its failure handler from calling
        // exitSdlService on a service already being destroyed.
        compositeDisposable.clear()
        PelveniaManager.instance.destroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        // Must run before job.cancel: updateLockScreenStatus launches on this scope, and with
        // Main.immediate on the main thread its block runs inline.
        setCurrentHmiLevel(HMILevel.HMI_NONE)
        updateLockScreenStatus()
        job.cancel()
        client = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startClient()
        // START_STICKY lets the system recreate the service after it is killed, which calls
        // startClient again.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logger.d("onTaskRemoved: unregister SdlManager and stop SdlService")
        // Cleared first so the resulting connection shutdown ends in exitSdlService rather than a
        // reconnect.
        needRestart.set(false)

        client?.dispose()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun enterForeground() {
        val appPackageName = packageName
        // Null when the package has no launch activity; the notification then has no tap action.
        val intent = packageManager.getLaunchIntentForPackage(appPackageName)

        val builder = NotificationUtil.createSDLNotificationBuilder(this)
        builder.setOngoing(true)
        builder.setContentTitle(resources.getString(R.string.sdl_notification_title))
        builder.setContentText(resources.getString(R.string.sdl_notification_description))
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        }

        val notification = builder.build()

        startForeground(FOREGROUND_SERVICE_ID, notification)
    }

    private fun getTransportConfig(): BaseTransportConfig {
        val serviceType = 48
        return MultiplexTransportConfig(this, APP_ID, serviceType).also { config ->
            config.setTransportListener(object : MultiplexTransportConfig.TransportListener {
                override fun onTransportEvent(transports: MutableList<TransportRecord>, audioStreamTransportAvailable: Boolean, videoStreamTransportAvailable: Boolean) {
                    // An empty list means every transport is gone.
                    transports.isEmpty().let { isEmpty ->
                        if (!isEmpty) {
                            val containUsb = transports.firstOrNull { it.type == TransportType.USB } != null
                            Logger.i("containUsb=$containUsb, videoTransportAvailable was ${videoTransportAvailable.get()}")
                            // Succeeds only when the stored value differs from the new one: stored
                            // false with USB now present flips it to true, while stored true with
                            // USB still present fails and nothing happens.
                            if (videoTransportAvailable.compareAndSet(!containUsb, containUsb)) {
                                // useVideoTransport has changed because usb connection state has changed.
                                needRestart.set(true)
                                // USB arriving disposes the client, USB leaving only disconnects
                                // it; the reconnect itself happens in
                                // restartClientOrExitSdlService once the connection reports error
                                // or destroy.
                                if (containUsb) {
                                    client?.dispose()
                                } else {
                                    client?.disconnect()
                                }
                            }
                        } else {
                            Logger.d("no transport found")
                            // With no transport, the HMI level and lock screen are reset at once
                            // rather than waiting for connection callbacks.
                            setCurrentHmiLevel(HMILevel.HMI_NONE)
                            updateLockScreenStatus()
                            client?.disconnect()
                        }
                    }
                }
            })
            config.setLegacyModeAllowed(false)
            config.setEnableAutoRecycle(false)
        }
    }

    @MainThread
    private fun startClient() {
        // Repeated onStartCommand calls reuse the running attempt, since client is cleared only
        // when a connection ends or retries run out.
        if (client != null) {
            Logger.d("CLVAUTO-3772: SDL connection operation is already ongoing, ignore startClient() call")
            return
        }

        Logger.d("CLVAUTO-3772: Make new SDL client")

        val transportConfig = getTransportConfig()
        val appHMITypes = Vector<AppHMIType>()
        appHMITypes.add(AppHMIType.NAVIGATION)

        val sdlClient = SdlClient(this, APP_NAME, appHMITypes, APP_ID, transportConfig)
        // Assigned before connecting so a start request during the attempt is ignored.
        this.client = sdlClient

        // Drops the previous attempt's subscription so its failure handler can no longer exit the
        // service.
        compositeDisposable.clear()
        // Completes on the first onStart, onError or onDestroy callback; only the timeout produces
        // an error.
        Completable.create { emitter ->
            object : PelveniaSdlConnection(this@PelveniaSdlService, sdlClient, this@PelveniaSdlService) {
                @WorkerThread
                override fun onStart() {
                    super.onStart()
                    emitter.onComplete()
                }

                @WorkerThread
                override fun onError(info: String?, e: Exception?) {
                    super.onError(info, e)
                    emitter.onComplete()
                    // An error still completes the Completable, then hands over to the
                    // restart-or-exit logic.
                    this@PelveniaSdlService.restartClientOrExitSdlService()
                }

                @WorkerThread
                override fun onDestroy() {
                    super.onDestroy()
                    emitter.onComplete()
                    this@PelveniaSdlService.restartClientOrExitSdlService()
                }
            }.run {
                Logger.d("CLVAUTO-3772: initialize PelveniaSdlConnection")
                initialize()
            }
        }.timeout(10_000, TimeUnit.MILLISECONDS)
            .doOnError {
                Logger.w(it, "CLVAUTO-3772: Timeout happens for SdlManager.connect()")
                setCurrentHmiLevel(HMILevel.HMI_NONE)
                updateLockScreenStatus()
            }.retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                // Runs on the main thread once retries are exhausted; clearing client lets a later
                // start build a fresh one.
                Logger.w(it, "CLVAUTO-3772: stop PelveniaSdlSearvice due to SdlManager connection failure")
                this.client = null
                exitSdlService()
            })
            .also {
                compositeDisposable.add(it)
            }
    }

    private fun exitSdlService() {
        // Clears session state held in SdlStateHolder before the service stops.
        SdlStateHolder.makerType.set(null)
        SdlStateHolder.routerPackageName.set("")
        needRestart.set(false)
        stopSelf()
    }

    private fun restartClientOrExitSdlService() {
        // The connection callbacks run on worker threads, so state changes move to the main
        // thread, matching the @MainThread startClient.
        this.launch(Dispatchers.Main) {
            updateCurrentHmiLevel(HMILevel.HMI_NONE)
            updateLockScreenStatus()
            // Cleared before restarting, otherwise startClient's guard would skip the new
            // connection.
            client = null
            // getAndSet consumes the flag, so one transport change causes at most one restart.
            if (needRestart.getAndSet(false)) {
                restartClient()
            } else {
                exitSdlService()
            }
        }
    }

    private fun restartClient() {
        this.launch(Dispatchers.Main) {
            // Waits 500 ms before reconnecting; being launched on this scope, onDestroy cancels
            // it.
            delay(500)

            startClient()
        }
    }

    private fun setCurrentHmiLevel(hmiLevel: HMILevel) {
        // Only HMI_FULL pauses navigation; every other level resumes it.
        when (hmiLevel) {
            HMILevel.HMI_NONE -> {
                PelveniaManager.instance.resumeNavi()
            }
            HMILevel.HMI_BACKGROUND -> {
                PelveniaManager.instance.resumeNavi()
            }
            HMILevel.HMI_LIMITED -> {
                PelveniaManager.instance.resumeNavi()
            }
            HMILevel.HMI_FULL -> {
                PelveniaManager.instance.pauseNavi()
            }
        }

        currentHmiLevel = hmiLevel
    }

    override fun updateCurrentHmiLevel(hmiLevel: HMILevel) {
        setCurrentHmiLevel(hmiLevel)
    }

    override fun updateLockScreenStatus() {
        // The level is read now, on the calling thread; for example HMI_LIMITED and HMI_FULL both
        // give REQUIRED, HMI_BACKGROUND gives OPTIONAL.
        val lockScreenStatus: LockScreenStatus = when (currentHmiLevel) {
            HMILevel.HMI_NONE -> LockScreenStatus.OFF
            HMILevel.HMI_BACKGROUND -> LockScreenStatus.OPTIONAL
            HMILevel.HMI_LIMITED -> LockScreenStatus.REQUIRED
            HMILevel.HMI_FULL -> LockScreenStatus.REQUIRED
        }

        // Main.immediate runs the block inline when already on the main thread and posts it
        // otherwise.
        launch(Dispatchers.Main.immediate) {
            // With the lock screen off, navigation resumes using the stored handover context; any
            // other status resets standalone mode instead.
            if (lockScreenStatus == LockScreenStatus.OFF) {
                SdlStandaloneHandoverDataRepository.navigationContext.let { context ->
                    NaviHmiPauser.resume(NaviHmiPauser.HandOverData(context))
                }
            } else {
                NaviHmiPauser.resetStandalone()
            }
            ScreenLock.updateLockScreenStatus(applicationContext, lockScreenStatus)
        }
    }
}
