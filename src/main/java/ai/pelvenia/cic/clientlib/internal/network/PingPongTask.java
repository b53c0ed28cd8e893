/*
 * Pings the CIC host on a fixed interval. getPingPongObservable reads pingIntervalSec and ticks on
 * the executor's background scheduler. For each tick, sendPing makes a blocking GET to the host's
 * ping path through getPingResponse. Only a 204 reply counts as success; any other status throws,
 * which errors the interval stream and stops further pings. The response is closed on every path.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public class PingPongTask {
    private static final String TAG = "Pelvenia.core." + PingPongTask.class.getSimpleName();

    @NonNull
    private final CicNetworkClient cicNetworkClient;

    @NonNull
    private final PelveniaExecutor pelveniaExecutor;

    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;


    public PingPongTask(@NonNull final CicNetworkClient cicNetworkClient,
                        @NonNull final PelveniaExecutor pelveniaExecutor,
                        @NonNull final PelveniaEnvironment pelveniaEnvironment) {
        this.cicNetworkClient = cicNetworkClient;
        this.pelveniaExecutor = pelveniaExecutor;
        this.pelveniaEnvironment = pelveniaEnvironment;
    }

    private void sendPing(final int sec, Long tick) throws Exception {
        final String intervalMessage = sec + " sec interval call";
        CicResponse cicResponse = null;
        try {
            cicResponse = getPingResponse();
            // interceptResponse sees every response, including failing ones, before the status is
            // checked.
            cicNetworkClient.interceptResponse(cicResponse);
            final String responseMessage = "response: " + cicResponse;
            // A successful ping answers 204 No Content
            if (cicResponse.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                return;
            }
            // Exceptions.propagate wraps the checked IOException in a RuntimeException and throws
            // it, so this line never returns normally.
            Exceptions.propagate(new IOException("Failed to ping to CIC"));
        } finally {
            // closeQuietly tolerates null, which covers the case where getPingResponse threw
            // before a response was assigned.
            IOUtils.closeQuietly(cicResponse);
        }
    }

    Observable<Long> getPingPongObservable() {
        // parseInt runs when the observable is built and throws NumberFormatException for a
        // non-numeric value. With "30", the first ping fires after 30 seconds and then every 30
        // seconds.
        final int sec = Integer.parseInt(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.pingIntervalSec));
        // An exception from sendPing terminates the interval; nothing here retries it.
        return Observable.interval(sec, TimeUnit.SECONDS, pelveniaExecutor.getBackgroundScheduler())
                .doOnNext(tick -> sendPing(sec, tick));
    }

    @VisibleForTesting
    CicResponse getPingResponse() throws IOException {
        String pelveniaUrl = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl);
        final CicRequest cicRequest = new CicRequest.Builder()
                .url(Uri.parse(pelveniaUrl)
                            .buildUpon()
                            .appendPath("ping")
                            .toString())
                .get()
                .build();

        final CicCall call = cicNetworkClient.makeNewCall(cicRequest);
        // execute is synchronous and blocks the background scheduler thread until the reply
        // arrives.
        return call.execute();
    }

}
