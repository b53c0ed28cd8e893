/*
 * Plugin that routes CDK directives to the manager by the header name of each incoming directive.
 * The payload is cast to the data model for that name and handed to the matching manager method,
 * which fans it out to the presenters. Errors go to the manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.cdk;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.CDK;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultCDKServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaCDKServicePlugin extends DefaultCDKServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaCDKServicePlugin.class.getSimpleName();

    @NonNull
    private DefaultCDKManager defaultCDKManager;

    public PelveniaCDKServicePlugin(@NonNull DefaultCDKManager defaultCDKManager) {
        this.defaultCDKManager = defaultCDKManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        this.defaultCDKManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        String name = pelveniaData.getHeaderData().getName();
        // Matching is exact and case-sensitive on the header name, and the name must be non-null
        // for the String switch.
        switch (name) {
            case "RequestAction":
                // The cast assumes the payload was parsed into the model for this name; any other
                // payload type throws ClassCastException here.
                CDK.RequestActionDataModel requestActionDataModel = (CDK.RequestActionDataModel) pelveniaData.getPayload();
                this.defaultCDKManager.requestAction(requestActionDataModel);
                break;
            case "RequestRenderAction":
                // A RequestRenderAction directive needs a RequestRenderActionDataModel payload,
                // under the same cast rule as above.
                CDK.RequestRenderActionDataModel requestRenderActionDataModel = (CDK.RequestRenderActionDataModel) pelveniaData.getPayload();
                this.defaultCDKManager.requestRenderAction(requestRenderActionDataModel);
                break;
            case "HandleMessage":
                // A HandleMessage directive goes to handleMessage, which reaches the
                // onHandleMessage method of each view.
                CDK.HandleMessageDataModel handleMessageDataModel = (CDK.HandleMessageDataModel) pelveniaData.getPayload();
                this.defaultCDKManager.handleMessage(handleMessageDataModel);
                break;
            default:
                // Unknown directive names are ignored
                break;
        }
    }
}
