// Device stand-in: what a phone gives the app at its start and Robolectric's new device does not: the location
// service on and granted, the media volume at its default level, the system's side of binding the app's location
// service, and the display's surfaces.
package standin.device;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import jp.co.ralmetro.navi.platform.LocationUpdatesService;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public final class EmulatedDevice {
    private EmulatedDevice() {
    }

    /**
     * The user has location on and lets the app use it; media plays at the system's default volume (Robolectric's
     * streams start at 0); binding the location service reaches the service's binder.
     */
    public static void prepare(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC,
                AudioSystem.DEFAULT_STREAM_VOLUME[AudioManager.STREAM_MUSIC], 0);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.onBind(new Intent(app, LocationUpdatesService.class)));
        // As on a device, unbinding ends the connection without reporting a disconnection (that is for a crashed service).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The display gives each shown SurfaceView its surface, as the window compositor does once the view is laid out. */
    public static void showSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            Surface surface = new Surface(new SurfaceTexture(0));
            Rect frame = new Rect(0, 0, Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
            SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(EmulatedDevice.class.getClassLoader(),
                    new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getSurface": return surface;
                            case "getSurfaceFrame": return frame;
                            case "isCreating": return false;
                            default: return null;
                        }
                    });
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }
}
