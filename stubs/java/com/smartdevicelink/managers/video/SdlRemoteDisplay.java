// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.managers.video;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

/** The screen the app projects to the head unit: a Presentation on the display the stream gives. */
public abstract class SdlRemoteDisplay extends Presentation {
    public SdlRemoteDisplay(Context context, Display display) {
        super(context, display);
    }
}
