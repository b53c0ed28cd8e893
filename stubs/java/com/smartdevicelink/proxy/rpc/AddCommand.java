// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

/**
 * Parameters sit flat in the store, unlike SmartDeviceLink, which nests them in a parameters
 * table.
 */
public class AddCommand extends RPCRequest {
    public AddCommand() {
        super(FunctionID.ADD_COMMAND);
    }

    public Integer getCmdID() {
        return (Integer) store.get("cmdID");
    }

    public void setCmdID(Integer value) {
        setValue("cmdID", value);
    }
    public List<String> getVrCommands() {
        return (List<String>) store.get("vrCommands");
    }

    public void setVrCommands(List<String> value) {
        setValue("vrCommands", value);
    }
    public Image getCmdIcon() {
        return (Image) store.get("cmdIcon");
    }

    public void setCmdIcon(Image value) {
        setValue("cmdIcon", value);
    }
    public MenuParams getMenuParams() {
        return (MenuParams) store.get("menuParams");
    }

    public void setMenuParams(MenuParams value) {
        setValue("menuParams", value);
    }}
