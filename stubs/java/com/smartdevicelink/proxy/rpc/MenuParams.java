// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class MenuParams extends RPCStruct {

    public String getMenuName() {
        return (String) store.get("menuName");
    }

    public void setMenuName(String value) {
        setValue("menuName", value);
    }}
