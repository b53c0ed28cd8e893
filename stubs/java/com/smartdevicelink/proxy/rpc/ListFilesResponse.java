// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCResponse;
import java.util.List;

public class ListFilesResponse extends RPCResponse {
    public ListFilesResponse() {
        super(FunctionID.LIST_FILES);
    }

    public List<String> getFilenames() {
        return (List<String>) store.get("filenames");
    }

    public void setFilenames(List<String> value) {
        setValue("filenames", value);
    }}
