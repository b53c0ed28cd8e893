// Device stand-in (Robolectric shadow of Settings.Secure, registered in robolectric.properties): the emulated
// device's ANDROID_ID. A real device always has one; Robolectric's new device has none until a test puts one.
package standin.device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/** Robolectric's secure settings, except that ANDROID_ID, when none was put, is the emulated device's own. */
@Implements(Settings.Secure.class)
public class ShadowSecureSettings extends ShadowSettings.ShadowSecure {
    /** The emulated device's id: 64 bits in hex, as Android gives it. */
    public static final String DEVICE_ANDROID_ID = "5f3a9c1e07b2d468";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        return deviceValue(name, ShadowSettings.ShadowSecure.getString(cr, name));
    }

    @Implementation
    protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
        return deviceValue(name, ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle));
    }

    private static String deviceValue(String name, String put) {
        return put == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ANDROID_ID : put;
    }
}
