// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc.enums;

public enum DriverDistractionState {
    DD_ON, DD_OFF
}
