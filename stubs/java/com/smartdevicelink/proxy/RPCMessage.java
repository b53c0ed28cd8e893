// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy;

import com.smartdevicelink.protocol.enums.FunctionID;

public class RPCMessage extends RPCStruct {
    private final FunctionID functionId;

    protected RPCMessage(FunctionID functionId) {
        this.functionId = functionId;
    }

    public FunctionID getFunctionID() {
        return functionId;
    }

    public String getFunctionName() {
        return functionId.name();
    }
}
