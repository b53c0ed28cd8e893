package ai.pelvenia.cic.clientlib.api.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;

import androidx.annotation.NonNull;

/**
 * Every event is addressed either by namespace and name or by a prebuilt HeaderDataModel. Every
 * payload must extend PelveniaPayload. No parameter marked NonNull may be null.
 */
public interface PelveniaEventClient {
    /**
     * General method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload);

    /**
     * General legacy method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     *
     * @return {@code PelveniaRequest}.
     * @deprecated
     * Use {@link #sendRequest(PelveniaNamespace, String, PelveniaPayload)}.
     */
    @NonNull
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace,
                                                            @NonNull final String name,
                                                            @NonNull final T payload);

    /**
     * General method for sending an event to the server with dialogRequestId.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param dialogRequestId The dialog request id the event belongs to.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload,
                                              @NonNull final String dialogRequestId);

    /**
     * General legacy method for sending an event to the server with dialogRequestId.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param dialogRequestId The dialog request id the event belongs to.
     *
     * @return {@code PelveniaRequest}.
     * @deprecated
     * Use {@link #sendRequest(PelveniaNamespace, String, PelveniaPayload, String)}.
     */
    @NonNull
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace,
                                                            @NonNull final String name,
                                                            @NonNull final T payload,
                                                            @NonNull final String dialogRequestId);

    /**
     * General method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param necessaryToAddContextInfo flag as to whether the context information should be included in the request.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload,
                                              final boolean necessaryToAddContextInfo);

    /**
     * General legacy method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param necessaryToAddContextInfo flag as to whether the context information should be included in the request.
     *
     * @return {@code PelveniaRequest}.
     * @deprecated
     * Use {@link #sendRequest(PelveniaNamespace, String, PelveniaPayload, boolean)}.
     */
    @NonNull
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final PelveniaNamespace namespace,
                                                            @NonNull final String name,
                                                            @NonNull final T payload,
                                                            final boolean necessaryToAddContextInfo);

    /**
     * General method for sending an event to the server with a given header.
     *
     * @param header required. The header representing the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final HeaderDataModel header,
                                              @NonNull final T payload);

    /**
     * General legacy method for sending an event to the server with a given header.
     *
     * @param header required. The header representing the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     *
     * @return {@code PelveniaRequest}.
     * @deprecated
     * Use {@link #sendRequest(HeaderDataModel, PelveniaPayload)}.
     */
    @NonNull
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    <T extends PelveniaPayload> PelveniaRequest sendRequestLegacy(@NonNull final HeaderDataModel header,
                                                            @NonNull final T payload);


    /**
     * General method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param callback required. A callback to notify you of processing events of sending an event.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload,
                                              @NonNull final PelveniaSendEventCallback callback);

    /**
     * General method for sending an event to the server with dialogRequestId.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param dialogRequestId The dialog request id the event belongs to.
     * @param callback required. A callback to notify you of processing events of sending an event
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload,
                                              @NonNull final String dialogRequestId,
                                              @NonNull final PelveniaSendEventCallback callback);

    /**
     * General method for sending an event to the server.
     *
     * @param namespace required. The namespace of the event to send.
     * @param name required. The name of the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param necessaryToAddContextInfo flag as to whether the context information should be included in the request
     * @param callback required. A callback to notify you of processing events of sending an event.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final PelveniaNamespace namespace,
                                              @NonNull final String name,
                                              @NonNull final T payload,
                                              final boolean necessaryToAddContextInfo,
                                              @NonNull final PelveniaSendEventCallback callback);

    /**
     * General method for sending an event with callback to the server with a given header.
     *
     * @param header required. The header representing the event to send.
     * @param payload required. The payload, represented with the Event Model, of the event to send.
     * @param callback required. A callback to notify you of processing events of sending an event.
     */
    <T extends PelveniaPayload> void sendRequest(@NonNull final HeaderDataModel header,
                                              @NonNull final T payload,
                                              @NonNull final PelveniaSendEventCallback callback);
}
