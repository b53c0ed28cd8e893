// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class VideoStreamingCapability extends RPCStruct {

    public ImageResolution getPreferredResolution() {
        return (ImageResolution) store.get("preferredResolution");
    }

    public void setPreferredResolution(ImageResolution value) {
        setValue("preferredResolution", value);
    }
    public Integer getMaxBitrate() {
        return (Integer) store.get("maxBitrate");
    }

    public void setMaxBitrate(Integer value) {
        setValue("maxBitrate", value);
    }}
