// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.FileType;

public class PutFile extends RPCRequest {
    public PutFile() {
        super(FunctionID.PUT_FILE);
    }

    public String getSdlFileName() {
        return (String) store.get("syncFileName");
    }

    public void setSdlFileName(String value) {
        setValue("syncFileName", value);
    }
    public FileType getFileType() {
        return (FileType) store.get("fileType");
    }

    public void setFileType(FileType value) {
        setValue("fileType", value);
    }
    public Boolean getPersistentFile() {
        return (Boolean) store.get("persistentFile");
    }

    public void setPersistentFile(Boolean value) {
        setValue("persistentFile", value);
    }
    /**
     * The file bytes sit in a plain field here, while the library's PutFile carries them as the
     * message's bulk data.
     */
    private byte[] fileData;

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }
}
