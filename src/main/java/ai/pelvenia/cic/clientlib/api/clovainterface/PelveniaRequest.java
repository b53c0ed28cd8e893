/*
 * Holds the identifiers of one request or downchannel directive as an immutable value. The
 * five-argument constructor sets every field; the four-argument one delegates with isDownchannel
 * false, and the two-argument one also leaves namespace and name null, so only messageId is sure
 * to be present.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One request to CIC (or one directive from the downchannel), identified by its dialog request id and message id.
 */
public class PelveniaRequest {
    /**
     * The class declares no equals or hashCode, so two requests with the same ids are equal only
     * when they are the same instance.
     */
    @Nullable private final PelveniaNamespace pelveniaNamespace;
    @Nullable private final String name;
    @Nullable private final String dialogRequestId;
    @NonNull private final String messageId;
    private final boolean isDownchannel;

    public PelveniaRequest(@Nullable PelveniaNamespace pelveniaNamespace,
                           @Nullable String name,
                           @Nullable String dialogRequestId,
                           @NonNull String messageId) {
        this(pelveniaNamespace, name, dialogRequestId, messageId, false);
    }

    public PelveniaRequest(@Nullable PelveniaNamespace pelveniaNamespace,
                           @Nullable String name,
                           @Nullable String dialogRequestId,
                           @NonNull String messageId,
                           boolean isDownchannel) {
        this.pelveniaNamespace = pelveniaNamespace;
        this.name = name;
        this.dialogRequestId = dialogRequestId;
        this.messageId = messageId;
        this.isDownchannel = isDownchannel;
    }

    /**
     * Example: new PelveniaRequest(id, msg) yields namespace null, name null and isDownchannel
     * false.
     */
    public PelveniaRequest(@Nullable String dialogRequestId, @NonNull String messageId) {
        this(null, null, dialogRequestId, messageId, false);
    }

    @Nullable
    public PelveniaNamespace getPelveniaNamespace() {
        return pelveniaNamespace;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDialogRequestId() {
        return dialogRequestId;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public boolean isDownchannel() {
        return isDownchannel;
    }

    /**
     * Prints every field; a null namespace, name or dialog request id shows as the text null, and
     * a namespace shows as its constant name.
     */
    @NonNull
    @Override
    public String toString() {
        return "PelveniaRequest{namespace=" + pelveniaNamespace + ", name=" + name
                + ", dialogRequestId=" + dialogRequestId + ", messageId=" + messageId
                + ", isDownchannel=" + isDownchannel + '}';
    }
}
