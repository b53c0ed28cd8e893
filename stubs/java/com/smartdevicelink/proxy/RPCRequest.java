// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener;

public class RPCRequest extends RPCMessage {
    /**
     * A plain field, not in the store as SmartDeviceLink keeps it.
     */
    private Integer correlationID;
    private OnRPCResponseListener onRPCResponseListener;

    protected RPCRequest(FunctionID functionId) {
        super(functionId);
    }

    public Integer getCorrelationID() {
        return correlationID;
    }

    public void setCorrelationID(Integer correlationID) {
        this.correlationID = correlationID;
    }

    public OnRPCResponseListener getOnRPCResponseListener() {
        return onRPCResponseListener;
    }

    public void setOnRPCResponseListener(OnRPCResponseListener listener) {
        this.onRPCResponseListener = listener;
    }
}
