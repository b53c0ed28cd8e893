/*
 * Builds a ListFiles RPC carrying only a correlation id, fresh from the shared generator unless
 * the caller supplies one, and wraps it for sending through RpcRequest.
 */
package app.sdl.client.request

import com.smartdevicelink.proxy.rpc.ListFiles
import com.smartdevicelink.proxy.rpc.ListFilesResponse

class ListFilesRequest(rpcRequest: ListFiles) : RpcRequest<ListFiles, ListFilesResponse>(rpcRequest) {

    companion object {
        fun create(
            correlationId: Int = generateCorrelationId()
        ): ListFilesRequest {
            val request = ListFiles().apply {
                setCorrelationID(correlationId)
            }
            return ListFilesRequest(request)
        }
    }
}
