// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ImageResolution extends RPCStruct {

    public Integer getResolutionWidth() {
        return (Integer) store.get("resolutionWidth");
    }

    public void setResolutionWidth(Integer value) {
        setValue("resolutionWidth", value);
    }
    public Integer getResolutionHeight() {
        return (Integer) store.get("resolutionHeight");
    }

    public void setResolutionHeight(Integer value) {
        setValue("resolutionHeight", value);
    }}
