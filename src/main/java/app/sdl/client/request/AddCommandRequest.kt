/*
 * Builds an AddCommand RPC wrapped as an AddCommandRequest, filling command id, correlation id and
 * voice commands, and adding an icon or menu entry only when one is passed.
 */
package app.sdl.client.request

import com.smartdevicelink.proxy.rpc.AddCommand
import com.smartdevicelink.proxy.rpc.AddCommandResponse
import com.smartdevicelink.proxy.rpc.Image
import com.smartdevicelink.proxy.rpc.MenuParams

class AddCommandRequest(rpcRequest: AddCommand) : RpcRequest<AddCommand, AddCommandResponse>(rpcRequest) {
    companion object {
        fun create(
            commandId: Int,
            vrCommands: List<String>?,
            menu: Menu?,
            icon: Icon?,
            correlationId: Int = generateCorrelationId()
        ): AddCommandRequest {
            return AddCommand().apply {
                setCmdID(commandId)
                setCorrelationID(correlationId)
                setVrCommands(vrCommands)
                icon?.let {
                    // The icon is referenced by its name value; a null icon leaves no cmdIcon set.
                    setCmdIcon(Image().apply {
                        value = icon.name
                    })
                }
                menu?.let {
                    setMenuParams(MenuParams().apply {
                        menuName = it.title
                    })
                }
            }.let(::AddCommandRequest)
        }
    }

    /**
     * Icon and Menu each carry one fixed string that create copies into the Image value or the
     * menu name.
     */
    class Icon {
        val name: String = "todo sdl"
    }

    class Menu {
        val title: String = "todo sdl"
    }
}
