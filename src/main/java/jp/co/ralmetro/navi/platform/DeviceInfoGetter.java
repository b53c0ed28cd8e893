/*
 * Singleton giving device details: model and OS release from Build, a fixed SDK version string,
 * and an ID read from Settings.Secure ANDROID_ID. The static initializer calls nativeActivateClass
 * before building the one instance, whose constructor calls nativeActivateObject. getDeviceId
 * returns null until initialize runs.
 */
package jp.co.ralmetro.navi.platform;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoGetter
{
    private static final DeviceInfoGetter sInstance;
    private String                        mDeviceId = null;

    private native void nativeActivateObject();

    private native static void nativeActivateClass();

    static
    {
        nativeActivateClass();
        sInstance = new DeviceInfoGetter();
    }

    public static DeviceInfoGetter getInstance()
    {
        return sInstance;
    }

    private DeviceInfoGetter()
    {
        nativeActivateObject();
    }

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public String getModel()
    {
        return Build.MODEL;
    }

    public String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public String getSDKVersion()
    {
        return "1.3.10615";
    }

    public void initialize(Context ctx)
    {
        // Later calls reuse the stored ID; if the lookup returned null, the next call tries again.
        if (null == mDeviceId)
        {
            mDeviceId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    }
}
