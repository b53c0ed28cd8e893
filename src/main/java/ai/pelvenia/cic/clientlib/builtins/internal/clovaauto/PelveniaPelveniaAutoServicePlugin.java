package ai.pelvenia.cic.clientlib.builtins.internal.clovaauto;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPelveniaAutoServicePlugin;

import androidx.annotation.NonNull;

/**
 * Plugin for the PelveniaAuto namespace. Only errors are forwarded, to DefaultPelveniaAutoManager, which
 * passes them to every presenter.
 */
public class PelveniaPelveniaAutoServicePlugin extends DefaultPelveniaAutoServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaPelveniaAutoServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultPelveniaAutoManager defaultPelveniaAutoManager;

    public PelveniaPelveniaAutoServicePlugin(@NonNull final DefaultPelveniaAutoManager defaultPelveniaAutoManager) {
        this.defaultPelveniaAutoManager = defaultPelveniaAutoManager;
    }

    @Override
    public void onError(@NonNull final Exception error) {
        // This is the only path from this plugin to the presenters.
        defaultPelveniaAutoManager.onError(error);
    }

    // No directives are handled for this namespace.
    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest, @NonNull final PelveniaData pelveniaData) {
    }
}
