// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class Image extends RPCStruct {

    public String getValue() {
        return (String) store.get("value");
    }

    public void setValue(String value) {
        setValue("value", value);
    }}
