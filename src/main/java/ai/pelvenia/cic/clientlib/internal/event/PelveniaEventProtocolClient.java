/*
 * Builds a POST to the CIC host's v1/events path and turns its multipart reply into an Observable
 * of PelveniaData, mirroring each stage on the EventBus. getPostEventObservable checks the started
 * flag and login, getEventRequest builds the request, and the lambda given to
 * CicNetworkClientRxUtil wraps the call in an Observable that enqueues it on subscribe. A
 * successful reply's body parts go one by one to the plugin manager, and each non-null result is
 * emitted and posted as a progress event. A completion event then carries the full list.
 * setPelveniaServicePluginManager must be called before any reply with a body is parsed.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.event.EventResponseException;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessRequestEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClientRxUtil;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCallback;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;
import ai.pelvenia.cic.clientlib.internal.plugin.PelveniaServicePluginManager;

import android.net.Uri;
import android.os.OperationCanceledException;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events to the CIC "v1/events" endpoint and turns the multipart response into a stream of
 * PelveniaData, mirroring each stage on the EventBus.
 */
@Keep
public class PelveniaEventProtocolClient {
    private static final String TAG = "Pelvenia.core." + PelveniaEventProtocolClient.class.getSimpleName();

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final CicNetworkClient cicNetworkClient;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final PelveniaLoginManager pelveniaLoginManager;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;

    /**
     * Not set by the constructor, so it stays null until setPelveniaServicePluginManager runs;
     * processResponse dereferences it for every body part.
     */
    @NonNull
    private PelveniaServicePluginManager pelveniaServicePluginManager;

    /**
     * Switched only by start() and stop(); while false, getPostEventObservable returns an error
     * Observable and builds no request.
     */
    private boolean isModuleStarted = false;

    public PelveniaEventProtocolClient(@NonNull PelveniaEnvironment pelveniaEnvironment,
                                    @NonNull CicNetworkClient cicNetworkClient,
                                    @NonNull EventBus eventBus, @NonNull PelveniaLoginManager pelveniaLoginManager, @NonNull PelveniaExecutor pelveniaExecutor) {
        this.eventBus = eventBus;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.cicNetworkClient = cicNetworkClient;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.pelveniaExecutor = pelveniaExecutor;
    }

    private Observable createCallObservable(final PelveniaRequest pelveniaRequest, CicCall call) throws Exception {
        return getResponseObservable(call, pelveniaRequest);
    }

    private static void logDisposed(PelveniaRequest pelveniaRequest) throws Exception {
    }

    private void dispatchProgressEvent(PelveniaRequest pelveniaRequest, PelveniaData pelveniaData) throws Exception {
        eventBus.post(new ProcessResponseEvent.ProgressResponseEvent(pelveniaRequest, pelveniaData));
    }

