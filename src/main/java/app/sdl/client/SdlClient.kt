/*
 * Builds SdlManager at construction with this object as its lifecycle listener, and forwards
 * onStart, onDestroy and onError to the listener given to setSdlManagerListener. That call must
 * come first: it publishes the manager in SdlManagerHolder and starts it. Subscribed notification
 * IDs all feed one RpcNotificationListener, whose subject observeNotification filters. dispose
 * disconnects, clears the holder and cancels the coroutine job.
 */
package app.sdl.client

import android.content.Context
import android.util.DisplayMetrics
import com.linecorp.clovaauto.app.sdl.NaviSdlDisplay
import com.smartdevicelink.managers.SdlManager
import com.smartdevicelink.managers.SdlManagerListener
import com.smartdevicelink.managers.screen.ScreenManager
import com.smartdevicelink.protocol.enums.FunctionID
import com.smartdevicelink.proxy.RPCNotification
import com.smartdevicelink.proxy.RPCRequest
import com.smartdevicelink.proxy.rpc.DisplayCapabilities
import com.smartdevicelink.proxy.rpc.ImageResolution
import com.smartdevicelink.proxy.rpc.RegisterAppInterfaceResponse
import com.smartdevicelink.proxy.rpc.enums.AppHMIType
import com.smartdevicelink.streaming.video.VideoStreamingParameters
import com.smartdevicelink.transport.BaseTransportConfig
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Vector
import kotlin.coroutines.CoroutineContext

/**
 * One connection to a head unit: wraps [SdlManager], hands its notifications on as streams and
 * projects [NaviSdlDisplay] once streaming is prepared.
 */
class SdlClient(
    private val context: Context,
    appName: String,
    appHMITypes: Vector<AppHMIType>,
    appId: String,
    transportConfig: BaseTransportConfig
) : SdlClientInterface, SdlManagerListener, CoroutineScope {

    private val job = Job()
    /**
     * Coroutines in this scope run on the main dispatcher and end when dispose cancels job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Stays null until setSdlManagerListener runs, so earlier callbacks are dropped by the safe
     * calls.
     */
    private var listener: SdlManagerListener? = null
    private val notificationListener = RpcNotificationListener()
    private var streamingParams: VideoStreamingParameters? = null

    private val sdlManager: SdlManager = SdlManager.Builder(context, appId, appName, this)
        .setAppTypes(appHMITypes)
        .setTransportType(transportConfig)
        .build()

    val screenManager: ScreenManager?
        get() = sdlManager.screenManager

    fun setSdlManagerListener(listener: SdlManagerListener) {
        this.listener = listener
        SdlManagerHolder.INSTANCE.set(sdlManager)
        sdlManager.start()
    }

    /**
     * Every subscribed ID shares the same listener, so all their notifications arrive in one
     * subject.
     */
    fun subscribeNotification(id: FunctionID) {
        sdlManager.addOnRPCNotificationListener(id, notificationListener)
    }

    /**
     * ofType filters and casts. With two IDs subscribed, an observer of one notification class
     * sees only that class.
     */
    fun <T : RPCNotification> observeNotification(type: Class<T>): Observable<T> =
        notificationListener.subject.ofType(type)

    fun send(request: RPCRequest) = sdlManager.sendRPC(request)

    fun registerAppInterfaceResponse(): RegisterAppInterfaceResponse? = sdlManager.registerAppInterfaceResponse

    fun isVideoStreamingAvailable(): Boolean =
        isVideoStreamingAvailable(registerAppInterfaceResponse()?.hmiCapabilities)

    override fun getDisplayCapability(): DisplayCapabilities? = registerAppInterfaceResponse()?.displayCapabilities

    /** The head unit's pixels per inch, taking 800 pixels across as the baseline screen. */
    override fun getVideoStreamingDensity(displayResolution: ImageResolution): Int =
        DisplayMetrics.DENSITY_DEFAULT * (displayResolution.resolutionWidth ?: 800) / 800

    fun prepareStreaming() {
        // Stores parameters at DEFAULT_BITRATE_KBPS with a null first argument for startStreaming
        // to use later.
        streamingParams = createVideoStreamingParams(null, DEFAULT_BITRATE_KBPS)
    }

    fun startStreaming() {
        // If prepareStreaming was never called, the same parameters are built on the spot.
        val params = streamingParams ?: createVideoStreamingParams(null, DEFAULT_BITRATE_KBPS)
        sdlManager.videoStreamManager.startRemoteDisplayStream(context, NaviSdlDisplay::class.java, params, false)
    }

    /** Drops this connection and connects again; the listener hears onDestroy, then onStart. */
    fun restart() {
        // Streaming is stopped before dispose, both here and in disconnect.
        sdlManager.videoStreamManager.stopStreaming()
        sdlManager.dispose()
        sdlManager.start()
    }

    fun disconnect() {
        sdlManager.videoStreamManager.stopStreaming()
        sdlManager.dispose()
    }

    fun dispose() {
        disconnect()
        // compareAndSet clears the holder only while it still holds this client's manager, so a
        // manager set by another client is kept.
        SdlManagerHolder.INSTANCE.compareAndSet(sdlManager, null)
        job.cancel()
    }

    override fun onStart() {
        listener?.onStart()
    }

    override fun onDestroy() {
        listener?.onDestroy()
    }

    override fun onError(info: String?, e: Exception?) {
        listener?.onError(info, e)
    }

    companion object {
        /**
         * Used as the bitrate in both prepareStreaming and the fallback in startStreaming.
         */
        private const val DEFAULT_BITRATE_KBPS = 2000
    }
}
