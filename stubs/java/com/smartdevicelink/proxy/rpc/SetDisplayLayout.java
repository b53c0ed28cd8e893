// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;

public class SetDisplayLayout extends RPCRequest {
    public SetDisplayLayout() {
        super(FunctionID.SET_DISPLAY_LAYOUT);
    }

    public String getDisplayLayout() {
        return (String) store.get("displayLayout");
    }

    public void setDisplayLayout(String value) {
        setValue("displayLayout", value);
    }}
