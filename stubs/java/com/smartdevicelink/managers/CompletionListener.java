// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.managers;

public interface CompletionListener {
    void onComplete(boolean success);
}
