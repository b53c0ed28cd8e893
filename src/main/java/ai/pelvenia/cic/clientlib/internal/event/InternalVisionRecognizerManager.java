/*
 * Sends an image to the VisionRecognizer Recognize event as a multipart request. The request has a
 * JSON metadata part, built from the provider's contexts and the request header, plus the image
 * bytes. requestVisionRecognize interrupts any expected request and reuses the ids of expectData
 * when present. It then runs a chain of a prepare gate, body building and posting on the io
 * scheduler, with results logged on the main thread.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.EventDataModel;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.RequestBodyDataModel;
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;
import ai.pelvenia.cic.clientlib.internal.network.http.CicMultipartBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;

import android.os.OperationCanceledException;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.FileUtils;

/**
 * Sends VisionRecognizer.Recognize requests with an image. expectData holds the PelveniaData given to
 * expectRecognize. It is cleared on completion, error or interrupt, and its presence alone decides
 * whether interruptVisionRecognize cancels.
 */
public class InternalVisionRecognizerManager {
    private static final String TAG = "Pelvenia.core.recognize." + InternalVisionRecognizerManager.class.getSimpleName();

    @NonNull
    private final PelveniaEventProtocolClient pelveniaEventProtocolClient;

    @NonNull
    private final PelveniaEventContextProvider pelveniaEventContextProvider;

    @NonNull
    private final CicNetworkClient cicNetworkClient;

    @NonNull
    private final AtomicReference<PelveniaData> expectData = new AtomicReference<>(null);

    public InternalVisionRecognizerManager(
            @NonNull PelveniaEventProtocolClient pelveniaEventProtocolClient,
            @NonNull PelveniaEventContextProvider pelveniaEventContextProvider,
            @NonNull CicNetworkClient cicNetworkClient) {
        this.pelveniaEventProtocolClient = pelveniaEventProtocolClient;
        this.pelveniaEventContextProvider = pelveniaEventContextProvider;
        this.cicNetworkClient = cicNetworkClient;
    }

    /**
     * Deferred: emitPrepare runs at subscription time, on the scheduler chosen by subscribeOn.
     */
    private Observable<Integer> getPrepareRequestObservable() {
        return Observable.create(InternalVisionRecognizerManager::emitPrepare);
    }

