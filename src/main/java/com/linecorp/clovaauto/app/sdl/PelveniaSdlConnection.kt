/*
 * Connects an SDL head-unit session to the app's screen. It subscribes to SDL notifications,
 * tracks whether the SdlManager is running, and on each HMI level change picks the streaming,
 * setup-waiting or USB-waiting screen, or restarts the SDL manager. initialize must run on the
 * main thread first, because it registers this object as the listener and builds every
 * subscription. HMI status is paired with the manager's latest started flag: it is acted on only
 * while the flag is true, and a false flag tears everything down through cleanup.
 */
package com.linecorp.clovaauto.app.sdl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import app.sdl.client.SdlClient
import app.sdl.client.request.AddCommandRequest
import app.sdl.client.request.RpcRequest
import com.smartdevicelink.managers.SdlManagerListener
import com.smartdevicelink.protocol.enums.FunctionID
import com.smartdevicelink.proxy.RPCNotification
import com.smartdevicelink.proxy.rpc.OnCommand
import com.smartdevicelink.proxy.rpc.OnDriverDistraction
import com.smartdevicelink.proxy.rpc.OnHMIStatus
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus
import com.smartdevicelink.proxy.rpc.enums.HMILevel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jp.co.ralmetro.hmi.NaviHmiPauser

/**
 * Serves as both the SdlManager listener and a coroutine scope whose coroutines run on the main
 * dispatcher under one Job; the service holds the HMI level and restart flag between events.
 */
