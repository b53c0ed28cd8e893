/*
 * Streams microphone audio to the server as a music-recognition event and reports progress on an
 * event bus. getRequestObservable chains three steps: it posts a start event and emits 0, then
 * builds a multipart body of JSON metadata plus an audio part, then hands that body to the event
 * protocol client for posting. The audio part is AudioCaptureRequestBody, whose writeTo starts the
 * capture and loops over record calls, so recording begins only when something writes the body
 * out. The capture, event bus and environment are shared by the outer class and the inner body,
 * and a PelveniaAudioRecordingDisposable passed per request decides when the capture loop stops.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.EventDataModel;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.data.models.RequestBodyDataModel;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.audio.PelveniaAudioRecordingDisposable;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;
import ai.pelvenia.cic.clientlib.internal.network.http.CicMediaType;
import ai.pelvenia.cic.clientlib.internal.network.http.CicMultipartBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;

import android.os.OperationCanceledException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import okio.BufferedSink;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicRecognizeSenderTask {

    private static final String TAG = "Pelvenia.core.recognize." + MusicRecognizeSenderTask.class.getSimpleName();

    /**
     * Header key, matched case-insensitively in getVariableAudioBufferSize, whose value sets the
     * audio chunk size in bytes.
     */
    private static final String MULTIPART_VARIABLE_CHUNK = "chunk";

    @NonNull private final PelveniaEventProtocolClient pelveniaEventProtocolClient;
    @NonNull private final PelveniaAudioCapture pelveniaAudioCapture;
    @NonNull private final EventBus eventBus;
    @NonNull private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull private final PelveniaEventContextProvider pelveniaEventContextProvider;

    public MusicRecognizeSenderTask(
            @NonNull EventBus eventBus,
            @NonNull PelveniaAudioCapture pelveniaAudioCapture,
            @NonNull PelveniaEventProtocolClient pelveniaEventProtocolClient,
            @NonNull PelveniaEnvironment pelveniaEnvironment,
            @NonNull PelveniaEventContextProvider pelveniaEventContextProvider) {
        this.eventBus = eventBus;
        this.pelveniaAudioCapture = pelveniaAudioCapture;
        this.pelveniaEventProtocolClient = pelveniaEventProtocolClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaEventContextProvider = pelveniaEventContextProvider;
    }

    /**
     * Forwards to getRequestBodyObservable so it can serve as the flatMap step after the start
     * step; the value emitted by that step is passed in as result.
     */
    private ObservableSource<CicRequestBody> getBodyObservableWithBufferSize(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, Integer variableBufferSize, Integer result) throws Exception {
        return getRequestBodyObservable(pelveniaRequest, pelveniaAudioRecordingDisposable, variableBufferSize);
    }

    /**
     * Posts the body under the event name built as namespace value, a dot, then the request name,
     * with the caller's headers passed through.
     */
    private ObservableSource<PelveniaData> postRecognizeEvent(PelveniaRequest pelveniaRequest, Map<String, String> eventHeaders, CicRequestBody requestBodyObservable) throws Exception {
        return pelveniaEventProtocolClient.getPostEventObservable(
                pelveniaRequest,
                eventHeaders,
                requestBodyObservable,
                pelveniaRequest.getPelveniaNamespace().getValue() + "." + pelveniaRequest.getName()
        );
    }

    private static void noOp() throws Exception {}

    /**
     * Posted inside an error event when capture ends because the disposable reports it was
     * interrupted with posterior events; it extends InterruptedIOException.
     */
    public static class PelveniaAudioRecordInterruptedWithPosteriorEventsException extends InterruptedIOException {
        public PelveniaAudioRecordInterruptedWithPosteriorEventsException(@NonNull String message) {
            super(message);
        }
    }

    /**
     * Request body whose content is produced live from the audio capture while it is written,
     * rather than held in memory.
     */
    private class AudioCaptureRequestBody extends CicRequestBody {

        private final Integer variableAudioBufferSize;
        @NonNull private final PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable;

        // 값이 Null이어도 된다.
        AudioCaptureRequestBody(@Nullable Integer variableAudioBufferSize,
                                @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable) {
            this.pelveniaAudioRecordingDisposable = pelveniaAudioRecordingDisposable;
            this.variableAudioBufferSize = variableAudioBufferSize;
        }

        /**
         * Stops the shared capture; any failure is swallowed so cleanup and the later event posts
         * still run.
         */
        private void finishRecording() {
            try {
                pelveniaAudioCapture.finishRecording();
            } catch (Exception e) {
                // ignored
            }
        }

        /**
         * Cleanup for a failed capture: flushes whatever was written (ignoring flush errors),
         * marks the disposable finished, stops the capture, then posts an error event carrying the
         * dialog request id.
         */
        private void handleError(@NonNull String dialogRequestId, @NonNull Exception e, @NonNull BufferedSink sink) {
            try {
                sink.flush();
            } catch (Exception e2) {
                // ignored
            }
            pelveniaAudioRecordingDisposable.finish();
            finishRecording();
            eventBus.post(new MusicRecognizeEvent.MusicRecognizeErrorEvent(dialogRequestId, e));
        }

        @Override
        public CicMediaType contentType() {
            // Result is the binary MIME type, plus a ";" and the chunk parameter when a chunk size
            // was given; with no size the binary type alone is used.
            StringBuffer contentTypeBuf = new StringBuffer();

            // Content-Type을 조합
            contentTypeBuf.append(MultipartContentType.Binary.getMimeType());

            // variableAudioBufferSize 값이 있으면 "chunk"를 넣는다.
            if (this.variableAudioBufferSize != null) {
                contentTypeBuf.append(";");
                contentTypeBuf.append(MultipartContentType.Chunk.getMimeTypeWithChunkPararmeter(this.variableAudioBufferSize));
            }

            return CicMediaType.parse(contentTypeBuf.toString());
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            int bufferSize;
            if (this.variableAudioBufferSize != null) {
                // The byte size is halved into a count of 16-bit samples, so only even sizes are
                // accepted here; an odd value throws.
                if ((this.variableAudioBufferSize % 2) != 0) {
                    throw new IllegalArgumentException("variableAudioBufferSize must be odd number!");
                }
                // variableBufferSize가 있는 경우 해당 값을 사용하고,
                // (Variable Buffer Size(byte) / 2 = short 개수)
                bufferSize = this.variableAudioBufferSize / 2;
            }else {
                // variableBufferSize가 없는 경우 기본적인 버퍼 사이즈를 쓴다.
                bufferSize = pelveniaAudioCapture.getAudioBufferSize();
            }

            short[] buffer = new short[bufferSize];

            try {
                // Clearing before starting keeps stale samples from an earlier session out of this
                // upload; if either call fails the error is reported and the body ends with
                // nothing written.
                pelveniaAudioCapture.clearAudioBuffer();
                pelveniaAudioCapture.startRecording();
            } catch (Exception e) {
                handleError(pelveniaAudioRecordingDisposable.getDialogRequestId(), e, sink);
                return;
            }

            try {
                // Loops until the disposable is finished; a record result of -1 ends the loop
                // early, 0 reads are skipped, and any other result sends the buffer.
                while (!pelveniaAudioRecordingDisposable.isFinished()) {
                    int numBytes = pelveniaAudioCapture.record(buffer, bufferSize);
                    if (numBytes == -1) {
                        // when stop
                        break;
                    } else if (numBytes == 0) {
                        // do nothing
                    } else {
                        sendAudioData(sink, buffer);
                    }
                }
                // Reached only on normal loop exit; the error paths stop the capture through
                // handleError instead.
                finishRecording();
            } catch (AudioCaptureException e) {
                handleError(pelveniaAudioRecordingDisposable.getDialogRequestId(), e, sink);
                // Capture failures are wrapped so writeTo's IOException contract carries them to
                // the network layer.
                throw new IOException(e);
            } catch (IOException e) {
                handleError(pelveniaAudioRecordingDisposable.getDialogRequestId(), e, sink);
                // stream reset 으로 인한 IOException 은 exception 으로 전파하지 않는다.
                if (!CicNetworkClient.isCancelStreamResetException(e)) {
                    throw e;
                }
                return;
            }

            // Only a loop that ended without an exception reaches here; the disposable's
            // interruption flag chooses between an error event and a record-completed event.
            if (pelveniaAudioRecordingDisposable.isInterruptedWithPosteriorEvents()) {
                eventBus.post(new MusicRecognizeEvent.MusicRecognizeErrorEvent(
                        pelveniaAudioRecordingDisposable.getDialogRequestId(),
                        new PelveniaAudioRecordInterruptedWithPosteriorEventsException(
                                "Audio recording was interrupted! Posterior events/callbacks are expected."
                        )
                ));
            } else {
                eventBus.post(new MusicRecognizeEvent.MusicRecognizeMicrophoneRecordCompletedEvent());
            }
        }
    }

    /**
     * If the subscriber has already disposed, a cancellation error is signalled and no start event
     * is posted; otherwise the start event is posted and a single 0 is emitted.
     */
    private void emitRecognizeStart(PelveniaRequest pelveniaRequest, ObservableEmitter emitter) throws Exception {
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("This job was already cancelled"));
            return;
        }

        eventBus.post(new MusicRecognizeEvent.MusicRecognizeStartEvent(pelveniaRequest));
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void emitMultipartBody(Integer variableAudioBufferSize, PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, PelveniaRequest pelveniaRequest, ObservableEmitter emitter) throws Exception {
        if (emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException("This job was already cancelled"));
            return;
        }

        // Built before the metadata; no audio is captured until the multipart body is written.
        CicRequestBody audioCaptureRequestBody = new AudioCaptureRequestBody(variableAudioBufferSize, pelveniaAudioRecordingDisposable);

        // The JSON and URI adapters plus the Kotlin reflection factory are registered on a fresh
        // Moshi for each call.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new PelveniaJsonElementAdapter());
        builder.add(new PelveniaUriAdapter());
        builder.add(new KotlinJsonAdapterFactory());
        Moshi moshi = builder.build();

        List<ContextDataModel> contextDataModels = pelveniaEventContextProvider.getContextDataModels();
        List<PelveniaJsonElement> contexts = new ArrayList<>();
        for (ContextDataModel context : contextDataModels) {
            // Each context's adapter is requested for its class parameterized by its payload's
            // runtime class, so the payload is serialized with its actual type; each result is
            // wrapped as a PelveniaJsonElement.
            JsonAdapter<ContextDataModel> adapter = moshi.adapter(Types.newParameterizedType(context.getClass(), new Type[]{context.getPayload().getClass()}));
            contexts.add(new PelveniaJsonElement(adapter.toJson(context)));
        }

        // request to json str
        RequestBodyDataModel msg = getRequestBodyDataModel(pelveniaRequest, contexts);
        // Same parameterization for the event, using the runtime class of its payload.
        JsonAdapter<RequestBodyDataModel> adapter = moshi.adapter(Types.newParameterizedType(msg.getClass(), new Type[]{msg.getEventDataModel().getPayload().getClass()}));
        String json = adapter.toJson(msg);

        // Form multipart: a "metadata" part holding the JSON, then an "attachment" part named
        // audio.pcm streaming the capture body.
        emitter.onNext(new CicMultipartBody.Builder()
                .setType(CicMultipartBody.FORM)
                .addFormDataPart("metadata", json)
                .addFormDataPart("attachment", "audio.pcm", audioCaptureRequestBody)
                .build());
        emitter.onComplete();
    }

    @NonNull
    private RequestBodyDataModel getRequestBodyDataModel(@NonNull PelveniaRequest pelveniaRequest,
        @NonNull List<PelveniaJsonElement> contexts) {
        pelveniaEnvironment.getValue(PelveniaEnvironment.Key.defaultSpeakLanguage);
        String dialogRequestId = pelveniaRequest.getDialogRequestId();
        String messageId = pelveniaRequest.getMessageId();

        // Wraps the contexts and one event whose header has the MusicRecognizer namespace, the
        // name Recognize and the request's message and dialog request ids; the payload names the
        // audio format as 16-bit linear at 16000 Hz, one channel.
        return new RequestBodyDataModel<>(contexts, new EventDataModel<>(
                        new HeaderDataModel(PelveniaNamespace.MusicRecognizer, "Recognize", messageId, dialogRequestId),
                        new MusicRecognizer.RecognizeDataModel("AUDIO_L16_RATE_16000_CHANNELS_1")
                )
        );
    }

    private void sendAudioData(@NonNull BufferedSink sink, @NonNull short[] buffer) throws IOException {
        // Each buffer is converted, reported as an energy value, written and flushed at once so
        // audio reaches the server while recording continues.
        ByteBuffer byteBuffer = getByteBuffer(buffer);

        sendRecognizeEnergyValueCallback(buffer);
        sink.write(byteBuffer.array());
        sink.flush();

        // 설정된 경우 녹음 버퍼를 이벤트로 전달
        try {
            // Raw samples are posted only when the environment value parses as "true"
            // (case-insensitive; a null value gives false); failures here are swallowed so they
            // never interrupt the upload.
            if (Boolean.parseBoolean(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.recognizedBufferReceived))) {
                eventBus.post(new MusicRecognizeEvent.MusicRecognizeBufferReceivedEvent(buffer));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Energy is the mean absolute sample value using integer division; an empty buffer posts the
     * sum, which is 0.
     */
    private void sendRecognizeEnergyValueCallback(short[] buffer) {
        int valueSum = 0;
        for (int i = 0; i < buffer.length; i++) {
            valueSum += Math.abs(buffer[i]);
        }

        int energyValue;
        if (buffer.length != 0) {
            // Example: samples {100, -300} give a sum of 400 and an energy of 400 / 2 = 200.
            energyValue = valueSum / buffer.length;
        } else {
            energyValue = valueSum;
        }
        eventBus.post(new MusicRecognizeEvent.MusicRecognizeEnergyValueEvent(energyValue));
    }

    @NonNull
    private ByteBuffer getByteBuffer(@NonNull short[] buffer) {
        // Two bytes per sample, written little-endian: a sample of 0x0102 becomes bytes 0x02 then
        // 0x01.
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.length * 2);
        // For Little Endian formats, the low byte is at a lower address. For Big Endian, the
        // high byte is at the lower address
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        for (short i : buffer) {
            byteBuffer.putShort(i);
        }
        return byteBuffer;
    }

    @Nullable
    private Integer getVariableAudioBufferSize(@NonNull Map<String, String> eventHeaders) {
        // The first key equal to "chunk" ignoring case wins; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException, and no such key gives null, meaning the
        // capture's default buffer size.
        for (Map.Entry<String, String> entry: eventHeaders.entrySet()) {
            if (MULTIPART_VARIABLE_CHUNK.equalsIgnoreCase(entry.getKey())) {
                return Integer.valueOf(entry.getValue());
            }
        }

        return null;
    }

    @VisibleForTesting
    Observable<Integer> getPrepareRequestObservable(@NonNull PelveniaRequest pelveniaRequest) {
        return Observable.create(
                emitter -> emitRecognizeStart(pelveniaRequest, emitter)
        );
    }

    @VisibleForTesting
    Observable<CicRequestBody> getRequestBodyObservable(@NonNull PelveniaRequest pelveniaRequest,
                                                        @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, @Nullable Integer variableAudioBufferSize) {
        return Observable.create(
                emitter -> emitMultipartBody(variableAudioBufferSize, pelveniaAudioRecordingDisposable, pelveniaRequest, emitter)
        );
    }

    /**
     * The chunk size is read from the headers once, before subscription, and shared by the body
     * step; the same headers are then sent with the post.
     */
    public Observable<PelveniaData> getRequestObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull Map<String, String> eventHeaders, @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable) {

        // eventHeaders에 지정된 Chunk 값 가져오기
        Integer variableAudioBufferSize = getVariableAudioBufferSize(eventHeaders);

        return getPrepareRequestObservable(pelveniaRequest)
                .flatMap(result -> getBodyObservableWithBufferSize(pelveniaRequest, pelveniaAudioRecordingDisposable, variableAudioBufferSize, result))
                .flatMap(requestBodyObservable -> postRecognizeEvent(pelveniaRequest, eventHeaders, requestBodyObservable))
                .doFinally(() -> noOp());
    }

}
