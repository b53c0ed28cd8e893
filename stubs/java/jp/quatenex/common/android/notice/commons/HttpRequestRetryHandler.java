// Small working replacement for the notice SDK (not served by any registry): retry policy of the HTTP client.
package jp.quatenex.common.android.notice.commons;

import java.io.IOException;

public interface HttpRequestRetryHandler {
    boolean retryRequest(IOException exception, int executionCount);
}
