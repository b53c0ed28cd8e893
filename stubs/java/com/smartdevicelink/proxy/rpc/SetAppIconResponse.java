// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCResponse;

public class SetAppIconResponse extends RPCResponse {
    public SetAppIconResponse() {
        super(FunctionID.SET_APP_ICON);
    }
}
