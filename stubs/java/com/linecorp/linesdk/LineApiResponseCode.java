// Plain stand-in for the LINE SDK (no registry serves it): outcome of a login.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL
}