open class PelveniaSdlConnection(
    private val context: Context,
    private val sdlClient: SdlClient,
    private val service: PelveniaSdlServiceContract
) : CoroutineScope, SdlManagerListener {

    // Lifecycle management
    // ====================

    private var isStreamingReady = AtomicBoolean(false)
    /**
     * Holds the subscriptions made by setSdlNotificationListener so that cleanup can clear them in
     * one call.
     */
    private val sdlNotificationCompositeDisposable = CompositeDisposable()
    /**
     * Built once from the same client at construction and destroyed only in cleanup.
     */
    private val view: HmiScreenContract.View = SdlHmiScreen(context, sdlClient)
    /**
     * Serialized because onStart, onDestroy and onError emit from worker threads; as a
     * PublishSubject it replays nothing, so combineLatest below emits nothing until one of those
     * callbacks has fired.
     */
    private val isSdlManagerStarted = PublishSubject.create<Boolean>().toSerialized()

    @MainThread
    fun initialize() {
        SdlTrackingServiceLog.init()

        // Must come before any manager start, or onStart would never reach isSdlManagerStarted.
        sdlClient.setSdlManagerListener(this)

        // Register for Notifications

        setSdlNotificationListener<OnDriverDistraction>(FunctionID.ON_DRIVER_DISTRACTION) {
            val message = "OnDriverDistraction notification from SDL: ${it.store}"
            ScreenLock.updateDriverDistractionState(it.state)
        }

        setSdlNotificationListener<OnLockScreenStatus>(FunctionID.ON_LOCK_SCREEN_STATUS) {
            val message = "OnLockScreenStatus notification from SDL: ${it.store}"
        }

        // combineLatest re-emits whenever either side emits, e.g. status FULL then onStart gives
        // (FULL, true); a later onDestroy gives (FULL, false) and triggers cleanup without a new
        // status.
        sdlClient.subscribeNotification(FunctionID.ON_HMI_STATUS)
        Observable.combineLatest(
            sdlClient.observeNotification(OnHMIStatus::class.java).doOnNext {
                val message = "CLVAUTO-3772: OnHmiStatus ${it.store}"
            },
            isSdlManagerStarted,
            BiFunction<OnHMIStatus, Boolean, Pair<OnHMIStatus, Boolean>> { onHmiStatus, isStarted -> Pair(onHmiStatus, isStarted) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val message = "CLVAUTO-3772: OnHmiStatus ${it.first.store}, isSdlManagerStarted ${it.second}"

                // Read before overwriting so handleNewHmiStatus can tell a repeated FULL or
                // LIMITED from a move into it; the stored level is updated even when the manager
                // is stopped.
                val previousHmiLevel = service.currentHmiLevel
                service.updateCurrentHmiLevel(it.first.hmiLevel)

                if (it.second) {
                    handleNewHmiStatus(it.first, previousHmiLevel)
                    return@subscribe
                }

                // SdlManager has stopped or failed: release everything.
                cleanup()
            }

        setSdlNotificationListener<OnCommand>(FunctionID.ON_COMMAND) {
            // A null cmdID becomes 0, which matches no branch, so the command is ignored.
            when ((it.cmdID ?: 0)) {
                PelveniaSdlService.XEVO_PLATFORM_SDL_HW_BUTTON_VOICE -> {
                    SdlTrackingServiceLog.sendClick(SdlTrackingServiceLog.ClickType.CAR_BUTTON_VOICE)
                    SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.HU_BUTTON_VOICE)
                }
            }
        }
    }

    @WorkerThread
    override fun onStart() {
        Timber.d("CLVAUTO-3772: SdlManager onStart")
        SdlTrackingServiceLog.sendConnection(sdlClient, SdlTrackingServiceLog.EventType.CONNECT_SUCCESS)
        // A true value lets the latest HMI status already seen be handled at once.
        isSdlManagerStarted.onNext(true)
    }

    @WorkerThread
    override fun onDestroy() {
        Timber.d("CLVAUTO-3772: SdlManager onDestroy")
        // If an HMI status has already arrived, this false value causes cleanup straight away on
        // the main thread.
        isSdlManagerStarted.onNext(false)
    }

    @WorkerThread
    override fun onError(info: String?, e: Exception?) {
        Timber.e(e, "CLVAUTO-3772: SdlManager onError ${info}")
        isSdlManagerStarted.onNext(false)
    }

    @MainThread
    private fun cleanup() {
        // Order of teardown: the view, then the client, then the Job, which drops a pending
        // showStreaming coroutine; the streaming flag is reset so a later HMI_NONE is ignored.
        view.destroy()
        sdlClient.dispose()
        job.cancel()
        isStreamingReady.set(false)
        sdlNotificationCompositeDisposable.clear()
        ScreenLock.clearDriverDistractionStatus()
    }

    private fun handleNewHmiStatus(hmiStatus: OnHMIStatus, previousHmiLevel: HMILevel?) {
        when (hmiStatus.hmiLevel) {
            HMILevel.HMI_FULL, HMILevel.HMI_LIMITED -> {
                // Moving between FULL and LIMITED does nothing, and the lock screen status is not
                // refreshed either.
                if ((previousHmiLevel == HMILevel.HMI_FULL) || (previousHmiLevel == HMILevel.HMI_LIMITED)) {
                    Timber.w("already streaming")
                    return
                }
                storeMakerType()
                // Set before the checks, so a later HMI_NONE restarts even if only the
                // setup-waiting screen was shown.
                isStreamingReady.set(true)
                sdlClient.prepareStreaming()
                // Login and permissions are checked first; video availability only decides between
                // the streaming and USB-waiting screens.
                if (!isConditionSatisfied()) {
                    showSetupWaitingMessage()
                } else if (sdlClient.isVideoStreamingAvailable()) {
                    // Only the streaming branch sets the restart flag here.
                    service.needRestartFlag = true
                    SdlTrackingServiceLog.sendConnection(sdlClient, SdlTrackingServiceLog.EventType.STREAMING_READY)
                    showStreaming()
                } else {
                    SdlTrackingServiceLog.sendConnectionErrorView()
                    showUsbWaitingMessage()
                }
                // firstRun is true only for the first HMI status in a level above NONE, so the
                // icon is set and the command added once per registration.
                if (hmiStatus.firstRun) {
                    view.showAppIcon()
                    // Register command 20000, which comes back through OnCommand as the car's voice button.
                    sdlClient.launch {
                        try {
                            val vrCommands = ArrayList<String>()
                            vrCommands.add("APT")
                            AddCommandRequest.create(PelveniaSdlService.XEVO_PLATFORM_SDL_HW_BUTTON_VOICE, vrCommands, null, null).sendRequest(sdlClient)
                        } catch (e: RpcRequest.RpcRequestError) {
                            Timber.e(e, "Failed to AddCommand for Daihatsu HW voice button")
                        }
                    }
                }
                // Runs for every FULL or LIMITED change except the early return above.
                service.updateLockScreenStatus()
            }
            HMILevel.HMI_BACKGROUND -> {
                unregisterAndRestartIfVideoStreamingAvailable(hmiStatus.hmiLevel)
                service.updateLockScreenStatus()
            }
            HMILevel.HMI_NONE -> {
                // An HMI_NONE before any FULL or LIMITED, or after cleanup, is dropped without
                // touching the lock screen.
                if (!isStreamingReady.get()) {
                    // Ignore HMI_NONE until streaming has been prepared.
                    return
                }
                unregisterAndRestartIfVideoStreamingAvailable(hmiStatus.hmiLevel)
                service.updateLockScreenStatus()
            }
            else -> {
                Timber.d("unexpected hmiLevel: ${hmiStatus.hmiLevel}")

                // Unlike BACKGROUND and NONE, any other level restarts without checking video
                // streaming availability.
                sdlClient.restart()
                service.updateLockScreenStatus()
            }
        }
    }

    private fun isConditionSatisfied(): Boolean {
        // Every check runs even when login fails, so the tracking event reports each result.
        val isLogin = PelveniaManager.getInstance().pelveniaModule.pelveniaLoginManager.isLogin
        if (! isLogin) {
            Timber.w("not login to Pelvenia")
        }
        // Runtime permission checks exist only from API 23, so older devices depend on login
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fun isGranted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            val isLocationPermissionGranted = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            val isAudioRecordGranted = isGranted(Manifest.permission.RECORD_AUDIO)
            if (! isLocationPermissionGranted) {
                Timber.w("missing location permission")
            }
            if (! isAudioRecordGranted) {
                Timber.w("missing audio recording permission")
            }
            SdlTrackingServiceLog.sendConnectionErrorEvent(
                isLogin,
                isLocationPermissionGranted,
                isAudioRecordGranted
            )
            // Example: logged in, location granted and audio denied gives false, which shows the
            // setup-waiting screen.
            return (isLogin && isLocationPermissionGranted && isAudioRecordGranted)
        }
        SdlTrackingServiceLog.sendConnectionErrorEvent(isLogin)
        return isLogin
    }

    /**
     * reified supplies the class token to observeNotification; crossinline is needed because
     * subscriber is called inside the Rx lambda, and observeOn makes every listener run on the
     * main thread.
     */
    private inline fun <reified T : RPCNotification> setSdlNotificationListener(id: FunctionID, crossinline subscriber: (T) -> Unit) {
        sdlClient.subscribeNotification(id)
        sdlNotificationCompositeDisposable.add(
            sdlClient.observeNotification(T::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { subscriber(it as T) }
        )
    }

    // UI CONTROL
    // ==========
    private fun showSetupWaitingMessage() {
        view.showSetupWaitingMessage()
    }

    private fun showStreaming() {
        // Runs on the main scope; the inner IO job pauses the navigation HMI, and join makes the
        // streaming screen appear only after the pause returns; a null result leaves the stored
        // navigation context unchanged.
        launch {
            val result = launch(Dispatchers.IO) {
                val data = NaviHmiPauser.pause()
                data?.also {
                    SdlStandaloneHandoverDataRepository.navigationContext = it.navigationContext
                }
            }
            result.join()
            view.showStreaming()
        }
    }

    private fun showUsbWaitingMessage() {
        view.showUsbWaitingScreen()
    }

    // stores maker type to SdlStateHolder
    private fun storeMakerType() {
        // The vehicle make is compared with each type's maker string; a missing response, vehicle
        // type or unknown make gives OTHER.
        SdlStateHolder.makerType.set(when (sdlClient.registerAppInterfaceResponse()?.vehicleType?.make) {
            PelveniaSdlMakerType.DAIHATSU.maker -> PelveniaSdlMakerType.DAIHATSU
            PelveniaSdlMakerType.SUZUKI.maker -> PelveniaSdlMakerType.SUZUKI
            else -> PelveniaSdlMakerType.OTHER
        })
    }

    /**
     * internal utility funcs
     */
    private fun unregisterAndRestartIfVideoStreamingAvailable(hmiLevel: HMILevel) {
        // Without video streaming nothing happens and the restart flag is left as it was.
        if (sdlClient.isVideoStreamingAvailable()) {
            Timber.d("HMI state falls to $hmiLevel, simply restart SDLManager")
            service.needRestartFlag = true
            sdlClient.restart()
        }
    }

    /**
     * coroutine job for launching job in own scope.
     */
    private val job = Job()

    /**
     * overridden to define coroutine context for this class.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job)
}
