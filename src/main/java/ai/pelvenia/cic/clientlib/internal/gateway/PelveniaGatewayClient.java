/*
 * Sends requests to the gateway's internal endpoints and exposes each one as an RxJava Observable
 * of the raw CicResponse. Both public builders compose the URL
 * cicHostUrl/internal/apiPath/requestContent/eventId from the environment. The support variant
 * POSTs a JSON body holding the event namespace, the event name and the serialized contexts from
 * an optional provider. The other variant sends an empty body with optional query parameters. Both
 * funnel into getRequestObservable, whose subscription runs performRequest to enqueue the call and
 * turn its callback into onNext, onError or cancellation.
 */
package ai.pelvenia.cic.clientlib.internal.gateway;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.RequestGatewayBodyDataModel;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCallback;
import ai.pelvenia.cic.clientlib.internal.network.http.CicHeaders;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;
import ai.pelvenia.cic.clientlib.util.DataStringUtil;

import android.net.Uri;
import android.os.Build;
import android.os.OperationCanceledException;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class PelveniaGatewayClient {

    private static final String TAG = "Pelvenia.core." + PelveniaGatewayClient.class.getSimpleName();
    @Nullable
    private PelveniaEventContextProvider pelveniaEventContextProvider;
    @NonNull
    private CicNetworkClient cicNetworkClient;
    @NonNull
    private PelveniaEnvironment pelveniaEnvironment;

    public PelveniaGatewayClient(@NonNull CicNetworkClient cicNetworkClient, @NonNull PelveniaEnvironment pelveniaEnvironment) {
        this.cicNetworkClient = cicNetworkClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
    }

    /**
     * Checks disposal before building the call, so a subscription that is already disposed never
     * reaches the network. A successful response is emitted once and closed as soon as onNext
     * returns, so subscribers must read the body inside onNext.
     */
    private void performRequest(PelveniaRequest pelveniaRequest, String httpMethod, CicRequestBody cicRequestBody, String url, ObservableEmitter emitter) throws Exception {
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("Cancel pelveniaRequest=" + pelveniaRequest));
            return;
        }

        CicRequest cicRequest = new CicRequest.Builder().method(httpMethod, cicRequestBody).url(url).build();
        CicCall call = cicNetworkClient.makeNewCall(cicRequest);

        call.enqueue(new CicCallback() {
            @Override
            public void onFailure(IOException e) {
                String tag = TAG;
                // The throwable actually emitted is whatever the network client's interceptFailure
                // returns for this call and exception.
                emitter.onError(cicNetworkClient.interceptFailure(call, e));
            }

            @Override
            public void onResponse(CicResponse response) throws IOException {
                String tag = TAG;
                // Intercepted before the disposal check, so the network client sees every response
                // even when nobody is subscribed anymore.
                cicNetworkClient.interceptResponse(response);

                // The subscriber may dispose while the call is in flight; the response is then
                // closed, and tryOnError returns false instead of routing the error to the global
                // handler.
                if (emitter.isDisposed()) {
                    response.close();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        emitter.tryOnError(new OperationCanceledException("Cancel pelveniaRequest=" + pelveniaRequest));
                    } else {
                        emitter.tryOnError(new OperationCanceledException("Cancel pelveniaRequest=" + pelveniaRequest + " request=" + call.getCall().request()));
                    }
                    return;
                }

                int responseCode = response.code();
                if (!response.isSuccessful()) {
                    try {
                        // The whole body is read as UTF-8 text before closing; if reading it
                        // fails, that IOException is emitted instead.
                        UnSuccessResponseException exception = new UnSuccessResponseException(responseCode, response.headers(), IOUtils.toString(response.body().byteStream(), "utf-8"));
                        response.close();
                        emitter.onError(exception);
                    } catch (IOException e) {
                        response.close();
                        emitter.onError(e);
                    }
                } else {
                    try {
                        if (responseCode == 204) {
                            tag = TAG;
                        }
                        // The finally block closes the response and completes the stream whether
                        // onNext returned or threw.
                        emitter.onNext(response);
                    } catch (Exception e) {
                        String message;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            message = "Error pelveniaRequest=" + pelveniaRequest;
                        } else {
                            message = "Error pelveniaRequest=" + pelveniaRequest + " request=" + call.getCall().request();
                        }
                        emitter.onError(e);
                    } finally {
                        response.close();
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    @NonNull
    private Observable<CicResponse> getRequestObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull String httpMethod, @NonNull CicRequestBody cicRequestBody, @NonNull String url) {
        // Observable.create is cold: each subscription runs performRequest again and issues a new
        // HTTP call, so resubscribing or retrying repeats the request.
        return Observable.create(emitter -> performRequest(pelveniaRequest, httpMethod, cicRequestBody, url, emitter));
    }

    @NonNull
    public Observable<CicResponse> getApiSupportRequestObservable(@NonNull String apiPath, @NonNull String requestContent, @NonNull String eventId, @NonNull String eventNamespace, @NonNull String eventName) {
        // A new Moshi is built on each call; the custom adapters handle PelveniaJsonElement and
        // Uri fields, and the Kotlin factory covers Kotlin model classes by reflection.
        Moshi moshi = new Moshi.Builder()
                .add(new PelveniaJsonElementAdapter())
                .add(new PelveniaUriAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();

        List<PelveniaJsonElement> contexts = new ArrayList<>();
        // The field is read once into a local so the null check and the loop use the same provider
        // even if the setter runs meanwhile; without a provider the contexts list is sent empty.
        PelveniaEventContextProvider contextProvider = pelveniaEventContextProvider;
        if (contextProvider != null) {
            for (ContextDataModel contextDataModel : contextProvider.getContextDataModels()) {
                // Context models are generic in their payload, so the adapter type is the model's
                // class parameterized by the payload's runtime class; a model holding a String
                // payload is serialized with the String payload type.
                Type type = Types.newParameterizedType(contextDataModel.getClass(), contextDataModel.getPayload().getClass());
                JsonAdapter<ContextDataModel> contextAdapter = moshi.adapter(type);
                PelveniaJsonElement pelveniaContext = new PelveniaJsonElement(contextAdapter.toJson(contextDataModel));
                contexts.add(pelveniaContext);
            }
        }

        // The start time is the wall clock, in ISO 8601, at the moment the request is built, not
        // when the Observable is subscribed.
        String startTimestampISO8601 = DataStringUtil.getIso8601DateFromMilliSecond(System.currentTimeMillis());

        RequestGatewayBodyDataModel.RequestGatewayBody body = new RequestGatewayBodyDataModel.RequestGatewayBody(startTimestampISO8601, contexts);
        RequestGatewayBodyDataModel bodyDataModel = new RequestGatewayBodyDataModel(eventNamespace, eventName, body);
        String json = moshi.adapter(RequestGatewayBodyDataModel.class).toJson(bodyDataModel);
        String messages = "getApiSupportRequestObservable toJson=" + json;

        CicRequestBody cicRequestBody = CicRequestBody.create(json);

        // Both ids are fresh values from makeUuid, generated per request.
        PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaEventProtocolClient.makeUuid(), PelveniaEventProtocolClient.makeUuid());
        messages = "getApiSupportRequestObservable pelveniaRequest=" + pelveniaRequest;

        // Uri.Builder.appendPath encodes each segment, so a slash inside apiPath becomes %2F
        // rather than a new level; apiPath a, requestContent b and eventId c give
        // cicHostUrl/internal/a/b/c.
        String url = Uri.parse(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl)).buildUpon()
                .appendPath("internal")
                .appendPath(apiPath)
                .appendPath(requestContent)
                .appendPath(eventId)
                .toString();

        return getRequestObservable(pelveniaRequest, "POST", cicRequestBody, url);
    }

    @NonNull
    public Observable<CicResponse> getRequestObservable(@NonNull String httpMethod, @NonNull String apiPath, @NonNull String requestContent, @NonNull String eventId, @Nullable Map<String, String> parameter) {
        PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaEventProtocolClient.makeUuid(), PelveniaEventProtocolClient.makeUuid());
        String message = "getRequestObservable pelveniaRequest=" + pelveniaRequest;

        Uri.Builder uriBuilder = Uri.parse(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl)).buildUpon()
                .appendPath("internal")
                .appendPath(apiPath)
                .appendPath(requestContent)
                .appendPath(eventId);

        // A null map adds no query; entries are appended in the map's iteration order, so a map
        // holding k=v turns the path into cicHostUrl/internal/a/b/c?k=v.
        if (parameter != null) {
            for (Map.Entry<String, String> param : parameter.entrySet()) {
                uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }

        // The body is an empty CicRequestBody whatever the HTTP method.
        CicRequestBody cicRequestBody = new CicRequestBody();

        String url = uriBuilder.toString();

        return getRequestObservable(pelveniaRequest, httpMethod, cicRequestBody, url);
    }

    /**
     * Only affects later getApiSupportRequestObservable calls; passing null drops contexts from
     * the bodies built after that.
     */
    public void setPelveniaEventContextProvider(@Nullable PelveniaEventContextProvider pelveniaEventContextProvider) {
        this.pelveniaEventContextProvider = pelveniaEventContextProvider;
    }

    /**
     * Signals an unsuccessful response and carries its status code, its headers and its full body
     * text, so callers can inspect the gateway's error payload.
     */
    @Keep
    public static class UnSuccessResponseException extends Exception {

        private int responseCode;
        @NonNull
        private CicHeaders headers;
        @NonNull
        private String responseBody;

        public UnSuccessResponseException(int responseCode, @NonNull CicHeaders headers,
                                          @NonNull String responseBody) {
            this.responseCode = responseCode;
            this.headers = headers;
            this.responseBody = responseBody;
        }

        @NonNull
        public CicHeaders getHeaders() {
            return headers;
        }

        @NonNull
        public String getResponseBody() {
            return responseBody;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
