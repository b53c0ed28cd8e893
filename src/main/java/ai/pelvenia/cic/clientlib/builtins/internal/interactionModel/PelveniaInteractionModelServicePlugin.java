/*
 * Receives InteractionModel directives and errors as a service plugin and passes them to
 * DefaultInteractionModelManager, which relays them to its presenters. run picks the action from
 * the header name.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.interactionModel;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.InteractionModel;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultInteractionModelServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaInteractionModelServicePlugin extends DefaultInteractionModelServicePlugin {

    @NonNull
    private final DefaultInteractionModelManager defaultInteractionModelManager;

    public PelveniaInteractionModelServicePlugin(@NonNull final DefaultInteractionModelManager defaultInteractionModelManager) {
        this.defaultInteractionModelManager = defaultInteractionModelManager;
    }

    @Override
    public void onError(@NonNull final Exception exception) {
        // Errors are forwarded as they are, and the manager relays them to every presenter.
        defaultInteractionModelManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {
        // Only ExpectDialogRequest is handled. Any other name falls to default and is ignored
        // without error.
        switch (data.getHeaderData().getName()) {
            case "ExpectDialogRequest":
                // The cast relies on a header named ExpectDialogRequest coming with an
                // ExpectDialogRequestDataModel payload. Any other payload type throws
                // ClassCastException here.
                final InteractionModel.ExpectDialogRequestDataModel payload = (InteractionModel.ExpectDialogRequestDataModel) data.getPayload();
                defaultInteractionModelManager.expectDialogRequest(request, payload);
                break;
            default:
                break;
        }
    }
}