    /**
     * Runs once per subscription, from Observable.create. A subscriber already disposed gets an
     * OperationCanceledException and the call is never enqueued. Otherwise the outcome arrives on
     * the callback: a transport failure becomes the error returned by interceptFailure, and a
     * reply is checked for cancellation, then status, then parsed.
     */
    private void enqueueCall(final PelveniaRequest pelveniaRequest, final CicCall call, final ObservableEmitter emitter) throws Exception {
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("Cancel dialogRequestId=" + pelveniaRequest.getDialogRequestId()));
            return;
        }

        call.enqueue(new CicCallback() {
            @Override
            public void onFailure(IOException e) {
                emitter.onError(cicNetworkClient.interceptFailure(call, e));
            }

            @Override
            public void onResponse(CicResponse response) throws IOException {
                // interceptResponse sees every reply, including those then dropped as cancelled or
                // failed.
                cicNetworkClient.interceptResponse(response);
                // The body is closed before returning so an unread reply does not hold the
                // connection; tryOnError is used because on a disposed emitter it drops the error
                // rather than passing it to the global RxJava error handler.
                if (emitter.isDisposed()) {
                    response.close();
                    emitter.tryOnError(new OperationCanceledException("Cancel dialogRequestId=" + pelveniaRequest.getDialogRequestId() + " pelveniaRequest=" + pelveniaRequest));
                    return;
                }
                // A failing status ends the stream with no StartResponseEvent; for example a 401
                // reply becomes EventResponseException holding code 401.
                if (!response.isSuccessful()) {
                    response.close();
                    emitter.onError(new EventResponseException(new IOException("HTTP status code: " + response.code() + " dialogRequestId=" + pelveniaRequest.getDialogRequestId()), response.code()));
                    return;
                }

                try {
                    eventBus.post(new ProcessResponseEvent.StartResponseEvent(pelveniaRequest));

                    switch (response.code()) {
                        // 204 has no body to parse, so the request completes with an empty
                        // PelveniaData list.
                        case HttpURLConnection.HTTP_NO_CONTENT:
                            completeProcessBody(pelveniaRequest, emitter, Collections.emptyList());
                            break;
                        default:
                            processResponse(pelveniaRequest, response, emitter);
                            break;
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void logSubscribe(PelveniaRequest pelveniaRequest, Disposable disposable) throws Exception {
    }

    /**
     * The CompleteResponseEvent is posted before onComplete, so the list is handed to the bus
     * first. The list has only the non-null parts; on 204 it is empty.
     */
    private synchronized void completeProcessBody(@NonNull PelveniaRequest pelveniaRequest, @NonNull ObservableEmitter<PelveniaData> emitter, @NonNull List<PelveniaData> pelveniaDataList) {
        eventBus.post(new ProcessResponseEvent.CompleteResponseEvent(pelveniaRequest, pelveniaDataList));
        emitter.onComplete();
    }

    /**
     * The URL is cicHostUrl with "v1" and "events" appended as path segments. Every caller header
     * is copied except "chunk", matched ignoring case, so "Chunk" is dropped too.
     * StartRequestEvent is posted here, when the Observable is built, not when it is subscribed.
     */
    private CicRequest getEventRequest(@NonNull PelveniaRequest pelveniaRequest, @NonNull Map<String, String> headers, @NonNull CicRequestBody body, @NonNull String tag) {
        CicRequest.Builder builder = new CicRequest.Builder()
                .url(Uri.parse(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl))
                        .buildUpon()
                        .appendPath("v1")
                        .appendPath("events")
                        .toString()
                )
                .tag(tag)
                .post(body);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!"chunk".equalsIgnoreCase(entry.getKey())) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        eventBus.post(new ProcessRequestEvent.StartRequestEvent(pelveniaRequest));
        return builder.build();
    }

    /**
     * Deferred: nothing is sent until subscription, and each subscription calls enqueueCall with
     * this same call.
     */
    private Observable<PelveniaData> getResponseObservable(final CicCall call, @NonNull final PelveniaRequest pelveniaRequest) {
        return Observable.create(emitter -> enqueueCall(pelveniaRequest, call, emitter));
    }

    @NonNull
    public static String makeUuid() {
        // A random UUID in its 36-character hyphenated string form.
        return UUID.randomUUID().toString();
    }

    /**
     * Adapts the raw response stream to the DataSource that MimeMultipart reads. getInputStream
     * returns the same stream instance on every call rather than a fresh one, and the name and
     * output stream are null.
     */
    public static class InputStreamDataSource implements DataSource {
        @NonNull
        private final InputStream inputStream;
        @NonNull
        private final String contentType;

        public InputStreamDataSource(@NonNull InputStream inputStream, @NonNull String contentType) {
            this.inputStream = inputStream;
            this.contentType = contentType;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return inputStream;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return null;
        }
    }

    private void processResponse(@NonNull PelveniaRequest pelveniaRequest, @NonNull CicResponse response, @NonNull ObservableEmitter<PelveniaData> emitter) throws Exception {
        // The Content-Type header carries the multipart boundary MimeMultipart needs to split the
        // body into parts.
        final String contentType = response.header("Content-Type");
        final InputStream inputStream = new BufferedInputStream(response.body().source().inputStream());
        final InputStreamDataSource inputStreamDataSource = new InputStreamDataSource(inputStream, contentType);
        final List<PelveniaData> pelveniaDataList = new ArrayList<>();

        MimeMultipart multipart = new MimeMultipart(inputStreamDataSource);
        int count = multipart.getCount();
        // Parts are handled in order. A null result is skipped, being neither emitted nor listed.
        // For example, with three parts where the second maps to null, there are two onNext calls
        // and the completion list has size two.
        for (int i = 0; i < count; ++i) {
            BodyPart part = multipart.getBodyPart(i);
            try {
                PelveniaData pelveniaData = pelveniaServicePluginManager.handleResponseBodyPart(pelveniaRequest, part);
                if (pelveniaData != null) {
                    pelveniaDataList.add(pelveniaData);
                    emitter.onNext(pelveniaData);
                }
            } catch (Exception e) {
                emitter.onError(e);
                return;
            }
        }

        completeProcessBody(pelveniaRequest, emitter, pelveniaDataList);
    }

    public Observable<PelveniaData> getPostEventObservable(@NonNull final PelveniaRequest pelveniaRequest,
                                                        @NonNull final Map<String, String> headers,
                                                        @NonNull final CicRequestBody body,
                                                        @NonNull final String tag) {
        // Both checks run when this method is called, so stopping or logging out later does not
        // affect an Observable already returned.
        if (!isModuleStarted || !pelveniaLoginManager.isLogin()) {
            return Observable.error(new IllegalStateException("PelveniaModule is not started yet or logout"));
        }
        // The request is built here, before subscription. doOnNext posts a ProgressResponseEvent
        // for each item after processResponse emits it.
        return getPostEventObservableWithPelveniaData(pelveniaRequest, headers, body, tag)
                .doOnSubscribe(disposable -> logSubscribe(pelveniaRequest, disposable))
                .doOnNext(pelveniaData -> dispatchProgressEvent(pelveniaRequest, pelveniaData))
                .doOnDispose(() -> logDisposed(pelveniaRequest));
    }

    /**
     * Skips the started/login check and the progress events that getPostEventObservable adds.
     */
    @VisibleForTesting
    Observable<PelveniaData> getPostEventObservableWithPelveniaData(@NonNull final PelveniaRequest pelveniaRequest,
                                                              @NonNull final Map<String, String> headers,
                                                              @NonNull final CicRequestBody body,
                                                              @NonNull final String tag) {

        CicRequest cicRequest = getEventRequest(pelveniaRequest, headers, body, tag);

        return CicNetworkClientRxUtil.getAutoCloseCicCallObservable(pelveniaRequest, cicNetworkClient, cicRequest, call -> createCallObservable(pelveniaRequest, call));
    }

    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPelveniaServicePluginManager(@NonNull PelveniaServicePluginManager pelveniaServicePluginManager) {
        this.pelveniaServicePluginManager = pelveniaServicePluginManager;
    }

    public void start() {
        isModuleStarted = true;
    }

    /**
     * Only affects later calls to getPostEventObservable; Observables already built or subscribed
     * keep running.
     */
    public void stop() {
        isModuleStarted = false;
    }
}
