// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.managers.video;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import com.smartdevicelink.managers.SdlManager;
import com.smartdevicelink.streaming.video.VideoStreamingParameters;

/** Starts the projected screen. Encoding the stream is the device's: here the display is shown locally. */
public class VideoStreamManager {
    private final SdlManager manager;
    private SdlRemoteDisplay remoteDisplay;
    private VideoStreamingParameters parameters;

    public VideoStreamManager(SdlManager manager) {
        this.manager = manager;
    }

    public void startRemoteDisplayStream(Context context, Class<? extends SdlRemoteDisplay> remoteDisplayClass,
            VideoStreamingParameters parameters, boolean encrypted) {
        this.parameters = parameters;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        try {
            remoteDisplay = remoteDisplayClass.getConstructor(Context.class, Display.class).newInstance(context, display);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        remoteDisplay.show();
    }

    public void stopStreaming() {
        if (remoteDisplay != null) remoteDisplay.dismiss();
        remoteDisplay = null;
    }

}
