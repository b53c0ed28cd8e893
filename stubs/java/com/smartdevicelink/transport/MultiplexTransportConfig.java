// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.transport;

import android.content.Context;
import com.smartdevicelink.transport.utl.TransportRecord;
import java.util.List;

public class MultiplexTransportConfig extends BaseTransportConfig {
    public interface TransportListener {
        void onTransportEvent(List<TransportRecord> connectedTransports, boolean audioStreamTransportAvail,
                boolean videoStreamTransportAvail);
    }

    private final Context context;
    private final String appId;
    private final int securityLevel;
    private TransportListener transportListener;
    private boolean legacyModeAllowed = true;
    private boolean autoRecycle = true;

    /**
     * The context, app id and security level are only stored here, while the library uses them to
     * find and bind the router service.
     */
    public MultiplexTransportConfig(Context context, String appId, int securityLevel) {
        this.context = context;
        this.appId = appId;
        this.securityLevel = securityLevel;
    }

    public void setTransportListener(TransportListener listener) {
        this.transportListener = listener;
    }

    public TransportListener getTransportListener() {
        return transportListener;
    }

    public void setLegacyModeAllowed(boolean allowed) {
        this.legacyModeAllowed = allowed;
    }

    public void setEnableAutoRecycle(boolean enable) {
        this.autoRecycle = enable;
    }
}
