// Stand-in for the car's head unit (a device, not rebuilt): it registers the app, answers its requests
// from what it keeps (files, icon, layout, commands, text) and sends the notifications the app waits for.
package com.smartdevicelink.transport;

import com.smartdevicelink.managers.SdlManager;
import com.smartdevicelink.proxy.RPCMessage;
import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.rpc.AddCommand;
import com.smartdevicelink.proxy.rpc.AddCommandResponse;
import com.smartdevicelink.proxy.rpc.ListFilesResponse;
import com.smartdevicelink.proxy.rpc.OnCommand;
import com.smartdevicelink.proxy.rpc.OnDriverDistraction;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus;
import com.smartdevicelink.proxy.rpc.PutFile;
import com.smartdevicelink.proxy.rpc.PutFileResponse;
import com.smartdevicelink.proxy.rpc.RegisterAppInterfaceResponse;
import com.smartdevicelink.proxy.rpc.SetAppIcon;
import com.smartdevicelink.proxy.rpc.SetAppIconResponse;
import com.smartdevicelink.proxy.rpc.SetDisplayLayout;
import com.smartdevicelink.proxy.rpc.SetDisplayLayoutResponse;
import com.smartdevicelink.proxy.rpc.Show;
import com.smartdevicelink.proxy.rpc.ShowResponse;
import com.smartdevicelink.proxy.rpc.VehicleType;
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;
import com.smartdevicelink.proxy.rpc.enums.Result;
import com.smartdevicelink.transport.enums.TransportType;
import com.smartdevicelink.transport.utl.TransportRecord;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HeadUnit {
    private static volatile HeadUnit current = new HeadUnit();

    public static HeadUnit get() {
        return current;
    }

    /** Puts another head unit in the car (a run or a test chooses its make, level and transport). */
    public static void set(HeadUnit headUnit) {
        current = headUnit;
    }

    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, List<String>> commands = new ConcurrentHashMap<>();
    private volatile SdlManager app;
    /**
     * This starts at HMI_FULL, so the first status after registration already gives full level,
     * while a real head unit starts a newly registered app at HMI_NONE until the driver opens it.
     */
    private volatile HMILevel hmiLevel = HMILevel.HMI_FULL;
    private volatile String make;
    private volatile TransportType transportType = TransportType.USB;
    private volatile String appIcon;
    private volatile String layout;
    private volatile List<String> text = Collections.emptyList();
    private volatile boolean firstRun;

    public HeadUnit setMake(String make) {
        this.make = make;
        return this;
    }

    public HeadUnit setTransportType(TransportType transportType) {
        this.transportType = transportType;
        return this;
    }

    public void connect(SdlManager manager) {
        thread.execute(() -> {
            app = manager;
            if (manager.getTransport() instanceof MultiplexTransportConfig) {
                MultiplexTransportConfig.TransportListener l =
                        ((MultiplexTransportConfig) manager.getTransport()).getTransportListener();
                if (l != null) {
                    List<TransportRecord> transports = new ArrayList<>();
                    transports.add(new TransportRecord(transportType, transportType.name()));
                    l.onTransportEvent(transports, true, transportType == TransportType.USB);
                }
            }
            if (app != manager) return;
            // Registration happens here without the app sending RegisterAppInterface, and the
            // response carries only the vehicle make, while a real head unit answers the app's
            // request with its capabilities.
            RegisterAppInterfaceResponse response = new RegisterAppInterfaceResponse();
            VehicleType vehicle = new VehicleType();
            vehicle.setMake(make);
            response.setVehicleType(vehicle);
            manager.onRegistered(response);
            firstRun = true;
            sendHmiStatus();
        });
    }

    public void disconnect(SdlManager manager) {
        thread.execute(() -> {
            if (app != manager) return;
            app = null;
            manager.onDisconnected(null, null);
        });
    }

    public void receive(SdlManager manager, RPCMessage message) {
        thread.execute(() -> {
            if (app != manager || !(message instanceof RPCRequest)) return;
            RPCRequest request = (RPCRequest) message;
            RPCResponse response = answer(request);
            int id = request.getCorrelationID() == null ? 0 : request.getCorrelationID();
            response.setCorrelationID(id);
            if (request.getOnRPCResponseListener() == null) return;
            if (response.getSuccess()) request.getOnRPCResponseListener().onResponse(id, response);
            else request.getOnRPCResponseListener().onError(id, response.getResultCode(), response.getInfo());
        });
    }

    private RPCResponse answer(RPCRequest request) {
        switch (request.getFunctionID()) {
            case LIST_FILES: {
                ListFilesResponse r = new ListFilesResponse();
                r.setFilenames(new ArrayList<>(files.keySet()));
                return r;
            }
            case PUT_FILE: {
                PutFile put = (PutFile) request;
                PutFileResponse r = new PutFileResponse();
                if (put.getSdlFileName() == null || put.getFileData() == null) return fail(r, "no file");
                files.put(put.getSdlFileName(), put.getFileData());
                return r;
            }
            case SET_APP_ICON: {
                String name = ((SetAppIcon) request).getSdlFileName();
                SetAppIconResponse r = new SetAppIconResponse();
                if (name == null || !files.containsKey(name)) return fail(r, "no such file: " + name);
                appIcon = name;
                return r;
            }
            case SET_DISPLAY_LAYOUT:
                layout = ((SetDisplayLayout) request).getDisplayLayout();
                return new SetDisplayLayoutResponse();
            case ADD_COMMAND: {
                AddCommand add = (AddCommand) request;
                AddCommandResponse r = new AddCommandResponse();
                // A missing or repeated command id fails here with INVALID_DATA, while a real head
                // unit reports a repeated id as INVALID_ID.
                if (add.getCmdID() == null || commands.containsKey(add.getCmdID())) return fail(r, "bad command id");
                commands.put(add.getCmdID(), add.getVrCommands() == null ? Collections.emptyList() : add.getVrCommands());
                return r;
            }
            case SHOW: {
                Show show = (Show) request;
                List<String> lines = new ArrayList<>();
                for (String s : new String[] {show.getMainField1(), show.getMainField2(), show.getMainField3(), show.getMainField4()}) {
                    if (s != null) lines.add(s);
                }
                text = lines;
                return new ShowResponse();
            }
            default:
                // A request this stub does not handle throws on its worker thread and gets no
                // response, while a real head unit answers with an error result.
                throw new IllegalArgumentException("not a request the head unit knows: " + request.getFunctionName());
        }
    }

    private static RPCResponse fail(RPCResponse response, String info) {
        response.setResultCode(Result.INVALID_DATA);
        response.setInfo(info);
        return response;
    }

    private void sendHmiStatus() {
        OnHMIStatus status = new OnHMIStatus();
        status.setHmiLevel(hmiLevel);
        status.setFirstRun(firstRun);
        firstRun = false;
        notifyApp(status);
    }

    private void notifyApp(RPCNotification notification) {
        thread.execute(() -> {
            SdlManager manager = app;
            if (manager != null) manager.onNotification(notification);
        });
    }

    // what a driver does in the car

    public void setHmiLevel(HMILevel level) {
        hmiLevel = level;
        thread.execute(this::sendHmiStatus);
    }

    /** A button or voice command the app added (AddCommand) is chosen. */
    public void chooseCommand(int cmdId) {
        thread.execute(() -> {
            if (!commands.containsKey(cmdId)) return;
            OnCommand command = new OnCommand();
            command.setCmdID(cmdId);
            notifyApp(command);
        });
    }

    /** The car starts or stops moving. */
    public void setDriverDistraction(DriverDistractionState state) {
        OnDriverDistraction dd = new OnDriverDistraction();
        dd.setState(state);
        notifyApp(dd);
        // The head unit sends the lock screen status itself here, while in the library the app's
        // proxy makes that notification from the driver distraction state.
        OnLockScreenStatus lock = new OnLockScreenStatus();
        lock.setShowLockScreen(state == DriverDistractionState.DD_ON ? LockScreenStatus.REQUIRED : LockScreenStatus.OPTIONAL);
        notifyApp(lock);
    }

    // what the head unit shows

    /** Waits until everything sent so far has been handled. */
    public void idle() {
        try {
            for (int i = 0; i < 3; i++) thread.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isConnected() {
        return app != null;
    }

    public Map<String, byte[]> getFiles() {
        return files;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getLayout() {
        return layout;
    }

    public Map<Integer, List<String>> getCommands() {
        return commands;
    }

    public List<String> getText() {
        return text;
    }
}
