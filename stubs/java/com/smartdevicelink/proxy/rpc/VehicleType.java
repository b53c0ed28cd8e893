// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class VehicleType extends RPCStruct {

    public String getMake() {
        return (String) store.get("make");
    }

    public void setMake(String value) {
        setValue("make", value);
    }

    public String getModel() {
        return (String) store.get("model");
    }

    public String getModelYear() {
        return (String) store.get("modelYear");
    }

    public String getTrim() {
        return (String) store.get("trim");
    }
}
