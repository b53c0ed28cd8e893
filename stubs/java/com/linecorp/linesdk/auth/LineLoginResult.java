// Plain stand-in for the LINE SDK (no registry serves it): what a login returned.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    /**
     * A plain String here, where the LINE SDK returns a LineApiError.
     */
    private final String errorData;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential, String errorData) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public String getErrorData() {
        return errorData;
    }
}
