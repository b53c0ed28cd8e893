/*
 * Turns SDL's callback-based request and response into a suspend call. sendRequest attaches a
 * ResponseListener holding the coroutine's continuation, then sends the request; the listener
 * resumes the caller with the typed response or throws RpcRequestError built from the error
 * details.
 */
package app.sdl.client.request

import android.annotation.SuppressLint
import app.sdl.client.SdlClient
import com.smartdevicelink.proxy.RPCRequest
import com.smartdevicelink.proxy.RPCResponse
import com.smartdevicelink.proxy.rpc.enums.Result
import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener
import com.smartdevicelink.util.CorrelationIdGenerator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class RpcRequest<REQ : RPCRequest, RES : RPCResponse>(private val request: REQ) {

    protected var listenerType: Int = 0

    class RpcRequestError(message: String) : Exception(message)

    suspend fun sendRequest(client: SdlClient): RES = suspendCoroutine { cont ->
        request.onRPCResponseListener = ResponseListener(cont, this, client)
        client.send(request)
    }

    companion object {
        /**
         * Default correlation id for every create method in the request classes.
         */
        fun generateCorrelationId() = CorrelationIdGenerator.generateId()
    }

    class ResponseListener<RES : RPCResponse>(
        private val continuation: Continuation<RES>,
        private val rpcRequest: RpcRequest<*, RES>,
        client: SdlClient
    ) : OnRPCResponseListener() {

        /**
         * Only one of onError or onResponse may fire per request, since resuming a continuation
         * twice throws IllegalStateException.
         */
        override fun onError(correlationId: Int, resultCode: Result?, info: String?) {
            continuation.resumeWithException(
                RpcRequestError(
                    "name: ${rpcRequest.request.functionName}, " +
                            "correlationId: $correlationId, " +
                            "resultCode: ${resultCode?.name}, " +
                            "info: $info"
                )
            )
        }

        @SuppressLint("BinaryOperationInTimber")
        override fun onResponse(correlationId: Int, response: RPCResponse?) {
            setListenerType(rpcRequest.listenerType)
            continuation.resume(response as RES)
        }
    }
}
