// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;

public class SetAppIcon extends RPCRequest {
    public SetAppIcon() {
        super(FunctionID.SET_APP_ICON);
    }

    public String getSdlFileName() {
        return (String) store.get("syncFileName");
    }

    public void setSdlFileName(String value) {
        setValue("syncFileName", value);
    }}
