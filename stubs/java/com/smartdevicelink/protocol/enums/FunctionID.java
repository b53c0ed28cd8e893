// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.protocol.enums;

public enum FunctionID {
    REGISTER_APP_INTERFACE, ADD_COMMAND, LIST_FILES, PUT_FILE, SET_APP_ICON, SET_DISPLAY_LAYOUT, SHOW,
    ON_HMI_STATUS, ON_COMMAND, ON_DRIVER_DISTRACTION, ON_LOCK_SCREEN_STATUS
}
