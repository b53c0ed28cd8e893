// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCResponse;

public class RegisterAppInterfaceResponse extends RPCResponse {
    public RegisterAppInterfaceResponse() {
        super(FunctionID.REGISTER_APP_INTERFACE);
    }

    public VehicleType getVehicleType() {
        return (VehicleType) store.get("vehicleType");
    }

    public void setVehicleType(VehicleType value) {
        setValue("vehicleType", value);
    }
    public HMICapabilities getHmiCapabilities() {
        return (HMICapabilities) store.get("hmiCapabilities");
    }

    public void setHmiCapabilities(HMICapabilities value) {
        setValue("hmiCapabilities", value);
    }
    public DisplayCapabilities getDisplayCapabilities() {
        return (DisplayCapabilities) store.get("displayCapabilities");
    }

    public void setDisplayCapabilities(DisplayCapabilities value) {
        setValue("displayCapabilities", value);
    }

    /**
     * There is no setter here, unlike the library's class, so this value is null unless the store
     * is filled some other way.
     */
    public String getSystemSoftwareVersion() {
        return (String) store.get("systemSoftwareVersion");
    }
}
