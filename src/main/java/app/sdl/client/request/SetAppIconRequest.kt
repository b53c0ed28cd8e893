/*
 * Builds a SetAppIcon RPC naming a file by its SDL file name, the same kind of name PutFileRequest
 * stores with setSdlFileName, plus a correlation id.
 */
package app.sdl.client.request

import com.smartdevicelink.proxy.rpc.SetAppIcon
import com.smartdevicelink.proxy.rpc.SetAppIconResponse

class SetAppIconRequest(rpcRequest: SetAppIcon) : RpcRequest<SetAppIcon, SetAppIconResponse>(rpcRequest) {

    companion object {
        fun create(
            sdlFileName: String,
            correlationID: Int = generateCorrelationId()
        ): SetAppIconRequest {
            return SetAppIcon().apply {
                setSdlFileName(sdlFileName)
                setCorrelationID(correlationID)
            }.let(::SetAppIconRequest)
        }
    }
}
