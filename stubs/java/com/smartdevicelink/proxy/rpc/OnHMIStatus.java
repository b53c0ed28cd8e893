// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;

public class OnHMIStatus extends RPCNotification {
    public OnHMIStatus() {
        super(FunctionID.ON_HMI_STATUS);
    }

    public HMILevel getHmiLevel() {
        return (HMILevel) store.get("hmiLevel");
    }

    public void setHmiLevel(HMILevel value) {
        setValue("hmiLevel", value);
    }

    /** True for the first status the head unit sends after the app registered. */
    public Boolean getFirstRun() {
        return (Boolean) store.get("firstRun");
    }

    public void setFirstRun(Boolean value) {
        setValue("firstRun", value);
    }
}
