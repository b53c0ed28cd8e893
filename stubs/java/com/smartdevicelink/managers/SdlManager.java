// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.smartdevicelink.managers.screen.ScreenManager;
import com.smartdevicelink.managers.video.VideoStreamManager;
import com.smartdevicelink.protocol.enums.FunctionID;
import com.smartdevicelink.proxy.RPCMessage;
import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.RegisterAppInterfaceResponse;
import com.smartdevicelink.proxy.rpc.enums.AppHMIType;
import com.smartdevicelink.proxy.rpc.listeners.OnRPCNotificationListener;
import com.smartdevicelink.transport.BaseTransportConfig;
import com.smartdevicelink.transport.HeadUnit;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Joins the app to the head unit (here the in-process {@link HeadUnit} stand-in). */
public class SdlManager {
    private final Context context;
    private final String appId;
    private final String appName;
    private final SdlManagerListener listener;
    private final Vector<AppHMIType> appTypes;
    private final BaseTransportConfig transport;
    private final Map<FunctionID, List<OnRPCNotificationListener>> notificationListeners = new ConcurrentHashMap<>();
    private final ScreenManager screenManager = new ScreenManager(this);
    private final VideoStreamManager videoStreamManager;
    private volatile HeadUnit headUnit;
    private volatile RegisterAppInterfaceResponse registerAppInterfaceResponse;

    private SdlManager(Builder builder) {
        context = builder.context;
        // appId, appName and appTypes are stored but never read by this stub, while SDL sends them
        // to the head unit when the app registers.
        appId = builder.appId;
        appName = builder.appName;
        listener = builder.listener;
        appTypes = builder.appTypes;
        transport = builder.transport;
        videoStreamManager = new VideoStreamManager(this);
    }

    /** Connects once the caller's current main-thread work is done, as a transport comes up later. */
    public void start() {
        // The transport set on the builder plays no part in connecting; SDL opens that transport,
        // while this stub joins whatever HeadUnit.get() returns.
        HeadUnit unit = HeadUnit.get();
        headUnit = unit;
        new Handler(Looper.getMainLooper()).post(() -> unit.connect(this));
    }

    public void dispose() {
        HeadUnit unit = headUnit;
        if (unit != null) unit.disconnect(this);
    }

    public void sendRPC(RPCMessage message) {
        HeadUnit unit = headUnit;
        if (unit != null) unit.receive(this, message);
    }

    public void addOnRPCNotificationListener(FunctionID id, OnRPCNotificationListener notificationListener) {
        notificationListeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(notificationListener);
    }

    public void removeOnRPCNotificationListener(FunctionID id, OnRPCNotificationListener notificationListener) {
        List<OnRPCNotificationListener> list = notificationListeners.get(id);
        if (list != null) list.remove(notificationListener);
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    public VideoStreamManager getVideoStreamManager() {
        return videoStreamManager;
    }

    public RegisterAppInterfaceResponse getRegisterAppInterfaceResponse() {
        return registerAppInterfaceResponse;
    }

    public BaseTransportConfig getTransport() {
        return transport;
    }

    // called by the head unit, on its thread

    public void onRegistered(RegisterAppInterfaceResponse response) {
        registerAppInterfaceResponse = response;
        listener.onStart();
    }

    public void onNotification(RPCNotification notification) {
        List<OnRPCNotificationListener> list = notificationListeners.get(notification.getFunctionID());
        if (list == null) return;
        for (OnRPCNotificationListener l : list) l.onNotified(notification);
    }

    public void onDisconnected(String info, Exception e) {
        headUnit = null;
        if (info == null) listener.onDestroy(); else listener.onError(info, e);
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        private final String appName;
        private final SdlManagerListener listener;
        private Vector<AppHMIType> appTypes = new Vector<>();
        private BaseTransportConfig transport;

        public Builder(Context context, String appId, String appName, SdlManagerListener listener) {
            this.context = context;
            this.appId = appId;
            this.appName = appName;
            this.listener = listener;
        }

        public Builder setAppTypes(Vector<AppHMIType> appTypes) {
            this.appTypes = appTypes;
            return this;
        }

        public Builder setTransportType(BaseTransportConfig transport) {
            this.transport = transport;
            return this;
        }

        public SdlManager build() {
            return new SdlManager(this);
        }
    }
}
