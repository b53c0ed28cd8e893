/*
 * Uploads the client's capabilities to the CIC host as one POST to the host URL plus
 * /v1/capabilities, with a Moshi-serialized JSON body. The work runs inside Observable.create, so
 * nothing is sent until subscription, and each resubscription by a retry operator sends the
 * request again. The stream never emits values: a 204 reply completes it, 401 fails it with
 * UnauthorizedException, and any other code or thrown exception fails it with that error.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.data.models.PelveniaCapabilities;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.squareup.moshi.Moshi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;

import org.apache.commons.io.IOUtils;

import java.io.IOException;

public class CapabilityTask {

    private static final String TAG = "Pelvenia.core." + CapabilityTask.class.getSimpleName();

    @NonNull
    private final CicNetworkClient cicNetworkClient;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final PelveniaCapabilities pelveniaCapabilities;

    public CapabilityTask(@NonNull CicNetworkClient cicNetworkClient,
                          @NonNull PelveniaEnvironment pelveniaEnvironment,
                          @NonNull PelveniaCapabilities pelveniaCapabilities) {
        this.cicNetworkClient = cicNetworkClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaCapabilities = pelveniaCapabilities;
    }

    /**
     * Make request to CIC capability endpoint.
     */
    public Observable<Integer> fetchCapabilityObservable() {
        // Emits no items, only completion or an error.
        return Observable.create(this::emitCapability);
    }

    /* package */
    @VisibleForTesting
    @WorkerThread
    CicRequest getCapabilityRequest() throws IOException {
        // A new Moshi is built on each call; Moshi consults adapters in the order added, so the
        // two custom adapters take priority over the Kotlin reflection factory.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new PelveniaJsonElementAdapter());
        builder.add(new PelveniaUriAdapter());
        builder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        // Get Json raw from PelveniaCapabilities
        String json = builder.build().adapter(PelveniaCapabilities.class).toJson(pelveniaCapabilities);
        String message = "getCapabilityRequest:toJson " + json;
        // The path segments are appended to the configured host, so a host with base path p yields
        // p/v1/capabilities.
        return new CicRequest.Builder()
                .url(Uri.parse(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl))
                             .buildUpon()
                             .appendPath("v1")
                             .appendPath("capabilities")
                             .toString())
                .post(CicRequestBody.create(json))
                .build();
    }

    private void emitCapability(ObservableEmitter<Integer> emitter) throws Exception {
        CicResponse response = null;
        try {
            CicRequest request = getCapabilityRequest();
            String requestMessage = "request: " + request;

            response = cicNetworkClient.makeNewCall(request).execute();
            String responseMessage = "response: " + response;

            // Lets the network client mark the link alive, or log out on 401, before the status
            // code is checked here.
            cicNetworkClient.interceptResponse(response);

            int code = response.code();
            if (code == 204) {
                // Success
            } else if (code == 401) {
                emitter.onError(new UnauthorizedException());
            } else {
                // propagate throws a RuntimeException wrapping the IOException; the catch below
                // passes it to onError.
                Exceptions.propagate(new IOException("Failed to Capability to CIC"));
            }
        } catch (Exception e) {
            emitter.onError(e);
        } finally {
            //noinspection ThrowFromFinallyBlock
            IOUtils.closeQuietly(response);
            // Also runs after onError, but the emitter ignores a second terminal signal, so only
            // the 204 path really completes.
            emitter.onComplete();
        }
    }

    static class UnauthorizedException extends Exception {}
}
