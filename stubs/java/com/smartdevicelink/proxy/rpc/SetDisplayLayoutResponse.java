// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCResponse;

public class SetDisplayLayoutResponse extends RPCResponse {
    public SetDisplayLayoutResponse() {
        super(FunctionID.SET_DISPLAY_LAYOUT);
    }
}
