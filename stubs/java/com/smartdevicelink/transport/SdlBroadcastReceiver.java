// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.transport;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

/** Tells the app that a head unit is there (over Bluetooth, USB or the router's start request). */
public abstract class SdlBroadcastReceiver extends BroadcastReceiver {
    public static final String START_ROUTER_SERVICE_ACTION = "sdl.router.startservice";

    public abstract void onSdlEnabled(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (START_ROUTER_SERVICE_ACTION.equals(action) || BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                || UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
            onSdlEnabled(context, intent);
        }
    }
}
