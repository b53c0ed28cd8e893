/*
 * Streams microphone audio to the server as a speech recognition event, sending JSON metadata and
 * raw PCM samples in one multipart request. getRequestObservable chains three stages: a start step
 * that posts a start event, a step that builds the multipart body, and a post through the event
 * protocol client. The audio part is written lazily by AudioCaptureRequestBody: recording begins
 * only when the HTTP layer writes the body, prefetched voice samples go first, then live samples
 * are read until the recording disposable reports it is finished. Energy levels, buffers,
 * completion and errors are reported through the shared EventBus, and some failures also surface
 * as stream errors.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.EventDataModel;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.RequestBodyDataModel;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.audio.PelveniaAudioRecordingDisposable;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SpeechRecognizeSenderTask {

    private static final String TAG = "Pelvenia.core.recognize." + SpeechRecognizeSenderTask.class.getSimpleName();

    /**
     * Key looked up case-insensitively in the request variables; its value is the chunk size in
     * bytes for each audio write.
     */
    private static final String MULTIPART_VARIABLE_CHUNK = "chunk";

    /**
     * Shared capture device: it supplies the default buffer size, is cleared and started by the
     * body writer, and is stopped on both a normal end and an error.
     */
    @NonNull
    private final PelveniaAudioCapture pelveniaAudioCapture;
    @NonNull
    private final PelveniaEventProtocolClient pelveniaEventProtocolClient;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final PelveniaEventContextProvider pelveniaEventContextProvider;
    @NonNull
    private final EventBus eventBus;

    public SpeechRecognizeSenderTask(@NonNull EventBus eventBus, @NonNull PelveniaAudioCapture pelveniaAudioCapture, @NonNull PelveniaEventProtocolClient pelveniaEventProtocolClient, @NonNull PelveniaEnvironment pelveniaEnvironment, @NonNull PelveniaEventContextProvider pelveniaEventContextProvider) {
        this.eventBus = eventBus;
        this.pelveniaAudioCapture = pelveniaAudioCapture;
        this.pelveniaEventProtocolClient = pelveniaEventProtocolClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaEventContextProvider = pelveniaEventContextProvider;
    }

    private static void onFinally() throws Exception {
    }

    /**
     * The event name is the namespace value, a dot and the request name, e.g. a request named
     * Recognize in a namespace whose value is SpeechRecognizer gives "SpeechRecognizer.Recognize".
     */
    private ObservableSource<PelveniaData> postRecognizeEvent(PelveniaRequest pelveniaRequest, Map requestVariables, CicRequestBody multipartBody) throws Exception {
        return pelveniaEventProtocolClient.getPostEventObservable(pelveniaRequest, requestVariables, multipartBody, pelveniaRequest.getPelveniaNamespace().getValue() + "." + pelveniaRequest.getName());
    }

    /**
     * Delegates to getRequestBodyObservable, so the body is only built after the start step has
     * emitted its item.
     */
    private ObservableSource<CicRequestBody> startRecognizeRequest(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, Integer variableAudioBufferSize, String speechId, Boolean explicit, SpeechRecognizer.Initiator initiator, Integer fetchParamsProcessStatus) throws Exception {
        return getRequestBodyObservable(pelveniaRequest, pelveniaAudioRecordingDisposable, recognizingAudioData, variableAudioBufferSize, speechId, explicit, initiator);
    }

    /**
     * JSON 직렬화에 사용될 RequestBodyDataModel을 반환합니다.
     *
     * @param pelveniaRequest         PelveniaRequest
     * @param customContexts       Context
     * @param speechId             SpeechId
     * @param explicit             explicit 여부
     * @param recognizeRequestedBy Initiator
     * @return JSON 직렬화에 사용될 RequestBodyDataModel
     */
    @NonNull
    private RequestBodyDataModel getRequestBodyDataModel(@NonNull PelveniaRequest pelveniaRequest
            , @NonNull List<PelveniaJsonElement> customContexts
            , @Nullable String speechId
            , @Nullable Boolean explicit
            , @Nullable SpeechRecognizer.Initiator recognizeRequestedBy
    ) {
        // Read from the environment on every call, so a changed defaultSpeakLanguage applies to
        // the next request.
        String language = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.defaultSpeakLanguage);
        String dialogRequestId = pelveniaRequest.getDialogRequestId();
        String messageId = pelveniaRequest.getMessageId();
        // Fixed format label placed in the payload; nothing from the capture device is consulted
        // to choose it.
        String audioFormat = "AUDIO_L16_RATE_16000_CHANNELS_1";

        // Only the exact name RecognizeOnly selects the reduced payload, which leaves out
        // speechId, explicit and the initiator; any other name, including null, gets a header
        // named Recognize and the full payload.
        if ("RecognizeOnly".equals(pelveniaRequest.getName())) {
            return new RequestBodyDataModel(
                    customContexts
                    , new EventDataModel(new HeaderDataModel(PelveniaNamespace.SpeechRecognizer, "RecognizeOnly", messageId, dialogRequestId)
                    , new SpeechRecognizer.RecognizeOnlyDataModel(
                    audioFormat
                    , language
                    , "CLOSE_TALK"
            ))
            );
        } else {
            return new RequestBodyDataModel(
                    customContexts
                    , new EventDataModel(new HeaderDataModel(PelveniaNamespace.SpeechRecognizer, "Recognize", messageId, dialogRequestId)
                    , new SpeechRecognizer.RecognizeDataModel(
                    audioFormat
                    , language
                    , "CLOSE_TALK"
                    , speechId
                    , explicit
                    , recognizeRequestedBy
            ))
            );
        }
    }

    private void prepareRecognize(PelveniaRequest pelveniaRequest, ObservableEmitter e) throws Exception {
        // Checking disposal first keeps a cancelled subscription from announcing a start; the
        // emitted 0 only serves as the single item that triggers the next flatMap stage.
        if (!e.isDisposed()) {
            this.eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeStartEvent(pelveniaRequest));
            e.onNext(0);
            e.onComplete();
        } else {
            e.onError(new OperationCanceledException("This job was already cancelled"));
        }
    }

    private void emitMultipartBody(SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, Integer variableAudioBufferSize, PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, PelveniaRequest pelveniaRequest, String speechId, Boolean explicit, SpeechRecognizer.Initiator initiator, ObservableEmitter e) throws Exception {
        if (!e.isDisposed()) {
            // The body is only constructed here; no audio is captured until the HTTP layer calls
            // its writeTo.
            AudioCaptureRequestBody audioCaptureRequestBody = new AudioCaptureRequestBody(recognizingAudioData, variableAudioBufferSize, pelveniaAudioRecordingDisposable);
            // A new Moshi is built for each request with the PelveniaJsonElement and URI adapters
            // plus Kotlin reflection support for the data classes.
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(new PelveniaJsonElementAdapter());
            builder.add(new PelveniaUriAdapter());
            builder.add(new KotlinJsonAdapterFactory());
            Moshi moshi = builder.build();

            // Each context model is serialized with a parameterized type made of its own class and
            // its payload's class, so the generic payload field gets a concrete adapter, and each
            // JSON string is wrapped in a PelveniaJsonElement before going into the request body.
            List<ContextDataModel> contextDataModels = pelveniaEventContextProvider.getContextDataModels();
            List<PelveniaJsonElement> customContexts = new ArrayList<PelveniaJsonElement>();
            for (ContextDataModel contextDataModel : contextDataModels) {
                JsonAdapter<Object> typeAdapter = moshi.adapter(Types.newParameterizedType(contextDataModel.getClass(), contextDataModel.getPayload().getClass()));
                customContexts.add(new PelveniaJsonElement(typeAdapter.toJson(contextDataModel)));
            }
            RequestBodyDataModel requestBodyDataModel = getRequestBodyDataModel(pelveniaRequest, customContexts, speechId, explicit, initiator);

            // Same parameterized-type approach for the whole body, using the event payload's
            // runtime class as the type argument.
            JsonAdapter<Object> typeAdapter = moshi.adapter(Types.newParameterizedType(requestBodyDataModel.getClass(), requestBodyDataModel.getEventDataModel().getPayload().getClass()));
            String toJson = typeAdapter.toJson(requestBodyDataModel);

            // Form with two parts: the metadata JSON text, and an attachment named audio.pcm whose
            // bytes come from the streaming capture body.
            CicRequestBody multipartBody = new CicMultipartBody.Builder()
                    .setType(CicMultipartBody.FORM)
                    .addFormDataPart("metadata", toJson)
                    .addFormDataPart("attachment", "audio.pcm", audioCaptureRequestBody)
                    .build();

            e.onNext(multipartBody);
            e.onComplete();
        } else {
            e.onError(new OperationCanceledException("This job was already cancelled"));
        }
    }

    /**
     * 인식 오디오 데이터를 little endian ByteBuffer로 변환
     *
     * @param audioBuffer short[]
     * @return ByteBuffer
     */
    @NonNull
    private ByteBuffer getByteBuffer(@NonNull short[] audioBuffer) {
        // Two bytes per sample; little-endian order writes the low byte first, so sample 0x0102
        // becomes 0x02, 0x01. Only the backing array is read later, so the position left after the
        // puts does not matter.
        ByteBuffer byteBuffer = ByteBuffer.allocate(audioBuffer.length * 2);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        for (short value : audioBuffer) {
            byteBuffer.putShort(value);
        }
        return byteBuffer;
    }

    private void sendAudioData(@NonNull BufferedSink sink, @NonNull short[] audioData) throws IOException {
        ByteBuffer byteBuffer = getByteBuffer(audioData);

        // Energy is posted before the bytes are written, so listeners receive a level even when
        // the write then fails.
        sendRecognizeEnergyValueCallback(audioData);

        sink.write(byteBuffer.array());
        // Flushing each chunk pushes it toward the network instead of waiting for the sink's
        // buffer to fill.
        sink.flush();

        try {
            // SpeechRecognizeBufferReceivedEvent가 필요한 상황에서만 eventBus 처리
            if (Boolean.parseBoolean(
                    pelveniaEnvironment.getValue(PelveniaEnvironment.Key.recognizedBufferReceived)
            )) {
                eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeBufferReceivedEvent(audioData));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Request body that records audio while it is being written; each call to writeTo starts the
     * capture and streams until recording ends.
     */
    private class AudioCaptureRequestBody extends CicRequestBody {
        @NonNull
        private final PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable;
        /**
         * Chunk size in bytes from the chunk variable, or null to use the capture device's buffer
         * size.
         */
        private final Integer variableAudioBufferSize;
        /**
         * Holds voice samples captured before this request; they are sent ahead of live audio.
         */
        private final SpeechRecognizeManager.RecognizingAudioData recognizingAudioData;

        AudioCaptureRequestBody(@NonNull SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, @Nullable Integer variableAudioBufferSize, @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable) {
            this.recognizingAudioData = recognizingAudioData;
            this.pelveniaAudioRecordingDisposable = pelveniaAudioRecordingDisposable;
            this.variableAudioBufferSize = variableAudioBufferSize;
        }

        @Override
        public CicMediaType contentType() {
            // Binary media type; when a chunk size is set, the chunk parameter is appended after a
            // semicolon.
            StringBuffer contentType = new StringBuffer();
            contentType.append(MultipartContentType.Binary.getMimeType());
            if (this.variableAudioBufferSize != null) {
                contentType.append(";").append(MultipartContentType.Chunk.getMimeTypeWithChunkPararmeter(this.variableAudioBufferSize));
            }
            return CicMediaType.parse(contentType.toString());
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Size in 16-bit samples: a 3200-byte chunk gives 1600 samples, and without a chunk
            // variable the capture device's size is used as is. The evenness check below still
            // runs before recording, so an odd size such as 3201 throws instead of dropping a
            // byte.
            int audioBufferSize = this.variableAudioBufferSize != null ?
                    this.variableAudioBufferSize / 2
                    : pelveniaAudioCapture.getAudioBufferSize();
            if (this.variableAudioBufferSize != null
                    && this.variableAudioBufferSize % 2 != 0) {
                throw new IllegalArgumentException("variableAudioBufferSize must be even number!");
            }

            short[] buffer = new short[audioBufferSize];
            short[] recognizingVoiceBuffer = this.recognizingAudioData.getVoiceData();

            try {
                // clear prefetched voice data
                if (recognizingVoiceBuffer.length == 0) {
                    pelveniaAudioCapture.clearAudioBuffer();
                }

                // Failures while clearing or starting the capture go through handleError and the
                // method returns normally, leaving the attachment without audio.
                pelveniaAudioCapture.startRecording();
            } catch (Exception e) {
                handleError(this.pelveniaAudioRecordingDisposable.getDialogRequestId(), e, sink);
                return;
            }

            // The position tracks how far into the prefetched samples sending has got; the
            // leftover count is what did not fill a whole chunk.
            int recognizedVoiceSize = recognizingVoiceBuffer.length;
            int currentVoiceDataPosition = 0;
            int remainedVoiceDataLength = 0;

            try {
                // overwrite remained voice data before buffer size
                if (recognizedVoiceSize > 0) {
                    // Whole prefetched chunks go first: 5000 prefetched samples with 1600-sample
                    // chunks give 3 chunks, 4800 samples, sent at once.
                    int offset = recognizedVoiceSize / audioBufferSize;
                    for (int i = 0; i < offset; i++) {
                        System.arraycopy(recognizingVoiceBuffer, currentVoiceDataPosition, buffer, 0, audioBufferSize);
                        currentVoiceDataPosition += audioBufferSize;

                        sendAudioData(sink, buffer);
                    }
                    // The leftover, 200 samples in that example, is combined with live audio on
                    // the first pass of the loop below.
                    remainedVoiceDataLength = recognizedVoiceSize % audioBufferSize;
                }

                // Runs until the disposable is marked finished, either by its owner or by
                // handleError; -1 from record ends the loop early, and 0 retries without sending
                // anything.
                while (!this.pelveniaAudioRecordingDisposable.isFinished()) {
                    if (remainedVoiceDataLength > 0) {
                        // The first live read fetches only enough to complete a chunk: 1600 − 200
                        // = 1400 new samples follow the 200 leftover prefetched ones in the
                        // buffer.
                        int audioDataLength = audioBufferSize - remainedVoiceDataLength;
                        short[] audioData = new short[audioDataLength];
                        int numberOfReadBytes = pelveniaAudioCapture.record(audioData, audioDataLength);
                        if (numberOfReadBytes == -1) {
                            break;
                        } else if (numberOfReadBytes == 0) {
                            continue;
                        } else {
                            System.arraycopy(recognizingVoiceBuffer, currentVoiceDataPosition, buffer, 0, remainedVoiceDataLength);
                            System.arraycopy(audioData, 0, buffer, remainedVoiceDataLength, audioDataLength);
                            // reset remainedVoiceDataLength
                            remainedVoiceDataLength = -1;
                        }
                    } else {
                        // Once the leftover is used, its length is -1, so every later read fills
                        // the whole buffer directly.
                        int numberOfReadBytes = pelveniaAudioCapture.record(buffer, audioBufferSize);
                        if (numberOfReadBytes == -1) {
                            break;
                        } else if (numberOfReadBytes == 0) {
                            continue;
                        }
                    }

                    sendAudioData(sink, buffer);
                }

                // Stops the capture on a normal end; its failures are swallowed.
                finishRecording(); //녹음기 종료
            } catch (AudioCaptureException e) {
                // An error event is posted and the failure is also rethrown as IOException so the
                // HTTP write fails.
                handleError(this.pelveniaAudioRecordingDisposable.getDialogRequestId(), e, sink);
                throw new IOException(e);
            } catch (IOException ex) {
                handleError(this.pelveniaAudioRecordingDisposable.getDialogRequestId(), ex, sink);
                // A stream reset caused by cancellation, as judged by CicNetworkClient, ends the
                // write quietly after the error event; any other IOException is rethrown.
                if (!CicNetworkClient.isCancelStreamResetException(ex)) throw ex;
                return;
            }

            // Reached only after a normal end.
            if (this.pelveniaAudioRecordingDisposable.isInterruptedWithPosteriorEvents()) {
                // An interruption with posterior events is reported as an error event carrying the
                // dedicated exception, not as a completion event.
                eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeErrorEvent(this.pelveniaAudioRecordingDisposable.getDialogRequestId(),
                        new PelveniaAudioRecordInterruptedWithPosteriorEventsException("Audio recording was interrupted! Posterior events/callbacks are expected.")));
            } else {
                eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeMicrophoneRecordCompletedEvent());
            }
        }

        private void finishRecording() {
            try {
                // Failures are swallowed so the cleanup in handleError and the normal end always
                // proceeds.
                pelveniaAudioCapture.finishRecording();
            } catch (Exception e) {
            }
        }

        private void handleError(@NonNull String dialogRequestId, @NonNull Exception e, @NonNull BufferedSink sink) {
            // Flushing first sends whatever audio was already buffered; the disposable is then
            // marked finished so the recording loop sees an end, the capture is stopped, and
            // listeners get an error event tagged with the dialog request id.
            try {
                sink.flush();
            } catch (Exception ex) {
            }
            this.pelveniaAudioRecordingDisposable.finish();
            finishRecording();    //녹음기 종료
            eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeErrorEvent(dialogRequestId, e));
        }

    }

    /**
     * Exception carried in the error event when recording ends with posterior events pending; as
     * an InterruptedIOException it is also an IOException.
     */
    public static class PelveniaAudioRecordInterruptedWithPosteriorEventsException extends InterruptedIOException {
        public PelveniaAudioRecordInterruptedWithPosteriorEventsException(@NonNull String msg) {
            super(msg);
        }
    }

    /**
     * 인식 에너지값 콜백
     *
     * @param bytes short[]
     */
    private void sendRecognizeEnergyValueCallback(short[] bytes) {
        // Mean absolute amplitude with integer division: samples 100, -300 and 200 sum to 600 and
        // give 200; an empty array skips the division and reports 0.
        int energyValue = 0;
        for (int i = 0; i < bytes.length; i++) {
            energyValue += Math.abs(bytes[i]);
        }
        if (bytes.length != 0) {
            energyValue = energyValue / bytes.length;
        }
        eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeEnergyValueEvent(energyValue));
    }

    @VisibleForTesting
    Observable<Integer> getPrepareRequestObservable(@NonNull PelveniaRequest pelveniaRequest) {
        // Created lazily, so nothing is posted until subscription, and each subscription posts its
        // own start event.
        return Observable.create(e -> SpeechRecognizeSenderTask.this.prepareRecognize(pelveniaRequest, e)
        );
    }

    @VisibleForTesting
    Observable<CicRequestBody> getRequestBodyObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, @NonNull SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, @Nullable Integer variableAudioBufferSize, @Nullable String speechId, @Nullable Boolean explicit, @Nullable SpeechRecognizer.Initiator initiator) {
        // Each subscription builds a new body, a new Moshi instance and fresh context JSON.
        return Observable.create(e -> SpeechRecognizeSenderTask.this.emitMultipartBody(recognizingAudioData, variableAudioBufferSize, pelveniaAudioRecordingDisposable, pelveniaRequest, speechId, explicit, initiator, e));
    }

    public Observable<PelveniaData> getRequestObservable(@NonNull PelveniaRequest pelveniaRequest, @NonNull Map<String, String> requestVariables, @NonNull PelveniaAudioRecordingDisposable pelveniaAudioRecordingDisposable, @NonNull SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, @Nullable String speechId, @Nullable Boolean explicit, @Nullable SpeechRecognizer.Initiator initiator) {
        // Parsed before any observable exists, so a non-numeric chunk value throws
        // NumberFormatException straight from this call.
        final Integer variableAudioBufferSize = getVariableAudioBufferSize(requestVariables);

        // Stages run in order: start event, body construction, then the network post, during which
        // the body is written and audio recorded; doFinally then runs onFinally on completion,
        // error or disposal.
        return this.getPrepareRequestObservable(pelveniaRequest)
                .flatMap(fetchParamsProcessStatus -> startRecognizeRequest(pelveniaRequest, pelveniaAudioRecordingDisposable, recognizingAudioData, variableAudioBufferSize, speechId, explicit, initiator, fetchParamsProcessStatus))
                .flatMap(multipartBody -> postRecognizeEvent(pelveniaRequest, requestVariables, multipartBody))
                .doFinally(() -> onFinally())
                ;
    }

    @Nullable
    private Integer getVariableAudioBufferSize(@NonNull Map<String, String> requestVariables) {
        // The first key equal to chunk ignoring case wins, following the map's iteration order;
        // with no match, null selects the capture device's buffer size.
        for (Map.Entry<String,String> entry: requestVariables.entrySet()) {
            if (MULTIPART_VARIABLE_CHUNK.equalsIgnoreCase(entry.getKey())) {
                return Integer.valueOf(entry.getValue());
            }
        }
        return null;
    }

}
