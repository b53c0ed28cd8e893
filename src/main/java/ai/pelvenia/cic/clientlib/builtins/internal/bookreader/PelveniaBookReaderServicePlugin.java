/*
 * Plugin that connects BookReader directives to the manager. It forwards errors to every presenter
 * and handles no directive names yet.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.bookreader;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultBookReaderServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaBookReaderServicePlugin extends DefaultBookReaderServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaBookReaderServicePlugin.class.getSimpleName();

    @NonNull
    private DefaultBookReaderManager defaultBookReaderManager;

    public PelveniaBookReaderServicePlugin(@NonNull DefaultBookReaderManager defaultBookReaderManager) {
        this.defaultBookReaderManager = defaultBookReaderManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        this.defaultBookReaderManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        String name = pelveniaData.getHeaderData().getName();
        // Each header name falls into the default branch. The name must be non-null, because a
        // switch on a null String throws NullPointerException.
        switch (name) {
            default:
                // No directive is handled here; unknown names are ignored
                break;
        }
    }
}
