// Device stand-in: what a phone gives the app at its start and Robolectric's new device does not: the location
// service on and granted, and the system's side of binding the app's location service.
package standin.device;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import jp.co.ralmetro.navi.platform.LocationUpdatesService;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public final class EmulatedDevice {
    private EmulatedDevice() {
    }

    /** The user has location on and lets the app use it; binding the location service reaches the service's binder. */
    public static void prepare(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.onBind(new Intent(app, LocationUpdatesService.class)));
    }
}
