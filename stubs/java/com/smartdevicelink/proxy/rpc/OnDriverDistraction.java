// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState;

public class OnDriverDistraction extends RPCNotification {
    public OnDriverDistraction() {
        super(FunctionID.ON_DRIVER_DISTRACTION);
    }

    public DriverDistractionState getState() {
        return (DriverDistractionState) store.get("state");
    }

    public void setState(DriverDistractionState value) {
        setValue("state", value);
    }}
