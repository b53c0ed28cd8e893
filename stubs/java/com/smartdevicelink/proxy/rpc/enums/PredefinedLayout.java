// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc.enums;

public enum PredefinedLayout {
    DEFAULT, MEDIA, NON_MEDIA, NAV_FULLSCREEN_MAP, TEXT_WITH_GRAPHIC
}
