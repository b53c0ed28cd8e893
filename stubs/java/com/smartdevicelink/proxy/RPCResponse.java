// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.rpc.enums.Result;

public class RPCResponse extends RPCMessage {
    private Integer correlationID;
    private Result resultCode = Result.SUCCESS;
    private String info;

    protected RPCResponse(FunctionID functionId) {
        super(functionId);
    }

    public Integer getCorrelationID() {
        return correlationID;
    }

    public void setCorrelationID(Integer correlationID) {
        this.correlationID = correlationID;
    }

    /**
     * Here this is derived from the result code, while SDL keeps success as its own Boolean field,
     * set by the head unit.
     */
    public boolean getSuccess() {
        return resultCode == Result.SUCCESS;
    }

    public Result getResultCode() {
        return resultCode;
    }

    public void setResultCode(Result resultCode) {
        this.resultCode = resultCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
