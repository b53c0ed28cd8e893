// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.transport.utl;

import com.smartdevicelink.transport.enums.TransportType;

public class TransportRecord {
    private final TransportType type;
    private final String address;

    public TransportRecord(TransportType type, String address) {
        this.type = type;
        this.address = address;
    }

    public TransportType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
