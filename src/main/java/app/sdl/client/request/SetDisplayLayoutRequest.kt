/*
 * Wraps a SmartDeviceLink SetDisplayLayout RPC in a typed request, whose companion factory fills
 * in the layout name and a correlation ID that is generated unless the caller passes one.
 */
package app.sdl.client.request

import com.smartdevicelink.proxy.rpc.SetDisplayLayout
import com.smartdevicelink.proxy.rpc.SetDisplayLayoutResponse
import com.smartdevicelink.proxy.rpc.enums.PredefinedLayout

class SetDisplayLayoutRequest(
        rpcRequest: SetDisplayLayout
) : RpcRequest<SetDisplayLayout, SetDisplayLayoutResponse>(rpcRequest) {
    companion object {
        fun create(displayLayout: PredefinedLayout, correlationId: Int = RpcRequest.generateCorrelationId()): SetDisplayLayoutRequest {
            val setDisplayLayout = SetDisplayLayout()
            // The RPC field takes a string, so the layout enum is converted with toString.
            setDisplayLayout.displayLayout = displayLayout.toString()
            setDisplayLayout.correlationID = correlationId
            return SetDisplayLayoutRequest(setDisplayLayout)
        }
    }
}
