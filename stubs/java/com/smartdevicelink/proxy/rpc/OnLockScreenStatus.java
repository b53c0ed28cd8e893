// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;

public class OnLockScreenStatus extends RPCNotification {
    public OnLockScreenStatus() {
        super(FunctionID.ON_LOCK_SCREEN_STATUS);
    }

    public LockScreenStatus getShowLockScreen() {
        return (LockScreenStatus) store.get("showLockScreen");
    }

    public void setShowLockScreen(LockScreenStatus value) {
        setValue("showLockScreen", value);
    }}
