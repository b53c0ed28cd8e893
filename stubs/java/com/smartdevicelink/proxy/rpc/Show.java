// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.TextAlignment;

public class Show extends RPCRequest {
    public Show() {
        super(FunctionID.SHOW);
    }

    public String getMainField1() {
        return (String) store.get("mainField1");
    }

    public void setMainField1(String value) {
        setValue("mainField1", value);
    }
    public String getMainField2() {
        return (String) store.get("mainField2");
    }

    public void setMainField2(String value) {
        setValue("mainField2", value);
    }
    public String getMainField3() {
        return (String) store.get("mainField3");
    }

    public void setMainField3(String value) {
        setValue("mainField3", value);
    }
    public String getMainField4() {
        return (String) store.get("mainField4");
    }

    public void setMainField4(String value) {
        setValue("mainField4", value);
    }
    public TextAlignment getAlignment() {
        return (TextAlignment) store.get("alignment");
    }

    public void setAlignment(TextAlignment value) {
        setValue("alignment", value);
    }}
