/*
 * Exposes the public event-sending API by turning each overload into one header-plus-payload
 * request for the internal event client. Overloads that take a namespace and name build a
 * HeaderDataModel with a fresh UUID from PelveniaEventProtocolClient.makeUuid(), plus a dialog
 * request id that the caller supplies, that is generated, or that is left out. Every non-legacy
 * path ends in sendRequest(HeaderDataModel, payload, callback), which hands off to the internal
 * client. The deprecated legacy paths end in sendRequestLegacy(HeaderDataModel, payload), which
 * returns the internal client's PelveniaRequest instead of taking a callback.
 */
package ai.pelvenia.cic.clientlib.builtins.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaInternalEventClient;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public class DefaultEventClient implements PelveniaEventClient {
    private static final String TAG = "Pelvenia.core." + DefaultEventClient.class.getSimpleName();

    @NonNull
    private final PelveniaInternalEventClient pelveniaInternalEventClient;

    /**
     * RestrictTo LIBRARY makes lint flag construction from outside the library.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DefaultEventClient(@NonNull final PelveniaInternalEventClient pelveniaInternalEventClient) {
        this.pelveniaInternalEventClient = pelveniaInternalEventClient;
    }

    // region sendRequest with Namespace, Name
    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload) {
        // Overloads without a callback pass the internal client's empty callback, so the
        // callback-based chain is the only send path.
        sendRequest(namespace, name, payload, pelveniaInternalEventClient.getEmptyPelveniaSendEventCallback());
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, @NonNull final PelveniaSendEventCallback callback) {
        // The three-argument HeaderDataModel constructor is used, so the header gets a new UUID
        // and no dialog request id.
        sendRequest(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid()), payload, callback);
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, @NonNull final String dialogRequestId) {
        sendRequest(namespace, name, payload, dialogRequestId, pelveniaInternalEventClient.getEmptyPelveniaSendEventCallback());
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, @NonNull final String dialogRequestId, @NonNull final PelveniaSendEventCallback callback) {
        // The caller's dialogRequestId is passed through unchanged, and only the other id is
        // generated.
        sendRequest(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid(), dialogRequestId), payload, callback);
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, boolean withDialogRequest) {
        sendRequest(namespace, name, payload, withDialogRequest, pelveniaInternalEventClient.getEmptyPelveniaSendEventCallback());
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, boolean withDialogRequest, @NonNull final PelveniaSendEventCallback callback) {
        // With withDialogRequest true, makeUuid is called twice, so the dialog request id is a
        // second UUID separate from the first; with false the dialog request id is null.
        sendRequest(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid(), withDialogRequest ? PelveniaEventProtocolClient.makeUuid() : null), payload, callback);
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final HeaderDataModel headerDataModel, @NonNull final T payload) {
        sendRequest(headerDataModel, payload, pelveniaInternalEventClient.getEmptyPelveniaSendEventCallback());
    }

    @Override public <T extends PelveniaPayload> void sendRequest(@NonNull final HeaderDataModel headerDataModel, @NonNull final T payload, @NonNull final PelveniaSendEventCallback callback) {
        // The single point where every callback-based overload reaches the internal client.
        pelveniaInternalEventClient.sendRequest(headerDataModel, payload, callback);
    }
    // endregion

    //region sendRequestLegacy
    @Deprecated
    @NonNull @Override
    public <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload) {
        // The legacy overloads build headers the same way as sendRequest but chain into the
        // header-based legacy method, so they never use a callback.
        return sendRequestLegacy(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid()), payload);
    }

    @Deprecated
    @NonNull @Override
    public <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, @NonNull final String dialogRequestId) {
        return sendRequestLegacy(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid(), dialogRequestId), payload);
    }

    @Deprecated
    @NonNull @Override
    public <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace, @NonNull final String name, @NonNull final T payload, boolean withDialogRequest) {
        // The flag is handled the same way as in the non-legacy overload: a second makeUuid call
        // when true, null when false.
        return sendRequestLegacy(new HeaderDataModel(namespace, name, PelveniaEventProtocolClient.makeUuid(), withDialogRequest ? PelveniaEventProtocolClient.makeUuid() : null), payload);
    }

    @Deprecated
    @NonNull @Override
    public <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final HeaderDataModel headerDataModel, @NonNull final T payload) {
        // The legacy path uses the two-argument internal sendRequest and returns its PelveniaRequest
        // instead of taking a callback.
        return pelveniaInternalEventClient.sendRequest(headerDataModel, payload);
    }
    // endregion

}
