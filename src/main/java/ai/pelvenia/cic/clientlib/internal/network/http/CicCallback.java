package ai.pelvenia.cic.clientlib.internal.network.http;

import java.io.IOException;

/**
 * Callback of CicCall.enqueue, for either HTTP client.
 */
public interface CicCallback {
    void onResponse(CicResponse response) throws IOException;

    void onFailure(IOException e);
}
