/*
 * IOException for an unexpected HTTP response, exposing the status code in a public final field.
 */
package ai.pelvenia.cic.clientlib.api.exception;

import java.io.IOException;

public class UnexpectedHttpStatusCodeException extends IOException {
    public final int httpStatusCode;

    public UnexpectedHttpStatusCodeException(String detailMessage, int httpStatusCode) {
        super(detailMessage);
        this.httpStatusCode = httpStatusCode;
    }
}
