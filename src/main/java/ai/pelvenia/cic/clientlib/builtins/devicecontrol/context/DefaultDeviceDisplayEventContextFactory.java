/*
 * Reads the default display's pixel size, density and orientation from Android's window manager
 * and resources, and packs them into a Device.Display context for events. createContextData is the
 * only builder; it returns null when any platform object it needs is unavailable, so the context
 * is left out rather than filled with guesses. The namespace and name getters supply the header,
 * and the only state is the Context given at construction.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.Device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultDeviceDisplayEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {

    private static final String TAG = "Pelvenia.core." + DefaultDeviceDisplayEventContextFactory.class.getSimpleName();

    @NonNull
    private final Context context;

    public DefaultDeviceDisplayEventContextFactory(@NonNull Context context) {
        this.context = context;
    }

    @Override
    @Nullable
    public ContextDataModel createContextData() {
        // Any of the four lookups coming back null ends the build with null; the checks run in
        // dependency order, so the display is only queried once the window manager exists.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return null;
        }
        // getMetrics fills this fresh object in place; its widthPixels and heightPixels become the
        // content layer and densityDpi the density.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        String displayMetricsText = "displayMetrics=" + displayMetrics;

        // Any orientation other than portrait, including undefined or square, is reported as
        // landscape, and the size value is always the name of the custom constant.
        return new ContextDataModel<>(
                new ContextHeaderDataModel(getNameSpace(), getName()),
                new Device.DisplayDataModel(
                        new Device.ContentLayer(displayMetrics.widthPixels, displayMetrics.heightPixels),
                        displayMetrics.densityDpi,
                        configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape",
                        Device.DisplayDataModel.SizeValue.custom.name()));
    }

    @Override
    @NonNull
    public String getNameSpace() {
        return "Device";
    }

    @Override
    @NonNull
    public String getName() {
        return "Display";
    }
}
