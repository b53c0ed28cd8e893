// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCResponse;

public class AddCommandResponse extends RPCResponse {
    public AddCommandResponse() {
        super(FunctionID.ADD_COMMAND);
    }
}
