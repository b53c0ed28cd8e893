package ai.pelvenia.cic.clientlib.api.event;

import androidx.annotation.NonNull;

/**
 * An event request that CIC answered with a non-2xx status code.
 */
public class EventResponseException extends Exception {
    public final int httpStatusCode;

    public EventResponseException(@NonNull Throwable cause, int httpStatusCode) {
        super(cause);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
