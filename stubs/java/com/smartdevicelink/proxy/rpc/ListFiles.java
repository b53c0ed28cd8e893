// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;

public class ListFiles extends RPCRequest {
    public ListFiles() {
        super(FunctionID.LIST_FILES);
    }
}
