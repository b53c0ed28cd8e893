/*
 * Drives the head unit's display over SDL for the HMI screen contract. Each public show method
 * launches a coroutine on the main dispatcher under one shared Job, sends RPC requests through the
 * client, and logs any RpcRequestError instead of rethrowing it. Text screens first switch to the
 * non-media layout and, only if that succeeds, fill up to four lines through the client's screen
 * manager. Streaming switches to the full-screen map layout and then starts the stream. destroy
 * cancels the Job, so coroutines launched after it start already cancelled.
 */
package com.linecorp.clovaauto.app.sdl

import android.content.Context
import app.sdl.client.SdlClient
import app.sdl.client.request.ListFilesRequest
import app.sdl.client.request.PutFileRequest
import app.sdl.client.request.RpcRequest.RpcRequestError
import app.sdl.client.request.SetAppIconRequest
import app.sdl.client.request.SetDisplayLayoutRequest
import com.linecorp.clovaauto.R
import com.smartdevicelink.proxy.RPCResponse
import com.smartdevicelink.proxy.rpc.enums.PredefinedLayout
import com.smartdevicelink.proxy.rpc.enums.TextAlignment
import io.reactivex.disposables.CompositeDisposable
import app.ixmezo.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SdlHmiScreen(
    private val context: Context,
    private val client: SdlClient
) : HmiScreenContract.View,
    CoroutineScope {

    private val composite = CompositeDisposable()

    override fun destroy() {
        composite.dispose()
        job.cancel()
    }

    /**
     * Every launch here runs on the main thread as a child of job, so cancelling job in destroy
     * stops all pending requests at once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val job = Job()

    /**
     * 非メディアのレイアウトに切り替える
     */
    private suspend fun setDisplayDummyNonMediaLayout(): RPCResponse {
        // Suspends until the head unit answers; callers catch RpcRequestError around this call.
        val response = SetDisplayLayoutRequest.create(PredefinedLayout.NON_MEDIA)
            .sendRequest(client)
        Logger.d {
            "setDisplayDummyNonMediaLayout response ${response.success} corrId:${response.correlationID}"
        }
        return response
    }

    override fun showAppIcon() {
        // The resource entry name is also used as the file name on the head unit, so the existence
        // check, the upload and SetAppIcon all refer to the same file.
        val iconFileName = context.resources.getResourceEntryName(R.raw.ic_linecarnavi)
        val iconResourceId = R.raw.ic_linecarnavi
        launch {
            try {
                val response =
                    ListFilesRequest.create().sendRequest(client)
                // A null file list counts as missing, so the icon is uploaded.
                val exist = response.filenames?.contains(iconFileName) ?: false
                if (!exist) {
                    PutFileRequest.createFromResource(context, iconResourceId, iconFileName)
                        .sendRequest(client)
                }
                // Runs whether or not an upload happened; if listing or uploading throws, the
                // catch skips this step.
                SetAppIconRequest.create(iconFileName).sendRequest(client)
            } catch (e: RpcRequestError) {
                Logger.e(e, "Failed ShowAppIcon")
            }

        }
    }

    private suspend fun showSdlTemplateMessage(messages: List<String>) {
        try {
            val response = setDisplayDummyNonMediaLayout()
            // An unsuccessful layout response leaves the screen unchanged and logs nothing.
            if (response.success) {
                val manager = client.screenManager
                if (manager != null) {
                    manager.beginTransaction()
                    // getOrNull passes null for lines beyond the list; for example, the two USB
                    // messages set fields 1 and 2 and pass null to fields 3 and 4.
                    manager.setTextField1(messages.getOrNull(0))
                    manager.setTextField2(messages.getOrNull(1))
                    manager.setTextField3(messages.getOrNull(2))
                    manager.setTextField4(messages.getOrNull(3))
                    manager.textAlignment = TextAlignment.LEFT_ALIGNED
                    // Field and alignment changes made since beginTransaction are sent together
                    // here; the callback only logs the result.
                    manager.commit { success ->
                        Logger.d { "ScreenManager message send success: $success" }
                    }
                }
            }
        } catch (e: RpcRequestError) {
            Logger.e(e, "Failed showSdlTemplateMessage")
        }
    }

    override fun showSetupWaitingMessage() {
        launch {
            showSdlTemplateMessage(
                listOf(
                    context.getString(R.string.sdl_error_setup_not_completed),
                    context.getString(R.string.sdl_error_setup_not_login),
                    context.getString(R.string.sdl_error_setup_not_permission_android),
                    context.getString(R.string.sdl_error_setup_confilm)
                )
            )
        }
    }

    override fun showStreaming() {
        launch {
            try {
                val response = SetDisplayLayoutRequest.create(PredefinedLayout.NAV_FULLSCREEN_MAP)
                    .sendRequest(client)
                Logger.d { "SetDisplayLayout NAV_FULLSCREEN_MAP : ${response.store}" }
            } catch (e: RpcRequestError) {
                Logger.e(e, "Failed SetDisplayLayout")
            }
            // Streaming starts even when the layout change failed, because the catch above only
            // logs.
            client.startStreaming()
        }
    }

    override fun showUsbWaitingScreen() {
        launch {
            showSdlTemplateMessage(
                listOf(
                    context.getString(R.string.sdl_error_usb_not_connected_l1),
                    context.getString(R.string.sdl_error_usb_not_connected_l2)
                )
            )
        }
    }
}