    /**
     * Each stage starts only after the previous one emits: the gate's 0 triggers body building,
     * and the single built body triggers the post, whose PelveniaData items flow out of the chain.
     */
    private Observable<PelveniaData> getRequestObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull Map<String, String> parameters, @NonNull String fileName, @NonNull byte[] bytes) {
        String message = "PelveniaRequest=" + pelveniaRequest;

        return getPrepareRequestObservable()
                .flatMap(dummy -> createRequestBodyObservable(pelveniaRequest, fileName, bytes, dummy))
                .flatMap(cicRequestBody -> createPostObservable(pelveniaRequest, parameters, cicRequestBody))
                .doFinally(InternalVisionRecognizerManager::onDoFinally);
    }

    private ObservableSource<CicRequestBody> createRequestBodyObservable(PelveniaRequest pelveniaRequest, String fileName, byte[] bytes, Integer dummy) throws Exception {
        return getRequestBodyObservable(pelveniaRequest, fileName, bytes);
    }

    /**
     * The event name handed to the protocol client is the namespace value and the request name
     * joined by a dot.
     */
    private ObservableSource<PelveniaData> createPostObservable(PelveniaRequest pelveniaRequest, Map<String, String> parameters, CicRequestBody cicRequestBody) throws Exception {
        return pelveniaEventProtocolClient.getPostEventObservable(
                pelveniaRequest, parameters, cicRequestBody, pelveniaRequest.getPelveniaNamespace().getValue() + "." + pelveniaRequest.getName());
    }

    private static void onDoFinally() throws Exception {
    }

    private static void logData(PelveniaData pelveniaData) throws Exception {
        String message = "requestVisionRecognize onNext"
                + " dialogRequestId=" + pelveniaData.getHeaderData().getDialogRequestId()
                + " Directive: " + pelveniaData.getHeaderData().getNamespace() + "." + pelveniaData.getHeaderData().getName();
    }

    /**
     * Clears expectData only when it still holds data for the failed request, using compareAndSet,
     * so an expectRecognize made meanwhile for another dialog survives. Example: if the expected
     * id is X and the failed request's id is Y, X stays in place.
     */
    private void onRecognizeError(PelveniaRequest pelveniaRequest, Throwable throwable) throws Exception {
        String message = "requestVisionRecognize onError dialogRequestId=" + pelveniaRequest.getDialogRequestId();
        PelveniaData current = expectData.get();
        if (current != null && Objects.equals(current.getHeaderData().getDialogRequestId(), pelveniaRequest.getDialogRequestId())) {
            expectData.compareAndSet(current, null);
        }
    }

    /**
     * Unlike the error path, completion clears expectData whatever it holds.
     */
    private void onRecognizeComplete(PelveniaRequest pelveniaRequest) throws Exception {
        String message = "requestVisionRecognize onComplete dialogRequestId=" + pelveniaRequest.getDialogRequestId();
        expectData.set(null);
    }

    /**
     * A disposed emitter gets an OperationCanceledException instead of a value, so no body is
     * built for a cancelled job.
     */
    private static void emitPrepare(ObservableEmitter<Integer> emitter) throws Exception {
        String message = "onPreExecute isDispose=" + emitter.isDisposed();
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("This job was already cancelled"));
            return;
        }

        emitter.onNext(0);
        emitter.onComplete();
    }

    private static void logSubscribe(PelveniaRequest pelveniaRequest, Disposable disposable) throws Exception {
        String message = "doOnSubscribe dialogRequestId=" + pelveniaRequest.getDialogRequestId();
    }

    private static void logDispose(PelveniaRequest pelveniaRequest) throws Exception {
        String message = "doOnDispose dialogRequestId=" + pelveniaRequest.getDialogRequestId();
    }

    /**
     * Body building is deferred to subscription, so it runs on the io scheduler with the rest of
     * the chain.
     */
    private Observable<CicRequestBody> getRequestBodyObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull String fileName, @NonNull byte[] bytes) {
        return Observable.create(emitter -> emitMultipartBody(pelveniaRequest, fileName, bytes, emitter));
    }

    /**
     * HeaderDataModel takes messageId before dialogRequestId. The payload always declares
     * image/jpeg and carries the caller's fileName.
     */
    @NonNull
    private RequestBodyDataModel getRequestBodyDataModel(@NonNull PelveniaRequest pelveniaRequest, @NonNull List<PelveniaJsonElement> contexts, @NonNull String fileName) {
        String dialogRequestId = pelveniaRequest.getDialogRequestId();
        String messageId = pelveniaRequest.getMessageId();
        return new RequestBodyDataModel<>(contexts, new EventDataModel<>(
                new HeaderDataModel(
                        PelveniaNamespace.VisionRecognizer,
                        "Recognize",
                        messageId,
                        dialogRequestId),
                new VisionRecognizer.RecognizeDataModel("image/jpeg", fileName)));
    }

    /**
     * A new Moshi is built for every request, with the Pelvenia adapters and Kotlin reflection
     * support.
     */
    private void emitMultipartBody(PelveniaRequest pelveniaRequest, @NonNull String fileName, @NonNull byte[] bytes, ObservableEmitter<CicRequestBody> emitter) throws Exception {
        final Moshi moshi;

        // This is the same cancellation check as emitPrepare, applied to this stage's own emitter.
        if(emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("This job was already cancelled"));
            return;
        }

        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new PelveniaJsonElementAdapter());
        builder.add(new PelveniaUriAdapter());
        builder.add(new KotlinJsonAdapterFactory());
        moshi = builder.build();

        // Each context model is serialized with an adapter for its runtime class, parameterized by
        // its payload's runtime class, so the generic payload is written with its actual type. An
        // empty list gives no contexts.
        List<ContextDataModel> context = pelveniaEventContextProvider.getContextDataModels();

        List<PelveniaJsonElement> contexts = new ArrayList<>();
        for (ContextDataModel model : context) {
            Type delegateType = Types.newParameterizedType(model.getClass(), new Type[]{model.getPayload().getClass()});
            JsonAdapter adapter = moshi.adapter(delegateType);
            String payloadString = adapter.toJson(model);
            contexts.add(new PelveniaJsonElement(payloadString));
        }

        RequestBodyDataModel requestBodyDataModel = getRequestBodyDataModel(pelveniaRequest, contexts, fileName);

        // The whole body is serialized the same way, keyed on the event payload's runtime class.
        Type delegateType = Types.newParameterizedType(requestBodyDataModel.getClass(), new Type[] { requestBodyDataModel.getEventDataModel().getPayload().getClass() });
        JsonAdapter adapter = moshi.adapter(delegateType);
        String string = adapter.toJson(requestBodyDataModel);
        String jsonMessage = "toJson=" + string;
        String sizeMessage = bytes.length + " size upload.";

        // The form has two parts: metadata holds the JSON, and image holds the bytes as binary
        // under the file name image.jpg. The caller's fileName appears only inside the metadata.
        final CicRequestBody multipartBody = new CicMultipartBody.Builder()
                .setType(CicMultipartBody.FORM)
                .addFormDataPart("metadata", string)
                .addFormDataPart("image", "image.jpg",
                        CicRequestBody.create(bytes, MultipartContentType.Binary.getMimeType()))
                .build();

        emitter.onNext(multipartBody);
        emitter.onComplete();
    }

    /**
     * Stores the data whose ids the next requestVisionRecognize reuses; a later call replaces it.
     */
    public void expectRecognize(@NonNull PelveniaData pelveniaData) {
        expectData.set(pelveniaData);
    }

    /**
     * Returns true and cancels the network call registered under the recognize event name only
     * when data is expected. The decision rests on expectData alone, not on whether a request is
     * in flight.
     */
    @AnyThread
    public boolean interruptVisionRecognize() {
        boolean doInterrupt = expectData.get() != null;
        if (doInterrupt) {
            cicNetworkClient.cancelHttpCall(VisionRecognizer.NameSpace + ".Recognize");
            expectData.set(null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the whole file into memory. A missing path or a directory sends nothing, and any
     * exception while reading is caught, so nothing is sent or thrown.
     */
    @AnyThread
    public void requestVisionRecognize(@NonNull String fileName, @NonNull String filepath) {
        try {
            File file = new File(filepath);
            byte[] bytes = (!file.isDirectory() && file.exists()) ? FileUtils.readFileToByteArray(file) : null;
            if (bytes != null) {
                requestVisionRecognize(fileName, bytes);
            } else {
                String message = filepath + " can't be read. Invalid path.";
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * expectData is read before interruptVisionRecognize because that call clears it; the saved
     * data supplies the ids of the new request.
     */
    @AnyThread
    public void requestVisionRecognize(@NonNull String fileName, @NonNull byte[] bytes) {
        PelveniaData expected = expectData.get();
        interruptVisionRecognize();
        // With no expected data, the dialogRequestId is null and a fresh messageId is made;
        // otherwise both come from the expected header.
        String dialogRequestId = expected == null ? null : expected.getHeaderData().getDialogRequestId();
        String messageId = expected == null ? PelveniaEventProtocolClient.makeUuid() : expected.getHeaderData().getMessageId();
        PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaNamespace.VisionRecognizer, "Recognize", dialogRequestId, messageId);

        // Vision requests are sent with no parameters.
        Observable<PelveniaData> observable = getRequestObservable(pelveniaRequest, Collections.emptyMap(), fileName, bytes);

        // Building and sending run on the io scheduler. Results are only
        // logged on the main thread; nothing is returned.
        final ConnectableObservable<PelveniaData> connectableObservable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .publish();

        connectableObservable
                .doOnSubscribe(disposable -> logSubscribe(pelveniaRequest, disposable))
                .doOnDispose(() -> logDispose(pelveniaRequest))
                .subscribe(
                        (pelveniaData) -> logData(pelveniaData),
                        (throwable) -> onRecognizeError(pelveniaRequest, throwable),
                        () -> onRecognizeComplete(pelveniaRequest)
                );

        // connect starts the chain; its Disposable is not kept by this class.
        connectableObservable.connect();
    }

    /**
     * Interrupts as interruptVisionRecognize does and discards whether anything was cancelled.
     */
    public void stopRecognize() {
        interruptVisionRecognize();
    }
}
