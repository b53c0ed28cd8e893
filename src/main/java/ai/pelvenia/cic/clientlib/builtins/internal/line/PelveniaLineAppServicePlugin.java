/*
 * Routes LineApp directives by header name to a DefaultLineAppManager, which forwards each one to
 * every presenter it holds, and each presenter posts it to the main thread for its view. Errors
 * reported to the plugin take the same path through the manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.line;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.LineApp;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultLineAppServicePlugin;

import androidx.annotation.NonNull;

/**
 * Handler for LineApp specific messages.
 */
public class PelveniaLineAppServicePlugin extends DefaultLineAppServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaLineAppServicePlugin.class.getSimpleName();
    /**
     * This is the one manager that receives all directives and errors. It is set once in the
     * constructor.
     */
    @NonNull
    private DefaultLineAppManager defaultLineAppManager;

    /**
     * Constructor.
     *
     * @param defaultLineAppManager A reference to {@link DefaultLineAppManager} with which to communicate with pelvenia.
     */
    public PelveniaLineAppServicePlugin(@NonNull DefaultLineAppManager defaultLineAppManager) {
        this.defaultLineAppManager = defaultLineAppManager;
    }

    @Override
    public void onError(@NonNull Exception e) {
        // The manager passes the exception to callOnError on each of its presenters.
        defaultLineAppManager.onError(e);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        final String name = pelveniaData.getHeaderData().getName();
        // A switch on a String compares with equals, so names are case-sensitive. A null name
        // throws NullPointerException here.
        switch (name) {
            case "LaunchURI":
                // If the payload is not a LaunchURIDataModel, the cast throws ClassCastException
                // before the manager is reached.
                LineApp.LaunchURIDataModel payload = (LineApp.LaunchURIDataModel) pelveniaData.getPayload();
                defaultLineAppManager.launchURI(payload);
                break;
            // Any name other than LaunchURI reaches no presenter.
            default:
                String message = "Unknown name=" + name;
                break;
        }
    }
}
