// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc.enums;

public enum TextAlignment {
    LEFT_ALIGNED, RIGHT_ALIGNED, CENTERED
}
