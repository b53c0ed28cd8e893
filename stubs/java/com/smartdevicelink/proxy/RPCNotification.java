// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy;

import com.smartdevicelink.protocol.enums.FunctionID;

public class RPCNotification extends RPCMessage {
    protected RPCNotification(FunctionID functionId) {
        super(functionId);
    }
}
