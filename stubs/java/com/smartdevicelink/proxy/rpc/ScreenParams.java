// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ScreenParams extends RPCStruct {

    public ImageResolution getImageResolution() {
        return (ImageResolution) store.get("resolution");
    }

    public void setImageResolution(ImageResolution value) {
        setValue("resolution", value);
    }}
