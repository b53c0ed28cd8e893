// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.transport.enums;

public enum TransportType {
    USB, BLUETOOTH, TCP
}
