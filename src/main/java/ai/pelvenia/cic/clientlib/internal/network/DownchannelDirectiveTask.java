/*
 * Holds a long-lived GET to the host's v1/directives path and turns its multipart body into
 * EventBus events. fetchDirectiveObservable passes that request to CicNetworkClientRxUtil,
 * together with a factory whose Observable.create runs enqueueDirectiveCall. On a successful
 * response the callback reads the boundary from Content-Type and calls processBodyData again and
 * again. Each call cuts out one complete multipart message, hands each part to the plugin manager,
 * posts start, progress and complete events, and emits the part count. Every path ends by
 * signalling an error on the emitter, never onComplete. setPelveniaServicePluginManager has to be
 * called before any response arrives.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCallback;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponseBody;
import ai.pelvenia.cic.clientlib.internal.plugin.PelveniaServicePluginManager;

import android.content.Context;
import android.net.Uri;
import android.os.OperationCanceledException;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.greenrobot.eventbus.EventBus;

public class DownchannelDirectiveTask {
    private static final String TAG = "Pelvenia.core." + DownchannelDirectiveTask.class.getSimpleName();

    /** Only updated from the main thread. */
    @NonNull
    private PelveniaServicePluginManager pelveniaServicePluginManager;

    @NonNull
    private final Context context;

    @NonNull
    private final EventBus eventBus;

    @NonNull
    private final CicNetworkClient cicNetworkClient;

    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;


    public DownchannelDirectiveTask(@NonNull final Context context,
                              @NonNull final EventBus eventBus,
                              @NonNull final CicNetworkClient cicNetworkClient,
                              @NonNull final PelveniaEnvironment pelveniaEnvironment) {
        this.context = context;
        this.eventBus = eventBus;
        this.cicNetworkClient = cicNetworkClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
    }

    // Reads one multipart chunk from the source and dispatches its data
    private void processBodyData(@NonNull final ObservableEmitter<Integer> emitter,
                                 @NonNull final BufferedSource source,
                                 @NonNull final ByteString boundary,
                                 @NonNull final String contentType,
                                 @NonNull final PelveniaRequest pelveniaRequest) throws IOException, MessagingException {

        // The start event is posted before any bytes are read, so the last iteration, whose read
        // fails and ends the loop, still posts a start event that has no matching complete event.
        eventBus.post(new ProcessResponseEvent.StartResponseEvent(pelveniaRequest));

        // indexOf blocks until the closing delimiter is buffered and returns the offset of its
        // first byte. Adding the delimiter length reads through its trailing CRLF, so the next
        // call begins at the next message: with a 9-byte delimiter found at offset 100, 109 bytes
        // are consumed.
        final long endOfBoundaryIndex = source.indexOf(boundary);
        final Buffer buffer = new Buffer();
        source.readFully(buffer, endOfBoundaryIndex + boundary.size());

        // Create Multipart.
        final ByteArrayDataSource byteArrayDataSource =
                new ByteArrayDataSource(buffer.readByteArray(), contentType);
        // MimeMultipart splits the bytes using the boundary parameter carried in the contentType
        // given to the data source.
        final MimeMultipart multipart = new MimeMultipart(byteArrayDataSource);
        final int multipartCount = multipart.getCount();
        final String message = "multipart.getCount() : " + multipartCount;

        final List<PelveniaData> pelveniaDataList = new ArrayList<>();
        for (int i = 0; i < multipartCount; i++) {
            final BodyPart bodyPart = multipart.getBodyPart(i);

            // pelveniaServicePluginManager must be set through setPelveniaServicePluginManager before a
            // response arrives. Parts yielding null get no progress event and are left out of the
            // completion list, but are still counted in multipartCount.
            final PelveniaData pelveniaData = pelveniaServicePluginManager.handleResponseBodyPart(pelveniaRequest, bodyPart);

            if (pelveniaData != null) {
                pelveniaDataList.add(pelveniaData);
                eventBus.post(new ProcessResponseEvent.ProgressResponseEvent(pelveniaRequest, pelveniaData));
            }
        }
        // The complete event carries only the non-null results and is posted even when that list
        // is empty.
        eventBus.post(new ProcessResponseEvent.CompleteResponseEvent(pelveniaRequest, pelveniaDataList));

        // The emitted count includes parts for which the plugin manager returned null.
        emitter.onNext(multipartCount);
    }

    private void enqueueDirectiveCall(@NonNull final PelveniaRequest pelveniaRequest,
                                      @NonNull final CicCall call,
                                      @NonNull final ObservableEmitter<Integer> emitter) throws Exception {
        // When the subscriber has already gone, no request is enqueued.
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("Cancel dialogRequestId=" + pelveniaRequest.getDialogRequestId()));
            return;
        }
        call.enqueue(new CicCallback() {

            @Override
            public void onFailure(IOException e) {
                // The error delivered is whatever interceptFailure returns for this call and
                // exception.
                emitter.onError(cicNetworkClient.interceptFailure(call, e));
            }

            @Override
            public void onResponse(@NonNull final CicResponse response) throws IOException {
                // interceptResponse sees every response before the disposal and status checks.
                cicNetworkClient.interceptResponse(response);

                // tryOnError delivers nothing to a disposed emitter instead of routing the error
                // to RxJava's global handler.
                if (emitter.isDisposed()) {
                    response.close();
                    emitter.tryOnError(new Exception("fetchDirectiveObservable() emitter is disposed."));
                    return;
                }

                if (!response.isSuccessful()) {
                    response.close();
                    // Integer division maps every 5xx status to 5, e.g. 503 / 100 = 5, so only
                    // server errors reset the HTTP client; 4xx statuses just fail the stream.
                    if (response.code() / 100 == 5) {
                        cicNetworkClient.resetHttpClient();
                    }
                    emitter.onError(new IOException("HTTP status code: " + response.code()));
                    return;
                }

                try {
                    final CicResponseBody body = response.body();

                    final BufferedSource source = body.source();
                    // get boundary
                    final String contentType = response.header("Content-Type");
                    // A malformed Content-Type makes ContentType throw a ParseException, which is
                    // a MessagingException and is caught below.
                    final ContentType parsedCT = new ContentType(contentType);
                    final String boundary = parsedCT.getParameter("boundary");
                    // Each chunk ends at a message's final delimiter, e.g. boundary "abc" gives
                    // "--abc--\r\n".
                    final ByteString endOfBoundary = ByteString.encodeUtf8("--" + boundary + "--\r\n");

                    // Keep processing chunks until reading or parsing one fails.
                    boolean canRead = true;
                    // The exception that ends the loop, such as an EOF when the stream closes, is
                    // swallowed rather than passed to the emitter.
                    while (canRead) {
                        try {
                            processBodyData(emitter, source, endOfBoundary, contentType, pelveniaRequest);
                        } catch (Exception e) {
                            final String message = "processBodyData endOfBoundary=" + endOfBoundary;
                            canRead = false;
                        }
                    }
                    body.close();

                } catch (MessagingException e) {
                    emitter.tryOnError(e);
                } finally {
                    // Runs on success and on failure alike, so even a normal end of stream
                    // finishes the observable with an error rather than completion.
                    response.close();
                    emitter.tryOnError(new Exception("Retry downchannel connection"));
                }
            }
        });
    }

    @NonNull
    private Observable<Integer> fetchDirectiveObservableInternal(@NonNull final PelveniaRequest pelveniaRequest,
                                                                 @NonNull final CicCall call) {
        // Nothing is enqueued until subscription, and anything thrown by enqueueDirectiveCall is
        // turned into onError by create.
        return Observable.create(emitter -> {
            enqueueDirectiveCall(pelveniaRequest, call, emitter);
        });
    }

    private Observable<Integer> createDirectiveObservable(@NonNull final PelveniaRequest pelveniaRequest,
                                                          @NonNull final CicCall call) throws Exception {
        return fetchDirectiveObservableInternal(pelveniaRequest, call);
    }

    @NonNull
    public Observable<Integer> fetchDirectiveObservable(@NonNull final PelveniaRequest pelveniaRequest) {
        // The helper receives the request built below plus a factory that builds the directive
        // observable from the CicCall it supplies.
        return CicNetworkClientRxUtil.getAutoCloseCicCallObservable(
                pelveniaRequest,
                cicNetworkClient,
                getDownchannelDirectiveRequest(),
                download -> createDirectiveObservable(pelveniaRequest, download)
        );
    }

    /**
     * The path segments "v1" and "directives" are appended to cicHostUrl, and the request is
     * tagged with the simple class name "DownchannelDirectiveTask".
     */
    @VisibleForTesting
    CicRequest getDownchannelDirectiveRequest() {
        //@formatter:off
        final CicRequest cicRequest = new CicRequest.Builder()
                .url(Uri.parse(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl))
                        .buildUpon()
                        .appendPath("v1")
                        .appendPath("directives")
                        .toString())
                .get()
                .tag(DownchannelDirectiveTask.class.getSimpleName())
                .build();
        return cicRequest;
        //@formatter:on
    }

    /**
     * Set pelveniaServicePluginManager to handle DownChannel Directive.
     *
     * @param pelveniaServicePluginManager
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPelveniaServicePluginManager(@NonNull final PelveniaServicePluginManager pelveniaServicePluginManager) {
        // processBodyData dereferences this field for every part, so it must be set before the
        // first directive response is parsed.
        this.pelveniaServicePluginManager = pelveniaServicePluginManager;
    }
}
