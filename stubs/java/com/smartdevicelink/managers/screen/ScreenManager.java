// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.managers.screen;

import com.smartdevicelink.managers.CompletionListener;
import com.smartdevicelink.managers.SdlManager;
import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.rpc.Show;
import com.smartdevicelink.proxy.rpc.enums.Result;
import com.smartdevicelink.proxy.rpc.enums.TextAlignment;
import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener;

/** Text fields of the template screen, sent to the head unit as one Show on commit. */
public class ScreenManager {
    private final SdlManager manager;
    private final String[] fields = new String[4];
    private TextAlignment textAlignment = TextAlignment.CENTERED;

    public ScreenManager(SdlManager manager) {
        this.manager = manager;
    }

    /**
     * Empty here, since the setters only store text until commit; in SDL, setters called outside a
     * transaction update the screen at once.
     */
    public void beginTransaction() {
    }

    public void setTextField1(String text) {
        fields[0] = text;
    }

    public void setTextField2(String text) {
        fields[1] = text;
    }

    public void setTextField3(String text) {
        fields[2] = text;
    }

    public void setTextField4(String text) {
        fields[3] = text;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void commit(CompletionListener listener) {
        Show show = new Show();
        show.setMainField1(fields[0]);
        show.setMainField2(fields[1]);
        show.setMainField3(fields[2]);
        show.setMainField4(fields[3]);
        show.setAlignment(textAlignment);
        show.setOnRPCResponseListener(new OnRPCResponseListener() {
            @Override
            public void onResponse(int correlationId, RPCResponse response) {
                if (listener != null) listener.onComplete(response.getSuccess());
            }

            @Override
            public void onError(int correlationId, Result resultCode, String info) {
                if (listener != null) listener.onComplete(false);
            }
        });
        manager.sendRPC(show);
    }
}
